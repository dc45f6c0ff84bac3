/*
 * Shows whole-site search results from SearchWholeLoader and routes item taps. Each tapped view
 * carries an ActionTag holding an action type and indices into the loader's items. Type 300 opens
 * a user page for a user, doctor or hospital result, chosen by the loader's request type. Type 301
 * opens one doctor's case-note list for a single project.
 */
package com.velderex.beauteous.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.ProjectItemNumObject;
import com.velderex.beauteous.datamodels.SearchWholeObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.presenter.SearchWholeLoader;
import com.velderex.beauteous.views.SafeClickListener;

import java.util.ArrayList;

public class SearchResultFragment2 extends ListBaseFragment2 {

	@Override
	protected BaseListLoader createPresenter(Context mActivity) {
		return new SearchWholeLoader(mActivity);
	}
	
	@Override
	protected void bindAdapter() {
		// The adapter is built once and reused, so later binds only reattach it; each bind also
		// scrolls back to the top.
		if (adapter == null) {
			adapter = presenter.createAdapter();
			adapter.setClickListener(onItemClickListener);
		}
		listView.setAdapter(adapter);
		scrollToTop();
	}
	
	private View.OnClickListener onItemClickListener = new SafeClickListener() {
		
		@Override
		public void onSafeClick(View view) {
			// Taps are ignored while the list is refreshing, because the items may be replaced
			// under the indices held in the tag.
			if(listView!= null && listView.isRefreshing()){
			    return;
			}
			Object object = view.getTag();
			if (object != null && object instanceof ActionTag) {
				ActionTag actionTag = (ActionTag) object;
				int type = actionTag.getmActionType();
				int requestType = 0;
				ArrayList<SearchWholeObject> items = presenter.getItems();
				int index = actionTag.getIndex();
				switch (type) {
				case 300:// 跳转到用户主页
					requestType = presenter.getRequestType();
					SearchWholeObject searchWholeObject = items.get(index);
					String eventName = "";
					// Stays a blank user if the request type is not 1, 2 or 3. Type 3 replaces it
					// with the result's own user; types 1 and 2 fill in type 3 or 2 and the doctor
					// or hospital id.
					UserInfoObject user = new UserInfoObject();// 用户
					switch (requestType) {
					case 3:
						user = searchWholeObject.getUser();
						break;
					case 1:
						DoctorPageObject doctor = searchWholeObject.getDoctor();
						user.setType(3);
						user.setUserid(doctor.getDoctorId());
						eventName = "search_result_doctor";
						break;
					case 2:
						HospitalPageObject hospital = searchWholeObject.getHospital();
						user.setType(2);
						user.setUserid(hospital.getHospitalId());
						eventName = "search_result_hospital";
						break;
					}
					// Only doctor and hospital results set an event name, so user results are
					// opened without tracking.
					if(!TextUtils.isEmpty(eventName)){
						AnalyticsHelper.trackEvent(getActivity(), eventName);
					}
					SNSForwardController.toUserPage(getActivity(),
							user);
					break;
				case 301:// 跳转到医生的项目日记列表
					SearchWholeObject searchWholeObjectCasenote = items.get(index);
					DoctorPageObject doctor = searchWholeObjectCasenote.getDoctor();
					// A result without a doctor makes the tap do nothing.
					if (doctor == null) {
						return;
					}
					// The second index picks which of the doctor's case items was tapped inside
					// the result row.
					ItemObject caseItemObject = doctor.getCaseItems().get(
							actionTag.getSecondIndex());
					long itemId = caseItemObject.getItemId();
					String labelTitle = caseItemObject.getItemName();
					ProjectItemNumObject caseNumObject = caseItemObject
							.getItemNum();
					// The label is the item name followed by its case count and a closing
					// parenthesis.
					labelTitle = new StringBuilder().append(labelTitle).append("")
							.append(caseNumObject.getCaseNum()).append(")")
							.toString();
					UserInfoObject doctorInfo = new UserInfoObject();
					doctorInfo.setType(3);
					doctorInfo.setUserid(doctor.getDoctorId());
					SNSForwardController.toDoctorLabelNoteList(
							getActivity(), doctorInfo, itemId, labelTitle);
					break;
					
				default:
					break;
				}
			}
		}
	};
}

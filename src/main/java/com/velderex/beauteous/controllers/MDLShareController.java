/*
 * Gathers share content into a Bundle, shows a grid of share targets in a dialog, and either
 * launches MDLShareActivity for the picked platform or copies the link. A caller fills shareBundle
 * with a getBundle variant and then calls showShareDialog. A grid click reaches shareTo, which
 * needs both the filled bundle and the dialog. mType and mId from the getBundle variants are read
 * later by mdlPlatformListener to decide whether a successful share is reported through
 * postReportRequest.
 */
package com.velderex.beauteous.controllers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.android.volley.Response;
import com.velderex.beauteous.activities.BaseActivity;
import com.velderex.beauteous.activities.MDLShareActivity;
import com.velderex.beauteous.adapter.ShareGridAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.api.ResourceIds;
import com.velderex.beauteous.auth.AuthCallback;
import com.velderex.beauteous.auth.PlatformShareResult;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.request.ApiRequest;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MDLShareController {

	/**
	 * Keys are only added or overwritten, never removed, so a later getBundle variant can leave an
	 * earlier call's keys in place, such as "imgUrls".
	 */
	protected Bundle shareBundle = new Bundle();

	private Intent intent;

	Context context;

	private long mId;

	/**
	 * Content type code: 1, 4 or 5 from the first getBundle, 3 from the id-and-link variant, 6
	 * from the package variant. postReportRequest uses it to pick its JSON field.
	 */
	private int mType;

	private Dialog mDialog;

	public MDLShareController(Context mContext) {
		context = mContext;
		intent = new Intent(mContext, MDLShareActivity.class);
	}

	/**
	 * "target_url" is built by the ApiUrls method for type 1, 4 or 5, and type 5 also stores
	 * "stockId" as a string. Any other type leaves "target_url" as it was. gmUrl is not read.
	 */
	public void getBundle(String title, String content, long mid, String gmUrl,
			String imgUrls, int type) {
		mType = type;
		mId = mid;
		shareBundle.putString("imgUrls", imgUrls);
		shareBundle.putString("content", content);
		shareBundle.putString("titles", title);
		switch (type) {
		case 1:
			shareBundle.putString("target_url", ApiUrls.getGroupShareUrl(mid));
			break;
		case 4:
			shareBundle.putString("target_url", ApiUrls.getArticleShareUrl(mid));
			break;
		case 5:
			shareBundle.putString("target_url", ApiUrls.ShopApiUrls.getStockShareUrl(mid));
			shareBundle.putString("stockId", String.valueOf(mid));
			break;
		default:
			break;
		}
	}

	/**
	 * The caller passes the share link directly as gmUrl. No image key is written.
	 */
	public void getBundle(long id, String title, String content,
			String gmUrl) {
		mType = 3;
		this.mId = id;
		shareBundle.putString("titles", title);
		shareBundle.putString("content", content);
		shareBundle.putString("target_url", gmUrl);
	}


	public void getBundleForSharePackage(String title, String content, String imgUrl,String deepLink){
		mType = 6;
		shareBundle.putString("titles", title);
		shareBundle.putString("content", content);
		shareBundle.putString("target_url", deepLink);
		shareBundle.putString("imgUrls", imgUrl);
	}

	/**
	 * These are grid positions passed straight from showShareDialog, so their order must follow
	 * ResourceIds.iconResIds and titleResIds.
	 */
	public static final int INDEX_SHARE_WX_FRIEND = 0;

	public static final int INDEX_SHARE_WX_MOMENT =  1;

	public static final int INDEX_SHARE_WEIBO = 2;

	public static final int INDEX_SHARE_QQ_FRIEND = 3;

	public static final int INDEX_SHARE_QZONE = 4;

	public static final int INDEX_COPY_LINK = 5;

	/**
	 * index is the grid position. Positions 0 to 4 put the platform codes 4, 6, 5, 3 and 7 into
	 * the intent's "type" extra. Position 5 only copies the link and starts nothing.
	 */
	protected void shareTo(int index) {

		// Until a getBundle variant has filled the bundle, a click is ignored and the dialog stays
		// open.
		if (shareBundle == null || shareBundle.isEmpty()) {
			return;
		}

		switch (index) {
		case INDEX_SHARE_WX_FRIEND:
			intent.putExtra("type", 4);
			break;
		case INDEX_SHARE_WX_MOMENT:
			intent.putExtra("type", 6);
			break;

		case INDEX_SHARE_WEIBO:
			intent.putExtra("type", 5);
			break;
		case INDEX_SHARE_QQ_FRIEND:
			intent.putExtra("type", 3);
			break;
		case INDEX_SHARE_QZONE:
			intent.putExtra("type", 7);
			break;
		case INDEX_COPY_LINK:
			showCopyLink();
			break;
		default:
			break;
		}
		// mDialog is assigned only in showShareDialog, so that must run first.
		mDialog.dismiss();
		if(index!=INDEX_COPY_LINK){
			// MDLShareActivity hands the platform result back through this static field, so it is
			// set just before the activity starts.
			MDLShareActivity.pendingCallback = mdlPlatformListener;
			String title = shareBundle.getString("titles");
			String imgUrl = shareBundle.getString("imgUrls");
			String shareImgUrl;
			// Weibo gets "title——content" and image size 800, and other platforms keep the title
			// with size 200. For example, "Spring" and "new look" give "Spring——new look", while a
			// null title gives "".
			if(index==INDEX_SHARE_WEIBO){
				title = shareBundle.getString("titles") == null ? "" :shareBundle.getString("titles") + "——" + shareBundle.getString("content") ;
				shareImgUrl = adjustImgUrl(imgUrl, 800);
			}else{
				shareImgUrl = adjustImgUrl(imgUrl, 200);
			}
			shareBundle.putString("imgUrl",shareImgUrl);
			shareBundle.putString("title",title);
			intent.putExtra("sharebundle", shareBundle);
			context.startActivity(intent);
		}
	}

	/**
	 * Copies whatever "target_url" the last getBundle variant stored, after showing a centred
	 * toast.
	 */
	private void showCopyLink() {
		AppUtils.showToast(context, context.getResources().getString(R.string.copy_link), Gravity.CENTER, 0);
		String link = shareBundle.getString("target_url");
		InputViewUtils.copyToClipboard(context, link);

	}

	// Appends the square size suffix "_sq<size>" to the image file name.
	private String adjustImgUrl(String imgUrl,int size){
		if(!TextUtils.isEmpty(imgUrl)){
			int position = imgUrl.lastIndexOf(".");
			int lastIndex = imgUrl.lastIndexOf("/");
			if(lastIndex == imgUrl.indexOf("//")+1){
				return imgUrl;
			}
			if(position != -1 && position > lastIndex){

				String path = imgUrl.substring(0,lastIndex);
				String format = imgUrl.substring(position);
				String fileName = imgUrl.substring(lastIndex,position);
				int target = fileName.lastIndexOf(".");
				// fileName starts with the last slash, so path plus name rebuilds the path.
				// Everything from the name's first dot is dropped: "/pic.v2.jpg" gives "/pic" and
				// ".../pic_sq200.jpg".
				if(target != -1){
					String temp =  fileName.substring(0,target);
					while ((target = temp.lastIndexOf("."))!= -1){
						temp = temp.substring(0,target);
					}
					imgUrl = path + temp + "_sq" + size + format;
					return imgUrl;
				}

				imgUrl = path + fileName + "_sq" + size + format;
			}
		}
		return imgUrl;
	}

	/**
	 * Sends one field chosen by type: 1 "gid", 3 "itemId", 4 "aid", 5 "stockId". Any other type,
	 * including 6, sends an empty object. The response body is ignored, and only a BaseActivity
	 * context runs ShareReportRunnable on its UI thread.
	 */
	public static void postReportRequest(Context context, final long id,final int type){
		String url = ApiUrls.getShareUrl();
		Response.Listener listener = new Response.Listener() {
			@Override
			public void onResponse(Object response) {
				if (context instanceof BaseActivity) {
					((BaseActivity) context).runOnUiThread(new ShareReportRunnable((BaseActivity) context));
				}
			}
		};
		ErrorListener errorListener = new ErrorListener();

		ApiRequest request = new ApiRequest(context.getApplicationContext(), url, listener, errorListener);
		JSONObject jsonObject = new JSONObject();
		try {
			if(type == 1){
				jsonObject.put("gid",id);
			}else if(type == 3){
				jsonObject.put("itemId",id);
			}else if(type == 4){
				jsonObject.put("aid",id);
			}else if(type == 5){
				jsonObject.put("stockId", id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setJsonBody(jsonObject);

		request.prepareBody();
		RequestQueueHelper.instance.addRequest(request);

	}


	AuthCallback mdlPlatformListener = new AuthCallback() {

		@Override
		public void onSuccess(PlatformShareResult shareRet) {
			if(mType == 6){
				if(context!=null&&context instanceof BaseActivity){
					((BaseActivity) context).showMessage(R.string.share_success);
				}
			}else {
				postReportRequest(context,mId,mType);
			}

		}

		@Override
		public void onError(int platformId, Object errMsg) {
			// If the context is not a BaseActivity or errMsg is not a String, the cast throws. The
			// exception is caught and printed, so no message appears.
			try {
				if (errMsg == null) {
					((BaseActivity) context)
							.showMessage(R.string.share_failed);
				}else{
					((BaseActivity) context).showMessage((String) errMsg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onCancel() {
			try {
				((BaseActivity) context)
						.showMessage(R.string.share_operation_cancel);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Inflates the share sheet, sets the title only when non-empty, and fills the grid from
	 * ResourceIds. It then shows a full-width dialog whose window y offset is the display height.
	 * A new call replaces mDialog, which shareTo and the close button dismiss.
	 */
	public void showShareDialog(String title) {
		LayoutInflater  inflater  = LayoutInflater.from(context);
		View shareRootView = inflater.inflate(R.layout.activity_share, null);
		TextView notesView = (TextView) shareRootView.findViewById(R.id.title);
		if(!TextUtils.isEmpty(title)){
			notesView.setText(title);
		}

		GridView shareGridView = (GridView)shareRootView.findViewById(R.id.shareGrid);
		shareGridView.setAdapter(new ShareGridAdapter(context, ResourceIds.iconResIds, ResourceIds.titleResIds));
		shareGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				shareTo(position);
			}
		});

		mDialog = new Dialog(context,R.style.shareToWhereStyle);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(shareRootView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ImageView shareClose = (ImageView)shareRootView.findViewById(R.id.close);
		shareClose.setOnClickListener(new SafeClickListener() {

			@Override
			public void onSafeClick(View v) {
				mDialog.dismiss();
			}
		});
		Window edit_dialog_window = mDialog.getWindow();
		edit_dialog_window.setWindowAnimations(R.style.dialog_up_down_anim);
		WindowManager.LayoutParams wl = edit_dialog_window.getAttributes();
		WindowManager m = edit_dialog_window.getWindowManager();
		Point point = new Point();
		m.getDefaultDisplay().getSize(point);
		wl.x = 0;
		wl.y = point.y;
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		mDialog.onWindowAttributesChanged(wl);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.show();
	}
}

/*
 * Loads a paged list of doctors or hospitals, filtered by province, city, hospital level or item,
 * and reports to a ViewCallback. Filter setters only change fields. refresh and loadMore call
 * requestList, which turns those fields into query parameters, cancels the previous request by its
 * tag, and fills doctors or hospitals on response depending on doctorMode. updateView hands a new
 * PageListAdapter the presenter's own list for the current mode. handleAction maps row taps to
 * openUser or openCaseItem using indices into those same lists, and every view call is skipped
 * when no view is set.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.PageListAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.ProjectItemNumObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.ListInfoItem;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.DoctorListResponse;
import com.velderex.beauteous.response.HospitalListResponse;
import com.velderex.beauteous.utils.DebugLog;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ListPresenter {
    boolean doctorMode;  //true for doctor, false for hospital
    /**
     * When true, requestList uses the search endpoints instead of the plain list endpoints.
     */
    boolean searchMode;
    ArrayList<DoctorPageObject> doctors;
    ArrayList<HospitalPageObject> hospitals;

    String city;
    String province;
    String subCategory;
    /**
     * Hospital level filter; null or empty means no "type" parameter is sent.
     */
    String itemType;
    /**
     * Item filter used in doctor mode; -1 means no "itemId" parameter is sent.
     */
    long itemId;
    /**
     * Last page number that returned at least one item; loadMore asks for the page after it.
     */
    int pageIndex;

    Context context;

    /**
     * String form of the last request's hash code, set as its Volley tag so the next requestList
     * can cancel it; empty until the first request.
     */
    String requestTag;

    ViewCallback view;


    public interface ViewCallback {
        void showLoading();
        void openUser(UserInfoObject userInfoObject);
        void onLoadComplete(boolean success, boolean hasMore, String errorMsg);
        void showEmptyView();
        void showData(PageListAdapter pageListAdapter);
        void onDataUpdated();
        void onDataAppended();
        boolean isFinishing();
        void setHasMore(boolean hasMore);
        void openCaseItem(UserInfoObject type, long id, String name);


    }

    public ListPresenter(Context context) {
        this.requestTag = "";
        doctorMode = true;
        searchMode = false;
        this.itemId = -1L;

        this.doctors = new ArrayList();
        this.hospitals = new ArrayList();
        // Keeps the application context, so the presenter does not keep the caller's Context, such
        // as an Activity, alive.
        this.context = context.getApplicationContext();
    }

    public void setView(ViewCallback v){
        this.view = v;
    }

    /**
     * Asks for page 1 and replaces the current list once the response arrives.
     */
    public void refresh() {
        requestList(true, 1);
    }

    /**
     * Example: with pageIndex 2 this asks for pn=3. If page 3 comes back empty, pageIndex stays 2,
     * so the next call asks for page 3 again.
     */
    public void loadMore() {
        requestList(false, this.pageIndex + 1);
    }

    /**
     * Empties the current mode's list before handing it to a new adapter, so the view shows a
     * blank list until refresh or loadMore brings data. Nothing is fetched here.
     */
    public void updateView(){
        PageListAdapter adapter = new PageListAdapter(context, doctorMode);

        if (doctorMode){
            this.doctors.clear();
            adapter.setDoctors(this.doctors);
        } else {
            this.hospitals.clear();
            adapter.setHospitals(this.hospitals);
        }

        if (view != null){
            view.showData(adapter);
            view.onDataUpdated();
        }

    }

    /**
     * With isFirst, every filter is reset, pageIndex goes back to 1, and province and city are
     * re-derived from the saved location; the label resolveLocationName returns is not used.
     * Without isFirst only the mode changes. Either way the list is emptied through updateView.
     */
    public void reload( boolean doctorMode, Boolean  isFirst) {
        this.doctorMode = doctorMode;

        if (isFirst){
            city = null;
            province = null;
            itemType = null;
            itemId = -1L;
            pageIndex = 1;
            subCategory = null;

            resolveLocationName();
        }

        updateView();
    }


    /**
     * Choosing the whole-country entry as city clears both city and province, so requestList sends
     * neither.
     */
    public void setLocation(String province, String city) {
        this.city = city;
        this.province = province;

        if (context.getString(R.string.filter_area_whole_country).equals(city)) {
            this.city = null;
            this.province = null;
        }
    }

    /**
     * Derives the province and city filters from the saved location and returns the label to
     * display. With no saved location, both fields become the whole-country string, which
     * requestList leaves out. Otherwise the saved province is matched against the area map's
     * province keys, by substring in either direction. The saved city is matched against every
     * city of every province, not only the matched one. Example: a saved "Hubei Province" contains
     * the key "Hubei", so province becomes "Hubei"; if no key matches, province becomes "" and the
     * label is whole country.
     */
    public String resolveLocationName() {
        MDLLocationInfo locInfo = AppHelper.loadLocationInfo(this.context);
        String nameShow = this.context.getString(R.string.filter_area_whole_country);
        if (locInfo != null) {
            String str = this.context.getString(R.string.filter_area_whole_country);
            this.province = str;
            nameShow = str;
            String curCity = locInfo.getCity();
            String curProvince = locInfo.getProvince();
            // An empty saved province leaves city as it was and the label as whole country.
            if (!TextUtils.isEmpty(curProvince)) {
                // The area map is a HashMap, whose iteration order is unspecified, so when several
                // keys match, which one wins is not fixed.
                Iterator it = HomeDataController.getDoctorAreaInfo(this.context).getAreaInfo().keySet().iterator();
                String str2 = "";
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (key.contains(curProvince) || curProvince.contains(key)) {
                        str2 = key;
                        break;
                    }
                    str2 = "";
                }
                nameShow = str2;
                this.province = str2;
                if (TextUtils.isEmpty(str2)) {
                    nameShow = this.context.getString(R.string.filter_area_whole_country);
                } else if (TextUtils.isEmpty(curCity)) {
                    nameShow = str2;
                } else {
                    HashMap<String, ArrayList<String>> datas = HomeDataController.getDoctorAreaInfo(this.context).getAreaInfo();
                    str2 = "";
                    Iterator it2 = datas.keySet().iterator();
                    while (it2.hasNext()) {
                        Iterator it3 = ((ArrayList) datas.get((String) it2.next())).iterator();
                        while (it3.hasNext()) {
                            String tmpCity = (String) it3.next();
                            if (tmpCity.contains(curCity) || curCity.contains(tmpCity)) {
                                str2 = tmpCity;
                                break;
                            }
                            str2 = "";
                        }
                        if (!TextUtils.isEmpty(str2)) {
                            break;
                        }
                    }
                    // City becomes "" when nothing matches, which requestList treats like no city.
                    // The label is then the matched province.
                    this.city = str2;
                    if (!TextUtils.isEmpty(str2)) {
                        nameShow = str2;
                    }
                }
            }
        } else {
            this.province = this.context.getString(R.string.filter_area_whole_country);
            this.city = this.context.getString(R.string.filter_area_whole_country);
        }
        return nameShow;
    }

    /**
     * In doctor mode only itemId changes. In hospital mode only itemType changes, and the "all
     * levels" entry maps to null. No request is made here.
     */
    public void selectFilter(ListInfoItem filterItem) {
        if (this.doctorMode) {
            this.itemId = filterItem.id;
            return;
        }
        this.itemType = filterItem.value1;
        if (this.context.getString(R.string.filter_hospital_level_all).equals(this.itemType)) {
            this.itemType = null;
        }
    }

    /**
     * clearList decides whether the list is replaced or appended. The clear happens only after a
     * successful response, so a failed refresh keeps the old rows.
     */
    protected void requestList(final boolean clearList, final int page) {
        // Cancelling the previous request keeps a late response for an older page or filter out of
        // the list.
        if (!TextUtils.isEmpty(this.requestTag)) {
            RequestQueueHelper.cancelRequests(this.requestTag);
        }
        if(view!=null)
            view.showLoading();
        if (com.velderex.beauteous.utils.AppUtils.isNetworkAvailable(this.context)) {
            String url;
            if (this.searchMode) {
                url = this.doctorMode ? ApiUrls.getSearchDoctorUrl() : ApiUrls.getSearchHospitalUrl();
            } else {
                url = this.doctorMode ? ApiUrls.getDoctorsUrl() : ApiUrls.getHospitalsUrl();
            }
            HashMap<String, String> params = new HashMap();
            // The whole-country string is a display value, not a filter, so it is never sent as
            // city or province.
            if (!TextUtils.isEmpty(this.city) && !this.context.getString(R.string.filter_area_whole_country).equals(this.city)) {
                params.put("city", DeviceInfoUtils.urlEncode(this.city));
            }
            if (!TextUtils.isEmpty(this.province) && !this.context.getString(R.string.filter_area_whole_country).equals(this.province)) {
                params.put("province", DeviceInfoUtils.urlEncode(this.province));
            }
            if (!TextUtils.isEmpty(this.itemType)) {
                params.put("type", DeviceInfoUtils.urlEncode(this.itemType));
            }
            if (!TextUtils.isEmpty(this.subCategory)) {
                params.put("", DeviceInfoUtils.urlEncode(this.subCategory));
            }
            if (this.itemId != -1) {
                params.put("itemId", DebugLog.builder("").append(this.itemId).toString());
            }
            // Page numbers start at 1, the value refresh passes.
            params.put("pn", "" + page);
            Request<String> request = new JsonRequest(this.context, url, params, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    String result = (String) response;
                    DebugLog.d("onResponse : ", result);
                    // When a view is set and is finishing, the response is dropped entirely;
                    // without a view it is still parsed into the list.
                    boolean finishing = false;
                    if (view!=null)
                        finishing =  view.isFinishing();
                    if (!finishing)
                        if (doctorMode) {
                            DoctorListResponse doctorListResponse = (DoctorListResponse) AppUtils.fromJson(result, DoctorListResponse.class);
                            // On success, onLoadComplete is not called; the view learns the result
                            // through onDataAppended, setHasMore and showEmptyView. A failed
                            // status goes to finishLoad with the server's message.
                            if (doctorListResponse.isOk()) {
                                if (clearList) {
                                    doctors.clear();
                                }
                                ArrayList<DoctorPageObject> tmpdoctors = doctorListResponse.getObj().getListData();
                                boolean hasMore = (tmpdoctors == null || tmpdoctors.isEmpty()) ? false : true;
                                if (hasMore) {
                                    // pageIndex moves forward only when the page had items.
                                    pageIndex = page;
                                    doctors.addAll(tmpdoctors);
                                    if (view!=null)
                                        view.onDataAppended();
                                }
                                if (view!=null) {
                                    // the view is told whether this page came back empty
                                    view.setHasMore(!hasMore);
                                    if (doctors.isEmpty()) {
                                        view.showEmptyView();
                                    }
                                }
                                return;
                            }
                            finishLoad(false, doctorListResponse.getMessage());
                            return;
                        } else {
                            // Same flow as the doctor branch, applied to the hospitals list.
                            HospitalListResponse hospitalListResponse = (HospitalListResponse) AppUtils.fromJson(result, HospitalListResponse.class);
                            if (hospitalListResponse.isOk()) {
                                if (clearList) {
                                    hospitals.clear();
                                }
                                ArrayList<HospitalPageObject> tmpHospitals = hospitalListResponse.getObj().getListData();
                                boolean hasMore = (tmpHospitals == null || tmpHospitals.isEmpty()) ? false : true;
                                if (hasMore) {
                                    pageIndex = page;
                                    hospitals.addAll(tmpHospitals);
                                    if (view!=null)
                                        view.onDataAppended();
                                }
                                if (view!=null) {
                                    // the view is told whether this page came back empty
                                    view.setHasMore(!hasMore);
                                    if (hospitals.isEmpty()) {
                                        view.showEmptyView();
                                    }
                                }
                                return;
                            }
                            finishLoad(false, hospitalListResponse.getMessage());
                            return;
                        }
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    // A transport failure is reported with the error flag true and no message.
                    finishLoad(true, (String) null);
                }
            });
            // The tag is stored before queueing so a later requestList can cancel this request.
            this.requestTag = DebugLog.builder("").append(request.hashCode()).toString();
            request.setTag(this.requestTag);
            RequestQueueHelper.RequestManager.a(request);
            return;
        }
        // Reached only without network. It is reported with the error flag false and no message,
        // unlike a request failure, which passes true.
        finishLoad(false, (String) null);
    }

    /**
     * Maps a list action to navigation. 300 opens the tapped row's profile: a doctor as user type
     * 3 with its doctor id, or a hospital as type 2 with its hospital id. 301 opens a doctor's
     * case item, chosen by the row index and then the item index within that doctor's case items;
     * in hospital mode it does nothing. Indices outside the lists throw IndexOutOfBoundsException.
     */
    public void handleAction(ActionTag actionTag) {
        int actionType = actionTag.getmActionType();
        int  index = 0;
        int  index2 = 0;
        // This local shadows the itemId filter field, so handling an action never changes the
        // filter.
        long itemId = 0L;
        DoctorPageObject docObj;
        HospitalPageObject hosObj;
        UserInfoObject userInfoObject = new UserInfoObject();

        switch (actionType) {
            case 300: // open the doctor's or hospital's page
                index = actionTag.getIndex();
                if (this.doctorMode) {
                    docObj = (DoctorPageObject) this.doctors.get(index);
                    userInfoObject.setType(3);
                    userInfoObject.setUserid(docObj.getDoctorId());
                } else {
                    hosObj = (HospitalPageObject) this.hospitals.get(index);
                    userInfoObject.setType(2);
                    userInfoObject.setUserid(hosObj.getHospitalId());
                }
                if(view!=null)
                    view.openUser(userInfoObject);
                return;
            case 301: // open one of the doctor's case items
                index = actionTag.getIndex();

                index2 = actionTag.getSecondIndex();
                if (this.doctorMode) {
                    docObj = (DoctorPageObject) this.doctors.get(index);
                    ItemObject itemObj = (ItemObject) ((ArrayList) docObj.getCaseItems()).get(index2);
                    itemId = itemObj.getItemId();
                    String itemName = itemObj.getItemName();
                    ProjectItemNumObject itemNum = itemObj.getItemNum();

                    // The title joins the item name with its case count and ends in ")".
                    String title = DebugLog.builder(itemName, "").append(itemNum.getCaseNum()).append(")").toString();
                    userInfoObject.setType(3);
                    userInfoObject.setUserid(docObj.getDoctorId());
                    if(view!=null)
                        view.openCaseItem(userInfoObject, itemId,title);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Passes the view the error flag, whether the current mode's list is empty, and the message.
     * Nothing happens without a view.
     */
    protected void finishLoad(boolean hasError, String errorMsg) {
        if (view!=null){
            view.isFinishing();
            boolean empty;
            if (this.doctorMode) {
                if (this.doctors == null || this.doctors.isEmpty()) {
                    empty = true;
                } else {
                    empty = false;
                }
            } else if (this.hospitals == null || this.hospitals.isEmpty()) {
                empty = true;
            } else {
                empty = false;
            }
            view.onLoadComplete(hasError, empty, errorMsg);
        }
    }


}

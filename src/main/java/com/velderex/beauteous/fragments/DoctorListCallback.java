/*
 * Volley listener for an edit-project fragment's doctor list. It closes the loading indicator and
 * parses the string reply into a DoctorListResponse. When the reply is OK and has content, it
 * rebuilds the owner's allDoctors from each page object's approve flag, name and id, then hands
 * that list to showDoctorResults.
 */
package com.velderex.beauteous.fragments;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.database.DoctorInfo;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.DoctorListResponse;
import com.velderex.beauteous.response.DoctorListResponseContent;

import java.util.ArrayList;

class DoctorListCallback implements Response.Listener {
   final EditProjectInfoInputFragment owner;

   DoctorListCallback(EditProjectInfoInputFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onResponse(Object response) {
      String responseString = (String)response;
      // The loader is closed before parsing, so it also goes away when the reply fails or is not
      // OK.
      this.owner.closeLoading();
      DoctorListResponse listResponse = AppUtils.fromJson(responseString, DoctorListResponse.class);
      if (listResponse != null && listResponse.isOk()) {
         DoctorListResponseContent listData = listResponse.getObj();
         if (listData != null) {
            ArrayList<DoctorPageObject> list = listData.getListData();
            // The list is cleared before refilling, so a repeated response replaces rather than
            // appends. A failed or empty reply leaves the old list untouched.
            this.owner.allDoctors.clear();

            for (DoctorPageObject doctor : list) {
               DoctorInfo info = new DoctorInfo();
               info.setApprove(doctor.getApprove());
               info.setDoctorName(doctor.getDoctorName());
               info.setDoctorId(doctor.getDoctorId());
               this.owner.allDoctors.add(info);
            }

            this.owner.showDoctorResults(this.owner.allDoctors);
         }
      }
   }
}

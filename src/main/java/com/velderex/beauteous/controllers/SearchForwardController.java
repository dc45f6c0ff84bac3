/*
 * Static helpers open the search, commodity search, search detail and find-doctor screens, putting
 * their arguments into Intent extras, then, when the caller is an Activity, apply the
 * move_in_right and scale_out transition. Each helper is independent and the class keeps no state
 * of its own.
 */
package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velderex.beauteous.activities.FindDoctorActivity;
import com.velderex.beauteous.activities.SearchActivity;
import com.velderex.beauteous.activities.SearchCommodityActivity;
import com.velderex.beauteous.activities.SearchDetailActivity;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.qiyukf.unicorn.R;

public class SearchForwardController extends BaseForwardController{
    public static void toFindDoctorActivity(Context context, boolean isDoctorType){
        Intent intent = new Intent(context, FindDoctorActivity.class);
        intent.putExtra("KEY_FIND_DOCTOR_TYPE", isDoctorType);
        context.startActivity(intent);
        // Only an Activity can override its pending transition; with any other Context no
        // animation is set.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }
    public static void toSearchActivity(Context context, String searchFromWhere) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_from_where", searchFromWhere);
        context.startActivity(intent);
        if(context instanceof Activity){
            ((Activity)context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }

    public static void toSearchCommodityActivity(Context context, SearchMapObject searchMapObject, int searchFormWhere){
        Intent intent = new Intent(context, SearchCommodityActivity.class);
        // The map extra is left out when null, so the receiving screen sees it as absent.
        if(searchMapObject != null){
            intent.putExtra("search_map_key", searchMapObject);
        }
        intent.putExtra("search_commodity_form_where", searchFormWhere);
        context.startActivity(intent);
        if(context instanceof Activity){
            ((Activity)context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }

    public static void toSearchCommodityActivity(Context context, SearchMapObject searchMapObject){
        // Passes 1 as the source value for callers that give none.
        toSearchCommodityActivity(context, searchMapObject, 1);
    }


    public static void toSearchDetailActivity(Context context, int type, String search_content){
        Intent intent = new Intent(context, SearchDetailActivity.class);
        intent.putExtra("REQUEST_TYPE_KEY", type);
        intent.putExtra("search_tag_key", search_content);
        context.startActivity(intent);
        if(context instanceof Activity){
            ((Activity)context).overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }

    /**
     * A result can come back only when the caller is an Activity; otherwise the screen starts in a
     * new task and nothing returns for requestCode.
     */
    public static void toSearchDetailActivityForResult(Context context, int type, int requestCode ,String search_content){
        Intent intent = new Intent(context, SearchDetailActivity.class);
        intent.putExtra("REQUEST_TYPE_KEY", type);
        intent.putExtra("search_tag_key", search_content);

        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }else{
            // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }
}

/*
 * Routes every login-related flow to LoginActivity and picks its mode with KEY_LOGIN_TYPE: none
 * for toLogin, 1 for both bind-phone helpers, 2 for toModifyPassword and 3 for toSetPassword.
 * Given an Activity, every method except toBindPhone starts for a result, with codes 10010, 204 or
 * 205. Modify and set password share 205, so the code alone cannot tell them apart.
 */
package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velderex.beauteous.activities.LoginActivity;
import com.qiyukf.unicorn.R;

public class LoginForwardController extends BaseForwardController {

    /**
     * Same mode 1 as toBindPhoneWithCode, but a plain startActivity, so no result ever comes back.
     */
    public static void toBindPhone(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("KEY_LOGIN_TYPE", 1);
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }
    }

    public static void toBindPhoneWithCode(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("KEY_LOGIN_TYPE", 1);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 204);
            activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent,10010);
            activity.overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
        }else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void toModifyPassword(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("KEY_LOGIN_TYPE", 2);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 205);
            activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void toSetPassword(Context context, boolean showBenefit) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("KEY_LOGIN_TYPE", 3);
        // showBenefit is passed as KEY_SET_PWD_TIP for LoginActivity to read in mode 3.
        intent.putExtra("KEY_SET_PWD_TIP", showBenefit);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 205);
            activity.overridePendingTransition(R.anim.move_in_right, R.anim.scale_out);
        }else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}

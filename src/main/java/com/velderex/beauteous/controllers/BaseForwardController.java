/*
 * Static helpers that build Intents to open the app's image viewer, image preview, avatar crop,
 * in-app web page, external URL and phone-call screens, launched from a Context, Activity or
 * Fragment. When the launcher is an Activity, a transition animation is set after the launch.
 * Image lists for the viewer and preview screens go through the static ImageShowActivity.imageList
 * field, not the Intent, so each launch replaces the list a previous launch stored there. Preview
 * and avatar screens use startActivityForResult with fixed request codes, which the caller's
 * onActivityResult must check for. The phone and external-URL launches catch any Exception and
 * only print its stack trace.
 */
package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.velderex.beauteous.activities.ChangeHeadActivity;
import com.velderex.beauteous.activities.ImageShowActivity;
import com.velderex.beauteous.activities.ImageShowNewActivity;
import com.velderex.beauteous.activities.MDLWebActivity;
import com.velderex.beauteous.activities.PreviewImageListActivity;
import com.velderex.beauteous.activities.PreviewImagesActivity;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class BaseForwardController {
	public static void toShowImages(Context context, ArrayList<PicObject> images, int index, boolean show_num){
		// A null or empty list returns before the shared field is touched, so the previously
		// stored imageList stays in place and no screen opens.
		if(images == null || images.size() == 0){
			return;
		}
		// PicObject items are converted to ImageBean by LocalImageStore.fromPicObjects before
		// being stored for the viewer.
		ImageShowActivity.imageList = LocalImageStore.fromPicObjects(images);
		Intent intent = new Intent(context,ImageShowActivity.class);
		intent.putExtra("KEY_INDEX", index);
		intent.putExtra("key_show_num", show_num);
		context.startActivity(intent);
		// overridePendingTransition exists only on Activity, so a plain Context such as an
		// Application gets the launch without the fade animation.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
		}
	}
	
	/**
	 * Takes ImageBean items directly, so the list is stored without the conversion step used for
	 * PicObject input.
	 */
	public static void toShowImagesInImageBeans(Context context, ArrayList<ImageBean> images, int index, boolean show_num){
		ImageShowActivity.imageList = images;
		Intent intent = new Intent(context,ImageShowActivity.class);
		intent.putExtra("KEY_INDEX", index);
		intent.putExtra("key_show_num", show_num);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
		}
	}
	
	/**
	 * Convenience overload that always shows the image counter (show_num true).
	 */
	public static void toShowImages(Context context, ArrayList<PicObject> images, int index){
		toShowImages(context, images, index, true);
	}
	
	public static void toShowImagesFromList(Context context, ArrayList<ImageBean> images, int index){
		if(images == null || images.size() == 0){
			return;
		}
		ImageShowActivity.imageList = images;
		// Opens ImageShowNewActivity with key_is_from_beautify false; toShowImagesFromBeautify
		// opens the same screen with the flag set to true.
		Intent intent = new Intent(context,ImageShowNewActivity.class);
		intent.putExtra("key_is_from_beautify", false);
		intent.putExtra("KEY_INDEX", index);
		intent.putExtra("key_show_num", true);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.fade_in,
					R.anim.fade_out);
		}
	}
	
	public static void toPreviewImages(Context context, ArrayList<ImageBean> images, int index, int max_select_num, int type_to_look){
		// This overload defaults show_num to false, the opposite of the viewer overload of
		// toShowImages.
		toPreviewImages(context, images, index, max_select_num, false, type_to_look);
	}	

	public static void toPreviewImages(Context context, ArrayList<ImageBean> images, int index, int max_select_num, boolean show_num, int type_to_look){
		if(images == null || images.size() == 0){
			return;
		}
		ImageShowActivity.imageList = images;
		Intent i = new Intent(context, PreviewImagesActivity.class);
		i.putExtra("key_show_num",show_num);
		i.putExtra("KEY_INDEX", index);
		i.putExtra("KEY_MAX_SELECT_NUM", max_select_num);
		i.putExtra("key_type_to_look", type_to_look);
		// startActivityForResult needs an Activity, so for any other Context nothing is launched,
		// although imageList has already been replaced.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			// The result comes back to this Activity's onActivityResult under request code 1010.
			activity.startActivityForResult(i, 1010);
			((Activity) context).overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
		}
	}
	
	public static void toPreviewImagesByFragment(Fragment fragment, Activity context, ArrayList<ImageBean> images, int index, int max_select_num, boolean show_num, int type_to_look){
		if(images == null || images.size() == 0){
			return;
		}
		ImageShowActivity.imageList = images;
		Intent i = new Intent(context, PreviewImagesActivity.class);
		i.putExtra("key_show_num",show_num);
		i.putExtra("KEY_INDEX", index);
		i.putExtra("KEY_MAX_SELECT_NUM", max_select_num);
		i.putExtra("key_type_to_look", type_to_look);
		// Launching through the Fragment sends the 1010 result to the Fragment's onActivityResult
		// instead of the host Activity's. The Activity argument is used only to build the Intent
		// and to run the animation.
		fragment.startActivityForResult(i, 1010);
		if (context instanceof Activity) {
			context.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
		}
	}
	
	public static void toPreviewImageList(Activity context, ArrayList<ImageBean> images, int index) {
		Intent intent = new Intent(context, PreviewImageListActivity.class);
		intent.putExtra("key_current_position", index);
		// Here the list travels inside the Intent as a Serializable extra, so ImageBean must be
		// serializable, and the shared imageList field is not used.
		intent.putExtra("key_image_array", images);
		// The result comes back under request code 1.
		context.startActivityForResult(intent, 1);
		context.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
	}
	
	public static void toDownload(Context context, String url){
		try {
			Intent viewIntent = new  Intent();
			// ACTION_VIEW with the parsed URL lets the system choose an app that handles that URL.
			viewIntent.setAction(android.content.Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(url);
			viewIntent.setData(content_url);
			context.startActivity(viewIntent);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		} catch (Exception e) {
			// Failures such as a null url or no app able to handle the URL end here instead of
			// crashing the caller.
			e.printStackTrace();
		}
	}
	
	/**
	 * 打电话功能
	 * @param context
	 * @param phoneNum
	 */
	public static void callPhone(Context context, String phoneNum){
		try {
			// The tel: scheme is added here, e.g. "12345" becomes "tel:12345". ACTION_CALL dials
			// without confirmation and needs the CALL_PHONE permission. A SecurityException from a
			// missing permission is caught below.
			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phoneNum));
			// NEW_TASK is required so that a non-Activity Context can start the call.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void callPhoneByTelStr(Context context, String tel){
		try {
			// The string is parsed unchanged, so it must already include the scheme, e.g.
			// "tel:12345"; callPhone adds the prefix itself instead.
			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse(tel));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 打开内置网页
	 * @param context
	 * @param url   网页路径
	 */
	public static void toMDLWebActivity(Context context,String url) {
		Intent intent = new Intent(context, MDLWebActivity.class);
		// The key is a literal string, not a shared constant, so the reading side must use exactly
		// the same text.
		intent.putExtra("MDLWebActivity.KEY_URL", url);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.move_in_right,R.anim.scale_out);
		}
	}
	
	/**
	 * 切换头像
	 * @param activity
	 * @param localPicFullName
	 */
	public static void toClipHeadIcon(Activity activity, String localPicFullName){
		Intent intent = new Intent();
    	intent.putExtra("picFileFullName", localPicFullName);
    	intent.setClass(activity, ChangeHeadActivity.class);
    	// Request code 103 identifies the crop result in the Activity's onActivityResult.
    	activity.startActivityForResult(intent, 103);
    	activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	public static void toClipHeadIconByFragment(Fragment fragment, String localPicFullName){
		Intent intent = new Intent();
    	intent.putExtra("picFileFullName", localPicFullName);
    	// getActivity() returns null for a detached fragment, so this must be called while the
    	// fragment is attached.
    	intent.setClass(fragment.getActivity(), ChangeHeadActivity.class);
    	fragment.startActivityForResult(intent, 103);
    	fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	/**
	 * 跳转图片浏览界面
	 * @param context
	 * @param picList
	 * @param index  启动图片的下标
	 */
	public static void toShowImagesFromBeautify(Context context,ArrayList<PicObject> picList, int index){
		if(picList == null || picList.size() == 0){
			return;
		}
		// Same PicObject conversion as toShowImages, but this opens ImageShowNewActivity with
		// key_is_from_beautify true and the counter shown.
		ImageShowActivity.imageList = LocalImageStore.fromPicObjects(picList);
		Intent intent = new Intent(context,ImageShowNewActivity.class);
		intent.putExtra("key_is_from_beautify", true);
		intent.putExtra("KEY_INDEX", index);
		intent.putExtra("key_show_num", true);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}
}

/*
 * Collects share content into one Bundle through a getBundle method, shows a platform grid dialog,
 * and on a choice either copies the target link or launches MDLShareActivity with a platform type
 * code and the bundle. Calls must run in order: a getBundle method, then showShareDialog, then
 * shareTo, because shareTo does nothing while the bundle is empty and dismisses the dialog built
 * by showShareDialog. Before launching, shareTo installs this controller's listener in a static
 * field of MDLShareActivity. The static postReportRequest posts a shared id to the report endpoint
 * under a key chosen by share type.
 */
package com.velderex.beauteous.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.activities.MDLShareActivity;
import com.velderex.beauteous.adapter.SharePlatformAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.config.EcUrls;
import com.velderex.beauteous.config.ShareConfig;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.json.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MDLShareController {
    /**
     * Never cleared, so keys from an earlier getBundle call stay unless a later call writes the
     * same key.
     */
    protected Bundle shareBundle = new Bundle();
    Context context;
    /**
     * Built once in the constructor and reused, so extras from an earlier share stay on it unless
     * overwritten.
     */
    private Intent intent;

    Dialog mDialog;
    int mType;
    long mId;

    public MDLShareController(Context context) {
        this.context = context;
        intent = new Intent(context, MDLShareActivity.class);
    }

    /**
     * The title text is set only when non-empty; otherwise the layout's own text stays.
     */
    public void showShareDialog(String titleText) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.share_title);
        if (!TextUtils.isEmpty(titleText)) {
            textView.setText(titleText);
        }

        GridView grid = (GridView) view.findViewById(R.id.share_grid);

        grid.setAdapter(new SharePlatformAdapter(context, ShareConfig.platformIcons, ShareConfig.platformNames));

        grid.setOnItemClickListener(new ShareItemClickListener(this));

        mDialog = new Dialog(context, R.style.share_dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ImageView imageView = (ImageView) view.findViewById(R.id.share_close);
        imageView.setOnClickListener(new ShareCloseClickListener(this));

        Window dlgwin = mDialog.getWindow();

        dlgwin.setWindowAnimations(R.style.share_dialog_animation);

        LayoutParams lp = dlgwin.getAttributes();
        WindowManager windowManager = dlgwin.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The y offset is the display height read just above, for example 1920 on a 1080x1920
        // screen, with full width and content height.
        lp.x = 0; // 新位置X坐标
        lp.y = size.y; // 新位置Y坐标
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the dialog window before it is shown.
        mDialog.onWindowAttributesChanged(lp);

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    /**
     * Consecutive positions 0 to 5 that shareTo switches on; copy link is the last.
     */
    public static final int INDEX_SHARE_WX_FRIEND = 0;
    public static final int INDEX_SHARE_WX_MOMENT = INDEX_SHARE_WX_FRIEND + 1;
    public static final int INDEX_SHARE_WEIBO = INDEX_SHARE_WX_MOMENT + 1;
    public static final int INDEX_SHARE_QQ_FRIEND = INDEX_SHARE_WEIBO + 1;
    public static final int INDEX_SHARE_QZONE = INDEX_SHARE_QQ_FRIEND + 1;
    public static final int INDEX_COPY_LINK = INDEX_SHARE_QZONE + 1;

    /**
     * Share types that pick the target URL in getBundle and the JSON id key in postReportRequest.
     */
    public static final int TYPE_SHARE_FROM_ARTICLEGROUP = 1;
    @Deprecated
    public static final int TYPE_SHARE_INVITE_FRIEND = 2;
    public static final int TYPE_SHARE_PRODUCT_LIB = 3;
    public static final int TYPE_SHARE_SIMGLE_ARTICLE = 4;
    public static final int TYPE_SHARE_COMMODITY = 5;
    public static final int TYPE_SHARE_PACKAGE = 6;

    /**
     * For article group, single article and commodity types the target URL is built from id; for
     * invite friend it is built from target_url; other types write no target URL, so the
     * target_url argument is ignored and any earlier one remains.
     */
    public void getBundle(String title, String content, long id,
            String target_url, String imgUrls, int type) {
        mType = type;
        mId = id;
        shareBundle.putString("imgUrls", imgUrls);
        shareBundle.putString("content", content);
        shareBundle.putString("titles", title);
        switch (type) {
        case TYPE_SHARE_FROM_ARTICLEGROUP:
            shareBundle.putString("target_url",
                    ApiUrls.getArticleGroupShareUrl(id));
            break;
        case TYPE_SHARE_SIMGLE_ARTICLE:
            shareBundle.putString("target_url",
                    ApiUrls.getArticleShareUrl(id));
            break;
        case TYPE_SHARE_INVITE_FRIEND:
            shareBundle.putString("target_url",
                    ApiUrls.getInviteShareUrl(target_url));
            break;
		// Falls through to default, which only breaks, so the commodity URL written here is kept.
		case TYPE_SHARE_COMMODITY:
			shareBundle.putString("target_url", EcUrls.getCommodityShareUrl(id));
        default:
            break;
        }
    }

    /**
     * Takes the target URL as given and leaves mId at its previous value.
     */
    public void getBundleForSharePackage(String title, String content,
             String imgUrls, String target_url) {
    	 mType = TYPE_SHARE_PACKAGE;
         shareBundle.putString("titles", title);
         shareBundle.putString("content", content);
         shareBundle.putString("target_url", target_url);
         shareBundle.putString("imgUrls", imgUrls);
    }

    /**
     * Writes no images, so an imgUrls value from an earlier call on this controller stays in the
     * bundle.
     */
    public void getBundle(
            long id, String titles, String content,
            String url) {
        mType = TYPE_SHARE_PRODUCT_LIB;
        mId = id;
        shareBundle.putString("titles", titles);
        shareBundle.putString("content", content);
        shareBundle.putString("target_url", url);
    }

    com.velderex.beauteous.share.SharePlatformListener mdlPlatformListener = new ShareListener(this);

    /**
     * Maps the platform index to a type code extra (WeChat friend 4, moments 6, Weibo 5, QQ friend
     * 3, QZone 7); an index outside the six constants adds no type but still dismisses and
     * launches.
     */
    protected void shareTo(int whichPlatform) {
        if (shareBundle != null && !shareBundle.isEmpty()) {
            switch (whichPlatform) {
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

            // Needs showShareDialog to have run first, since mDialog is only assigned there.
            mDialog.dismiss();
            if (whichPlatform != INDEX_COPY_LINK) {

                MDLShareActivity.platformListener = mdlPlatformListener;

                String imgUrls = shareBundle.getString("imgUrls");
                String title = shareBundle.getString("titles");

                // Weibo gets "title——content" as its title (empty if no title) and an 800 image
                // size; all other platforms keep the title and use 200.
                if (whichPlatform == INDEX_SHARE_WEIBO) {

                    if (shareBundle.getString("titles") == null) {
                        title = "";
                    } else {
                        title = shareBundle.getString("titles") + "——" + 
                        		shareBundle.getString("content");
                    }
                    imgUrls = adjustImgUrl(imgUrls, 800);
                } else {
                    imgUrls = adjustImgUrl(imgUrls, 200);
                }

                // Results go under the keys "imgUrl" and "title", leaving "imgUrls" and "titles"
                // untouched, so a later share derives again from the originals.
                shareBundle.putString("imgUrl", imgUrls);
                shareBundle.putString("title", title);
                intent.putExtra("sharebundle", shareBundle);

                context.startActivity(intent);
            }
        }
    }

    private String adjustImgUrl(String imgUrls, int index) {
        if (!TextUtils.isEmpty(imgUrls)) {
            String imgSuffix = "";
            String imgName = "";
            String imgUrlPrefix = "";
            int suffPos = imgUrls.lastIndexOf(".");
            int nameIndex = imgUrls.lastIndexOf("/");
            // split the url into prefix, name and suffix
            // [1]extract url prefix, unless the last '/' belongs to the scheme's "//"
            if ((nameIndex != imgUrls.indexOf("//") + 1) && (suffPos != -1)
                    && (suffPos > nameIndex)) {
                imgUrlPrefix = imgUrls.substring(0, nameIndex);
                // [2]extract img name.
                imgName = imgUrls.substring(nameIndex, suffPos);
                // [3]extract img suffix(eg.".jpg", ".png")
                imgSuffix = imgUrls.substring(suffPos);
                // [4]keep only the part of the img name before its first '.'
                suffPos = imgName.lastIndexOf(".");

                if (suffPos == -1) {
                    imgUrls = imgUrlPrefix + imgName + "_sq" + index + imgSuffix;
                } else {
                    do {
                        imgName = imgName.substring(0, suffPos);
                        suffPos = imgName.lastIndexOf(".");
                    } while (suffPos != -1);
                    imgUrls = imgUrlPrefix + imgName + "_sq" + index + imgSuffix;
                }
            }
        }

        return imgUrls;
    }

    /**
     * Sends gid, itemId, aid or stockId by type; any other type sends an empty JSON object. A
     * JSONException is only printed and the request is still prepared and queued.
     */
    public static void postReportRequest(final Context context, long id, int type) {
        JsonRequest request = new JsonRequest(context, ApiUrls.getShareReportUrl(), new ShareReportCallback(context));
        JSONObject json = new JSONObject();
        try {
            if (type == TYPE_SHARE_FROM_ARTICLEGROUP) {
                json.put("gid", id);
            } else if (type == TYPE_SHARE_PRODUCT_LIB) {
                json.put("itemId", id);
            } else if (type == TYPE_SHARE_SIMGLE_ARTICLE) {
                json.put("aid", id);
            } else if (type == TYPE_SHARE_COMMODITY) {
            	json.put("stockId", id);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setJsonBody(json);
        request.prepare();
        RequestQueueHelper.add(request);
    }

    /**
     * Shows the success toast, then copies the bundle's target URL to the clipboard.
     */
    private void showCopyLink() {

        AppUtils.showToastRes(context, R.string.copy_link_success,
                Gravity.CENTER);
        InputViewUtils.copyToClipboard(context,
                shareBundle.getString("target_url"));
    }
}

package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.views.LoadingDialog;

/**
 * Base for the app's fragments: the host activity and screen size, centred tips, a single loading
 * spinner, a lazy-load flag set by the pager that hosts the fragment, and back handling.
 */
public class BaseFragment extends Fragment {

    /**
     * The host activity, set when the fragment is attached.
     */
    protected Activity mActivity;

    /**
     * Screen width (x) and height (y) in pixels, read when the fragment is attached.
     */
    protected Point mScreenPoint;

    private boolean isLazyLoad = false;

    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mScreenPoint = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getSize(mScreenPoint);
    }

    /**
     * Name used as the fragment's tag in transactions.
     */
    public String getFragmentName() {
        return getClass().getName();
    }

    /**
     * Lazy fragments leave their first load to the moment they are shown.
     */
    public void setIsLazyLoad(boolean isLazyLoad) {
        this.isLazyLoad = isLazyLoad;
    }

    public boolean isLazyLoad() {
        return isLazyLoad;
    }

    /**
     * Returns true when the host may go on with its own back handling.
     */
    public boolean onBackPressed() {
        return true;
    }

    /**
     * Whether the fragment's content can scroll in the direction; a pager's header asks before
     * it scrolls itself. Fragments with no scrolling content answer false.
     */
    public boolean canScrollVertically(int direction) {
        return false;
    }

    public void showTip(int resId) {
        if (mActivity == null) {
            return;
        }
        showTip(mActivity.getString(resId));
    }

    public void showTip(String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        AppUtils.showCenteredToast(mActivity, msg);
    }

    public void showLoading() {
        showLoadingDialog(null, true);
    }

    public void showLoading(boolean cancelable) {
        showLoadingDialog(null, cancelable);
    }

    public void showLoading(boolean cancelable, int textRes) {
        showLoadingDialog(getString(textRes), cancelable);
    }

    private void showLoadingDialog(String message, boolean cancelable) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Only one loading dialog exists at a time. A call while one is showing is ignored.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only the current dialog clears the field, so a late dismiss of an older one
                    // keeps a newer reference.
                    if (dialog == loadingDialog) {
                        loadingDialog = null;
                    }
                }
            });
            loadingDialog.showDialog();
        }
    }

    public void closeLoading() {
        LoadingDialog dialog = loadingDialog;
        if (dialog != null) {
            loadingDialog = null;
            try {
                dialog.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

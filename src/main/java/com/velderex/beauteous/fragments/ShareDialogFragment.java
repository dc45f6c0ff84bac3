/*
 * Third-party login sheet. Picking a platform in the bottom dialog starts MDLShareActivity with a
 * platform type and stores shareListener as its pending callback. Results that arrive while this
 * fragment is not resumed are queued on a static background handler, which forwards them every 50
 * ms to the static resumed handler created in onResume. That handler re-posts them until the
 * fragment is resumed and its activity is not finishing, then passes the result to the presenter
 * or opens the bind-phone screen.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.activities.MDLShareActivity;
import com.velderex.beauteous.adapter.ShareGridAdapter;
import com.velderex.beauteous.auth.AuthCallback;
import com.velderex.beauteous.auth.PlatformShareResult;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.presenter.LoginPresenter;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class ShareDialogFragment extends BaseMvpFragment<LoginPresenter>
		implements LoginPresenter.LoginView {

	/**
	 * Parallel arrays: the grid shows one icon and one label per index, and the same index decides
	 * the type sent to the share activity.
	 */
	int[] shareIcons = {R.drawable.btn_qq_login, R.drawable.btn_wechat_login,
			R.drawable.btn_weibo_login};
	int[] shareLabels = {R.string.login_platform_qq, R.string.login_platform_wechat,
			R.string.login_platform_weibo};

    Handler.Callback resumedCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            new StringBuilder("handleMessage : ").append(msg.toString()).toString();
            // Until the fragment is resumed and its activity is not finishing, the message is
            // copied and re-posted after 50 ms instead of being handled. A new Message is needed
            // because the looper recycles the one being dispatched.
            if (mActivity.isFinishing() || !isResumed()) {
                if (resumedHandler != null) {
                    Message message = new Message();
                    message.obj = msg.obj;
                    message.what = msg.what;
                    resumedHandler.sendMessageDelayed(message, 50);
                }
                return true;
            }

            try {
                switch (msg.what) {
                    // Message 1 carries a PlatformShareResult to log in with; message 2 asks for
                    // the bind-phone screen.
                    case 1:
                        mActivity.runOnUiThread(
                                new ShowLoadingTask(ShareDialogFragment.this, R.string.login_logging_in));
                        PlatformShareResult platformResult = (PlatformShareResult) msg.obj;
                        presenter.setView(platformResult);
                        break;
                    case 2:
                        showBindPhoneFragment();
                        break;

                }
            } catch (Exception e) {
                // Any exception from the cast or the presenter is printed, and the message still
                // counts as handled.
                e.printStackTrace();
            }
            return true;
        }
    };

    private Handler.Callback backgroundCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            new StringBuilder("handleMessage : ").append(msg.toString()).toString();
            // Hands the message to the resumed handler when one exists. Otherwise it re-posts to
            // itself, polling every 50 ms until a resumed handler appears or the background
            // handler is released.
            if (resumedHandler != null) {
                Message message = new Message();
                message.obj = msg.obj;
                message.what = msg.what;
                resumedHandler.sendMessageDelayed(message, 50);
            } else if (backgroundHandler != null) {
                Message message = new Message();
                message.obj = msg.obj;
                message.what = msg.what;
                backgroundHandler.sendMessageDelayed(message, 50);
            }
            return true;
        }
    };



	/**
	 * Drops both queued message kinds and clears the shared handler, so the next instance's
	 * onCreate creates a new one.
	 */
	public static void releaseBackgroundHandler() {
		if (backgroundHandler != null) {
			backgroundHandler.removeMessages(2);
			backgroundHandler.removeMessages(1);
			backgroundHandler = null;
		}
	}

	private AuthCallback shareListener = new AuthCallback() {
		@Override
		public void onSuccess(PlatformShareResult shareResult) {

            new StringBuilder("onComplete : ").append(shareResult.toString()).toString();
            mActivity.runOnUiThread(new ShowLoadingTask(ShareDialogFragment.this,
                    R.string.login_logging_in));
            // With a resumed screen whose activity is not finishing, the result goes straight to
            // the presenter. Otherwise it waits in the background queue as message 1, and it is
            // dropped if that handler has been released.
            if (resumedHandler != null && !mActivity.isFinishing() && isResumed()) {
                presenter.setView(shareResult);
            } else if (backgroundHandler != null) {
                Message message = new Message();
                message.obj = shareResult;
                message.what = 1;
                backgroundHandler.sendMessageDelayed(message, 50);
            }
		}

		@Override
		public void onCancel() {
			ShareDialogFragment.this.mActivity.runOnUiThread(
					new CloseLoadingTask(ShareDialogFragment.this));
			String message = ShareDialogFragment.this.mActivity.getString(R.string.auth_cancelled);
			Activity activity = ShareDialogFragment.this.mActivity;
			if (activity != null) {
				activity.runOnUiThread(new ShowTipRunnable(ShareDialogFragment.this, message));
			}
		}

		@Override
		public void onError(int code, Object data) {
			ShareDialogFragment.this.mActivity.runOnUiThread(
					new CloseLoadingTask(ShareDialogFragment.this));
            String message = null;
            // A data value that is not a String makes the cast throw; message then stays null and
            // no tip is shown.
            try {
                if (data != null) {
                    message = (String) data;
                } else {
                    message = ShareDialogFragment.this.mActivity.getString(R.string.auth_failed);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (message == null) {
                return;
            }
			ShareDialogFragment.this.mActivity.runOnUiThread(
					new ShowTipRunnable(ShareDialogFragment.this, message));
		}
	};

	public void showShareDialog(String tittle){
		View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_third_party_login, null);
		TextView title = view.findViewById(R.id.title);
		// An empty or null title keeps the layout's default text.
		if(!TextUtils.isEmpty(tittle)){
			title.setText(tittle);
		}
		final Dialog dialog = new Dialog(mActivity, R.style.shareToWhereStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view,new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ImageView shareCancel = view.findViewById(R.id.share_cancel);

		shareCancel.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				dialog.dismiss();
			}
		});

		GridView gridView = view.findViewById(R.id.grid_view);
		gridView.setAdapter(new ShareGridAdapter(mActivity, shareIcons, shareLabels));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				if (isDetached()) {
					return;
				}
				showLoading();
				int type = 0;
				// Maps grid position to share type, swapping the last two: 0 stays 0, 1 becomes 2
				// and 2 becomes 1. Any other position falls back to 0.
				switch (position) {
					case 0:
						type = 0;
						break;
					case 1:
						type = 2;
						break;
					case 2:
						type = 1;
						break;
				}
				Intent intent = new Intent(mActivity, MDLShareActivity.class);
				intent.putExtra("type", type);
				// The callback is passed to the share activity through a static field that is set
				// before the activity starts.
				MDLShareActivity.pendingCallback = shareListener;
				try {
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.dialog_up_down_anim);  //添加动画
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		WindowManager m = dialogWindow.getWindowManager();
		Point outSize = new Point();
		m.getDefaultDisplay().getSize(outSize);
		lp.x = 0; // 新位置X坐标;
		// Full width and a y offset equal to the display height push the window toward the bottom
		// of the screen.
		lp.y = outSize.y; // 新位置Y坐标;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true); // 设置点击外围解散
		try{
			dialog.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

    @Override
    public void onNeedRegister() {
        // Without a fragment manager the bind-phone step is deferred: message 2 goes to the
        // background handler after 500 ms and is replayed once a resumed handler exists.
        if (getFragmentManager() == null) {
            Message message = new Message();
            message.what = 2;
            if (backgroundHandler != null) {
                backgroundHandler.sendMessageDelayed(message, 500);
            }
        } else {
            showBindPhoneFragment();
        }
    }

    protected void showBindPhoneFragment() {
        if (this.shareCallback != null) {
            this.shareCallback.showBindPhoneFragment();
        }
    }

    @Override
    public void onLoginSucceed() {
        closeLoading();
        mActivity.setResult(Activity.RESULT_OK);
        finishWithAnimation();
    }

    protected void showNextPage() {
        if (this.shareCallback != null) {
            this.shareCallback.showNextPage();
        }
    }

	public LoginContainerFragment.OnLoginTabSwitchListener shareCallback;

    /**
     * The base onCreate calls this method, so a concrete subclass has to override it; here it
     * throws.
     */
    @Override
    protected LoginPresenter createPresenter(Activity a) {
        throw new AbstractMethodError();
    }

    @Override
    protected void setupTitleBar(ItemViewHolder vh) {
		throw new AbstractMethodError();
	}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background handler is static and shared, so only the first instance, or the first
        // one after a release, creates it.
        if (backgroundHandler == null) {
            backgroundHandler = new Handler(backgroundCallback);
        }
    }

    @Override
	public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }

        // Only pending message 1 is dropped here; the shared handler itself stays for later
        // instances.
        if (backgroundHandler != null) {
            backgroundHandler.removeMessages(1);
        }

        if (resumedHandler != null) {
            resumedHandler.removeMessages(1);
            // Clearing the handler sends later background messages back into the 50 ms polling
            // loop until the next onResume.
            resumedHandler = null;
        }
    }

    private static Handler backgroundHandler;
    private static Handler resumedHandler;
    @Override
    public void onResume() {
        super.onResume();
        // Each resume replaces the shared resumed handler, so queued results reach the most
        // recently resumed instance.
        resumedHandler = new Handler(resumedCallback);
    }

}

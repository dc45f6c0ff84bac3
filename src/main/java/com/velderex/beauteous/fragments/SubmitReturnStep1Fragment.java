/*
 * First step of a return flow for the order passed in the arguments under KEY_ORDER. onCreateView
 * reads the order, shows its cashback description and sets up the bottom cashback button from the
 * order's cashback status and enable time. While returnItems is empty, onViewCreated requests the
 * user's article list under a per-instance tag that onDestroy cancels. showNextStep either prompts
 * the user to publish one when returnItems is empty, or hands the items to the second-step
 * fragment, which replaces this one on the back stack.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderBtnObject;
import com.velderex.beauteous.datamodels.ecommerce.OrderObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class SubmitReturnStep1Fragment extends BaseFragment {

    OrderObject order;

    TextView cashbackTextView;

    TextView countdownView;

    View cashbackButton;

    String requestTag;

    /**
     * Items handed to the second step. While the list is empty, onViewCreated requests it and
     * showNextStep shows the publish prompt instead.
     */
    ArrayList<ArticleGroupObject> returnItems = new ArrayList<ArticleGroupObject>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_submit_return_step_1, null);

        // The arguments must contain a non-null order, because its cashback button is read right
        // away.
        Bundle arguments = getArguments();
        order = (OrderObject) arguments.getSerializable("KEY_ORDER");

        TextView description = (TextView) rootView.findViewById(R.id.tv_description);
        countdownView = (TextView) rootView.findViewById(R.id.tv_count_down);
        cashbackTextView = (TextView) rootView.findViewById(R.id.tv_bottom_btn_text);
        cashbackButton = rootView.findViewById(R.id.bottom_bar_btn);
        description.setText(order.getCashbackBtn().getCashbackDesc());

        // The time is taken in seconds because updateCashbackState compares it directly with
        // getEnableTime, so both values must use the same unit.
        long time = System.currentTimeMillis()
                / 1000L;
        updateCashbackState(order, time);

        rootView.findViewById(R.id.tv_bottom_back).setOnClickListener(
                new ReturnFinishClickListener(this));

        // The hash code makes the tag distinct per instance, so cancelRequests only affects this
        // fragment's requests.
        requestTag = hashCode() + "com.velderex.beauteous.fragments.SubmitReturnStep1Fragment";

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending list requests are cancelled so their callbacks do not run against a destroyed
        // fragment.
        RequestQueueHelper.cancelRequests(requestTag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading only while returnItems is empty avoids refetching once items are held. Any
        // earlier request under the same tag is cancelled first, so only one is in flight.
        if (returnItems.isEmpty()) {
            // 加载已晒美单列表
            RequestQueueHelper.cancelRequests(requestTag);
            if (AppUtils.isNetworkAvailable(mActivity)) {
                showLoading(false);
                String path = ApiUrls.getBeautifyMyArticlesUrl() + "0";
                Request<String> request = new JsonRequest(mActivity, path,
                        new ArticleGroupListListener(this), new NetworkErrorCallback3(
                        this));
                request.setTag(requestTag);
                RequestQueueHelper.requestQueue.add(request);
            } else {
                showTip(R.string.error_has_not_network);
            }
        }
    }

    /**
     * 如果未完成晒美单，弹出提示；否则直接到第二步
     */
    protected void showNextStep() {
        // The dialog's positive button opens the publish deep link for this order and finishes the
        // activity, while its negative button does nothing. Any exception while building or
        // showing the dialog is printed instead of thrown.
        if (returnItems.isEmpty()) {
            try {
                CommonDialog commonDialog = new CommonDialog(getActivity(),
                        R.style.mdlCommonDialogStyle, 1);
                commonDialog.setTexts(
                        getString(R.string.normalCommonDialog_title),
                        getString(R.string.submit_return_progress_uncompleted),
                        getString(R.string.submit_return_go_beautify),
                        getString(R.string.submit_return_i_know));
                commonDialog.hideTitle();
                commonDialog.setListener(new CommonDialog.ButtonClickListener() {

                    public void onNegativeClick() {
                    }

                    public void onPositiveClick() {
                        DeepLinkRouter.openPublishBeautify(getActivity(), order.getOrderId());
                        // 关闭当前页面
                        mActivity.finish();
                    }

                });
                commonDialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // A step-two fragment already registered under its tag is reused; otherwise a new one
            // gets a copy of this fragment's arguments, so it sees the same order. In both cases
            // the current items are added before the replace. commitAllowingStateLoss still
            // commits after the activity's state has been saved.
            FragmentManager manager = getFragmentManager();
            SubmitReturnStep2Fragment fragment = (SubmitReturnStep2Fragment) manager
                    .findFragmentByTag("com.velderex.beauteous.fragments.SubmitReturnStep2Fragment");
            if (fragment == null) {
                fragment = new SubmitReturnStep2Fragment();
                Bundle newArguments = new Bundle(getArguments());
                fragment.setArguments(newArguments);
            }
            fragment.addGroups(returnItems);
            manager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left, R.anim.slide_in_left,
                            R.anim.slide_out_right)
                    .replace(R.id.container, fragment, "com.velderex.beauteous.fragments.SubmitReturnStep2Fragment")
                    .addToBackStack(null).commitAllowingStateLoss();
        }
    }

    /**
     * Status 1 with the enable time reached, including equal to now, turns the button green, makes
     * it open showNextStep and hides the countdown. Status 1 before that time shows grey text, an
     * inactive background and a day countdown, and sets no click listener. Status 2 shows the done
     * text, status 0 shows inactive styling, and any other status changes nothing.
     */
    protected void updateCashbackState(OrderObject item, long now) {
        OrderBtnObject cashbackBtn = item.getCashbackBtn();

        int cashbackStatus = cashbackBtn.getCashbackStatus();

        switch (cashbackStatus) {
            case 1: {
                long enableTime = cashbackBtn.getEnableTime();
                if (enableTime <= now) {
                    cashbackTextView.setText(R.string.cashback_clickable);
                    cashbackButton
                            .setBackgroundResource(R.drawable.btn_green_bottom_circle_selector);
                    cashbackTextView
                            .setTextColor(mActivity
                                    .getResources()
                                    .getColorStateList(
                                            R.color.color_selector_9b9b9b));
                    cashbackButton.setOnClickListener(new SafeClickListener() {

                        @Override
                        public void onSafeClick(View v) {
                            showNextStep();
                        }
                    });
                    countdownView.setVisibility(View.GONE);
                } else {
                    // The day count comes from AppUtils.daysBetween(now, enableTime) and fills the
                    // countdown message.
                    int diff = AppUtils.daysBetween(now, enableTime);
                    cashbackTextView.setText(R.string.cashback_clickable);
                    countdownView.setText(mActivity
                            .getString(R.string.cashback_countdown_msg, diff));
                    cashbackTextView
                            .setTextColor(mActivity.getResources().getColor(
                                    R.color.color_a0a0a0));
                    cashbackButton
                            .setBackgroundResource(R.drawable.btn_inclicable);
                }
                break;
            }
            case 2: {
                cashbackTextView.setText(R.string.cashback_has_done_one);
                cashbackTextView.setTextColor(mActivity.getResources().getColor(
                        R.color.color_a0a0a0));
                cashbackButton.setBackgroundResource(R.drawable.btn_inclicable);
                countdownView.setVisibility(View.GONE);
                break;
            }
            case 0: {
                cashbackTextView.setText(R.string.cashback_clickable);
                cashbackTextView.setTextColor(mActivity.getResources().getColor(
                        R.color.color_a0a0a0));
                countdownView.setVisibility(View.GONE);
                cashbackButton.setBackgroundResource(R.drawable.btn_inclicable);
                break;
            }
        }
    }

	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.SubmitReturnStep1Fragment";
	}
}

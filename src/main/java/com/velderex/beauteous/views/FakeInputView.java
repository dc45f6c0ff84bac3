/*
 * A comment bar that looks like an input box but only opens a separate input activity when it is
 * tapped. Taps on the reply field, the reply icon and the hint go through a login check and
 * canReply before openInputActivity starts CommentInputActivityNew, or PrivicyInptuActivity in
 * emoji-only mode, with the input state, reply type and draft id as extras. setInputMode and
 * setUnreadCount switch which panel and buttons show. startLoading and stopLoading toggle a
 * spinner, a mask and the loading flag, which blocks opening the input while a request is running.
 */
package com.velderex.beauteous.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.activities.BaseInputActivity;
import com.velderex.beauteous.activities.CommentInputActivityNew;
import com.velderex.beauteous.activities.PrivicyInptuActivity;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;

/**
 * 评论输入栏，是模拟输入栏界面。
 */
public class FakeInputView extends RelativeLayout
{

    private View             inputPanel, actionPanel;

    private TextView         titleView, countView, actionButton, hintView;

    private View             toolbarButton, loadingView;

    private View             maskView;

    /**
     * True between startLoading and stopLoading; canReply returns false while it is set.
     */
    private boolean          loading          = false;

    /**
     * Stays -1 until setInputMode or setUnreadCount sets it; it is sent as KEY_DRAFT_ID.
     */
    private long             draftId          = -1;

    /**
     * Set only by setUnreadCount and used when the count label is tapped, to open the group
     * comment list; it is -1 before that.
     */
    private long             articleId        = -1;

    private View             replyIcon;

    /**
     * 输入状态的回调接口
     */
    OnInputStateListener     inputStateListener;

    /**
     * 回复类型，传给输入界面
     */
    private int              replyType;

    /**
     * 处理事件
     */
    private SafeClickListener clickListener    = new SafeClickListener()
                                               {

                                                   @Override
                                                   public void onSafeClick(View v)
                                                   {
                                                       // The three input taps differ only in the inputState
                                                       // they pass: 2 for the reply field, 1 for the reply
                                                       // icon and 0 for the hint. Each needs a passed login
                                                       // check and canReply. The action button only runs
                                                       // the login check, and the count label needs neither
                                                       // check.
                                                       switch (v.getId())
                                                       {
                                                       case R.id.btn_action:
                                                           ensureLoggedIn();
                                                           break;
                                                       case R.id.edt_reply:
                                                           if (ensureLoggedIn())
                                                               if (canReply())
                                                                   openInputActivity(
                                                                           2,
                                                                           null);
                                                           break;
                                                       case R.id.main_reply_icon_layout:
                                                           if (ensureLoggedIn())
                                                               if (canReply())
                                                                   openInputActivity(
                                                                           1,
                                                                           null);
                                                           break;
                                                       case R.id.tv_hint:
                                                           if (ensureLoggedIn())
                                                               if (canReply())
                                                                   openInputActivity(
                                                                           0,
                                                                           null);
                                                           break;
                                                       case R.id.privicy_comment_action:
                                                           SNSForwardController
                                                                   .toArticleGroupCommentList(
                                                                           getContext(),
                                                                           articleId);

                                                           break;
                                                       }
                                                   }
                                               };

    /**
     * Field initialisers run after super(context, attrs) returns, so getContext() is already set
     * when this string is read.
     */
    private String           hintText         = getContext().getString(
                                                      R.string.hint_reply_default);

    /**
     * 输入栏的模式
     */
    public static final int  MODE_ACTION_NOT_LOGED_IN = 0,
                                    MODE_COMMENTTING = 1, MODE_REPLYTING = 2,
                                    MODE_JUST_ONLY_EMOJI = 4,
                                    MODE_UNREAD_REPLY = 5;

    /**
     * Current bar mode, read by openInputActivity and stopLoading; setInputMode also handles the
     * value 3, which has no constant.
     */
    int                      mode             = MODE_COMMENTTING;

    public FakeInputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // With this view as parent and attachToRoot true, the merge layout's views become direct
        // children, which lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.merge_comment_bar,
                this, true);

        inputPanel = findViewById(R.id.comment_layout);

        actionPanel = findViewById(R.id.layout_action);

        titleView = (TextView) findViewById(R.id.text_title);

        countView = (TextView) findViewById(R.id.privicy_comment_action);

        hintView = (TextView) findViewById(R.id.tv_hint);
        maskView = findViewById(R.id.tv_maskView);

        hintView.setHint(getContext().getString(R.string.hint_reply,
                hintText));

        replyIcon = findViewById(R.id.main_reply_icon_layout);

        loadingView = findViewById(R.id.image_loading);
        // The spinner stays hidden until startLoading.
        loadingView.setVisibility(View.INVISIBLE);

        // The input panel gets its own FakeInputClickListener; the other five views share
        // clickListener through setClickListener.
        inputPanel.setOnClickListener(new FakeInputClickListener(this));

        actionButton = (TextView) findViewById(R.id.btn_action);
        toolbarButton = findViewById(R.id.edt_reply);

        setClickListener(clickListener);
    }

    /**
     * 为各个按钮设置点击事件
     */
    public void setClickListener(OnClickListener listener)
    {
        // Replaces the listener on these five views only; the input panel keeps its own listener.
        toolbarButton.setOnClickListener(listener);
        replyIcon.setOnClickListener(listener);
        hintView.setOnClickListener(listener);
        actionButton.setOnClickListener(listener);
        countView.setOnClickListener(listener);
    }

    /**
     * 检查是否已经登录，如果没有登录那么就不能进行任何操作
     */
    public boolean ensureLoggedIn()
    {
        // The result is the negation of requireLogin's result, and the click handler goes on only
        // when this is true.
        return !AppHelper.requireLogin(getContext(),
                getContext().getString(R.string.not_login_tip_comment));
    }

    /**
     * 输入框是否已经开始进行加载数据了， 已经开始，就不能够在进行第2次请求，也不允许进入输入界面
     */
    public boolean isLoading()
    {
        return loading;
    }

    /**
     * 检查用户是否可以回复，并且检查是否已经开始进行加载数据了
     */
    public boolean canReply()
    {
        /**
         * 权限检测通过且未加载数据时返回true
         */
        return AppHelper.showForbidDialogIfNeeded(getContext(),
                R.string.forbid_doctor_reply_article,
                R.string.forbid_hospital_reply_article)
                && !loading;
    }

    /**
     * 开始加载数据,并 显示出提示加载条
     */
    public void startLoading()
    {
        loading = true;
        loadingView.setVisibility(View.VISIBLE);

        // The spinner turns 360 degrees per second at constant speed; when a turn ends, the
        // listener asks for another turn.
        loadingView.animate().rotationBy(360).setDuration(1000)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        loadingView.animate().rotationBy(360);
                    }
                });

        // While loading, the mask shows and the action button and count label are hidden.
        maskView.setVisibility(View.VISIBLE);

        actionButton.setVisibility(View.INVISIBLE);
        countView.setVisibility(View.INVISIBLE);
    }

    public void setInputStateListener(OnInputStateListener inputStateListener)
    {
        this.inputStateListener = inputStateListener;
    }

    /**
     * 设置显示的回复的内容，并且处理其中的表情符号
     */
    public void setDisplayText(String text)
    {
        if (hintView != null)
        {
            // Null or empty text clears the field and shows the mask; otherwise the mask is hidden
            // and face keys are drawn at the hint view's line height.
            if (TextUtils.isEmpty(text))
            {
                hintView.setText("");
                maskView.setVisibility(View.VISIBLE);
            }
            else
            {
                maskView.setVisibility(View.INVISIBLE);
                hintView.setText(AppUtils.buildExpressionText(getContext(),
                        text, hintView.getLineHeight()));
            }
        }
    }

    public void setHintText(String hintText)
    {
        this.hintText = hintText;
        if (hintView != null)
        {
            // The hint is the hint_reply format filled with hintText, the same as in the
            // constructor.
            hintView.setHint(getContext().getString(R.string.hint_reply,
                    hintText));
        }
    }

    public void openInputActivity(int inputState,
            BaseInputActivity.HeightListener heightListener)
    {
        // A non-null listener goes into the static BaseInputActivity.heightListener before the
        // activity starts; a null one leaves whatever was stored before, and both click paths pass
        // null.
        if (heightListener != null)
            BaseInputActivity.heightListener = heightListener;
        Context context = getContext();
        // Every mode except emoji-only opens CommentInputActivityNew with request code 300 and
        // also sends the reply type; emoji-only opens PrivicyInptuActivity with request code 304
        // and no reply type.
        if (mode != MODE_JUST_ONLY_EMOJI)
        {

            /**
             * 打开回复界面
             */
            Intent intent = new Intent();
            intent.putExtra("KEY_INPUT_STATE", inputState);
            intent.putExtra("KEY_REPLY_TYPE", replyType);
            intent.putExtra("KEY_DRAFT_ID", draftId);
            intent.setClass(context, CommentInputActivityNew.class);
            // From an Activity context the result comes back to that activity's onActivityResult;
            // any other context starts the activity without expecting a result.
            if (context instanceof Activity)
            {
                ((Activity) context).startActivityForResult(intent,
                        300);
                ((Activity) context).overridePendingTransition(
                        R.anim.fade_in, R.anim.fade_out);
            }
            else
            {

                context.startActivity(intent);
                if (context instanceof Activity)
                    ((Activity) context).overridePendingTransition(
                            R.anim.fade_in, R.anim.fade_out);
            }
        }
        else
        {
            Intent intent = new Intent();
            intent.putExtra("KEY_INPUT_STATE", inputState);
            intent.putExtra("KEY_DRAFT_ID", draftId);
            intent.setClass(context, PrivicyInptuActivity.class);
            if (context instanceof Activity)
            {
                ((Activity) context).startActivityForResult(intent,
                        304);
                // 自定义淡入淡出效果
                ((Activity) context).overridePendingTransition(
                        R.anim.fade_in, R.anim.fade_out);
            }
            else
            {

                context.startActivity(intent);
                if (context instanceof Activity)
                    ((Activity) context).overridePendingTransition(
                            R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    /**
     * 设置提示的hint
     */
    public void setHint(String hint)
    {
        if (hintView != null)
        {
            hintView.setHint(hint);
        }
    }

    /**
     * 设置输入框的模式
     */
    public void setInputMode(int mode, int replyType, long draftId)
    {
        // Mode, draft id and reply type are stored first, so a later openInputActivity sends them.
        // Modes 0 and 1 show the action panel with the reply label, and 4 shows it with the send
        // label. Modes 2 and 3 show the input panel, each with its own title. Mode 5 matches no
        // case here.
        this.mode = mode;
        this.draftId = draftId;
        this.replyType = replyType;
        switch (this.mode)
        {
        case MODE_COMMENTTING:
        case MODE_ACTION_NOT_LOGED_IN:
            countView.setText("");
            countView.setVisibility(View.INVISIBLE);
            actionButton.setText(R.string.common_reply_btn);
            actionPanel.setVisibility(View.VISIBLE);
            inputPanel.setVisibility(View.INVISIBLE);
            break;
        case MODE_JUST_ONLY_EMOJI:
            actionButton.setText(R.string.common_send_btn);
            countView.setText("");
            countView.setVisibility(View.INVISIBLE);
            actionPanel.setVisibility(View.VISIBLE);
            inputPanel.setVisibility(View.INVISIBLE);
            break;
        case MODE_REPLYTING:
            actionPanel.setVisibility(View.INVISIBLE);
            inputPanel.setVisibility(View.VISIBLE);
            titleView.setText(R.string.replyspace_article_comments);
            break;

        case 3:
            actionPanel.setVisibility(View.INVISIBLE);
            inputPanel.setVisibility(View.VISIBLE);
            titleView.setText(R.string.article_comment_reply_title);
            break;
        }
    }

    /**
     * 设置回复个数
     */
    public void setUnreadCount(long articleId, int count, int replyType,
            long draftId)
    {
        this.articleId = articleId;
        // Switches to unread mode with only the count label showing; a count of 150 shows "99+",
        // while 42 shows "42".
        this.mode = MODE_UNREAD_REPLY;
        this.replyType = replyType;
        this.draftId = draftId;
        actionPanel.setVisibility(View.VISIBLE);
        inputPanel.setVisibility(View.INVISIBLE);
        maskView.setVisibility(View.INVISIBLE);
        countView.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        if (count > 99)
            countView.setText("99+");
        else
            countView.setText(count + "");
    }

    /**
     * 取消加载，同 stopLoading
     */
    public void cancelRequests()
    {
        stopLoading();
    }

    /**
     * 加载数据完成，隐藏加载标记条
     */
    public void stopLoading()
    {
        loading = false;
        loadingView.setVisibility(View.INVISIBLE);

        loadingView.animate().cancel();

        // Leaving the loading state restores the controls for the current mode: unread mode shows
        // the count label with no mask, and every other mode shows the action button and the mask.
        if (mode != FakeInputView.MODE_UNREAD_REPLY)
        {
            actionButton.setVisibility(View.VISIBLE);
            countView.setVisibility(View.INVISIBLE);
            maskView.setVisibility(View.VISIBLE);
        }

        else
        {
            maskView.setVisibility(View.INVISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
            countView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 回调接口
     */
    public interface OnInputStateListener
    {
        void onInputAction(int state);
    }
}

/*
 * Header for the list's pull-to-refresh gesture. The list grows or shrinks the inflated container,
 * which starts at zero height, through setVisibleHeight. Content aligns to the bottom, so it is
 * revealed from below as the header opens. setState switches among normal, ready and refreshing,
 * showing either a rotatable arrow or a progress bar, and flips the arrow in 180 ms between normal
 * and ready. The stored state makes repeated calls with the same state do nothing, which matters
 * because the list calls setState on every move event.
 */
package com.sobot.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sobot.chat.util.ResourceUtils;

public class XListViewHeader extends LinearLayout {
    private LinearLayout container;
    private ImageView arrowImage; //箭头
    private ProgressBar progressBar; //进度条
    private TextView hintText; //提示文本
    /**
     * Last state applied; setState compares against it to skip repeats and to choose the arrow
     * animation.
     */
    private int state = STATE_NORMAL;//状态
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    private final int rotateDuration = 180;//旋转动画时间

    public final static int STATE_NORMAL = 0; //普通
    public final static int STATE_READY = 1; //就绪
    public final static int STATE_REFRESHING = 2; //刷新
    private Context context;

    public XListViewHeader(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        // Initial height 0 keeps the header collapsed until a pull opens it.
        LayoutParams lp = new LayoutParams(
                LayoutParams.FILL_PARENT, 0);

        container = (LinearLayout) LayoutInflater.from(context).inflate(ResourceUtils.getIdentifier(context, "layout", "sobot_xlistview_header"), null);
        addView(container, lp);
        //内容靠底部对齐
        setGravity(Gravity.BOTTOM);

        arrowImage = (ImageView) findViewById(ResourceUtils.getIdentifier(context, "id", "sobot_xlistview_header_arrow"));
        hintText = (TextView)findViewById(ResourceUtils.getIdentifier(context, "id", "sobot_xlistview_header_hint_textview"));
        progressBar = (ProgressBar)findViewById(ResourceUtils.getIdentifier(context, "id", "sobot_xlistview_header_progressbar"));
        //向上旋转，从0到-180
        rotateUpAnimation = new RotateAnimation(0.0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画持续时间
        rotateUpAnimation.setDuration(rotateDuration);
        //是否保持动画结束时的状态
        rotateUpAnimation.setFillAfter(true);
        //从-180旋转回0
        rotateDownAnimation = new RotateAnimation(-180f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画持续时间
        rotateDownAnimation.setDuration(rotateDuration);
        //是否保持动画结束时的状态
        rotateDownAnimation.setFillAfter(true);
    }

    /**
     * 设置状态
     */
    public final void setState(int s) {
        //不为记录状态的话，进入判断
        if (s != state) {
            //如果是设置刷新
            if (s == STATE_REFRESHING) {
                //清除动画
                arrowImage.clearAnimation();
                //箭头隐藏
                arrowImage.setVisibility(View.INVISIBLE);
                //进度条显示
                progressBar.setVisibility(View.VISIBLE);
            } else {
                //箭头显示
                arrowImage.setVisibility(View.VISIBLE);
                //进度条隐藏
                progressBar.setVisibility(View.INVISIBLE);
            }

            // Transitions: NORMAL from READY plays the flip back, while NORMAL from REFRESHING
            // only clears the arrow animation. READY from any other state flips the arrow up. For
            // example, NORMAL→READY→NORMAL turns the arrow to -180° and back to 0°, and
            // setFillAfter holds each end angle.
            switch (s) {
                case STATE_NORMAL: //普通
                    //箭头从上往下转
                    if (state == STATE_READY) {
                        arrowImage.startAnimation(rotateDownAnimation);
                    }
                    //清除动画
                    if (state == STATE_REFRESHING) {
                        arrowImage.clearAnimation();
                    }
                    //设置普通提示文字
                    hintText.setText(ResourceUtils.getIdentifier(context, "string", "sobot_xlistview_header_hint_normal"));
                    break;
                case STATE_READY:
                    //箭头从下往上转
                    if (state != STATE_READY) {
                        // Clearing first stops any flip still running, so the new one starts from
                        // its own start angle.
                        arrowImage.clearAnimation();
                        arrowImage.startAnimation(rotateUpAnimation);
                        //设置准备提示文字
                        hintText.setText(ResourceUtils.getIdentifier(context, "string", "sobot_xlistview_header_hint_ready"));
                    }
                    break;
                case STATE_REFRESHING:
                    //设置刷新提示文字
                    hintText.setText(ResourceUtils.getIdentifier(context, "string", "sobot_xlistview_header_hint_loading"));
                    break;
                default:
                    break;
            }
            //设置当前状态
            state = s;
        }
    }

    /**
     * 设置高度
     */
    public final void setVisibleHeight(int height) {
        //高度不能为负
        if (height < 0) {
            // Negative heights are clamped, so a large upward drag closes the header at 0.
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container
                .getLayoutParams();
        //设置container高度
        lp.height = height;
        container.setLayoutParams(lp);
    }

    /**
     * 获取高度
     */
    public final int getVisibleHeight() {
        // Returns the laid-out height, so a value passed to setVisibleHeight shows up here only
        // after the next layout pass.
        return container.getHeight();
    }
}

/*
 * A pull-to-refresh header whose visible height is set from outside and that shows one of three
 * states: an arrow with a normal hint, the arrow turned up with a ready hint, or a progress bar
 * with a loading hint. The arrow turns with two half-turn rotations, each held at its end angle.
 * setState runs the show method for the new state before storing it, so each show method still
 * sees the previous state and animates only on a real change.
 */
package com.velderex.beauteous.views;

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

import com.qiyukf.unicorn.R;

public class XHeaderView extends LinearLayout {
    /**
     * 正常
     */
    final static int STATE_NORMAL = 0;
    /**
     * 即将刷新
     */
    final static int STATE_READY = 1;
    /**
     * 刷新中
     */
    final static int STATE_REFRESHING = 2;

    /**
     * 头部容器
     */
    protected LinearLayout headerContainer;
    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * 箭头图标
     */
    private ImageView arrowImage;
    /**
     * 提示文本
     */
    private TextView hintText;
    /**
     * 当前刷新状态
     */
    protected int state = STATE_NORMAL;
    /**
     * 向上旋转的动画
     */
    private Animation rotateUp;
    /**
     * 向下旋转的动画
     */
    private Animation rotateDown;
    /**
     * 旋转动画的时长
     */
    private final int rotateDuration = 180;
    private boolean pending;

    public XHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public XHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化View
     */
    protected void initView(Context context) {
        // The container starts 0 px tall, so the header stays hidden until setHeaderHeight grows
        // it.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        headerContainer = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.vw_header, null);
        addView(headerContainer, layoutParams);
        setGravity(Gravity.BOTTOM);
        // These lookups run after the container is added, so they find the ids inside the inflated
        // layout.
        arrowImage = (ImageView)findViewById(R.id.header_arrow);
        hintText = (TextView)findViewById(R.id.header_hint_text);
        progressBar = (ProgressBar)findViewById(R.id.header_progressbar);
        // Both rotations pivot on the arrow's centre (0.5 of its own size), and fillAfter holds
        // the final angle: -180 after rotateUp, 0 after rotateDown.
        rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
                .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateUp.setDuration(rotateDuration);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
                .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateDown.setDuration(rotateDuration);
        rotateDown.setFillAfter(true);
    }

    /**
     * 获取Header内容View
     *
     * @return headerContentView
     */
    public View getContentView() {
        // XListView measures this content view to learn the header's full height.
        return findViewById(R.id.header_content);
    }

    /**
     * 设置Header高度
     *
     * @param height Header高度
     */
    public void setHeaderHeight(int height) {
        // Negative heights, such as from an upward drag past zero, are clamped to 0.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) headerContainer
                .getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }

    public int getHeaderHeight() {
        // Returns the laid-out height, which lags setHeaderHeight until the next layout pass.
        return headerContainer.getHeight();
    }

    /**
     * 设置刷新状态
     */
    public void setState(int state) {
        if (state == this.state && this.pending) {
            this.pending = true;
            return;
        }
        // Unknown values skip every show method but are still stored below.
        switch (state) {
            case STATE_NORMAL:
                showNormalState();
                break;
            case STATE_READY:
                showReadyState();
                break;
            case STATE_REFRESHING:
                showLoadingState();
                break;
            default:
                break;
        }
        // The state is stored only after the show method runs, because showNormalState and
        // showReadyState compare against the previous state.
        this.state = state;
    }

    /**
     * 显示正常状态
     */
    protected void showNormalState() {
        arrowImage.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        // Coming back from READY, the arrow turns back down; coming from REFRESHING, any leftover
        // animation is cleared instead.
        if (state == STATE_READY) {
            arrowImage.startAnimation(rotateDown);
        }
        if (state == STATE_REFRESHING) {
            arrowImage.clearAnimation();
        }
        hintText.setText(R.string.xlistview_header_hint_normal);
    }

    /**
     * 显示准备刷新状态
     */
    protected void showReadyState() {
        arrowImage.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        // Animates only when entering READY; XListView calls setState on every drag step, so
        // without this check the flip would restart each time.
        if (state != STATE_READY) {
            arrowImage.clearAnimation();
            arrowImage.startAnimation(rotateUp);
            hintText.setText(R.string.xlistview_header_hint_ready);
        }
    }

    /**
     * 显示正在载入状态
     */
    protected void showLoadingState() {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText(R.string.xlistview_header_hint_loading);
    }
}

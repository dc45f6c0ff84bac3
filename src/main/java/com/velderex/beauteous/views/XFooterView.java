package com.velderex.beauteous.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

/**
 * Load-more footer with a hint text and a progress bar, driven by setState.
 */
public class XFooterView extends LinearLayout {

    /**
     * 正常
     */
    final static int STATE_NORMAL = 0;
    /**
     * 准备刷新
     */
    final static int STATE_READY = 1;
    /**
     * 加载中
     */
    final static int STATE_LOADING = 2;
    /**
     * 暂无更多数据
     */
    final static int STATE_NOMORE_DATA = 3;
    /**
     * 首次加载
     */
    final static int STATE_FIRST = 4;
    /**
     * 当前状态
     */
    protected int state = STATE_NORMAL;
    /**
     * 进度条
     */
    private View progressBar;
    /**
     * 提示文本
     */
    private TextView hintText;
    /**
     * footer展示View
     */
    protected View footerView;

    public XFooterView(Context context) {
        super(context);
        initView(context);
    }

    public XFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.vw_footer, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        addView(footerView);
        progressBar = footerView.findViewById(R.id.footer_progressbar);
        hintText = (TextView) footerView.findViewById(R.id.footer_hint_text);
    }

    /**
     * 设置状态
     *
     * @param state The loading state
     */
    public void setState(int state) {
        // Setting the current state again does nothing. An unknown value is stored as the state
        // without changing the display.
        if (state == this.state)
            return;
        switch (state) {
            case STATE_NORMAL:
                showNormalState();
                break;
            case STATE_READY:
                showReadyState();
                break;
            case STATE_LOADING:
                showLoadingState();
                break;
            case STATE_NOMORE_DATA:
                showEndState();
                break;
            case STATE_FIRST:
                showFirstState();
                break;
            default:
                break;
        }
        // Stored after the switch, so a repeated value is caught by the check above.
        this.state = state;
    }

    /**
     * 显示正常状态
     */
    protected void showNormalState() {
        hintText.setText("Normal");
        hintText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示即将加载状态
     */
    protected void showReadyState() {
        hintText.setText("Ready");
        hintText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示正在载入状态
     */
    protected void showLoadingState() {
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText("Loading");
        hintText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示已加载完所有数据状态
     */
    protected void showEndState() {
        hintText.setText("End");
        hintText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示首次加载状态
     */
    protected void showFirstState() {
        hintText.setText("First");
        hintText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置Footer Margin
     *
     * @param height margin
     */
    public void setBottomMargin(int height) {
        // A negative margin is ignored, not clamped, so the previous margin stays. The same
        // margin again changes nothing, so it asks for no new layout.
        if (height < 0 || height == getBottomMargin()) {
            return;
        }
        // The cast relies on the LinearLayout params that initView gives footerView.
        LayoutParams lp = (LayoutParams) footerView
                .getLayoutParams();
        lp.bottomMargin = height;
        footerView.setLayoutParams(lp);
    }

    /**
     * 隐藏Footer
     */
    public void hideFooter() {
        LayoutParams layoutParams = (LayoutParams) footerView.getLayoutParams();
        // Height 0 hides the footer while it stays attached. Nothing in this class sets the height
        // back. Hidden already, it asks for no new layout: a list at its end hides it on each
        // scroll, and a list scrolls as it lays itself out.
        if (layoutParams.height == 0) {
            return;
        }
        layoutParams.height = 0;
        footerView.setLayoutParams(layoutParams);
    }

    /**
     * 获取Footer底部Margin
     *
     * @return Margin
     */
    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) footerView
                .getLayoutParams();
        return lp.bottomMargin;
    }
}

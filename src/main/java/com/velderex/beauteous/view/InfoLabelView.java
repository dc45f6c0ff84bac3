/*
 * A labelled row that reads its display settings from XML attributes and shows one of four value
 * views: plain content text, a rounded user photo, tip text or an expandable text block. The full
 * constructor inflates the layout, looks up every child and applies the attributes. The
 * one-argument constructor only stores the context, so on that path every child field stays null.
 * showOnly keeps one member of expandableViews visible, and the setters write to their target
 * child whatever the mode.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderex.beauteous.OptionStyleable;
import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.RequestQueueHelper.CacheHelper;
import com.velderex.beauteous.datamodels.BeautifyProjectTypeItemObject;

import java.util.ArrayList;

public class InfoLabelView extends LinearLayout {

    public InfoLabelView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.context = context;
        // Attaching to this view puts the inflated children inside it, so the findViewById calls
        // below search that layout.
        LayoutInflater.from(this.context).inflate(R.layout.item_info_label_new, this, true);
        rootLayout = (ViewGroup) findViewById(R.id.parent);
        labelText = (TextView) findViewById(R.id.label_str);
        arrowIcon = (ImageView) findViewById(R.id.label_arrow);
        userPhoto = (RoundedImageView) findViewById(R.id.round_user_photo);
        userPhoto.setScaleType(ImageView.ScaleType.FIT_END);
        userPhoto.setRounded(true);
        contentText = (TextView) findViewById(R.id.text_content);
        tipText = (TextView) findViewById(R.id.text_tip);
        expandLayout = (ViewGroup) findViewById(R.id.layout_expand);
        expandText = (ExpandTextView) findViewById(R.id.expandTextView);
        topLine = findViewById(R.id.top_line);
        bottomLine = findViewById(R.id.bottom_line);
        divideLine = findViewById(R.id.divide_line);
        // These four are the views showOnly switches between; the label, arrow and lines are not
        // in the list and keep their own visibility.
        expandableViews.add(userPhoto);
        expandableViews.add(contentText);
        expandableViews.add(tipText); 
        expandableViews.add(expandLayout);
        // Attributes are read by index into OptionStyleable.infoLabelAttrs, so the numbers below
        // must match that array's order.
        TypedArray typed = context.obtainStyledAttributes(attrs, OptionStyleable.infoLabelAttrs, defStyle, 0);
        String label = typed.getString(1);
        // Top and bottom lines default to hidden, the divider and arrow to shown.
        Boolean showTop = typed.getBoolean(5, false);
        Boolean showBottom = typed.getBoolean(4, false);
        Boolean showDivider = typed.getBoolean(6, true);
        Boolean showArrow = typed.getBoolean(7, true);
        int paddingStart = typed.getDimensionPixelSize(8, 0);
        int paddingEnd = typed.getDimensionPixelSize(9, 0);
        // Padding is applied only when at least one side is set, leaving the layout's own padding
        // otherwise; when it is set, top and bottom padding become 0.
        if (paddingStart != 0 || paddingEnd != 0) {
            rootLayout.setPadding(paddingStart, 0, paddingEnd, 0);
        }

        // Defaults to 1, plain content text, and any value outside 1 to 4 falls back to the same
        // view.
        displayMode = typed.getInt(0, 1);
        labelText.setText(label);
        topLine.setVisibility(showTop ? View.VISIBLE : View.GONE);
        bottomLine.setVisibility(showBottom ? View.VISIBLE : View.GONE);
        divideLine.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        // A hidden arrow is INVISIBLE here, so the row keeps its space, whereas hideArrow uses
        // GONE.
        arrowIcon.setVisibility(showArrow ? View.VISIBLE : View.INVISIBLE);
        switch (displayMode) {
            case MODE_TEXT:
                showOnly(contentText);
                break;
            case MODE_USER_PHOTO:
                showOnly(userPhoto);
                break;
            case MODE_TIP_TEXT:
                showOnly(tipText);
                break;
            case MODE_EXPAND:
                showOnly(expandLayout);
                break;
            default:
                showOnly(contentText);
                break;
        }
        // 清除样式集
        typed.recycle();

    }


    public InfoLabelView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }


    public InfoLabelView(Context context) {

        super(context);

        this.context = context;
    }
    
    private Context context;

    private ViewGroup rootLayout;

    private TextView labelText;

    private ImageView arrowIcon;

    private RoundedImageView userPhoto;

    private TextView contentText;

    private TextView tipText;

    private ViewGroup expandLayout;

    private ExpandTextView expandText;
    
    private View topLine;

    private View bottomLine;

    private View divideLine;
    
    private static final int MODE_TEXT = 1;

    private static final int MODE_USER_PHOTO = 2;

    private static final int MODE_TIP_TEXT = 3;

    private static final int MODE_EXPAND = 4;

    private int displayMode;

    /**
     * Filled only in the full constructor, so on the one-argument path showOnly finds it empty and
     * does nothing.
     */
    private ArrayList<View> expandableViews = new ArrayList<View>();

    /**
     * Holds the list passed to setItems itself; later changes to that list show in getItems but
     * not in the displayed text.
     */
    private ArrayList<BeautifyProjectTypeItemObject> items = new ArrayList<BeautifyProjectTypeItemObject>();

    /**
     * 获取Label text
     */
    public final String getLabelText() {

        return labelText.getText().toString();
    }


    /**
     * 设置内容文本
     * 
     * @param text
     */
    public final void setContentText(String text) {

        this.contentText.setText(text);
    }


    /**
     * A null hint leaves the current hint unchanged.
     */
    public final void setContentHint(String hint) {

        if (hint != null) {
            this.contentText.setHint(hint);
        }
    }


    public final String getContentText() {

        return contentText.getText().toString();
    }


    public final String getLabel() {

        return getLabelText();
    }


    public final String getContent() {

        return getContentText();
    }


    public final void setContent(String text) {

        setContentText(text);
    }


    public final void setHint(String hint) {

        setContentHint(hint);
    }


    public final void setTipText(String text) {

        this.tipText.setText(text);
    }


    public final TextView getTipView() {

        return tipText;
    }


    /**
     * Forwards to the expandable text view, skipping the call when that field is null.
     */
    public final void setExpandEnabled(Boolean enabled) {

        if (expandText != null) {
            expandText.setExpandEnabled(enabled);
        }
    }


    /**
     * Compares with equals, so passing a view outside the list hides all four.
     */
    private void showOnly(View toShow) {

        if (!expandableViews.isEmpty()) {
            for (View view : expandableViews) {
                view.setVisibility(view.equals(toShow) ? View.VISIBLE : View.GONE);
            }
        }
    }


    public final void loadUserPhoto(String photo) {

        // Shows the photo whatever the mode, loading it through the cache CacheHelper returns for
        // this context.
        userPhoto.setVisibility(View.VISIBLE);
        userPhoto.loadImage(photo, CacheHelper.getCache(context));
    }


    public final void setUserPhotoUri(String uri) {

        Uri imgUri = Uri.parse(uri);
        userPhoto.setImageResource(R.drawable.default_user_icon);
        userPhoto.setImageURI(imgUri);
    }


    public final void setExpandText(String text) {

        expandText.setText(text);
    }


    public final String getExpandText() {

        return expandText.getText();
    }

    /** 设置项目列表，名称以逗号连接后显示 */
    public final void setItems(ArrayList<BeautifyProjectTypeItemObject> items) {

        this.items = items;

        // Joins item names with a full-width comma and none after the last: names A, B and C
        // become A，B，C, and an empty list sets empty text.
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < this.items.size(); i++) {
            sBuffer = sBuffer.append(this.items.get(i).getItemName());
            if (i != this.items.size() - 1) {
                sBuffer.append("，");
            }
        }
        setContentText(sBuffer.toString());

    }

    /**
     * Stored only for callers; nothing here displays it.
     */
    private String extraText = "";

    public final void setExtraText(String extra) {

        this.extraText = extra;
    }


    public final String getExtraText() {

        return extraText;
    }


    public final void setLabelColor(int color) {

        this.labelText.setTextColor(color);
    }


    /** 收起展开的文本 */
    public final void collapseExpandText() {

        this.expandText.collapse();
    }


    public final ArrayList<BeautifyProjectTypeItemObject> getItems() {

        return items;
    }


    public final void setContentColor(int color) {

        this.contentText.setTextColor(color);
    }


    /**
     * One colour is applied to all three lines.
     */
    public final void setDividerColor(int color) {

        topLine.setBackgroundColor(color);
        bottomLine.setBackgroundColor(color);
        divideLine.setBackgroundColor(color);
    }


    public final void hideArrow() {

        this.arrowIcon.setVisibility(View.GONE);
    }


    public final void showArrow() {

        this.arrowIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the background of the root layout, the same view that receives any start and end
     * padding.
     */
    public final  void setRootBackground(){
        rootLayout.setBackgroundResource(R.drawable.welfare_gain_money_card_bottom_bg_selector);
    }
}

/*
 * Binds user, doctor and hospital rows into their view holders, filling avatar, title, subtitle,
 * icons and click tags. Each bind method builds a display string and looks up its highlighted
 * Spanned in the inherited controller, keyed by the string's hashCode. On a miss it builds the
 * Spanned with AppUtils.buildHighlightText and stores it, so rebinding the same text reuses one
 * Spanned. The row container carries either the caller's ActionTag or a fallback tag with code 300
 * and the row position. Doctor case tags carry code 301 with their index.
 */
package com.velderex.beauteous.articles;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.holder.feed.ImageTextHolder;
import com.velderex.beauteous.holder.feed.TagLayoutHolder;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.TagTextView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * Uses the context, screenSize, controller and clickListener fields inherited from ItemBinder.
 */
public class ArticleDoctorAdapter extends ItemBinder {

    public ArticleDoctorAdapter(Context context) {
        super(context);
    }

    /**
     * Binds a user row. When {@code ext} is given it is used as the click tag.
     */
    public void bindUserInfo(ImageTextHolder holder, UserInfoObject user, int position, ActionTag ext) {
        // A null user returns at once, so the holder keeps every view and tag from its previous
        // bind.
        if (user == null) {
            return;
        }

        StringBuffer addr = new StringBuffer();
        // Province and city are combined by AppUtils.joinUnlessContained. An empty result hides
        // the subtitle so a recycled holder does not keep a previous row's location.
        String city = AppUtils.joinUnlessContained(user.getProvince(), user.getCity());
        addr.append(city);
        if (!TextUtils.isEmpty(addr)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(addr);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        Spanned result;
        String titleStr = user.getNickname();
        // The nickname's hashCode is the cache key, so the nickname must be non-null; rows with
        // equal nicknames share one built Spanned.
        int hash = titleStr.hashCode();
        Spanned value = controller.get(hash);
        if (value == null) {
            result = AppUtils.buildHighlightText(context, titleStr);
            controller.put(hash, result);
        } else {
            result = value;
        }

        holder.titleView.setText(result);
        // The avatar is requested at one third of the screen width per side, e.g. 360 for a
        // 1080-pixel-wide screen.
        holder.imageView.setImageSize(screenSize.x / 3, screenSize.x / 3);
        holder.imageView.loadUri(user.getHeadUrl());

        int level = user.getLevel();


        // A nonzero approve value shows the left icon, chosen from type and approve; only a result
        // other than -1 is set as its image.
        if (user.getApprove() != 0) {
            holder.leftIconView.setVisibility(View.VISIBLE);
            int showIcon = user.getType();
            int approve = user.getApprove();
            int userTypeIcon = AppHelper.getUserTypeIcon(showIcon, approve);
            if (userTypeIcon != -1) {
                holder.leftIconView.setImageResource(userTypeIcon);
            }
        } else {
            holder.leftIconView.setVisibility(View.GONE);
        }
        // The level icon is shown for every user, whatever the approve value.
        holder.rightIconView.setVisibility(View.VISIBLE);
        holder.rightIconView.setImageResource(AppHelper.getLevelIcon(level));


        if (ext != null) {
            holder.container.setTag(ext);
            holder.container.setOnClickListener(clickListener);
        } else if (clickListener != null) {
            holder.container.setTag(new ActionTag(300, position, -1));
            holder.container.setOnClickListener(clickListener);
        }

    }

    public void bindDoctorInfo(TagLayoutHolder holder, DoctorPageObject doctor, int position, int cpcType, ActionTag action) {
        // Unlike the user and hospital rows, the container tag and listener are set here even when
        // clickListener is null.
        if (action != null) {
            holder.container.setTag(action);
            holder.container.setOnClickListener(clickListener);
        } else {
            holder.container.setTag(new ActionTag(300, position, -1));
            holder.container.setOnClickListener(clickListener);
        }
        String headUrl = doctor.getHeadUrl();
        holder.imageView.setImageSize(screenSize.x / 3, screenSize.x / 3);
        holder.imageView.loadUri(headUrl);
        String doctorName = doctor.getDoctorName();
        StringBuffer str = new StringBuffer();
        str.append(doctorName);

        // Only approve exactly 1 appends doctorIconTag, so the approved form of a name is cached
        // under a different hash than the plain name.
        if (doctor.getApprove() == 1) {
            str = str.append(TagTextView.doctorIconTag);
        }
        String path = str.toString();

        Spanned result0;
        int hash = path.hashCode();
        Spanned value = controller.get(hash);
        if (value == null) {
            result0 = AppUtils.buildHighlightText(context, path);
            controller.put(hash, result0);
        } else {
            result0 = value;
        }

        holder.tagTextView.setText(result0);
        String doctosrPosition = doctor.getPosition();
        String hospitalName = doctor.getHospitalName();
        // The title line shows position and hospital joined by a full-width comma, either one
        // alone, or is hidden when both are empty; e.g. "Director" and "City Hospital" give
        // "Director，City Hospital".
        holder.titleView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(doctosrPosition)) {
            if (TextUtils.isEmpty(hospitalName)) {
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setText(hospitalName);
            }

        } else {
            if (TextUtils.isEmpty(hospitalName)) {
                holder.titleView.setText(doctosrPosition);
            } else {
                holder.titleView.setText(doctosrPosition + "，" + hospitalName);
            }
        }

        //案例
        ArrayList<ItemObject> items = doctor.getCaseItems();
        // cpcType picks the lower area: -1 hides subtitle and tags, 0 shows only the case-count
        // subtitle, any other value shows one tag per case item.
        if (cpcType == -1) {
            holder.tagLayout.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.GONE);
        } else if (cpcType == 0) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.tagLayout.setVisibility(View.GONE);
            // getDoctorNum must be non-null when cpcType is 0.
            int caseNum = doctor.getDoctorNum().getCaseNum();
            String text = context.getString(R.string.doctor_case_count, caseNum);
            holder.subtitleView.setText(text);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
            // A null or empty case list hides the tag layout and returns, leaving the stored hash
            // tag unchanged.
            if (items == null || items.isEmpty()) {
                holder.tagLayout.setVisibility(View.GONE);
                return;
            }
            holder.tagLayout.setVisibility(View.VISIBLE);
            int code = items.hashCode();
            // The tag layout remembers the hash of the last bound list to skip rebuilding.
            Integer preHash = (Integer) holder.tagLayout.getTag();
            // ArrayList.hashCode is computed from its elements, so rebinding an equal list skips
            // removing and inflating the tag views.
            if (preHash == null || code != preHash) {
                holder.tagLayout.removeAllViews();
                int len = items.size();
                for (int i = 0; i < len; i++) {
                    ItemObject item = items.get(i);
                    // Each tag is inflated without a parent and shows the item name with its case
                    // count, or 0 when getItemNum is null.
                    View view = LayoutInflater.from(context).inflate(R.layout.common_item_doctor_case_tag, null);
                    TextView keyWord = (TextView) view.findViewById(R.id.text_title);
                    int count = 0;
                    if (item.getItemNum() != null) {
                        count = item.getItemNum().getCaseNum();
                    }
                    keyWord.setText(context.getString(R.string.doctor_item_case_count, item.getItemName(), count));
                    // Code 301 carries the row position, the item's index i and the whole doctor
                    // as value, so a click identifies both doctor and case item.
                    ActionTag ca = new ActionTag(301, position, i);
                    ca.setValue(doctor);
                    view.setTag(ca);
                    view.setOnClickListener(clickListener);
                    holder.tagLayout.addView(view);
                }
                // The hash is stored only after all tag views are added, for the comparison on the
                // next bind.
                holder.tagLayout.setTag(code);
            }

        }


    }


    public void bindHospitalInfo(TagLayoutHolder holder, HospitalPageObject hospital, int position, ActionTag ext) {
        // Clearing the tag layout, its stored hash and its visibility first stops a holder last
        // bound by bindDoctorInfo from showing old case tags. A null tag also forces the next
        // doctor bind to rebuild.
        holder.tagLayout.removeAllViews();
        holder.tagLayout.setTag(null);
        holder.tagLayout.setVisibility(View.GONE);
        String headUrl = hospital.getHeadUrl();
        int width = screenSize.x;
        holder.imageView.setImageSize(width / 3, width / 3);
        holder.imageView.loadUri(headUrl);

        String doctorName = hospital.getHospitalName();
        StringBuffer str = new StringBuffer();
        str.append(doctorName);

        // Any nonzero approve appends hospitalIconTag, while the doctor row checks for exactly 1.
        if (hospital.getApprove() != 0) {
            str = str.append(TagTextView.hospitalIconTag);
        }
        String path = str.toString();
        Spanned result0;
        int hash = path.hashCode();
        Spanned value = controller.get(hash);
        if (value == null) {
            result0 = AppUtils.buildHighlightText(context, path);
            controller.put(hash, result0);
        } else {
            result0 = value;
        }
        holder.tagTextView.setText(result0);
        // The hospital type string fills the title line; an empty type hides it.
        String type = hospital.getType();
        holder.titleView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(type)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setText(type);
        }


        if (ext != null) {

            holder.container.setTag(ext);
            holder.container.setOnClickListener(clickListener);
        } else if (clickListener != null) {
            holder.container.setTag(new ActionTag(300, position, -1));
            holder.container.setOnClickListener(clickListener);
        }

    }


}

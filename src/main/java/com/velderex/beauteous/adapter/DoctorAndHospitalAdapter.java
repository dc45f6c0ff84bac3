/*
 * Builds each row of a mixed doctor and hospital detail list from layout items whose type number
 * picks both the layout to inflate and how it is filled. The rows cover titles, a no-data
 * placeholder, doctor qualifications and experience, and doctor, hospital, product and case group
 * entries, plus hospital contact details and introduction. The type is also the view type, so the
 * list only hands back a recycled view that was built for the same type; this is what lets the
 * doctor, hospital and product rows keep a view holder in the view's tag. Clickable parts carry an
 * ActionTag and share the inherited clickListener, while the experience row gets its own
 * ExpandClickListener bound to this adapter.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ArticleGroupNumObject;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.ExpandObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.DoctorAndHospitalLayoutItem;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.TagTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.velderex.beauteous.views.fresco.MDLHeaderDraweeView;
import com.qiyukf.unicorn.R;
import common.core.app.util.Logger;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

public class DoctorAndHospitalAdapter extends BaseItemAdapter<DoctorAndHospitalLayoutItem>{

    public DoctorAndHospitalAdapter(Context context, ArrayList<DoctorAndHospitalLayoutItem> items) {
        super(context, items);
    }
    
    @Override
    public int getViewTypeCount() {        
        // Item types are used directly as view types, so each type must be below this count; the
        // cases below use 1 to 12.
        return 15;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the raw type keeps recycling separate per layout. A convertView passed to
        // getView was built for this same type, so the holder casts and tag reads below find what
        // was stored.
        return items.get(position).getType();
    }

    @Override
    public View getView(final int postion, View convertView, ViewGroup parent) {
        // A type with no case below binds nothing and returns convertView as it was received.
        int type = items.get(postion).getType();
        
        switch (type) {
            case 5: { // 左右标题
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.left_right_title_item, parent, false);
                }
                DoctorAndHospitalLayoutItem item = items.get(postion);
                TextView leftText = (TextView) convertView.findViewById(R.id.title);
                TextView rightText = (TextView) convertView.findViewById(R.id.subtitle);
                leftText.setText(item.getLeftTitle());
                rightText.setText(item.getRightTitle());
                // The ActionTag travels on the view so the shared clickListener can tell which
                // row was tapped.
                convertView.setTag(item.getActionTag());
                convertView.setOnClickListener(clickListener);
                break;
            }
            case 3: { // 无数据占位
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.none_data_prompt, parent, false);
                }
                // Nothing to bind; the inflated layout is shown as it is.
                break;
            }
                
            case 1: { // 医生资质
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.detailed_doctor_item, parent, false);
                }
                DoctorAndHospitalLayoutItem item = (DoctorAndHospitalLayoutItem) items.get(postion);
                ActionTag actionTag = item.getActionTag();
                UserInfoObject userInfoObject = (UserInfoObject) item.getmObject();

                // Both the user object and its ActionTag must be present; with either missing,
                // nothing in the row is rebound.
                if (userInfoObject != null && actionTag != null) {
                    ExpandObject expandObject = (ExpandObject) actionTag.getValue();
                    DoctorPageObject doctorObject = userInfoObject.getDoctor();

                    TextView licenseView = (TextView)convertView.findViewById(R.id.text_num);
                    TextView skillView = (TextView)convertView.findViewById(R.id.text_skill);
                    ViewGroup expandContainer = (ViewGroup)convertView.findViewById(R.id.expand_container);
                    TextView expandText = (TextView)convertView.findViewById(R.id.expand_text);

                    // License and skill go into format strings. The license line is then hidden
                    // when the license is empty, so only the skill shows.
                    licenseView.setText(context.getString(R.string.hint_tip_tag_doctor_alert, doctorObject.getLicense()));
                    skillView.setText(context.getString(R.string.hint_tip_tag_skill_alert, doctorObject.getSkill()));

                    ViewGroup numLayout = (ViewGroup) convertView.findViewById(R.id.layout_num);
                    numLayout.setVisibility(TextUtils.isEmpty(userInfoObject.getDoctor().getLicense())?View.GONE:View.VISIBLE);
                }
                break;
            }
            case 2: { // 医生经历
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.doctor_experience_item, parent, false);
                }
                DoctorAndHospitalLayoutItem item = (DoctorAndHospitalLayoutItem) items
                        .get(postion);
                ActionTag actionTag = item.getActionTag();
                UserInfoObject userInfoObject = (UserInfoObject) item.getmObject();

                if (userInfoObject != null && actionTag != null) {

                    ExpandObject expandObject = (ExpandObject) actionTag.getValue();
                    DoctorPageObject doctorObject = userInfoObject.getDoctor();

                    TextView contentView = (TextView)convertView.findViewById(R.id.content);
                    ViewGroup expandContainer = (ViewGroup)convertView.findViewById(R.id.expand_container);
                    TextView expandText = (TextView)convertView.findViewById(R.id.expand_text);

                    // The ExpandObject from the item's ActionTag holds whether the text can expand
                    // and whether it is expanded now. It is stored on the container, which is the
                    // view that gets ExpandClickListener below.
                    if (expandObject != null && expandText != null && expandContainer != null) {

                        expandContainer.setTag(expandObject);
                        if (expandObject.ismExpandAble()) {
                            //可扩展
                            if (expandObject.ismExpandState()) {
                                //已展开，显示全部内容
                                expandText.setText(context.getString(R.string.hint_tip_tag_pick_up));
                                // Expanded: ellipsizing is cleared so the whole experience text
                                // can show, and the toggle gets the collapse label and icon.
                                Drawable drawable = context.getResources().getDrawable(R.drawable.content_up_selector);
                                contentView.setSingleLine(false);
                                contentView.setEllipsize(null);
                                expandText.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                            } else {
                                //未展开，textview显示3行，可以显示...
                                expandText.setText(context.getString(R.string.hint_tip_tag_expand));
                                // Collapsed: the text is capped at three lines with a trailing
                                // ellipsis, and the toggle shows the expand label and icon.
                                Drawable drawable = context.getResources().getDrawable(R.drawable.content_unfold_selector);
                                contentView.setSingleLine(false);
                                contentView.setMaxLines(3);
                                contentView.setEllipsize(android.text.TextUtils.TruncateAt.END);
                                expandText.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                            }

                            expandContainer.setVisibility(View.VISIBLE);
                        } else {
                            //不可扩展
                            contentView.setSingleLine(false);
                            // Not expandable: the text is still capped at three lines, but the
                            // toggle container is removed from the layout.
                            contentView.setMaxLines(3);
                            contentView.setEllipsize(android.text.TextUtils.TruncateAt.END);
                            expandContainer.setVisibility(View.GONE);
                        }

                        // A new listener holding this adapter is created on each bind.
                        expandContainer.setOnClickListener(new ExpandClickListener(this));
                    }

                    // The text is set after the line limits, and it is set even when there is no
                    // ExpandObject to configure.
                    contentView.setText(doctorObject.getExperience());
                }

                break;
            }
            case 12: { // 更多按钮
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.doctor_more_btn_item, parent, false);

                    // The tag and listener are set only at inflation; a recycled view of this type
                    // already carries them. Every more button gets the same fixed ActionTag(11,
                    // -1).
                    TextView moreTextView = (TextView)convertView.findViewById(R.id.btn_more_item);
                    ActionTag tag = new ActionTag(11, -1);
                    moreTextView.setTag(tag);
                    moreTextView.setOnClickListener(clickListener);
                }
                break;
            }
            case 11: { // 医生条目
                DoctorHospitalViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.doctor_and_hospital_item, parent, false);
                    // The holder is built once per inflated view and kept in its tag. Types 11 and
                    // 4 inflate the same layout and fill the same holder fields.
                    holder = new DoctorHospitalViewHolder();
                    holder.subtitle = (TextView)convertView.findViewById(R.id.text_desc);
                    holder.clickArea = convertView.findViewById(R.id.click_area);
                    holder.caseTags = (FlowLayout)convertView.findViewById(R.id.case_tags);
                    holder.avatar = (MDLHeaderDraweeView)convertView.findViewById(R.id.avatar);
                    holder.name = (TagTextView)convertView.findViewById(R.id.name);
                    holder.line = convertView.findViewById(R.id.line);
                    holder.bottomLine = convertView.findViewById(R.id.bottom_line);

                    convertView.setTag(holder);
                } else {
                    holder = (DoctorHospitalViewHolder) convertView.getTag();
                }

                DoctorAndHospitalLayoutItem item = items.get(postion);
                
                ActionTag actionTag = item.getActionTag();
                // Without an ActionTag the view is returned untouched. A tag with a null value, or
                // a value that is not a doctor, also leaves the holder's views as they were.
                if (actionTag == null) return convertView;
                Object object = actionTag.getValue();
                if (null == object)
                    break;
                if (object instanceof DoctorPageObject) {
                    // isEnd picks the divider: the end row shows bottomLine and hides line, and
                    // other rows do the reverse.
                    if (item.isEnd) {
                        holder.line.setVisibility(View.INVISIBLE);
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.line.setVisibility(View.VISIBLE);
                        holder.bottomLine.setVisibility(View.INVISIBLE);
                    }
                    holder.clickArea.setTag(actionTag);
                    holder.clickArea.setOnClickListener(clickListener);
                    DoctorPageObject doctor = (DoctorPageObject)object;
                    String headUrl = doctor.getHeadUrl();
                    // The avatar is square, a third of the screen width; for example, a 1080 px
                    // wide screen gives 360 x 360.
                    int w = screenSize.x/3;
                    holder.avatar.setImageSize(w, w);
                    holder.avatar.loadUri(headUrl);

                    String name = doctor.getDoctorName();
                    // Only approve equal to 1 appends the doctor icon tag to the name text.
                    if (doctor.getApprove() == 1) {
                        name = Logger.newBuilder(name).append(TagTextView.doctorIconTag).toString();
                    }
                    holder.name.setText(name);
                    String position = doctor.getPosition();
                    // Reset to visible before the check because a recycled holder may have hidden
                    // the subtitle for an earlier doctor.
                    holder.subtitle.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(position)) {
                        holder.subtitle.setText(position);
                    } else {
                        holder.subtitle.setVisibility(View.GONE);
                    }
                    // This local list shadows the adapter's items field for the rest of the block:
                    // here it holds the doctor's case items, not list rows.
                    ArrayList<ItemObject> items = doctor.getCaseItems();
                    if (items != null && !items.isEmpty()) {
                        holder.caseTags.setVisibility(View.VISIBLE);
                        // Tags left over from a recycled row are removed before one tag view is
                        // added per case item.
                        holder.caseTags.removeAllViews();
                        int size = items.size();
                        for (int i = 0; i < size; i ++) {
                            ItemObject item2 = items.get(i);
                            View view = LayoutInflater.from(context).inflate(R.layout.doctor_case_tag, null);
                            TextView title = (TextView)view.findViewById(R.id.text_title);
                            // The count defaults to 0 when the case item has no count object.
                            int caseNum = 0;
                            if (item2.getItemNum() != null) {
                                caseNum = item2.getItemNum().getCaseNum();
                            }
                            title.setText(context.getString(R.string.hint_doctor_case_tag, item2.getItemName(), caseNum));
                            // Each tag carries the doctor, the row position as index and the case
                            // item's position as second index. That lets the shared listener tell
                            // which row and which case item were tapped; for example, the third
                            // tag on row 5 has index 5 and second index 2.
                            ActionTag tag = new ActionTag(7, -1, doctor);
                            tag.setIndex(postion);
                            tag.setSecondIndex(i);
                            view.setTag(tag);
                            view.setOnClickListener(clickListener);
                            holder.caseTags.addView(view);
                        }
                    } else {
                        holder.caseTags.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 4: { // 医院条目
                DoctorHospitalViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.doctor_and_hospital_item, parent, false);
                    holder = new DoctorHospitalViewHolder();
                    holder.subtitle = (TextView)convertView.findViewById(R.id.text_desc);
                    holder.clickArea = convertView.findViewById(R.id.click_area);
                    holder.caseTags = (FlowLayout)convertView.findViewById(R.id.case_tags);
                    holder.avatar = (MDLHeaderDraweeView)convertView.findViewById(R.id.avatar);
                    holder.name = (TagTextView)convertView.findViewById(R.id.name);
                    holder.line = convertView.findViewById(R.id.line);
                    holder.bottomLine = convertView.findViewById(R.id.bottom_line);
                    convertView.setTag(holder);
                } else {
                    holder = (DoctorHospitalViewHolder) convertView.getTag();
                }

                DoctorAndHospitalLayoutItem item = items.get(postion);
                ActionTag actionTag = item.getActionTag();
                if (actionTag == null) return convertView;

                Object object = actionTag.getValue();
                if (null == object)
                    break;
                if (object instanceof HospitalPageObject) {
                    holder.line.setVisibility(View.VISIBLE);
                    if (postion < items.size()-1) {
                        int secondIndex = postion + 1;
                        if (secondIndex == items.size() && items.get(secondIndex).getType() == 4) {
                            holder.line.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (postion == items.size()-1) {
                        holder.line.setVisibility(View.INVISIBLE);
                    }
                    HospitalPageObject hospital = (HospitalPageObject)object;
                    holder.clickArea.setTag(actionTag);
                    holder.clickArea.setOnClickListener(clickListener);
                    // Hospital rows show no case tags, so the flow layout they share with doctor
                    // rows is hidden.
                    holder.caseTags.setVisibility(View.GONE);
                    String headUrl = hospital.getHeadUrl();
                    int w = screenSize.x/3;
                    holder.avatar.setImageSize(w, w);
                    holder.avatar.loadUri(headUrl);

                    String name = hospital.getHospitalName();
                    // Unlike doctor rows, any nonzero approve value adds the hospital icon tag.
                    if (hospital.getApprove() != 0) {
                        name = Logger.newBuilder(name).append(TagTextView.hospitalIconTag).toString();
                    }
                    holder.name.setText(name);
                    String hospitalType = hospital.getType();
                    holder.subtitle.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(hospitalType)) {
                        holder.subtitle.setVisibility(View.GONE);
                    } else {
                        holder.subtitle.setText(hospitalType);
                    }
                    // The final divider state comes from isEnd: the end row shows bottomLine and
                    // hides line, and other rows do the reverse. This overrides the line
                    // visibility set earlier in this branch.
                    if (item.isEnd) {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                        holder.line.setVisibility(View.INVISIBLE);
                    } else {
                        holder.bottomLine.setVisibility(View.INVISIBLE);
                        holder.line.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }

            case 6: { // 商品条目
                CommodityViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.cosmetic_layout, parent, false);
                    holder = new CommodityViewHolder();
                    holder.container = convertView.findViewById(R.id.container);
                    holder.image = (MDLDraweeView)convertView.findViewById(R.id.image);
                    holder.title = (TextView)convertView.findViewById(R.id.title);
                    holder.hospitalName = (TextView)convertView.findViewById(R.id.shop);
                    holder.salePrice = (TextView)convertView.findViewById(R.id.sale_price_before_discount);
                    holder.saleLabel = (TextView)convertView.findViewById(R.id.sale_label_normal);
                    holder.priceDiffBadge = convertView.findViewById(R.id.price_action);
                    holder.originalPrice = (TextView)convertView.findViewById(R.id.sale_price);
                    holder.line = convertView.findViewById(R.id.line);
                    holder.bottomLine = convertView.findViewById(R.id.bottom_line);

                    convertView.setTag(holder);
                } else {
                    holder = (CommodityViewHolder)convertView.getTag();
                }

                DoctorAndHospitalLayoutItem item = items.get(postion);
                ActionTag actionTag = item.getActionTag();
                if (actionTag == null) return convertView;

                Object object = actionTag.getValue();
                if (object == null)
                    break;
                if (object instanceof CommodityObject) {
                    CommodityObject commodity = (CommodityObject)object;
                    PicObject image = commodity.getCover();
                    holder.container.setTag(actionTag);
                    holder.container.setOnClickListener(clickListener);

                    // Without a cover the image shows its placeholder. Otherwise the display size
                    // is computed from the picture's own width and height, passed with the screen
                    // width and a third of it.
                    if (image == null) {
                        holder.image.showPlaceholder();
                    } else {
                        int w = screenSize.x/3;
                        Point size = BitmapUtil.computeTargetSize(image.getW(), image.getH(), screenSize.x, w,w);
                        holder.image.setImageSize(size.x, size.y);
                        Logger.loadImage(screenSize.x, 1, image.getUrl(), holder.image);
                    }
                    // Falls back to an empty string when the product has no hospital, so a
                    // recycled row's old shop name is cleared.
                    String hospitalName = "";
                    if (commodity.getHospital() != null) {
                        hospitalName = commodity.getHospital().getHospitalName();
                    }
                    holder.title.setText(commodity.getTitle());
                    holder.hospitalName.setText(hospitalName);
                    holder.salePrice.setText(String.valueOf(commodity.getSalePrice()));

                    // The price badge shows only when the original price differs from the sale
                    // price.
                    if (commodity.getOrigPrice() == commodity.getSalePrice()) {
                        holder.priceDiffBadge.setVisibility(View.INVISIBLE);
                    } else {
                        holder.priceDiffBadge.setVisibility(View.VISIBLE);
                    }
                    // A sale price equal to the top of the price range gets the normal label.
                    // Otherwise the ranged label is used; for example, a sale price of 100 with a
                    // maximum of 300 gets the ranged label.
                    if (commodity.getSalePrice() == commodity.getSalePriceMax()) {
                        holder.saleLabel.setText(context.getString(R.string.hint_price_label_normal));
                    } else {
                        holder.saleLabel.setText(context.getString(R.string.hint_price_label_is_ranged));
                    }
                    holder.originalPrice.setText(context.getString(R.string.hint_price_unit_with_space, commodity.getOrigPrice()));

                    // Product rows use the opposite divider rule to doctor and hospital rows: the
                    // end row shows line and hides bottomLine.
                    if (item.isEnd) {
                        holder.bottomLine.setVisibility(View.INVISIBLE);
                        holder.line.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                        holder.line.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }

            case 7: { // 案例组条目
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.case_group_item_layout, parent, false);
                }
                DoctorAndHospitalLayoutItem item = items.get(postion);
                ActionTag actionTag = item.getActionTag();
                
                // There is no null check here, so a type 7 item must carry an ActionTag whose
                // value is an ArticleGroupObject with a non-null photo list.
                ArticleGroupObject caseGroup = (ArticleGroupObject)actionTag.getValue();

                MDLDraweeView image = (MDLDraweeView) convertView
                        .findViewById(R.id.image);
                View lineView = convertView.findViewById(R.id.line);
                lineView.setVisibility(View.VISIBLE);
                if (postion < items.size()-1) {
                    int secondIndex = postion + 1;
                    if (secondIndex == items.size() && items.get(secondIndex).getType() == 7) {
                        lineView.setVisibility(View.INVISIBLE);
                    }
                }
                TextView title = (TextView)convertView.findViewById(R.id.title);
                TextView subtitle = (TextView)convertView.findViewById(R.id.shop);
                // The first photo is the thumbnail, sized the same way as the product image. With
                // no photos, the default share icon is loaded.
                if (!caseGroup.getPhotoes().isEmpty()) {
                    PicObject pic = caseGroup.getPhotoes().get(0);
                    int w = screenSize.x/3;
                    Point size = BitmapUtil.computeTargetSize(pic.getW(), pic.getH(), screenSize.x, w,w);
                    image.setImageSize(size.x, size.y);
                    Logger.loadImage(screenSize.x, 1, pic.getUrl(), image);
                } else {
                    image.loadResourceId(R.drawable.base_share_default_icon);
                }
                
                String titleStr = caseGroup.getTitle();
                // Highlighted groups (value 1) get the best icon tag put in front of the title.
                if (caseGroup.getIshighlight() == 1) {
                    titleStr = new StringBuilder(TagTextView.bestIconTag).append(titleStr).toString();
                }
                title.setText(titleStr);
                
                String hint = "";
                int articleType = caseGroup.getType();
                ArticleGroupNumObject num = caseGroup.getArticleGroupNum();
                // Type 1 groups show the article count and the formatted view count; every other
                // type shows only the view count.
                if (articleType == 1) {
                    hint = context.getString(R.string.hint_hot_case_info, num.getArticleNum(),
                        AppUtils.formatCountText(context, num.getViewNum()));
                } else {
                    hint = context.getString(R.string.hint_view_count, 
                            AppUtils.formatCountText(context, num.getViewNum()));
                }
                subtitle.setText(hint);
                // The whole row is the click target and carries its ActionTag for clickListener.
                convertView.setTag(actionTag);
                convertView.setOnClickListener(clickListener);
                // Same divider rule as product rows, and it overrides the line visibility set
                // above.
                if (item.isEnd) {
                    convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
                } else {
                    convertView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                }
                break;
            }
            case 8: { // 大图案例组
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.case_group_item_layout_1, parent, false);
                }
                ActionTag actionTag = items.get(postion).getActionTag();
                ArticleGroupObject group = (ArticleGroupObject)actionTag.getValue();
                ArrayList<PicObject> photoes = group.getPhotoes();
                MDLDraweeView image = (MDLDraweeView) convertView.findViewById(R.id.image);

                TextView title = (TextView)convertView.findViewById(R.id.title);
                String titleStr = group.getTitle();
                if (group.getIshighlight() == 1) {
                    titleStr = new StringBuilder(TagTextView.bestIconTag).append(titleStr).toString();
                }
                title.setText(titleStr);
                convertView.setTag(actionTag);
                convertView.setOnClickListener(clickListener);
                if (photoes != null && !photoes.isEmpty()) {
                    // The width fills the screen minus the main padding on both sides. The height
                    // keeps the first photo's aspect ratio using integer division; for example,
                    // width 1000 and an 800 x 600 photo give 600*1000/800 = 750. A zero width or
                    // height falls back to a square.
                    int w = screenSize.x - 2 * context.getResources().getDimensionPixelSize(R.dimen.main_padding);
                    int h0 = 0, w0 = 0;
                    h0 = photoes.get(0).getH();
                    w0 = photoes.get(0).getW();
                    int h = w;
                    if (h0 != 0 && w0 != 0) {
                        h = h0*w/w0;
                    }
                    View view = convertView.findViewById(R.id.image_container);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // The container's existing layout params are edited in place; if it has none,
                    // its size is left to the layout.
                    if (params != null) {
                        params.width = w;
                        params.height = h;
                    }
                    image.loadUri(photoes.get(0).getUrl());
                } else {
                    image.loadResourceId(R.drawable.base_share_default_icon);
                }
                break;
            }
            case 9: { // 医院地址与电话
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.hospital_info_item, parent, false);
                }
                DoctorAndHospitalLayoutItem item = items.get(postion);
                UserInfoObject hosInfo = (UserInfoObject) item.getmObject();
                // With no hospital info the view is returned without binding.
                if (hosInfo == null) return convertView;
                
                TextView addressView = (TextView)convertView.findViewById(R.id.address);
                ViewGroup phoneLayout = (ViewGroup)convertView.findViewById(R.id.phone_layout);
                TextView phoneView = (TextView)convertView.findViewById(R.id.phone_number);
                ContactObject contact = hosInfo.getHospital().getContact();
                // The phone row appears only when the contact has a non-empty description. Its
                // ActionTag(10, -1) carries the contact, so the listener gets it from the tapped
                // view.
                if (contact != null) {
                    if (!TextUtils.isEmpty(contact.getDesc())) {
                        phoneLayout.setVisibility(View.VISIBLE);
                        ActionTag actionTag = new ActionTag(10, -1, hosInfo.getHospital().getContact());
                        phoneLayout.setTag(actionTag);
                        phoneLayout.setOnClickListener(clickListener);
                        phoneView.setText(hosInfo.getHospital().getContact().getDesc());
                    } else {
                        phoneLayout.setVisibility(View.GONE);
                    }
                } else {
                    phoneLayout.setVisibility(View.GONE);
                }
                addressView.setText(hosInfo.getHospital().getAddress());
                break;
            }
                
            case 10: { // 医院简介
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.hospital_introduction_item, parent, false);
                }
                DoctorAndHospitalLayoutItem item = (DoctorAndHospitalLayoutItem) items.get(postion);
                ActionTag actionTag = item.getActionTag();
                if (actionTag == null) {
                    return convertView;
                }
                // State 0 hides the divider and the more text; any other state shows both.
                int state = actionTag.getState();
                UserInfoObject userInfoObject =(UserInfoObject) item.getmObject();
                if (userInfoObject != null) {
                    TextView skillView = (TextView)convertView.findViewById(R.id.text_skill);
                    View line = convertView.findViewById(R.id.line);
                    TextView expandText = (TextView)convertView.findViewById(R.id.text_more);
                    ViewGroup actionLayout = (ViewGroup)convertView.findViewById(R.id.action_item);
                    ViewGroup contentLayout = (ViewGroup)convertView.findViewById(R.id.layout_content);
                    
                    if (state == 0) {
                        line.setVisibility(View.GONE);
                        expandText.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                        expandText.setVisibility(View.VISIBLE);
                    }
                    skillView.setText(userInfoObject.getHospital().getSummary());
                    // The action row and the content area carry the same ActionTag and the same
                    // listener, so a tap on either is handled the same way.
                    actionLayout.setTag(item.getActionTag());
                    contentLayout.setTag(item.getActionTag());
                    actionLayout.setOnClickListener(clickListener);
                    contentLayout.setOnClickListener(clickListener);
                }
                
                break;
            }
        }
        return convertView;
    }

    /**
     * Holder for types 11 and 4, which inflate the same layout; it is stored in the row view's
     * tag.
     */
    private static class DoctorHospitalViewHolder {
        public TextView subtitle;
        public View clickArea;
        public FlowLayout caseTags;
        public MDLHeaderDraweeView avatar;
        public TagTextView name;
        public View line;
        public View bottomLine;
    }

    /**
     * Holder for product rows (type 6), kept in the tag of the inflated cosmetic layout.
     */
    private static class CommodityViewHolder {
        public View container;
        public MDLDraweeView image;
        public TextView title;
        public TextView hospitalName;
        public TextView salePrice;
        public TextView saleLabel;
        public View priceDiffBadge;
        public TextView originalPrice;
        public View line;
        public View bottomLine;
    }
}

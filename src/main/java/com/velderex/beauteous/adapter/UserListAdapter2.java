/*
 * ListView adapter for a list of title rows (type 0) and profile blocks (type 1). Title rows show
 * the item's title. Block rows cast the item's object to UserInfoObject and let a ProfileBinder
 * fill them as a user, hospital or doctor, according to the user type. Each row inflates its
 * layout once and keeps its views in a holder stored as the view's tag, reused when convertView
 * comes back. Divider visibility on block rows depends on the next item's type and on whether the
 * row is last.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.UserListLayoutItem;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

import java.util.ArrayList;

public class UserListAdapter2 extends BaseItemAdapter<UserListLayoutItem> {

    /**
     * Shares the base adapter's span cache, passed in at construction.
     */
    private ProfileBinder binder;

    public UserListAdapter2(Context context, ArrayList<UserListLayoutItem> items) {
        super(context, items);
        binder = new ProfileBinder(context, controller);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = items.get(position).getType();
        switch (type) {
            case 0:
                SectionTitleHolder titleHolder;
                // A recycled view keeps its SectionTitleHolder in its tag; this holds because
                // ListView passes back only views of the same view type, which getItemViewType
                // ties to the type code.
                if (convertView == null) {
                    titleHolder = new SectionTitleHolder();
                    // Inflating with the parent but attachToRoot false applies the parent's layout
                    // params without adding the view, which ListView does itself.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_title_holder2,
                            parent, false);
                    titleHolder.text = (TextView) convertView.findViewById(R.id.text);
                    convertView.setTag(titleHolder);
                } else {
                    titleHolder = (SectionTitleHolder) convertView.getTag();
                }
                UserListLayoutItem item = items.get(position);
                // A null item or title skips setText, leaving whatever text the view already has.
                if (item != null && item.getTitle() != null) {
                    titleHolder.text.setText(item.getTitle());
                }
                break;
            case 1:
                BlockViews viewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.block_item_holder2, parent, false);
                    viewHolder = new BlockViews();
                    viewHolder.container = (ViewGroup) convertView.findViewById(R.id.container);
                    viewHolder.cover = (MDLDraweeView) convertView.findViewById(R.id.cover);
                    viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                    viewHolder.leftIcon = (ImageView) convertView.findViewById(R.id.left_icon);
                    viewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.right_icon);
                    viewHolder.priceText = (TextView) convertView.findViewById(R.id.price_label);
                    viewHolder.summaryText = (TextView) convertView.findViewById(R.id.summary_text);
                    View rootView =  convertView.findViewById(R.id.topLine);
                    // Field names and ids differ: topDivider holds middleLine and bottomDivider
                    // holds bottomLine.
                    viewHolder.topDivider = convertView.findViewById(R.id.middleLine);
                    viewHolder.bottomDivider = convertView.findViewById(R.id.bottomLine);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (BlockViews) convertView.getTag();
                }
                UserListLayoutItem userItem = items.get(position);
                if (userItem != null) {
                    ActionTag action = userItem.getActionTag();
                    // getmObject() must hold a UserInfoObject here; another type makes the cast
                    // throw.
                    UserInfoObject userInfo = (UserInfoObject) userItem.getmObject();
                    if (userInfo != null) {
                        HospitalPageObject hospitalObject = null;
                        DoctorPageObject doctorObject = null;
                        final int userType = userInfo.getType();
                        // User types 1, 2 and 3 route to bindUser, bindHospital and bindDoctor;
                        // other types leave the holder's content as it was, though the dividers
                        // below are still reset.
                        switch (userType) {
                            // 用户
                            case 1:
                                binder.bindUser(viewHolder, userInfo, action);
                                break;
                            // 医院
                            case 2:
                                hospitalObject = userInfo.getHospital();
                                binder.bindHospital(viewHolder, hospitalObject, action);
                                break;
                            // 医生
                            case 3:
                                doctorObject = userInfo.getDoctor();
                                binder.bindDoctor(viewHolder, doctorObject, action, false);
                                break;

                            default:
                                break;
                        }
                        // Default divider state: middle line shown, bottom line hidden; the two
                        // checks below can only switch a row to the bottom line.
                        viewHolder.bottomDivider.setVisibility(View.GONE); 
                        viewHolder.topDivider.setVisibility(View.VISIBLE);
                        // Example: with items [title, block, block, title, block], the block at
                        // position 2 is followed by a title at 3, so it shows the bottom line; the
                        // block at 1 keeps the middle line.
                        if (position < items.size()) {
                            int temp = position + 1;
                            if (temp < items.size()) {
                                if (items.get(temp).getType() == 0) {
                                    viewHolder.bottomDivider.setVisibility(View.VISIBLE);
                                    viewHolder.topDivider.setVisibility(View.GONE);
                                }
                            }
                        }
                        // The last row also shows the bottom line; for position 4 in the example
                        // above, size 5 gives 4 == 5 - 1.
                        if (position == items.size() - 1) {
                            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
                            viewHolder.topDivider.setVisibility(View.GONE);
                        }
                    }
                }
                break;

            default:
                break;
        }
        return convertView;
    }

    /**
     * Holds the single text view of a title row between recycles.
     */
    private static class SectionTitleHolder {
        TextView text;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}

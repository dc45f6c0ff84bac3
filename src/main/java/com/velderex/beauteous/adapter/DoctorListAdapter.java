/*
 * Binds a list of doctor pages to rows showing an avatar, a name, a job title and a wrapping set
 * of that doctor's case items. The name gets TagTextView.doctorIconTag appended when the approval
 * value is 1. The job title is hidden when empty. Case items are rebuilt as small inflated views
 * on every bind. Each case view carries an ActionTag holding the doctor, the row index and the
 * case index, so the one listener given through setItemClickListener can work out which case of
 * which doctor was tapped. Avatar size is a third of the display width, read at construction.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.TagTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import core.common.util.text.StringBuilderHelper;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

public class DoctorListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; a null list reports zero rows.
     */
    private ArrayList<DoctorPageObject> doctors;
    private Point screenSize = new Point();
    protected View.OnClickListener itemClickListener;

    public DoctorListAdapter(Context context, ArrayList<DoctorPageObject> subjects){
        this.context = context;
        this.doctors = subjects;
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenSize);
    }

    /**
     * Case views built before this call keep the listener that was set when they were made, so set
     * it before binding or rebind afterwards.
     */
    public void setItemClickListener(View.OnClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    public int getCount() {
        if (doctors != null) {
            return doctors.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder holder = null;

        if(convertView == null) {
            // Inflated against the parent without attaching, so the row root's layout attributes
            // are resolved for the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor_list, parent, false);
            holder = new DoctorViewHolder();
            holder.positionView = (TextView) convertView.findViewById(R.id.text_position);
            convertView.findViewById(R.id.relative_user);
            holder.caseContainer = (FlowLayout)convertView.findViewById(R.id.container_project);
            holder.avatarView = (MDLDraweeView) convertView.findViewById(R.id.headportrait);
            holder.nameView = (TagTextView) convertView.findViewById(R.id.text_name);
            holder.topDivider = (View)convertView.findViewById(R.id.line);
            holder.bottomDivider = (View)convertView.findViewById(R.id.line2);
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder)convertView.getTag();
        }

        DoctorPageObject doctor = doctors.get(position);
        if (doctor != null) {
            // The last row shows the bottom line and hides the top one; every other row does the
            // reverse. INVISIBLE keeps the hidden line's space, so row heights stay the same.
            if (position == (doctors.size() - 1)) {
                holder.topDivider.setVisibility(View.INVISIBLE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                holder.topDivider.setVisibility(View.VISIBLE);
                holder.bottomDivider.setVisibility(View.INVISIBLE);
            }
            String url = doctor.getHeadUrl();
            // Example: a display 1080 pixels wide requests a 360 by 360 avatar.
            holder.avatarView.setImageSize(screenSize.x / 3, screenSize.x / 3);
            holder.avatarView.loadUri(url);
            String name = doctor.getDoctorName();
            // An approval value of exactly 1 appends the doctor tag to the name; any other value
            // leaves the plain name.
            if (doctor.getApprove() == 0x01) {
                name = StringBuilderHelper.newBuilder(name).append(TagTextView.doctorIconTag).toString();
            }
            holder.nameView.setText(name);
            String positionText = doctor.getPosition();
            // Visibility is reset first so a row recycled from a doctor with no job title shows
            // the text again.
            holder.positionView.setVisibility(View.VISIBLE);
            // Apache's isEmpty treats null and zero length as empty, so a title made only of
            // spaces is still shown.
            if (!TextUtils.isEmpty(positionText)) {
                holder.positionView.setText(positionText);
            } else {
                holder.positionView.setText("");
                holder.positionView.setVisibility(View.GONE);
            }

            ArrayList<ItemObject> itemsObjList = doctor.getCaseItems();
            if (itemsObjList != null && !itemsObjList.isEmpty()) {
                holder.caseContainer.setVisibility(View.VISIBLE);
                // The container may come from a recycled row, so its old case views are removed
                // before new ones are added.
                holder.caseContainer.removeAllViews();
                int size = itemsObjList.size();
                for (int j = 0; j < size; j++) {
                    ItemObject item = itemsObjList.get(j);
                    // A fresh view is inflated for each case item; nothing inside the flow
                    // container is reused between binds.
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View view = inflater.inflate(R.layout.item_caselist_small, null);
                    TextView caseView = (TextView)view.findViewById(R.id.text_title);
                    int caseQuantity = 0;
                    // A missing count object shows zero cases instead of throwing.
                    if (null != item.getItemNum()) {
                        caseQuantity = item.getItemNum().getCaseNum();
                    }
                    caseView.setText(context.getString(R.string.item_case_text_format_with_placeholder, item.getItemName(), caseQuantity));
                    // setIndex records the row and setSecondIndex records the case within it; for
                    // example, the third case in row 0 gets 0 and 2.
                    ActionTag actionObject = new ActionTag(7, -1, doctor);
                    actionObject.setIndex(position);
                    actionObject.setSecondIndex(j);
                    view.setTag(actionObject);
                    view.setOnClickListener(itemClickListener);
                    holder.caseContainer.addView(view);
                }
            } else {
                // Case views from an earlier bind stay in the hidden container until a later
                // non-empty bind clears them.
                holder.caseContainer.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Caches a row's child views; created once per inflated row and kept as its tag.
     */
    private static class DoctorViewHolder {
        public MDLDraweeView avatarView;
        public TagTextView nameView;
        public TextView positionView;
        public FlowLayout caseContainer;
        public View topDivider;
        public View bottomDivider;
    }
}

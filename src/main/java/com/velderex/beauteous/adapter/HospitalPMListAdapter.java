package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.HospitalPMListItemNew;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.hospitalpm.DialogMsgObject;
import com.velderex.beauteous.datamodels.hospitalpm.MsgBodyObject;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.TagTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * Conversation list adapter with one row per dialog: avatar, nickname, last message, update time
 * and unread badge.
 */
public class HospitalPMListAdapter extends BaseAdapter {

	class ListItemHolder {
		TextView badge;
		MDLDraweeView avatar;
		TextView nickname;
		TextView timeLabel;
		TextView lastMessageLabel;
		View divider;
		View footer;

		ListItemHolder(View parentView) {
			avatar = (MDLDraweeView) parentView.findViewById(R.id.img_avatar);
			badge = (TextView) parentView.findViewById(R.id.text_tip);
			nickname = (TextView) parentView.findViewById(R.id.text_nickname);
			timeLabel = (TextView) parentView.findViewById(R.id.text_time);
			lastMessageLabel = (TextView) parentView.findViewById(R.id.text_last_message);
			divider = parentView.findViewById(R.id.divider_bottom);
			footer = parentView.findViewById(R.id.layout_footer);
		}
	}

	Context context;
	ArrayList<HospitalPMListItemNew> items;

	public HospitalPMListAdapter(Context context, ArrayList<HospitalPMListItemNew> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * items must be non-null, because there is no null check here.
	 */
	public int getCount() {
		return items.size();
	}

	public HospitalPMListItemNew getItemAt(int i) {
		return items.get(i);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		ListItemHolder holder = null;
		if (v == null) {
			int resId = R.layout.pm_list_item;
			v = LayoutInflater.from(context).inflate(resId, parent, false);
			holder = new ListItemHolder(v);
			// Set only at inflation, and recycled rows keep it.
			holder.avatar.setImageSize(300, 300);
            v.setTag(holder);
		}
        else {
            holder = (ListItemHolder)v.getTag();
        }
		HospitalPMListItemNew item = items.get(position);
		UserInfoObject userinfo = item.getUserInfoObject();
		if (userinfo != null) {
			holder.avatar.loadUri(userinfo.getHeadUrl());
			// The doctor icon tag is appended to every nickname.
			String nickname = userinfo.getNickname() + TagTextView.doctorIconTag;
			holder.nickname.setText(nickname);
		} else {
            // Drops any image a recycled row may still show.
            holder.avatar.clearController();
        }

		// The last row hides its divider and shows the footer instead. INVISIBLE keeps the
		// divider's space.
		if (position == items.size() - 1) {
			holder.divider.setVisibility(View.INVISIBLE);
			holder.footer.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
			holder.footer.setVisibility(View.GONE);
		}

		DialogMsgObject dialog = item.getDialogMsgObject();
		MsgBodyObject lastMessageObj = dialog.getLastMessage();

		// Type 1 shows the message text, type 2 an image label, and any other type a system label.
		if (lastMessageObj.getType() == 1) {
			String text = lastMessageObj.getBodyContent();
			holder.lastMessageLabel.setText(text);
		} else if (lastMessageObj.getType() == 2) {
			holder.lastMessageLabel.setText(context.getString(R.string.msg_img));
		} else {
			holder.lastMessageLabel.setText(context.getString(R.string.msg_sys));
		}

		// Unread number
		int unreadCount = dialog.getUnRead();
		// INVISIBLE keeps the badge's space, so the row layout doesn't shift when the count drops
		// to zero.
		holder.badge.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);

		// Counts up to 98 are shown as digits, and 99 or more shows "N". For example, 5 shows "5"
		// and 120 shows "N".
		if (unreadCount < 99) {
			holder.badge.setText(String.valueOf(unreadCount));
		} else {
			holder.badge.setText("N");
		}

		// Display updated time
		String smartTimestamp = AppUtils.formatRelativeTime(context,
				dialog.getUpdateTime());
		holder.timeLabel.setText(smartTimestamp);
		return v;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

}

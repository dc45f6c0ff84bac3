/*
 * Lists withdrawal history rows, where each WithdrawItem carries a view type, a line state and the
 * history record. Type 0 rows inflate an empty-data layout and bind nothing; other types inflate a
 * withdrawal row filled with bank description, amount, creation time and a colored status. The
 * item's state then chooses which connector lines around the row are visible.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ecommerce.WithdrawHistoryObject;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class WithdrawHistoryAdapter extends BaseAdapter
{
    /**
     * type selects the layout and must be 0 or 1 to fit getViewTypeCount; state picks the line
     * pattern, from 0 to 3.
     */
    public static class WithdrawItem {
        public WithdrawItem(int type, int state, WithdrawHistoryObject history) {
            this.type = type;
            this.state = state;
            this.history = history;
        }
        
        int type;
        int state;
        WithdrawHistoryObject history;
    }
    
    ArrayList<WithdrawItem> items = new ArrayList<WithdrawItem>();

    Context context;

    public WithdrawHistoryAdapter(Context context, ArrayList<WithdrawItem> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public int getViewTypeCount()
    {
        // Android list adapters need every getItemViewType value to lie between 0 and this count
        // minus one, so only item types 0 and 1 fit.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        return items.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Recycled views are only passed back within the same type, so a type 0 row never receives
        // a withdrawal row as convertView, or the reverse.
        int type = items.get(position).type;
        if (type == 0)
        {
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_coupon_no_data, null);
            }
        }
        else
        {
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_withdraw, null);
            }

            // The row's views are looked up on every bind, since no holder is kept in the tag.
            final TextView text_state = (TextView) convertView.findViewById(R.id.text_state);
            final View viewLinePartDash = convertView.findViewById(R.id.viewLinePartDash);
            final View viewLineLeft = convertView.findViewById(R.id.viewLineLeft);
            final View viewLineRight = convertView.findViewById(R.id.viewLineRight);
            
            WithdrawItem item = items.get(position);
            WithdrawHistoryObject history = item.history;

            TextView titleText = (TextView) convertView.findViewById(R.id.text_title);
            titleText.setText(history.getBankDesc());

            TextView moneyText = (TextView) convertView.findViewById(R.id.text_money);
            // The money is boxed as a Float to serve as the string_money format argument.
            moneyText.setText(context.getString(R.string.string_money, Float.valueOf(history.getMoney())));

            TextView timeText = (TextView) convertView.findViewById(R.id.text_time);
            timeText.setText(AppUtils.formatDateTimeSeconds(history.getCreateTime()));

            // Status -1 shows failure, 0 and 1 both show waiting, 2 shows success; any other
            // status leaves the recycled row's previous text and color.
            switch (history.getStatus())
            {
                case -1:
                    text_state.setTextColor(0xffff5a5a);
                    text_state.setText(R.string.string_withdraw_state_fail);
                    break;
                case 0:
                case 1:
                    text_state.setTextColor(0xfff7a442);
                    text_state.setText(R.string.string_withdraw_state_waiting);
                    break;
                case 2:
                    text_state.setTextColor(0xff84c355);
                    text_state.setText(R.string.string_withdraw_state_success);
                    break;
            }

            // State 0 shows only the left line, 1 the dash and right line, 2 the dash and left
            // line, 3 only the right line; any other state keeps the recycled row's lines.
            int state = item.state;
            switch (state) {
            case 0:
                viewLinePartDash.setVisibility(View.GONE);
                viewLineLeft.setVisibility(View.VISIBLE);
                viewLineRight.setVisibility(View.GONE);
                break;
                
            case 1:
                viewLinePartDash.setVisibility(View.VISIBLE);
                viewLineLeft.setVisibility(View.GONE);
                viewLineRight.setVisibility(View.VISIBLE);
                break;
                
            case 2:
                viewLinePartDash.setVisibility(View.VISIBLE);
                viewLineLeft.setVisibility(View.VISIBLE);
                viewLineRight.setVisibility(View.GONE);
                break;

            case 3:
                viewLinePartDash.setVisibility(View.GONE);
                viewLineLeft.setVisibility(View.GONE);
                viewLineRight.setVisibility(View.VISIBLE);
                break;

            }
            
        }

        return convertView;
    }

}

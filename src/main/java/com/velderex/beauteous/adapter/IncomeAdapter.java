/*
 * Lists account income records, one row per LayoutBaseItem wrapping an AccountIncomeObject. Each
 * row is inflated once from item_income_info, keeps its text views in an IncomeHolder tag and is
 * rebound on every getView call.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.AccountIncomeObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * 收益列表
 */
public class IncomeAdapter extends BaseItemAdapter<LayoutBaseItem<AccountIncomeObject>> {

    /**
     * The list must hold LayoutBaseItem<AccountIncomeObject> elements, since getView reads them as
     * that type.
     */
    public IncomeAdapter(Context context,
                         ArrayList items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        IncomeHolder holder;
        if (view == null){
            // Inflated against the parent for its layout params but not attached, because the list
            // attaches the returned view itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_income_info,
                    viewGroup, false);
            holder = new IncomeHolder();
            holder.container = (ViewGroup) view.findViewById(R.id.layout_content);
            holder.yearText = (TextView) view.findViewById(R.id.text_income_year);
            holder.orderCountText = (TextView) view.findViewById(R.id.text_income_order_count);
            holder.incomeText = (TextView) view.findViewById(R.id.text_income_settled_value);
            view.setTag(holder);
        }else {
            holder = (IncomeHolder) view.getTag();
        }
        LayoutBaseItem<AccountIncomeObject> baseItem = items.get(position);
        AccountIncomeObject incomeObject = baseItem.getmObject();
        if (incomeObject != null){
            // The period line is the doctor_income_year string formatted with year then month; the
            // settled income goes through AppUtils.formatMoney.
            holder.yearText.setText(context.getString(R.string.doctor_income_year,
                    incomeObject.getYear(),incomeObject.getMonth()));
            holder.orderCountText.setText(String.valueOf(incomeObject.getOrderNum()));
            holder.incomeText.setText(AppUtils.formatMoney(incomeObject.getSettledIncome()));
        } else {
            // A missing record clears all three texts, so a reused row shows nothing from its
            // previous record.
            holder.yearText.setText(null);
            holder.orderCountText.setText(null);
            holder.incomeText.setText(null);
        }
        return view;
    }
    protected static class IncomeHolder{
        private TextView yearText,orderCountText,incomeText;
        private ViewGroup container;
    }
}

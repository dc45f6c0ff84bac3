/*
 * Drives one staging selection view. getView inflates or reuses the layout and stores its holder
 * in the holder field, which every other method uses, so getView must run first. bindStagingInfo
 * stores the staging terms and shows the second option only when the WeChat app is installed.
 * updatePrice checks a price against the terms' limits and fills in the price row, and
 * selectOption swaps the icons for the chosen item.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.adapter3.BaseViewHolder;
import com.velderex.beauteous.datamodels.ecommerce.StagingInfoObject;
import com.velderex.beauteous.utils.AppUtils;
import com.qiyukf.unicorn.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class StagingAdapter {

	StagingViewHolder holder;

	Context context;
	StagingInfoObject stagingInfo;
	/**
	 * Stores the result of the last updatePrice check; it starts true, so selectOption shows a
	 * normal price icon before any price has been checked.
	 */
	boolean priceValid = true;

	public StagingAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * A reused convertView must carry a StagingViewHolder as its tag for the cast to work. The
	 * price row is hidden on each call until bindStagingInfo or updatePrice shows it again.
	 */
	public View getView(View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.view_staging_select,
					parent, false);
			holder = new StagingViewHolder(view);
		} else {
			view = convertView;
			holder = (StagingViewHolder) view.getTag();
		}

		hide();

		return view;
	}

	/**
	 * Without bound staging info nothing changes, and the previous priceValid is returned.
	 */
	public boolean updatePrice(int priceCents) {
		if (stagingInfo != null) {
			holder.priceRow.setVisibility(View.VISIBLE);

			int minLimit = stagingInfo.getPriceLimitMin();
			// a max limit of 0 means no upper limit
			int maxLimit = stagingInfo.getPriceLimitMax() == 0 ? Integer.MAX_VALUE
					: stagingInfo.getPriceLimitMax();
			if (priceCents >= minLimit && priceCents <= maxLimit) {
				// Prices are in cents, and the per-period amount is the price times the ratio,
				// divided by the period count, then by 100. For example, 12000 cents with a ratio
				// of 1 and 3 periods shows 40.00.
				float subPrice = priceCents * stagingInfo.getRatio() / stagingInfo.getFqNum() / 100f;
				holder.priceText.setText(context.getString(
						R.string.mdl_staging_view_price,
						stagingInfo.getFqNum(),
						AppUtils.formatTwoDecimals(subPrice)));
				priceValid = true;
				holder.priceRow.setClickable(true);
				holder.imageState.setImageResource(R.drawable.sc_icon_selected);
			} else {
				// The out-of-range message shows whole units by dividing cents by 100 with
				// truncation: limits of 50000 and 1000000 cents show as 500 and 10000, and an
				// unlimited maximum shows 21474836.
				minLimit = minLimit == 0 ? 0 : minLimit / 100;
				maxLimit = maxLimit / 100;
				holder.priceText.setText(context.getString(
						R.string.mdl_staging_view_limit_price,
						minLimit, maxLimit));
				// A price out of range makes the price row unclickable and marks it unavailable.
				priceValid = false;
				holder.priceRow.setClickable(false);
				holder.imageState.setImageResource(R.drawable.sc_icon_unavailable);
			}
		}
		return priceValid;
	}

	/**
	 * Null info keeps the previous terms, but the second option's visibility is still refreshed.
	 */
	public void bindStagingInfo(StagingInfoObject stagingInfo) {
		if (stagingInfo != null) {
			this.stagingInfo = stagingInfo;

			holder.priceRow.setVisibility(View.VISIBLE);
		}

		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		if (!api.isWXAppInstalled()) {
			holder.optionB.setVisibility(View.GONE);
		} else {
			holder.optionB.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 0 and 1 select the first or second option, and any other value, including the price row's
	 * tag 4, selects the price row. The chosen item's image gets cp_icon_selected and the others
	 * get sc_icon_selected. Whenever priceValid is false, the price icon shows unavailable. The
	 * index is returned unchanged.
	 */
	public int selectOption(int selected) {

		if (selected == 0) {
			holder.imageFirst.setImageResource(R.drawable.cp_icon_selected);
			holder.selectImage.setImageResource(R.drawable.sc_icon_selected);
			holder.imageState.setImageResource(priceValid ? R.drawable.sc_icon_selected
					: R.drawable.sc_icon_unavailable);
		} else if (selected == 1) {
			holder.imageFirst.setImageResource(R.drawable.sc_icon_selected);
			holder.imageState.setImageResource(priceValid ? R.drawable.sc_icon_selected
					: R.drawable.sc_icon_unavailable);
			holder.selectImage.setImageResource(R.drawable.cp_icon_selected);
		} else {
			holder.imageFirst.setImageResource(R.drawable.sc_icon_selected);
			holder.selectImage.setImageResource(R.drawable.sc_icon_selected);
			holder.imageState.setImageResource(priceValid ? R.drawable.cp_icon_selected
					: R.drawable.sc_icon_unavailable);
		}

		return selected;
	}

	/**
	 * The tags 0, 1 and 4 let one shared listener tell the rows apart; 4 falls into selectOption's
	 * last branch.
	 */
	public void setOnClickListener(View.OnClickListener onClickListener) {

		holder.optionA.setTag(0);
		holder.optionA.setOnClickListener(onClickListener);

		holder.optionB.setTag(1);
		holder.optionB.setOnClickListener(onClickListener);

		holder.priceRow.setTag(4);
		holder.priceRow.setOnClickListener(onClickListener);
	}

	public void hide() {
		holder.priceRow.setVisibility(View.GONE);
	}

	private class StagingViewHolder extends BaseViewHolder {

		View optionA, optionB, priceRow;
		ImageView selectImage, imageFirst, imageState;
		TextView priceText;

		public StagingViewHolder(View convertView) {
			super(convertView);
		}

		/**
		 * Pairs each row with its icon: option_first with image_first for index 0, option_second
		 * with image_select for index 1, and row_price with image_state for the price row. These
		 * pairs match selectOption.
		 */
		@Override
		protected void bind(View convertView) {
			optionA = convertView.findViewById(R.id.option_first);
			optionB = convertView.findViewById(R.id.option_second);
			priceRow = convertView.findViewById(R.id.row_price);
			selectImage = (ImageView) convertView.findViewById(R.id.image_select);
			imageFirst = (ImageView) convertView.findViewById(R.id.image_first);
			imageState = (ImageView) convertView.findViewById(R.id.image_state);
			priceText = (TextView) convertView.findViewById(R.id.text_price);
		}

	}

}

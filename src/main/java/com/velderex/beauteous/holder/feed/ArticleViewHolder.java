/*
 * RecyclerView holder for an article or product row. The constructor looks up every child view by
 * id once, so each later bind of this row sets fields directly without repeating lookups. An id
 * missing from the layout leaves its field null, and a view of a type other than the cast makes
 * the constructor throw ClassCastException.
 */
package com.velderex.beauteous.holder.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.TagTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

public class ArticleViewHolder extends RecyclerView.ViewHolder {
	public ViewGroup container;
	public View divider;
	public MDLDraweeView imageView;
	public TextView labelView;
	public TagTextView titleView;
	public TextView originalPriceView;
	public TextView priceView;
	public TextView subtitleView;
	public TextView salesView;
	public FlowLayout tagLayout;
	/**
	 * extraContainer is typed as a ViewGroup, so child views can be added to it when a row is
	 * bound.
	 */
	public ViewGroup extraContainer;
	public TextView footerView;

	public ArticleViewHolder(View itemView) {
		super(itemView);
		container = (ViewGroup) itemView.findViewById(R.id.container);
		itemView.findViewById(R.id.topLine);
		divider = itemView.findViewById(R.id.bottomLine);
		imageView = (MDLDraweeView) itemView.findViewById(R.id.image);
		labelView = (TextView) itemView.findViewById(R.id.lable_view);
		priceView = (TextView) itemView.findViewById(R.id.price_view);
		subtitleView = (TextView) itemView.findViewById(R.id.text_desc);
		titleView = (TagTextView) itemView.findViewById(R.id.title);
		originalPriceView = (TextView) itemView.findViewById(R.id.price_original);
		salesView = (TextView) itemView.findViewById(R.id.sales);
		tagLayout = (FlowLayout) itemView.findViewById(R.id.tag_container);
		extraContainer = (ViewGroup) itemView.findViewById(R.id.extra_container);
		footerView=(TextView)itemView.findViewById(R.id.footer_text);
	}
}

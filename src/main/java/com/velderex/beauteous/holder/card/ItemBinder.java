/*
 * Binds rows of the item_card_view layout for an adapter. inflateOrReuse either inflates a new row
 * and builds a RightIconItemHolder for it, or takes the holder from a recycled row's tag, and
 * keeps it in the shared holder field. The bind*Item methods then choose which of the right icon,
 * image and subtitle show and set the arrow, and the set* methods fill in text, image and click
 * targets. Every setter works on the row bound last, so for each row a bind*Item call comes first
 * and its setters must run before the next row is bound.
 */
package com.velderex.beauteous.holder.card;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.qiyukf.unicorn.R;

public class ItemBinder{

	/**
	 * Holder of the row most recently passed through inflateOrReuse; it is null until the first
	 * bind, so a setter called earlier throws a NullPointerException.
	 */
	RightIconItemHolder holder;

	Context mContext;

	int imageWidth = 0;

	public ItemBinder(Context context) {
		this.mContext = context;
		// The display size is read in pixels once, so imageWidth does not follow a later rotation;
		// a screen 1080 pixels wide gives 360.
		Point point = new Point();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getSize(point);
		// Images take a third of the screen width.
		imageWidth = point.x / 3;
	}

	protected View inflateOrReuse(View convertView, ViewGroup parent) {

		// A reused row's tag is cast to RightIconItemHolder, so convertView must be a row created
		// by this method and not one from another layout.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_card_view, parent, false);
			holder = new RightIconItemHolder(convertView);
		} else {
			holder = (RightIconItemHolder) convertView.getTag();
		}

		return convertView;
	}

	public View bindImageItem(View convertView, ViewGroup parent, boolean expand) {
		View view = inflateOrReuse(convertView, parent);

		// Image row: the subtitle is GONE so it takes no space, while the image and the right icon
		// show.
		holder.rightIcon.setVisibility(View.VISIBLE);
		holder.imageView.setVisibility(View.VISIBLE);
		holder.subtitleView.setVisibility(View.GONE);
		updateArrow(expand);
		return view;
	}

	public View bindTextItem(View convertView, ViewGroup parent, boolean expand) {
		View view = inflateOrReuse(convertView, parent);

		// INVISIBLE keeps the right icon's space, so text rows keep the same width for text; the
		// image is GONE and takes none.
		holder.rightIcon.setVisibility(View.INVISIBLE);
		holder.imageView.setVisibility(View.GONE);
		holder.subtitleView.setVisibility(View.VISIBLE);

		updateArrow(expand);
		return view;
	}

	public View bindMixedItem(View convertView, ViewGroup parent, boolean expand) {
		View view = inflateOrReuse(convertView, parent);

		// Same as a text row, except that the right icon shows.
		holder.rightIcon.setVisibility(View.VISIBLE);
		holder.imageView.setVisibility(View.GONE);
		holder.subtitleView.setVisibility(View.VISIBLE);

		updateArrow(expand);
		return view;
	}

	public void setSubtitle(String text) {
		holder.subtitleView.setText(text);
	}

	/**
	 * With expand true the collapseIcon field shows and expandIcon hides, and the reverse
	 * otherwise; which view each field holds follows the ids RightIconItemHolder looks up.
	 */
	protected void updateArrow(boolean expand) {

		if (expand) {
			holder.expandIcon.setVisibility(View.INVISIBLE);
			holder.collapseIcon.setVisibility(View.VISIBLE);
		} else {
			holder.expandIcon.setVisibility(View.VISIBLE);
			holder.collapseIcon.setVisibility(View.INVISIBLE);
		}
	}

	public void setTexts(String title, String subTitle, String hint) {
		holder.titleView.setText(title);
		// TextView shows the hint only while the text is empty, so an empty subTitle shows the
		// hint instead.
		holder.subtitleView.setHint(hint);
		holder.subtitleView.setText(subTitle);
	}

	public void setTextWithIcon(String title, int resID, String subTitle) {
		// The hint passed is empty, so nothing shows in place of an empty subTitle.
		setTexts(title, subTitle, "");
		Drawable id = null;
		// An unknown resID makes getDrawable throw; the exception is only printed, and the
		// drawable stays null.
		try {
			id = mContext.getResources().getDrawable(resID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clearing on null removes a drawable left on a recycled row by its earlier item.
		if (id == null) {
			holder.subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			holder.subtitleView.setCompoundDrawablesWithIntrinsicBounds(id, null, null, null);
		}
	}

	public void setTitleAndImage(String title, String imageUrl) {
		holder.titleView.setText(title);
		// Sets a square of imageWidth on each side before loading; setImage skips this and keeps
		// whatever size was last set.
		holder.imageView.setImageSize(imageWidth, imageWidth);
		holder.imageView.loadUri(imageUrl);
	}

	public void setImage(String imageUrl) {
		holder.imageView.loadUri(imageUrl);
	}

	public void setItemClick(ItemModel itemInfo, View.OnClickListener listener) {
		// A null item hides the icon and the click area and drops tag and listener, so a recycled
		// row does not keep the previous item's click.
		if (itemInfo != null) {
			holder.rightIcon.setVisibility(View.VISIBLE);
			holder.frameLayout.setVisibility(View.VISIBLE);
			// The item is stored as the frame's tag, so a listener can read it back from the
			// clicked view.
			holder.frameLayout.setTag(itemInfo);
			holder.frameLayout.setOnClickListener(listener);
		} else {
			holder.rightIcon.setVisibility(View.INVISIBLE);
			holder.frameLayout.setVisibility(View.INVISIBLE);
			holder.frameLayout.setTag(null);
			holder.frameLayout.setOnClickListener(null);
		}
	}
	
	public void setItemLongClick(ItemModel itemInfo, View.OnLongClickListener listener) {
		if(itemInfo != null) {
			// This uses the same frame tag as setItemClick, so a null item here also clears the
			// tag setItemClick set; visibility is left unchanged.
			holder.frameLayout.setTag(itemInfo);
			holder.frameLayout.setOnLongClickListener(listener);
		} else {
			holder.frameLayout.setTag(null);
			holder.frameLayout.setOnLongClickListener(null);
		}
	}
}

/*
 * Circular avatar view. After the base hierarchy setup it puts the default avatar drawable in two
 * hierarchy slots, and it forces circle on after construction. setImageUrl sizes requests to a
 * square of the layout width before delegating, and showPlaceholder shows the default avatar
 * through setPlaceholder.
 */
package com.velderex.beauteous.view.fresco;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.d.v;
import com.velderex.beauteous.R;

public class MDLHeaderDraweeView extends MDLDraweeView {

	public MDLHeaderDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		circle = true;
	}

	public MDLHeaderDraweeView(Context context) {
		super(context);

		circle = true;
	}

	@Override
	protected final void initHierarchy() {
		super.initHierarchy();
		a().f();
		a().a(
				getResources().getDrawable(
						R.drawable.default_avatar),
				v.g);
		a().b(
				getResources().getDrawable(
						R.drawable.default_avatar),
				v.g);
		a().a(com.facebook.drawee.e.e.e());
	}

	@Override
	public final void setImageUrl(String url) {
		ViewGroup.LayoutParams params = getLayoutParams();

		// A MATCH_PARENT or WRAP_CONTENT width is negative, so buildImageRequest's positive-size
		// check skips the resize in that case.
		if (params != null)
			this.setResizeSize(params.width, params.width);

		super.setImageUrl(url);
	}

	@Override
	public final void showPlaceholder() {
		this.setPlaceholder(R.drawable.default_avatar, v.g);
	}
}

/*
 * Base Fresco drawee view holding the load options its subclasses share: resize size, corner
 * radius, border, circle mode and progressive loading. setImageUrl builds a parameter object from
 * those fields, and loadImage parses the URL, builds the request through the overridable
 * buildImageRequest and sets a new controller. A parse failure falls back to showPlaceholder.
 * Constructors call initHierarchy, so a subclass override runs before the subclass's own field
 * initializers and constructor body.
 */
package com.velderex.beauteous.view.fresco;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.d.v;
import com.facebook.drawee.view.GenericDraweeView;
import com.velderex.beauteous.R;
import com.velderex.beauteous.util.fresco.DraweeBuilder;
import com.velderex.beauteous.util.fresco.DraweeFactory;

public class MDLDraweeView extends GenericDraweeView {

	/**
	 * 0 in either dimension means no resize; buildImageRequest applies the size only when both are
	 * positive.
	 */
	protected int resizeWidth = 0;
	protected int resizeHeight = 0;
	protected int cornerRadius = 0;

	protected int borderWidth = 0;
	protected int borderColor = 0;
	protected boolean circle = false;

	protected boolean progressive = false;

	public MDLDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHierarchy();
	}

	public MDLDraweeView(Context context) {
		super(context);
		initHierarchy();
	}

	public final void setResizeSize(int width, int height) {
		this.resizeWidth = width;
		this.resizeHeight = height;
	}

	public final void enableProgressive() {
		this.progressive = true;
	}

	/**
	 * Sets a fixed radius of 4, which makes setImageUrl apply parameters.
	 */
	public final void useRoundedCorners() {
		this.cornerRadius = 4;
	}

	public final void useDefaultBorder() {
		this.borderWidth = 2;
		this.borderColor = Color.WHITE;
	}

	protected void initHierarchy() {
		a().a(v.g);
		a()
				.c(
						getResources().getDrawable(
								R.drawable.loading_progress),
						v.a);
		a().b(
				(new PlaceholderDrawable(this.getContext())),
				v.a);
	}

	public final void showResourceImage(int resId) {
		this.setImageUrl("res:///" + resId);
	}

	public final void setPlaceholder(int imageResource, v scaleType) {
		a().a(scaleType);
		this.showResourceImage(imageResource);
	}

	public void setImageUrl(String url) {
		com.facebook.drawee.e.e params = (circle) ? (com.facebook.drawee.e.e.e()) : (com.facebook.drawee.e.e
				.a((float) cornerRadius));
		params.a(borderColor, borderWidth);

		// Parameters are applied only if a radius, circle or border is set. For example,
		// cornerRadius 0, circle false and borderWidth 2 still take this branch with radius 0 plus
		// the border.
		if ((cornerRadius > 0) || (circle) || (borderWidth > 0)) {
			this.loadImage(url, params);
		} else {
			this.loadImage(url, null);
		}
	}

	public final void loadImage(String url, com.facebook.drawee.e.e params) {
		// The parameters reach the hierarchy before parsing, so they stay applied even when
		// parsing fails.
		if (params != null)
			a().a(params);

		Uri uri;
		try {
			uri = Uri.parse(url);
		} catch (Exception e) {
			e.printStackTrace();

			showPlaceholder();

			return;
		}

		com.facebook.imagepipeline.k.b_2 request = this.buildImageRequest(uri).m();

		DraweeBuilder builder = (DraweeBuilder) DraweeFactory.newDraweeControllerBuilder().b();
		builder = (DraweeBuilder) builder.a(request);
		builder = (DraweeBuilder) builder.a(progressive);
		builder = (DraweeBuilder) builder.a(b());

		a(builder.d());
	}

	protected com.facebook.imagepipeline.k.e buildImageRequest(Uri imageUri) {
		com.facebook.imagepipeline.k.e builder = com.facebook.imagepipeline.k.e.a(imageUri);

		builder.c();

		// Example: 200×0 skips the resize, while 200×200 attaches a size option to the request.
		if ((resizeWidth > 0) && (resizeHeight > 0)) {
			com.facebook.imagepipeline.c.d_2 options = new com.facebook.imagepipeline.c.d_2(resizeWidth, resizeHeight);
			return builder.a(options);
		}

		return builder;
	}

	/**
	 * Replaces the drawable directly with a new PlaceholderDrawable; subclasses override this with
	 * their own placeholder.
	 */
	public void showPlaceholder() {
		setImageDrawable(new PlaceholderDrawable(getContext()));
	}
}

/*
 * Image view that loads through a controller builder with bubble mode enabled and the stored
 * bubble radius, on top of the request from the inherited buildImageRequest. Its showPlaceholder
 * does nothing. If Uri.parse throws, setImageUrl passes null to the controller setter instead of
 * loading.
 */
package com.velderex.beauteous.view.fresco;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.velderex.beauteous.util.fresco.DraweeBuilder;
import com.velderex.beauteous.util.fresco.DraweeFactory;

public class MDLBubbleDraweeView extends MDLDraweeView {

	protected int bubbleRadius = 0;
	protected int bubbleDirection = -1;

	public MDLBubbleDraweeView(Context context) {
		super(context);
	}

	public MDLBubbleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setBubbleRadius(int bubbleRadius) {
		this.bubbleRadius = bubbleRadius;
	}

	public final void setBubbleDirection(int direction) {
		this.bubbleDirection = direction;
	}

	@Override
	protected final void initHierarchy() {
		super.initHierarchy();
		a().f();
	}

	/**
	 * Empty override, so this view sets no placeholder drawable when the base class asks for one.
	 */
	@Override
	public final void showPlaceholder() {

	}

	@Override
	public final void setImageUrl(String url) {
		Uri uri;
		try {
			uri = Uri.parse(url);
		} catch (Exception e) {
			e.printStackTrace();
			a((com.facebook.drawee.g.a_2) null);
			return;
		}

		com.facebook.imagepipeline.k.b_2 request = this.buildImageRequest(uri).m();
		a().e();

		// A new builder is made on every call, so each URL gets its own controller carrying the
		// current bubble radius.
		DraweeBuilder builder = (DraweeBuilder) DraweeFactory.newDraweeControllerBuilder().a(request);
		builder = (DraweeBuilder) builder.a(false);
		builder = (DraweeBuilder) builder.enableBubble().setBubbleRadius(bubbleRadius)
				.a(b());

		a(builder.d());
	}
}

/*
 * Image view that, when blurRadius is positive, passes a BlurPostprocessor built from this view
 * and the URI to the parent's request builder; otherwise it builds the same request as the parent.
 */
package com.velderex.beauteous.view.fresco;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

public class MDLBlurDraweeView extends MDLDraweeView {
	int blurRadius = 0;

	public MDLBlurDraweeView(Context context) {
		super(context);
	}

	public MDLBlurDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setBlurRadius(int blurRadius) {
		this.blurRadius = blurRadius;
	}

	@Override
	protected final com.facebook.imagepipeline.k.e buildImageRequest(Uri imageUri) {

		final BlurPostprocessor blurPostprocessor = new BlurPostprocessor(
				this, imageUri);

		final com.facebook.imagepipeline.k.e builder = super.buildImageRequest(imageUri);

		// With the default radius 0 the post-processor is created but not passed to the builder.
		if (blurRadius > 0) {
			builder.a(blurPostprocessor);
		}
		return builder;
	}
}

/*
 * A rounded image view that formats each new URL with DeviceUtils and loads it through the shared
 * image cache.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.velderex.beauteous.controllers.RequestQueueHelper.CacheHelper;
import com.velderex.beauteous.utils.DeviceUtils;

public class MDLRoundedImageView extends RoundedImageView {

	public MDLRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	String lastUrl;
	
	@Override
	protected final void setImageUrl(final String url) {

		super.setImageUrl(url);

		// Loads when no URL is stored yet or when url differs from the stored lastUrl.
		if (TextUtils.isEmpty(lastUrl) || !lastUrl.equals(url)) {
			
			lastUrl = DeviceUtils.formatImageUrl(url);
			
			loadImage(lastUrl, CacheHelper.getImageCache(getContext()));
			
		}
	
	}
	


}

/*
 * Wraps one call to HomeDataController.cacheAdCover for a single picture in a Runnable, so it can
 * run on whatever thread or executor receives it.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;

import com.velderex.beauteous.datamodels.PicObject;

class PicLoadRunnable implements Runnable {
	final Context context;
	final PicObject picObject;

	PicLoadRunnable(Context context, PicObject picObject){
		this.context = context;
		this.picObject = picObject;
	}

	@Override
	public void run() {
		HomeDataController.cacheAdCover(context, picObject);
	}
}

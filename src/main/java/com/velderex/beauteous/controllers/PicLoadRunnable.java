package com.velderex.beauteous.controllers;

import com.velderex.beauteous.datamodels.PicObject;

class PicLoadRunnable implements Runnable {
	final AdCoverHolder holder;
	final PicObject picObject;

	PicLoadRunnable(AdCoverHolder holder, PicObject picObject){
		this.holder = holder;
		this.picObject = picObject;
	}

	@Override
	public void run() {
		HomeDataController.cacheAdCover(holder.context, picObject);
	}
}

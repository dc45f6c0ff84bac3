/*
 * Background thread that deletes the direct contents of the temp folder and of the folder from
 * AppUtils.getSobotImageCacheDir. File.delete removes only files and empty subdirectories, so
 * nested content survives.
 */
package com.velderex.beauteous.utils;

import android.content.Context;

import java.io.File;

public class CacheCleanThread extends Thread {

	/**
	 * Used only to resolve the two folders in run.
	 */
	Context context;

	public CacheCleanThread(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void run() {
		String cacheDirPath = AppUtils.getTempDir(context);
		File cacheFile = new File(cacheDirPath);
		if (cacheFile.exists()) {
			File files[] = cacheFile.listFiles();
			if (files != null) {
				for (File cacheF : files) {
					cacheF.delete();
				}
			}
		}

		// also clear the sobot SDK image cache
		String sobotImageCacheDirPath = AppUtils.getSobotImageCacheDir(context);
		File sobotImageCacheF = new File(sobotImageCacheDirPath);
		if (sobotImageCacheF.exists()) {
			File files[] = sobotImageCacheF.listFiles();
			if (files != null) {
				for (File cachImage : files) {
					cachImage.delete();
				}
			}
		}
	}

}

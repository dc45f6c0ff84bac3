/*
 * Scans the device's external image store on a background thread for JPEG and PNG files, newest
 * added first, and groups them by parent folder into a LocalImagesFindResults. The ScanListener
 * hears about it through the AsyncTask callbacks, which run on the main thread: onStart before the
 * scan, then onFinished with the results, or onCancel after cancel(). The results hold a flat list
 * of every kept image plus a per-folder map keyed by absolute folder path.
 */
package com.velderex.beauteous.upload;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.datamodels.localimageloader.ImageFolderBean;
import com.velderex.beauteous.datamodels.localimageloader.LocalImagesFindResults;
import com.velderex.beauteous.json.AppUtils;

import java.io.File;

public class LocalImageScanTask extends AsyncTask<Void, Void, LocalImagesFindResults> {
    Context context;
    /**
     * Set by onCancelled so that a result arriving later is not delivered.
     */
    boolean cancelled;

    public interface ScanListener {
        void onStart();
        void onFinished(LocalImagesFindResults results);
        void onCancel();
    }
    ScanListener listener;
    public LocalImageScanTask(Context context) {
        this.context = context;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    protected LocalImagesFindResults doInBackground(Void... params) {
        ContentResolver resolver = context.getContentResolver();
        long beginTimeMills = System.currentTimeMillis();

        // Requests only path, size and date taken; rows are sorted by date added, not date taken,
        // which decides each folder's top image.
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN},
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png", "image/jpg"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");

        String msg = "query time : " + (System.currentTimeMillis() - beginTimeMills);
        // Stays null when the query returns no cursor, so onFinished can receive null.
        LocalImagesFindResults results = null;
        if (cursor != null) {
            results = new LocalImagesFindResults();
            int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathIndex);
                long timeTakenMillis = cursor.getLong(dateTakenIndex);
                long sizeInBytes = cursor.getLong(sizeIndex);
                // Rows with zero size or no path are skipped.
                if (sizeInBytes == 0 || path == null) {
                    continue;
                }
                File file = new File(path);
                File parentFile = file.getParentFile();
                // A path with no parent can't be grouped, and a directory isn't an image.
                if (parentFile == null || file.isDirectory()) {
                    continue;
                }
                String parentName = parentFile.getName();
                String folderPath = parentFile.getAbsolutePath();

                ImageBean image = new ImageBean();
                image.setImagePath(path);
                // The date is stored as the local midnight of the day taken, in seconds, so images
                // taken on the same day share one value.
                long days = AppUtils.getDayStartSeconds(timeTakenMillis);
                image.setDate(days);
                // The first image seen in a folder creates its ImageFolderBean and, because rows
                // come newest-added first, becomes that folder's top image.
                if (!results.mTotalData.containsKey(folderPath)) {
                    ImageFolderBean folder = new ImageFolderBean();
                    folder.setFolderId(System.nanoTime());
                    folder.setFolderName(parentName);
                    folder.setTopImagePath(path);
                    results.addFolderBean(folderPath, folder);
                    results.addImageDataBean(folderPath, image);
                } else {
                    results.addImageDataBean(folderPath, image);
                }
                // Every kept image also goes into the flat list, in query order.
                results.addImageBean(image);
            }
            cursor.close();
            msg = "search pic time : " + (System.currentTimeMillis() - beginTimeMills);
        }
        return results;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancelled = true;
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected void onPostExecute(LocalImagesFindResults results) {
        super.onPostExecute(results);
        // Keeps results from being reported after onCancelled has already notified the listener.
        if (cancelled) {
            return;
        }
        if (listener != null) {
            listener.onFinished(results);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onStart();
        }
    }


}

/*
 * Collects the results of a local image scan in three public collections: a folder list, a map
 * from directory name to that folder's position in the list, and a flat list of all images.
 * Folder-scoped adds look up the folder through the map, so a folder must be registered before any
 * of its images are added.
 */
package com.velderex.beauteous.datamodels.localimageloader;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalImagesFindResults {
    public HashMap<String, Integer> mTotalData = new HashMap<String, Integer>();
    public ArrayList<ImageFolderBean> mFolderData = new ArrayList<ImageFolderBean>();
    public ArrayList<ImageBean> mAllImageData = new ArrayList<ImageBean>();

    public LocalImagesFindResults() {
    }

    public void addFolderBean(String dirName, ImageFolderBean imageFolderBean) {
        mFolderData.add(imageFolderBean);
        mTotalData.put(dirName, mFolderData.indexOf(imageFolderBean));

    }

    public void addImageDataBean(String dirName, ImageBean imageBean) {
        // If dirName was never registered, get returns null, and unboxing it to int throws a
        // NullPointerException.
        int index = mTotalData.get(dirName);
        ArrayList<ImageBean> imageData = mFolderData.get(index).getmImageBeans();
        if (!imageData.contains(imageBean)) {
            imageData.add(imageBean);
            for (ImageFolderBean imageFolderBean : mFolderData) {
                if (dirName.equals(imageFolderBean.getFolderName())) {
                    imageFolderBean.setImageCounts(imageData.size());
                }
            }
        }
    }

    public void addImageBean(ImageBean imageBean) {
        mAllImageData.add(imageBean);
    }

}

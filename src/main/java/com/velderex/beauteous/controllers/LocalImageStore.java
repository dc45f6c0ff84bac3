/*
 * Keeps the local image picker's data in static collections shared by every caller: the folder
 * list, a map from folder id to that folder's images, all images, the images the user has
 * selected, and candidate images checked by path. Getters return the live collections, so a change
 * one caller makes is seen by all the others. setFolders rebuilds the map from the folders.
 * clearAll and resetFolderData both empty the folder data, and clearAll also drops the selection;
 * neither touches the candidates.
 */
package com.velderex.beauteous.controllers;

import android.text.TextUtils;

import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.datamodels.localimageloader.ImageFolderBean;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalImageStore {
    static HashMap<Long, ArrayList<ImageBean>> imagesByFolder;
    static ArrayList<ImageFolderBean> folders;
    static ArrayList<ImageBean> allImages;
    static ArrayList<ImageBean> selectedImages;
    static ArrayList<ImageBean> candidateImages;

    static {
        imagesByFolder = new HashMap<Long, ArrayList<ImageBean>>();
        folders = new ArrayList<ImageFolderBean>();
        allImages = new ArrayList<ImageBean>();
        selectedImages = new ArrayList<ImageBean>();
        candidateImages = new ArrayList<ImageBean>();
    }

    public LocalImageStore() {
        super();
    }

    /**
     * Matches by path against candidateImages only, not the selection. A null or empty path gives
     * false, and entries with a null path are skipped.
     */
    public static boolean hasImagePath(String imagePath) {
        if(TextUtils.isEmpty(imagePath)) {
            return false;
        }

        for(ImageBean image : LocalImageStore.candidateImages) {
            if(image.getImagePath() != null && image.getImagePath().equals(imagePath)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Keeps the caller's list itself, so a later clearAll or resetFolderData empties that list
     * too.
     */
    public static void setAllImages(ArrayList<ImageBean> images) {
        LocalImageStore.allImages = images;
    }

    public static ArrayList<ImageBean> getAllImages() {
        return LocalImageStore.allImages;
    }

    /**
     * Copies into the existing list; a null argument just leaves it empty.
     */
    public static void setCandidateImages(ArrayList<ImageBean> images) {
        LocalImageStore.candidateImages.clear();
        if(images != null) {
            LocalImageStore.candidateImages.addAll(images);
        }
    }

    /**
     * Copies into the existing list. Unlike setCandidateImages, there is no null check, so a null
     * list makes addAll throw NullPointerException after the clear.
     */
    public static void setSelectedImages(ArrayList<ImageBean> list) {
        LocalImageStore.selectedImages.clear();
        LocalImageStore.selectedImages.addAll(list);
    }

    public static ArrayList<ImageBean> getSelectedImages() {
        return LocalImageStore.selectedImages;
    }

    public static HashMap<Long, ArrayList<ImageBean>> getImagesByFolder() {
        return LocalImageStore.imagesByFolder;
    }

    public static void removeSelectedImage(ImageBean image) {
        LocalImageStore.selectedImages.remove(image);
    }

    /**
     * Stores the caller's list by reference and writes each folder's image count. For example, a
     * folder holding 12 beans gets count 12 and a map entry from its id to those 12 beans. If a
     * folder id repeats, the later folder's images win.
     */
    public static void setFolders(ArrayList<ImageFolderBean> list) {
        LocalImageStore.folders = list;
        LocalImageStore.imagesByFolder.clear();
        for(ImageFolderBean folder : list) {
            folder.setImageCounts(folder.getmImageBeans().size());
            LocalImageStore.imagesByFolder.put(folder.getFolderId(), folder.getmImageBeans());
        }
    }

    public static void resetFolderData() {
        LocalImageStore.folders.clear();
        LocalImageStore.imagesByFolder.clear();
        LocalImageStore.allImages.clear();
    }

    public static ArrayList<ImageFolderBean> getFolders() {
        return LocalImageStore.folders;
    }

    public static int getSelectedCount() {
        return LocalImageStore.selectedImages.size();
    }

    public static void addSelectedImage(ImageBean image) {
        LocalImageStore.selectedImages.add(image);
    }

    public static void clearAll() {
        LocalImageStore.folders.clear();
        LocalImageStore.imagesByFolder.clear();
        LocalImageStore.allImages.clear();
        LocalImageStore.selectedImages.clear();
    }

    /**
     * Wraps each remote picture's URL in a new bean marked as network, keeping the input order; an
     * empty list gives an empty result.
     */
    public static ArrayList<ImageBean> fromPicObjects(ArrayList<PicObject> pics) {
        ArrayList<ImageBean> result = new ArrayList<ImageBean>();

        int size = pics.size();
        for(int i = 0; i < size; ++i) {
            ImageBean bean = new ImageBean();
            PicObject pic = pics.get(i);
            bean.setNet(true);
            bean.setUrl(pic.getUrl());
            result.add(bean);
        }

        return result;
    }
}

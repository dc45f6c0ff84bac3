/*
 * Plain holder of share data with public mutable fields and no accessors.
 */
package com.velderex.beauteous.datamodels;

public class ShareInfo {
    public int type;
    public String title;
    public String content;
    public long id;
    public String imagePic;
}

package com.velderex.beauteous.adapter;

import com.velderex.beauteous.datamodels.BeautifyDetailObject;

/**
 * A row of the beautify detail list: its view type and where its data sits in the detail object.
 * index is the first position (a photo, or a floor) and subIndex the second (a photo or a sub
 * comment of that floor); rows that need fewer leave them 0.
 */
public class BeautifyAdapterItem {

    public int type;
    public int index;
    public int subIndex;
    public BeautifyDetailObject detailObject;

    public BeautifyAdapterItem(int type, BeautifyDetailObject detailObject) {
        this.type = type;
        this.detailObject = detailObject;
    }

    public BeautifyAdapterItem(int type, int index, BeautifyDetailObject detailObject) {
        this(type, detailObject);
        this.index = index;
    }

    public BeautifyAdapterItem(int type, int index, int subIndex, BeautifyDetailObject detailObject) {
        this(type, index, detailObject);
        this.subIndex = subIndex;
    }
}

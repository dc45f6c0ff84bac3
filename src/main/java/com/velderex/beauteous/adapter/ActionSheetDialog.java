package com.velderex.beauteous.adapter;

import com.velderex.beauteous.datamodels.BeautifySequenceObject;

/**
 * A row of a diary's sequence (SequenceAdapter): type 0 the diary's header, type 1 the article
 * at index.
 */
public class ActionSheetDialog {

    public final int type;
    public final int index;
    public final BeautifySequenceObject sequence;

    public ActionSheetDialog(int type, int index, BeautifySequenceObject sequence) {
        this.type = type;
        this.index = index;
        this.sequence = sequence;
    }
}

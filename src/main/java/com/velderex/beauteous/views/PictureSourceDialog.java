package com.velderex.beauteous.views;

import android.content.Context;

/**
 * Same dialog as ChoosePictureDialog (camera or photos); its OnPictureChosenListener is the one
 * callers name through this class.
 */
public class PictureSourceDialog extends ChoosePictureDialog {

    public PictureSourceDialog(Context context, int theme) {
        super(context, theme);
    }
}

package com.velderex.beauteous.view;

import android.content.Context;
import android.view.View;

import com.qiyukf.unicorn.R;
import com.velderex.beauteous.views.ChoosePictureDialog;

/**
 * The older input screens' picture source sheet (camera, photos, cancel): the camera and photo
 * buttons go to one click listener, which tells them apart by id.
 */
public class LoadingDialog extends ChoosePictureDialog {

    public LoadingDialog(Context context, byte style) {
        super(context, R.style.mdlCommonDialogStyle);
    }

    public void setActionClickListener(View.OnClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.btn_openCamera).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_openPhotos).setOnClickListener(listener);
    }
}

package com.velderex.beauteous.controller;

import android.app.Activity;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.views.ChoosePictureDialog;
import com.velderex.beauteous.views.DatePickerDialog;
import com.velderex.beauteous.views.SexChooseDialog;

/**
 * The older screens' choice dialogs, each chosen by the listener it reports to: a picture source
 * (0 camera, 1 album), a sex (1 female, 2 male) or a birth date.
 */
public class DialogHelper {

    public interface PictureSourceListener extends ChoosePictureDialog.OnPictureChosenListener {
    }

    public interface SexListener extends ChoosePictureDialog.OnPictureChosenListener {
    }

    public static void showSelectDialog(Activity activity, PictureSourceListener listener) {
        AppHelper.showPictureChoiceDialog(activity, listener);
    }

    public static void showSelectDialog(Activity activity, SexListener listener) {
        ChoosePictureDialog dialog = new SexChooseDialog(activity);
        dialog.setListener(listener);
        dialog.show();
    }

    /** The birth date picker; the user's type is not needed to pick a date. */
    public static void showSelectDialog(Activity activity, DatePickerDialog.DateSelectListener listener, int userType) {
        DatePickerDialog dialog = new DatePickerDialog(activity);
        dialog.setOnDateSetListener(listener);
        dialog.show();
    }
}

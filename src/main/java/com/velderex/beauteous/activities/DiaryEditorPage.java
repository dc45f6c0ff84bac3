/*
 * Builds the diary editor page's view and keeps it in step with a draft that the subclass supplies
 * through draft(). save(), choosePictureSource() and setPhotoPath() hand persistence and the
 * picture prompt to the hosting screen. The page listens to its own record-day text and picture
 * items. A picture delete, or a record day that passes the check, changes the draft and then calls
 * save(). A tap on the add item goes through choosePictureSource() and comes back to
 * onPictureChosen. refresh() and refreshImages() only read the draft, so they show outside changes
 * only when called.
 */
package com.velderex.beauteous.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.adapter.ImagePickerAdapter;
import com.velderex.beauteous.controller.DialogHelper;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.DatePickerDialog;
import com.velderex.beauteous.views.PicsShowView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The editor page of the diary editors (PublishBeautifyActivityNew, PublishBeautifyActivity): the
 * draft's text, images and record day, with the operation it belongs to. Every change is saved.
 */
abstract class DiaryEditorPage implements View.OnClickListener, DialogHelper.PictureSourceListener,
        DatePickerDialog.DateSelectListener {

    final BaseActivity host;
    final View view;
    final EditText contentEdit;
    final View inputView;
    final TextView operationText, recordTimeText, dayCountText;
    final PicsShowView picsView;
    final ImagePickerAdapter imageAdapter;

    /**
     * The strip's adapter starts from the draft given here, while later steps read draft().
     * refreshImages() points the adapter at draft()'s list again.
     */
    DiaryEditorPage(Context context, BaseActivity host, ArticleDraftInfo draft) {
        this.host = host;
        view = LayoutInflater.from(context).inflate(R.layout.fragment_new_record, null);
        view.findViewById(R.id.edit_title).setVisibility(View.GONE);
        contentEdit = (EditText) view.findViewById(R.id.edit_content);
        inputView = contentEdit;
        if (!TextUtils.isEmpty(draft.getContent())) {
            contentEdit.setText(draft.getContent());
        }
        operationText = (TextView) view.findViewById(R.id.txt_operation_item);
        recordTimeText = (TextView) view.findViewById(R.id.txt_record_time);
        dayCountText = (TextView) view.findViewById(R.id.txt_day_count);
        recordTimeText.setOnClickListener(this);
        picsView = (PicsShowView) view.findViewById(R.id.pics_view);
        imageAdapter = new ImagePickerAdapter(context, draft.getImages());
        picsView.setItemClickListener(this);
        picsView.setAdapter(imageAdapter);
    }

    abstract ArticleDraftInfo draft();

    abstract void save();

    /** Asks where the next pictures come from; the answer comes to onPictureChosen. */
    abstract void choosePictureSource();

    abstract void setPhotoPath(String photoPath);

    void setOperationText(String operation) {
        operationText.setText(TextUtils.isEmpty(operation) ? null
                : host.getString(R.string.hint_publish_course, operation));
    }

    void refreshImages() {
        imageAdapter.setImages(draft().getImages());
        picsView.setAdapter(imageAdapter);
    }

    /**
     * Shows the record day and which day after the operation it is (the operation day is day 1).
     */
    void refresh() {
        Integer recordTime = draft().getRecordTime();
        // With no record day, whether null or 0, both texts are cleared instead of showing a day
        // count.
        if (recordTime == null || recordTime == 0) {
            recordTimeText.setText(null);
            dayCountText.setText(null);
            return;
        }
        Integer operationTime = draft().getOperationTime();
        recordTimeText.setText(AppUtils.formatDateOnly(recordTime));
        // Days are counted inclusively: a record on the operation day gives 0 + 1 = day 1, and one
        // the next day gives day 2. A missing operation time counts from 0.
        dayCountText.setText(host.getString(R.string.label_day_count,
                AppUtils.daysBetween(operationTime == null ? 0 : operationTime, recordTime) + 1));
    }

    /** A record day may not be before the operation day. */
    boolean isRecordTimeValid(int recordTime) {
        Integer operationTime = draft().getOperationTime();
        // A missing operation time is taken as 0, so any record day of 0 or later then passes. A
        // record on the same day as the operation passes too.
        return recordTime >= (operationTime == null ? 0 : operationTime);
    }

    /**
     * A record day must be set and may not be before the operation day; each failure has its tip.
     */
    boolean checkRecordTime(int recordTime) {
        // This runs before the order test because 0 would otherwise pass that test whenever the
        // operation time is missing.
        if (recordTime == 0) {
            host.showToast(R.string.publish_beautify_new_recode_please_select_date);
            return false;
        }
        if (!isRecordTimeValid(recordTime)) {
            host.showToast(R.string.error_record_time);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == recordTimeText) {
            Integer recordTime = draft().getRecordTime();
            // The stored day is in seconds and becomes milliseconds here (1,000 s gives 1,000,000
            // ms). With no day set, the dialog opens on the current time.
            long shown = recordTime == null || recordTime == 0 ? System.currentTimeMillis() : recordTime * 1000L;
            AppHelper.showCountdownDialog(host, "", this, shown);
            return;
        }
        if (!(v.getTag() instanceof PicsShowView.ItemTag)) {
            return;
        }
        PicsShowView.ItemTag tag = (PicsShowView.ItemTag) v.getTag();
        ArrayList<ImageBean> images = draft().getImages();
        // Kind 0 asks for more pictures, kind 1 deletes the picture at the position from the draft
        // and the strip, and kind 2 opens the preview at it.
        if (tag.kind == 0) {
            choosePictureSource();
        } else if (tag.kind == 1) {
            images.remove(tag.position);
            picsView.removeItemAt(tag.position);
            // Saved right after the removal so the stored draft loses the picture as well.
            save();
        } else if (tag.kind == 2) {
            // The store and the preview each get their own new list, so changes to those lists do
            // not alter the draft's list.
            LocalImageStore.setSelectedImages(new ArrayList<ImageBean>(images));
            BaseForwardController.toPreviewImages(host, new ArrayList<ImageBean>(images), tag.position,
                    images.size(), true, 14);
        }
    }

    /** 0 takes a photo (result 100), 1 picks from the album (result 101), up to nine images. */
    @Override
    public void onPictureChosen(int which) {
        if (which == 0) {
            setPhotoPath(AppHelper.takePictureFromActivity(host));
        } else if (which == 1) {
            LocalImageStore.setCandidateImages(draft().getImages());
            // The picker may fill only the free slots: with 3 images it allows 9 - 3 = 6 more.
            AppHelper.startImagePickerFromActivity(host, 9 - draft().getImages().size(), 1);
        }
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        try {
            // The date is parsed as that day's midnight in the default time zone, then cast to int
            // seconds.
            long millis = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .parse(year + "-" + month + "-" + day).getTime();
            int recordTime = (int) com.velderex.beauteous.json.AppUtils.getDayStartSeconds(millis);
            // A rejected day leaves the draft untouched and unsaved; checkRecordTime has already
            // shown the reason.
            if (checkRecordTime(recordTime)) {
                draft().setRecordTime(recordTime);
                draft().setRecordTimeStr(year + "-" + month + "-" + day);
                save();
            }
        } catch (ParseException e) {
            // A date that fails to parse is only logged, and the draft keeps its old record day.
            e.printStackTrace();
        }
    }
}

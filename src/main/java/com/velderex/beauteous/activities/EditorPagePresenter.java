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
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.DatePickerDialog;
import com.velderex.beauteous.views.PicsShowView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The editor page of the two-page diary editor (PublishBeautifyActivityNew): the draft's text,
 * images and record day, with the operation it belongs to. Every change is saved to the draft.
 */
class EditorPagePresenter implements View.OnClickListener, DialogHelper.PictureSourceListener,
        DatePickerDialog.DateSelectListener {

    final PublishBeautifyActivityNew activity;
    final View view;
    final EditText contentEdit;
    final View inputView;
    final TextView operationText, recordTimeText, dayCountText;
    final PicsShowView picsView;
    final ImagePickerAdapter imageAdapter;

    EditorPagePresenter(Context context, PublishBeautifyActivityNew activity) {
        this.activity = activity;
        view = LayoutInflater.from(context).inflate(R.layout.fragment_new_record, null);
        view.findViewById(R.id.edit_title).setVisibility(View.GONE);
        contentEdit = (EditText) view.findViewById(R.id.edit_content);
        inputView = contentEdit;
        if (!TextUtils.isEmpty(activity.draft.getContent())) {
            contentEdit.setText(activity.draft.getContent());
        }
        operationText = (TextView) view.findViewById(R.id.txt_operation_item);
        recordTimeText = (TextView) view.findViewById(R.id.txt_record_time);
        dayCountText = (TextView) view.findViewById(R.id.txt_day_count);
        recordTimeText.setOnClickListener(this);
        picsView = (PicsShowView) view.findViewById(R.id.pics_view);
        imageAdapter = new ImagePickerAdapter(context, activity.draft.getImages());
        picsView.setItemClickListener(this);
        picsView.setAdapter(imageAdapter);
        refresh();
    }

    void setOperationText(String operation) {
        operationText.setText(TextUtils.isEmpty(operation) ? null
                : activity.getString(R.string.hint_publish_course, operation));
    }

    void refreshImages() {
        imageAdapter.setImages(activity.draft.getImages());
        picsView.setAdapter(imageAdapter);
    }

    /**
     * Shows the record day and which day after the operation it is (the operation day is day 1).
     */
    void refresh() {
        Integer recordTime = activity.draft.getRecordTime();
        if (recordTime == null || recordTime == 0) {
            recordTimeText.setText(null);
            dayCountText.setText(null);
            return;
        }
        Integer operationTime = activity.draft.getOperationTime();
        recordTimeText.setText(AppUtils.formatDateOnly(recordTime));
        dayCountText.setText(activity.getString(R.string.label_day_count,
                AppUtils.daysBetween(operationTime == null ? 0 : operationTime, recordTime) + 1));
    }

    /**
     * A record day must be set and may not be before the operation day; each failure has its tip.
     */
    boolean checkRecordTime(int recordTime) {
        Integer operationTime = activity.draft.getOperationTime();
        if (recordTime == 0) {
            activity.showToast(R.string.publish_beautify_new_recode_please_select_date);
            return false;
        }
        if (recordTime < (operationTime == null ? 0 : operationTime)) {
            activity.showToast(R.string.error_record_time);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == recordTimeText) {
            Integer recordTime = activity.draft.getRecordTime();
            long shown = recordTime == null || recordTime == 0 ? System.currentTimeMillis() : recordTime * 1000L;
            AppHelper.showCountdownDialog(activity, "", this, shown);
            return;
        }
        if (!(v.getTag() instanceof PicsShowView.ItemTag)) {
            return;
        }
        PicsShowView.ItemTag tag = (PicsShowView.ItemTag) v.getTag();
        ArrayList<ImageBean> images = activity.draft.getImages();
        if (tag.kind == 0) {
            activity.showPopup(this);
        } else if (tag.kind == 1) {
            images.remove(tag.position);
            picsView.removeItemAt(tag.position);
            activity.saveDraft();
        } else if (tag.kind == 2) {
            LocalImageStore.setSelectedImages(new ArrayList<ImageBean>(images));
            BaseForwardController.toPreviewImages(activity, new ArrayList<ImageBean>(images), tag.position,
                    images.size(), true, 14);
        }
    }

    /** 0 takes a photo (result 100), 1 picks from the album (result 101), up to nine images. */
    @Override
    public void onPictureChosen(int which) {
        if (which == 0) {
            activity.photoPath = AppHelper.takePictureFromActivity(activity);
        } else if (which == 1) {
            LocalImageStore.setCandidateImages(activity.draft.getImages());
            AppHelper.startImagePickerFromActivity(activity, 9 - activity.draft.getImages().size(), 1);
        }
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        try {
            long millis = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .parse(year + "-" + month + "-" + day).getTime();
            int recordTime = (int) com.velderex.beauteous.json.AppUtils.getDayStartSeconds(millis);
            if (checkRecordTime(recordTime)) {
                activity.draft.setRecordTime(recordTime);
                activity.draft.setRecordTimeStr(year + "-" + month + "-" + day);
                activity.saveDraft();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Edits an existing beauty project's hospital, doctor, price and before photos, then uploads the
 * changes. onCreateView reads the article group from the arguments and takes hospital, doctor and
 * price from the arguments, or from the group's operation when they are absent. It shows these as
 * three list rows and lays out four photo slots. Server photos on the operation and images picked
 * on the device share those slots, and refreshPhotos redraws them after each pick result or
 * removal. submit checks that something is filled in, builds a JSON body from the current values
 * and hands it, with the local image paths, to PublishTaskLauncher.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.velderex.beauteous.adapter.PublishItemAdapter;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.OperationObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.listitem.PublishNewBeautifyItem;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;
import com.velderex.beauteous.upload.TaskCallback;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import common.core.log.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProjectInfoFragment extends HeaderBarFragment {

    View relativeImage1;
    View relativeImage2;
    View relativeImage3;
    View relativeImage4;
    View removeButton1;
    View removeButton2;
    View removeButton3;
    View removeButton4;
    /**
     * removeButtons, imageLayouts, imageViews and draweeViews are parallel arrays of length four
     * built in onCreateView; index i in each belongs to photo slot i, and refreshPhotos and both
     * photo listeners reach the slots only through these arrays.
     */
    View[] removeButtons;
    View[] imageLayouts;
    ImageView[] imageViews;
    MDLDraweeView[] draweeViews;

    ArticleGroupObject articleGroup;
    PublishItemAdapter adapter;
    ArrayList<PublishNewBeautifyItem> items;
    DoctorPageObject doctor;
    HospitalPageObject hospital;
    /**
     * Images picked on the device; they follow the operation's server photos in the slots, and
     * their file paths are what submit hands to the uploader.
     */
    ArrayList<ImageBean> selectedImages = new ArrayList<ImageBean>();
    /**
     * Filled with the display size in onCreateView; refreshPhotos derives the thumbnail size
     * suffix from its width.
     */
    Point screenSize = new Point();
    /**
     * -1 marks a price that is not set; onCreateView replaces it with the operation's price, and
     * submit accepts any other value as enough input to save.
     */
    int price = -1;

    @Override
    protected void initHeaderBar(ItemViewHolder header) {
        header.showLeftIcon(R.drawable.btn_back_selector);

        header.showRightTextRes(R.string.setting_complete);
        // The right-hand text action saves through submit, and the left icon goes back through the
        // activity.
        header.setRightClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                submit();
            }
        });

        //Set Title
        header.showHeaderTextRes(R.string.edit_project_header);
        header.setLeftClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    /**
     * Opens EditProjectInfoInputFragment for one field chosen by openType (0 hospital, 1 doctor, 2
     * price) and passes the current value of that field in the bundle.
     */
    protected void openInputFragment(int openType) {
        Fragment fragment = new EditProjectInfoInputFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_INPUT_TYPE", openType);

        switch (openType) {
        // price
        case 2:
            // price is boxed into an Integer here, so -1 is passed when no price is set.
            bundle.putSerializable("KEY_PRICE", price);
            break;

        // doctor, only once a hospital is chosen
        case 1:
            // A doctor can be picked only once a hospital with a name is known; otherwise a tip
            // dialog is shown and no fragment opens.
            if (hospital == null || TextUtils.isEmpty(hospital.getHospitalName())) {
                CommonDialog dialog = new CommonDialog(mActivity);
                dialog.setTexts(getString(R.string.dialog_tip_title),
                        getString(R.string.doctor_with_hospital),
                        getString(R.string.dialog_tip_ok),
                        getString(R.string.dialog_tip_cancel));
                dialog.setListener(new DialogCloseListener(this));
                dialog.show();
                return;
            }
            bundle.putSerializable("KEY_DOCTOR", doctor);
            // For the doctor input, the hospital id goes under the hospital key, and only when it
            // is non-zero; the hospital case below stores the whole object under the same key, so
            // the receiver can get either a long or an object.
            if (hospital.getHospitalId() != 0) {
                bundle.putLong("KEY_HOSPITAL_PAY_LIVE", hospital.getHospitalId());
            }
            break;
        // hospital
        case 0:
            // hospital may still be null here, in which case a null value is stored under the key.
            bundle.putSerializable("KEY_HOSPITAL_PAY_LIVE", hospital);
            break;
        default:
            break;
        }

        fragment.setArguments(bundle);
        // Replaces the content frame with slide animations and records the transaction on the back
        // stack under this fragment's tag, so Back returns here; commitAllowingStateLoss lets the
        // commit go through even after the activity state has been saved.
        getFragmentManager().beginTransaction()
                            .setCustomAnimations(
                                    R.anim.slide_in_right, R.anim.slide_out_left,
                                    R.anim.slide_in_left, R.anim.slide_out_right)
                            .replace(R.id.frame_content, fragment,
                                    "com.velderex.beauteous.fragments.EditProjectInfoInputActionFragment")
                            .addToBackStack(EditProjectInfoFragment.getFragmentTag())
                            .commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        // Request code 101 is handled as a picking result held in LocalImageStore: its images are
        // appended to selectedImages and the slots are redrawn. The store is cleared only
        // afterwards, once addAll has already copied the entries.
        case 101:
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<ImageBean> images =
                        LocalImageStore.getSelectedImages();
                selectedImages.addAll(images);
                refreshPhotos();
                LocalImageStore.clearAll();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle inState) {
        super.onCreateView(inflater, container, inState);

        // The display size must be read before refreshPhotos runs at the end of this method,
        // because thumbnail sizes are derived from screenSize.x.
        WindowManager wm =
                (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        display.getSize(screenSize);

        // KEY_ARTICLE_GROUP must be present, since its operation is dereferenced right away.
        ArticleGroupObject object =
                (ArticleGroupObject) getArguments().getSerializable(
                        "KEY_ARTICLE_GROUP");
        articleGroup = object;
        OperationObject operation = object.getOperation();
        hospital =
                (HospitalPageObject) getArguments().getSerializable(
                        "KEY_HOSPITAL_PAY_LIVE");
        doctor =
                (DoctorPageObject) getArguments().getSerializable(
                        "KEY_DOCTOR");
        price =
                getArguments().getInt("KEY_PRICE", -1);
        // Values passed in the arguments take priority, and each missing one falls back to the
        // operation; for price, -1 is the missing marker.
        if (hospital == null) {
            hospital = operation.getHospital();
        }
        if (doctor == null) {
            doctor = operation.getDoctor();
        }
        if (price == -1) {
            price = operation.getPrice();
        }

        // The three rows are built in a fixed order: hospital, doctor, price. A row's value stays
        // unset when its field is absent.
        items = new ArrayList<PublishNewBeautifyItem>();
        PublishNewBeautifyItem item = new PublishNewBeautifyItem();
        item.mIconResId = R.drawable.publish_hospital_icon;
        item.mTitle = R.string.publish_project_name;
        if (hospital != null) {
            Logger.startMessage("HospitalItemObject : ")
                    .append(hospital.getHospitalName()).append(" , ")
                    .append(hospital.getApprove()).append(" , ")
                    .append(hospital.getHospitalId()).toString();
            item.value = hospital.getHospitalName();
        }
        items.add(item);

        item = new PublishNewBeautifyItem();
        item.mIconResId = R.drawable.publish_doctor_icon;
        item.mTitle = R.string.publish_doctor_name;
        if (doctor != null) {
            Logger.startMessage("DoctorItemObject : ")
                    .append(doctor.getDoctorName()).append(" , ")
                    .append(doctor.getApprove()).append(" , ")
                    .append(doctor.getDoctorId()).toString();

            item.value = doctor.getDoctorName();
        }
        items.add(item);

        String priceLog = "price : " + price;
        item = new PublishNewBeautifyItem();
        item.mIconResId = R.drawable.publish_price_icon;
        item.mTitle = R.string.publish_project_price;
        // The price row shows the number as text, so 3000 becomes "3000"; with -1 the row has no
        // value.
        if (price != -1) {
            item.value = Logger.startMessage("").append(price).toString();
        }
        items.add(item);

        View rootView = inflater.inflate(R.layout.fragment_edit_project, null);
        adapter = new PublishItemAdapter(mActivity, items);
        ListView listView = (ListView) rootView.findViewById(R.id.list_content);
        listView.setDividerHeight(0);
        adapter = new PublishItemAdapter(mActivity, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemSelectListener(this));

        relativeImage1 = rootView.findViewById(R.id.relative_image1);
        relativeImage2 = rootView.findViewById(R.id.relative_image2);
        relativeImage3 = rootView.findViewById(R.id.relative_image3);
        relativeImage4 = rootView.findViewById(R.id.relative_image4);
        relativeImage1.setOnClickListener(onAddPhotoClickListener);
        relativeImage2.setOnClickListener(onAddPhotoClickListener);
        relativeImage3.setOnClickListener(onAddPhotoClickListener);
        relativeImage4.setOnClickListener(onAddPhotoClickListener);

        ImageView imageView1 =
                (ImageView) rootView.findViewById(R.id.image1);
        ImageView imageView2 =
                (ImageView) rootView.findViewById(R.id.image2);
        ImageView imageView3 =
                (ImageView) rootView.findViewById(R.id.image3);
        ImageView imageView4 =
                (ImageView) rootView.findViewById(R.id.image4);

        MDLDraweeView draweeView1 =
                (MDLDraweeView) rootView.findViewById(R.id.drawee_image1);
        MDLDraweeView draweeView2 =
                (MDLDraweeView) rootView.findViewById(R.id.drawee_image2);
        MDLDraweeView draweeView3 =
                (MDLDraweeView) rootView.findViewById(R.id.drawee_image3);
        MDLDraweeView draweeView4 =
                (MDLDraweeView) rootView.findViewById(R.id.drawee_image4);

        imageLayouts =
                new View[] {
                        relativeImage1, relativeImage2, relativeImage3,
                        relativeImage4
                };
        imageViews =
                new ImageView[] {
                        imageView1, imageView2, imageView3, imageView4
                };
        draweeViews =
                new MDLDraweeView[] {
                        draweeView1, draweeView2, draweeView3, draweeView4
                };

        removeButton1 = rootView.findViewById(R.id.remove_image1);
        removeButton2 = rootView.findViewById(R.id.remove_image2);
        removeButton3 = rootView.findViewById(R.id.remove_image3);
        removeButton4 = rootView.findViewById(R.id.remove_image4);

        removeButtons =
                new View[] {
                        removeButton1, removeButton2, removeButton3,
                        removeButton4
                };

        // Each remove button is tagged with its slot index, 0 to 3; onRemovePhotoClickListener
        // reads the tag back to find the photo to drop.
        int i = 0;
        for (View view : removeButtons) {
            view.setTag(i++);
            view.setOnClickListener(onRemovePhotoClickListener);
        }
        // refreshPhotos runs only after all four slot arrays are set, since it indexes each of
        // them.
        refreshPhotos();
        return rootView;
    }

    /**
     * Redraws the four slots. Server photos take the first slots, then local images in pick order;
     * the next free slot becomes the add button and any slots after it are hidden. For example,
     * one server photo and two picked images fill slots 0 to 2, slot 3 becomes the add button and
     * no slot is hidden. The combined count must stay within the four slots, which is why the add
     * listener caps the picker at the number of free slots.
     */
    protected void refreshPhotos() {
        int nextIndex = 0;
        List<PicObject> beforePhotoes =
                articleGroup.getOperation().getBeforePhotoes();

        if ((beforePhotoes != null) && (beforePhotoes.size() > 0)) {
            for (PicObject pic : beforePhotoes) {
                int imageSize =
                        BitmapUtil.scaleForLevel(screenSize.x, 1);

                String thumbnailUrl =
                        BitmapUtil
                                .addSizeSuffix(pic.getUrl(), imageSize);

                // A photo that yields no thumbnail URL still uses up a slot, because nextIndex
                // advances regardless, but that slot is not redrawn.
                if (thumbnailUrl != null) {
                    Point imageSizePoint =
                            BitmapUtil.computeTargetSize(0, 0,
                                    mScreenPoint.x, 300, 300);

                    imageLayouts[nextIndex].setVisibility(View.VISIBLE);
                    // Filled slots lose their click listener, so tapping a photo does not open the
                    // picker.
                    imageLayouts[nextIndex].setOnClickListener(null);
                    imageViews[nextIndex].setVisibility(View.INVISIBLE);
                    draweeViews[nextIndex].setVisibility(View.VISIBLE);
                    draweeViews[nextIndex].setImageSize(imageSizePoint.x,
                            imageSizePoint.y);
                    draweeViews[nextIndex].setImageUrl(thumbnailUrl);
                }
                nextIndex++;
            }
        }

        if ((selectedImages != null) && (selectedImages.size() > 0)) {
            for (ImageBean imageBean : selectedImages) {
                imageLayouts[nextIndex].setVisibility(View.VISIBLE);
                // Local images get their remove button shown here; the server photo branch above
                // leaves the remove button's visibility as it was.
                removeButtons[nextIndex].setVisibility(View.VISIBLE);
                imageViews[nextIndex].setVisibility(View.INVISIBLE);

                // Local images are shown through a file URI built from their path; if that URI is
                // empty the drawee is not updated, but the slot still counts.
                String thumbnailUrl =
                        BitmapUtil.toFileUri(imageBean.getImagePath());
                if (!TextUtils.isEmpty(thumbnailUrl)) {
                    Point imageSizePoint =
                            BitmapUtil.computeTargetSize(0, 0,
                                    mScreenPoint.x, 300, 300);

                    imageLayouts[nextIndex].setVisibility(View.VISIBLE);
                    imageLayouts[nextIndex].setOnClickListener(null);
                    imageViews[nextIndex].setVisibility(View.INVISIBLE);
                    draweeViews[nextIndex].setVisibility(View.VISIBLE);
                    draweeViews[nextIndex].setImageSize(imageSizePoint.x,
                            imageSizePoint.y);
                    draweeViews[nextIndex].setImageUrl(thumbnailUrl);
                }

                imageLayouts[nextIndex].setOnClickListener(null);
                nextIndex++;
            }
        }

        // At most one add slot is shown, directly after the last photo; with four photos there is
        // none.
        if (nextIndex < 4) {
            draweeViews[nextIndex].setVisibility(View.INVISIBLE);
            imageViews[nextIndex].setVisibility(View.VISIBLE);
            imageLayouts[nextIndex].setVisibility(View.VISIBLE);
            imageLayouts[nextIndex]
                    .setOnClickListener(onAddPhotoClickListener);
            removeButtons[nextIndex].setVisibility(View.INVISIBLE);
            nextIndex++;
        }

        // Slots after the add slot are hidden, so a removal that shortens the list also clears the
        // slots it vacated.
        for (int i = nextIndex; i < 4; i++) {
            imageLayouts[i].setVisibility(View.INVISIBLE);
        }
    }

    View.OnClickListener onAddPhotoClickListener =
            new SafeClickListener() {

                @Override
                public void onSafeClick(View v) {
                    // The picker may return only as many images as there are free slots: four
                    // minus server photos minus picked images. For example, one server photo and
                    // one picked image leave room for two; with no room left the click does
                    // nothing.
                    int sumSize = 0;
                    List<PicObject> beforePhotoes =
                            articleGroup.getOperation().getBeforePhotoes();

                    if ((beforePhotoes != null)) {
                        sumSize += beforePhotoes.size();
                    }
                    sumSize += selectedImages.size();
                    int leftCount = 4 - sumSize;

                    if (leftCount > 0) {
                        // The current selection is handed to LocalImageStore before the picker
                        // opens; onActivityResult later reads the result back from the same store.
                        LocalImageStore
                                .setCandidateImages(selectedImages);
                        AppHelper.openImagePicker(
                                EditProjectInfoFragment.this, leftCount);
                    }
                }
            };

    View.OnClickListener onRemovePhotoClickListener =
            new SafeClickListener() {

                @Override
                public void onSafeClick(View v) {
                    Integer index = (Integer) v.getTag();

                    List<PicObject> beforePhotoes =
                            articleGroup.getOperation().getBeforePhotoes();
                    // Slot indexes map first onto server photos, then onto local images; with two
                    // server photos, slot 3 becomes local index 1. A server photo is removed from
                    // the operation's own list, so submit no longer sends it.
                    if ((beforePhotoes != null)
                            && (beforePhotoes.size() > index)) {
                        // intValue makes this a removal by position; passing the Integer would
                        // select List.remove(Object) instead.
                        beforePhotoes.remove(index.intValue());
                    } else {
                        int fileIndex = index;
                        if (beforePhotoes != null) {
                            fileIndex = index - beforePhotoes.size();
                        }
                        // An index past both lists removes nothing, and the slots are still
                        // redrawn.
                        if (selectedImages.size() > fileIndex) {
                            selectedImages.remove(fileIndex);
                        }
                    }
                    refreshPhotos();
                }
            };

    /**
     * Validates the input, builds the request body and starts the upload. The request proceeds
     * when any one of doctor name, hospital name, price or a photo is present; otherwise an error
     * tip is shown.
     */
    protected void submit() {
        ArrayList<String> pathes = new ArrayList<String>();
        for (ImageBean bean : selectedImages) {
            pathes.add(bean.getImagePath());
        }

        boolean isEmpty = true;
        List<PicObject> beforePhotoes =
                articleGroup.getOperation().getBeforePhotoes();
        if ((beforePhotoes != null) && (beforePhotoes.size() > 0)) {
            isEmpty = false;
        }
        // Local paths equal to "fake_pic" do not count as photos, although they stay in the path
        // list given to the launcher.
        for (String path : pathes) {
            if (!"fake_pic".equals(path)) {
                isEmpty = false;
                break;
            }
        }
        boolean isInvalid = true;
        if (doctor != null && !TextUtils.isEmpty(doctor.getDoctorName())) {
            isInvalid = false;
        } else if (hospital != null
                && !TextUtils.isEmpty(hospital.getHospitalName())) {
            isInvalid = false;
        } else if (price != -1) {
            isInvalid = false;
        } else if (!isEmpty) {
            isInvalid = false;
        }

        if (isInvalid) {
            showTip(R.string.error_input_params_empty);
            return;
        }
        JSONObject params = new JSONObject();

        OperationObject operation = articleGroup.getOperation();
        try {
            // Each field uses the value edited here, or the operation's value when that is null; a
            // doctor or hospital that is still absent is sent as an empty JSON object.
            DoctorPageObject latestDoctor = this.doctor;
            if (latestDoctor == null) {
                latestDoctor = operation.getDoctor();
            }
            if (latestDoctor != null) {
                JSONObject doctorJSONObject = new JSONObject();
                {
                    long doctorId = latestDoctor.getDoctorId();
                    // An id of 0 is left out of the JSON, so a doctor known only by name is sent
                    // with the name alone; the hospital follows the same rule.
                    if (doctorId != 0) {
                        doctorJSONObject.put("doctorId", doctorId);
                    }
                    doctorJSONObject.put("doctorName",
                            latestDoctor.getDoctorName());
                    params.put("doctor", doctorJSONObject);
                }
            } else {
                params.put("doctor", new JSONObject());
            }

            HospitalPageObject hospitalPage = hospital;
            if (hospitalPage == null) {
                hospitalPage = operation.getHospital();
            }
            if (hospitalPage != null) {
                JSONObject hospitalJSONObject = new JSONObject();
                {
                    long hospitalId = hospitalPage.getHospitalId();
                    if (hospitalId != 0) {
                        hospitalJSONObject.put("hospitalId", hospitalId);
                    }
                    hospitalJSONObject
                            .put("hospitalName",
                                    hospitalPage.getHospitalName());
                    params.put("hospital", hospitalJSONObject);
                }
            } else {
                params.put("hospital", new JSONObject());
            }

            int latestPrice = price;
            if (price == -1) {
                latestPrice = operation.getPrice();
            }
            params.put("price", latestPrice);

            // Server photos are sent only when there is at least one. Each goes through
            // json.AppUtils and is re-parsed into org.json. One that fails to convert is skipped,
            // not sent as null.
            if (beforePhotoes != null) {
                if (!(beforePhotoes.isEmpty())) {
                    JSONArray photoes = new JSONArray();
                    for (PicObject pic : beforePhotoes) {
                        JSONObject jsonObject = null;
                        try {
                            String json =
                                    com.velderex.beauteous.json.AppUtils.toJsonString(pic);
                            jsonObject = new JSONObject(json);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (jsonObject != null) {
                            photoes.put(jsonObject);
                        }
                    }
                    params.put("beforePhotoes", photoes);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Nothing is sent without a network connection; a tip is shown instead.
        if (AppUtils.isNetworkAvailable(mActivity)) {
            String url =
                    ApiUrls.getBeautifyOperationUrl(operation
                            .getOpid());

            // The launcher receives the operation URL, the JSON body, the local image paths and
            // the name "beforePhotoes" alongside them.
            PublishTaskLauncher launcher =
                    new PublishTaskLauncher(mActivity, url, params,
                            "beforePhotoes", pathes);
            launcher.setListener(new TaskCallback() {

                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onResult(int status, String response) {
                    Logger.log("response : ", response);
                    closeLoading();
                    // Only status 0 leads to parsing the body as a BasicResponse; any other status
                    // shows a network error tip. On success, the article group details open unless
                    // the caller set KEY_FROM_ARTICLE_GROUP, and then the activity finishes with
                    // RESULT_OK. A response that is not OK shows the server's message.
                    if (status == 0) {
                        BasicResponse basicResponse =
                                com.velderex.beauteous.json.AppUtils.fromJson(response,
                                        BasicResponse.class);
                        if (basicResponse.isOk()) {
                            showTip(R.string.modify_project_success);

                            if (!getArguments()
                                    .getBoolean(
                                            "KEY_FROM_ARTICLE_GROUP",
                                            false)) {
                                SNSForwardController.toArticleGroupDetails(mActivity,
                                        articleGroup.getGid());
                            }

                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        } else {
                            showTip(basicResponse.getMessage());
                        }
                    } else {
                        showTip(R.string.error_network_exception);
                    }
                }

                @Override
                public void onProgress(int count, int current) {
                }
            });
            launcher.startTask();
        } else {
            showTip(R.string.error_has_not_network);
        }
    }

    /**
     * This name is used as the back-stack entry name when the input fragment is pushed, and as
     * this fragment's name.
     */
    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragments.EditProjectInfoFragment";
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }
}

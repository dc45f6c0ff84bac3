/*
 * Lets the user pick local images and keeps the picked set in LocalImageStore's static state
 * rather than in the activity. On a fresh start it clears that store. If the store then has no
 * images, it runs a LocalImageScanTask after a short delay, saves the result into the store and
 * only then builds the list adapter. It opens folder, preview and head-clip screens for results,
 * and onActivityResult either closes with a result or redraws the list from the store. A shared
 * clickLocked flag drops further taps once a navigation starts, until onResume clears it.
 */
package com.velderex.beauteous.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.adapter.ImageChooseAdapter;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.datamodels.localimageloader.LocalImagesFindResults;
import com.velderex.beauteous.upload.LocalImageScanTask;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class LocalImageChooseActivity extends BaseActivity {
    /**
     * Selection cap, overridden by KEY_MAX_SELECT_NUM. A value of 1 turns item taps into single
     * choice. Values above 1 refuse new picks at the cap. With 0 or less, taps on unselected items
     * change nothing.
     */
    public int maxSelectNum = 9;

    ListView listView;

    TextView selectNumberText;

    TextView previewText, finishText;

    ProgressDialog loadingDialog = null;

    ItemViewHolder titleBar;

    ImageChooseAdapter adapter; // 数据适配器

    /**
     * The list behind the current adapter: either the full image list or one folder's list from
     * LocalImageStore. The click listeners index into it with the view tag, so it must be replaced
     * together with a call to setupAdapter.
     */
    ArrayList<ImageBean> images;

    /**
     * Set only when a scan is started, so that back press can cancel it.
     */
    LocalImageScanTask scanTask;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1010 with OK, the screen closes, reporting OK only if the store still holds
        // at least one selection. For any other result, the list and footer are redrawn from the
        // store.
        if (requestCode == 1010) {
            if (resultCode == RESULT_OK) {
                if (LocalImageStore.getSelectedCount() > 0) {
                    setResult(RESULT_OK);
                } else {
                    setResult(RESULT_CANCELED);
                }
                exitWithResult();
            } else { // 重新同步选中状态
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                refreshSelectionUi();
            }
        } else if (requestCode == 10086) { // 从目录选择返回
            if (resultCode == RESULT_OK) {
                // Reached only on RESULT_OK. An empty name is ignored by filterByFolder, and a
                // missing id falls back to 0.
                filterByFolder(data.getStringExtra("KEY_FOLDER_NAME"),
                        data.getLongExtra("KEY_FOLDER_ID", 0));
            }
        } else if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                // Request 103 hands the returned intent straight on as this screen's result; other
                // result codes leave the screen open.
                setResult(RESULT_OK, data);
                exitWithResult();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Stops a started scan, then closes with RESULT_CANCELED however many images are selected.
        // The loading dialog's cancel and a failed dialog show also end up here.
        if (scanTask != null)
            scanTask.cancel(true);
        setResult(RESULT_CANCELED);
        exitWithResult();
    }

    /**
     * Type 1 shows the footer bar and its footer layout. Type 2 opens a one-image preview when an
     * image becomes selected. Type 3 sends an image tap to the head-clip screen.
     */
    private int chooseType = 1;// 选择照片 1 2.发表动态选择照片 3.头像选择照片
    /**
     * Cleared only in onResume and set by each guarded handler before it navigates, so a second
     * tap before the next screen appears is dropped. itemClickListener does not check it.
     */
    private boolean clickLocked = true; // 默认加锁，在onResume时就会解锁

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start resets the store; after a state restore the store is left as it is.
        if (savedInstanceState == null) {
            LocalImageStore.clearAll(); // 先清一下相关缓存
        }

        // 2. 完成基础视图及数据定义
        setContentView(R.layout.activity_local_image_choose);

        Intent it = getIntent();
        maxSelectNum = it.getIntExtra("KEY_MAX_SELECT_NUM", maxSelectNum);
        chooseType = it.getIntExtra("KEY_TYPE_CHOOSE", 1);
        // Needs the layout to be set and chooseType to be read first, because it looks up
        // footer_bar and branches on the type.
        setupFooter();
        titleBar = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        titleBar.showHeaderTextRes(R.string.local_image_choose_title);
        titleBar.showLeftTextRes(R.string.local_image_choose_to_gallery);
        titleBar.showRightTextRes(R.string.local_image_choose_cancel);
        // The folder picker answers with request 10086, handled by filterByFolder through
        // onActivityResult.
        titleBar.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (clickLocked)
                    return;
                clickLocked = true;
                // jump to folder choose page
                Intent intent = new Intent(LocalImageChooseActivity.this, LocalImageFolderChooseActivity.class);
                startActivityForResult(intent, 10086);
                overridePendingTransition(R.anim.move_in_left, R.anim.move_out_right);
            }
        });
        titleBar.setRightClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (clickLocked)
                    return;
                clickLocked = true;
                onBackPressed();
            }
        });
        titleBar.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                // Ignored while locked or while there is nothing to scroll to.
                if (listView == null || clickLocked || adapter == null || adapter.isEmpty())
                    return;
                listView.setSelection(0);
            }
        });
        previewText = (TextView) findViewById(R.id.text_preview);
        finishText = (TextView) findViewById(R.id.btn_finish);
        selectNumberText = (TextView) findViewById(R.id.text_select_number);
        listView = (ListView) findViewById(R.id.list_content);
        LayoutInflater li = getLayoutInflater();
        // The header offsets ListView positions. The handlers below read positions from view tags
        // instead.
        View head = li.inflate(R.layout.header_local_image_choose, null);
        listView.addHeaderView(head);
        // Both footers are added as non-selectable. Types other than 1 reuse the header layout at
        // the end of the list.
        if (chooseType == 1) {
            View foot = li.inflate(R.layout.footer_local_image_choose, null);
            listView.addFooterView(foot, null, false);
        } else {
            View foot = li.inflate(R.layout.header_local_image_choose, null);
            listView.addFooterView(foot, null, false);
        }
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);

        images = LocalImageStore.getAllImages();
        // An empty store starts a scan 300 ms later on the list's handler; otherwise the stored
        // images are shown at once. refreshSelectionUi runs in both cases, so the counter reflects
        // the store immediately.
        if (images.isEmpty()) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanTask = new LocalImageScanTask(getApplicationContext());
                    scanTask.setListener(scanCallback);
                    scanTask.execute();
                }
            }, 300);
        } else {
            setupAdapter();
        }
        refreshSelectionUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        clickLocked = false;
    }

    protected void setupFooter() {
        // The empty listener on the visible bar makes it clickable, so taps on the bar are
        // consumed there.
        if (chooseType != 1) {
            findViewById(R.id.footer_bar).setVisibility(View.GONE);
        } else {
            findViewById(R.id.footer_bar).setVisibility(View.VISIBLE);
            findViewById(R.id.footer_bar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 占位用
                }
            });
        }
    }

    /**
     * finish() only schedules the close, so the following steps still run on this instance: the
     * exit animation is set, the store's folder data is reset and the list is redrawn.
     */
    protected void exitWithResult() {
        finish();
        overridePendingTransition(R.anim.do_nothing, R.anim.fade_out);
        LocalImageStore.resetFolderData();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        System.gc();
    }

    protected void setupAdapter() {
        // A new adapter is built on each call, over whatever images currently points to, and both
        // tap listeners are attached again.
        adapter = new ImageChooseAdapter(this, images, chooseType);
        adapter.setCheckClickListener(itemClickListener);
        adapter.setImageClickListener(imageClickListener);
        listView.setAdapter(adapter);
    }

    protected void refreshSelectionUi() {
        // Shown as "count/max"; for example, 3 picks with a cap of 9 reads "3/9". With nothing
        // picked, preview and finish are drawn with 0x66 alpha and lose their listeners, so
        // tapping them does nothing.
        int count = LocalImageStore.getSelectedCount();
        selectNumberText.setText(count + "/" + maxSelectNum);
        if (count > 0) {
            previewText.setTextColor(getResources().getColorStateList(R.color.color_selector_585858));
            finishText.setTextColor(getResources().getColorStateList(R.color.color_selector_ff5b60));
            previewText.setOnClickListener(previewClickListener);
            finishText.setOnClickListener(finishClickListener);
        } else {
            previewText.setTextColor(0x66585858);
            finishText.setTextColor(0x66ff5b60);
            previewText.setOnClickListener(null);
            finishText.setOnClickListener(null);
        }
    }

    protected void filterByFolder(String folderName, long folderId) {
        // The folder picker's first row uses the all-images title as its name. A name equal to
        // that title switches back to the full list, and any other name looks up the folder's
        // images by id. For example, picking the first row yields LocalImageStore.getAllImages().
        if (TextUtils.isEmpty(folderName))
            return; // 必须有目录名
        if (titleBar != null)
            titleBar.showHeaderText(folderName);
        if (folderName.equals(getString(R.string.local_image_choose_title))) {
            images = LocalImageStore.getAllImages();
            setupAdapter();
        } else { // 刷新数据
            images = LocalImageStore.getImagesByFolder().get(folderId);
            setupAdapter();
        }
    }

    LocalImageScanTask.ScanListener scanCallback = new LocalImageScanTask.ScanListener() {

        // The dialog is created only once and can be cancelled. Cancelling it, or failing to show
        // it, leaves the screen through onBackPressed.
        @Override
        public void onStart() {
            // show loading dialog
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(LocalImageChooseActivity.this);
                loadingDialog.setMessage(getString(R.string.local_image_choose_loading));
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onBackPressed();
                    }
                });
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    onBackPressed();
                }
            }
        }

        @Override
        public void onCancel() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }

        @Override
        public void onFinished(LocalImagesFindResults result) {
            // dismiss loading dialog
            if (loadingDialog != null) {
                // A failed dismiss is only logged, and the field is still cleared so that a later
                // scan can create a new dialog.
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadingDialog = null;
            }
            // A null result shows an error tip and no adapter is set, so the list keeps only its
            // header and footer.
            if (result == null) {
                showMessageRes(R.string.local_image_error_tip);
            } else {
                // Folders and the full list go into the store before images is read back from it,
                // so the folder picker and filterByFolder see the same data.
                LocalImageStore.setFolders(result.mFolderData);
                LocalImageStore.setAllImages(result.mAllImageData);
                images = LocalImageStore.getAllImages();
                setupAdapter();
            }
        }

    };

    View.OnClickListener previewClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (clickLocked)
                return;
            clickLocked = true;
            ArrayList<ImageBean> dataList = LocalImageStore.getSelectedImages();
            // The preview gets a separate list, so later changes to the store's list do not alter
            // the one handed over.
            ArrayList<ImageBean> data = new ArrayList<ImageBean>(dataList);
            BaseForwardController.toPreviewImages(getActivityContext(), data, 0, LocalImageStore.getSelectedCount(),
                    12);
        }
    };

    View.OnClickListener finishClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (clickLocked)
                return;
            clickLocked = true;
            // has not selected
            if (LocalImageStore.getSelectedCount() == 0) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK);
            }
            exitWithResult();
        }
    };

    View.OnClickListener itemClickListener = new SafeClickListener() {
        // Toggles the tapped image. Deselecting always works. Selecting with a cap above 1 is
        // refused at the cap: with 9 picked and a cap of 9, only the tip appears. With a cap of 1,
        // every image in the store's selected list is unselected and that list is emptied, so the
        // tap moves the single selection to the new image. The list and footer are redrawn only
        // when something changed.
        @Override
        public void onSafeClick(View v) {
            int position = (Integer) v.getTag();
            ImageBean imageBean = images.get(position);
            boolean needNotify = false;
            if (imageBean.isSelect()) { // 已选中（取消）
                imageBean.setSelect(false /* will cancel select */);
                LocalImageStore.removeSelectedImage(imageBean); // 从选中中移除
                needNotify = true;
            } else { // 未选中（添加选中）
                if (maxSelectNum > 1) {
                    if (LocalImageStore.getSelectedCount() >= maxSelectNum) { // 超过最大数的限制(不选中)
                        showTip(getString(R.string.local_image_select_max_tip, maxSelectNum));
                    } else { // 正常处理
                        imageBean.setSelect(true);
                        LocalImageStore.addSelectedImage(imageBean);
                        needNotify = true;
                    }
                } else if (maxSelectNum == 1) {
                    // 先全部取消选择，再执行上面的这个逻辑
                    ArrayList<ImageBean> selectedImages = LocalImageStore.getSelectedImages();
                    for (ImageBean image : selectedImages) {
                        image.setSelect(false);
                    }
                    selectedImages.clear();
                    imageBean.setSelect(true);
                    LocalImageStore.addSelectedImage(imageBean);
                    needNotify = true;
                }
            }
            if (needNotify) {
                adapter.notifyDataSetChanged();
                refreshSelectionUi();
            }
            // In type 2, a tap that leaves the image selected replaces the whole selection with
            // that image and opens a one-image preview. A tap that deselects opens nothing.
            if (chooseType == 2) {
                if (imageBean.isSelect()) {
                    clickLocked = true;
                    LocalImageStore.getSelectedImages().clear();
                    LocalImageStore.addSelectedImage(imageBean);
                    BaseForwardController.toPreviewImages(getActivityContext(), LocalImageStore.getSelectedImages(), 0,
                            1, false, 13);
                }
            }

        }
    };

    View.OnClickListener imageClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            try {
                if (clickLocked)
                    return;
                clickLocked = true;
                int position = (Integer) v.getTag();
                ImageBean imageBean = images.get(position);
                if (chooseType == 3) {
                    // 裁切图片
                    BaseForwardController.toClipHeadIcon(getActivityContext(), imageBean.getImagePath());
                    return;
                } else {
                    position = (Integer) v.getTag();
                    BaseForwardController.toPreviewImages(getActivityContext(), images, position, maxSelectNum, false,
                            12);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

}

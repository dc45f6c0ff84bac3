/*
 * Lists the image folders held by LocalImageStore, with an extra row for all images in front, and
 * returns the tapped folder's id and name to the caller. The store's folder list is copied before
 * the extra row goes in, so the store keeps its own list unchanged. Picking a row sets RESULT_OK
 * with KEY_FOLDER_ID and KEY_FOLDER_NAME and then closes through onBackPressed. The cancel button
 * closes without setting a result, which the caller receives as RESULT_CANCELED.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velderex.beauteous.adapter.ImageFolderAdapter;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.datamodels.localimageloader.ImageFolderBean;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class LocalImageFolderChooseActivity extends BaseActivity {

    ListView folderListView; // 文件夹条目

    ImageFolderAdapter folderAdapter; // 文件夹条目数据适配器

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 2. 定义基础数据控件
        setContentView(R.layout.activity_local_image_folder_choose);
        // 根据视图联系数据

        ItemViewHolder holder = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        holder.hideLeft();
        holder.showHeaderTextRes(R.string.local_image_choose_gallery_title);
        holder.showRightTextRes(R.string.local_image_choose_cancel);
        holder.setRightClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
        holder.setDoubleTapListener(new ItemViewHolder.DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                // Ignored while no folders are shown.
                if (folderListView == null || folderAdapter == null || folderAdapter.isEmpty())
                    return;
                folderListView.setSelection(0);
            }
        });
        folderListView = (ListView) findViewById(R.id.list_content);
        folderListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        folderListView.setDividerHeight(0);
        folderListView.setFadingEdgeLength(0);
        // Runs after the list view is configured and receives it as the target for the adapter and
        // item clicks.
        setupFolderList(folderListView);
    }

    // 完成目录列表选择功能
    protected void setupFolderList(ListView view) {
        ArrayList<ImageFolderBean> folders = LocalImageStore.getFolders();
        // Copied so that inserting the extra row does not change the store's list.
        ArrayList<ImageFolderBean> dataList = new ArrayList<ImageFolderBean>(folders);
        ArrayList<ImageBean> images = LocalImageStore.getAllImages();
        // With no images, no adapter or click listener is set and the list stays empty.
        if (images.size() < 1)
            return;
        ImageFolderBean first = new ImageFolderBean();
        // This row's id comes from System.nanoTime(), not from a real folder. The caller
        // recognises the row by its name, which equals local_image_choose_title, not by this id.
        first.setFolderId(System.nanoTime());
        first.setFolderName(getString(R.string.local_image_choose_title));
        first.setImageCounts(images.size());
        // The row's preview and count come from the full image list: its first image and its size.
        first.setTopImagePath(images.get(0).getImagePath());
        dataList.add(0, first);
        folderAdapter = new ImageFolderAdapter(this, dataList);
        // set adapter to view
        view.setAdapter(folderAdapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header views, so the click position is the position in dataList.
                ImageFolderBean folder = (ImageFolderBean) folderAdapter.getItem(position);
                String folderName = folder.getFolderName();
                Intent intent = new Intent();
                intent.putExtra("KEY_FOLDER_ID", folder.getFolderId());
                intent.putExtra("KEY_FOLDER_NAME", folderName);
                // The result must be set before onBackPressed finishes the screen, or it would not
                // be delivered.
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
    }

}

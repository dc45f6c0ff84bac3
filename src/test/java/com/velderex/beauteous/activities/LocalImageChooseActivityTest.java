/*
 * Gives Robolectric a media provider under the "media" authority, backed by an in-memory SQLite
 * table. Before each test, flat-coloured 40x40 image files are written to external storage with
 * one row each, one of them typed image/gif, plus a row whose file is never written. The picker is
 * opened through AppHelper from a bare caller and polled until its background scan sets the list
 * adapter. Tests tap grid cells and visit the folder chooser and the preview by pausing and
 * stopping the picker, feeding results back with receiveResult and resuming. They compare
 * thumbnails by colour and the selection held in LocalImageStore by file path.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The local image picker: the device's images (a media provider holding rows for JPEG/PNG files
 * this test writes) scanned by the app, a folder chosen, images selected up to the limit, previewed
 * and returned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LocalImageChooseActivityTest {

    /** The device's media store: rows of image files, queried with SQL as the platform's is. */
    public static class MediaProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes SQLiteDatabase.create open an in-memory database.
            db = SQLiteDatabase.create(null);
            // The column names are the MediaStore.Images.Media constants that image() fills, so
            // queries written against MediaStore column names run against this table.
            db.execSQL("create table images (_id integer primary key, _data text, _size integer,"
                    + " datetaken integer, mime_type text, date_added integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is ignored: every query reads the one table, with the caller's projection,
            // selection, arguments and sort order passed straight to SQLite.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given URI; SQLiteDatabase.insert returns -1 on
            // failure, which would then end the URI instead.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * One flat colour per image lets Shown.waitForColour tell which file a thumbnail or preview
     * shows.
     */
    static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE, GREY = Color.GRAY;

    /**
     * Named by date_added: newest 40, second 30, screenshot 20, oldest 10. The GIF (50) and the
     * empty row (60) are newer still, yet the asserted counts leave them out.
     */
    String newest, second, screenshot, oldest;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /** Camera: three JPEGs (one listed as image/jpg), a GIF and an empty row; Screenshots: one PNG. */
    @Before
    public void putImagesOnTheDevice() throws Exception {
        // Registered under "media", the authority of MediaStore's content URIs, so a scan of
        // MediaStore.Images.Media.EXTERNAL_CONTENT_URI reaches this provider.
        ContentProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        File root = Environment.getExternalStorageDirectory();
        newest = image(media, new File(root, "DCIM/Camera/a.jpg"), RED, "image/jpeg", 40);
        second = image(media, new File(root, "DCIM/Camera/b.jpg"), GREEN, "image/jpg", 30);
        screenshot = image(media, new File(root, "Pictures/Screenshots/s.png"), BLUE, "image/png", 20);
        oldest = image(media, new File(root, "DCIM/Camera/c.jpg"), GREY, "image/jpeg", 10);
        // image() compresses anything not typed image/png as JPEG, so this row's file holds JPEG
        // bytes and only its mime type marks it as a GIF.
        image(media, new File(root, "DCIM/Camera/anim.gif"), RED, "image/gif", 50);
        // This row has size 0, no date taken and no file behind it, yet it is the newest by
        // date_added (60).
        ContentValues empty = new ContentValues();
        empty.put("_data", new File(root, "DCIM/Camera/empty.jpg").getPath());
        empty.put("_size", 0);
        empty.put("mime_type", "image/jpeg");
        empty.put("date_added", 60);
        media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, empty);
    }

    static String image(ContentProvider media, File file, int colour, String type, long added) throws Exception {
        // mkdirs creates DCIM/Camera and Pictures/Screenshots, whose last segments are the folder
        // names the chooser later lists.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(type.equals("image/png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        // The size is read after the file is written, so it is nonzero, unlike the empty row's 0.
        row.put(MediaStore.Images.Media.SIZE, file.length());
        // DATE_TAKEN is in milliseconds and DATE_ADDED in seconds, so added 40 stores 40000 and
        // 40.
        row.put(MediaStore.Images.Media.DATE_TAKEN, added * 1000);
        row.put(MediaStore.Images.Media.MIME_TYPE, type);
        row.put(MediaStore.Images.Media.DATE_ADDED, added);
        media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    /** Opens the picker as a screen asking for up to {@code max} images does, and waits for the scan. */
    static ActivityController<LocalImageChooseActivity> openPicker(int max) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The caller must have started the picker for result under request code 101, which the
        // next line checks.
        AppHelper.startImagePickerFromActivity(caller, max, 1);
        assertEquals(101, shadowOf(caller).getNextStartedActivityForResult().requestCode);
        ActivityController<LocalImageChooseActivity> picker = Shown.started(caller, LocalImageChooseActivity.class);
        ListView list = picker.get().findViewById(R.id.list_content);
        // Up to 100 rounds, each of 100 ms real sleep plus 100 ms of main-looper time, give the
        // background scan about ten seconds to post its adapter before the assertion fails.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the scan filled the list", list.getAdapter());
        // Runs whatever the scan posted after setting the adapter, so the rows are laid out before
        // tests read the list's children.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    static ViewGroup row(Activity picker, int row) {
        ListView list = picker.findViewById(R.id.list_content);
        // Child 0 is the list header, so grid row n is child n+1; this holds only while the list
        // is scrolled to the top.
        return (ViewGroup) list.getChildAt(1 + row);
    }

    static void tap(View view) throws InterruptedException {
        // Sleeps past the app's half-second tap filter, clicks, then idles the main looper so the
        // work the click posted has run.
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> selectedPaths() {
        List<String> paths = new ArrayList<>();
        // Paths come out in LocalImageStore's order, which the tests compare as whole lists.
        for (ImageBean image : LocalImageStore.getSelectedImages()) {
            paths.add(image.getImagePath());
        }
        return paths;
    }

    static String toast() {
        // The app's toasts carry a custom view, so the message is read from its R.id.content text
        // view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void picksImagesFromAFolderPreviewsAndReturnsThem() throws Exception {
        ActivityController<LocalImageChooseActivity> pickerScreen = openPicker(2);
        LocalImageChooseActivity picker = pickerScreen.get();
        // The count checked below is 4: four qualifying images at three a row fill two rows, plus
        // a header and a footer.
        ListView list = picker.findViewById(R.id.list_content);

        // all JPEG/PNG images, newest first, three a row (header and footer around them)
        assertEquals(4, list.getCount());
        // The counter reads selected/limit, here none of 2.
        assertEquals("0/2", text(picker, R.id.text_select_number));
        Shown.waitForColour(row(picker, 0).findViewById(R.id.image1), RED);
        Shown.waitForColour(row(picker, 0).findViewById(R.id.image2), GREEN);
        Shown.waitForColour(row(picker, 0).findViewById(R.id.image3), BLUE);

        // the gallery button lists the folders after "all images"; Camera is chosen
        tap(picker.findViewById(R.id.text_left_word));
        // 10086 is the request code the folder chooser's result comes back under.
        assertEquals(10086, shadowOf(picker).getNextStartedActivityForResult().requestCode);
        // Pausing and stopping the picker matches it going to the background while the chooser is
        // in front; restart, receiveResult and resume below bring it back in the order a real
        // return would.
        pickerScreen.pause().stop();
        LocalImageFolderChooseActivity folders = Shown.startedActivity(picker, LocalImageFolderChooseActivity.class);
        ListView folderList = folders.findViewById(R.id.list_content);
        // Three entries, the all-images group first, then Camera and Screenshots, counting 4, 3
        // and 1; Camera's 3 leaves out its GIF and empty rows.
        assertEquals(3, folderList.getCount());
        String[] names = {"所有图片", "Camera", "Screenshots"};
        String[] counts = {"4", "3", "1"};
        for (int i = 0; i < 3; i++) {
            View item = folderList.getChildAt(i);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.text_group_title)).getText().toString());
            assertEquals(counts[i], ((TextView) item.findViewById(R.id.text_group_count)).getText().toString());
        }
        Thread.sleep(600);
        // Position 1 is Camera; the chooser answers by finishing with RESULT_OK.
        folderList.performItemClick(folderList.getChildAt(1), 1, 0);
        assertTrue(folders.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(folders).getResultCode());
        pickerScreen.restart();
        // The chooser's own result intent is delivered to the picker between restart and resume.
        shadowOf(picker).receiveResult(new Intent(picker, LocalImageFolderChooseActivity.class),
                Activity.RESULT_OK, shadowOf(folders).getResultIntent());
        pickerScreen.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Camera", text(picker, R.id.text_header_title));
        // Camera's three images fill one row, plus header and footer: 3 list items, with grey
        // c.jpg third in the row.
        assertEquals(3, list.getCount());
        Shown.waitForColour(row(picker, 0).findViewById(R.id.image3), GREY);

        // two picked: the counter says so, and the preview shows them
        tap(row(picker, 0).findViewById(R.id.select_image1));
        tap(row(picker, 0).findViewById(R.id.select_image2));
        assertEquals("2/2", text(picker, R.id.text_select_number));
        Taps.tap(Taps.shown(picker.getWindow().getDecorView(), "预览"));
        assertEquals(1010, shadowOf(picker).getNextStartedActivityForResult().requestCode);
        pickerScreen.pause().stop();
        PreviewImagesActivity preview = Shown.startedActivity(picker, PreviewImagesActivity.class);
        assertEquals("2", text(preview, R.id.text_select_num));
        // The preview opens on the first selected image, the red one.
        Shown.waitForColour(preview.findViewById(R.id.viewpager), RED);

        // "send" returns OK, and the picker closes with the selection for its caller
        tap(preview.findViewById(R.id.bottom_finish_area));
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        pickerScreen.restart();
        // The preview's OK arrives with no data; the picker still finishes with OK, and the
        // selection is read from LocalImageStore in the order it was picked.
        shadowOf(picker).receiveResult(new Intent(picker, PreviewImagesActivity.class), Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(List.of(newest, second), selectedPaths());
    }

    @Test
    public void selectionStopsAtTheLimit() throws Exception {
        // in the grid: a third pick is refused with a tip; letting one go makes room again
        LocalImageChooseActivity picker = openPicker(2).get();
        tap(row(picker, 0).findViewById(R.id.select_image1));
        tap(row(picker, 0).findViewById(R.id.select_image2));
        // A third pick beyond the limit of 2 is refused with a toast and leaves the selection as
        // it was.
        tap(row(picker, 0).findViewById(R.id.select_image3));
        assertEquals("最多只能选择2张图片", toast());
        assertEquals("2/2", text(picker, R.id.text_select_number));
        assertEquals(List.of(newest, second), selectedPaths());
        // Letting go of a.jpg frees a slot, so the blue screenshot is accepted and appended after
        // b.jpg.
        tap(row(picker, 0).findViewById(R.id.select_image1));
        tap(row(picker, 0).findViewById(R.id.select_image3));
        assertEquals(List.of(second, screenshot), selectedPaths());

        // in the preview of all images: picking a third there is refused as well
        tap(row(picker, 1).findViewById(R.id.relative_image1));
        PreviewImagesActivity preview = Shown.startedActivity(picker, PreviewImagesActivity.class);
        // Clearing earlier toasts makes the next assertion see the toast raised in the preview,
        // not the one from the grid.
        ShadowToast.reset();
        tap(preview.findViewById(R.id.image_select));
        assertEquals("最多只能选择2张图片", toast());
        assertEquals(List.of(second, screenshot), selectedPaths());
        assertEquals("2", text(preview, R.id.text_select_num));
        assertNotNull(((ImageView) preview.findViewById(R.id.image_back_btn)).getDrawable());
        tap(preview.findViewById(R.id.image_back_btn));
        assertTrue(preview.isFinishing());

        // with a limit of one, a new pick replaces the old
        LocalImageChooseActivity single = openPicker(1).get();
        tap(row(single, 0).findViewById(R.id.select_image1));
        // With a limit of 1, the second pick replaces the first instead of being refused: the
        // counter stays 1/1, only b.jpg is selected, and the first image's bean is no longer
        // marked selected.
        tap(row(single, 0).findViewById(R.id.select_image2));
        assertEquals("1/1", text(single, R.id.text_select_number));
        assertEquals(List.of(second), selectedPaths());
        assertFalse(single.images.get(0).isSelect());

        // "done" hands the pick to the caller
        Taps.tap(Taps.shown(single.getWindow().getDecorView(), "完成"));
        assertTrue(single.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
    }
}

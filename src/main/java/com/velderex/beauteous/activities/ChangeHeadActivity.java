/*
 * Lets the user crop a square from a picture file named in the launching intent and hands the crop
 * back as the path of a JPEG temp file. onCreate decodes the file, limited by the screen size and
 * the GL texture limit, into the ClipImageView, and leaves the screen whenever no bitmap comes
 * out. The confirm button starts SaveHeadTask, whose background step calls getCroppedBitmap and
 * saves the result. Its result step sets RESULT_OK with the path under "change_head_key", or
 * RESULT_CANCELED, and then backs out. The isSubmitting flag keeps repeated taps from starting a
 * second task.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.ClipImageView;
import com.velderex.beauteous.views.ClipView;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

import org.apache.http.util.TextUtils;

public class ChangeHeadActivity extends BaseActivity {

    private ClipImageView clipImage;
    private TextView cancelBtn;
    private TextView sureBtn;
    private ClipView clipView;

    /**
     * Set on the first confirm tap and never cleared, because onPostExecute leaves the screen once
     * the only save has finished.
     */
    private boolean isSubmitting = false;

    View.OnClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            if (id == R.id.cancel_btn) {
                onBackPressed();
            } else if (id == R.id.sure_btn) {
                if (!isSubmitting) {
                    isSubmitting = true;
                    new SaveHeadTask().execute();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String picFileFullName = intent.getStringExtra("picFileFullName");
        // Without a source path there is nothing to crop, so the screen closes before any layout
        // is inflated.
        if (TextUtils.isEmpty(picFileFullName)) {
            onBackPressed();
            return;
        }
        setContentView(R.layout.activity_change_head);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        sureBtn = (TextView) findViewById(R.id.sure_btn);

        sureBtn.setOnClickListener(clickListener);
        cancelBtn.setOnClickListener(clickListener);

        clipView = (ClipView) findViewById(R.id.clipview);
        clipImage = (ClipImageView) findViewById(R.id.src_pic);
        // decodeSampledBitmap receives the screen width and height plus this texture limit as its
        // size bounds.
        int maxTextureSize = AnalyticsHelper.getMaxGlTexture(this);

        try {
            Bitmap bitmap = BitmapUtil.decodeSampledBitmap(screenConfig.x, screenConfig.y, picFileFullName, maxTextureSize);
            if (bitmap != null) {
                clipImage.setImageBitmap(bitmap);
            } else {
                onBackPressed();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class SaveHeadTask extends AsyncTask<Void, Void, String> {

        private SaveHeadTask() {

        }

        @Override
        protected String doInBackground(Void... params) {
            Bitmap clipBitmap = null;
            // The crop always goes to the same file name in the temp dir, so each save overwrites
            // the previous one.
            final String tempFilePath = AppUtils.getTempDir(getContext()) + "/temp_head.jpeg";

            // Only running out of memory is caught here; it leaves clipBitmap null, so the task
            // returns null.
            try {
                clipBitmap = getCroppedBitmap();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            // A null result tells onPostExecute that cropping or saving failed.
            if (clipBitmap != null && BitmapUtil.saveBitmap(clipBitmap, tempFilePath)) {
                return tempFilePath;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String tempFilePath) {
            Intent intent = new Intent();
            // The extra is set in both branches, so a cancelled result carries null under this
            // key.
            intent.putExtra("change_head_key", tempFilePath);
            if (tempFilePath != null) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }
            onBackPressed();
        }
    }

    /**
     * Draws the visible clip square of the image view into a new square ARGB bitmap whose side is
     * capped at 500 pixels.
     */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap;
        int clipSize = clipImage.getClipSize();
        float scale = 1.0f;
        clipImage.setDrawingCacheEnabled(true);
        clipImage.buildDrawingCache();
        int imagePixel = 500;
        // Example: a clip size of 1000 gives scale 0.5 and a 500 by 500 bitmap, while a clip size
        // of 400 stays 400 at scale 1.
        if (clipSize > imagePixel) {
            scale = (float) imagePixel / (float) clipSize;
            clipSize = imagePixel;
        }
        bitmap = Bitmap.createBitmap(clipSize, clipSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling comes before translating, so the offsets below stay in unscaled view pixels and
        // work for any scale.
        canvas.scale(scale, scale);
        // move the clip area's top-left corner to the canvas origin
        int left = -clipImage.getClipPadding();
        // The clip square is centred vertically, so its top lies radius pixels above the view's
        // middle: a 1200 px tall view with radius 300 gives an offset of -300.
        int top = -((clipImage.getHeight() / 2) - clipView.getRadius());
        canvas.translate(left, top);
        clipImage.draw(canvas);
        return bitmap;
    }

}

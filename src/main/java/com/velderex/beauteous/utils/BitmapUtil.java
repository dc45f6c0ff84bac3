/*
 * Decodes image files into bitmaps scaled down for display, writes bitmaps back out as JPEG, blurs
 * bitmaps through a native library, and derives size-suffixed image URLs and on-screen sizes. The
 * decode path runs from compressImageFile to decodeSampledBitmap, which reads the EXIF rotation
 * with getExifRotation and target sizes with calculateScaledSize, then picks a power-of-two sample
 * size. The only shared state is sIsLoad, set once by the static initializer and read by
 * applyBlur.
 */
package com.velderex.beauteous.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.velderex.beauteous.controllers.AnalyticsHelper;

import common.util.text.log.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * Cleared when the native library fails to load; applyBlur checks it so that blurring quietly
     * does nothing instead of failing on a native call.
     */
    static boolean sIsLoad = true;

    static {
        // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch or a
        // missing library would abort class initialization.
        try {
            System.loadLibrary("ImageBlur");
        } catch (java.lang.Exception e) {
            sIsLoad = false;
            e.printStackTrace();
        } catch (java.lang.UnsatisfiedLinkError e) {
            sIsLoad = false;
            e.printStackTrace();
        }
    }

    /**
     * Only the header is read, not the pixels; the result is {width, height} as BitmapFactory
     * reports them, or {0, 0} when the file does not exist.
     */
    public static int[] getImageSize(String imagePath) {
        int[] nums = new int[2];
        if(new File(imagePath).exists()) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            nums[0] = options.outWidth;
            nums[1] = options.outHeight;
        }
        return nums;
    }

    /**
     * Only the three plain rotation orientations map to degrees; mirrored orientations, a missing
     * tag and read failures all give 0.
     */
    public static int getExifRotation(String imgPath) {
        int imgRotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            int orientation = exifInterface
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    imgRotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    imgRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    imgRotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgRotation;
    }

    public static int getRotationDegree(String imgPath) {
        return getExifRotation(imgPath);
    }

    /**
     * Returns null for a null or empty path; otherwise the path gets the file scheme prefix.
     */
    public static String toFileUri(String imgPath) {
        if(TextUtils.isEmpty(imgPath)) {
            return null;
        }
        return Logger.concat("file://", imgPath);
    }

    /**
     * With both requested sizes 0 the whole image is decoded in RGB_565 with no sampling and no
     * rotation fix. Otherwise the image is sampled by a power of two and turned upright, and a
     * maxWidth of 0 means a cap of 4000. A file that cannot be opened throws
     * FileNotFoundException.
     */
    public static Bitmap decodeSampledBitmap(int reqWidth, int reqHeight, final String url, int maxWidth) throws IOException {
        Bitmap bitmap = null;
        if(reqWidth != 0 || reqHeight != 0) {
            final int rotate = getExifRotation(url);
            String urlMessage = "url : " + url;
            String rotateMessage = "rotate : " + rotate;
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;
            // Swapped so that width and height describe the image as it will look after rotation,
            // which is the frame the request refers to.
            if (rotate == 90 || rotate == 270) {
                actualWidth = options.outHeight;
                actualHeight = options.outWidth;
            }
            int scaledWidth = calculateScaledSize(reqWidth, reqHeight, actualWidth, actualHeight);
            // Passing the arguments swapped applies the same fitting rules to the height axis.
            int scaledHeight = calculateScaledSize(reqHeight, reqWidth, actualHeight, actualWidth);
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // actualWidth now holds the longer side
            int appropriate;
            if (actualWidth > actualHeight) {
                appropriate = scaledWidth;
            } else {
                appropriate = scaledHeight;
                actualWidth = actualHeight;
            }
            // Halves until half the side no longer exceeds the target. Example: request 800x0 for
            // a 3000x2000 image gives scaledWidth 800 and appropriate 800; help goes 1500 to 750,
            // so n = 2 and the image decodes at about 1500x1000.
            int n = 1;
            int help = actualWidth / 2;
            while (help > appropriate) {
                n *= 2;
                help /= 2;
            }
            if (n > 1) {
                // After k halvings help is the side divided by 2^(k+1), so help * 2 is the side
                // after sampling by n.
                actualWidth = help * 2;
            }
            if(maxWidth == 0) {
                maxWidth = 4000;
            }
            // Keeps doubling n until the sampled side fits within maxWidth, which
            // compressImageFile takes from the GL texture limit.
            if (actualWidth > maxWidth) {
                while(actualWidth > maxWidth) {
                    n *= 2;
                    actualWidth /= 2;
                }
            }

            String sampleMessage = "actualHeight : " + actualHeight + " , n: " + n;
            options.inSampleSize = n;

            File imgFile = new File(url);
            FileInputStream localFileInputStream;
            // The file is decoded through its descriptor, and the finally block closes the stream
            // whether or not decoding throws.
            try {
                localFileInputStream = new FileInputStream(imgFile);
            } catch (FileNotFoundException e) {
                throw e;
            }
            try {
                FileDescriptor localFileDescriptor = localFileInputStream.getFD();
                bitmap = BitmapFactory.decodeFileDescriptor(localFileDescriptor, null, options);
            } catch (IOException e) {
                throw e;
            } finally {
                try {
                    localFileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bitmap != null) {
                if (rotate != 0) {
                    Matrix matrix = new Matrix();
                    // The real sampled size is read back, because the decoder's result can differ
                    // from the estimate above.
                    actualWidth = bitmap.getWidth();
                    actualHeight = bitmap.getHeight();
                    if(actualWidth != 0 && actualHeight != 0) {
                        matrix.setRotate(rotate);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, actualWidth,
                                actualHeight, matrix, true);
                    } else {
                        // an empty bitmap cannot be rotated
                        bitmap = null;
                    }
                }
            }
        } else {
            // No target size: a full-size decode with no EXIF rotation applied.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(url, options);
        }
        return bitmap;
    }

    /**
     * Returns the width that fits inside the requested box while keeping the image's aspect ratio.
     * Example: request 800x600 on 4000x2000 gives ratio 0.5 and 800 * 0.5 = 400 <= 600, so 800;
     * request 800x300 gives 400 > 300, so 300 / 0.5 = 600.
     */
    public static int calculateScaledSize(int reqWidth, int reqHeight, int actualWidth,
                                          int actualHeight) {
        if (reqWidth == 0 && reqHeight == 0) {
            return actualWidth;
        }

        if (reqWidth == 0) {
            // If only the height is supplied, calculate the appropriate width to maintain the
            // height:width ratio.
            return (int) (actualWidth * ((double) reqHeight / (double) actualHeight));
        }

        if (reqHeight == 0) {
            // If only the width is supplied, return it.
            return reqWidth;
        }

        // If both dimensions are supplied, calculate the appropriate width based on the height:width
        // ratio. If the calculated width is greater than the max, recalculate based on the max width.
        final double ratio = (double) actualHeight / (double) actualWidth;
        int scaledWidth = reqWidth;
        if (scaledWidth * ratio > reqHeight) {
            scaledWidth = (int) ((double) reqHeight / ratio);
        }
        return scaledWidth;
    }

    /**
     * The native blur takes the bitmap and a radius and returns nothing, so any effect has to land
     * in the bitmap passed in.
     */
    public static native void blurBitMap(Bitmap bm, int radius);

    public static native void blurIntArray(int[] data, int width, int height, int r);

    /**
     * Returns the same instance it was given, so callers see whatever blurBitMap did to it; when
     * the library is missing, the bitmap comes back untouched.
     */
    public static Bitmap applyBlur(Bitmap originBitmap,int radius) {
        try {
            if(sIsLoad){
                blurBitMap(originBitmap,radius);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originBitmap;
    }

    /**
     * Any existing file is deleted first, then the bitmap is written as JPEG at quality 85.
     * Returns the result of compress, or false when the stream cannot be opened or written.
     */
    public static boolean saveBitmap(Bitmap bm, String path) {
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            boolean flag = bm.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.flush();
            out.close();
            return flag;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Files up to 200 KiB (204800 bytes) are returned as they are. Larger ones are decoded at 800
     * px wide, capped by the GL texture size, and written as JPEG into the temp dir under the same
     * file name. A missing file, a failed decode or any error gives null.
     */
    public static String compressImageFile(Context context, String filePath){
        File file = new File(filePath);
        if(file.exists()){
            long fileSize = file.length();
            if (fileSize <= 200 * 1024) {
                return filePath;
            }
            try {
                int maxTextSize = AnalyticsHelper.getMaxGlTexture(context);
                Bitmap compressBitmap = BitmapUtil.decodeSampledBitmap(800, 0, filePath, maxTextSize);
                String cacheFilePath = AppUtils.getTempDir(context) + "/" + file.getName();
                FileOutputStream localFileOutputStream = null;
                if (compressBitmap != null) {
                    try {
                        localFileOutputStream = new FileOutputStream(cacheFilePath);
                        compressBitmap.compress(Bitmap.CompressFormat.JPEG, 85, localFileOutputStream);
                        // The return happens inside try, but the finally block still flushes and
                        // closes the stream before the path reaches the caller.
                        return cacheFilePath;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (localFileOutputStream != null) {
                            try {
                                localFileOutputStream.flush();
                                localFileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            }
        }
        return null;
    }

    /**
     * Inserts ".size" before the last dot, with size capped at 800: "a/b.jpg" with 1000 becomes
     * "a/b.800.jpg". A URL with no dot, or one already holding ".800" anywhere, is returned
     * unchanged, and null or empty input is returned as it came.
     */
    public static String addSizeSuffix(String url, int size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        int oriSize = size;
        if (oriSize > 800) {
            size = 800;
        }
        int endIndex = url.lastIndexOf(".");

        if (endIndex != -1) {
            // already carries the requested size suffix
            int hasEndIndex = url.lastIndexOf("." + size);
            if (hasEndIndex != -1) {
                return url;
            }
            url = url.substring(0, endIndex) + "." + size + url.substring(endIndex);
        }
        return url;
    }

    public static String getFitSizePicUrl(String url, int size) {
        return addSizeSuffix(url, size);
    }

    /**
     * Level 0 gives a quarter and level 1 a half, using integer division (1001 at level 0 is 250);
     * every other level keeps the full height.
     */
    public static int scaleForLevel(int mInitialHeight, int level) {
        switch (level) {
            case 0:
                return mInitialHeight / 4;
            case 1:
                return mInitialHeight / 2;
            default:
                return mInitialHeight;
        }
    }

    /**
     * The width is a third of viewWidth. The height follows the actual aspect ratio unless the
     * integer quotient targetHeight / targetWidth is at least 4, in which case it is that quotient
     * times the width. Example: viewWidth 1080 gives 360; actual 1000x1500 gives 540; target
     * 200x900 gives quotient 4 and 1440. The height is capped at 4000.
     */
    public static Point computeTargetSize(int targetWidth, int targetHeight, int viewWidth, int actualWidth, int actualHeight) {
        int pointWidth = viewWidth / 3;
        int pointHeight;
        if(targetWidth != 0 && targetHeight != 0) {
            int ratio = targetHeight / targetWidth;
            if(ratio >= 4) {
                pointHeight = ratio * pointWidth;
            } else {
                pointHeight = actualHeight * pointWidth / actualWidth;
            }
        } else {
            pointHeight = actualHeight * pointWidth / actualWidth;
        }
        if(pointHeight > 4000) {
            pointHeight = 4000;
        }

        return new Point(pointWidth, pointHeight);
    }

    /**
     * Gives the same result as computeTargetSize.
     */
    public static Point getScaledSize(int targetWidth, int targetHeight, int viewWidth, int actualWidth, int actualHeight) {
        return computeTargetSize(targetWidth, targetHeight, viewWidth, actualWidth, actualHeight);
    }

}

/*
 * A set of static helpers with no fields of their own, grouped by task: mapping mobile network
 * subtypes to generation labels, building JVM type and method descriptors, and walking, deleting
 * and renaming files. Others read streams fully, derive HTTP cache expiry from response headers,
 * and run DES, AES, RSA, SHA-1 and MD5 operations. Device, account and identifier maps are
 * gathered under locks taken on other classes' Class objects. Shared state lives outside the
 * class: private SharedPreferences files, and a .SystemConfig directory on external storage that
 * setSystemConfig writes and getSystemProperty reads back as a fallback. Several methods call each
 * other, such as getDescriptor and getInternalName, deleteRecursively and deleteChildren, and
 * getDeviceId, getAccountInfo and getVkeyRandom.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import c.e.f.e.a0;
import c.e.f.e.b0;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * 获取网络类型
     * 
     * @param subType 网络子类型
     * @return
     */
    public static String getNetworkType(int subType) {
        // When this call chain returns true the result is "WIFI" whatever subType holds, so
        // subType only matters when it returns false.
        if (com.baidu.location.h.d_2.l().f())// 如果是wifi
            return "WIFI";
        String mNetWorkType = "";

        // Each listed subtype maps to a generation label, for example NETWORK_TYPE_HSPAP gives
        // "3G" and NETWORK_TYPE_EDGE gives "2G". Any other value, including NETWORK_TYPE_UNKNOWN
        // and types not listed here, gives "unknown".
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                mNetWorkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                mNetWorkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                mNetWorkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                mNetWorkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                mNetWorkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                mNetWorkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                mNetWorkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                mNetWorkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                mNetWorkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                mNetWorkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                mNetWorkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                mNetWorkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                mNetWorkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                mNetWorkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                mNetWorkType = "4G";
                break;
            default:
                mNetWorkType = "unknown";
                break;
        }

        return mNetWorkType;
    }

    /**
     * The result is a non-blank JVM system property, or else the contents of the file named key
     * under .SystemConfig on external storage, or null. Exceptions from System.getProperty, such
     * as those for a null or empty key, are swallowed and lead to the file fallback.
     */
    public static String getSystemProperty(String key) {
        String val = "";
        try {
            val = System.getProperty(key);
        } catch (Throwable t) {
            // ignored
        }

        // The file fallback is the counterpart of setSystemConfig, which writes the same path.
        // readFileLines joins the file's lines without separators.
        if (isNullOrBlank(val)) {
            // 尝试获取SD卡系统配置
            String sdFilePath = ".SystemConfig" + File.separator + key;
            try {
                if (isExternalStorageReady()) {
                    File f = new File(Environment.getExternalStorageDirectory(), sdFilePath);
                    if (f.exists()) {
                        val = readFileLines(f.getAbsolutePath());
                    } else {
                        val = null;
                    }
                } else {
                    val = null;
                }
            } catch (Exception e) {
                val = null;
            }
        }
        return val;
    }

    /**
     * A regular file sitting at the path is deleted so that the directory can take its place. If
     * that delete fails, a b_2 wrapping a c_2 for the path is thrown.
     */
    public static void ensureDirectory(File dir) throws c.e.c.c.b_2 {
        if(dir.exists()){
            if(dir.isDirectory()){
                return;
            }else if(!dir.delete()){
                throw new c.e.c.c.b_2(dir.getAbsolutePath(), new c.e.c.c.c_2(dir.getAbsolutePath()));
            }
        }
        // mkdirs returns false when the directory already exists, so the isDirectory check keeps a
        // directory created between the checks above and this line from being reported as a
        // failure.
        if(!dir.mkdirs() && !dir.isDirectory()){
            throw new c.e.c.c.b_2(dir.getAbsolutePath());
        }
    }

    /**
     * Gives the JVM internal name: java.lang.String becomes java/lang/String. An array gets the
     * descriptor form, such as int[] giving "[I", and a primitive gets its descriptor letter. It
     * recurses with getDescriptor for arrays.
     */
    public static String getInternalName(Class<?> type) {
        if (type.isArray()) {
            return "[" + getDescriptor(type.getComponentType());
        }
        if (!type.isPrimitive()) {
            return type.getName().replaceAll("\\.", "/");
        }
        return getPrimitiveDescriptor(type);
    }

    /**
     * Only chars 1 to 127 pass, so a NUL char or anything above 127 gives false. An empty string
     * gives true.
     */
    public static boolean isAscii(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 1 && c <= 127) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * DateUtils.parseDate accepts the standard HTTP date formats. 0 stands for "no usable date",
     * and parseCacheEntry relies on that value to skip the Expires-based expiry.
     */
    public static long parseDateMillis(String strDate) {
        try {
            Date date = DateUtils.parseDate(strDate);
            return date.getTime();
        } catch (DateParseException e) {
            return 0l;
        }
    }

    /**
     * Matches "dalvik" or "lemur" anywhere in java.vm.name, ignoring case. An absent property
     * gives false.
     */
    public static boolean isDalvikVm() {
        String vm;
        if ((vm = System.getProperty("java.vm.name")) != null) {
            vm = vm.toLowerCase();
            return (vm.contains("dalvik") || vm.contains("lemur"));
        }
        return false;
    }

    /**
     * Returns a per-install random value, created on first use. A blank stored value is replaced
     * by the SHA-1 hex (40 lowercase chars) of a fresh random UUID. The prefs file is cleared, so
     * "random" is its only key, and the write uses a synchronous commit. If sha1Hex returns null,
     * null is returned and nothing is stored.
     */
    public static String getVkeyRandom(Context context) {
        String random = context.getSharedPreferences("alipay_vkey_random", Context.MODE_PRIVATE).getString("random", "");
        if (isBlank(random)) {
            random = sha1Hex(UUID.randomUUID().toString());
            if (random != null) {
                SharedPreferences.Editor ed  = context.getSharedPreferences("alipay_vkey_random",Context.MODE_PRIVATE).edit();
                if(ed != null){
                    ed.clear();
                    ed.putString("random", random);
                    ed.commit();
                }
            }
        }

        return random;
    }

    /**
     * The 16-byte MD5 digest becomes 32 hex chars, upper-case when ucase is set. A missing MD5
     * provider surfaces as an unchecked RuntimeException.
     */
    public static String md5Hex(byte[] buffer, boolean ucase) {
        StringBuilder ret = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(buffer);
            byte[] md5Buff = md.digest();

            String item = null;
            for (byte b : md5Buff) {
                // Masking with 0xFF stops sign extension: byte -1 gives "ff" instead of
                // "ffffffff". A one-digit result such as "a" for 0x0A gets the leading "0" added
                // below.
                item = Integer.toHexString(b & 0xFF);
                if(ucase){
                    item =  item.toUpperCase();
                }
                if (item.length() == 1) {
                    ret.append("0");
                }
                ret.append(item).append("");
            }

            return ret.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Builds a JVM field descriptor. A primitive gives its letter, an array gives "[" plus its
     * component's descriptor, and any other class gives "L" + internal name + ";". For example,
     * String[][] becomes "[[Ljava/lang/String;".
     */
    public static String getDescriptor(Class<?> type) {
        if (type.isPrimitive()) {
            return getPrimitiveDescriptor(type);
        }
        if (type.isArray()) {
            return "[" + getDescriptor(type.getComponentType());
        }
        return "L" + getInternalName(type) + ";";
    }

    /**
     * Builds a fresh map keyed AE1 to AE15, holding the lock on c_2's Class object while it runs.
     * AE2 and AE3 hold booleans as "1" or "0". AE13 is the API level as a string.
     */
    public static Map<String, String> getDeviceInfo(Context context) {
        synchronized (c.b.c.d.c_2.class) {
            // This call runs inside the same lock before any entry is read, so it is always
            // ordered before the AE2, AE3 and AE15 lookups.
            c.b.g.a.a.b.c_2.a();
            Map<String, String> infos = new HashMap<String, String>();

            // 平台：android
            infos.put("AE1", "android");

            infos.put("AE2", c.b.g.a.a.b.c_2.b() ? "1" : "0");

            infos.put("AE3", c.b.g.a.a.b.c_2.a(context) ? "1" : "0");

            // 内核id之主板名
            infos.put("AE4", Build.BOARD);

            // 内核id之系统定制商
            infos.put("AE5", Build.BRAND);

            //内核id之设备参数
            infos.put("AE6", Build.DEVICE);

            //内核id之显示版本
            infos.put("AE7", Build.DISPLAY);

            //内核id之修订版本列表
            infos.put("AE8", Build.VERSION.INCREMENTAL);

            //内核id之硬件制造商
            infos.put("AE9", Build.MANUFACTURER);

            //内核id之型号
            infos.put("AE10", Build.MODEL);

            //内核id之手机产品名
            infos.put("AE11", Build.PRODUCT);

            //内核id OS版本
            infos.put("AE12", Build.VERSION.RELEASE);

            //内核id OS版本号
            infos.put("AE13", Build.VERSION.SDK);

            //内核id 描述Build的标签
            infos.put("AE14", Build.TAGS);

            infos.put("AE15", c.b.g.a.a.b.c_2.c());

            return infos;
        }
    }

    /**
     * Uses the JVM letters. long is "J" and boolean is "Z" because "L" and "B" already mean object
     * types and byte. Any non-primitive throws IllegalStateException, so callers check isPrimitive
     * first.
     */
    public static String getPrimitiveDescriptor(Class<?> type) {
        if (Integer.TYPE.equals(type))
            return "I";
        if (Void.TYPE.equals(type))
            return "V";
        if (Boolean.TYPE.equals(type))
            return "Z";
        if (Character.TYPE.equals(type))
            return "C";
        if (Byte.TYPE.equals(type))
            return "B";
        if (Short.TYPE.equals(type))
            return "S";
        if (Float.TYPE.equals(type))
            return "F";
        if (Long.TYPE.equals(type))
            return "J";
        if (Double.TYPE.equals(type))
            return "D";
        throw new IllegalStateException("Type: " + type.getCanonicalName()
                + " is not a primitive type");
    }


    //Delete a file or directory and it's contents
    public static boolean deleteRecursively(File file) {
        // The children are removed first because File.delete fails on a non-empty directory. Only
        // the final delete decides the result, so a child that could not be removed makes this
        // return false through the parent's failed delete.
        if (file.isDirectory()) {
            deleteChildren(file);
        }

        return file.delete();
    }

    /**
     * Rethrows an Error or RuntimeException as it is. A checked exception, or null, returns
     * normally and leaves the choice to the caller.
     */
    public static void rethrowUnchecked(final Throwable cause) {
        if (cause != null && Error.class.isInstance(cause)) {
            throw Error.class.cast(cause);
        }
        if (cause != null && RuntimeException.class.isInstance(cause)) {
            throw RuntimeException.class.cast(cause);
        }
    }

    /**
     * Returns early for null arguments or the same object, so a drawable never copies onto itself.
     * Visibility is set with restart false, so an animation is not restarted by the copy.
     */
    public static void copyDrawableState(Drawable dest, Drawable source) {
        if (source == null || dest == null || dest == source) {
            return;
        }
        dest.setBounds(source.getBounds());
        dest.setChangingConfigurations(source.getChangingConfigurations());
        dest.setLevel(source.getLevel());
        dest.setVisible(source.isVisible(), false);
        dest.setState(source.getState());
    }

    /**
     * Builds a JVM method descriptor from getDescriptor for each parameter and for the return
     * type. For example, String f(int, long[]) gives "(I[J)Ljava/lang/String;" and a void return
     * ends in "V".
     */
    public static String getMethodSignature(Method method) {
        StringBuffer sb = new StringBuffer();
        sb.append("(");
        Class<?>[] parameterTypes = method.getParameterTypes();
        for (int i = 0; i < parameterTypes.length; i++) {
            sb.append(AppUtils.getDescriptor(parameterTypes[i]));
        }
        sb.append(")").append(AppUtils.getDescriptor(method.getReturnType()));
        return sb.toString();
    }

    /**
     * Depth-first walk. callback.a runs for a directory before its entries, callback.c runs for
     * each non-directory entry, and callback.b runs for the directory after all of them. When
     * listFiles returns null, as for an unreadable directory, only a and then b run.
     */
    public static void walkFiles(File rootDir, c.e.c.c.a_2 callback) {
        callback.a(rootDir);
        File[] files = rootDir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    walkFiles(f, callback);
                } else {
                    callback.c(f);
                }
            }
        }
        callback.b(rootDir);
    }

    /**
     * Returns a {@link c.c.b.b_2.a_2} representing the specified response. Can return null
     * if the response is not cacheable.
     */
    public static c.c.b.b_2.a_2 parseCacheEntry(c.c.b.i response) {
        // now is taken once, so both expiries are counted from the same instant on the local
        // clock.
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.c;

        long serverDate = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        boolean hasCacheControl = false;

        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            // An unparseable Date header leaves serverDate at 0, which turns off the Expires
            // branch below.
            serverDate = parseDateMillis(headerValue);
        }

        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            // Directives are comma-split and trimmed. A no-cache or no-store directive anywhere
            // returns null at once. The last max-age or revalidate directive wins: "max-age=60,
            // must-revalidate" leaves maxAge 0, while "must-revalidate, max-age=60" leaves 60.
            String[] tokens = headerValue.split(",");
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // 8 is the length of "max-age=". A malformed number is ignored and keeps
                        // the earlier maxAge.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {}
                } else if (token.equals("must-revalidate")
                        || token.equals("proxy-revalidate")) {
                    maxAge = 0;
                }
            }
        }

        headerValue = headers.get("Expires");
        long serverExpires_1 = 0;
        if (headerValue != null) {
            // An absent or unparseable Expires header keeps serverExpires at 0.
            serverExpires_1 = parseDateMillis(headerValue);
            serverExpires = serverExpires_1;
        }

        serverEtag = headers.get("ETag");

        // Cache-Control takes precedence over an Expires header, even if both exist and Expires
        // is more restrictive.
        if (hasCacheControl) {
            // maxAge is in seconds. max-age=300 gives now + 300000 ms. A Cache-Control header with
            // no max-age gives softExpire equal to now, so the entry is stale at once.
            softExpire = now + maxAge * 1000;
            finalExpire = softExpire;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            // The server's own Date-to-Expires gap is added to the local now, so a skewed client
            // clock does not shift the lifetime. Date 10:00:00 with Expires 10:05:00 gives now +
            // 300000. If neither branch applies, both expiries stay 0.
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        }

        // entry.f refers to the same headers map as the response rather than a copy.
        c.c.b.b_2.a_2 entry = new c.c.b.b_2.a_2();
        entry.a = response.b;
        entry.b = serverEtag;
        entry.e = softExpire;
        entry.d = finalExpire;
        entry.c = serverDate;
        entry.f = headers;

        return entry;

    }
    /**
     * Each dimension is scaled by 4/3 before the comparison. With no resize object both must reach
     * 2048: 1536 scales to 2048 and passes, while 1535 scales to 2046 and fails.
     */
    public static boolean checkImageSize(int imageW, int imageH, c.e.h.d.d_2 resizeW) {
        if(resizeW == null) {
            return scaleDimension(imageW) >= 2048.0f && scaleDimension(imageH) >= 2048;
        } else {
            return scaleDimension(imageW) >= resizeW.a && scaleDimension(imageH) >= resizeW.b;
        }
    }

    public static void applyToDrawable(Drawable dest, c.e.f.e.e_2 transformation) {
        if (dest != null && transformation != null) {
            transformation.a(dest);
        }
    }

    /**
     * Keeps deleting after a failure and ANDs the results, so one failed child makes the result
     * false. A directory with no children, or a null listing, gives true.
     */
    public static boolean deleteChildren(File dir) {
        boolean successSoFar = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                successSoFar &= deleteRecursively(f);
            }
        }
        return successSoFar;
    }

    public static boolean checkRotatedImageSize(c.e.h.h.e_2 image, c.e.h.d.d_2 resizeW) {
        if(image == null) {
            return false;
        } else {
            int imageRotation = image.s();
            // When image.s() is 90 or 270, the values of p() and v() are passed to checkImageSize
            // in swapped order.
            return imageRotation != 90 && imageRotation != 270?checkImageSize(image.v(), image.p(), resizeW):checkImageSize(image.p(), image.v(), resizeW);
        }
    }

    /**
     * The target is deleted first, with its result ignored, so that renameTo is not blocked by an
     * existing file. On failure a cause is chosen: a c_2 if the target still exists, a d_2 if the
     * source's parent directory is missing, or FileNotFoundException if only the source is
     * missing. Otherwise the cause is null. The cause is always wrapped in an e_2.
     */
    public static void renameFile(File source, File target) throws c.e.c.c.e_2 {
        if (source == null)
            throw new NullPointerException();
        if (target == null)
            throw new NullPointerException();
        target.delete();

        if (!source.renameTo(target)) {
            IOException exception = null;
            if (!target.exists()) {
                if (source.getParentFile().exists()) {
                    if (!source.exists())
                        exception = new FileNotFoundException(source.getAbsolutePath());
                } else {
                    exception = new c.e.c.c.d_2(source.getAbsolutePath());
                }
            } else {
                exception = new c.e.c.c.c_2(target.getAbsolutePath());
            }

            throw new c.e.c.c.e_2("Unknown error renaming "
                    + source.getAbsolutePath() + " to "
                    + target.getAbsolutePath(), exception);
        }
    }

    /**
     * The callback is set on any non-null drawable. transformProvider is handed over only when the
     * drawable is an a0.
     */
    public static void setDrawableCallback(Drawable drawable, Drawable.Callback callback, b0 transformProvider) {
        if(drawable != null) {
            drawable.setCallback(callback);
            if(drawable instanceof a0) {
                ((a0)drawable).a(transformProvider);
            }

        }
    }

    /**
     * Returns the number of bytes actually skipped, which is less than skipBy only at end of
     * stream.
     */
    public static long skipFully(InputStream in, long skipBy) throws IOException {
        if (in == null)
            throw new NullPointerException();

        c.e.c.d.e_2.a(skipBy >= 0);
        long remain = skipBy;
        while (remain > 0) {
            long n = in.skip(remain);
            // skip may return 0 without being at the end, so one byte is read to tell the cases
            // apart. -1 ends the loop, and any other result counts as one skipped byte.
            if (n <= 0) {
                if (in.read() == -1) {
                    break;
                } else {
                    --remain;
                }
            } else {
                remain -= n;
            }
        }
        return skipBy - remain;
    }

    /**
     * A single read may return fewer bytes than asked for, so the loop repeats until len bytes
     * arrive or the stream ends. The count returned is below len only at end of stream. len 0
     * returns 0 without reading. Offset bounds are left to InputStream.read, which throws
     * IndexOutOfBoundsException.
     */
    public static int readFully(InputStream in, byte[] buffer, int offset,int len) throws IOException {
        if (in == null)
            throw new NullPointerException();
        if (buffer == null)
            throw new NullPointerException();
        if (len < 0)
            throw new IndexOutOfBoundsException("len is negative");
        int total = 0;
        while (total < len) {
            int result = in.read(buffer, offset + total, len - total);
            if (result == -1) {
                break;
            }
            total += result;
        }
        return total;
    }

    public static String getCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if(contentType != null) {
            String[] params = contentType.split(";");

            // Starts at index 1 to skip the media type. The first exact "charset=value" pair is
            // returned without quote stripping. "text/html; charset=GBK" gives "GBK", while
            // "Charset=GBK" or a missing header falls through to "UTF-8".
            for(int i = 1; i < params.length; ++i) {
                String[] pair = params[i].trim().split("=");
                if(pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }

        return "UTF-8";
    }

    /**
     * Never returns normally. Unchecked causes are rethrown as they are and checked ones are
     * wrapped. The RuntimeException return type allows a call site of the form throw
     * wrapException(e). A null cause gives NullPointerException.
     */
    public static RuntimeException wrapException(final Throwable cause) {
        if(cause == null){
            throw new NullPointerException();
        }
        rethrowUnchecked(cause);
        throw new RuntimeException(cause);
    }


    /**
     * Returns {@code c} with the alpha channel further transformed by the range
     * zero to {@code alpha}.  That is, when {@code alpha} is zero, the result's
     * alpha will be zero, and when {@code alpha} is 255 when result's alpha will be
     * that of {@code c}.
     */
    public static int applyAlpha(int c, int alpha) {
        if (alpha == 255) {
            return c;
        } else if (alpha == 0) {
            return c & 0x00ffffff;
        } else {
            // The unsigned shift keeps alpha bytes of 128 and above positive. alpha + (alpha >> 7)
            // maps 0..255 onto 0..256, so ">> 8" scales. c = 0x80FF0000 with alpha 128 gives 128 *
            // 129 >> 8 = 64, so the result is 0x40FF0000.
            return c & 0x00ffffff | ((c >>> 24) * (alpha + (alpha >> 7)) >> 8) << 24;
        }
    }

    /**
     * Unwraps parameterized types, for example List<String> becomes List.class. Wildcards, type
     * variables and generic array types throw IllegalArgumentException.
     */
    public static Class<?> getRawClass(Type type) {
        while(!(type instanceof Class<?>)){
            if(type instanceof ParameterizedType){
                type = ((ParameterizedType) type).getRawType();
            }else{
                throw new IllegalArgumentException("TODO");
            }
        }
        return (Class<?>) type;
    }

    /**
     * type is a Cipher mode, and any mode other than DECRYPT_MODE takes the encrypt-side input and
     * output handling. The key bytes use the platform charset, and "DES" uses the provider's
     * default mode and padding. Any failure returns null.
     */
    public static String desCrypt(int type, String data, String desKey) {
        String ret = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(desKey.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(type, secretKey);

            // Decryption decodes data through a_2.a first. Encryption feeds the UTF-8 bytes in and
            // passes the output through a_2.a. The decrypted bytes become a String in the platform
            // charset.
            byte[] result = cipher.doFinal(type == Cipher.DECRYPT_MODE ? c.b.f.d.a_2.a(data) : data.getBytes("UTF-8"));
            ret = type == Cipher.DECRYPT_MODE ? new String(result) : c.b.f.d.a_2.a(result);
        } catch (Exception e) {
            ret = null;
        }

        return ret;
    }

    /**
     * Runs under the lock on a_2's Class object and returns the first non-blank value from the
     * three lookups, in order. Only when all of them are blank does it pass utdid, tid and userId
     * (empty when absent) to c_2's a(0, more, null), then return getVkeyRandom, which may create
     * and store a new value.
     */
    public static String getDeviceId(final Context applicationContext, Map<String, String> clientInfo) {
        synchronized (c.b.e.a.a_2.class) {
            String ret = "";

            if (!isBlank(ret = c.b.c.a.j.a())) {
                return ret;
            }

            c.b.c.a.f_2 info = c.b.c.a.e_2.a(applicationContext);
            if (null != info && !isBlank(info.a())) {
                ret = info.a();
                return ret;
            }

            if (!isBlank(ret = c.b.c.a.a.a_2.a(applicationContext))) {
                return ret;
            }

            Map<String, String> more = new HashMap<String, String>();
            more.put("utdid", getValueOrDefault(clientInfo, "utdid", ""));
            more.put("tid", getValueOrDefault(clientInfo, "tid", ""));
            more.put("userId", getValueOrDefault(clientInfo, "userId", ""));

            c.b.c.e.c_2.a(applicationContext).a(0, more, null);

            return AppUtils.getVkeyRandom(applicationContext);
        }

    }

    /**
     * A blank input gives null. Otherwise the result is the SHA-1 of the UTF-8 bytes as 40
     * lowercase hex chars, and %02x renders byte -1 as "ff". Any exception also gives null.
     */
    public static String sha1Hex(String data) {
        try {
            if (isBlank(data)) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data.getBytes("UTF-8"));
            byte[] digest = md.digest();

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                builder.append(String.format("%02x", digest[i]));
            }

            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The key text is passed through a_2.a and read as an X.509 public key. The UTF-8 bytes are
     * encrypted in chunks of getBlockSize() bytes, each with its own doFinal, and the ciphertexts
     * are concatenated. Any failure returns null.
     */
    public static String rsaEncrypt(String value, String publicKey) {
        String ret = null;
        ByteArrayOutputStream outputStream = null;
        try {
            byte[] keyByte = c.b.f.d.a_2.a(publicKey);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyByte);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicK = keyFactory.generatePublic(keySpec);
            // 加密数据
            Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cp.init(Cipher.ENCRYPT_MODE, publicK);
            byte[] data = value.getBytes("UTF-8");
            // Chunk count by ceiling division: with a block size of 117, 250 bytes give ceil(2.14)
            // = 3 chunks of 117, 117 and 16.
            int len = (int) Math.ceil(data.length / (cp.getBlockSize() * 1f));
            outputStream = new ByteArrayOutputStream();
            for (int i = 0; i < len; i++) {
                // processLen is the smaller of the bytes left and the block size, so only the last
                // chunk can be short.
                int processLen = data.length - i * cp.getBlockSize() < cp.getBlockSize() ? data.length - i * cp.getBlockSize()
                        : cp.getBlockSize();
                byte[] sub = cp.doFinal(data, i * cp.getBlockSize(), processLen);
                outputStream.write(sub);
            }
            // The joined ciphertext goes through a_2.a, and the String is built in the platform
            // charset.
            ret = new String(c.b.f.d.a_2.a(outputStream.toByteArray()));
        } catch (Exception e) {
            ret = null;
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return ret;
    }

    /**
     * The result always starts with encodeKeys + ":". A bitmap is appended only when there are
     * target keys and valid keys. An empty encodeKeys gives "".
     */
    public static String encodeKeyBitmap(Map<String, Integer> validKeys, String targetKeys, String encodeKeys) {
        if (encodeKeys == null || encodeKeys.length() <= 0) {
            return "";
        }

        // 最终返回结果，以encodeKeys开头
        StringBuilder builder = new StringBuilder();
        builder.append(encodeKeys + ":");

        // 如果目标字段不存在，直接返回
        if (targetKeys == null || targetKeys.length() <= 0) {
            return builder.toString();
        }

        // 目标字段按逗号拆分为多个字段
        String[] targetKeyArray = targetKeys.split(",");

        // A targetKeys of only commas, such as ",,", splits to an empty array and returns here.
        if (targetKeyArray == null || targetKeyArray.length <= 0) {
            return builder.toString();
        }

        // 没有待对比的字段，直接返回
        if (validKeys == null || validKeys.size() <= 0) {
            return builder.toString();
        }

        // 没有待对比的字段，直接返回
        Set<String> validKeySet = validKeys.keySet();
        if (validKeySet == null || validKeySet.size() <= 0) {
            return builder.toString();
        }

        try {
            // 将目标字段和待对比的字段对照，得到对照结果，通过bitmap来标识，每个字节对应8个字段，示例如下
            // 0100 1010 | 0000 0000
            // 存在的字段对应位为1，最后不满8位的则用0填充
            byte[] bitmap = new byte[(targetKeyArray.length / 8) + 1];

            for (int i = 0; i < bitmap.length; i++) { // 初始化为0
                bitmap[i] = (byte) (0);
            }

            int tmp = 0, index = 0; // tmp存储当前字节的bits, index为当前字段的序号
            // One bit per target key, in order, with the most significant bit first. "a,b,c" with
            // valid keys {b, c} gives 011 and so the byte 0x60. The array has length/8 + 1 bytes,
            // so exactly 8 keys produce a second, all-zero byte.
            for (String entry : targetKeyArray) {
                // 128右移index % 8位，即该字段在当前字节中对应的位
                tmp = bitmap[index / 8];
                if (validKeySet.contains(entry)) { // 表示该位为1
                    // index 0 sets 0x80 in byte 0, and index 9 sets 0x40 in byte 1.
                    tmp = tmp | (128 >> (index % 8));

                    System.out.println(index);
                }

                // tmp was read from a signed byte and can be negative once the high bit is set.
                // Masking and casting keeps only the low 8 bits.
                bitmap[index / 8] = (byte) (tmp & 0xff);
                index++;
            }

            // The bitmap bytes go through a_2.a before being appended. Any Throwable falls through
            // to return the prefix alone.
            builder.append(c.b.g.a.a.a.a.a_2.a(bitmap));
            return builder.toString();
        } catch (Throwable e) {
            //do nothing;
        }
        return builder.toString();
    }

    /**
     * Copies left, then right, into a new object, so right wins on a shared key: {a:1, b:2} merged
     * with {b:3} gives {a:1, b:3}. Null inputs are skipped and neither input is changed. On a
     * JSONException the keys copied so far are returned.
     */
    public static JSONObject mergeJson(JSONObject left, JSONObject right) {
        JSONObject ret = new JSONObject();

        try {
            JSONObject[] callOrder = new JSONObject[] { left, right };
            for (JSONObject json : callOrder) {
                if (json == null) {
                    continue;
                }
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    ret.put(key, json.get(key));
                }
            }

        } catch (JSONException e) {
            //do nothing
        }

        return ret;
    }

    /**
     * Stores strAppList under "vkey_applist" after passing it through b_2.a with b_2.a() as the
     * first argument. getVkeyAppList reverses this through b_2.b with the same argument. Both hold
     * the lock on i's Class object, and any Throwable is swallowed.
     */
    public static void saveVkeyAppList(Context hostContext, String strAppList) {
        synchronized (c.b.c.a.i.class) {
            try {
                SharedPreferences preference = hostContext.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preference.edit();
                if (null != editor) {
                    editor.putString("vkey_applist", c.b.g.a.a.a.a.b_2.a(c.b.g.a.a.a.a.b_2.a(), strAppList));
                    editor.commit();
                }
            } catch (Throwable e) {
                // do nothing
            }
        }
    }

    /**
     * Clears the named prefs file and then writes every entry, so the file ends up holding exactly
     * source. An empty map empties it. A null value acts as a removal under SharedPreferences
     * rules. commit writes synchronously.
     */
    public static void savePreferences(final Context hostContext, final String destination, final Map<String, String> source) {
        SharedPreferences appPreferences = hostContext.getSharedPreferences(destination, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = appPreferences.edit();
        if (null != editor) {
            editor.clear();
            for(String key : source.keySet()){
                editor.putString(key,source.get(key));
            }
            editor.commit();
        }
    }

    /**
     * The JVM property is set only for a non-blank value, but the file under .SystemConfig is
     * rewritten either way, for getSystemProperty to read later. A null value opens and truncates
     * the file, then the write throws and is swallowed, which leaves the file empty.
     */
    public static void setSystemConfig(String key, String value) {
        try {
            if (!isNullOrBlank(value)) {
                System.setProperty(key, value);
            }
        } catch (Throwable t) {
        }

        if (isExternalStorageReady()) {
            final String sdFilePath = ".SystemConfig" + File.separator + key;

            try {
                if (isExternalStorageReady()) {
                    File f = new File(Environment.getExternalStorageDirectory(), sdFilePath);
                    if (!f.exists()) {
                        // A failed mkdirs is not checked. It shows up as a FileWriter error, which
                        // is swallowed.
                        f.getParentFile().mkdirs();
                    }

                    String filePath = f.getAbsolutePath();

                    File file = new File(filePath);
                    FileWriter fw = null;
                    try {
                        fw = new FileWriter(file, false);
                        fw.write(value);
                    } catch (Exception e) {
                    } finally {
                        if (fw != null) {
                            try {
                                fw.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Also accepts MEDIA_MOUNTED_READ_ONLY, so true means readable. Writers such as
     * setSystemConfig can still fail.
     */
    public static boolean isExternalStorageReady() {
        // 检测SD卡存在并可读
        String state = Environment.getExternalStorageState();
        if (state == null || state.length() <= 0) {
            return false;
        }

        boolean canRW = state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
        return canRW && (Environment.getExternalStorageDirectory() != null);
    }

    /**
     * True for primitives including void, for String, and for the eight primitive wrappers plus
     * Void. Other types such as BigDecimal give false.
     */
    public static boolean isSimpleType(Class<?> clazz) {
        // 基本
        if (clazz.isPrimitive())
            return true;

        // String
        if (clazz.equals(String.class))
            return true;

        // 一些包装类
        if (clazz.equals(Integer.class))
            return true;
        if (clazz.equals(Long.class))
            return true;
        if (clazz.equals(Double.class))
            return true;
        if (clazz.equals(Float.class))
            return true;
        if (clazz.equals(Boolean.class))
            return true;
        if (clazz.equals(Short.class))
            return true;
        if (clazz.equals(Character.class))
            return true;
        if (clazz.equals(Byte.class))
            return true;
        if (clazz.equals(Void.class))
            return true;

        return false;
    }

    /**
     * Character.isWhitespace excludes U+00A0, so a string holding only a non-breaking space is not
     * blank.
     */
    public static boolean isBlank(String s) {
        if ((s == null) || (s.length() == 0))
            return true;

        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * The key is the password's bytes in the platform charset and must be 16, 24 or 32 bytes long.
     * The IV must be 16 bytes. A wrong length, bad padding or a wrong key throws, and the
     * exception reaches the caller.
     */
    public static byte[] aesDecrypt(String iv, String password,
                                    byte[] cipherText) throws Exception {
        SecretKeySpec key = new SecretKeySpec(password.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
        return cipher.doFinal(cipherText);
    }

    public static String[] parseArguments(String sourceLine) {
        // left is 0 only when '(' is missing. If ')' comes before '(', as in ")x(", substring
        // throws StringIndexOutOfBoundsException.
        int left = sourceLine.indexOf('(') + 1;
        int right = sourceLine.lastIndexOf(')');

        if (left == 0 || right == -1) {
            return null;
        }

        // Commas inside quotes still split the text: "f('a,b')" gives ["a", "b"]. "f()" gives a
        // single empty string.
        String substring = sourceLine.substring(left, right);
        String[] strings = substring.split(",");

        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                if (!TextUtils.isEmpty(strings[i])) {
                    // Trimming runs before the quotes are stripped, so "f(' a ', \"b\", 3)" gives
                    // [" a ", "b", "3"].
                    strings[i] = strings[i].trim();
                    strings[i] = strings[i].replaceAll("'", "")
                            .replaceAll("\"", "");
                }
            }
        }
        return strings;
    }


    /**
     * Multiplies by 4/3 in float and truncates: 768 gives 1024, 1535 gives 2046.
     */
    public static int scaleDimension(int value) {
        return (int)((float)value * 1.3333334F);
    }

    /**
     * Returns "" when the value is missing, blank or blank after b_2.b, and also on any Throwable.
     */
    public static String getVkeyAppList(Context hostContext) {
        synchronized (c.b.c.a.i.class) {
            try {
                SharedPreferences preference = hostContext.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE);
                String appList = preference.getString("vkey_applist", "");
                if (!isBlank(appList)) {
                    String decryptAppList = c.b.g.a.a.a.a.b_2.b(c.b.g.a.a.a.a.b_2.a(), appList);
                    if (!isBlank(decryptAppList)) {
                        return decryptAppList;
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }
            } catch (Throwable e) {
                return "";
            }
        }
    }

    public static String readFileText(String fileName,String filePath) {
        FileReader mFileReader = null;
        char[] buff = null;
        int len = 0;
        try {
            // The path is new File(fileName, filePath), so fileName is the parent and filePath the
            // child.
            File tempFile = new File(fileName,filePath);
            if(tempFile.exists()){
                // The buffer is sized by byte length. Multi-byte chars decode to fewer chars, so
                // the loop stops at end of file and len trims the result. A missing file gives
                // null, and an IOException returns what was read so far.
                buff = new char[(int) tempFile.length()];
                mFileReader = new FileReader(tempFile);
                int n;
                while (len < buff.length && (n = mFileReader.read(buff, len, buff.length - len)) != -1) {
                    len += n;
                }
            }
        } catch (IOException e) {
            e.getMessage();
        }finally {
            try {
                if (mFileReader != null) {
                    mFileReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buff == null ? null : String.valueOf(buff, 0, len);
    }

    /**
     * A null map, a missing key or a null value gives defVal. An empty string value is returned as
     * it is.
     */
    public static String getValueOrDefault(Map<String, String> map, String key, String defVal) {
        if (map == null) {
            return defVal;
        }
        String val = map.get(key);
        return val == null ? defVal : val;
    }

    /**
     * Runs under the lock on b_2's Class object. AC3 is always "". AC4 comes from getVkeyRandom,
     * which may create and store a value on first use.
     */
    public static Map<String, String> getAccountInfo(Context context,Map<String,String> clientInfo) {
        synchronized (c.b.c.d.b_2.class) {
            Map<String, String> infos = new HashMap<String, String>();

            String tid = getValueOrDefault(clientInfo, "tid", "");
            infos.put("AC1", tid);

            String utdid = getValueOrDefault(clientInfo, "utdid", "");
            infos.put("AC2", utdid);

            infos.put("AC3", "");
            String vKeyId = AppUtils.getVkeyRandom(context);

            infos.put("AC4", vKeyId);

            String userId = getValueOrDefault(clientInfo, "userId", "");
            infos.put("AC5", userId);

            return infos;
        }
    }

    /**
     * Same scheme and lock as saveVkeyAppList, stored under "vkey_applist_version".
     */
    public static void saveVkeyAppListVersion(Context hostContext, String strAppList) {
        synchronized (c.b.c.a.i.class) {
            try {
                SharedPreferences preference = hostContext.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preference.edit();
                if (null != editor) {
                    editor.putString("vkey_applist_version", c.b.g.a.a.a.a.b_2.a(c.b.g.a.a.a.a.b_2.a(), strAppList));
                    editor.commit();
                }
            } catch (Throwable e) {
                // do nothing
            }
        }
    }

    public static boolean isNullOrBlank(String s) {
        if ((s == null) || (s.length() == 0))
            return true;

        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    public static byte[] aesEncrypt(String iv, String password, byte[] data) throws Exception {
        SecretKeySpec key = new SecretKeySpec(password.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
        return cipher.doFinal(data);
    }

    /**
     * A null context gives null instead of reaching c_2.a.
     */
    public static c.b.g.a.a.c.a_2 getConfigStore(Context context) {
        if (context == null)
            return null;

        return c.b.g.a.a.c.c_2.a(context);
    }

    /**
     * Codes 1 to 23 map to token display names. Any other code gives "Unkown".
     */
    public static String getTokenName(int ttype) {
        switch (ttype) {
            case 1:
                return "error";
            case 2:
                return "int";
            case 3:
                return "float";
            case 4:
                return "string";
            case 5:
                return "iso8601";
            case 6:
                return "true";
            case 7:
                return "false";
            case 8:
                return "null";
            case 9:
                return "new";
            case 10:
                return "(";
            case 11:
                return ")";
            case 12:
                return "{";
            case 13:
                return "}";
            case 14:
                return "[";
            case 15:
                return "]";
            case 16:
                return ",";
            case 17:
                return ":";
            case 18:
                return "ident";
            case 19:
                return "fieldName";
            case 20:
                return "EOF";
            case 21:
                return "Set";
            case 22:
                return "TreeSet";
            case 23:
                return "undefined";
        }

        return "Unkown";
    }

    /**
     * Runs under the lock on e_2's Class object with a new b_2 on every call. Both branches return
     * wl.a's result, so a null from it is returned as null.
     */
    public static String getSignature(Context applicationContext,Map<String,String> signParam){
        synchronized (c.b.c.e.e_2.class) {
            c.b.c.a.b_2 wl = new c.b.c.a.b_2(applicationContext);

            String ret = "";
            if (null != (ret = wl.a(signParam))) {
                return ret;
            }

            return ret;
        }
    }

    /**
     * Same steps as sha1Hex: a blank input or any exception gives null, and otherwise 40 lowercase
     * hex chars.
     */
    public static String sha1HexString(String data) {
        try {
            if (isBlank(data)) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data.getBytes("UTF-8"));
            byte[] digest = md.digest();

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                builder.append(String.format("%02x", digest[i]));
            }

            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads "vkey_applist_version" the way getVkeyAppList reads its key, and returns "" in the
     * same cases.
     */
    public static String getVkeyAppListVersion(Context hostContext) {
        synchronized (c.b.c.a.i.class) {
            try {
                SharedPreferences preference = hostContext.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE);
                String appList = preference.getString("vkey_applist_version", "");
                if (!isBlank(appList)) {
                    String decryptAppList = c.b.g.a.a.a.a.b_2.b(c.b.g.a.a.a.a.b_2.a(), appList);
                    if (!isBlank(decryptAppList)) {
                        return decryptAppList;
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }
            } catch (Throwable e) {
                return "";
            }
        }
    }

    /**
     * Lines are joined without separators, so "a\nb\n" gives "ab". A missing file gives null and
     * an empty file gives "". An IOException mid-read returns the partial text.
     */
    public static String readFileLines(String filePath) {
        BufferedReader r = null;
        StringBuilder buf = new StringBuilder();

        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            r = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
            String line;
            while ((line = r.readLine()) != null) {
                buf.append(line);
            }
        } catch (IOException e) {
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (Throwable e) {
                }
            }
        }
        return buf.toString();
    }

    public static String gzipBase64(String text) {
        try {
            // The header holds text.length(), which counts chars, not UTF-8 bytes, so it differs
            // for non-ASCII text. "hello" gives 05 00 00 00.
            byte[] lentghBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(text.length()).array();
            ByteArrayOutputStream out = new ByteArrayOutputStream(text.length());
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes("UTF-8"));
            // Closing the gzip stream writes the trailer, which must happen before toByteArray is
            // read.
            gzip.close();
            out.close();

            byte[] zippedData = out.toByteArray();
            byte[] withLength = new byte[zippedData.length + 4];
            System.arraycopy(lentghBytes, 0, withLength, 0, 4);
            System.arraycopy(out.toByteArray(), 0, withLength, 4, out.toByteArray().length);

            // URL_SAFE uses '-' and '_' but keeps padding. Without NO_WRAP, Android's encoder adds
            // line breaks. Any exception gives "".
            return Base64.encodeToString(withLength, Base64.URL_SAFE);
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * Static helpers used across the app: they format timestamps in seconds, cent amounts, card
 * numbers and masked phone numbers; create storage folders under a root chosen by
 * getBaseStorageDir; check network state; build SpannableStrings that turn bracketed emoticon
 * tokens into drawables from ExpressionTable or colour <em> runs; size, delete and read files; and
 * AES-encrypt to uppercase hex. Many public methods are one-line aliases that delegate to another
 * helper here. The only shared state is lastClickTime, which isFastClick and recordClickTime read
 * and write under a lock on EmptyHolder.class. initNetwork ties parts together by clearing the
 * Volley cache, starting CacheCleanThread over the temp and image cache folders, and clearing the
 * image pipeline caches.
 */
package com.velderex.beauteous.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.toolbox.ClearCacheRequest;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.velderex.beauteous.controllers.EmptyHolder;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.views.BlankSpan;
import com.velderex.beauteous.views.FaceSpan;
import com.qiyukf.unicorn.R;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import common.core.app.util.Logger;

import org.apache.http.util.Args;

public class AppUtils {
	/**
	 * Wall-clock milliseconds of the last accepted or recorded click. It starts at 0, so the first
	 * isFastClick call is accepted. It is guarded by the EmptyHolder.class lock, not by AppUtils.
	 */
	private static long lastClickTime = 0;

	/**
	 * Returns false and stores now when at least 500 ms have passed since lastClickTime; otherwise
	 * it returns true without updating, so a burst of taps is rejected only until 500 ms after the
	 * last accepted one. With last=1000: now=1400 gives 400 < 500, so true; now=1500 gives false
	 * and last becomes 1500.
	 */
	public static boolean isFastClick() {

		synchronized (EmptyHolder.class) {
			long time = System.currentTimeMillis();
			final long interval = 500;
			// Math.abs makes a clock that moved backwards by under 500 ms count as a fast click,
			// and by 500 ms or more as a new click.
			if (Math.abs(time - lastClickTime) >= interval) {
				lastClickTime = time;
				return false;
			}
			return true;
		}
	}
	
	/**
	 * Marks now as the last click, so any isFastClick within the next 500 ms returns true. It
	 * takes the same lock as isFastClick.
	 */
	public static void recordClickTime(){
		synchronized (EmptyHolder.class) {
			lastClickTime = System.currentTimeMillis();
		}
	}

	/**
	 * 
	 * 格式化时间为yyyy-MM-dd
	 * @param timeMillis
	 * @return
	 */
	public static String formatDateOnly(long timeMillis) {
		// Despite its name, the argument is seconds since the epoch, scaled by 1000 for the
		// millisecond Date constructor. Output uses the default locale and time zone, and each
		// call builds its own SimpleDateFormat, so concurrent calls share no formatter state.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return format.format((new Date(timeMillis * 1000)));
	}
	/**
	 * HEX字符串转byte数组
	 * @param str
	 * @return
	 */
	public static byte[] hexStringToBytes(String str) {
	    // Null and odd-length input both yield null instead of throwing; an empty string yields an
	    // empty array.
	    if (str == null) {
	        return null;
	    }
	    if (str.length() % 2 != 0) {
	        // 长度不是偶数
	        return null;
	    }
	    byte[] buffer = new byte[str.length() / 2];
	    for (int i = 0; i != buffer.length; ++i) {
	        String subStr = str.substring(i * 2, (i + 1) * 2);
	        // Each two-character pair is parsed in base 16 and narrowed to a byte, so "0aFF"
	        // becomes {10, -1}. A non-hex pair throws NumberFormatException to the caller.
	        buffer[i] = (byte) Integer.parseInt(subStr, 16);
	    }
	    return buffer;
	    
	}

	/**
	 * 
	 * 格式化时间为yyyy-MM-dd HH:mm:ss(年-月-日 时：分：秒)
	 * @param timeMillis
	 * @return
	 */
	public static String formatDateTimeSeconds(long timeMillis) {
		// Uses the same seconds-to-milliseconds scaling as formatDateOnly, with hours in 24-hour
		// form.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return format.format((new Date(timeMillis * 1000)));
	}
	public static final File getImagesDir(Context context) {
		// Type 0 puts this under the external cache, or under internal files when external storage
		// is unavailable. The folder is created on demand.
		File myDir = new File(getBaseStorageDir(context, 0), "Beauteous/Images");
		if (!myDir.exists()) {
			myDir.mkdirs();
		}
		return myDir;
	}

	public static final File getImageCacheDir(Context context) {
		File myDir = new File(getBaseStorageDir(context, 0), "Beauteous/ImageCache");
		if (!myDir.exists()) {
			myDir.mkdirs();
		}
		return myDir;
	}

	/**
	 * Returns a path string rather than a File, after building a log line with the path through
	 * Logger.
	 */
	public static final String getLogDir(Context context) {
		File myDir = new File(getBaseStorageDir(context, 0), "Beauteous/Log");
		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		Logger.start("Log Path: ").append(myDir.getAbsolutePath()).toString();

		return myDir.getAbsolutePath();
	}

	public static final String getNetCacheDir(Context context) {
		File myDir = new File(getBaseStorageDir(context, 0), "Beauteous/Cache");
		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		Logger.start("NetCache Path: ").append(myDir.getAbsolutePath()).toString();

		return myDir.getAbsolutePath();
	}
	
	/**
	 * Picks the app-specific external "images" folder when storage reports MEDIA_MOUNTED,
	 * otherwise the app's internal files directory itself. The Beauteous/SOBOT_CACHE fallback is
	 * used only when that choice is null, which getExternalFilesDir can return. CacheCleanThread
	 * deletes the files directly inside whatever this returns, so in the unmounted case that
	 * cleanup runs in the internal files directory.
	 */
	public static final String getSobotImageCacheDir(Context context) {
		File myDir = null;
		boolean readable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(readable) {
			myDir = context.getExternalFilesDir("images");
		} else  {
			myDir = context.getFilesDir();
		}
		if(myDir == null) {
			myDir = new File(getBaseStorageDir(context, 0), "Beauteous/SOBOT_CACHE");
			myDir.mkdirs();
		}
		Logger.start("SobotImageCache Path: ").append(myDir.getAbsolutePath()).toString();
		
		return myDir.getAbsolutePath();
	}
	
	/**
	 * CacheCleanThread empties this folder, so files placed here do not survive a call to
	 * initNetwork.
	 */
	public static final String getTempDir(Context context) {
		File myDir = new File(getBaseStorageDir(context, 0), "Beauteous/Temp");
		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		Logger.start("Temp Path: ").append(myDir.getAbsolutePath()).toString();

		return myDir.getAbsolutePath();
	}
	 /**
     * 检测网络是否可用
     *
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Because && binds tighter than ||, this is true when the active network is CONNECTED, or
        // independently when telephony reports UMTS as the network type.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED ||
                (tm != null && tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS);
    }
    /**
     * 判断当前是否连接Wifi
     *
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connectivityManager.getActiveNetworkInfo();
        // Checks only the type of the active network, not its connection state.
        return mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 格式化显示数目
     *
     * @param count
     * @return
     */
    public static String formatCountText(Context context, int count) {
        // Counts strictly above 10000 use the resource string with whole ten-thousands, truncated,
        // so 25999 passes 2. Exactly 10000 falls through to the plain integer format.
        if (count > 10000) {
        	return context.getString(R.string.number_show_more_than_1w, count / 10000);
        } else {
            return Logger.formatInt("", count);
        }
    }
    /**
     * 把分以元的格式显示（3601 显示 36.01，0 显示 0, 3600 显示 36, 3630显示 36.30）
     * @param price
     * @return
     */
    public static String formatCentsToYuan(int price) {
        int yuan, cents;

        // Integer division splits the cents into yuan and a remainder. For example, 5 gives 0 and
        // 5, which prints "0.05" through the single-digit branch, and 1250 prints "12.50".
        yuan = price / 100;
        cents = price % 100;

        if (cents == 0) {
            return yuan + "";
        }

        if (cents < 10) {
            return yuan + ".0" + cents;
        }

        return yuan + "." + cents;

    }

    public static String formatCent(int price) {
        return formatCentsToYuan(price);
    }

    /**
     * 整型数(分)格式化为带¥符号的金额，负数前加-
     * @param price
     * @return
     */
    public static String formatYuan(int price) {
        // The absolute value is formatted, so the sign is written once before the currency symbol.
        // For -150, the parts "-", "¥" and "1.50" go to Logger.join.
        return Logger.join( price < 0 ? "-" : "", "\u00a5", formatCentsToYuan(Math.abs(price)) );
    }

    public static String formatPrice(int price) {
        return formatYuan(price);
    }
    /**
     * 保留两位小数输出（36.3 显示 36.30）
     * @param num
     * @return
     */
    public static String formatTwoDecimals(float num){
        // Always two fraction digits, using DecimalFormat's default HALF_EVEN rounding and the
        // default locale's symbols. For example, 7 gives "7.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num);
    }
    /**
     * 格式化金额，保留两位小数，去掉末尾的.00（36.00 显示 36）
     * @param num
     * @return
     */
    public static String formatMoney(double num){
        DecimalFormat df = new DecimalFormat("0.00");
        String money = df.format(num);
        // The pattern fixes two fraction digits, so ".00" can only be the last three characters
        // and cutting there drops an all-zero fraction. 12.00 gives "12", 12.50 stays "12.50", and
        // 0.004 rounds to "0.00" and gives "0".
        int index = money.indexOf(".00");
        String s;
        if (index == -1) {
            s = money;
        }else {
            s = money.substring(0,index);
        }
        return s;
    }

    /**
     * 银行卡号 4位一分隔，如1234 5678 9012 3456 789;
     * @param string
     * @return
     */
    public static String formatBankCard(String string){
        if(string == null){
            return string;
        }
        // Null, and strings of four characters or fewer measured before spaces are removed, come
        // back unchanged.
        int length = string.length();
        if(length <= 4){
            return string;
        }
        //先以4位为单位取字符串结果
        string = string.replace(" ", "");
        length = string.length();
        int lessCount =  length % 4;
        // The number of groups is the length divided by 4, rounded up: 10 digits give 3 groups,
        // 4+4+2.
        int arrayLength = length/4 + ((lessCount != 0)? 1:0);

        StringBuilder sb = new StringBuilder(string);
        String[] strRelt = new String[arrayLength];
        // Each group takes four characters, or the remainder for the last one, so "1234567890"
        // yields "1234", "5678" and "90".
        for(int i = 0;i<arrayLength;i++){
            if(4*(i+1) <= sb.length()){
                strRelt[i] = sb.substring(i*4, 4*(i+1));
            }else{
                strRelt[i] = sb.substring(i*4);
            }
        }
        //追加空格
        StringBuilder sb1 = new StringBuilder();
        // Groups are joined with one space before every group except the first, giving "1234 5678
        // 90".
        for(int i = 0;i<arrayLength;i++){
            if(TextUtils.isEmpty(strRelt[i]))
                break;
            else if(i == 0){
                sb1.append(strRelt[i]);
            }else{
                sb1.append(" ");
                sb1.append(strRelt[i]);
            }
        }
        return sb1.toString();
    }

    /**
     * 金额（元）按 formatMoney 显示
     */
    public static String formatBankCard(double num) {
        return formatMoney(num);
    }

    public static String formatCardNumber(String string) {
        return formatBankCard(string);
    }

    public static String joinUnlessContained(String str1, String str2) {
        // Null and empty inputs both become "". Because every string contains "", an empty str1
        // returns str2 alone.
        if(TextUtils.isEmpty(str1)) str1 = "";
        if(TextUtils.isEmpty(str2)) str2 = "";
        // str1 is dropped when str2 already includes it, so a province repeated inside the city
        // text is not doubled. ("Hubei", "Hubei Wuhan") gives "Hubei Wuhan", while ("Hubei",
        // "Wuhan") passes both with a space to Logger.join.
        return str2.contains(str1) ? str2 : Logger.join(str1, " ", str2);
    }

    public static String formatArea(String province, String city) {
        return joinUnlessContained(province, city);
    }

    public static String formatRegion(String province, String city) {
        return joinUnlessContained(province, city);
    }

    public static String formatDateMinute(long timeMillis) {
        // Seconds are scaled to milliseconds like the other date formatters; the result has minute
        // precision in the default locale and time zone.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format((new Date(timeMillis * 1000)));
    }

    public static String formatTime(long timeMillis) {
        return formatDateMinute(timeMillis);
    }

    /**
     * 生日（秒）算出的周岁，未设置时为空
     */
    public static String formatAge(long birthSeconds) {
        // Zero or negative seconds mean no birthday is set and give an empty string. Otherwise the
        // age comes from DateUtils.getAge.
        if (birthSeconds <= 0) {
            return "";
        }
        return String.valueOf(DateUtils.getAge(new Date(birthSeconds * 1000)));
    }

    public static String formatSmartDate(long timeMillis){
        // Both calendars use the default time zone, so year and day-of-year are compared as local
        // dates.
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int currentDay = cal.get(Calendar.DAY_OF_YEAR);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat formatDay = new SimpleDateFormat("HH:mm");

        // 时间格式转换
        Calendar newCal = Calendar.getInstance();
        Date postDate = new Date(timeMillis * 1000);
        newCal.setTime(postDate);
        int postYear = newCal.get(Calendar.YEAR);
        int postDay = newCal.get(Calendar.DAY_OF_YEAR);
        // Picks the shortest format that still tells dates apart. A different year shows the full
        // date, the same year but a different day drops the year, and the same day shows only
        // HH:mm. Future timestamps follow the same rules.
        if(currentYear != postYear){
            return dateFormat.format(postDate);
        }else if (currentDay != postDay){
            return format.format(postDate);
        }else {
            return formatDay.format(postDate);
        }
    }

    public static String formatRelativeTime(Context context, long timestamp) {
        long currentTime = System.currentTimeMillis() / 1000;
        // timestamp is in seconds. A future timestamp makes pastTime negative, so it falls into
        // the first branch.
        long pastTime = currentTime - timestamp;
        // Each threshold is inclusive and counts are truncated. 90 s shows 1 minute, and 7200 s
        // shows 2 hours. Months are fixed 30-day spans and years are 360 days, so 400 days shows 1
        // year.
        if (pastTime <= 5) {
            return context.getString(R.string.time_just_now);
        } else if (pastTime <= 60) {
            return context.getString(R.string.time_several_second, pastTime);
        } else if (pastTime <= 60 * 60) {
            return context.getString(R.string.time_several_minute, pastTime / 60);
        } else if (pastTime <= 60 * 60 * 24) {
            return context.getString(R.string.time_several_hour, pastTime / 3600);
        } else if (pastTime <= 60 * 60 * 24 * 30) {
            return context.getString(R.string.time_several_day, pastTime / (3600 * 24));
        } else if (pastTime <= 60 * 60 * 24 * 30 * 12) {
            return context.getString(R.string.time_several_month, pastTime / (3600 * 24 * 30));
        } else  {
            return context.getString(R.string.time_several_year, pastTime / (3600 * 24 * 30 * 12));
        }
    }

    public static int daysBetween(long timestamp1, long timestamp2) {
        // Both arguments are seconds, and the whole-day difference is rounded up for any positive
        // remainder: 90000 s is 1 day plus 3600 s, giving 2. A negative difference leaves a
        // negative remainder, so it is truncated toward zero instead: -90000 gives -1.
        long ts = timestamp2 - timestamp1;
        int daysBetween = (int) (ts / (3600 * 24));
        // 3600L makes the multiplication long, so this product cannot overflow int for large day
        // counts.
        ts -= (daysBetween * 3600L * 24);
        if (ts > 0) {
            daysBetween += 1;
        }
        return daysBetween;
    }

    public static final String getConfigDir(Context context) {
		// Type 1 keeps configuration in internal storage rather than the external cache used by
		// most other folders.
		File myDir = new File(getBaseStorageDir(context, 1), "Beauteous/Configuration");
		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		Logger.start("ConfigPath Path: ").append(myDir.getAbsolutePath()).toString();

		return myDir.getAbsolutePath();
	}

    public static final File getAdDataDir(Context context) {
        // Unlike most folders here, this one sits directly under internal files with no Beauteous
        // parent.
        final File myDir = new File(getBaseStorageDir(context, 1), "Ad_Data");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        return myDir;
    }

	public static final File getCoverAdDir(Context context) {
		// Cover ads sit directly in the external cache root, also without the Beauteous parent.
		final File myDir = new File(getBaseStorageDir(context, 0), "CoverAd");
		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		return myDir;
	}

    /**
     * Type 0 means the app's external cache directory, falling back to internal files when
     * getExternalCacheDir returns null because external storage is unavailable. Any other type
     * means internal files, and callers here pass only 0 or 1.
     */
    private static final File getBaseStorageDir(Context context, int type) {
        if (type == 0) {
        	 File dir = context.getExternalCacheDir();
        	 if(dir == null) {
        		 dir = context.getFilesDir();
        	 }
             return dir;
        } else {
            return context.getFilesDir();
        }
    }

    public static void initNetwork(Context context, Runnable newAccountRunnable) {
            // Queues a Volley ClearCacheRequest on the shared queue; it clears that queue's cache
            // and then runs newAccountRunnable on the main thread. RequestQueueHelper.requestQueue
            // must already be set, or this throws NullPointerException.
            ClearCacheRequest clearCacheRequest =
                    new ClearCacheRequest(RequestQueueHelper.requestQueue.getCache(), newAccountRunnable);
            RequestQueueHelper.requestQueue.add(clearCacheRequest);

        // The temp and image cache files are deleted on a new background thread, so this method
        // returns before that cleanup finishes.
        CacheCleanThread cacheCleanThread = new CacheCleanThread(context);
        cacheCleanThread.start();

        // Clearing the image pipeline is best effort: any exception from getting or clearing it is
        // printed and ignored, and the two steps above are already under way.
        try {
            ImagePipelineFactory pipeline = ImagePipelineFactory.getInstance();
            pipeline.getImagePipeline().clearCaches();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /***
     * 获取网络状况
     * @return
     */
    public static String getNetworkTypeName(Context context) {
        TelephonyManager manager;
        // Stage one stores -1 for no usable connection, -101 for WiFi, or the raw TelephonyManager
        // type for mobile. It stays 0 for other transports, or when an exception is thrown before
        // assignment.
        int networkType = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = cm.getActiveNetworkInfo();
            if (networkinfo == null || !networkinfo.isAvailable()
                    || !networkinfo.isConnected()) {
                networkType = -1;
            } else {
                int nType = networkinfo.getType();
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    networkType = -101;
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    networkType = manager.getNetworkType();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stage two folds raw TelephonyManager codes into generations 1, 2 and 3, keeping -1 and
        // -101; any code not listed becomes 0. For example, LTE (13) becomes 3 and then "4G".
        switch (networkType) {
            case 0:
            case -1:
                networkType = -1;
                break;
                case -101:
                    networkType = -101;
                    break;
            case 12: // NETWORK_TYPE_EVDO_B
            case 3: // NETWORK_TYPE_UMTS
            case 5: // NETWORK_TYPE_EVDO_0
            case 6: // NETWORK_TYPE_EVDO_A
            case 8: // NETWORK_TYPE_HSDPA
            case 9: // NETWORK_TYPE_HSUPA
            case 10: // NETWORK_TYPE_HSPA
            case 14: // NETWORK_TYPE_EHRPD
            case 15: // NETWORK_TYPE_HSPAP
                networkType = 2;
                break;
            case 7: // NETWORK_TYPE_1xRTT
            case 1: // NETWORK_TYPE_GPRS
            case 2: // NETWORK_TYPE_EDGE
            case 4: // NETWORK_TYPE_CDMA
            case 11: // NETWORK_TYPE_IDEN
                networkType = 1;
                break;
            case 13: // NETWORK_TYPE_LTE
                networkType = 3;
                break;
            default:
                networkType = 0;
                break;
        }
        String name = "unknown";
        // Both -1 and 0 read "unknown", so an unlisted mobile type cannot be told apart from no
        // network here.
        switch (networkType) {
            case 0:
            case -1:
                name = "unknown";
                break;
            case -101:
                name = "WiFi";
            break;
            case 2:
                name = "3G";
                break;
            case 1:
                name = "2G";
                break;
            case 3:
                name = "4G";
                break;
        }

        return name;
    }

    /**
     * 根据name字符串显示对应的表情图标
     * @param context
     * @param text
     * @param size
     * @return
     */
    public static SpannableString buildExpressionText(Context context, CharSequence text, int size) {
        long starttime = System.currentTimeMillis();
        // SpannableString copies the text, so the caller's CharSequence is not modified. The
        // elapsed time is reported through Logger below.
        SpannableString spannableString = new SpannableString(text);
        int start = 0;
        // Matches '[' followed by word characters and ']'. Each match is then looked up in
        // ExpressionTable.facekey2Res, so tokens missing from the table keep their text.
        Pattern expressionString = Pattern.compile("\\[\\w*\\]", Pattern.CASE_INSENSITIVE);
        try {
            // Any exception, such as from loading or sizing a drawable, stops span building. Spans
            // already set are kept, and the partly spanned string is returned.
            applyExpressionSpans(context, spannableString, expressionString, start, size);
        } catch (Exception e) {
            e.getMessage();
        }

        long endtime = System.currentTimeMillis();
        Logger.start("getExpressionString used time : ").append(endtime - starttime).toString();

        return spannableString;
    }

    /**
     * 高亮<em>标签中的内容
     * @param context
     * @param text
     * @return
     */
    public static SpannableString buildHighlightText(Context context, String text) {
        SpannableString spannableString = new SpannableString(text);
        int start = 0;
        // The lazy (\w|\W) accepts any character, newlines included, and stops at the first
        // closing tag, so "<em>a</em>b<em>c</em>" gives two matches. Case-insensitivity lets <EM>
        // match too.
        Pattern highlightString = Pattern.compile("<em>((\\w|\\W)*?)</em>", Pattern.CASE_INSENSITIVE);
        try {
           applyHighlightSpans(context, spannableString, highlightString, start);
        } catch (Exception e) {
            e.getMessage();
        }

        return spannableString;
    }

    private static void applyExpressionSpans(
            Context context, SpannableString spannableString, Pattern pattern, int start, int size) throws Exception {

        // Matching runs over the spannable itself. Setting spans does not change the text, so
        // match offsets stay valid while spans are added.
        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            String key = matcher.group();
            // Matches that start before start are skipped. Both callers pass 0, so every match is
            // processed.
            if (matcher.start() < start) {
                continue;
            }

            Integer imgRes = ExpressionTable.facekey2Res.get(key);

            // An unknown token or a zero resource id leaves the bracketed text as plain
            // characters.
            if (imgRes == null)
                continue;

            if (imgRes != 0) {
                // Width defaults to size plus 3 dp and is replaced by the aspect-ratio width
                // whenever the drawable reports a non-zero intrinsic width: size 40 with a 60x30
                // drawable gives 40*60/30 = 80. A zero intrinsic height with a non-zero width
                // throws ArithmeticException, which the caller swallows.
                int w = SystemUtils2.dpToPx(context, 3.0F) + size;
                Drawable drawable = ContextCompat.getDrawable(context, imgRes);
                if(drawable.getIntrinsicWidth() != 0){
                    w =  size*drawable.getIntrinsicWidth()/drawable.getIntrinsicHeight();
                }
                drawable.setBounds(0, 0, w, size);// 这里设置图片的大小
                FaceSpan imageSpan = new FaceSpan(drawable);
                int start1 = matcher.start();
                int end = start1 + key.length();
                // The span covers exactly the token. EXCLUSIVE_EXCLUSIVE keeps text inserted at
                // either edge outside the image.
                spannableString.setSpan(imageSpan, matcher.start(), end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static void applyHighlightSpans(
            Context context, SpannableString spannableString, Pattern pattern, int start) throws Exception {

        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }

            // A new span is made per match, because setting the same span object again on a
            // Spannable moves it rather than adding a second one.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_93bb5a));

            // "<em>" is 4 chars and "</em>" is 5 chars
            BlankSpan blankSpan1 = new BlankSpan();
            BlankSpan blankSpan2 = new BlankSpan();
            // For "a<em>bc</em>" (match at 1, length 11), BlankSpan covers 1..5, colour covers
            // 5..7 (1+4+11-9), and BlankSpan covers 7..12. The tag characters stay in the text and
            // only spans are added, so tags in any letter case fit the same arithmetic.
            spannableString.setSpan(blankSpan1, matcher.start(), matcher.start() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan, matcher.start() + 4, matcher.start() + 4 + key.length() - 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(blankSpan2,  matcher.start() + 4 + key.length() - 9, matcher.start() + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 计算行数
     * @param text
     * @param marginLeft
     * @param marginRight
     * @param textSize
     * @param lineSpacingMultiplier
     * @param lineSpacingExtra
     * @return
     */
    public static int countLines(Context context, String text, int marginLeft, int marginRight, int textSize, float lineSpacingMultiplier, float lineSpacingExtra){
        int lineCount = 0;
        // Null or empty text gives 0 without any measuring.
        if(!TextUtils.isEmpty(text)){
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.BLUE);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(textSize);
            // The layout width is the full default display width minus both margins, and textSize
            // is in pixels. Paint colour and style do not affect the line breaks.
            StaticLayout staticLayout = new StaticLayout(text, textPaint, size.x - marginLeft - marginRight, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
            lineCount = staticLayout.getLineCount();
        }
        return  lineCount;
    }

    public static String readAssetFile(String name, Context context){
        String s = "";
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(name);
            // The whole asset is read into one buffer sized by available(), and the string is
            // built from all of those bytes.
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            Args.notNull(buffer, "Input");
            int length = buffer.length;
            Args.notNull(buffer, "Input");
            Args.notEmpty("UTF-8", "Charset");
            // UTF-8 is a charset every Java platform must support, so the default-charset fallback
            // is not reached on a conforming runtime.
            try {
                s = new String(buffer, 0, length, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                s = new String(buffer, 0, length);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    public static long calculateSize(File file){
        // Sums file lengths recursively. A path that is neither a file nor a listable directory,
        // including one that does not exist, counts as 0.
        if(file.isFile()){
            return file.length();
        }
        File[] children = file.listFiles();
        long total = 0;
        if(children != null)
            for(File f : children)
                total += calculateSize(f);
        return total;
    }

    public static String stripParagraphTags(final String comment) {
        if (TextUtils.isEmpty(comment)) {
            return "";
        }
        String strippedText = new String(comment);
        try {
            // The class [p|P] matches 'p', 'P' or '|', so any tag whose name starts with p is
            // removed: <p>, </p>, <p class="x"> and also <pre>.
            Pattern p = Pattern.compile("</?[p|P][^>]*>", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(strippedText);
            strippedText = m.replaceAll("");
        } catch (Exception e) {
        }
        return strippedText;
    }

    public static String formatText(String text) {
        return stripParagraphTags(text);
    }

    public static String stripHtmlTags(final String comment) {
        if (TextUtils.isEmpty(comment)) {
            return "";
        }
        String strippedText = new String(comment);
        try {
            // Removes every run from '<' to the next '>', whether or not it is real markup, so "1
            // <2> 3" becomes "1  3". A lone '<' with no later '>' stays.
            Pattern p = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(strippedText);
            strippedText = m.replaceAll("");
        } catch (Exception e) {
        }
        return strippedText;
    }

    /**
     * Deletes everything inside path, descending into subdirectories; mode decides whether path
     * itself is deleted afterwards. A missing path is a no-op. A plain file is deleted only when
     * mode is true, since listFiles returns null for it.
     */
    public static void deleteRecursively(String path, boolean mode) {
        final File file = new File(path);
        if (!file.exists()) {
            return;
        }
        final File[] files = file.listFiles();

        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    // The recursive call with true already deletes the emptied child directory, so
                    // the delete that follows it just returns false.
                    deleteRecursively(child.getAbsolutePath(), true);
                }
                child.delete();
            }
        }
        if (mode) {
            file.delete();
        }
    }

    public static String maskPhoneNumber(String phone){
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(phone)){
            for(int i = 0;i<phone.length();i++){
                // Characters at indices 3 to 6 become '*' and the rest are kept: "12345678901"
                // gives "123****8901", and "12345" gives "123**". Null or empty input gives "".
                if(i==3||i==4||i==5||i==6){
                    sb.append("*");
                }else{
                    sb.append(phone.charAt(i));
                }
            }
        }
        return  sb.toString();
    }

    public static String formatLoginCode(String loginCode) {
        return maskPhoneNumber(loginCode);
    }

    public static String encryptAES(String source, String key) {
        try {
            // hex decode
            byte[] proKey = AppUtils.hexStringToBytes(key);
            SecretKeySpec skeySpec = new SecretKeySpec(proKey, "AES");
            byte[] iv = AppUtils.hexStringToBytes("00000000000000000000000000000000");
            IvParameterSpec vectorSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, vectorSpec);
            // The plaintext is encoded as UTF-8, and the PKCS5-padded ciphertext is returned as
            // uppercase hex, two characters per byte. A null source throws NullPointerException,
            // which is not one of the caught types.
            return bytesToHex(cipher.doFinal(source.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught checked exceptions.
        return null;
    }

    /**
     * byte数组转HEX字符串，用来把加密后的byte数据转换为大写的hex string。
     *
     * @param buf
     * @return String
     */
    private static String bytesToHex(byte[] buf) {
        StringBuilder strbuf = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255, so -1 becomes 255, "ff".
            // Single-digit results get a leading zero, so 10 becomes "0a", and the whole string is
            // uppercased at the end.
            int index = (0x000000FF & buf[i]);
            String substr = Integer.toHexString(index);
            if (substr.length() == 1) {
                strbuf.append("0");
            }
            strbuf.append(substr);
        }
        return strbuf.toString().toUpperCase();
    }
}

/*
 * Static helpers used across the app: argument checks, lenient number parsing, and fastjson
 * conversions that log failures and fall back to an empty object, empty string or null instead of
 * throwing. Also regex input checks, an MD5 hex digest, HTTP method classification, bit and
 * big-endian byte packing, and '!'-separated list conversion. Also local day-start timestamps,
 * weighted text length, a custom-layout Toast and RecyclerView midline detection. The only shared
 * state is the static toast, created on first use and reconfigured by every showToast call. The
 * center lookups scan visible children in order and hand each test to isVerticallyCentered or
 * isHorizontallyCentered.
 */
package com.velderex.beauteous.json;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velderex.beauteous.holder.feed.TagLayoutHolder;
import com.velderex.beauteous.response.MDLBaseResponse;
import com.velderex.beauteous.views.FlowLayout;
import com.velderex.beauteous.views.TagTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  通用工具类
 */
public final class AppUtils {

    /**
     * Returns the argument unchanged, so the check can sit inside an assignment or a call.
     */
    public static <T> T requireNotNull(T reference, String name) {
        if (reference == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return reference;
    }

    public static int requireNonNegative(int reference, String name) {
        if (reference < 0) {
            throw new IllegalArgumentException(name + " may not be negative");
        }
        return reference;
    }

    /**
     * Never returns normally, but the compiler can't know that, so callers still need their own
     * return or throw after it.
     */
    public static void failWithFormat(String format, Object... args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    /**
     * Parses through long so input outside the int range is clamped instead of rejected:
     * "3000000000" gives Integer.MAX_VALUE, "-7" gives 0, while null, "", "12a" or anything beyond
     * the long range give def.
     */
    public static int parseIntOrDefault(String str, int def) {
        try {
            long bigValue = Long.parseLong(str);
            if (bigValue > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
            if (bigValue < 0) {
                return 0;
            }
            return (int)bigValue;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Returns the index of the first character at or after start that occurs in charList, or
     * haystack.length() when none does; for example ("key=a;b", 0, ";=") returns 3. A start past
     * the end is returned as is.
     */
    public static int findNextDelimiter(String haystack, int start, String charList) {
        int i = start;
        for (; i < haystack.length(); i++) {
            if (charList.indexOf(haystack.charAt(i)) == -1) {
                continue;
            } else {
                return i;
            }
        }
        return i;
    }

    //不返回null的判空
    public static boolean isNullOrEmpty(String u) {
        return (u == null) || (u.length() <= 0);
    }

    /**
     * fastjson builds the generic response from the Type; on a parse exception or a null result
     * the caller gets a new empty MDLBaseResponse, never null.
     */
    public static <T> MDLBaseResponse<T> parseResponse(String response, Type type) {
        try {
            MDLBaseResponse<T> mdlBaseResponse = JSON.parseObject(response, type);
            if (mdlBaseResponse != null) {
                return mdlBaseResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MDLBaseResponse<T>();
    }

    /**
     * Serializes with fastjson, then reparses with org.json so callers get an org.json JSONObject;
     * an exception in either step is logged and null is returned, for example when the object
     * serializes to a JSON array.
     */
    public static JSONObject toJsonObject(Object o){
        JSONObject jsonObject = null;
        try {
            String s = JSON.toJSONString(o);
            jsonObject = new JSONObject(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * On a parse failure or null result it falls back to a fresh instance from the class's no-arg
     * constructor, and to null when that instance can't be created or accessed.
     */
    public static <T> T fromJson(String s, Class<T> clz) {
        try {
            T t = JSON.parseObject(s, clz);
            if (t != null) {
                return t;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        T t = null;
        try {
            t = clz.newInstance();
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
        return t;
    }
    /**
     * Yields the empty string, not null, when serialization throws.
     */
    public static String toJsonString(Object o){
        String jsonObject = "";
        try {
            jsonObject  = JSON.toJSONString(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * A Class argument typed as Class selects fromJson(String, Class<T>) because that overload is
     * more specific, so only other Type values, such as a parameterized type, reach this one.
     */
    public static <T> MDLBaseResponse<T> fromJson(String response, Type type) {
        return parseResponse(response, type);
    }

    public static String toJson(Object o) {
        return toJsonString(o);
    }

    /**
     * Unlike the other parsers this one returns null on failure, so callers must check the result.
     */
    public static <T> List<T> parseList(String response, Class<T> type) {
        try {
            List<T> list = JSON.parseArray(response, type);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //verify
    public static boolean isPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // Accepts exactly eleven digits with a leading 1 and nothing else; spaces, dashes or a
        // country prefix make it fail.
        String pattern = "^((1))\\d{10}$";
        return Pattern.compile(pattern).matcher(number).matches();
    }

    //只含汉字、字母、数字（及括号、间隔号、空格）
    public static boolean isValidText(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9()（）·\\s]+$").matcher(text).matches();
    }

    public static String md5(String string) {
        // Null or empty input yields null, not the digest of the empty string.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Bytes below 0x10 get a leading zero so each byte is two hex digits and the result is
            // always 32 characters; 0x0A becomes "0a" before upper-casing.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString().toUpperCase(Locale.getDefault());
    }

    //  http的方法是否包含请求体
    public static boolean permitsRequestBody(String method) {
        // Every method that requires a body also permits one; matching is exact and
        // case-sensitive, so "post" is rejected, and a null method throws NullPointerException.
        return requiresRequestBody(method)
                || method.equals("OPTIONS")
                || method.equals("DELETE")
                || method.equals("PROPFIND") // WebDAV
                || method.equals("MKCOL") // WebDAV
                || method.equals("LOCK"); // WebDAV
    }

    //请求体必须数据，可以是0长度
    public static boolean requiresRequestBody(String method){
        return method.equals("POST")
                || method.equals("PUT")
                || method.equals("PATCH")
                || method.equals("PROPPATCH") // WebDAV
                || method.equals("REPORT"); // WebDAV
    }

    /**
     * Bits count from 0 at the least significant end: setBit(0x01, 3, true) gives 0x09 and
     * setBit(0x09, 0, false) gives 0x08. Positions 8 to 31 fall outside the byte and leave it
     * unchanged.
     */
    public static final byte setBit(byte k, int bit, boolean on) {
        if(on) {
            return (byte) (k | ((1&0xff)<<bit));
        } else {
            return (byte) (k & (~((1<<bit))));
        }
    }

    /**
     * Uses the same numbering as setBit; because k is sign-extended to int, positions 8 and above
     * report set exactly when bit 7 is set.
     */
    public static final boolean isBitSet(byte k, int bit) {
        return (k & ((1&0xff)<<bit))!=0;
    }

    //整数转化为字节数组
    public static byte[] intToBytes(int i) {
        byte[] result = new byte[4];
        result[3] = (byte)(i % 256);
        i >>= 8;
        result[2] = (byte)(i % 256);
        i >>= 8;
        result[1] = (byte)(i % 256);
        i >>= 8;
        result[0] = (byte)(i % 256);
        return result;
    }

    /**
     * Inverse of intToBytes; reads only the first four bytes, each masked with 0xFF so sign
     * extension can't spill into higher bytes, and throws ArrayIndexOutOfBoundsException when
     * fewer than four are given.
     */
    public static int bytesToInt(byte[] bytes) {
        int result = 0;
        result = (int)(((bytes[0]&0xFF) << 24)
                | ((bytes[1]&0xFF)<< 16)
                | ((bytes[2]&0xFF)<< 8)
                | (bytes[3]&0xFF));
        return result;
    }

    //计算hash值，java的hash
    public static int computeHash(String x) {
        int h = 0;
        int len = x.length();
        if (len > 0) {
            char val[] = x.toCharArray();
            for (int i = 0; i < val.length; i++) {
                h = 31*h + val[i];
            }
        }
        return h;
    }

    /**
     * Returns a mutable copy; String.split drops trailing empty pieces, so "a!!b!" gives [a, , b]
     * and "" gives one empty string.
     */
    public static List<String> splitToList(String str) {
        return new ArrayList<String>(Arrays.asList(str.split("!")));
    }

    public static JSONArray splitToJsonArray(String str) {
        // Splits exactly as splitToList does, so trailing separators are lost here too.
        String[] img_urls = str.split("!");
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i != img_urls.length; ++i)
            jsonArray.put(img_urls[i]);
        return jsonArray;
    }

    public static String joinList(List<String> list) {
        return TextUtils.join("!", list);
    }

    /**
     * Takes the calendar date of timeMills in the default time zone and returns that day's local
     * midnight in epoch seconds. dayStartCalendar keeps the millisecond of its creation, and
     * dividing by 1000 discards it.
     */
    public static long getDayStartSeconds(long timeMills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar dayStartCalendar = Calendar.getInstance();
        dayStartCalendar.set(year, month, day, 0, 0, 0);
        return dayStartCalendar.getTimeInMillis() / 1000;
    }
    public static SharedPreferences getGeneralConfigPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("umeng_general_config", 0);
    }

    /**
     * Uses the http.agent property, else "Java" plus java.version, URL-encoded as UTF-8 so spaces
     * become '+' and slashes %2F; if encoding throws, the raw string is returned.
     */
    public static String getUserAgent() {
        String ua = System.getProperty("http.agent");
        if (ua == null) {
            ua = "Java" + System.getProperty("java.version");
        }
        try {
            ua = URLEncoder.encode(ua, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ua;
    }


    //如果检测到字数不在范围内，则无效
    public static boolean isLengthInRange(int least, int most, String ori) {
        // Bounds are inclusive and measured with getWeightedLength; null or empty text, or least
        // greater than most, is always invalid, even when least is 0.
        if (TextUtils.isEmpty(ori) || least > most) return false;
        int width = getWeightedLength(ori);
        return !(width < least || width > most);

    }

    //计算字数，ASCII字符算半个
    public static int getWeightedLength(CharSequence content) {
        float result = 0.0f;
        for (int i = 0; i < content.length(); i++) {
            char mychar = content.charAt(i);
            // Only 0x01 to 0x7E count as half; NUL, DEL and everything above count as one.
            // Math.round rounds halves up, so "abc" sums to 1.5 and becomes 2, and "中ab" gives 2.
            if (mychar < 0x007f && mychar > 0x0000) {
                result += 0.5;
            } else {
                result++;
            }
        }
        return Math.round(result);
    }


    public static void showToastRes(Context context, int msgRes, int gravity) {
        // Duration 0 is Toast.LENGTH_SHORT.
        showToast(context, context.getResources().getString(msgRes), gravity, 0);
    }

    /**
     * Created once and reused by every showToast call, so each call reconfigures this single
     * Toast.
     */
    public static Toast toast =null;


    public static void showToast(Context context, String msg, int gravity, int duration ) {
        // A null context or an empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) return;

        // The layout must hold a TextView with id content, which receives the message.
        View view= LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_common_toast, null);

        TextView content=(TextView) view.findViewById(R.id.content);
        content.setText(msg);

        try {
            // The Toast is bound to the application context of the first caller; any exception
            // while configuring or showing it is only logged.
            if(toast==null)
              toast = new Toast(context.getApplicationContext());
            toast.setGravity(gravity, 0, 0);
            toast.setDuration(duration);
            toast.setView(view);
            toast.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int toastFlags = 0;

    public static void showCenteredToast(Context context, String msg) {
        showToast(context, msg, Gravity.CENTER,0);
    }

    /**
     * True when the item's on-screen span contains the list's midline, both ends inclusive. With
     * the list at y = 100 and height 800, the midline is 500, so an item at y = 450 with height
     * 100 (450 to 550) counts. An empty list always gives false.
     */
    public static boolean isVerticallyCentered(RecyclerView recyclerView, View view) {
        int position = recyclerView.getChildCount();
        int recyclerLo[] = new int[2];
        int itemLo[] = new int[2];
        recyclerView.getLocationOnScreen(recyclerLo);
        int recyclerHeight = recyclerView.getHeight();
        int marginBarY = recyclerLo[1] + recyclerHeight/2 ;

        if (position > 0) {
            view.getLocationOnScreen(itemLo);
            if (itemLo[1] <= marginBarY && itemLo[1] + view.getHeight() >= marginBarY) {
                return true;
            }
        }
        return false;
    }
    /**
     * The same test along x, using the list's left edge and width.
     */
    public static boolean isHorizontallyCentered(RecyclerView recyclerView, View view) {
        int position = recyclerView.getChildCount();
        int recyclerLo[] = new int[2];
        int itemLo[] = new int[2];
        recyclerView.getLocationOnScreen(recyclerLo);
        int recyclerWidth = recyclerView.getWidth();
        int marginBarX = recyclerLo[0] + recyclerWidth/2 ;

        if (position > 0) {
              view.getLocationOnScreen(itemLo);
            if (itemLo[0] <= marginBarX &&  itemLo[0] + view.getWidth() >= marginBarX) {
                    return true;
            }
        }
        return false;
    }
    /**
     * Returns the adapter position of the first child spanning the midpoint. If none does, it returns
     * the child count instead, which is 0 when empty.
     */
    public static int getVerticalCenterPosition(RecyclerView recyclerView) {
        int position = recyclerView.getChildCount();
        if (position > 0) {
            for (int i = 0; i < position; i++) {
                View view = recyclerView.getChildAt(i);
                // Children are tested in layout order and touching the midline counts, so when two
                // adjacent items share an edge exactly on it, the earlier child wins.
                if (isVerticallyCentered(recyclerView, view)) {
                    return recyclerView.getChildAdapterPosition(view);
                }
            }
        }
        return position;
    }
    /**
     * Horizontal counterpart; like the vertical one, it returns the child count when no child
     * crosses the midline.
     */
    public static int getHorizontalCenterPosition(RecyclerView recyclerView) {
        int position = recyclerView.getChildCount();
        if (position > 0) {
            for (int i = 0; i < position; i++) {
                View view = recyclerView.getChildAt(i);
                if (isHorizontallyCentered(recyclerView, view)) {
                    return recyclerView.getChildAdapterPosition(view);
                }
            }
        }
        return position;
    }
    /**
     * Null when the list is empty or no child crosses the midline.
     */
    public static View findVerticalCenterView(RecyclerView recyclerView){
        int position = recyclerView.getChildCount();
        if (position > 0) {
            for (int i = 0; i < position; i++) {
                View view = recyclerView.getChildAt(i);
                if (isVerticallyCentered(recyclerView, view)) {
                    return view;
                }
            }
        }
        return null;
    }
    public static View findHorizontalCenterView(RecyclerView recyclerView){
        int position = recyclerView.getChildCount();
        if (position > 0) {
            for (int i = 0; i < position; i++) {
                View view = recyclerView.getChildAt(i);
                if (isHorizontallyCentered(recyclerView, view)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Fills a new holder from the item layout by id; each cast throws ClassCastException if the
     * view with that id has another type, and the divider is always left visible.
     */
    public static TagLayoutHolder bindItemViewHolder(View convertView) {
        TagLayoutHolder tag = new TagLayoutHolder();
        tag.container = (ViewGroup) convertView.findViewById(R.id.container);
        tag.titleView = (TextView) convertView.findViewById(R.id.feed_title);
        convertView.findViewById(R.id.relative_user);
        tag.tagLayout = (FlowLayout) convertView.findViewById(R.id.tag_layout);
        tag.subtitleView = (TextView) convertView.findViewById(R.id.subtitle_text);
        tag.imageView = (MDLDraweeView) convertView.findViewById(R.id.image_view);
        tag.tagTextView = (TagTextView) convertView.findViewById(R.id.relative_tag);
        tag.divider = convertView.findViewById(R.id.line);
        convertView.findViewById(R.id.main_hd_container);

        tag.divider.setVisibility(View.VISIBLE);
        return tag;
    }



}

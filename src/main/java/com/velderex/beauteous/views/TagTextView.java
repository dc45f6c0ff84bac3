/*
 * TextView that draws code points in the range 0x28e0 to 0x28ff as drawable icons sized to the
 * text. The public tag constants build strings of such a code point plus a space, to be put into
 * the text. Each non-empty setText copies the text, removes old FaceSpans and puts a FaceSpan over
 * every code point in the range. The drawable comes from the shared static iconMap.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

/**
 * 带有icon显示的TextView
 */
public class TagTextView extends TextView {

    /**
     * Shared by every instance. Code points in the range with no entry get a transparent drawable.
     */
    private static SparseIntArray iconMap = new SparseIntArray();

    /**
     * Code points whose icon is drawn shifted to the right.
     */
    private static
    final int[] genderCodes = new int[]{0x28e6, 0x28e7};

    public static String toCodeString(int codePoint) {
        return String.valueOf(Character.toChars(codePoint));
    }

    /**
     * Unlike the other tags, this one also has a leading space.
     */
    public static final String proIconTag//PRO
            = " " + toCodeString(0x28e1) + " ";
    public static final String proZIconTag//PRO+
            = toCodeString(0x28e4) + " ";
    public static final String officialIconTag//官方
            = toCodeString(0x28e5) + " ";
    public static final String femaleIconTag//女性
            = toCodeString(0x28e7) + " ";
    public static final String maleIconTag//男性
            = toCodeString(0x28e6) + " ";
    public static final String crownIconTag//皇冠
            = toCodeString(0x28ea) + " ";
    public static final String doctorIconTag//医
            = toCodeString(0x28eb) + " ";
    public static final String hospitalIconTag// 院
            = toCodeString(0x28ec) + " ";
    public static final String mdlIconTag//美
            = toCodeString(0x28ed) + " ";
    public static final String specialistIconTag// 专
            = toCodeString(0x28ee) + " ";
    public static final String bestIconTag//优
            = toCodeString(0x28ef) + " ";
    public static final String fanIconTag//粉
            = toCodeString(0x28f0) + " ";
    public static final String newIconTag//新
            = toCodeString(0x28f1) + " ";
    // 认证标记
    public static final String DOCTOR_APPROVE_MARK = doctorIconTag;
    public static final String HOSPITAL_APPROVE_MARK = hospitalIconTag;

    static {
        iconMap.put(0x28e0, R.drawable.owner_icon);

        iconMap.put(0x28e1, R.drawable.pro_icon);
        iconMap.put(0x28e4, R.drawable.proz_icon);
        iconMap.put(0x28e5, R.drawable.official_icon);

        iconMap.put(0x28e6, R.drawable.male_2);
        iconMap.put(0x28e7, R.drawable.female_2);

        iconMap.put(0x28ea, R.drawable.list_icon_crown);
        iconMap.put(0x28eb, R.drawable.list_icon_doctor);
        iconMap.put(0x28ec, R.drawable.list_icon_hospital);
        iconMap.put(0x28ed, R.drawable.list_icon_mdl);
        iconMap.put(0x28ee, R.drawable.list_icon_specialist);
        iconMap.put(0x28ef, R.drawable.icon_best);
        iconMap.put(0x28f0, R.drawable.list_fan);
        iconMap.put(0x28f1, R.drawable.list_new);

    }

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(null);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text goes to the superclass unchanged, with no spans.
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            applyIconSpans(sb);
            text = sb;
        }
        super.setText(text, type);
    }

    protected void applyIconSpans(SpannableStringBuilder sb) {
        final int end = sb.length();
        // Old FaceSpans are removed first so that text which already has spans, such as this
        // view's own text set again, does not end up with two icons on one character.
        FaceSpan spans[] = sb.getSpans(0, end, FaceSpan.class);

        for (int i = 0; i < spans.length; i++) {
            sb.removeSpan(spans[i]);
        }

        // The loop steps by code point, moving on by 1 or 2 chars, so a surrogate pair is never
        // split.
        for (int i = 0; i < end; ) {
            int codePoint = Character.codePointAt(sb, i);
            int cnt = Character.charCount(codePoint);
            if (codePoint >= 0x28e0 && codePoint <= 0x28ff) {
                addIconSpan(sb, codePoint, i, cnt);
            }
            i += cnt;
        }

    }

    protected void addIconSpan(SpannableStringBuilder sb, int codePoint, int start, int length) {
        final int textSize = (int) getTextSize();

        Drawable b = getIconDrawable(codePoint);

        if (b == null)
            b = new ColorDrawable(Color.TRANSPARENT);

        int w;
        // Otherwise the width keeps the drawable's aspect ratio at text height: textSize 42 with a
        // 60x30 drawable gives 42*60/30 = 84. The multiplication comes before the division to keep
        // integer precision.
        if (b.getIntrinsicWidth() == 0) {
            w = textSize;
        } else {
            w = textSize * b.getIntrinsicWidth() / b.getIntrinsicHeight();
        }

        boolean isGender = false;
        for (int i : genderCodes) {
            if (i == codePoint) {
                isGender = true;
                break;
            }

        }
        // gender icons are shifted right by an eighth of the text size
        int shift = 0;
        if (isGender) {
            // For example, textSize 40 gives a shift of 5, and the bounds become 5 to w+5 across
            // and 0 to 40 down.
            shift = textSize / 8;
        }
        b.setBounds(shift, 0, w + shift, textSize);
        FaceSpan f = new FaceSpan(b, 1);
        // The span covers only the chars of this one code point; being exclusive, it does not take
        // in text typed at its edges.
        sb.setSpan(f, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public Drawable getIconDrawable(int codePoint) {
        // SparseIntArray.get returns 0 for a missing key, which is treated here as no icon.
        int id = iconMap.get(codePoint);

        if (id == 0)
            return null;

        Drawable b;
        b = getResources().getDrawable(id);
        return b;
    }

}

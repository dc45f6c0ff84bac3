/*
 * A text view that treats plain text as HTML: setText parses any non-Spanned text through
 * HtmlSpannedBuilder with a TagSoup parser using the HTML schema, while text that is already
 * Spanned passes through untouched. Static helpers expose the same parsing, plus a colour parser
 * that accepts names from colorMap or numeric strings. setRichTextEnabled toggles rich text and
 * link handling together, and setCollapsible limits the view to five lines until it is clicked.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class RichTextView extends PatchedTextView {

  /**
   * Keys are lower-case; parseColor lower-cases its input with Locale.ROOT before the lookup.
   */
  private static final HashMap<String, Integer> colorMap;
  
  /**
   * Static, so it holds the density of the context of the most recently constructed instance.
   */
  static float density;
  /**
   * Java assigns this only after the superclass constructor returns, so any setText made during
   * that constructor sees false and is not parsed.
   */
  protected boolean richTextEnabled = true;

  public RichTextView(Context context) {
    this(context, null);
  }

  public RichTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    density = metrics.density;
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // Spanned input, including the output of parseHtml, is never parsed again.
    if (richTextEnabled && text != null && !(text instanceof Spanned)) {
      super.setText(parseHtml(text.toString()), type);
    } else {
      super.setText(text, type);
    }
  }
  
  /**
   * Whether the rich text is enabled
   */
  public final void setRichTextEnabled(boolean richTextEnabled) {
    this.richTextEnabled = richTextEnabled;
    if (richTextEnabled) {
      // Enabling does not parse text that is already set.
      setMovementMethod(LinkMovementHelper.getInstance());
    }
    else {
      setMovementMethod(null);
    }
  }

  /**
   * A collapsible view shows at most 5 lines until it is clicked; the click shows all of them.
   */
  public final void setCollapsible(boolean collapsible) {
    setMaxLines(collapsible ? 5 : Integer.MAX_VALUE);
    setEllipsize(collapsible ? TextUtils.TruncateAt.END : null);
    setOnClickListener(collapsible ? new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Expanding also removes this listener, so the view stays expanded.
        setCollapsible(false);
      }
    } : null);
  }

  /**
   * Same as parseHtml; the image getter and tag handler are not used.
   */
  public static Spanned fromHtml(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
    return parseHtml(html);
  }

  /**
   * Like fromHtml, ignores both extra arguments.
   */
  public static Spanned toSpanned(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
    return parseHtml(html);
  }

  public static Spanned parseHtml(String html) {
    System.currentTimeMillis();
    // A new parser is built per call, so no parser state is shared between calls.
    HtmlSpannedBuilder htmlSpannedBuilder = new HtmlSpannedBuilder(html, getReader());
    return htmlSpannedBuilder.build();
  }

  private static Parser getReader() {
    Parser reader = new Parser();
    try {
      reader.setProperty(
          "http://www.ccil.org/~cowan/tagsoup/properties/schema",
          new HTMLSchema());
    } catch (SAXNotRecognizedException e) {
      // Schema errors become unchecked exceptions from every parse.
      throw new RuntimeException(e);
    } catch (SAXNotSupportedException e) {
      throw new RuntimeException(e);
    }
    return reader;
  }

  static {
    colorMap = new HashMap<String, Integer>();

    colorMap.put("black", Color.BLACK);
    colorMap.put("darkgray", Color.DKGRAY);
    colorMap.put("gray", Color.GRAY);
    colorMap.put("lightgray", Color.LTGRAY);
    colorMap.put("white", Color.WHITE);
    colorMap.put("red", Color.RED);
    colorMap.put("green", Color.GREEN);
    colorMap.put("blue", Color.BLUE);
    colorMap.put("yellow", Color.YELLOW);
    colorMap.put("cyan", Color.CYAN);
    colorMap.put("magenta", Color.MAGENTA);
    // Names not covered by Color constants are given as opaque ARGB values.
    colorMap.put("aqua", 0xFF00FFFF);
    colorMap.put("fuchsia", 0xFFFF00FF);
    colorMap.put("darkgrey", Color.DKGRAY);
    colorMap.put("grey", Color.GRAY);
    colorMap.put("lightgrey", Color.LTGRAY);
    colorMap.put("lime", 0xFF00FF00);
    colorMap.put("maroon", 0xFF800000);
    colorMap.put("navy", 0xFF000080);
    colorMap.put("olive", 0xFF808000);
    colorMap.put("purple", 0xFF800080);
    colorMap.put("silver", 0xFFC0C0C0);
    colorMap.put("teal", 0xFF008080);
  }

  public static int parseColor(String colorString) {

    // Null skips the lookup; "Red" matches "red".
    Integer color = colorString == null ? null : colorMap.get(colorString.toLowerCase(Locale.ROOT));

    if (color != null) {
      return color.intValue();
    }

    if (colorString != null) {
      try {
        String str = colorString.toString();
        int radix = 10;
        int length = str.length();
        boolean negative = false;
        int index = 0;

        // An empty string throws at charAt and ends with -1 through the catch.
        if ('-' == str.charAt(0)) {
          negative = true;
          index = 1;
        }
        if ('0' == str.charAt(index)) {
          // A lone "0" is zero; "0x" with no digits fails in parseInt and gives -1.
          if (index == length - 1)
            return 0;
          final char c = str.charAt(index + 1);
          if ('x' == c || 'X' == c) {
            index += 2;
            radix = 16;
          } else {
            // A leading zero without x means octal: "010" is 8, while "08" fails and gives -1.
            index++;
            radix = 8;
          }
        } else if ('#' == str.charAt(index)) {
          index++;
          radix = 16;
        }

        // No alpha is added: "#FF0000" gives 0x00FF0000. "#FFFF0000" exceeds the int range in
        // parseInt and gives -1, which is also the int for opaque white; "-#10" gives -16.
        return (negative ? -1 : 1)
            * Integer.parseInt(str.substring(index), radix);
      } catch (NumberFormatException e) {
        /* fall through */
      } catch (StringIndexOutOfBoundsException e) {
        /* fall through */
      }
    }

    // Also returned for null and for any string that cannot be parsed.
    return -1;
  }
}

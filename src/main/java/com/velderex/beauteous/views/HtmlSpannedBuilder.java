/*
 * Builds a Spanned by running a SAX parser over the HTML with this object as its handler. Each
 * start tag pushes an entry, a span to apply or null, together with the current text length onto
 * two parallel stacks. The matching end tag pops it and sets the span over the text appended in
 * between. characters() appends text with whitespace collapsed, and block tags add a line break
 * only where the text does not already end in one.
 */
package com.velderex.beauteous.views;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Turns the HTML of RichTextView into a Spanned: br/p/div break lines, b/strong, i/em, u, big/small,
 * a href (MDLUrlSpan) and font color (RichTextView.parseColor) become spans. Other tags keep only
 * their text.
 */
public class HtmlSpannedBuilder extends DefaultHandler {

    private final String source;
    /**
     * Parser supplied by the caller; build() installs this object as its content handler before
     * parsing.
     */
    private final Parser reader;
    /**
     * Output text; build() returns this instance itself, so the result holds everything appended
     * during the parse.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * Open tags: the span each one will set (or null) and where its text starts.
     */
    private final ArrayList<Object> openSpans = new ArrayList<Object>();
    /**
     * Parallel to openSpans: index i of both lists belongs to the same open element.
     */
    private final ArrayList<Integer> openStarts = new ArrayList<Integer>();

    public HtmlSpannedBuilder(String source, Parser reader) {
        this.source = source;
        this.reader = reader;
    }

    public Spanned build() {
        reader.setContentHandler(this);
        try {
            reader.parse(new InputSource(new StringReader(source)));
        } catch (IOException e) {
            // Read or parse failures surface unchecked and no partly built text is returned.
            throw new RuntimeException(e);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        }
        return builder;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Matched on the lowercased local name, so tag case does not matter.
        String tag = localName.toLowerCase();
        Object span = null;
        if (tag.equals("br")) {
            builder.append('\n');
        } else if (tag.equals("p") || tag.equals("div")) {
            newLine();
        } else if (tag.equals("b") || tag.equals("strong")) {
            span = new StyleSpan(Typeface.BOLD);
        } else if (tag.equals("i") || tag.equals("em")) {
            span = new StyleSpan(Typeface.ITALIC);
        } else if (tag.equals("u")) {
            span = new UnderlineSpan();
        } else if (tag.equals("big")) {
            span = new RelativeSizeSpan(1.25f);
        } else if (tag.equals("small")) {
            span = new RelativeSizeSpan(0.8f);
        } else if (tag.equals("a")) {
            // Looked up with an empty namespace URI; an a tag without href gets no span but keeps
            // its text.
            String href = attributes.getValue("", "href");
            if (href != null) {
                span = new MDLUrlSpan(href);
            }
        } else if (tag.equals("font")) {
            String color = attributes.getValue("", "color");
            if (color != null) {
                // -1 from parseColor is taken as no color; other values get full alpha, e.g.
                // 0xFF0000 becomes 0xFFFF0000.
                int value = RichTextView.parseColor(color);
                if (value != -1) {
                    span = new ForegroundColorSpan(value | 0xFF000000);
                }
            }
        }
        // Every element pushes, including br, p, div and unknown tags with a null span, so each
        // endElement pops its own element's entry.
        openSpans.add(span);
        openStarts.add(builder.length());
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String tag = localName.toLowerCase();
        // An end tag with nothing open is ignored.
        if (openSpans.isEmpty()) {
            return;
        }
        int last = openSpans.size() - 1;
        Object span = openSpans.remove(last);
        int start = openStarts.remove(last);
        // Empty elements set no span, so no zero-length spans are created.
        if (span != null && start < builder.length()) {
            builder.setSpan(span, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Block tags break after as well as before, and newLine skips a break the text already
        // ends with, so <p>a</p><p>b</p> gives "a\nb\n".
        if (tag.equals("p") || tag.equals("div")) {
            newLine();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // HTML whitespace: runs of spaces and line breaks show as one space.
        for (int i = start; i < start + length; i++) {
            char c = ch[i];
            // Example: "a \n  b" becomes "a b"; whitespace at the very start, or right after a
            // space or a line break, adds nothing.
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                int len = builder.length();
                if (len > 0 && builder.charAt(len - 1) != ' ' && builder.charAt(len - 1) != '\n') {
                    builder.append(' ');
                }
            } else {
                builder.append(c);
            }
        }
    }

    private void newLine() {
        // On empty text nothing is added, so a leading block gives no blank first line.
        int len = builder.length();
        if (len > 0 && builder.charAt(len - 1) != '\n') {
            builder.append('\n');
        }
    }
}

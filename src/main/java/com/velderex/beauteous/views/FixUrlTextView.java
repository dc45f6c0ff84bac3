/*
 * TextView that turns links in incoming text into MDLUrlSpan before storing it. Spannable text
 * that has URL spans gets them replaced, Spannable text without any goes to
 * DeepLinkRouter.linkifyUrls, and plain text is scanned by Linkify for web, email and phone links
 * and replaced only if any are found. getText returns a plain String, so callers never see the
 * spans.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.views.MDLUrlSpan;

public class FixUrlTextView extends TextView {

	/**
	 * Read on every setText, so call setInvertLinkColor before setting text; changing it later
	 * does not recolor links already set.
	 */
	boolean invertLinkColor = false;

	public FixUrlTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Null or empty text skips all processing and goes straight to the superclass.
		if (!TextUtils.isEmpty(text)) {
			if (text instanceof Spannable) {
				Spannable span = (Spannable) text;

				URLSpan[] spans = span.getSpans(0, span.length(),
						URLSpan.class);

				// Spannable text without URL spans is linkified by DeepLinkRouter instead, in white
				// when inverted, otherwise 0xFFFF5660.
				if ((spans != null) && (spans.length != 0)) {
					text = replaceUrlSpans(span);
				} else
					text = DeepLinkRouter.linkifyUrls(text,
							invertLinkColor ? Color.WHITE : 0xFFFF5660, true);
			} else {
				Spannable spannable = Spannable.Factory.getInstance()
						.newSpannable(text);

				// addLinks returns false when nothing matched, so text without links is set as the
				// original CharSequence.
				if (Linkify.addLinks(spannable, Linkify.WEB_URLS
						| Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS)) {
					text = replaceUrlSpans(spannable);
				}

			}
		}

		super.setText(text, type);
	}

	public final void setInvertLinkColor(boolean invert) {
		invertLinkColor = invert;
	}

	private CharSequence replaceUrlSpans(Spannable orig) {
		URLSpan[] spans = orig.getSpans(0, orig.length(), URLSpan.class);
		SpannableStringBuilder builder = new SpannableStringBuilder(orig);

		// clearSpans removes every span on the copy, not only URL spans, so any other styling in
		// the input is dropped and only the new link spans are set back.
		builder.clearSpans();

		for (URLSpan span : spans) {
			MDLUrlSpan span2 = new MDLUrlSpan(span.getURL());
			if (invertLinkColor) {
				span2.setLinkColor(Color.WHITE);
			}
			// Start and end come from orig because the builder's copies of the spans were cleared.
			builder.setSpan(span2, orig.getSpanStart(span),
					orig.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return builder;
	}

	@Override
	public CharSequence getText() {
		// toString strips the spans from the returned value; the displayed text keeps them.
		return super.getText().toString();
	}
}

/*
 * A text view that handles touches on ClickableSpan links itself. A press selects the link's
 * range, a release runs its onClick, and touches outside links return false so parent views keep
 * the gesture.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkifiedTextView extends TextView {

	public LinkifiedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CharSequence text = getText();
		if (text instanceof Spanned) {
			// Spanned text is read for its links; only Spannable text can show the selection.
			Spanned buffer = (Spanned) text;
			int action = event.getAction();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				int target;
				// Converts view coordinates into layout coordinates by removing padding and adding
				// scroll. For example, a touch at x 50 with 10 px left padding and 5 px scroll
				// gives 45.
				x -= getTotalPaddingLeft();
				y -= getTotalPaddingTop();

				x += getScrollX();
				y += getScrollY();

				Layout layout = getLayout();
				target = layout.getOffsetForHorizontal(
						layout.getLineForVertical(y), x);
				// A zero-length range returns the spans that cover that offset; when links
				// overlap, the first one returned is used.
				ClickableSpan[] link = buffer.getSpans(target, target,
						ClickableSpan.class);
				if (link.length != 0) {
					if (action == MotionEvent.ACTION_UP) {
						link[0].onClick(this);
					} else if (action == MotionEvent.ACTION_DOWN && buffer instanceof Spannable) {
						Selection.setSelection((Spannable) buffer,
								buffer.getSpanStart(link[0]),
								buffer.getSpanEnd(link[0]));
					}
					return true;  // this will stop the master view scroll
				}
			}
		}
		// To allow the master view scroll
		return false;
	}
}

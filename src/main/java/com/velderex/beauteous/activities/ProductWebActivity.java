/*
 * Presents web pages in a browser-like stack using a fixed ring of three WebPanelFragment
 * instances. onCreate adds all three panels in one transaction and, 350 ms later, posts the
 * initial load of the intent URL. pushPage records each new page in history and advances
 * currentIndex cyclically, showing only that panel. onBackPressed first collapses an expanded
 * title; otherwise it pops history and steps the index back, or finishes once a single page
 * remains.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.fragments.PageCallback;
import com.velderex.beauteous.fragments.WebPanel;
import com.velderex.beauteous.fragments.WebPanelCallback;
import com.velderex.beauteous.fragments.WebPanelFragment;

import java.util.ArrayList;

public class ProductWebActivity extends BaseActivity {
	TextView titleView;
	View titleLayout;
	View arrowView;
	View rightWordView;
	/**
	 * History can grow past three entries, so the panels are reused in a ring and a reused panel
	 * simply shows the newer page.
	 */
	WebPanelFragment[] panels = new WebPanelFragment[3];
	WebPanel currentPanel;
	ArrayList<PageEntry> history = new ArrayList<PageEntry>();
	/**
	 * Starts at -1 so the first pushPage lands on panel 0.
	 */
	int currentIndex = -1;
	boolean expanded = false;

	WebPanelCallback panelCallback = new PanelCallbackImpl(this);
	PageCallback pageCallback = new PageCallbackImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("WebActivity.KEY_URL");
		setContentView(R.layout.activity_webapp);
		findViewById(R.id.image_back_btn).setOnClickListener(
				new BackClickListener(this));
		titleView = (TextView) findViewById(R.id.text_header_title);
		arrowView = findViewById(R.id.image_arrow);
		titleLayout = findViewById(R.id.linear_title);
		rightWordView = findViewById(R.id.text_right_word);
		findViewById(R.id.relative_header_bar).setOnClickListener(
				new HeaderBarClickListener(this));
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < panels.length; i++) {
			panels[i] = new WebPanelFragment();
			panels[i].setCallback(pageCallback);
			ft.add(R.id.container, panels[i]);
		}
		ft.commitAllowingStateLoss();
		// Posting on a view runs the load on the UI thread after the panel transaction has been
		// committed.
		findViewById(R.id.image_back_btn).postDelayed(
				new InitialLoadRunnable(this, url), 350);
	}

	protected final void collapse() {
		if (expanded) {
			expanded = false;
			if (arrowView != null) {
				arrowView.animate().rotation(0);
			}
			if (currentPanel != null) {
				currentPanel.reset();
			}
		}
	}

	public final void setTitleClickable(boolean clickable) {
		if (clickable) {
			if (titleLayout != null) {
				titleLayout.setOnClickListener(new TitleClickListener(this));
				arrowView.setVisibility(View.VISIBLE);
				arrowView.setRotation(0);
				rightWordView.setVisibility(View.VISIBLE);
				rightWordView.setOnClickListener(new RightWordClickListener(
						this));
			}
		} else {
			if (titleLayout != null) {
				titleLayout.setOnClickListener(null);
				arrowView.setVisibility(View.GONE);
				rightWordView.setVisibility(View.INVISIBLE);
				rightWordView.setOnClickListener(null);
			}
		}
	}

	public final void showTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	protected final void pushPage(String url) {
		PageEntry entry = new PageEntry();
		entry.url = url;
		history.add(entry);
		currentIndex++;
		// Example: with currentIndex at 2, the next push makes it 3, which wraps back to 0.
		if (currentIndex > panels.length - 1) {
			currentIndex = 0;
		}
		panels[currentIndex].showPage(entry);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		for (int i = 0; i < panels.length; i++) {
			if (i != currentIndex) {
				ft.hide(panels[i]);
			} else {
				ft.show(panels[i]);
			}
		}
		ft.commitAllowingStateLoss();
	}

	protected final PageEntry currentPage() {
		// Returns the newest entry, or null before any page has been pushed.
		return history.isEmpty() ? null : history.get(history.size() - 1);
	}

	@Override
	public void onBackPressed() {
		if (expanded) {
			collapse();
		} else {
			// Example: with 4 entries and currentIndex 0, the last entry is removed, panel 0 is
			// cleared, the index wraps to 2, and panel 2 shows the new last entry.
			if (history != null && history.size() > 1) {
				history.remove(history.size() - 1);
				PageEntry entry = history.get(history.size() - 1);
				panels[currentIndex].clear();
				currentIndex--;
				if (currentIndex < 0) {
					currentIndex = panels.length - 1;
				}
				panels[currentIndex].showPage(entry);
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.setCustomAnimations(R.anim.slide_in_left,
						R.anim.slide_out_right);
				for (int i = 0; i < panels.length; i++) {
					if (i != currentIndex) {
						ft.hide(panels[i]);
					} else {
						ft.show(panels[i]);
					}
				}
				ft.commitAllowingStateLoss();
			} else {
				// With one page or fewer left, back leaves the screen with the reverse slide
				// animation.
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		}
	}
}

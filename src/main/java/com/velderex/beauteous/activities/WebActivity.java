/*
 * Shows a URL from the "WebActivity.KEY_URL" extra in a WebAppWebView, with a coloured progress
 * bar. The page is loaded 500 ms after onCreate through WebLoadUrlRunnable. Back first walks the
 * web history, and close() runs only when no step is possible.
 */
package com.velderex.beauteous.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.view.WebAppWebView;
import com.velderex.beauteous.views.WebProgressBar;
import com.velderex.beauteous.view.WebViewListener;

public class WebActivity extends BaseActivity {

	TextView titleText;
	WebAppWebView webView;
	/**
	 * When true, back moves two history entries at once instead of one.
	 */
	boolean useSkipHistory = false;
	WebProgressBar progressBar;

	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String fullURL = intent.getStringExtra("WebActivity.KEY_URL");
		int progressColor = getResources().getColor(R.color.progress_color);
		setContentView(R.layout.activity_web);

		titleText = (TextView) findViewById(R.id.text_header_title);
		findViewById(R.id.image_back_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});

		webView = (WebAppWebView) findViewById(R.id.webview);
		webView.setWebViewListener(webViewListener);
		progressBar = (WebProgressBar) findViewById(R.id.webview_progressbar);
		progressBar.setProgressColor(progressColor);
		webView.postDelayed(new WebLoadUrlRunnable(this, fullURL), 500);
	}

	/**
	 * A missing web view, or no history step available, closes the activity with a slide-out
	 * transition.
	 */
	@Override
	public void onBackPressed() {
		if (webView != null) {
			if (useSkipHistory) {
				if (webView.canGoBackOrForward(-2)) {
					webView.goBackOrForward(-2);
				} else {
					close();
				}
			} else {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					close();
				}
			}
		} else {
			close();
		}
	}

	final WebViewListener webViewListener = new WebPageListener(this);

	protected final void close() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}

package com.belviria.jindy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belviria.jindy.R;

/**
 * Web page with the app's title bar, shared by the app's web screens: shows the caller's URL
 * under its "title" extra (an empty title shows defaultTitle() until the page names itself).
 * Subclasses give their layout and WebView id, and override where the URL comes from and what
 * closing does when they differ.
 */
public abstract class WebPageActivity extends Activity implements View.OnClickListener {
	private final int layoutId;
	private final int webViewId;
	private TextView textV_title;
	private WebView webView;
	private String url;
	private String title;

	protected WebPageActivity(int layoutId, int webViewId) {
		this.layoutId = layoutId;
		this.webViewId = webViewId;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		Intent intent = getIntent();
		url = urlOf(intent);
		title = intent.getStringExtra("title");
		textV_title = (TextView) findViewById(R.id.head_text_title);
		if (hasTitle()) {
			textV_title.setText(title);
		} else {
			textV_title.setText(defaultTitle());
		}
		findViewById(R.id.head_img_left).setOnClickListener(this);
		webView = (WebView) findViewById(webViewId);
		// Links open in this WebView, not in an outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				// Without a title from the caller the page's own title is shown.
				if (!hasTitle() && pageTitle != null && pageTitle.length() > 0) {
					textV_title.setText(pageTitle);
				}
			}
		});
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// Wide viewport with overview mode fits wide pages to the screen at first.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// Every load goes to the network; no cached copy is shown.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true);
		// Without a URL the page stays blank under the title bar, and back closes the screen at
		// once.
		if (url != null && url.length() > 0) {
			webView.loadUrl(url);
		}
	}

	/** The URL to show: the caller's "url" extra. */
	protected String urlOf(Intent intent) {
		return intent.getStringExtra("url");
	}

	/** The title shown when the caller gives none. */
	protected String defaultTitle() {
		return "";
	}

	/** Closes the screen once back has left the first page. */
	protected void close() {
		finish();
	}

	/**
	 * Spaces alone are no title, so the default or the page's own title is shown instead.
	 */
	private boolean hasTitle() {
		return title != null && title.trim().length() > 0;
	}

	/** The URL shown, as the caller passed it. */
	public String getUrl() {
		return url;
	}

	/** Back walks the page history first and closes the screen at the first page. */
	private void back() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			close();
		}
	}

	@Override
	public void onBackPressed() {
		// The back key and the title arrow share one path, so both walk the history first.
		back();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_img_left:
			back();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity and must not be used after this.
		webView.destroy();
		super.onDestroy();
	}
}

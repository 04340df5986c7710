/*
 * Opens the address from getUrl in a WebView with JavaScript on and keeps every link the page
 * follows inside the same view; subclasses change where the address comes from by overriding
 * getUrl.
 */
package com.alvilio.whpolice.activity;

import android.os.Bundle;

import com.alvilio.whpolice.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 显示网页（extra "url"）
 */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
		setContentView(R.layout.activity_webview);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 链接在本页面中打开
				view.loadUrl(url);
				// Returning true tells the view that this client has already handled the load.
				return true;
			}
		});
		webView.loadUrl(getUrl());
	}

	// 要显示的网页地址
	protected String getUrl() {
		return getIntent().getStringExtra("url");
	}
}

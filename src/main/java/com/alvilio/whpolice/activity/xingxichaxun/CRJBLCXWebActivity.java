/*
 * Reuses the web page screen but takes the address and the bar title from its own extras; the
 * title is set after the parent onCreate has already started loading the page.
 */
package com.alvilio.whpolice.activity.xingxichaxun;

import android.os.Bundle;

import com.alvilio.whpolice.activity.WebViewActivity;

/**
 * 出入境办证进度查询、预约结果查询网页（extra "URL" 和 "title"）
 */
public class CRJBLCXWebActivity extends WebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleString(getIntent().getStringExtra("title"));
	}

	@Override
	protected String getUrl() {
		return getIntent().getStringExtra("URL");
	}
}

/*
 * Fills the shared row with a consultation's title and creation time, and shows 未处理 for status "0"
 * and 已处理 for any other value, null included.
 */
package com.alvilio.whpolice.adapter;

import android.content.Context;

import com.alvilio.whpolice.model.ZXBIZ;

import java.util.ArrayList;

/**
 * 网上咨询列表页适配器
 *
 */
public class ZXListAdapter extends TSZXListAdapter<ZXBIZ> {

	public ZXListAdapter(Context context, ArrayList<ZXBIZ> zXList) {
		super(context, zXList);
	}

	@Override
	protected String[] rowTexts(ZXBIZ zx) {
		return new String[] { zx.getTitle(), zx.getCreatedtime(), "0".equals(zx.getStatus()) ? "未处理" : "已处理" };
	}

}

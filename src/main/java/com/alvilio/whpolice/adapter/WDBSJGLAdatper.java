/*
 * Fills the shared three-text row for each traffic-management item with its business type, submit
 * time and state, in that order.
 */
package com.alvilio.whpolice.adapter;

import android.content.Context;

import com.alvilio.whpolice.model.WDBSJGL;

import java.util.ArrayList;

/**
 * 我的办事--交管列表页适配器
 *
 */
public class WDBSJGLAdatper extends TSZXListAdapter<WDBSJGL> {

	public WDBSJGLAdatper(Context context, ArrayList<WDBSJGL> jgllist) {
		super(context, jgllist);
	}

	@Override
	protected String[] rowTexts(WDBSJGL jgl) {
		return new String[] { jgl.getBusinessType(), jgl.getSubmitTime(), jgl.getState() };
	}

}

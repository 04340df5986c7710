/*
 * Base activity that swaps the action bar for a custom layout and gives subclasses helpers to
 * switch the title, show or hide the back area and right button, show toasts and drive a progress
 * dialog. Every view field is looked up in onCreate, so subclasses must call super.onCreate before
 * using any helper. Tapping the back area finishes the activity.
 */
package com.alvilio.whpolice.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilio.whpolice.R;

public class BaseActivity extends Activity {

	private ProgressDialog progressDialog;
	private ActionBar actionBar;
	private TextView titleString;
	private TextView titlebg;
	private RelativeLayout back;
	private TextView rightbutton;
	private RelativeLayout relativeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		actionBar = getActionBar();
		// Setting only DISPLAY_SHOW_CUSTOM clears the other display options, so the custom view
		// replaces the default title and home items.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar);
		titleString = (TextView) actionBar.getCustomView().findViewById(R.id.title);
		titlebg = (TextView) actionBar.getCustomView().findViewById(R.id.restitle);
		back = (RelativeLayout) actionBar.getCustomView().findViewById(R.id.back);
		rightbutton = (TextView) actionBar.getCustomView().findViewById(R.id.rightbutton);
		relativeLayout = (RelativeLayout) findViewById(R.id.beasactivity_rl);
		// The back area closes the current activity; goneBack and showBack toggle it.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	// 隐藏back
	public void goneBack() {
		back.setVisibility(View.GONE);
	}

	// 弹出toast信息
	public void showToast(String toast) {
		Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
	}

	// 设置显示的title
	public void setTitleString(String title) {
		// The title text and the title background are mutually exclusive; showtitlebg reverses
		// this choice.
		titleString.setText(title);
		titlebg.setVisibility(View.GONE);
		titleString.setVisibility(View.VISIBLE);
	}

	// 显示bg_title
	public void showtitlebg() {
		titlebg.setVisibility(View.VISIBLE);
		titleString.setVisibility(View.GONE);
	}

	public void showBack() {
		back.setVisibility(View.VISIBLE);
	}

	public RelativeLayout getBack() {
		return back;
	}

	// 设置右边按钮监听事件
	public void setRightButtonClick(android.view.View.OnClickListener click) {
		// Attaching a listener also makes the button visible; rightButtonDismiss hides it again.
		rightbutton.setVisibility(View.VISIBLE);
		rightbutton.setOnClickListener(click);
	}

	public void rightButtonDismiss() {
		rightbutton.setVisibility(View.GONE);
	}

	// 获取右边按钮
	public TextView getRightButton() {
		return rightbutton;
	}

	public void showActionbar() {

	};

	public void dismissActionbar() {

	};

	// 设置状态栏为透明色
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@SuppressWarnings("unused")
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Only the translucent-status bit is set or cleared, and the other window flags are kept.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	// 显示dialog progress
	public void showProgressDialog(String message) {
		// Both branches build a fresh dialog, so each call shows the given message in a new dialog
		// that replaces the one held in the field.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(message);
			progressDialog.setCanceledOnTouchOutside(false);
		} else {
			progressDialog = null;
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(message);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	// 关闭dialog progress
	public void closeProgressDialog() {

		// Does nothing if no dialog has been created or the dialog is already hidden.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

	}

	// 设置表单不可见
	public void goneBaseActivity() {
		relativeLayout.setVisibility(View.GONE);
	};

	// 设置表单可见
	public void ViewBaseActivity() {

		relativeLayout.setVisibility(View.VISIBLE);

	};

}

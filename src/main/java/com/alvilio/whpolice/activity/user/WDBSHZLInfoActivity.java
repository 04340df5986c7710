/*
 * Shows one record received in the intent under "hzl", and turns its handle-way text into an
 * action the user can tap. init fills the text views, then splits the handle ways and handle URLs
 * on "+" into the parallel arrays way and Url. With one way, setClfsClick makes the row open that
 * way directly. With several ways, the row opens showClfsDialog, which lists each way. Either path
 * starts YZDHLRActivity with the record id when the handle URL contains NATIVE, and otherwise
 * starts WebViewActivity with the URL at the matching index. init must run before any click,
 * because the click handlers read way and Url.
 */
package com.alvilio.whpolice.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilio.whpolice.R;
import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.activity.WebViewActivity;
import com.alvilio.whpolice.model.WDBSHZL;

public class WDBSHZLInfoActivity extends BaseActivity {
	private WDBSHZL hzl;
	private TextView wdbshzl_tv_lsh;
	private TextView wdbshzl_tv_xmmc;
	private TextView wdbshzl_tv_sqrq;
	private TextView wdbshzl_tv_spzt;
	private TextView wdbshzl_tv_clfs;

	private RelativeLayout wdbshzl_rl_clfs;
	/**
	 * Marker searched for anywhere in the whole handle-URL string, not in one split entry, so it
	 * sends every way to the native screen.
	 */
	private static final String NATIVE = "nativeForInsertYZDH";

	/**
	 * Parallel to Url: the way at index i pairs with Url[i]; Url can be shorter or null.
	 */
	private String[] way;
	private String[] Url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
		setTitleString("详情");
		setContentView(R.layout.activity_wdbshzlinfo);
		hzl = (WDBSHZL) getIntent().getExtras().getSerializable("hzl");
		init();
	}

	private void init() {

		wdbshzl_rl_clfs = (RelativeLayout) findViewById(R.id.wdbshzl_rl_clfs);
		wdbshzl_tv_lsh = (TextView) findViewById(R.id.wdbshzl_tv_lsh);
		wdbshzl_tv_xmmc = (TextView) findViewById(R.id.wdbshzl_tv_xmmc);
		wdbshzl_tv_spzt = (TextView) findViewById(R.id.wdbshzl_tv_spzt);
		wdbshzl_tv_sqrq = (TextView) findViewById(R.id.wdbshzl_tv_sqrq);
		wdbshzl_tv_clfs = (TextView) findViewById(R.id.wdbshzl_tv_clfs);

		wdbshzl_tv_lsh.setText(hzl.getFlownum());
		wdbshzl_tv_xmmc.setText(hzl.getItemName());
		wdbshzl_tv_spzt.setText(hzl.getStatus());
		wdbshzl_tv_sqrq.setText(hzl.getApplyTime());
		String handlerWay = hzl.getHandleWay();
		String handlerUrl = hzl.getHandleurl();
		// The literal text "null" is treated as no handling way and leaves the row blank and not
		// clickable.
		if (handlerWay.equals("null")) {
			wdbshzl_tv_clfs.setText("");
		} else {
			if (!handlerWay.isEmpty()) {
				// split takes a regex, so "+" is escaped; "A+B" gives two ways and leads to the
				// dialog branch.
				way = handlerWay.split("\\+");
				if (way.length == 1) {
					wdbshzl_tv_clfs.setText(way[0]);
					// The direct click is attached only when there is a URL, so a way with no URL
					// stays plain text.
					if (!handlerUrl.isEmpty()) {
						setClfsClick();
					}
				} else {
					wdbshzl_tv_clfs.setText("点击选择处理方式");
					wdbshzl_rl_clfs.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							showClfsDialog();
						}
					});
				}
			} else {
				wdbshzl_tv_clfs.setText("");
			}
			if (!handlerUrl.isEmpty()) {
				// Url is filled after the listeners are attached, but clicks can only arrive after
				// onCreate returns, so the handlers see it set.
				Url = handlerUrl.split("\\+");
			}
		}
	}

	private void setClfsClick() {

		wdbshzl_rl_clfs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reached only from the single-way branch, where a non-empty handle URL guarantees
				// Url has been split.
				if (!TextUtils.isEmpty(Url[0])) {
					if (hzl.getHandleurl().contains(NATIVE)) {
						Intent intent = new Intent(WDBSHZLInfoActivity.this,
								YZDHLRActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("relationId", hzl.getId());
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						if (!hzl.getHandleurl().isEmpty()) {
							Bundle bundle = new Bundle();
							bundle.putString("url", Url[0]);
							Intent intent = new Intent(
									WDBSHZLInfoActivity.this,
									WebViewActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				}
			}
		});
	}

	private void showClfsDialog() {

		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// The dialog is shown first so its window exists before the default content is replaced
		// with the custom layout.
		alertDialog.show();
		Window window = alertDialog.getWindow();

		window.setContentView(R.layout.dialog_main_info);

		TextView tvback = (TextView) window.findViewById(R.id.dialog_tv_back);

		tvback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});

		ListView lv = (ListView) window.findViewById(R.id.dialog_ll_info);
		lv.setDivider(new ColorDrawable(Color.LTGRAY));
		lv.setDividerHeight(1);
		lv.setAdapter(new BaseAdapter() {

			@Override
			public View getView(final int arg0, View arg1, ViewGroup arg2) {
				// A new row view is inflated for every position; the recycled view in arg1 is not
				// reused.
				View view = LayoutInflater.from(WDBSHZLInfoActivity.this)
						.inflate(R.layout.list_item_1, null);
				TextView text = (TextView) view.findViewById(R.id.list_item1_text);
				LinearLayout ll = (LinearLayout) view.findViewById(R.id.list_item1_ll);
				text.setText(way[arg0]);
				ll.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// 没有对应地址的处理方式只关闭对话框
						if (Url == null || arg0 >= Url.length) {
							// For example, ways "A+B+C" with URLs "u1+u2": rows 0 and 1 open u1
							// and u2, and row 2 only closes the dialog.
							alertDialog.dismiss();
						} else {
							if (hzl.getHandleurl().contains(NATIVE)) {
								Intent intent = new Intent(
										WDBSHZLInfoActivity.this,
										YZDHLRActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("relationId", hzl.getId());
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								if (!hzl.getHandleurl().isEmpty()) {
									Bundle bundle = new Bundle();
									bundle.putString("url", Url[arg0]);
									Intent intent = new Intent(
											WDBSHZLInfoActivity.this,
											WebViewActivity.class);
									intent.putExtras(bundle);
									startActivity(intent);
								}
							}
							// Closed after starting the next screen, so returning lands on the
							// details and not the chooser.
							alertDialog.dismiss();
						}
					}
				});
				return ll;
			}

			@Override
			public long getItemId(int arg0) {
				return 0;
			}

			@Override
			public Object getItem(int arg0) {
				return null;
			}

			@Override
			public int getCount() {
				// One row per split way; the dialog is opened only from the multi-way branch,
				// where way is always set.
				return way.length;
			}
		});

	}
}

/*
 * Drives both certification routes end to end: log in through LoginActivity, open the user
 * screen's certification entry, pick a route in its dialog, submit, then log in again to read the
 * realState the service now reports. logIn, choose and submit each wait on the main looper or on a
 * toast, so each step starts only after the asynchronous request before it has answered. The next
 * helper imported from MyBusinessTest builds whichever activity a screen started.
 */
package com.alvilio.whpolice;

import static com.alvilio.whpolice.MyBusinessTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.alvilio.whpolice.activity.BaseActivity;
import com.alvilio.whpolice.activity.LoginActivity;
import com.alvilio.whpolice.activity.user.SMRZLSHActivity;
import com.alvilio.whpolice.activity.user.SMRZZJRZActivity;
import com.alvilio.whpolice.activity.user.UserActivity;
import com.alvilio.whpolice.application.MyApplication;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CertificationTest extends AppTest {

	/** Logs in through LoginActivity and returns the realState the stand-in reported. */
	private static String logIn(String idCard, String passWord) {
		// The await below returns once any user is set, so a user left by an earlier step is
		// cleared first; otherwise it could return before this login answered.
		MyApplication.getInstance().unRegist();
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username)).setText(idCard);
		((EditText) login.findViewById(R.id.password)).setText(passWord);
		login.findViewById(R.id.login).performClick();
		await(() -> MyApplication.getInstance().getLoginUser() != null);
		return MyApplication.getInstance().getLoginUser().getRealState();
	}

	/** 修改信息 → 实名认证 → the dialog's button; returns the screen it opened. */
	private static BaseActivity choose(int button) throws Exception {
		Activity user = Robolectric.buildActivity(UserActivity.class).setup().get();
		user.findViewById(R.id.user_rl_smrz).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("证件认证", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("公安流水号认证", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// button is BUTTON_POSITIVE for the document route or BUTTON_NEGATIVE for the
		// serial-number route, as the label checks show; idling afterwards lets the click's
		// pending work run before next reads the started Intent.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (BaseActivity) next(user);
	}

	private static void submit(BaseActivity screen, String toast) {
		screen.getRightButton().performClick();
		// await polls, so a toast shown when the asynchronous reply arrives is still caught.
		await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void bySerialNumber() throws Exception {
		MyBusinessTest.logInZhangWei();
		// A user whose realState is "2" gets only the toast: no route dialog opens.
		Robolectric.buildActivity(UserActivity.class).setup().get().findViewById(R.id.user_rl_smrz).performClick();
		assertEquals("您已通过实名认证", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		assertEquals("0", logIn("42010319900722452X", "ln123456"));
		BaseActivity lsh = choose(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(SMRZLSHActivity.class, lsh.getClass());
		EditText number = (EditText) lsh.findViewById(R.id.smrz_et_lsh);
		Spinner departments = (Spinner) lsh.findViewById(R.id.smrz_sp);
		departments.setSelection(7); // 内保：服务认得它的部门代码，才去查流水号
		shadowOf(Looper.getMainLooper()).idle();
		number.setText("HZ2099010100001");
		// The first number is refused with the chosen department; the known number then succeeds
		// with department 0, the screen finishes, and realState changes from "0" to "2".
		submit(lsh, "流水号不存在或不属于本人");
		departments.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		number.setText("HZ2024032000008");
		submit(lsh, "提交成功，请等待处理");
		assertTrue(lsh.isFinishing());
		assertEquals("2", logIn("42010319900722452X", "ln123456"));
	}

	@Test
	public void byDocumentPhoto() throws Exception {
		assertEquals("0", logIn("420106198804092018", "wq123456"));
		BaseActivity zjrz = choose(DialogInterface.BUTTON_POSITIVE);
		assertEquals(SMRZZJRZActivity.class, zjrz.getClass());
		zjrz.getRightButton().performClick();
		// With no photo picked, the submit is refused locally: a toast and no ProgressDialog.
		assertEquals("请先选择证件照片", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

		zjrz.findViewById(R.id.smrz_zjrz_btn_pick).performClick();
		Intent pick = shadowOf(zjrz).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// 相册返回的content地址（文件地址会让ImageView预览时在本JVM里报错：缺少--add-opens java.base/java.io）
		Uri photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4×4 RGB image, encoded as PNG in memory, is what the content resolver returns for the
		// photo URI, and receiveResult hands that URI back as the picker's RESULT_OK result.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		shadowOf(zjrz.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
		shadowOf(zjrz).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		submit(zjrz, "提交成功，请等待处理");
		assertTrue(zjrz.isFinishing());
		assertEquals("1", logIn("420106198804092018", "wq123456"));
	}
}

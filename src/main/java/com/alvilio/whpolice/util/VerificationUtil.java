/*
 * Validates ID and phone formats with String.matches, which must match the whole string, so any
 * extra character fails and null throws.
 */
package com.alvilio.whpolice.util;

/**
 * 输入格式校验（只校验格式，不校验身份证校验位）
 */
public class VerificationUtil {

	/**
	 * 身份证号：18位（17位数字加数字或X）或旧的15位数字
	 */
	public static boolean isID(String id) {
		return id.matches("\\d{17}[\\dXx]|\\d{15}");
	}

	/**
	 * 手机号：1开头的11位数字
	 */
	public static boolean isPhoneNumber(String phone) {
		return phone.matches("1\\d{10}");
	}
}

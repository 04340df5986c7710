/*
 * Holds the app version as one fixed string constant for other code to read.
 */
package com.alvilio.whpolice.config;

public class VersionConfig {
	public static final String VERSION = "1.01";
}

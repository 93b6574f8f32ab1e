/*
 * Holds process-wide state: the device's ANDROID_ID, read once when the application starts, and
 * connection flags that the two activities share.
 */
package org.lorvetra.andy.controller;

import android.app.Application;
import android.provider.Settings;

public class ExtApplication extends Application {
	public static String id;
	/**
	 * MainActivity sets connecting and clears connected before it launches ControllerActivity,
	 * whose onResume reads both flags.
	 */
	public static boolean connected = false;
	public static boolean connecting = false;

	@Override
	public void onCreate() {
		super.onCreate();
		
		id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
}

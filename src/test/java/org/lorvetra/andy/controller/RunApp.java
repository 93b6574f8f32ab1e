/*
 * Prints its findings instead of asserting, so a run shows what the app did with whatever host
 * answers at the given address.
 */
package org.lorvetra.andy.controller;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvetra.andy.controller.activity.ControllerActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app on the Robolectric phone against a running host (-Dhost.ip, -Dhost.port, default
 * 127.0.0.1:22789): the host is found over NSD and tapped, the controller screen joins it, taps
 * the screen, and after a few seconds tells what it shows and leaves with Back. The normal test
 * run leaves it out; run it with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		String ip = System.getProperty("host.ip", "127.0.0.1");
		// A host.port that is not a number makes parseInt throw before anything starts.
		int port = Integer.parseInt(System.getProperty("host.port", "22789"));

		Phone.giveAndroidId("robolectric-phone");
		ControllerActivity controller = Phone.openController(ip, port).get();

		// Stops waiting once the attempt settles either way: connected, or no longer connecting
		// after a refusal or error.
		Phone.idleUntil(() -> ExtApplication.connected || !ExtApplication.connecting, 10000);
		controller.dispatchTouchEvent(Phone.touch(MotionEvent.ACTION_DOWN, 100, 200));
		controller.dispatchTouchEvent(Phone.touch(MotionEvent.ACTION_UP, 100, 200));
		// A condition that never holds makes idleUntil run the looper for the full three seconds,
		// during which replies and frames are handled.
		Phone.idleUntil(() -> false, 3000);

		Dialog error = ShadowDialog.getLatestDialog();
		if (ExtApplication.connected) {
			System.out.println("controller screen: connected to " + ip + ":" + port);
		} else if (error != null) {
			System.out.println("controller screen: error: "
					+ ((TextView) error.findViewById(R.id.dialogText)).getText());
		}
		// joypad is the static one the controller screen uses. A null frameBitmap means no frame
		// was decoded.
		Joypad joypad = ControllerActivity.joypad;
		System.out.println("last frame: " + (joypad.frameBitmap == null ? "none"
				: joypad.frameBitmap.getWidth() + "x" + joypad.frameBitmap.getHeight()));
		controller.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		System.out.println("after Back: " + (controller.isFinishing() ? "closed" : "still open"));
	}
}

/*
 * Helpers that act as the phone around the app: they seed ANDROID_ID, launch MainActivity, and
 * play the NSD manager by calling the discovery and resolve listeners that the app registered with
 * Robolectric's shadow. openController chains launch, report and tap into the intent that starts
 * ControllerActivity, and the idle helpers pump the main looper, where the app posts its changes
 * to the screen.
 */
package org.lorvetra.andy.controller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.ListView;

import java.net.InetAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.lorvetra.andy.controller.activity.ControllerActivity;
import org.lorvetra.andy.controller.activity.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the parts of the phone that Robolectric leaves empty: the ANDROID_ID and the NSD service.
 */
public final class Phone {
	/**
	 * The type the app discovers, and the key under which its discovery listener is looked up.
	 */
	public static final String HOST_TYPE = "_andy._tcp.";

	private Phone() {
	}

	/** Gives the phone an ANDROID_ID and starts the application again, which reads it. */
	public static Application giveAndroidId(String id) {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
		// Robolectric has already created the application before the test, so onCreate is run
		// again by hand once the id exists.
		app.onCreate();
		return app;
	}

	public static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	public static NsdServiceInfo service(String name, String type) {
		NsdServiceInfo info = new NsdServiceInfo();
		info.setServiceName(name);
		info.setServiceType(type);
		return info;
	}

	/** Reports the service as found, and then, where the app asked for it, as resolved to host:port. */
	public static void reportHost(NsdServiceInfo found, String host, int port) throws Exception {
		find(found);
		resolve(found, host, port);
		idle();
	}

	public static NsdManager nsd() {
		return (NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE);
	}

	public static NsdManager.DiscoveryListener discovery() {
		// Takes the first listener registered for HOST_TYPE, so the app must already have started
		// discovery.
		return shadowOf(nsd()).getDiscoveryListeners(HOST_TYPE).get(0);
	}

	public static void find(NsdServiceInfo found) {
		discovery().onServiceFound(found);
	}

	/** Answers each resolve of found that the app asked for with host:port. */
	public static void resolve(NsdServiceInfo found, String host, int port) throws Exception {
		// The answer is a new info with the same name and type plus host and port. found is left
		// untouched, because the shadow keys its resolve listeners by it.
		NsdServiceInfo resolved = service(found.getServiceName(), found.getServiceType());
		resolved.setHost(InetAddress.getByName(host));
		resolved.setPort(port);
		List<NsdManager.ResolveListener> resolvers = shadowOf(nsd()).getResolveListeners(found);
		// A service the app never asked to resolve has no listeners, and the loop then calls
		// nothing.
		for (int i = 0; resolvers != null && i < resolvers.size(); i++) {
			resolvers.get(i).onServiceResolved(resolved);
		}
	}

	/** Taps the listed host at position and gives back the intent that the tap started. */
	public static Intent tapHost(MainActivity main, int position) {
		ListView list = (ListView) main.findViewById(R.id.main_listview);
		// The click goes through the list's item listener, and the intent is then taken from what
		// the application recorded as started.
		shadowOf(list).performItemClick(position);
		return nextStarted();
	}

	/** The next activity the app started, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static MotionEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	/** Starts the app, reports the host at ip:port and taps it, as a user opens the controller. */
	public static ActivityController<ControllerActivity> openController(String ip, int port) throws Exception {
		MainActivity main = launch();
		reportHost(service("desktop host", HOST_TYPE), ip, port);
		// The intent MainActivity started is given to the controller, so it gets the ip and port
		// extras that the tap put there.
		return Robolectric.buildActivity(ControllerActivity.class, tapHost(main, 0)).setup();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds or timeoutMs passes; gives back done's last answer. */
	public static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
		// A wall-clock deadline, because threads such as the connector run in real time while the
		// looper runs only when idled. One last check follows the deadline.
		long deadline = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < deadline) {
			idle();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		idle();
		return done.getAsBoolean();
	}
}

/*
 * Drives the start screen under Robolectric, with Phone feeding the NSD callbacks and catching
 * started intents. The tests cover the list of discovered hosts of the app's type, a tap that
 * races a loss reported from another thread, discovery listeners the manager dropped, the address
 * dialog with its checks and the GO key, saving on pause, and the inline form used below Jelly
 * Bean. Every connect path must start ControllerActivity with ip and port extras and set
 * ExtApplication.connecting.
 */
package org.lorvetra.andy.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvetra.andy.controller.activity.ControllerActivity;
import org.lorvetra.andy.controller.activity.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1 to 5: the start screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The activity fills its address fields from this preferences file and writes them back to it
	 * on pause.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("main", Context.MODE_PRIVATE);
	}

	private static void assertStartsController(Intent started, String ip, int port) {
		assertEquals(ControllerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ip, started.getStringExtra("ip"));
		assertEquals(port, started.getIntExtra("port", 0));
		assertTrue(ExtApplication.connecting);
	}

	@Test
	public void listsResolvedHostsOfItsTypeAndDropsLostOnes() throws Exception {
		MainActivity main = Phone.launch();
		ListView list = (ListView) main.findViewById(R.id.main_listview);
		assertEquals(View.VISIBLE, list.getVisibility());
		// On the default SDK the inline Connect button stays gone and only the list shows.
		assertEquals(View.GONE, main.findViewById(R.id.btConnect).getVisibility());

		Phone.reportHost(Phone.service("desk", Phone.HOST_TYPE), "127.0.0.1", 22789);
		NsdServiceInfo other = Phone.service("printer", "_ipp._tcp.");
		Phone.reportHost(other, "127.0.0.1", 631);
		// A service of another type is never resolved, so no resolve listener exists for it and no
		// row is added.
		assertNull(shadowOf(Phone.nsd()).getResolveListeners(other));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("desk", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

		// The loss is reported on a new NsdServiceInfo with the same name and type, not on the
		// listed object. The row is gone only after the looper runs.
		Phone.discovery().onServiceLost(Phone.service("desk", Phone.HOST_TYPE));
		Phone.idle();
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void listsHostsFoundTogetherAndTapsTheRowAsShownWhileALossIsOnItsWay() throws Exception {
		MainActivity main = Phone.launch();
		NsdServiceInfo desk = Phone.service("desk", Phone.HOST_TYPE);
		NsdServiceInfo laptop = Phone.service("laptop", Phone.HOST_TYPE);
		Phone.find(desk);
		Phone.find(laptop);
		// Both services are found before either resolves, and both still end up listed.
		Phone.resolve(desk, "127.0.0.1", 22789);
		Phone.resolve(laptop, "127.0.0.1", 22790);
		Phone.idle();
		ListView list = (ListView) main.findViewById(R.id.main_listview);
		assertEquals(2, list.getAdapter().getCount());

		// The NSD service reports the loss on its own thread; the tap comes before the list shows it.
		Thread nsdThread = new Thread(() -> Phone.discovery().onServiceLost(desk));
		nsdThread.start();
		nsdThread.join();
		assertStartsController(Phone.tapHost(main, 1), "127.0.0.1", 22790);
		Phone.idle();
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void aDiscoveryThatFailedIsNotStoppedAgain() {
		// The manager drops the listener of a discovery that fails to start or to stop, then tells it.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		// The first screen's discovery reports a failed start and the second's a failed stop after
		// destroy. The test passes only if neither teardown nor callback throws.
		NsdManager.DiscoveryListener discovery = Phone.discovery();
		Phone.nsd().stopServiceDiscovery(discovery);
		discovery.onStartDiscoveryFailed(Phone.HOST_TYPE, NsdManager.FAILURE_INTERNAL_ERROR);
		screen.pause().stop().destroy();

		screen = Robolectric.buildActivity(MainActivity.class).setup();
		discovery = Phone.discovery();
		screen.pause().stop().destroy();
		discovery.onStopDiscoveryFailed(Phone.HOST_TYPE, NsdManager.FAILURE_INTERNAL_ERROR);
	}

	@Test
	public void tappingAListedHostStartsTheController() throws Exception {
		MainActivity main = Phone.launch();
		Phone.reportHost(Phone.service("desk", Phone.HOST_TYPE), "127.0.0.1", 22790);
		// Cleared so that the assertion proves the tap itself sets the flag.
		ExtApplication.connecting = false;

		assertStartsController(Phone.tapHost(main, 0), "127.0.0.1", 22790);
	}

	/** Opens the dialog, which shows the saved address, and gives back its ip and port fields. */
	private static EditText[] openDialog(MainActivity main) {
		main.findViewById(R.id.main_input_address).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return new EditText[] {(EditText) dialog.findViewById(R.id.etIP),
				(EditText) dialog.findViewById(R.id.etPort)};
	}

	private static void clickDialog(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Button handlers may post work, so the looper is run before toasts and started intents
		// are checked.
		Phone.idle();
	}

	@Test
	public void addressDialogChecksBothFieldsAndConnects() {
		prefs().edit().putString("ip", "127.0.0.1").putInt("port", 22791).commit();
		MainActivity main = Phone.launch();

		EditText[] fields = openDialog(main);
		assertEquals("127.0.0.1", fields[0].getText().toString());
		assertEquals("22791", fields[1].getText().toString());
		// An empty ip shows its toast and starts nothing. Reopened with the ip filled, the dialog
		// then shows the port's own toast when the port is empty.
		fields[0].setText("");
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.please_specify_ip), ShadowToast.getTextOfLatestToast());
		assertNull(Phone.nextStarted());

		fields = openDialog(main);
		fields[1].setText("");
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.please_specify_port), ShadowToast.getTextOfLatestToast());
		assertNull(Phone.nextStarted());

		openDialog(main);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertStartsController(Phone.nextStarted(), "127.0.0.1", 22791);

		fields = openDialog(main);
		// The GO action on the port field connects just as the positive button does.
		fields[1].onEditorAction(EditorInfo.IME_ACTION_GO);
		assertStartsController(Phone.nextStarted(), "127.0.0.1", 22791);

		openDialog(main);
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(Phone.nextStarted());
	}

	@Test
	public void pauseSavesTheFilledFields() {
		prefs().edit().putString("ip", "127.0.0.1").putInt("port", 22791).commit();
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();

		EditText[] fields = openDialog(screen.get());
		// On pause the typed ip is saved, but the empty port is not, so the stored 22791 stays. A
		// filled port is saved on the next pause.
		fields[0].setText("localhost");
		fields[1].setText("");
		screen.pause();
		assertEquals("localhost", prefs().getString("ip", null));
		assertEquals(22791, prefs().getInt("port", 0));

		fields[1].setText("22792");
		screen.resume().pause();
		assertEquals(22792, prefs().getInt("port", 0));
	}

	@Test
	public void beforeJellyBeanTheInlineFormConnectsOnceFilled() {
		int sdk = Build.VERSION.SDK_INT;
		// API 15 is below Jelly Bean, so the activity builds its inline form instead of the
		// dialog. The finally block restores the static field for later tests.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
		try {
			MainActivity main = Phone.launch();
			EditText ip = (EditText) main.findViewById(R.id.etIP);
			EditText port = (EditText) main.findViewById(R.id.etPort);
			Button connect = (Button) main.findViewById(R.id.btConnect);
			// Connect is enabled, and its label changes, only once both fields hold text.
			assertFalse(connect.isEnabled());
			assertEquals("Please enter ip and port", connect.getText().toString());

			ip.setText("127.0.0.1");
			assertFalse(connect.isEnabled());
			port.setText("22793");
			assertTrue(connect.isEnabled());
			assertEquals("Connect", connect.getText().toString());

			connect.performClick();
			assertStartsController(Phone.nextStarted(), "127.0.0.1", 22793);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}
}

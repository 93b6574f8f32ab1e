/*
 * Drives ControllerActivity under Robolectric against a HostStandIn running on its own thread on
 * the loopback address. Each test opens the screen the way a tap in MainActivity does, then pumps
 * the main looper until the connection settles, and reads what the host decoded from its received
 * queue. The tests cover the connect request, touch and sensor messages, frame drawing, refusal
 * and silence from the host, and the wake lock and sensor listener following pause and resume.
 * ControllerActivity.joypad and the ExtApplication flags are static and shared between tests, so
 * teardown stops the connector before the host.
 */
package org.lorvetra.andy.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.Message;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvetra.andy.controller.activity.ControllerActivity;
import org.lorvetra.andy.controller.activity.MainActivity;
import org.lorvetra.andy.host.HostStandIn;
import org.lorvetra.andy.protobuf.Player;
import org.lorvetra.andy.protobuf.SensorCommand;
import org.lorvetra.andy.protobuf.TouchCommand;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

/** Jobs 6 to 11: the controller screen against the host stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ControllerActivityTest {
	/**
	 * Host and controller meet on this loopback port, and every test starts a new host on it.
	 */
	private static final int PORT = 22795;

	private HostStandIn host;
	private Thread hostThread;
	private ActivityController<ControllerActivity> screen;

	@Before
	public void startHost() {
		// Set before anything connects, because giveAndroidId restarts the application, and the id
		// must come back as the joypad uuid in the connect request.
		Phone.giveAndroidId("phone-id");
		host = new HostStandIn("127.0.0.1", PORT);
		hostThread = new Thread(host);
		hostThread.start();
	}

	@After
	public void stopAll() throws Exception {
		// joypad is static and outlives the activity, so its connector thread is told to
		// disconnect and joined, then cleared so the next test starts without it. Both joins are
		// bounded to ten seconds.
		if (ControllerActivity.joypad != null) {
			ControllerActivity.joypad.connector.disconnect();
			ControllerActivity.joypad.connector.join(10000);
			ControllerActivity.joypad = null;
		}
		// The next test's host starts on the same port only after this host's thread has ended.
		host.stop();
		hostThread.join(10000);
	}

	/** Opens the controller screen as a tap on the host that MainActivity lists does. */
	private ControllerActivity open() throws Exception {
		screen = Phone.openController("127.0.0.1", PORT);
		return screen.get();
	}

	/** Waits until the controller shows, which the app posts after marking itself connected. */
	private ControllerActivity connect() throws Exception {
		ControllerActivity controller = open();
		View view = controller.findViewById(R.id.vController);
		// The connection runs on another thread and the app posts the visibility change, so the
		// looper is pumped repeatedly for up to ten seconds instead of being idled once.
		assertTrue(Phone.idleUntil(() -> view.getVisibility() == View.VISIBLE, 10000));
		return controller;
	}

	/** The next message of that type that the host decodes. */
	private <T extends Message> T received(Class<T> type) throws InterruptedException {
		// Messages of other types, such as the connect request that comes before touches, are
		// skipped. Each poll waits up to ten seconds, and a null result fails with the missing
		// type's name.
		Message message;
		do {
			message = host.received.poll(10, TimeUnit.SECONDS);
			assertNotNull("no " + type.getSimpleName() + " reached the host", message);
		} while (!type.isInstance(message));
		return type.cast(message);
	}

	@Test
	public void joinsTheHostAndShowsTheController() throws Exception {
		ControllerActivity controller = connect();

		Player.ConnectionRequest request = received(Player.ConnectionRequest.class);
		assertEquals(Player.ConnectionRequest.Type.CONNECT, request.getType());
		assertEquals("phone-id", request.getJoypad().getUuid());
		assertEquals("my_joypad_name", request.getJoypad().getName());
		assertEquals(MainActivity.displayWidth, request.getJoypad().getWidth());
		assertEquals(MainActivity.displayHeight, request.getJoypad().getHeight());
		assertEquals(View.INVISIBLE, controller.findViewById(R.id.progressBar).getVisibility());
		assertTrue(ExtApplication.connected);
	}

	@Test
	public void sendsTouchesRelativeToTheDisplay() throws Exception {
		ControllerActivity controller = connect();
		// Half the width and a quarter of the height, so the host must see 0.5 and 0.25 whatever
		// display size Robolectric reports.
		float x = MainActivity.displayWidth / 2f;
		float y = MainActivity.displayHeight / 4f;

		controller.dispatchTouchEvent(Phone.touch(MotionEvent.ACTION_DOWN, x, y));
		// A hover move maps to no Touch. If it did, the second Touch received below would not be
		// UP.
		controller.dispatchTouchEvent(Phone.touch(MotionEvent.ACTION_HOVER_MOVE, x, y));
		controller.dispatchTouchEvent(Phone.touch(MotionEvent.ACTION_UP, x, y));

		TouchCommand.Touch down = received(TouchCommand.Touch.class);
		assertEquals(TouchCommand.Touch.Type.DOWN, down.getType());
		assertEquals(0.5f, down.getPointers(0).getX(), 1e-6);
		assertEquals(0.25f, down.getPointers(0).getY(), 1e-6);
		assertEquals(TouchCommand.Touch.Type.UP, received(TouchCommand.Touch.class).getType());
	}

	@Test
	public void sendsTheLatestOfAllThreeMotionSensors() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Only the accelerometer and gyroscope are registered, so the magnetic field part of every
		// message stays at zero.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
		shadowOf(sensors).addSensor(accelerometer);
		shadowOf(sensors).addSensor(gyroscope);
		connect();

		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder
				.newBuilder(accelerometer, new float[] {1, 2, 3}).build());
		SensorCommand.Sensor first = received(SensorCommand.Sensor.class);
		assertEquals(2f, first.getAccelerometer().getY(), 0);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder
				.newBuilder(gyroscope, new float[] {4, 5, 6}).build());
		// The gyroscope event's message still holds the earlier accelerometer reading, which shows
		// that the latest value of each sensor is sent together.
		SensorCommand.Sensor second = received(SensorCommand.Sensor.class);

		assertEquals(SensorCommand.Sensor.Accelerometer.newBuilder().setX(1).setY(2).setZ(3).build(),
				second.getAccelerometer());
		assertEquals(SensorCommand.Sensor.Gyroscope.newBuilder().setX(4).setY(5).setZ(6).build(),
				second.getGyroscope());
		assertEquals(SensorCommand.Sensor.MagneticField.newBuilder().setX(0).setY(0).setZ(0).build(),
				second.getMagneticField());
	}

	/**
	 * Waits for the next decoded frame: setFrame ends by posting an invalidate to the main looper,
	 * which is not run meanwhile, so that nothing draws it first.
	 */
	private static int awaitFrame(Joypad joypad) throws InterruptedException {
		// Pending work is run first. Then the looper is left alone and polled every 20 ms, up to
		// 250 times (about five seconds), until something is queued on it, which a frame's posted
		// invalidate does.
		Phone.idle();
		for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(20);
		}
		// The host's frames are each one colour, so pixel (0,0) identifies the frame.
		assertFalse("no frame came", joypad.waitsForFrame);
		return joypad.frameBitmap.getPixel(0, 0);
	}

	@Test
	public void drawsEachFrameOverTheWholeView() throws Exception {
		ControllerActivity controller = connect();
		View decor = controller.getWindow().getDecorView();
		View view = controller.findViewById(R.id.vController);
		int[] at = new int[2];
		// The screenshot covers the whole decor view, so the controller view's offset in the
		// window is added to every pixel read.
		view.getLocationInWindow(at);
		Bitmap screenShot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);

		int first = awaitFrame(ControllerActivity.joypad);
		Bitmap firstBitmap = ControllerActivity.joypad.frameBitmap;
		decor.draw(new Canvas(screenShot));
		// The view's bottom-right pixel has the frame's colour, so the frame is drawn over the
		// whole view and not at its own size in a corner.
		assertEquals(first, screenShot.getPixel(at[0] + view.getWidth() - 1, at[1] + view.getHeight() - 1));

		// Drawn, the view takes the next frame, which the host pushes in another colour, and which
		// is decoded into the first one's bitmap.
		int second = awaitFrame(ControllerActivity.joypad);
		assertNotEquals(first, second);
		// The same Bitmap object now holds the second frame, so decoding reuses it. The top-left
		// pixel then checks the redrawn view.
		assertSame(firstBitmap, ControllerActivity.joypad.frameBitmap);
		decor.draw(new Canvas(screenShot));
		assertEquals(second, screenShot.getPixel(at[0] + 1, at[1] + 1));
	}

	@Test
	public void aRefusalShowsTheErrorDialogWhoseOkCloses() throws Exception {
		// When the host answers ERROR, the app shows its error dialog and clears both connection
		// flags, and the activity finishes only when OK is clicked.
		host.answer = Player.ConnectionResponse.Type.ERROR;
		ControllerActivity controller = open();

		assertTrue(Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Connection error. Received status not OK",
				((TextView) dialog.findViewById(R.id.dialogText)).getText().toString());
		assertFalse(ExtApplication.connecting || ExtApplication.connected);
		assertFalse(controller.isFinishing());
		dialog.findViewById(R.id.btDialogOk).performClick();
		assertTrue(controller.isFinishing());
	}

	@Test
	public void anUnansweredRequestShowsTheErrorDialog() throws Exception {
		// With the host thread ended before the screen opens, the connect request goes unanswered,
		// and the error dialog must still appear within ten seconds.
		host.stop();
		hostThread.join(10000);
		open();

		assertTrue(Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
		assertFalse(ExtApplication.connecting || ExtApplication.connected);
	}

	@Test
	public void holdsTheScreenOnlyInFrontAndBackDisconnects() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ControllerActivity controller = connect();
		// The wake lock and the sensor listener must follow the activity's foreground state: both
		// are released on pause and taken back on resume, without closing the screen.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld() && shadowOf(sensors).hasListener(controller));

		screen.pause();
		assertFalse(wakeLock.isHeld() || shadowOf(sensors).hasListener(controller));
		screen.resume();
		assertTrue(wakeLock.isHeld() && shadowOf(sensors).hasListener(controller));
		assertFalse(controller.isFinishing());

		// Back finishes the activity and clears connected, and the connector thread has ended
		// within the bounded join.
		controller.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(controller.isFinishing());
		assertFalse(ExtApplication.connected);
		ControllerActivity.joypad.connector.join(10000);
		assertFalse(ControllerActivity.joypad.connector.isAlive());
	}

	@Test
	public void closesOnResumeWhenNeitherConnectedNorConnecting() throws Exception {
		host.answer = Player.ConnectionResponse.Type.ERROR;
		ControllerActivity controller = open();
		// Waits for the refused attempt to settle, so both flags are false before the pause and
		// resume.
		assertTrue(Phone.idleUntil(() -> !ExtApplication.connecting, 10000));

		screen.pause().resume();
		assertTrue(controller.isFinishing());
	}
}

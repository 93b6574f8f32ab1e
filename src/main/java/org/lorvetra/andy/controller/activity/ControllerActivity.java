/*
 * Hosts the controller screen. onCreate keeps the screen on, builds the static Joypad, registers
 * the motion sensors and starts the connection; after that, touch and sensor events are passed to
 * the Joypad. connectionState and errorState switch the screen either to the live view or to a
 * blocking error dialog. onPause releases the wake lock and sensor listeners and onResume takes
 * them again. onResume also finishes the activity when ExtApplication shows neither a connection
 * nor one in progress.
 */
package org.lorvetra.andy.controller.activity;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.lorvetra.andy.controller.ExtApplication;
import org.lorvetra.andy.controller.Joypad;
import org.lorvetra.andy.controller.R;

public class ControllerActivity extends Activity implements
		SensorEventListener {

	private PowerManager.WakeLock wakeLock;
	/**
	 * Static, so it is reachable through the class; each onCreate replaces it with a new Joypad.
	 */
	public static Joypad joypad;

	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	private Sensor mGyroscope;
	private Sensor mMagnetic;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Asks for hardware-accelerated drawing of the window, which is available from
			// Honeycomb on.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		
		setContentView(R.layout.controller);

		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// A full wake lock keeps the screen on at full brightness while the controller is in use.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
		wakeLock.acquire();

		// Must come after setContentView, since the Joypad looks up its view in this layout, and
		// before the connection starts.
		joypad = new Joypad(this);

		initSensors();

		// The connection starts last, once the Joypad and the sensor listeners are set up.
		joypad.connector.start();
	}

	private void initSensors() {
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// registerListener returns false when the device lacks the sensor, so the log shows which
		// of the three are present; a missing sensor simply sends no events.
		boolean accelerometerExist = mSensorManager.registerListener(this, mAccelerometer,
				SensorManager.SENSOR_DELAY_GAME);
		Log.d("Sensor", "Accelerometer Exist : " + accelerometerExist);

		mGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		boolean gyroscopeExist = mSensorManager.registerListener(this, mGyroscope,
				SensorManager.SENSOR_DELAY_GAME);
		Log.d("Sensor", "Gyroscope Exist : " + gyroscopeExist);

		mMagnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		boolean magneticExist = mSensorManager.registerListener(this, mMagnetic,
				SensorManager.SENSOR_DELAY_GAME);
		Log.d("Sensor", "Magnetic Field Sensor Exist : " + magneticExist);
	}

	/**
	 * Hides the progress bar and shows the controller view; onResume also calls this once
	 * ExtApplication.connected is set.
	 */
	public void connectionState() {
		((ProgressBar) findViewById(R.id.progressBar)).setVisibility(View.INVISIBLE);
		joypad.view.setVisibility(View.VISIBLE);
	}

	public void errorState(String errorMessage) {
		// A full-screen translucent dialog that cannot be dismissed with back; its OK button
		// finishes the activity.
		Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setTitle("Error");
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(false);
		dialog.show();

		TextView tv = (TextView) dialog.findViewById(R.id.dialogText);
		tv.setText(errorMessage);

		Button b = (Button) dialog.findViewById(R.id.btDialogOk);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		// Shows the controls if already connected. With neither a connection nor an attempt in
		// progress there is nothing to control, so the activity closes.
		if (ExtApplication.connected) {
			connectionState();
		} else if (!ExtApplication.connecting) {
			finish();
		}

		// the lock is reference counted and already taken in onCreate
		if (!wakeLock.isHeld()) {
			wakeLock.acquire();
		}
		// The listeners are registered again because onPause unregisters all of them.
		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
		mSensorManager.registerListener(this, mGyroscope, SensorManager.SENSOR_DELAY_GAME);
		mSensorManager.registerListener(this, mMagnetic, SensorManager.SENSOR_DELAY_GAME);

		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing balances the single acquire made in onCreate or onResume.
		wakeLock.release();
		mSensorManager.unregisterListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the connection before finishing, and the key is still passed on to the
			// superclass.
			joypad.connector.disconnect();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity is forwarded to the Joypad, and the superclass result is
		// returned.
		joypad.setTouch(event);
		return super.onTouchEvent(event);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		joypad.setSensor(event);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}

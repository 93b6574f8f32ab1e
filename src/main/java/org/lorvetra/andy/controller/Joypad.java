/*
 * Ties the controller screen to a ConnectionTask. Built from ControllerActivity's intent, it owns
 * the connection, the view that frames are drawn to, and the latest reading of each motion sensor.
 * setFrame decodes an incoming image into frameBitmap and asks the view to redraw. Touches become
 * TouchCommand messages. Each sensor event is merged with the other two stored readings and sent
 * as one Sensor message. waitsForFrame gates frames: setFrame takes a frame only while the flag is
 * true, and clears it.
 */
package org.lorvetra.andy.controller;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorEvent;
import android.os.Build;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.nio.ByteBuffer;

import org.lorvetra.andy.controller.activity.ControllerActivity;
import org.lorvetra.andy.controller.connection.ConnectionTask;
import org.lorvetra.andy.controller.handler.TCPActionHandler;
import org.lorvetra.andy.protobuf.SensorCommand;
import org.lorvetra.andy.protobuf.TouchCommand;

public class Joypad {
	public ConnectionTask connector;

	public static FrequencyMeter sensorFrequency = new FrequencyMeter();

	public View view;
	public Bitmap frameBitmap;
	private Bitmap reuseBitmap;
	private BitmapFactory.Options reuseOptions;

	private Display display;

	public boolean waitsForFrame = true;

	public SensorCommand.Sensor.Accelerometer accelerometer;
	public SensorCommand.Sensor.Gyroscope gyroscope;
	public SensorCommand.Sensor.MagneticField magneticField;

	/**
	 * The activity's layout must already be set, since this looks up vController. ip and port come
	 * from the extras that MainActivity puts, and the port falls back to 22789.
	 */
	public Joypad(ControllerActivity act) {
		Intent i = act.getIntent();
		String ip = i.getStringExtra("ip");
		int port = i.getIntExtra("port", 22789);

		connector = new ConnectionTask(act, ip, port);

		WindowManager window = act.getWindowManager();
		display = window.getDefaultDisplay();

		view = act.findViewById(R.id.vController);
		// Clears the will-not-draw flag so the view's onDraw runs when it is invalidated.
		view.setWillNotDraw(false);

		TCPActionHandler actionHandler = new TCPActionHandler(display);

		// Seeds every reading with zeros, so the first Sensor message, built around one new
		// reading, still carries all three parts.
		accelerometer = actionHandler.accelerometerEvent(0, 0, 0);
		gyroscope = actionHandler.gyroscopeEvent(0, 0, 0);
		magneticField = actionHandler.magneticEvent(0, 0, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setFrame(ByteBuffer data, int length) {
		// This method only clears the flag, so after one frame any further frames are dropped
		// until waitsForFrame is set to true again.
		if (waitsForFrame) {
			waitsForFrame = false;

			// The frame is the buffer's first length bytes, ending at its position; a direct
			// buffer has no backing array, so they are copied out.
			byte[] frame = new byte[length];
			data.flip();
			data.get(frame);

			// The first frame allocates a mutable bitmap; later frames decode into that same
			// memory through inBitmap, so they must be compatible with its size.
			if (reuseBitmap == null) {
				reuseOptions = new BitmapFactory.Options();
				reuseOptions.inMutable = true;
				reuseOptions.inSampleSize = 1;
				reuseBitmap = BitmapFactory.decodeByteArray(frame, 0,
						length, reuseOptions);
				reuseOptions.inBitmap = reuseBitmap;
				frameBitmap = reuseBitmap;
			} else {
				frameBitmap = BitmapFactory.decodeByteArray(frame, 0,
						length, reuseOptions);
			}

			// postInvalidate can be called from any thread and schedules the redraw on the UI
			// thread.
			view.postInvalidate();
		}
	}

	public void setTouch(MotionEvent event) {
		// A handler without a display is enough for touches; a null result means the event
		// produced no message, and nothing is sent.
		TCPActionHandler tcpActionHandler = new TCPActionHandler();
		TouchCommand.Touch touch = tcpActionHandler.touchEvent(event);
		if (touch != null) {
			connector.sendTouch(touch);
		}
	}

	public void setSensor(SensorEvent event) {
		// Only the three motion sensors are handled; events of any other type are ignored.
		final int type = event.sensor.getType();
		switch (type) {
		case android.hardware.Sensor.TYPE_ACCELEROMETER:
		case android.hardware.Sensor.TYPE_GYROSCOPE:
		case android.hardware.Sensor.TYPE_MAGNETIC_FIELD: {
			// values[0], values[1] and values[2] hold the x, y and z axes for all three sensor
			// types.
			final float x = event.values[0];
			final float y = event.values[1];
			final float z = event.values[2];

			TCPActionHandler actionHandler = new TCPActionHandler(display);
			SensorCommand.Sensor.Builder builder = SensorCommand.Sensor.newBuilder();

			switch (type) {
			case android.hardware.Sensor.TYPE_ACCELEROMETER:
				accelerometer = actionHandler.accelerometerEvent(x, y, z);
				break;
			case android.hardware.Sensor.TYPE_GYROSCOPE:
				gyroscope = actionHandler.gyroscopeEvent(x, y, z);
				break;
			case android.hardware.Sensor.TYPE_MAGNETIC_FIELD:
				magneticField = actionHandler.magneticEvent(x, y, z);
				break;
			}
			// Only the field for this event's sensor changed; the other two repeat their last
			// readings. For example, a gyroscope event keeps the accelerometer and magnetic values
			// from earlier events.
			builder.setAccelerometer(accelerometer);
			builder.setGyroscope(gyroscope);
			builder.setMagneticField(magneticField);

			SensorCommand.Sensor sensor = builder.build();
			// The message is sent only when it holds at least one reading.
			if (sensor.hasAccelerometer() || sensor.hasGyroscope()
					|| sensor.hasMagneticField()) {
				connector.sendSensor(sensor);
			}
			break;
		}
		default:
			break;
		}

	}
}

/*
 * Checks how TCPActionHandler turns Android input into protobuf messages. MotionEvents become
 * Touch messages with a type, the acting pointer index, and each pointer's id and display-relative
 * position. Raw sensor axes are remapped for the display's rotation. Events are built by hand so
 * that pointer ids, coordinates and action bits are exact.
 */
package org.lorvetra.andy.controller.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvetra.andy.controller.activity.MainActivity;
import org.lorvetra.andy.protobuf.SensorCommand;
import org.lorvetra.andy.protobuf.TouchCommand.Touch;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class TCPActionHandlerTest {

	/** An event of that action with pointers {id, x, y}. */
	private static MotionEvent event(int action, float[]... pointers) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers.length];
		for (int i = 0; i < pointers.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = (int) pointers[i][0];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pointers[i][1];
			coords[i].y = pointers[i][2];
		}
		return MotionEvent.obtain(0, 0, action, pointers.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static void assertPointers(Touch touch, float[]... pointers) {
		assertEquals(pointers.length, touch.getPointersCount());
		for (int i = 0; i < pointers.length; i++) {
			assertEquals((int) pointers[i][0], touch.getPointers(i).getPointerId());
			// Expected positions are the raw coordinates divided by the 1000 by 2000 display the
			// test sets.
			assertEquals(pointers[i][1] / 1000, touch.getPointers(i).getX(), 1e-6);
			assertEquals(pointers[i][2] / 2000, touch.getPointers(i).getY(), 1e-6);
		}
	}

	@Test
	public void touchesCarryTheirPointersRelativeToTheDisplay() {
		MainActivity.displayWidth = 1000;
		MainActivity.displayHeight = 2000;
		TCPActionHandler handler = new TCPActionHandler();
		float[] first = {0, 250, 500};
		float[] second = {5, 750, 1000};

		// A plain DOWN carries no pointer index at all, unlike the pointer actions.
		Touch down = handler.touchEvent(event(MotionEvent.ACTION_DOWN, first));
		assertEquals(Touch.Type.DOWN, down.getType());
		assertPointers(down, first);
		assertFalse(down.hasPointerIndex());

		// The index sits in the action's upper bits, and 1 shifted by ACTION_POINTER_INDEX_SHIFT
		// marks the second pointer. Its id 5 differs from its index 1, and pointerIndex reports
		// the index.
		Touch pointerDown = handler.touchEvent(event(MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), first, second));
		assertEquals(Touch.Type.PDOWN, pointerDown.getType());
		assertEquals(1, pointerDown.getPointerIndex());
		assertPointers(pointerDown, first, second);

		Touch move = handler.touchEvent(event(MotionEvent.ACTION_MOVE, first, second));
		assertEquals(Touch.Type.MOVE, move.getType());
		assertPointers(move, first, second);

		// No index bits are set, so the lifted pointer is index 0, and every pointer still in the
		// event is sent.
		Touch pointerUp = handler.touchEvent(event(MotionEvent.ACTION_POINTER_UP, first, second));
		assertEquals(Touch.Type.PUP, pointerUp.getType());
		assertEquals(0, pointerUp.getPointerIndex());
		assertPointers(pointerUp, first, second);

		Touch up = handler.touchEvent(event(MotionEvent.ACTION_UP, second));
		assertEquals(Touch.Type.UP, up.getType());
		assertPointers(up, second);

		// CANCEL carries no pointers, whatever the event held.
		Touch cancel = handler.touchEvent(event(MotionEvent.ACTION_CANCEL, first));
		assertEquals(Touch.Type.CANCEL, cancel.getType());
		assertEquals(0, cancel.getPointersCount());

		// An action with no mapping, such as HOVER_MOVE, gives null.
		assertNull(handler.touchEvent(event(MotionEvent.ACTION_HOVER_MOVE, first)));
	}

	@Test
	public void sensorAxesTurnWithTheDisplay() {
		Display display = ShadowDisplay.getDefaultDisplay();
		int[] rotations = {Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270};
		// Input axes are (1, 2, 3), and each row is what every sensor must send at that rotation.
		// At 90 degrees, for example, x takes minus y, which is -2, and y takes x, which is 1,
		// while z never changes.
		float[][] expected = {{1, 2, 3}, {-2, 1, 3}, {-1, -2, 3}, {2, -1, 3}};
		for (int i = 0; i < rotations.length; i++) {
			shadowOf(display).setRotation(rotations[i]);
			// A new handler is built for each rotation, after that rotation is set.
			TCPActionHandler handler = new TCPActionHandler(display);
			float x = expected[i][0], y = expected[i][1], z = expected[i][2];

			assertEquals(SensorCommand.Sensor.Accelerometer.newBuilder().setX(x).setY(y).setZ(z).build(),
					handler.accelerometerEvent(1, 2, 3));
			assertEquals(SensorCommand.Sensor.Gyroscope.newBuilder().setX(x).setY(y).setZ(z).build(),
					handler.gyroscopeEvent(1, 2, 3));
			assertEquals(SensorCommand.Sensor.MagneticField.newBuilder().setX(x).setY(y).setZ(z).build(),
					handler.magneticEvent(1, 2, 3));
		}
	}
}

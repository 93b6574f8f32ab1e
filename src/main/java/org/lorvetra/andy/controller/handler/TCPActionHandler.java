/*
 * Turns Android touch events and raw sensor readings into protobuf messages. Touch positions are
 * divided by the display size held in MainActivity's static fields, so each coordinate becomes a
 * fraction of the screen. Sensor x and y axes are remapped by the display rotation captured once
 * when the handler is built, and z passes through unchanged. A handler made before the screen
 * turns keeps the old mapping until a new one is constructed.
 */
package org.lorvetra.andy.controller.handler;

import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import org.lorvetra.andy.controller.activity.MainActivity;
import org.lorvetra.andy.protobuf.SensorCommand.Sensor.Accelerometer;
import org.lorvetra.andy.protobuf.SensorCommand.Sensor.Gyroscope;
import org.lorvetra.andy.protobuf.SensorCommand.Sensor.MagneticField;
import org.lorvetra.andy.protobuf.TouchCommand;

public class TCPActionHandler {
	/**
	 * Read by all three sensor methods; a value other than the four Surface constants leaves their
	 * x and y outputs at 0.
	 */
	private int rotation = Surface.ROTATION_0;
	/**
	 * The rotation is sampled once here; later orientation changes do not reach this instance.
	 */
	public TCPActionHandler(Display display){
		rotation = display.getRotation();
	}
	/**
	 * Leaves rotation at Surface.ROTATION_0, so sensor axes pass through unswapped.
	 */
	public TCPActionHandler(){
	}

	/**
	 * Returns null for any masked action outside the six cases below, so callers must check for
	 * null before sending.
	 */
	public TouchCommand.Touch touchEvent(MotionEvent mevent) {
		TouchCommand.Touch touch  = null;
		// getActionMasked strips the pointer-index bits, so a second finger's ACTION_POINTER_DOWN
		// still matches its case.
		switch (mevent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// ACTION_DOWN starts a gesture with a single pointer, so index 0 is that finger.
			int mainid = mevent.getPointerId(0);
			TouchCommand.Touch.Pointer pointerDown = 
				TouchCommand.Touch.Pointer.newBuilder()
				.setPointerId(mainid)
					.setX(relativeX(mevent.getX(0)))
					.setY(relativeY(mevent.getY(0)))
					.build();
			touch = TouchCommand.Touch.newBuilder()
					.setType(TouchCommand.Touch.Type.DOWN)
					.addPointers(pointerDown)
					.build();
			break;
		case MotionEvent.ACTION_UP:
			// ACTION_UP fires when the last finger lifts, so index 0 is the one remaining pointer.
			int id = mevent.getPointerId(0);
			TouchCommand.Touch.Pointer pointerUp = 
				TouchCommand.Touch.Pointer.newBuilder()
					.setPointerId(id)
					.setX(relativeX(mevent.getX(0)))
					.setY(relativeY(mevent.getY(0)))
					.build();
			touch = TouchCommand.Touch.newBuilder()
					.setType(TouchCommand.Touch.Type.UP)
					.addPointers(pointerUp)
					.build();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			List<TouchCommand.Touch.Pointer> pdown = new ArrayList<TouchCommand.Touch.Pointer>();
			// Every current pointer is sent, including the one just landing, so the receiver gets
			// the full set of positions.
			for(int i = 0; i < mevent.getPointerCount(); i++){
				int pid = mevent.getPointerId(i);
				TouchCommand.Touch.Pointer p = 
						TouchCommand.Touch.Pointer.newBuilder()
						.setPointerId(pid)
						.setX(relativeX(mevent.getX(i)))
						.setY(relativeY(mevent.getY(i)))
						.build();
				pdown.add(p);
			}
			touch = TouchCommand.Touch.newBuilder()
					.setType(TouchCommand.Touch.Type.PDOWN)
					.setPointerIndex(mevent.getActionIndex())
					.addAllPointers(pdown)
					.build();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			List<TouchCommand.Touch.Pointer> pup = new ArrayList<TouchCommand.Touch.Pointer>();
			// The lifting pointer is still part of this event and is sent along with the others.
			for(int i = 0; i < mevent.getPointerCount(); i++){
				int pid = mevent.getPointerId(i);
				TouchCommand.Touch.Pointer p = 
						TouchCommand.Touch.Pointer.newBuilder()
						.setPointerId(pid)
						.setX(relativeX(mevent.getX(i)))
						.setY(relativeY(mevent.getY(i)))
						.build();
				pup.add(p);
			}
			touch = TouchCommand.Touch.newBuilder()
					.setType(TouchCommand.Touch.Type.PUP)
					.setPointerIndex(mevent.getActionIndex())
					.addAllPointers(pup)
					.build();
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancel carries no pointers; the receiver only learns that the gesture ended.
			touch = TouchCommand.Touch.newBuilder()
					.setType(TouchCommand.Touch.Type.CANCEL)
					.build();
			break;
		case MotionEvent.ACTION_MOVE:
			List<TouchCommand.Touch.Pointer> pmove = new ArrayList<TouchCommand.Touch.Pointer>();
			// Only the newest position of each pointer is read; historical samples batched into a
			// move event are dropped.
			for(int i = 0; i < mevent.getPointerCount(); i++){
				int pid = mevent.getPointerId(i);
				TouchCommand.Touch.Pointer p = 
						TouchCommand.Touch.Pointer.newBuilder()
						.setPointerId(pid)
						.setX(relativeX(mevent.getX(i)))
						.setY(relativeY(mevent.getY(i)))
						.build();
				pmove.add(p);
			}
			touch = TouchCommand.Touch.newBuilder()
					.setType(TouchCommand.Touch.Type.MOVE)
					.addAllPointers(pmove)
					.build();
			break;
		}

		return touch;
	}

	/**
	 * For example, y = 540 with displayHeight 1080 gives 0.5; a zero height yields Infinity or NaN
	 * rather than an exception.
	 */
	private float relativeY(float y) {
		return y / MainActivity.displayHeight ;
	}

	private float relativeX(float x) {
		return x / MainActivity.displayWidth;
	}
	
	/**
	 * With rotation 90 and input (1, 2, 9.8), the result is x = -2, y = 1, z = 9.8, since turning
	 * the screen spins the device axes about z.
	 */
	public Accelerometer accelerometerEvent(float x, float y, float z) {
		float rx = 0f;
		float ry = 0f;
		// landscape orientations swap the x and y axes; 180 and 270 negate what 0 and 90 give
		if(rotation == Surface.ROTATION_0){
			rx = x;
			ry = y;
		}else if(rotation == Surface.ROTATION_90){
			rx = -y;
			ry = x;
		}else if(rotation == Surface.ROTATION_180){
			rx = -x;
			ry = -y;
		}else if(rotation == Surface.ROTATION_270){
			rx = y;
			ry = -x;
		}
		return Accelerometer.newBuilder().setX(rx).setY(ry).setZ(z).build();
	}
	/**
	 * Uses the same axis mapping as accelerometerEvent; the three sensor methods must change
	 * together to stay consistent.
	 */
	public Gyroscope gyroscopeEvent(float x, float y, float z) {
		float rx = 0f;
		float ry = 0f;
		if(rotation == Surface.ROTATION_0){
			rx = x;
			ry = y;
		}else if(rotation == Surface.ROTATION_90){
			rx = -y;
			ry = x;
		}else if(rotation == Surface.ROTATION_180){
			rx = -x;
			ry = -y;
		}else if(rotation == Surface.ROTATION_270){
			rx = y;
			ry = -x;
		}
		return Gyroscope.newBuilder().setX(rx).setY(ry).setZ(z).build();
	}
	/**
	 * Same mapping again, so field vectors line up with the accelerometer and gyroscope for a
	 * given rotation.
	 */
	public MagneticField magneticEvent(float x, float y, float z){
		float rx = 0f;
		float ry = 0f;
		if(rotation == Surface.ROTATION_0){
			rx = x;
			ry = y;
		}else if(rotation == Surface.ROTATION_90){
			rx = -y;
			ry = x;
		}else if(rotation == Surface.ROTATION_180){
			rx = -x;
			ry = -y;
		}else if(rotation == Surface.ROTATION_270){
			rx = y;
			ry = -x;
		}
		return MagneticField.newBuilder().setX(rx).setY(ry).setZ(z).build();
	}
	
}

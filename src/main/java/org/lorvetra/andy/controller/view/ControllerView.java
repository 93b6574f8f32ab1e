/*
 * Paints the latest frame bitmap from the shared Joypad in ControllerActivity, stretched to fill
 * the view, with the frame and sensor rates written on top. A frame is drawn only while
 * waitsForFrame is false and a bitmap exists. Drawing then sets waitsForFrame to true, so repeated
 * redraws neither count nor show the same frame twice.
 */
package org.lorvetra.andy.controller.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.lorvetra.andy.controller.FrequencyMeter;
import org.lorvetra.andy.controller.Joypad;
import org.lorvetra.andy.controller.activity.ControllerActivity;

public class ControllerView extends SurfaceView {
	
	/**
	 * Static, so every ControllerView instance adds to one shared counter.
	 */
	static FrequencyMeter fps = new FrequencyMeter();

	public ControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Joypad joypad = ControllerActivity.joypad;
		if(!joypad.waitsForFrame
				&& joypad.frameBitmap != null){
			// Counted only when a new frame is actually drawn, so the figure reflects delivered
			// frames, not redraw calls.
			fps.addAction();
			RectF rect = new RectF(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(joypad.frameBitmap, null, rect, new Paint());
			drawStatistic(canvas, joypad);
			super.onDraw(canvas);
			joypad.waitsForFrame = true;
		}else{
			super.onDraw(canvas);
		}
	}
	public void drawStatistic(Canvas canvas, Joypad joypad) {
		Paint p = new Paint();
		p.setColor(Color.MAGENTA);
		int h = getHeight();
		// Text height is a sixteenth of the view, e.g. 67 px on a 1080 px view, and the second
		// line sits one text height lower.
		p.setTextSize(h / 16);
		canvas.drawText("fps : " + fps.get(), 20, h / 16, p);
		canvas.drawText("sensor : " + Joypad.sensorFrequency.get(), 20, h / 16 + h / 16, p);
	}
}

/*
 * Collects values as strings and joins them with single spaces in toString. addPoint adds a screen
 * point as two fractions of the display size stored by MainActivity.
 */
package org.lorvetra.andy.controller;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import org.lorvetra.andy.controller.activity.MainActivity;

public class StringHelper {
	private List<String> params = new LinkedList<String>();

	public void add(String param) {
		params.add(param);
	}

	public void add(float param) {
		params.add(Float.toString(param));
	}

	public void add(int param) {
		params.add(Integer.toString(param));
	}

	public void addPoint(float x, float y) {
		// Dividing by the display size set in MainActivity.onCreate gives fractions: for example,
		// x 540 on a 1080-wide screen gives 0.500. Locale.US keeps the decimal point a dot
		// whatever the device locale is.
		double pX = x / MainActivity.displayWidth;
		double pY = y / MainActivity.displayHeight;
		add(String.format(Locale.US, "%.3f", pX));
		add(String.format(Locale.US, "%.3f", pY));
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		ListIterator<String> it = params.listIterator();

		// The first value goes in without a separator and each later one after a space, so an
		// empty list gives an empty string.
		if (it.hasNext())
			sb.append(it.next());

		while (it.hasNext()) {
			sb.append(" ");
			sb.append(it.next());
		}

		return sb.toString();
	}
}

/*
 * Counts calls to addAction and reports, through get, how many came in the last completed window
 * of at least one second.
 */
package org.lorvetra.andy.controller;

public class FrequencyMeter {
	private long startTime = System.nanoTime();
	private static final int sec = 1;
	private double frequency = 0;
	private int actionCount = 0;

	public void addAction() {
		double diff = (System.nanoTime() - startTime) / 1e9;
		if (diff >= sec) {
			// With sec at 1 the count is the rate per second. The call that closes a window is
			// counted in the next one: for example, 30 calls and then one more after 1.02 s give
			// 30.
			frequency = actionCount / sec;
			startTime = System.nanoTime();
			actionCount = 0;
		}
		actionCount++;
	}

	public double get() {
		return frequency;
	}
}

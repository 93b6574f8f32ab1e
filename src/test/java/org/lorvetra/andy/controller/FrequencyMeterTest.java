/*
 * Checks FrequencyMeter across real sleeps longer than a second. get reports the count of the last
 * finished window, which a later addAction closes. It is 0 before any window ends, and the old
 * count is kept while no calls come.
 */
package org.lorvetra.andy.controller;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FrequencyMeterTest {

	@Test
	public void reportsTheLastFinishedWindowAndKeepsItWhileCallsStop() throws Exception {
		FrequencyMeter meter = new FrequencyMeter();
		for (int i = 0; i < 5; i++) {
			meter.addAction();
		}
		assertEquals(0, meter.get(), 0);

		Thread.sleep(1100);
		meter.addAction();
		meter.addAction();
		assertEquals(5, meter.get(), 0);

		Thread.sleep(1100);
		assertEquals(5, meter.get(), 0);
		meter.addAction();
		assertEquals(2, meter.get(), 0);
	}
}

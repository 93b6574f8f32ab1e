/*
 * Fills SynchronousTouch with 101 MOVE touches numbered by pointer index and checks that the
 * oldest is dropped: 1 through 100 come out in order, and the queue ends empty.
 */
package org.lorvetra.andy.controller.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.lorvetra.andy.protobuf.TouchCommand.Touch;

public class SynchronousTouchTest {

	@Test
	public void keepsTheNewestHundredInOrder() {
		SynchronousTouch queue = new SynchronousTouch();
		for (int i = 0; i < 101; i++) {
			queue.addTouch(Touch.newBuilder().setType(Touch.Type.MOVE).setPointerIndex(i).build());
		}
		for (int i = 1; i < 101; i++) {
			assertEquals(i, queue.nextTouch().getPointerIndex());
		}
		assertTrue(queue.isEmpty());
	}
}

/*
 * Exercises two helpers directly. A Rotation message is turned into wire bytes and parsed back,
 * with and without the optional persist flag, and building one without its required angle throws.
 * StringHelper is checked for empty output and for joining words, numbers and display-relative
 * points with spaces.
 */
package org.lorvetra.andy.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.UninitializedMessageException;

import org.junit.Test;
import org.lorvetra.andy.controller.activity.MainActivity;
import org.lorvetra.andy.protobuf.RotationCommand.Rotation;

/** Jobs 12 and 13: RotationCommand.Rotation and StringHelper. */
public class CallsWithNoCallerTest {

	@Test
	public void rotationIsBuiltWrittenAndParsed() throws Exception {
		Rotation read = Rotation.parseFrom(Rotation.newBuilder().setAngle(270).setPersist(true).build()
				.toByteArray());
		assertEquals(270, read.getAngle());
		assertTrue(read.hasPersist() && read.getPersist());

		Rotation angleOnly = Rotation.parseFrom(Rotation.newBuilder().setAngle(90).build().toByteArray());
		assertEquals(90, angleOnly.getAngle());
		// Without setPersist the field is unset, so hasPersist is false and the getter gives
		// false.
		assertFalse(angleOnly.hasPersist() || angleOnly.getPersist());
	}

	@Test(expected = UninitializedMessageException.class)
	public void rotationNeedsAnAngle() {
		Rotation.newBuilder().setPersist(true).build();
	}

	@Test
	public void stringHelperJoinsWithSpacesAndNormalisesPoints() {
		assertEquals("", new StringHelper().toString());

		// addPoint divides by these static sizes and prints three decimals: 540/1080 gives 0.500
		// and 480/1920 gives 0.250.
		MainActivity.displayWidth = 1080;
		MainActivity.displayHeight = 1920;
		StringHelper line = new StringHelper();
		line.add("touch");
		line.add(2);
		line.add(1.5f);
		line.addPoint(540, 480);
		assertEquals("touch 2 1.5 0.500 0.250", line.toString());
	}
}

/*
 * Holds at most one pending sensor reading, with null meaning nothing to send; callers lock on the
 * holder themselves, and a new reading replaces an unsent one.
 */
package org.lorvetra.andy.controller.connection;

import org.lorvetra.andy.protobuf.SensorCommand;

class SynchronousSensor {
    private SensorCommand.Sensor sensor;

    public void setSensor(SensorCommand.Sensor newValue) {
        sensor = newValue;
    }

    public SensorCommand.Sensor getSensor() {
        return sensor;
    }
}

/*
 * Keeps the sensor channel of a session on its own thread. It opens a REQ socket to the sensor
 * endpoint with the identity shared by the other sockets and loops until the shared stopped flag
 * is set: each poll either reads the server's reply or, once the socket is writable, sends the
 * reading held in the shared holder and clears it. Any error or poll timeout ends the loop,
 * reports the message, and calls disconnect(), which stops the touch and stream loops too.
 */
package org.lorvetra.andy.controller.connection;

import android.util.Log;

import org.lorvetra.andy.controller.Joypad;
import org.lorvetra.andy.protobuf.Player;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;
import org.zeromq.ZMQException;
import org.zeromq.ZMsg;

public class SensorSocketThread extends Thread {
    private ZContext ctx;
    private final ConnectionTask connection;
    private final SynchronousSensor sensor;
    private String address;
    private final byte[] identity;
    private boolean run = true;

    SensorSocketThread(String address, ZContext ctx, ConnectionTask connection, SynchronousSensor sensor, byte[] identity) {
        this.address = address;
        this.ctx = ctx;
        this.connection = connection;
        this.identity = identity;
        this.sensor = sensor;
    }

    @Override
    public void run() {
        ZMQ.Socket sensorSocket = ctx.createSocket(ZMQ.REQ);
        sensorSocket.setSendTimeOut(ConnectionTask.SEND_TIMEOUT);
        sensorSocket.setReceiveTimeOut(ConnectionTask.RECV_TIMEOUT);
        sensorSocket.setIdentity(identity);
        sensorSocket.setAffinity(1);
        sensorSocket.connect(address);

        //  Запрос для обработки сенсоров и ответов от удаленного сервера
        ZMQ.PollItem[] items = {new ZMQ.PollItem(sensorSocket, ZMQ.Poller.POLLIN | ZMQ.Poller.POLLOUT)};

        try {
            // The holder keeps one slot, so if three readings arrive between two replies only the
            // last of them is sent.
            while (run && !connection.stopped) {
                int rc;
                try {
                    rc = ZMQ.poll(items, ConnectionTask.POLL_TIMEOUT);
                } catch (ZMQException ex) {
                    // Ошибка чтения
                    throw new Exception("Connection timed out!");
                }
                // Событие получения данных от удаленного сервера
                if (items[0].isReadable()) {
                    // Counted once for each reply received, before the reply's status is checked.
                    Joypad.sensorFrequency.addAction();
                    ZMQ.Socket socket = items[0].getSocket();

                    ZMsg msg = ZMsg.recvMsg(socket);
                    Player.SensorsResponse sensorsResponse = Player.SensorsResponse.parseFrom(msg.getLast().getData());
                    if (sensorsResponse.getType() != Player.SensorsResponse.Type.OK) {
                        throw new Exception("Receive sensor error. Received status not OK");
                    }
                }

                // Готовность сокета сообщения для передачи серверу
                if (items[0].isWritable()) {
                    synchronized (sensor) {
                        if (sensor.getSensor() != null) {
                            // Read under the same lock sendSensor takes, so a newer reading cannot
                            // be set between this send and the clear below and then be lost.
                            sensorSocket.send(sensor.getSensor().toByteArray(), ZMQ.DONTWAIT);
                            sensor.setSensor(null);
                            // Skips the timeout check below; a poll that saw the socket writable
                            // returned a non-zero count anyway.
                            continue;
                        }
                    }
                }

                // A zero result means the reply to the last sent reading did not arrive within
                // POLL_TIMEOUT.
                if (rc <= 0) {
                    // Ошибка чтения или таймаут
                    throw new Exception("Connection timed out!");
                }
            }
        } catch (Exception e) {
            Log.e("TCP", "Sensor", e);
            connection.setError(e.getMessage());
        } finally {
            // Any exit, error or not, disconnects, which also stops the touch and stream loops.
            run = false;
            connection.disconnect();
        }
    }
}

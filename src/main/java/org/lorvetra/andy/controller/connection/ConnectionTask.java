/*
 * Runs the whole network session of a joypad on its own thread. run() sends a CONNECT request
 * describing the joypad on a ZeroMQ REQ socket and needs an OK reply carrying three endpoint
 * ports; it then starts the sensor and stream threads on the same ZContext, opens a touch REQ
 * socket, and loops on that socket itself. UI code feeds input through sendTouch and sendSensor,
 * which only accept messages once setConnected has run, and hand them over in lock-guarded holders
 * that the socket loops drain. disconnect() sets the shared stopped flag that ends all three
 * loops, and this thread then joins the other two and destroys every socket and the context.
 */
package org.lorvetra.andy.controller.connection;

import android.util.Log;

import java.util.List;
import java.util.Random;

import org.lorvetra.andy.controller.ExtApplication;
import org.lorvetra.andy.controller.activity.ControllerActivity;
import org.lorvetra.andy.controller.activity.MainActivity;
import org.lorvetra.andy.protobuf.Player;
import org.lorvetra.andy.protobuf.SensorCommand;
import org.lorvetra.andy.protobuf.TouchCommand;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;
import org.zeromq.ZMQException;
import org.zeromq.ZMsg;

public class ConnectionTask extends Thread {

    /**
     * Applied as the context's default linger in milliseconds.
     */
    public static final int LINGER = 1000;
    /**
     * In milliseconds; every loop polls with this wait, and a poll that returns with no event ends
     * the session as timed out.
     */
    public static final int POLL_TIMEOUT = 5000;
    public static final int RECV_TIMEOUT = 5000;
    public static final int SEND_TIMEOUT = 5000;
    /**
     * Exclusive bound of the random suffix added to the socket identity, so the suffix is 0 to
     * 9999.
     */
    public static final int RANDOM_SIZE = 10000;

    private int serverPort;
    private String serverIP;
    private ControllerActivity activity;
    private ZContext ctx;
    /**
     * Read by the callers of sendTouch and sendSensor on other threads, so it must be volatile; it
     * stays false until every endpoint is open, and input given before then is dropped.
     */
    private volatile boolean isConnected = false;
    /** Set by disconnect(); the sensor and stream threads end their loops on it. */
    volatile boolean stopped = false;
    /**
     * Passed to the sensor thread, which sends the held reading and clears it under this same
     * lock.
     */
    private final SynchronousSensor synchronousSensor = new SynchronousSensor();
    /**
     * Drained only by the touch loop in run(), always under its own monitor, since the queue
     * itself does no locking.
     */
    private final SynchronousTouch synchronousTouch = new SynchronousTouch();

    private Player.ConnectionRequest.Joypad joypad;

    /**
     * Builds the joypad description once from the application id and the display size, so every
     * CONNECT request of this task carries the same values.
     */
    public ConnectionTask(ControllerActivity activity, String serverIP, int serverPort) {
        this.serverIP = serverIP;
        this.serverPort = serverPort;
        this.activity = activity;

        Player.ConnectionRequest.Joypad.Builder joypadBuilder = Player.ConnectionRequest.Joypad.newBuilder();
        joypadBuilder.setUuid(ExtApplication.id);
        joypadBuilder.setName("my_joypad_name");
        joypadBuilder.setWidth(MainActivity.displayWidth);
        joypadBuilder.setHeight(MainActivity.displayHeight);
        this.joypad = joypadBuilder.build();
    }

    /**
     * Queues the touch for the touch loop; while not connected the touch is dropped, not kept for
     * later.
     */
    public void sendTouch(TouchCommand.Touch msg) {
        if (isConnected) {
            synchronized (synchronousTouch) {
                synchronousTouch.addTouch(msg);
            }
        }
    }

    public void sendSensor(SensorCommand.Sensor msg) {
        if (isConnected) {
            // The same lock the sensor thread holds from sending a reading to clearing it.
            synchronized (synchronousSensor) {
                synchronousSensor.setSensor(msg);
            }
        }
    }


    @Override
    public void run() {
        ctx = new ZContext();
        // Three I/O threads, so the affinity bitmasks 1, 2 and 4 given to the sensor, touch and
        // stream sockets put each on its own I/O thread.
        ctx.setIoThreads(3);
        ctx.setLinger(LINGER);
        SensorSocketThread sensorThread = null;
        StreamSocketThread streamThread = null;

        try {
            Log.d("TCP", "Connecting: " + serverIP + ":" + serverPort);
            // For example a uuid "abc" and a random value of 42 give the identity bytes of
            // "abc42"; the same identity is set on all three REQ sockets.
            byte[] socketIdentity = (joypad.getUuid() + new Random().nextInt(RANDOM_SIZE)).getBytes();

            ZMQ.Socket zmqSocket = ctx.createSocket(ZMQ.REQ);

            zmqSocket.setSendTimeOut(SEND_TIMEOUT);
            zmqSocket.setReceiveTimeOut(RECV_TIMEOUT);
            zmqSocket.setIdentity(socketIdentity);
            zmqSocket.connect(getAddr(serverPort));
            Log.d("TCP", "Joypad socket connected");

            Player.ConnectionRequest.Builder request = Player.ConnectionRequest.newBuilder();
            request.setType(Player.ConnectionRequest.Type.CONNECT);
            request.setJoypad(joypad);
            Player.ConnectionRequest connectionRequest = request.build();
            zmqSocket.send(connectionRequest.toByteArray(), 0);

            // Waits at most RECV_TIMEOUT for the reply; the endpoint ports below are read only
            // after the status is checked as OK.
            byte[] recvData = zmqSocket.recv();
            Player.ConnectionResponse response = Player.ConnectionResponse.parseFrom(recvData);
            if (response.getType() != Player.ConnectionResponse.Type.OK) {
                throw new Exception("Connection error. Received status not OK");
            }

            Player.ConnectionResponse.Endpoint endpoint = response.getEndpoint();

            sensorThread = new SensorSocketThread(getAddr(endpoint.getSensors()), ctx, this, synchronousSensor, socketIdentity);
            sensorThread.start();

            ZMQ.Socket zmqSocketTouch = ctx.createSocket(ZMQ.REQ);

            zmqSocketTouch.setSendTimeOut(SEND_TIMEOUT);
            zmqSocketTouch.setReceiveTimeOut(RECV_TIMEOUT);
            zmqSocketTouch.setIdentity(socketIdentity);
            zmqSocketTouch.setAffinity(2);
            zmqSocketTouch.connect(getAddr(endpoint.getTouches()));

            Log.d("TCP", "Touch socket connected");

            streamThread = new StreamSocketThread(getAddr(endpoint.getStream()), ctx, this);
            streamThread.start();
            Log.d("TCP", "Connected");

            // Done only after both threads are started and the touch socket is connected, so the
            // activity is told it is connected once all endpoints are open.
            setConnected();

            // Запрос для обработки тачи и ответов от удаленного сервера
            ZMQ.PollItem[] items = {new ZMQ.PollItem(zmqSocketTouch, ZMQ.Poller.POLLIN | ZMQ.Poller.POLLOUT)};

            // Ends when disconnect() is called from any thread, including the sensor or stream
            // thread on their errors.
            while (isConnected && !stopped) {
                int rc;
                try {
                    rc = ZMQ.poll(items, POLL_TIMEOUT);
                } catch (ZMQException ex) {
                    // Ошибка чтения
                    throw new Exception("Connection timed out!");
                }


                // Событие получения данных от удаленного сервера
                if (items[0].isReadable()) {
                    // A REQ socket allows one request in flight, so it only becomes writable again
                    // after this reply is read; touches therefore go out one per round trip.
                    ZMQ.Socket socket = items[0].getSocket();

                    ZMsg msg = ZMsg.recvMsg(socket);
                    Player.TouchesResponse touchesResponse = Player.TouchesResponse.parseFrom(msg.getLast().getData());
                    if (touchesResponse.getType() != Player.TouchesResponse.Type.OK) {
                        throw new Exception("Receive touch error. Received status not OK");
                    }
                }

                // Готовность сокета сообщения для передачи серверу
                if (items[0].isWritable()) {
                    synchronized (synchronousTouch) {
                        if (!synchronousTouch.isEmpty()) {
                            // DONTWAIT keeps the send from blocking while holding the lock that
                            // sendTouch also needs.
                            zmqSocketTouch.send(synchronousTouch.nextTouch().toByteArray(), ZMQ.DONTWAIT);
                        }
                    }
                }

                // Checked after the events are handled: a zero result means nothing became
                // readable or writable within POLL_TIMEOUT, for example a touch reply that never
                // came.
                if (rc <= 0) {
                    throw new Exception("Connection timed out!");
                }
            }

        } catch (Exception e) {
            Log.e("TCP", "ConnectionTask", e);
            e.printStackTrace();
            // Reports on the UI thread; disconnect in the finally block still runs afterwards.
            setError(e.getMessage());
        } finally {
            // Runs on success, error or timeout alike, so the context is always destroyed when
            // this loop ends: only after the other threads have ended, since a socket may not be
            // closed while its thread still uses it.
            disconnect();
            try {
                if (sensorThread != null) {
                    sensorThread.join();
                }
                if (streamThread != null) {
                    streamThread.join();
                }
                // Includes the sockets the sensor and stream threads created, since they all came
                // from this context.
                List<ZMQ.Socket> sockets = ctx.getSockets();
                for (ZMQ.Socket socket : sockets) {
                    socket.setLinger(0);
                    ctx.destroySocket(socket);
                }
                ctx.destroy();
            } catch (Exception e) {
                Log.e("TCP", e.getMessage());
            }
        }
    }


    /**
     * May be called by any of the three threads, or on Back. It stops the three loops; the touch
     * loop's thread then closes the sockets, with linger 0 dropping unsent messages instead of
     * waiting LINGER.
     */
    public void disconnect() {
        isConnected = false;
        stopped = true;
        ExtApplication.connected = false;
    }

    /**
     * Called from this worker thread, so the activity's callback is posted to the UI thread.
     */
    private void setConnected() {
        isConnected = true;
        ExtApplication.connecting = false;
        ExtApplication.connected = true;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.connectionState();
            }
        });
    }


    /**
     * Called from worker threads. The message is shown, and the flags cleared, on the UI thread,
     * so that a screen still starting does not close in onResume before the dialog shows.
     */
    public void setError(String errorMessage) {
        activity.runOnUiThread(new ErrorUIThread(errorMessage));
    }

    /**
     * Builds the tcp address for one of the ports, always on the same server host given to the
     * constructor.
     */
    private String getAddr(int port) {
        return "tcp://" + serverIP + ":" + port;
    }


    /**
     * Clears the flags and shows the error in one posted step, so the flags and the screen change
     * together on the UI thread.
     */
    class ErrorUIThread implements Runnable {
        private String errorMessage;

        ErrorUIThread(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void run() {
            ExtApplication.connecting = false;
            ExtApplication.connected = false;
            activity.errorState(errorMessage);
        }
    }

}

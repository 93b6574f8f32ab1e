package org.lorvetra.andy.controller.connection;

import android.util.Log;

import java.nio.ByteBuffer;

import org.lorvetra.andy.controller.activity.ControllerActivity;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;
import org.zeromq.ZMQException;

public class StreamSocketThread extends Thread {
    private ZContext ctx;
    /**
     * Receives the server's frames on its own thread and hands each one to the joypad view. The
     * PULL socket uses conflate, so only the newest waiting frame is kept and older ones are
     * dropped. Each frame is received into one reused direct buffer of 1 MiB; errors, or no frame
     * within POLL_TIMEOUT, end the loop and disconnect the whole session.
     */
    private ConnectionTask connection;
    private String address;
    private boolean run = true;

    StreamSocketThread(String address, ZContext ctx, ConnectionTask connection) {
        this.address = address;
        this.ctx = ctx;
        this.connection = connection;
    }

    @Override
    public void run() {
        Log.d("TCP", "Start connect");
        ZMQ.Socket zmqSocketStream = ctx.createSocket(ZMQ.PULL);
        zmqSocketStream.setReceiveTimeOut(ConnectionTask.RECV_TIMEOUT);
        // Bitmask 4 gives this socket the third of the three I/O threads.
        zmqSocketStream.setAffinity(4);
        zmqSocketStream.setConflate(true);
        zmqSocketStream.connect(address);
        Log.d("TCP", "Stream socket connected");

        ZMQ.PollItem[] items = {new ZMQ.PollItem(zmqSocketStream, ZMQ.Poller.POLLIN)};
        // Allocated once and reused, so each frame is copied into the same memory rather than a
        // new array.
        ByteBuffer buff = ByteBuffer.allocateDirect(1048576);

        try {
            while (run && !connection.stopped) {
                int rc;

                try {
                    rc = ZMQ.poll(items, ConnectionTask.POLL_TIMEOUT);
                } catch (ZMQException ex) {
                    throw new Exception("Connection timed out!");
                }
                // Событие получения данных от удаленного сервера
                if (items[0].isReadable()) {
                    // The returned count is the number of bytes written into buff; setFrame
                    // receives it because the buffer is larger than most frames.
                    int recvSize = zmqSocketStream.recvByteBuffer(buff, 0);
                    if (recvSize > 0) {
                        ControllerActivity.joypad.setFrame(buff, recvSize);
                    }
                    // Resets the position and limit so the next frame is written from the start of
                    // the buffer.
                    buff.clear();
                }

                // The server must deliver a frame at least every POLL_TIMEOUT milliseconds or the
                // session ends.
                if (rc <= 0) {
                    throw new Exception("Connection timed out!");
                }
            }
        } catch (Exception e) {
            Log.e("TCP", "Stream", e);
            connection.setError(e.getMessage());
        } finally {
            Log.d("TCP", "Stop stream socket");
            run = false;
            connection.disconnect();
        }
    }
}

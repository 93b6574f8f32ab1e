/*
 * Stand-in for the desktop host that runs the Android VM: not that host, only enough of it for the
 * controller to join, send touches and sensors, and be sent frames. It answers a CONNECT with the
 * ports of its sensor, touch and stream sockets, answers each Sensor and Touch with OK, pushes a
 * solid-colour PNG, whose colour changes with each frame, five times a second once a phone has
 * joined, and prints each message it decodes on one line.
 *
 * Usage: HostStandIn [port, default 22789] [bind address, default 127.0.0.1]
 */
package org.lorvetra.andy.host;

import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.imageio.ImageIO;

import org.lorvetra.andy.protobuf.Player;
import org.lorvetra.andy.protobuf.SensorCommand;
import org.lorvetra.andy.protobuf.TouchCommand;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

public class HostStandIn implements Runnable {
    private static final long FRAME_INTERVAL_MS = 200;

    private final String address;
    private final int port;
    private volatile boolean running = true;

    /** The answer to a CONNECT; ERROR plays a host that turns the phone away. */
    public volatile Player.ConnectionResponse.Type answer = Player.ConnectionResponse.Type.OK;
    /** Every message decoded, in the order it arrived. */
    public final BlockingQueue<Message> received = new LinkedBlockingQueue<Message>();

    public HostStandIn(String bindAddress, int port) {
        this.address = "tcp://" + bindAddress;
        this.port = port;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 22789;
        String bindAddress = args.length > 1 ? args[1] : "127.0.0.1";
        new HostStandIn(bindAddress, port).run();
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        ZContext ctx = new ZContext();
        ctx.setLinger(0);
        try {
            ZMQ.Socket joypads = ctx.createSocket(ZMQ.REP);
            joypads.bind(address + ":" + port);
            ZMQ.Socket sensors = ctx.createSocket(ZMQ.REP);
            ZMQ.Socket touches = ctx.createSocket(ZMQ.REP);
            ZMQ.Socket stream = ctx.createSocket(ZMQ.PUSH);
            Player.ConnectionResponse.Endpoint endpoint = Player.ConnectionResponse.Endpoint.newBuilder()
                    .setSensors(sensors.bindToRandomPort(address))
                    .setTouches(touches.bindToRandomPort(address))
                    .setStream(stream.bindToRandomPort(address))
                    .build();
            System.out.println("host stand-in on " + address + ":" + port + ", " + TextFormat.shortDebugString(endpoint));

            ZMQ.PollItem[] items = {new ZMQ.PollItem(joypads, ZMQ.Poller.POLLIN),
                    new ZMQ.PollItem(sensors, ZMQ.Poller.POLLIN), new ZMQ.PollItem(touches, ZMQ.Poller.POLLIN)};
            boolean joined = false;
            int frames = 0;
            long nextFrame = 0;
            while (running) {
                ZMQ.poll(items, 50);
                if (items[0].isReadable()) {
                    Player.ConnectionRequest request = Player.ConnectionRequest.parseFrom(joypads.recv());
                    log("joypad", request);
                    Player.ConnectionResponse.Builder response = Player.ConnectionResponse.newBuilder().setType(answer);
                    joined = answer == Player.ConnectionResponse.Type.OK;
                    if (joined) {
                        response.setEndpoint(endpoint);
                    }
                    joypads.send(response.build().toByteArray(), 0);
                }
                if (items[1].isReadable()) {
                    log("sensor", SensorCommand.Sensor.parseFrom(sensors.recv()));
                    sensors.send(Player.SensorsResponse.newBuilder()
                            .setType(Player.SensorsResponse.Type.OK).build().toByteArray(), 0);
                }
                if (items[2].isReadable()) {
                    log("touch", TouchCommand.Touch.parseFrom(touches.recv()));
                    touches.send(Player.TouchesResponse.newBuilder()
                            .setType(Player.TouchesResponse.Type.OK).build().toByteArray(), 0);
                }
                if (joined && System.currentTimeMillis() >= nextFrame) {
                    stream.send(frame(frames++), ZMQ.DONTWAIT);
                    nextFrame = System.currentTimeMillis() + FRAME_INTERVAL_MS;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            ctx.destroy();
        }
    }

    private void log(String what, Message message) {
        System.out.println(what + ": " + TextFormat.shortDebugString(message));
        received.add(message);
    }

    /** A 320x240 PNG of one colour, the hue turning a tenth with each frame. */
    private static byte[] frame(int number) throws IOException {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB(number / 10f, 0.8f, 0.9f)));
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}

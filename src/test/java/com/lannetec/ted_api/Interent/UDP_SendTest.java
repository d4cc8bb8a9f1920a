/*
 * Runs UDP_Send against a plain DatagramSocket peer over loopback and walks through the protocol.
 * A search gets a deviceInfo reply, connect enables messages to the peer, other commands reach
 * Action.process, disconnect stops messaging, and stopping the device sends disconnect to the
 * connected peer.
 */
package com.lannetec.ted_api.Interent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A peer on 127.0.0.2 talks to the device's socket on 127.0.0.1, both on the protocol's one port. */
@RunWith(RobolectricTestRunner.class)
public class UDP_SendTest {

    private DatagramSocket peer;
    private UDP_Send device;
    private final BlockingQueue<String> processed = new LinkedBlockingQueue<>();

    @Before
    public void start() throws Exception {
        // Takes a port the OS reports free and writes it into the shared
        // UDPConstant.SOCKET_UDP_PORT before the device starts, since device and peer both use
        // that port. The probe socket closes first so the port is free again.
        try (DatagramSocket free = new DatagramSocket(0)) {
            UDPConstant.SOCKET_UDP_PORT = free.getLocalPort();
        }
        device = new UDP_Send();
        device.action = new UDP_Send.Action() {
            @Override
            public void process(JSONObject i, DatagramPacket rec) {
                processed.add(i.optString("cmd"));
            }
        };
        device.start();
        peer = new DatagramSocket(null);
        // Reuse address lets the peer bind the same port the device already holds.
        peer.setReuseAddress(true);
        peer.bind(new InetSocketAddress("127.0.0.2", UDPConstant.SOCKET_UDP_PORT));
        // The five-second timeout makes receive throw instead of hanging if the device never
        // answers.
        peer.setSoTimeout(5000);
    }

    @After
    public void stop() {
        device.stop();
        peer.close();
    }

    private void send(String text) throws Exception {
        byte[] data = text.getBytes();
        peer.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), UDPConstant.SOCKET_UDP_PORT));
    }

    private JSONObject receive() throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
        peer.receive(packet);
        // Decodes only getLength bytes, because the 4096-byte buffer is larger than the datagram.
        return new JSONObject(new String(packet.getData(), 0, packet.getLength()));
    }

    private void waitConnected(boolean connected) throws Exception {
        // Polls every 10 ms for up to 500 rounds, about five seconds, because the connection state
        // changes on the device's own receiving thread.
        for (int i = 0; i < 500 && device.is_connect() != connected; i++) {
            Thread.sleep(10);
        }
        assertEquals(connected, device.is_connect());
    }

    @Test
    public void answersSearchAndMessagesTheConnectedPeer() throws Exception {
        send("{\"cmd\":\"search\",\"data\":\"\"}");
        JSONObject info = receive();
        assertEquals("deviceInfo", info.getString("cmd"));
        assertEquals(device.device_ip, info.getString("data"));

        // The malformed datagram must be ignored without ending reception, since the connect sent
        // after it still takes effect.
        send("not json");
        send("{\"cmd\":\"connect\",\"data\":\"\"}");
        waitConnected(true);
        device.send_message("hello");
        JSONObject message = receive();
        assertEquals("message", message.getString("cmd"));
        assertEquals("hello", message.getString("data"));

        send("{\"cmd\":\"play\",\"data\":\"1\"}");
        assertEquals("play", processed.poll(5, TimeUnit.SECONDS));

        send("{\"cmd\":\"disconnect\",\"data\":\"\"}");
        waitConnected(false);
        // Sent while disconnected. The next datagram the peer reads is the disconnect sent by
        // stop, so this message must not go out.
        device.send_message("lost");
        send("{\"cmd\":\"connect\",\"data\":\"\"}");
        waitConnected(true);
        device.stop();
        assertEquals("disconnect", receive().getString("cmd"));
        // Only play reached process; search, connect, disconnect and the malformed text never did.
        assertTrue(processed.isEmpty());
    }
}

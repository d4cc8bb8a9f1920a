/*
 * Checks the Interent utilities against the machine and sockets actually running the test. It
 * covers IPUtils address arithmetic and lookups, TCP_Send_image framing over a loopback server,
 * Json_loader parsing, and Interent_tool's connectivity answer under Robolectric's
 * ConnectivityManager shadow.
 */
package com.lannetec.ted_api.Interent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InterentTest {

    @Test
    public void ipConversionsAndBroadcast() throws Exception {
        long ip = IPUtils.String_ip_to_long("192.168.5.20");
        assertEquals(0xC0A80514L, ip);
        assertEquals("192.168.5.20", IPUtils.intToIp((int) ip));
        long mask = IPUtils.String_ip_to_long("255.255.255.0");
        // The expected broadcast keeps the network part and sets every host bit: 0xC0A80514 under
        // mask 0xFFFFFF00 gives 0xC0A805FF, that is 192.168.5.255.
        assertEquals("192.168.5.255", IPUtils.intToIp(IPUtils.count_BroadcastAddress(ip, mask)));

        // Per these cases, an address needs exactly four octets, each from 0 to 255.
        assertTrue(IPUtils.isCorrectIp("10.0.0.255"));
        assertFalse(IPUtils.isCorrectIp("256.1.1.1"));
        assertFalse(IPUtils.isCorrectIp("1.2.3"));
    }

    @Test
    public void hostAddressAndBroadcastAreThisMachines() throws Exception {
        // Finds the interface that owns the reported host address, then compares get_bordcaset_ip
        // with the broadcast the JDK lists for that same address.
        InetAddress host = InetAddress.getByName(IPUtils.getHostIp());
        NetworkInterface network = NetworkInterface.getByInetAddress(host);
        for (InterfaceAddress address : network.getInterfaceAddresses()) {
            if (address.getAddress().equals(host)) {
                assertEquals(address.getBroadcast().getHostAddress(), IPUtils.get_bordcaset_ip());
            }
        }
    }

    @Test
    public void connectedPeersAreTheArpTable() throws Exception {
        // Skips the header row of /proc/net/arp and keeps the first space-separated column of each
        // line; getConnectedIP must return exactly these, in file order.
        List<String> arp = Files.readAllLines(Paths.get("/proc/net/arp")).stream().skip(1)
                .map(line -> line.split(" +")[0]).collect(Collectors.toList());
        assertEquals(arp, IPUtils.getConnectedIP());
    }

    @Test
    public void tcpSendsLengthThenBytesAndHandsOnReplies() throws Exception {
        final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
        // Listens on loopback at a free port with a backlog of 1, so the test plays the remote end
        // of the TCP link.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            TCP_Send_image sender = TCP_Send_image.getInstance("127.0.0.1", server.getLocalPort());
            sender.event = new TCP_Send_image.TCP_Event() {
                @Override
                public void do_event(byte[] arg_recv, int len) {
                    // Copies only the first len bytes, the part of arg_recv the callback reports
                    // as filled.
                    received.add(java.util.Arrays.copyOf(arg_recv, len));
                }
            };
            sender.open();
            Socket peer = server.accept();
            DataInputStream in = new DataInputStream(peer.getInputStream());

            sender.send_img(new byte[]{1, 2, 3});
            // Framing is a 4-byte big-endian length, read by readInt, followed by the image bytes:
            // here 3, then 1, 2, 3.
            assertEquals(3, in.readInt());
            byte[] image = new byte[3];
            in.readFully(image);
            assertArrayEquals(new byte[]{1, 2, 3}, image);

            peer.getOutputStream().write(new byte[]{9, 8});
            // Bytes written by the peer must reach the event through the sender's reading side
            // within five seconds.
            assertArrayEquals(new byte[]{9, 8}, received.poll(5, TimeUnit.SECONDS));

            sender.close();
            assertFalse(sender.isConn());
            // After close, send_img must write nothing, and the peer's read returns -1 because the
            // connection is gone.
            sender.send_img(new byte[]{5});
            assertEquals(-1, in.read());
            peer.close();
        }
    }

    @Test
    public void jsonFromText() throws Exception {
        Json_loader loader = new Json_loader(RuntimeEnvironment.getApplication());
        assertEquals(1, loader.string_to_json("{\"a\":1}").getInt("a"));
        // Text that is not JSON yields null rather than an exception.
        assertNull(loader.string_to_json("not json"));
    }

    @Test
    public void connectedWhenAnyNetworkIsConnected() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager networks = shadowOf(manager);
        Interent_tool tool = new Interent_tool(RuntimeEnvironment.getApplication());
        // Clears Robolectric's default networks so is_connect starts from an empty list.
        networks.clearAllNetworks();
        assertFalse(tool.is_connect());

        // A disconnected Wi-Fi entry alone leaves the answer false. Adding one connected Ethernet
        // entry turns it true, so any connected network counts, whatever its type.
        networks.addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(tool.is_connect());
        networks.addNetwork(ShadowNetwork.newInstance(2), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(tool.is_connect());
    }
}

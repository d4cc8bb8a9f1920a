package com.lannetec.ted_api.Interent;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one UDP socket on UDPConstant.SOCKET_UDP_PORT, used both ways: datagrams are received on a
 * background thread and sent, in order, on another.
 */
public class UDPBuild {

    /**
     * Called on the receive thread once per datagram. The packet's data array is reused for the
     * next receive, so copy anything needed after returning.
     */
    public interface OnUDPReceiveCallbackBlock {
        void OnParserComplete(DatagramPacket datagram);
    }

    /**
     * The single instance. getUdpBuild is synchronized so two first calls cannot create two.
     */
    private static UDPBuild udpBuild;

    private DatagramSocket socket;
    private ExecutorService sender = Executors.newSingleThreadExecutor();

    public static synchronized UDPBuild getUdpBuild() {
        if (udpBuild == null) {
            udpBuild = new UDPBuild();
        }
        return udpBuild;
    }

    private UDPBuild() {
    }

    /**
     * Does nothing while a socket is open. If binding fails, socket stays null and sendMessage
     * drops every message until a later start succeeds.
     */
    public synchronized void startUDPSocket(final OnUDPReceiveCallbackBlock callback) {
        if (socket != null) {
            return;
        }
        try {
            // Address reuse lets a discovery peer on this machine share the port.
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(UDPConstant.SOCKET_UDP_PORT));
        } catch (Exception e) {
            Log.e("TTT", "UDP socket: " + e.getMessage());
            socket = null;
            return;
        }
        // The thread keeps the socket it was started with, even after stopUDPSocket clears the
        // field and a new start opens another.
        final DatagramSocket receive_socket = socket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[65535];
                // Closing the socket ends receive with an exception, and this loop with it.
                while (!receive_socket.isClosed()) {
                    DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                    try {
                        receive_socket.receive(datagram);
                    } catch (Exception e) {
                        break;
                    }
                    // A runtime exception thrown by the callback ends the receive thread.
                    callback.OnParserComplete(datagram);
                }
            }
        }).start();
    }

    /** Sent off the caller's thread, since Android forbids network on the main thread. */
    public synchronized void sendMessage(final InetAddress address, final String message) {
        // Read under the lock. Calls after stopUDPSocket see null and are dropped.
        final DatagramSocket send_socket = socket;
        if (send_socket == null) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                // Encoded with the platform default charset.
                byte[] data = message.getBytes();
                try {
                    send_socket.send(new DatagramPacket(data, data.length, address, UDPConstant.SOCKET_UDP_PORT));
                } catch (Exception e) {
                    Log.e("TTT", "UDP send: " + e.getMessage());
                }
            }
        });
    }

    /** Closes after the messages already handed to sendMessage are sent. */
    public synchronized void stopUDPSocket() {
        final DatagramSocket close_socket = socket;
        // Cleared at once so later sends are dropped and startUDPSocket can open a new socket.
        socket = null;
        if (close_socket == null) {
            return;
        }
        // Queued on the same single thread, so sends already queued go out before the close.
        sender.execute(new Runnable() {
            @Override
            public void run() {
                close_socket.close();
            }
        });
    }
}

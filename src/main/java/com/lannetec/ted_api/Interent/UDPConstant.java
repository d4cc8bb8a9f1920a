/*
 * Holds a broadcast host and UDP port as mutable static fields.
 */
package com.lannetec.ted_api.Interent;

public class UDPConstant {

    public static String SOCKET_HOST="255.255.255.255";

    public static int SOCKET_UDP_PORT=6800;
}

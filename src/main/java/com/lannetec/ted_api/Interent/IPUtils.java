package com.lannetec.ted_api.Interent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class IPUtils {

    /**
     * Each shift is arithmetic, so the high bits fill with copies of the sign bit; the 0xFF mask
     * drops them. Example: -1062731519 (0xC0A80101) gives 192.168.1.1.
     */
    public static String intToIp(int ip) {
        return (rightMove(ip, 24) & 0xFF) + "." +
                (rightMove(ip, 16) & 0xFF) + "." +
                (rightMove(ip, 8) & 0xFF) + "." +
                (ip & 0xFF);
    }
    /**
     * 字符串ip转换为long类型int，此处必须用long类型。
     *
     * @param ipAddress 字符串ip
     * @return long类型的int
     * @throws Exception 抛出异常
     */
    public static long String_ip_to_long(String ipAddress) throws Exception {
        InetAddress ia = InetAddress.getByName(ipAddress);
        byte[] octets = ia.getAddress();
        long result = 0;
        for (byte octet : octets) {
            result <<= 8;
            result |= octet & 0xff;
        }
        return result;
    }

    /**
     * 求本机ip的子网广播地址
     */
    public static String get_bordcaset_ip() {
        try {
            String ip_info = IPUtils.getInfo();
            String[] ip_mask = ip_info.split(",");
            if (ip_mask.length >= 2)
                return intToIp(IPUtils.count_BroadcastAddress(String_ip_to_long(ip_mask[0]), String_ip_to_long(ip_mask[1])));
            else
                return "0.0.0.0";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }

    public static String getHostIp() {
        try {
            String ip_info = IPUtils.getInfo();
            String[] ip_mask = ip_info.split(",");
            if (ip_mask.length >= 2)
                return ip_mask[0];
            else
                return "0.0.0.0";

        } catch (Exception e) {
            return "0.0.0.0";
        }
    }


    public static String getInfo() throws SocketException {
        Enumeration<NetworkInterface> interfaces
                = NetworkInterface.getNetworkInterfaces();

        while (interfaces.hasMoreElements()) {
            NetworkInterface networkInterface = interfaces.nextElement();

            for (InterfaceAddress IA : networkInterface.getInterfaceAddresses()) {
                InetAddress inetAddress = IA.getAddress();
                if (!inetAddress.isLoopbackAddress()) {
                    if (inetAddress instanceof Inet4Address) {
                        // Only the first match is returned, in the order the interfaces enumerate.
                        return inetAddress.getHostAddress() + "," + calcMaskByPrefixLength(IA.getNetworkPrefixLength());
                    }
                }
            }
        }
        // This has no comma, so callers treat it as no address found.
        return "0.0.0.0";
    }

    private static String calcMaskByPrefixLength(int length) {
        int mask = -1 << (32 - length);
        int partsNum = 4;
        int bitsOfPart = 8;
        int maskParts[] = new int[partsNum];
        int selector = 0x000000ff;

        for (int i = 0; i < maskParts.length; i++) {
            int pos = maskParts.length - 1 - i;
            // Byte i counted from the low end lands at index 3 - i, so the most significant byte
            // prints first.
            maskParts[pos] = (mask >> (i * bitsOfPart)) & selector;
        }

        String result = "";
        result = result + maskParts[0];
        for (int i = 1; i < maskParts.length; i++) {
            result = result + "." + maskParts[i];
        }
        return result;
    }

    public static boolean isCorrectIp(String ip) {
        // Each octet must be 0 to 255 and may carry leading zeros, such as "001"; a null ip
        // throws.
        String regex = "^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";

        if (ip.matches(regex))
            return true;


        return false;
    }

    public static List<String> getConnectedIP() {
        List<String> connectedIPList = new ArrayList<String>();

        try {
            BufferedReader br = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;

            while ((line = br.readLine()) != null) {
                // Fields are separated by runs of spaces; the header line's first field is not an
                // address, so isCorrectIp drops it.
                String[] splitted = line.split(" +");
                if (splitted != null && splitted.length >= 4) {
                    String ip = splitted[0];

                    if (isCorrectIp(ip)) {
                        connectedIPList.add(ip);
                    }
                }
            }
            br.close();
        } catch (Exception e) {
            // On a read error the list holds the addresses gathered so far.
            e.printStackTrace();
        }

        return connectedIPList;
    }

    /**
     * ip右移
     */
    private static int rightMove(int ip, int num) {
        return ip >> num;
    }

    /**
     * 求子网广播地址
     *
     * @param ip   传入的ip,数字型
     * @param mask 子网掩码，数字型
     * @return 广播地址
     */
    public static int count_BroadcastAddress(long ip, long mask) {

        // The masks are longs, so ~mask sets all upper 32 bits; the int cast discards them,
        // leaving ip with every host bit set.
        return (int) (ip | ~mask);
    }
}

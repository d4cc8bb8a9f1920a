/*
 * Answers UDP discovery and tracks one connected peer over the socket from UDPBuild.getUdpBuild().
 * start registers a receive callback that replies to "search", records or clears the peer on
 * "connect" and "disconnect", and passes other commands to action; send_message and stop address
 * only that recorded peer.
 */
package com.lannetec.ted_api.Interent;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.json.JSONObject;

public class UDP_Send {

    private boolean connect=false;
    /**
     * Reused template whose cmd and data fields are overwritten before each outgoing message.
     */
    private JSONObject temp_obj;
    private InetAddress connect_address;
    public Action action=null;
    public interface Action{
        void process(JSONObject i, DatagramPacket rec);
    }

    /**
     * Read once, when the object is constructed.
     */
    public String device_ip= IPUtils.getHostIp();

    public boolean is_connect(){return connect;}

    public UDP_Send(){

        try {
            temp_obj=new JSONObject("{\"cmd\":\"\",\"data\":\"\",\"company\":\"ssv\",\"key\":100,\"extend\":\"\"}");
        } catch (Exception e) { }
    }

    /***
     * 当前有连接的情况下发送断开信号
     */
    private void close_message(){
        try {
            if(connect_address!=null) {
                temp_obj.put("cmd", "disconnect");
                temp_obj.put("data", "");
                UDPBuild.getUdpBuild().sendMessage(connect_address,temp_obj.toString());
            }
        } catch (Exception e) {}
    }

    public void send_message(String message){
        try {
            // With no peer recorded the message is dropped.
            if(connect_address!=null) {
                temp_obj.put("cmd", "message");
                temp_obj.put("data", message);
                UDPBuild.getUdpBuild().sendMessage(connect_address, temp_obj.toString());
            }
        } catch (Exception e) {}
    }

    public void start(){

        UDPBuild.getUdpBuild().startUDPSocket(new UDPBuild.OnUDPReceiveCallbackBlock() {
            @Override
            public void OnParserComplete(DatagramPacket datagram) {
                String data = null;
                try {
                    data = new String(datagram.getData(), 0, datagram.getLength());

                    JSONObject obj = new JSONObject(data);

                    Log.e("TTT","UDP=====收到内容:"+obj.toString());

                    // A missing or non-string cmd throws; the catch below drops the packet.
                    String cmd= (String) obj.get("cmd");

                    if(cmd.equals("search")){
                        // The received object is modified and sent back, so its other fields are
                        // echoed to the sender.
                        obj.put("cmd","deviceInfo");
                        obj.put("data",device_ip);
                        UDPBuild.getUdpBuild().sendMessage(datagram.getAddress(),obj.toString());
                    }else if(cmd.equals("connect")){
                        // A later connect from another sender replaces this peer.
                        connect_address=datagram.getAddress();
                        connect=true;
                    }
                    else if(cmd.equals("disconnect")){
                        connect_address=null;
                        connect=false;
                    }
                    else if(action != null){
                        action.process(obj,datagram);
                    }
                }catch (Exception e){}
            }
        });
    }

    public void stop(){
        // The disconnect goes out before the socket stops; connect and connect_address are left
        // unchanged.
        close_message();

        UDPBuild.getUdpBuild().stopUDPSocket();
    }
}

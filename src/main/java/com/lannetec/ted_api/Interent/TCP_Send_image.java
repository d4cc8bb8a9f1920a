/*
 * Keeps one process-wide TCP connection that sends length-prefixed images and hands received bytes
 * to a listener. open connects and starts a reader thread that runs while done is true; close
 * clears done, interrupts that thread and closes the socket. send_img writes a 4-byte big-endian
 * length followed by the image, and any send failure closes the connection without reporting to
 * the caller.
 */
package com.lannetec.ted_api.Interent;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class TCP_Send_image {

    public interface TCP_Event{
        //  recv
        void do_event(byte[] arg_recv,int len);
    }

    public TCP_Event event = null;

    private String ip;
    private int port;
    private Socket socket;
    private OutputStream os;
    private  boolean done=false;
    private Thread thread;

    private static TCP_Send_image instance;

    /**
     * Only the first call's ip and port are used; later calls return that same instance.
     */
    public static TCP_Send_image getInstance(String ip,int port) {
        if (instance == null) {
            synchronized (TCP_Send_image.class) {
                if (instance == null) {
                    instance = new TCP_Send_image(ip, port);
                }
            }
        }
        return instance;
    }

    private TCP_Send_image(String ip,int port){
        this.ip=ip;
        this.port=port;
    }

    //  open
    public void open(){

        try {
            // Connects on the calling thread; on failure the error is logged and no reader thread
            // starts.
            socket=new Socket(ip,port);

            os=socket.getOutputStream();

            done=true;

            thread=new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] recv=new byte[1024];
                    int len=0;

                    InputStream is;

                    try {
                        is=socket.getInputStream();

                        while(done){

                            // The same 1024-byte buffer is reused for each read, so the listener
                            // must copy what it keeps before returning.
                            len=is.read(recv,0,1024);

                            // peer closed the connection
                            if(len<0){
                                break;
                            }

                            if(event!=null){
                                event.do_event(recv,len);
                            }

                        }
                        is.close();
                    }catch (Exception e){}
                }
            });

            thread.start();

        }catch (Exception e){
            Log.e("TTT",e.getMessage());
        }

    }

    //  close
    public void close(){

        done=false;

        if(thread!=null){
            if(thread.isAlive()){
                thread.interrupt();
            }
        }

        if(socket!=null){
            try {
                // Closing the socket makes a blocked read throw, which ends the reader thread.
                socket.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    public boolean isConn(){
        if(socket==null)
            return false;

        if(socket.isClosed())
            return false;

        if(!(socket.isConnected()&&socket.isBound())){

            try {
                socket.close();
            }catch (Exception e){}
            return false;
        }

        return true;
    }
    /**
     * Shared by every call, so the returned array is overwritten by the next conversion.
     */
    private static byte[] int_bytes=new byte[4];
    private static byte[] intToByteArray(int i) {

        int_bytes[0] = (byte)((i >> 24) & 0xFF);
        int_bytes[1] = (byte)((i >> 16) & 0xFF);
        int_bytes[2]= (byte)((i >> 8) & 0xFF);
        int_bytes[3]= (byte)(i & 0xFF);

        return int_bytes;
    }

    public void send_img(byte[] img){

        // Example: a 300-byte image is preceded by 00 00 01 2C.
        send(intToByteArray(img.length));
        send(img);

    }

    private void send(byte[] msg){

        // A dropped or unusable connection is closed here rather than reported, so the message is
        // silently discarded.
        if(!isConn()){
            close();
            return;
        }

        if(os==null){
            close();
            return;
        }

        try {
            os.write(msg);
        }catch (Exception e){
            close();
        }
    }
}

/*
 * Declares a native glReadPixels and loads the api_test native library when the class is first
 * used.
 */
package com.lannetec.ted_api;

/**
 * 工具类
 */
public class JNI_tool {
    /**native实现的glReadPixels*/
    public native static void glReadPixels(int x, int y, int size_x, int size_y,int format,int type);

    static {
        System.loadLibrary("api_test");
    }

}

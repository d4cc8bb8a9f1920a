/*
 * Reads the width by height region starting at (0,0) of the current read framebuffer through a
 * ring of n pixel pack buffers. Each frame the caller runs bind, read_data and unbind; bind
 * selects the current buffer and advances the index so successive frames rotate through the ring.
 */
package com.lannetec.ted_api.Opengl;

import android.opengl.GLES30;

import com.lannetec.ted_api.JNI_tool;

import java.nio.ByteBuffer;

import static android.opengl.GLES30.*;

public class Read_pbo {
    private int pbo[];
    private int height;
    private int width;
    private ByteBuffer pbo_buffer;
    private int index = 0;
    private byte result[] ;
    private int max_size;

    public Read_pbo(int n, int width, int height) {
        this.width = width;
        this.height = height;
        pbo = new int[n];
        glGenBuffers(n, pbo, 0);

        max_size = width * height * 4;
        result = new byte[max_size];
        for (int i = 0; i < n; i++) {
            glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pbo[i]);
            glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, max_size, null, GLES30.GL_STREAM_DRAW);
        }
        glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
    }

    public void bind() {
        glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pbo[index]);
        // The index wraps: with n = 3 it goes 0, 1, 2, 0.
        index = ++index %pbo.length;
    }

    public byte[] read_data() {
        JNI_tool.glReadPixels(0, 0, width, height, GLES30.GL_RGBA,  GLES30.GL_UNSIGNED_BYTE);
        pbo_buffer = (ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_PACK_BUFFER, 0, max_size, GLES30.GL_MAP_READ_BIT);
        // result is one array shared by every call, so the returned bytes are overwritten by the
        // next read_data.
        pbo_buffer.get(result, 0, result.length);
        GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
        return result;
    }

    public void unbind() {
        glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER,0);
    }

    public void release() {
        glDeleteBuffers(pbo.length, pbo, 0);
    }
}

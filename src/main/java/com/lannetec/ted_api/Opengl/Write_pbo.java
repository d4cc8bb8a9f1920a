/*
 * Uploads byte arrays into the texture bound to GL_TEXTURE_2D through a ring of n pixel unpack
 * buffers of width*height*4 bytes each. Callers run bind, write_datas and unbind per frame, with
 * bind rotating the index through the ring.
 */
package com.lannetec.ted_api.Opengl;

import android.opengl.GLES30;

import java.nio.ByteBuffer;

import static android.opengl.GLES30.*;

public class Write_pbo {
    private int pbo[];
    private int height;
    private int width;
    private ByteBuffer pbo_buffer;
    private int index = 0;
    private int max_size;


    public Write_pbo(int n, int width, int height) {
        this.width = width;
        this.height = height;
        pbo = new int[n];
        glGenBuffers(n, pbo, 0);

        max_size =width*height*4;
        for (int i = 0; i < n; i++) {
            glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, pbo[i]);
            glBufferData(GLES30.GL_PIXEL_UNPACK_BUFFER, max_size, null, GLES30.GL_STREAM_DRAW);
        }
        glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, 0);
    }

    public void bind() {
        glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, pbo[index]);
        index = ++index %pbo.length;
    }

    public void write_datas(byte[] datas) {
        pbo_buffer = (ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_UNPACK_BUFFER, 0, max_size, GLES30.GL_MAP_WRITE_BIT);
        // put throws BufferOverflowException when datas is longer than max_size.
        pbo_buffer.put(datas);
        GLES30.glUnmapBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER);
        // A null pointer with an unpack buffer bound means offset 0 in that buffer, so the freshly
        // unmapped bytes fill the whole texture.
        glTexSubImage2D(GL_TEXTURE_2D, 0, 0, 0, width,height, GL_RGBA, GL_UNSIGNED_BYTE, null);
    }

    public void unbind() {
        glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER,0);
    }

    public void release() {
        glDeleteBuffers(pbo.length, pbo, 0);
    }
}

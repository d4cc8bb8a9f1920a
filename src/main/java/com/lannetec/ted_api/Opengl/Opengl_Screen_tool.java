/*
 * Reads a fixed rectangle of the currently bound framebuffer into an ARGB_8888 Bitmap, either
 * through a pack buffer created once per instance or through a direct CPU buffer in the static
 * method. The instance keeps x, y, width and height from construction, so every readScreen_by_pbo
 * call reads the same region; release frees the buffer.
 */
package com.lannetec.ted_api.Opengl;

import android.graphics.Bitmap;
import android.opengl.GLES30;

import com.lannetec.ted_api.JNI_tool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static android.opengl.GLES30.*;

public class Opengl_Screen_tool {
    private int pbo[] = new int[1];
    private int size;
    private int x, y, width, height;
    public Opengl_Screen_tool(int x,int y,int width,int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // Four bytes per RGBA pixel; for example 1280 by 720 gives 3,686,400 bytes.
        size = width * height * 4;
        glGenBuffers(1, pbo, 0);
        glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pbo[0]);
        // The pack buffer stays bound after construction; readScreen_by_pbo binds it again for
        // each read.
        glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, size, null, GL_DYNAMIC_DRAW);
    }

    public void release() {
        glDeleteBuffers(1, pbo, 0);
    }

    public Bitmap readScreen_by_pbo() {
        glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pbo[0]);
        JNI_tool.glReadPixels(x, y, width, height, GL_RGBA, GL_UNSIGNED_BYTE);
        // The mapped range covers exactly size bytes, the same count a width by height Bitmap at
        // four bytes per pixel consumes.
        ByteBuffer  pixels = (ByteBuffer)  GLES30.glMapBufferRange(GLES30.GL_PIXEL_PACK_BUFFER, 0,size, GLES30.GL_MAP_READ_BIT);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        bitmap.copyPixelsFromBuffer(pixels);
        GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
        // The binding is cleared after each read.
        glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        return bitmap;
    }

    public static Bitmap readScreen_by_cpu(int x, int y, int width, int height) {
        ByteBuffer pixel_buffer = ByteBuffer.allocateDirect(width * height * 4);
        pixel_buffer.order(ByteOrder.LITTLE_ENDIAN);
        glReadPixels(x, y, width, height, GL_RGBA, GL_UNSIGNED_BYTE, pixel_buffer);
        // Rewinding puts the position at 0 so copyPixelsFromBuffer starts at the first pixel.
        pixel_buffer.rewind();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixel_buffer);
        return bitmap;
    }
}

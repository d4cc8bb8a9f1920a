/*
 * Wraps one GL texture name plus its own quad geometry: the constructor creates the texture and a
 * View_draw vertex buffer, init_size_texture or load_bimtap allocate storage and record the
 * texture unit in target, and bind later selects that unit and binds the texture. vao is filled by
 * Texture_drawer.create_vao, and delete frees the texture and vertex buffer but not the vao.
 */
package com.lannetec.ted_api.Opengl;

import android.graphics.Bitmap;
import android.opengl.GLES30;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;

import static android.opengl.GLES30.*;

public class MyTexture {
    public int []texture_id;
    public int vao = -1;
    /**
     * Stays -1 until init_size_texture or load_bimtap sets it; bind adds it to GL_TEXTURE0, so one
     * of those must run first.
     */
    public int target = -1;
    public View_draw view_draw;

    public MyTexture(){
        texture_id = new int[1];
        glGenTextures(1,texture_id,0);
        view_draw = new View_draw();
        view_draw.create_vbo();
    }

    public void init_size_texture(int target_index, int game_w, int game_h) {
        target = target_index;
        glBindTexture(GL_TEXTURE_2D,texture_id[0]);
        // Allocates game_w by game_h RGBA storage with no initial pixels; the texture stays bound
        // on whichever unit is active.
        glTexImage2D(GL_TEXTURE_2D, 0,  GL_RGBA,  game_w, game_h,0, GL_RGBA, GL_UNSIGNED_BYTE,null);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
    }

    public void bind() {
        glActiveTexture(GL_TEXTURE0 + target);
        glBindTexture(GL_TEXTURE_2D,texture_id[0]);
    }

    public void load_bimtap(int target_index, Bitmap path) {
        target = target_index;
        loadTexture2D_by_pbo(target_index, texture_id[0], path);
    }

    public void delete() {
        glDeleteTextures(1,texture_id,0);
        view_draw.delete_vbo();
    }
    /**
     * Uploads through a temporary pixel unpack buffer: storage is allocated empty, the bitmap's
     * bytes are written into the mapped buffer, and glTexSubImage2D with a null pointer reads from
     * offset 0 of that bound buffer.
     */
    private static void loadTexture2D_by_pbo(int index, int tex_id, Bitmap bitmap) {
        glActiveTexture(GL_TEXTURE0 + index);

        //创建纹理
        glBindTexture(GL_TEXTURE_2D, tex_id);

        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, bitmap.getWidth(), bitmap.getHeight(), 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

        int[] pbo = new int[1];
        glGenBuffers(1, pbo, 0);
        glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, pbo[0]);
        glBufferData(GLES30.GL_PIXEL_UNPACK_BUFFER, bitmap.getByteCount(), null, GL_DYNAMIC_DRAW);
        ByteBuffer pixels = (ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_UNPACK_BUFFER, 0, bitmap.getByteCount(), GLES30.GL_MAP_WRITE_BIT);
        bitmap.copyPixelsToBuffer(pixels);
        // Unmapping must come before glTexSubImage2D, since a mapped buffer cannot serve as the
        // upload source.
        GLES30.glUnmapBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER);
        glTexSubImage2D(GL_TEXTURE_2D, 0, 0, 0, bitmap.getWidth(), bitmap.getHeight(), GL_RGBA, GL_UNSIGNED_BYTE, null);
        // Unbinding returns later texture uploads to client memory; the buffer serves one upload
        // and is deleted.
        glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, 0);
        glDeleteBuffers(1,pbo,0);
    }

    public static void loadTexture2D_by_cpu(int index, int index_texture, Bitmap bitmap) {
        glActiveTexture(GL_TEXTURE0 + index);
        //创建纹理
        glBindTexture(GL_TEXTURE_2D, index_texture);
        // GLUtils.texImage2D takes format and type from the bitmap and copies its pixels directly.
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
    }
}

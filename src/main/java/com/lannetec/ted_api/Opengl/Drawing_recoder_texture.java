/*
 * Gives an off-screen render target: the constructor creates a framebuffer name and an empty
 * w-by-h RGBA texture, begin redirects drawing into that texture, and end restores the default
 * framebuffer. get_texture_id hands the result to later passes. Calls run as construct, begin,
 * draw, end, then delete once the texture is no longer sampled.
 */
package com.lannetec.ted_api.Opengl;

import android.opengl.GLES30;

import static android.opengl.GLES30.*;

public class Drawing_recoder_texture {
    private int[] mFrameBuffer = new int[1];
    private int[] mTexture = new int[1];

    public int view_w = 0, view_h = 0;

    /**
     * repeat selects GL_REPEAT wrapping on both axes; otherwise coordinates clamp to the edge
     * texel.
     */
    public Drawing_recoder_texture(int w, int h, boolean repeat) {
        view_w = w;
        view_h = h;

        glGenFramebuffers(1, mFrameBuffer, 0);
        glGenTextures(1, mTexture, 0);

        glBindTexture(GL_TEXTURE_2D, mTexture[0]);
        // Null data only reserves storage, so the pixels are undefined until something is drawn.
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, w, h, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
        // 设置缩小和放大时的过滤方式
        glTexParameterf(GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        glTexParameterf(GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        if (repeat) {
            glTexParameterf(GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_REPEAT);
            glTexParameterf(GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_REPEAT);
        } else {
            glTexParameterf(GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
            glTexParameterf(GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        }
        glBindTexture(GL_TEXTURE_2D, 0);
    }

    public Drawing_recoder_texture(int w, int h) {
        this(w, h, false);
    }

    public void begin() {
        glBindFramebuffer(GLES30.GL_FRAMEBUFFER, mFrameBuffer[0]);
        // The attachment is redone on every begin, so the constructor does no framebuffer setup.
        glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, mTexture[0], 0);
    }

    public void end() {
        glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
    }

    public int get_texture_id() {
        return mTexture[0];
    }

    public void delete() {
        glDeleteFramebuffers(1, mFrameBuffer, 0);
        glDeleteTextures(1, mTexture, 0);
    }

}

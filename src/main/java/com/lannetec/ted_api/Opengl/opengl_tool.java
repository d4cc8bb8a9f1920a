/*
 * Static helpers for shader text and texture readback. The fragment-source adapters swap
 * placeholders for an external-OES sampler plus its extension line or for a blank line; the
 * readback methods attach a texture to a temporary framebuffer, read a rectangle through
 * Opengl_Screen_tool, then restore framebuffer 0 and delete the temporary one.
 */
package com.lannetec.ted_api.Opengl;

import android.graphics.Bitmap;
import android.opengl.GLES30;

import static android.opengl.GLES30.*;

public class opengl_tool {
    public static String toTargetFrag_v3(String original,boolean oes){
        if (oes) {
            // Only the literal text sampler2D u_F is retyped; other samplers are left alone.
            original = original.replace("sampler2D u_F", "samplerExternalOES u_F");
            // This form names the ESSL 3 extension and adds a trailing newline; toTargetFrag uses
            // the older extension name without one.
            original = original.replace("$ext", "#extension GL_OES_EGL_image_external_essl3 : require\n");
        } else {
            original = original.replace("$ext", "\n");
        }
        return original;
    }

    public static String toTargetFrag(String original,boolean oes){
        if (oes) {
            original = original.replace("sampler2D u_F", "samplerExternalOES u_F");
            original = original.replace("$ext", "#extension GL_OES_EGL_image_external : require");
        } else {
            original = original.replace("$ext", "\n");
        }
        return original;
    }

    public static Bitmap saveTextureToBitmap_by_cpu(int target, int x, int y, int width, int height) {
        int mFrameBuffer[] = new int[1];
        glGenFramebuffers(1, mFrameBuffer, 0);
        glBindFramebuffer(GLES30.GL_FRAMEBUFFER, mFrameBuffer[0]);
        // target is a texture name, not a unit, attached as colour attachment 0 so the read comes
        // from it.
        glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, target, 0);
        Bitmap bitmap = Opengl_Screen_tool.readScreen_by_cpu(x, y, width, height);
        glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        glDeleteFramebuffers(1, mFrameBuffer, 0);
        return bitmap;
    }

    public static Bitmap saveTextureToBitmap_by_pbo(int target, int x, int y, int width, int height) {
        int mFrameBuffer[] = new int[1];
        // The read below binds the tool's pack buffer itself.
        Opengl_Screen_tool recorder_tool = new Opengl_Screen_tool(x, y,  width, height);
        glGenFramebuffers(1, mFrameBuffer, 0);
        glBindFramebuffer(GLES30.GL_FRAMEBUFFER, mFrameBuffer[0]);
        glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, target, 0);
        Bitmap bitmap = recorder_tool.readScreen_by_pbo();
        glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        glDeleteFramebuffers(1, mFrameBuffer, 0);
        recorder_tool.release();
        return bitmap;

    }
}

/*
 * Scales raw pixel frames on the GPU. The constructor makes an offscreen EGL context for OpenGL ES
 * 3, whose window surface is an ImageReader surface of the target size, and then builds a
 * source-size texture, upload and read-back pixel buffers, and a drawer. resize uploads the bytes
 * into the texture, draws it onto the target-size surface, reads the pixels back, and swaps so the
 * frame goes to the ImageReader, whose listener throws it away. EGL makes the context current on
 * the thread that creates it, so resize and release belong on that same thread.
 */
package com.lannetec.ted_api;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.GLES30;
import android.view.Surface;

import com.lannetec.ted_api.Opengl.MyTexture;
import com.lannetec.ted_api.Opengl.Read_pbo;
import com.lannetec.ted_api.Opengl.Texture_drawer;
import com.lannetec.ted_api.Opengl.Write_pbo;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * gl线程和主线程最好分离
 */
public class Fast_resize {

    private Context context;
    /**
     * Target width; the ImageReader buffer, the EGL surface and the read buffer all use this size.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Holds the last read-back result; resize returns whatever read_pbo.read_data gives.
     */
    private byte[] result;

    public Fast_resize(Context context,int texture_width,int texture_height,int resize_width,int resize_height){
        this.context=context;

        mWidth=resize_width;
        mHeight=resize_height;

        // RGBA_8888 matches the 8-bit RGBA EGL config. With room for only one image, each frame
        // must be closed before the next swap.
        mImageReader= ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 1);
        // A null handler delivers callbacks on the looper of the constructing thread.
        mImageReader.setOnImageAvailableListener(mOnImageAvailableListener,null);
        mSurface=mImageReader.getSurface();
        // init has to come after getSurface, because it builds the EGL surface on mSurface. It
        // also has to come before the texture and buffer objects, which need a current context.
        init();
        texture=new MyTexture();
        texture.init_size_texture(0,texture_width,texture_height);
        write_pbo=new Write_pbo(2,texture_width,texture_height);
        read_pbo=new Read_pbo(2,resize_width,resize_height);
        texture_drawer=new Texture_drawer(context,1);
        // The VAO is made only after the texture exists, because create_vao takes it.
        texture_drawer.create_vao(texture);
    }

    public byte[]  resize(byte[] data){
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT);

        // The order is upload, then draw, then read back; each stage binds its object and unbinds
        // it before the next stage.
        write_pbo.bind();
        texture.bind();
        write_pbo.write_datas(data);
        write_pbo.unbind();

        texture_drawer.begin();
        texture_drawer.draw(texture);
        texture_drawer.end();

        read_pbo.bind();
        result=read_pbo.read_data();
        read_pbo.unbind();

        // The swap comes after the read-back and posts the frame to the ImageReader, which the
        // listener then drains.
        egl.eglSwapBuffers(mEGLDisplay,mImageReaderSurface);

        return result;
    }

    public void release(){

        //清除当前EGL的上下文环境
        egl.eglMakeCurrent(mEGLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        //删除Surface对象
        egl.eglDestroySurface(mEGLDisplay, mImageReaderSurface);
        //删除EGL渲染上下文对象
        egl.eglDestroyContext(mEGLDisplay, mEGLContext);
        //删除EGL显示对象
        egl.eglTerminate(mEGLDisplay);

        mImageReader.close();

        read_pbo.release();
        texture.delete();
        texture_drawer.relese();
        write_pbo.release();
    }

    private EGL10 egl;
    private EGLDisplay mEGLDisplay;
    private EGLContext mEGLContext;
    private EGLSurface mImageReaderSurface;
    //创建上下文环境
    private void init() {
        //初始化EGL
        egl = (EGL10) EGLContext.getEGL();
        //获得默认显示
        mEGLDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        //初始化
        int[] version = new int[2];
        // eglInitialize fills this array with the major and minor EGL version, so the preset 3
        // gets overwritten.
        version[0] = 3;
        egl.eglInitialize(mEGLDisplay, version);

        // Asks for 8 bits per channel RGBA, window-surface support and the recordable flag so the
        // config can render into the ImageReader surface.
        int[] attributes = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only one matching config is requested, and the first is used.
        egl.eglChooseConfig(mEGLDisplay, attributes, configs, 1, numConfigs);
        EGLConfig mEGLConfig = configs[0];

        // Client version 3 makes the context accept the GLES30 calls used in resize.
        int[] contextAttributes = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
                EGL10.EGL_NONE
        };
        //创建渲染的上下文环境
        mEGLContext = egl.eglCreateContext(mEGLDisplay, mEGLConfig,
                EGL10.EGL_NO_CONTEXT, contextAttributes);

        //在ImageReader的Surface上建立EGLSurface，不用于显示
        mImageReaderSurface = egl.eglCreateWindowSurface(mEGLDisplay, mEGLConfig, mSurface, null);

        //把同一个Surface同时作为draw和read Surface绑定到当前上下文
        egl.eglMakeCurrent(mEGLDisplay, mImageReaderSurface, mImageReaderSurface, mEGLContext);
    }

    //离屏渲染输出的目标
    private ImageReader mImageReader;
    private Surface mSurface;
    private ImageReader.OnImageAvailableListener mOnImageAvailableListener=new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader imageReader) {
            // Frees the reader's one slot, so the next swap does not wait for a buffer.
            Image image = imageReader.acquireLatestImage();
            if (image != null) image.close();
        }
    };

    private Texture_drawer texture_drawer;
    private MyTexture texture;

    private Read_pbo read_pbo;
    private Write_pbo write_pbo;
}

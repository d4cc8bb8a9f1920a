/*
 * Compiles a vertex and a fragment GLSL shader and links them into one OpenGL ES program kept in
 * mProgram, which delete frees. Every call must run on a thread with a current GL context. create
 * must run before mProgram is used or deleted.
 */
package com.lannetec.ted_api.Shader;

import android.opengl.GLES20;
import android.opengl.GLES30;

public class Shader_info
{
    public int mProgram ;
    private int vertexShader ;
    private int fragmentShader ;

    public  void  create(String vertex_source_code , String fragment_source_code)
    {
        //加载材质
        vertexShader = loadShader(GLES30.GL_VERTEX_SHADER,vertex_source_code) ;
        fragmentShader = loadShader(GLES30.GL_FRAGMENT_SHADER,fragment_source_code) ;

        mProgram = GLES30.glCreateProgram() ;              // 创建OpenGL ES程序
        GLES30.glAttachShader(mProgram, vertexShader);   // 将顶点着色器添加到程序
        GLES30.glAttachShader(mProgram, fragmentShader); // 将片段着色器添加到程序
        GLES30.glLinkProgram(mProgram);                  // 创建OpenGL ES程序可执行文件

        // 释放shader资源
        GLES30.glDeleteShader(vertexShader);
        // Both deletes only mark the shaders; GL frees them once the program they are attached to
        // is deleted.
        GLES30.glDeleteShader(fragmentShader);
    }
    public void delete()
    {
        GLES30.glDeleteProgram(mProgram);
    }
    // 加载顶点着色器与片段着色器
    private static int loadShader(int mType, String shaderCode)
    {
        // 创建一个新着色器
        int shader = GLES20.glCreateShader(mType);
        int[] compiled = new int[1];
        // 将源码添加到着色器并进行编译
        GLES30.glShaderSource(shader, shaderCode);
        GLES30.glCompileShader(shader);
        //获取编译状态
        GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, compiled, 0);
        // 没有正确编译则报错
        if (compiled[0] == 0)
        {
            throw  new RuntimeException("Error loading shader.") ;
        }
        return shader;
    }
}

/*
 * Holds a four-vertex quad in a Java array, a direct float buffer and a GL array buffer. Edits
 * reach only the array; init_vextex_buffer must then rebuild the float buffer and update_vbo copy
 * it into the buffer create_vbo made.
 */
package com.lannetec.ted_api.Opengl;

import android.opengl.GLES30;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import static android.opengl.GLES30.*;

public class View_draw {
    /**
     * Vertices run counter-clockwise from bottom-left, each as clip position then texture
     * coordinate, mapping the -1..1 square onto the texture's 0..1 range.
     */
    protected float VERTICES[] = {
            -1.f, -1.f, 0.f, 0.f,
            1.f, -1.f, 1.f, 0.f,

            1.f, 1.f, 1.f, 1.f,
            -1.f, 1.f, 0.f, 1.f,
    };
    public FloatBuffer vertexBuffer;
    public int VBO[] = new int[1];


    public View_draw() {
        init_vextex_buffer();
    }

    public void set_vertex_coord(int index,float x, float y){
        // Each vertex spans four floats, so vertex 2 starts at element 8 and its position sits at
        // 8 and 9.
        index = index*4;
        VERTICES[index] = x;
        VERTICES[index+1] = y;
    }

    public void set_texture_coord(int index,float x, float y){
        index = index*4;
        VERTICES[index+2] = x;
        VERTICES[index+3] = y;
    }

    public void init_vextex_buffer() {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(VERTICES.length * 4);
        // Native byte order is what GL expects when it reads the floats.
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuffer.asFloatBuffer();
        vertexBuffer.put(VERTICES);
        vertexBuffer.position(0);
    }

    public void create_vbo() {
        glGenBuffers(1, VBO, 0);
        glBindBuffer(GLES30.GL_ARRAY_BUFFER, VBO[0]);
        glBufferData(GLES30.GL_ARRAY_BUFFER, vertexBuffer.capacity() * 4, vertexBuffer, GL_DYNAMIC_DRAW);
        glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);
    }

    public void update_vbo() {
        glBindBuffer(GLES30.GL_ARRAY_BUFFER, VBO[0]);
        glBufferSubData(GLES30.GL_ARRAY_BUFFER, 0, vertexBuffer.capacity() * 4, vertexBuffer);
        glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);
    }

    public void delete_vbo(){
        glDeleteBuffers(1,VBO,0);
    }

    public void bind(){
        glBindBuffer(GLES30.GL_ARRAY_BUFFER,VBO[0]);
    }

    public void unbind(){
        glBindBuffer(GLES30.GL_ARRAY_BUFFER,0);
    }
}

/*
 * Draws MyTexture quads with a shader built from raw resources. create_vao takes the next
 * preallocated vertex array and records how attribute 0 reads the texture's View_draw buffer; draw
 * binds the texture's unit and array and issues four vertices as a triangle fan. Draw calls belong
 * between begin and end.
 */
package com.lannetec.ted_api.Opengl;

import android.content.Context;
import android.opengl.GLES30;

import com.lannetec.api_test.R;
import com.lannetec.ted_api.Shader.Shader_helper;
import com.lannetec.ted_api.Shader.Shader_info;

import static android.opengl.GLES30.*;

public class Texture_drawer {
    private Shader_info bitmap_info;
    private int VAO[];
    private int vao_index = -1;

    public Texture_drawer(Context context, int max_size) {
        VAO = new int[max_size];
        glGenVertexArrays(VAO.length, VAO, 0);
        create_shader(context);
        vao_index = -1;
    }

    protected void create_shader(Context context) {
        String vertex_shader = Shader_helper.load_from_raw(context, R.raw.xyst_extract_v);
        String pixel_shader = opengl_tool.toTargetFrag_v3(Shader_helper.load_from_raw(context, R.raw.xyst_extract_f), false);
        bitmap_info = new Shader_info();
        bitmap_info.create(vertex_shader, pixel_shader);
        glUseProgram(bitmap_info.mProgram);
        // Uniform location 0 is set to unit 0 while the program is bound, as glUniform1i requires.
        glUniform1i(0, 0);
        glUseProgram(0);
    }

    public void create_vao(MyTexture tex) {
        // Pre-increment hands out slots 0, 1, 2 in order; more than max_size calls run past the
        // array.
        tex.vao = VAO[++vao_index];
        glBindVertexArray(VAO[vao_index]);
        tex.view_draw.bind();
        glEnableVertexAttribArray(0);
        // Each vertex is four floats, x, y, s, t, so the stride is 16 bytes and the offset 0.
        glVertexAttribPointer(0, 4, GL_FLOAT, false, 4 * 4, 0);
        glBindVertexArray(0);
    }

    public void set_target_texture(int id) {
        glUniform1i(0, id);
    }

    public void draw(MyTexture tex) {
        tex.bind();
        glBindVertexArray(tex.vao);
        glDrawArrays(GLES30.GL_TRIANGLE_FAN, 0, 4);
         glBindVertexArray(0);
    }

    public void begin() {
        glUseProgram(bitmap_info.mProgram);
    }

    public void end() {
        glUseProgram(0);
    }

    public void relese() {
        glDeleteVertexArrays(VAO.length,VAO,0);
        bitmap_info.delete();
    }
}

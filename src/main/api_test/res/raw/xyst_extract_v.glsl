#version 300 es
// One vec4 a vertex (View_draw): x, y of the quad, then the texture's s, t.
layout(location = 0) in vec4 a_Position;
out vec2 v_TexCoord;

void main() {
    gl_Position = vec4(a_Position.xy, 0.0, 1.0);
    v_TexCoord = a_Position.zw;
}

#version 300 es
$ext
precision mediump float;
in vec2 v_TexCoord;
// Texture unit 0 (Texture_drawer); opengl_tool.toTargetFrag_v3 makes it external OES.
uniform sampler2D u_Frame;
out vec4 fragColor;

void main() {
    fragColor = texture(u_Frame, v_TexCoord);
}

#include <jni.h>
#include <GLES3/gl3.h>

// JNI_tool.glReadPixels: reads the rectangle into the pixel pack buffer that is bound, at offset 0.
JNIEXPORT void JNICALL
Java_com_lannetec_ted_1api_JNI_1tool_glReadPixels(JNIEnv *env, jclass clazz, jint x, jint y,
                                                  jint size_x, jint size_y, jint format, jint type) {
    glReadPixels(x, y, size_x, size_y, format, type, 0);
}

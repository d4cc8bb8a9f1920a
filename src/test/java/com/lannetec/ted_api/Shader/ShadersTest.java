/*
 * Loads the xyst_extract shader pair from raw resources and converts the fragment source with
 * toTargetFrag_v3. It writes both files to a temporary directory and has the external
 * glslangValidator link them, failing with the tool's report if it exits nonzero.
 */
package com.lannetec.ted_api.Shader;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.opengl.GLES30;

import com.lannetec.api_test.R;
import com.lannetec.ted_api.JNI_tool;
import com.lannetec.ted_api.Opengl.opengl_tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The GL driver is not here: glslangValidator compiles and links the pair as Texture_drawer hands it over. */
@RunWith(RobolectricTestRunner.class)
public class ShadersTest {

    @Test
    public void shadersCompileAndLinkAsGlslEs300() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("shaders").toFile();
        File vertex = new File(dir, "xyst.vert");
        File fragment = new File(dir, "xyst.frag");
        Files.writeString(vertex.toPath(), Shader_helper.load_from_raw(context, R.raw.xyst_extract_v));
        Files.writeString(fragment.toPath(), opengl_tool.toTargetFrag_v3(Shader_helper.load_from_raw(context, R.raw.xyst_extract_f), false));

        // -l links the two stages together, so mismatched interfaces between them fail as well as
        // syntax errors; the tool must be on the PATH.
        Process validator = new ProcessBuilder("glslangValidator", "-l", vertex.getPath(), fragment.getPath())
                .redirectErrorStream(true).start();
        String report = new String(validator.getInputStream().readAllBytes());
        // The tool's report serves as the assertion message, so it shows only when the exit code
        // is not 0.
        assertEquals(report, 0, validator.waitFor());

        // The native glReadPixels links; with no GL context current it reads nothing.
        JNI_tool.glReadPixels(0, 0, 1, 1, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE);
    }
}

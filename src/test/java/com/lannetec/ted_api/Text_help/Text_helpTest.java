/*
 * Pins Text_tool's string rules by example, then checks Document_write and Document_read against
 * the app's external documents folder and against MediaStore under Robolectric.
 */
package com.lannetec.ted_api.Text_help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lannetec.api_test.R;
import com.lannetec.ted_api.Shader.Shader_helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Text_helpTest {

    @Test
    public void textRules() {
        // check_path_type needs the given extension and rejects a path that contains a space.
        assertTrue(Text_tool.check_path_type("a.txt", "txt"));
        assertFalse(Text_tool.check_path_type("my a.txt", "txt"));
        assertFalse(Text_tool.check_path_type("a.txt", "csv"));

        // A number here is an optional minus, some digits, and an optional fraction that needs at
        // least one digit after the point. A plus sign, an exponent, a trailing point or empty
        // text does not count.
        for (String number : new String[]{"-1", "1.5", ".5", "-.5"}) {
            assertTrue(number, Text_tool.is_number(number));
        }
        for (String other : new String[]{"", "1.", "+1", "1e5"}) {
            assertFalse(other, Text_tool.is_number(other));
        }
        // Whole numbers allow only an optional leading minus and digits, with no plus sign, inner
        // space or empty text.
        assertTrue(Text_tool.is_int_number("-12"));
        assertFalse(Text_tool.is_int_number("+1"));
        assertFalse(Text_tool.is_int_number("1 2"));
        assertFalse(Text_tool.is_int_number(""));

        // remove_head_tail_space trims both ends, newlines included, and keeps inner spaces;
        // remove_space drops every space and tab, inner ones too.
        assertEquals("a b", Text_tool.remove_head_tail_space("  a b \n"));
        assertEquals("ab", Text_tool.remove_space(" a \t b "));

        File[] files = {new File("log.txt"), new File("log(1).txt"), new File("log.csv"), new File("other.txt")};
        assertEquals(3, Text_tool.count_repeate_file(files, "log(2).txt"));
    }

    @Test
    public void takenNamesGetANumberAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        // Writing a name that is already taken adds a number: the second and third log.txt become
        // log(2).txt and log(3).txt, and no log(1).txt is made.
        Document_write.write_file_to_External(context, "log.txt", "a\nb");
        Document_write.write_file_to_External(context, "log.txt", "c");
        Document_write.write_file_to_External(context, "log.txt", "d");

        File[] files = Document_read.list_external_document_files(context);
        String[] names = Arrays.stream(files).map(File::getName).sorted().toArray(String[]::new);
        assertArrayEquals(new String[]{"log(2).txt", "log(3).txt", "log.txt"}, names);
        // load_file joins lines without separators, so the text a, newline, b reads back as ab.
        assertEquals("ab", Document_read.load_file(new File(files[0].getParentFile(), "log.txt")));
        assertEquals("d", Document_read.load_file(new File(files[0].getParentFile(), "log(3).txt")));

        // One TTT log line is expected for each listed file, three here.
        Document_read.show_log_external_document_files(context);
        assertEquals(3, ShadowLog.getLogsForTag("TTT").size());
        // Document_read.load_from_raw is expected to match Shader_helper's loader except that it
        // drops line breaks.
        assertEquals(Shader_helper.load_from_raw(context, R.raw.xyst_extract_v).replace("\n", ""),
                Document_read.load_from_raw(context, R.raw.xyst_extract_v));
    }

    @Test
    public void sharedDocumentsGoThroughMediaStore() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowContentResolver resolver = shadowOf(context.getContentResolver());
        Uri files = MediaStore.Files.getContentUri("external");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The shadow resolver's first insert yields row 1 under the Files URI, so capturing that
        // row's output stream lets the test read back what was written.
        resolver.registerOutputStream(Uri.withAppendedPath(files, "1"), written);

        Document_write.write_file_to_document(context, "note.txt", "hello");

        // The document must be inserted into the external Files collection as text/plain under the
        // Documents relative path, with the file name as its display name.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(files, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals("note.txt", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("text/plain", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(Environment.DIRECTORY_DOCUMENTS, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("hello", written.toString());
    }
}

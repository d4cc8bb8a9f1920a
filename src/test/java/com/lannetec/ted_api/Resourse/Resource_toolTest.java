/*
 * Checks that Resource_tool's bitmap conversions keep every pixel: a drawable resource decodes to
 * a known size and colour, a PNG round trip returns a mutable, equal bitmap, and raw pixel bytes
 * round-trip too.
 */
package com.lannetec.ted_api.Resourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.lannetec.api_test.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Resource_toolTest {

    @Test
    public void bitmapsKeepTheirPixels() {
        Bitmap sss = Resource_tool.get_bitmap(RuntimeEnvironment.getApplication(), R.drawable.sss);
        assertEquals(16, sss.getWidth());
        assertEquals(0xFF1E88E5, sss.getPixel(8, 8));

        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, 0xFFFF0000);
        bitmap.setPixel(2, 1, 0xFF00FF00);

        Bitmap png = Resource_tool.compress_datas_to_Bitmap(Resource_tool.compress_bitmap_to_png_data(bitmap, 100));
        assertTrue(png.isMutable());
        assertTrue(png.sameAs(bitmap));

        byte[] pixels = Resource_tool.bitmap_to_datas(bitmap);
        // Raw data takes four bytes per ARGB_8888 pixel, so a 3 by 2 bitmap gives 24 bytes.
        assertEquals(3 * 2 * 4, pixels.length);
        assertTrue(Resource_tool.datas_to_bitmap(3, 2, pixels).sameAs(bitmap));
    }
}

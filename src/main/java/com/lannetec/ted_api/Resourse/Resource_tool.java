/*
 * Static helpers that convert Android bitmaps between forms. They decode a drawable resource at
 * its stored size, encode and decode PNG, copy raw pixel bytes out of and back into a bitmap, and
 * save a bitmap to the gallery through MediaStore. No state is kept, and bitmap_to_datas and
 * datas_to_bitmap form a round trip when the source bitmap is ARGB_8888.
 */
package com.lannetec.ted_api.Resourse;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class Resource_tool
{
    static public Bitmap get_bitmap(Context context, int id)
    {
        BitmapFactory.Options options = new BitmapFactory.Options() ;
        options.inScaled = false ; //图片完整显示

        Resources res = context.getResources() ;
        try {
            // Opening the raw stream first makes an unknown id throw Resources.NotFoundException
            // here; only an IOException from close is ignored.
            res.openRawResource(id).close() ;
        } catch (IOException e) {}

        return BitmapFactory.decodeResource(res,id,options) ;
    }

    static public byte[] compress_bitmap_to_png_data(Bitmap bitmap, int quality)
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream() ;
        // PNG is lossless, so Bitmap.compress ignores quality for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG,quality,outputStream) ;
        return  outputStream.toByteArray() ;
    }
    static public Bitmap compress_datas_to_Bitmap(byte[] datas)
    {
        BitmapFactory.Options options = new BitmapFactory.Options() ;
        // The decoded bitmap can be edited in place; undecodable or empty data gives null.
        options.inMutable = true ;
        return BitmapFactory.decodeByteArray(datas,0,datas.length,options) ;
    }
    static public byte[] bitmap_to_datas(Bitmap bitmap)
    {
        ByteBuffer pixel_buf = ByteBuffer.allocate(bitmap.getByteCount());
        //将位图资源写入到buf中
        bitmap.copyPixelsToBuffer(pixel_buf);
        //得到图片像素的原始字节数据
        return pixel_buf.array();
    }
    static public Bitmap datas_to_bitmap(int width, int height,byte[] byte_data)
    {
        Bitmap updated_bitmap = Bitmap.createBitmap(width,
                height,
                Bitmap.Config.ARGB_8888);
        // byte_data must hold at least width*height*4 bytes (20000 for 100x50), or
        // copyPixelsFromBuffer throws.
        updated_bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(byte_data));

        return  updated_bitmap ;
    }
    static public void save_bitmap_to_picture(Context context, Bitmap saved_bitmap, String tile)
    {
        MediaStore.Images.Media.insertImage(context.getContentResolver(),saved_bitmap,tile,"") ;
    }
}

/*
 * Writes a string as a text file, either to the app's external "document" folder or to the shared
 * Documents folder. From Android 10 (API Q), the shared case inserts a MediaStore entry and
 * streams the bytes into it. Otherwise, and for the app folder, old_write uses FileWriter and
 * picks a numbered name when a file with the same base name exists. Failures are logged under
 * "TTT" and not reported to callers.
 */
package com.lannetec.ted_api.Text_help;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;

public class Document_write
{
    static public void write_file_to_External(Context context, String filename, String s)
    {
        File path = context.getExternalFilesDir("document");
        old_write(path,filename,s) ;
    }

    static public void write_file_to_document(Context context, String filename, String s)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            write_file(context,filename,s) ;
        }
        else
        {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            old_write(path,filename,s) ;
        }
    }

    static private void write_file(Context context, String filename, String s)
    {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME,filename) ;
            values.put(MediaStore.MediaColumns.MIME_TYPE,"text/plain") ;
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
            // RELATIVE_PATH places the entry in the shared Documents folder of the primary
            // external volume.
            Uri external_uri = MediaStore.Files.getContentUri("external");
            Uri insert_uri = context.getContentResolver().insert(external_uri,values) ;
            OutputStream outputStream = context.getContentResolver().openOutputStream(insert_uri) ;
            // getBytes uses the platform default charset, which is UTF-8 on Android. A failed
            // insert or write is logged.
            outputStream.write(s.getBytes()) ;
            outputStream.close() ;
        } catch (Exception e) {
            Log.e("TTT",e.toString()) ;
        }
    }

    static private void old_write(File path ,String filename, String s)
    {
        if(!path.exists()) path.mkdir();

        File[] _files = path.listFiles() ;
        if(_files == null) _files = new File[0] ;
        // count is how many files share the part before the first dot once "(n)" tags are removed,
        // so "log.csv" and "log(2).txt" both count for "log.txt".
        int count = Text_tool.count_repeate_file(_files,filename) ;

        File output_file ;
        if(count == 0)
        {
            output_file = new File(path,filename) ;
        }
        else
        {
            String[] split_names = filename.split("\\.") ;
            split_names[0] = split_names[0].replaceAll("\\(\\d+\\)","") ;
            if(split_names.length>1)
            {
                // With only log.txt present, count is 1 and the name becomes log(2).txt; with
                // log(2).txt also present, it becomes log(3).txt. Only the text after the first
                // dot is kept as the extension.
                filename = split_names[0] +"("+(count+1)+")"+"."+split_names[1] ;
            }
            else
            {
                filename = split_names[0] +"("+(count+1)+")" ;
            }
            output_file = new File(path,filename) ;
        }

        try {
            FileWriter ps = new FileWriter(output_file);
            ps.write(s);
            ps.close();
        } catch (Exception e){
            Log.e("TTT",e.getMessage()) ;
        }
    }
}

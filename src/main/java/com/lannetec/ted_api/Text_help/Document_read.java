/*
 * Lists, reads and logs text files in two folders: the app's own "document" folder on external
 * storage and the shared public Documents folder. The list methods create a missing folder, but
 * the log methods just return. Both readers drop line breaks, log any exception under the tag
 * "TTT" and return what was read before it.
 */
package com.lannetec.ted_api.Text_help;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Document_read
{
    static public File[] list_external_document_files(Context context)
    {
        File path = context.getExternalFilesDir("document");
        if(!path.exists()) path.mkdir();
        // listFiles returns null if the path is not a readable directory, so callers must handle
        // null.
        return  path.listFiles() ;
    }
    static public File[] list_public_document_files(Context context)
    {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // mkdir creates only the final folder level.
        if(!path.exists()) path.mkdir();
        return  path.listFiles() ;
    }

    static public String load_file(File txt_path)
    {
        String data = "";
        try {
            FileInputStream fis = new FileInputStream(txt_path);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String str="";
            while (((str = br.readLine()) != null))
            {
                // readLine strips line terminators and nothing is added back, so lines "a" and "b"
                // yield "ab".
                data += str;
            }
            fis.close() ;
            br.close();
        } catch (Exception e){
            Log.e("TTT",e.getMessage()) ;
        }
        return  data ;
    }

    static public String load_from_raw(Context context, int resource_id)
    {
        String data = "";
        try {
            InputStream in = context.getResources().openRawResource(resource_id) ;
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String str="";
            while (((str = br.readLine()) != null))
            {
                data += str;
            }
            in.close() ;
            br.close();
        } catch (Exception e){
            Log.e("TTT",e.getMessage()) ;
        }
        return  data ;
    }

    static public void show_log_external_document_files(Context context)
    {
        File path = context.getExternalFilesDir("document");
        if(!path.exists()) return ;

        File[] files = path.listFiles() ;
        // Only names are logged, one error-level entry for each file.
        if(files == null) return ;
        for(int i = 0 ; i < files.length ; i++)
        {
            Log.e("TTT",files[i].getName()) ;
        }
    }
    static public void show_log_public_document_files(Context context)
    {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        if(!path.exists()) return ;

        File[] files =  path.listFiles() ;
        if(files == null) return ;
        for(int i = 0 ; i < files.length ; i++)
        {
            Log.e("TTT",files[i].getName()) ;
        }
    }
}

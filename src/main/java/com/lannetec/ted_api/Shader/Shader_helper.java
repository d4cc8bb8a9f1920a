/*
 * Reads a raw resource as text one line at a time and appends "\n" after each line, so shader
 * source keeps its line structure.
 */
package com.lannetec.ted_api.Shader;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Shader_helper
{
    static public String load_from_raw(Context context, int resource_id)
    {
        Resources res = context.getResources() ;
        InputStream inputStream = res.openRawResource(resource_id) ;
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream)) ;
        String out = "" ;
        String line;
        // Read errors are swallowed, and whatever was read before the error is returned.
        try {
            while ((line = br.readLine()) != null)
            {
                out += line + "\n";
            }
            br.close() ;
        } catch (Exception ignored) {}
        return out ;
    }
}

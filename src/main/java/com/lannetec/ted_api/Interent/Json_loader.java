/*
 * Parses JSON text, from a string or a raw resource, into a JSONObject, returning null when
 * parsing fails.
 */
package com.lannetec.ted_api.Interent;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class Json_loader {

    private Context context;

    public Json_loader(Context context){
        this.context=context;
    }

    public JSONObject string_to_json(String arg){
        JSONObject json =null;
        try {
            json = new JSONObject(arg);
        } catch (Exception e) {
            Log.e("TTT","json error");
        }
        return json;
    }

    public JSONObject load_from_raw(int res_id){
        // This open lies outside the try, so an unknown res_id throws to the caller.
        InputStream inputReader = context.getResources().openRawResource(res_id);
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputReader));
        String line="";
        String Result="";
        try{
            while((line = bufReader.readLine()) != null)
            {
                // Line breaks are restored; a read error leaves the text read so far, which is
                // still parsed.
                Result += line+"\n";
            }
            bufReader.close();
        }
        catch(Exception e){}

        return string_to_json(Result);
    }
}

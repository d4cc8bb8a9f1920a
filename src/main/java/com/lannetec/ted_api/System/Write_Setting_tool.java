/*
 * Checks and requests permission to modify system settings, and reports the outcome through a
 * callback. init stores the activity and the callback in static fields and registers a launcher,
 * and the other methods throw until init has run. A request opens the settings screen for this
 * package, and on return the callback reports Settings.System.canWrite through Action.
 */
package com.lannetec.ted_api.System;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

public class Write_Setting_tool
{
    static public interface Action
    {
        void write_setting_result(boolean _result) ;
    }
    private static Action action ;
    private static AppCompatActivity p_activity ;
    private static ActivityResultLauncher<Intent> Launcher ;

    static public void init(AppCompatActivity activity, Action _action)
    {
        p_activity = activity ;
        action = _action ;
        Launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        // The result code is ignored, and can_write_setting reads the current
                        // grant instead. It cannot throw here because the launcher is already set.
                        action.write_setting_result(can_write_setting()) ;
                    }
                });
    }

    static public boolean can_write_setting()
    {
        if(Launcher == null)
        {
            throw new RuntimeException("write_setting is not init") ;
        }

        if (!Settings.System.canWrite(p_activity))
        {
            return false;
        }
        return  true ;
    }

    static public void request_write_setting_permession()
    {
        if(Launcher == null)
        {
            throw new RuntimeException("write_setting is not init") ;
        }

        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + p_activity.getPackageName()));
        Launcher.launch(intent) ;
    }
}

/*
 * Checks and requests Android's all-files-access permission and reports the outcome through a
 * callback. State is static and shared: init stores the activity and the callback and registers an
 * activity-result launcher. have_permission and request_all_file_manager_permession throw until
 * init has run. A request opens the system settings page for this package, and on return the
 * callback passes the current access state to Action. Below Android 11 (API R), access counts as
 * granted and no request is made.
 */
package com.lannetec.ted_api.System;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

//需要的话 去 AndroidManifest.xml 去添加对应的权限
/*
<uses-permission android:name="android.permission.MANAGE_EXTERNAL_STORAGE" />
<uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" />
 */

public class All_file_manager_tool
{
    static public interface Action
    {
        void all_file_manager_result(boolean _result) ;
    }
    private static Action action ;
    private static AppCompatActivity p_activity ;
    private static ActivityResultLauncher<Intent> Launcher ;

    static public void init(AppCompatActivity activity, Action _action)
    {
        p_activity = activity ;
        action = _action ;
        // AndroidX requires registerForActivityResult before the activity is started, so init
        // belongs in onCreate; calling init again replaces the activity, the callback and the
        // launcher.
        Launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        {
                            // The result code is not used; the access state is read fresh from
                            // Environment.
                            action.all_file_manager_result(Environment.isExternalStorageManager()) ;
                        }
                    }
                });
    }

    static public boolean have_permission()
    {
        if(Launcher == null)
        {
            throw new RuntimeException("all_file_manager is not init") ;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            return Environment.isExternalStorageManager();
        }
        return  true ;
    }

    static public void request_all_file_manager_permession()
    {
        if(Launcher == null)
        {
            throw new RuntimeException("all_file_manager is not init") ;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + p_activity.getPackageName()));
            Launcher.launch(intent) ;
        }
    }
}

/*
 * Sets up the main screen from its view binding and starts the mobile ads library. It then loads a
 * drawable into a bitmap, copies the bitmap's pixels into a byte buffer, and logs the device's
 * broadcast and host addresses.
 */
package com.lannetec.api_test;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lannetec.api_test.databinding.ActivityMainBinding;
import com.lannetec.ted_api.Fast_resize;
import com.lannetec.ted_api.Interent.IPUtils;
import com.lannetec.ted_api.Resourse.Resource_tool;
import com.lannetec.ted_api.Time.Execution_time;

import java.nio.ByteBuffer;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    private Fast_resize fast_resize;
    Execution_time execution_time = new Execution_time();

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // The layout is inflated through the binding first, because setContentView needs the
        // binding's root view.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Ads start up in the background; the completion callback is empty, so nothing here waits
        // for the result.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Bitmap bitmap=Resource_tool.get_bitmap(this,R.drawable.sss);
        // The buffer is sized from getByteCount so that copyPixelsToBuffer has room for every
        // pixel byte; a smaller buffer makes that copy throw.
        ByteBuffer byteBuffer=ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);

        try{
            // Any exception from the two address lookups is caught, so onCreate still finishes.
            Log.e("TTT",IPUtils.get_bordcaset_ip()+" "+IPUtils.getHostIp());
        }catch (Exception e){
        }

    }

}

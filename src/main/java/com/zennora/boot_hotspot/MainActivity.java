/*
 * Main screen that lets the user choose whether the hotspot is turned on by the receiver, which
 * reads the BOOT_AP preference written here. Turning the switch on is gated by Setting.can_trun,
 * which only the rewarded-ad callback sets. Until then, switching on reverts the switch and offers
 * the ad dialog. Two buttons start or stop tethering immediately and refresh the state label half
 * a second later. On creation the activity also asks for permission to write system settings if it
 * lacks it.
 */
package com.zennora.boot_hotspot;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.lannetec.ted_api.AD.MyRewardedAd;
import com.lannetec.ted_api.Constant;
import com.lannetec.ted_api.Dialog.Yese_NO_dialog;
import com.lannetec.ted_api.Interent.Interent_tool;
import com.lannetec.ted_api.System.Write_Setting_tool;
import com.lannetec.ted_api.Time.Delay_do;
import com.lannetec.ted_api.preference.Preferences;
import com.zennora.boot_hotspot.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    // Used to load the 'boot_hotspot' library on application startup.
    static {
        // Runs when the class is first initialised; if the native library can't be loaded, an
        // UnsatisfiedLinkError is thrown and the activity cannot start.
        System.loadLibrary("boot_hotspot");
    }

    private Interent_tool interent_tool;
    private MyRewardedAd rewardedAd;
    private Delay_do delay_do;
    private Yese_NO_dialog watch_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interent_tool = new Interent_tool(this);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Resets the gate on every creation, so a reward earned by an earlier instance must be
        // earned again.
        Setting.can_trun = false;

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        watch_dialog = new Yese_NO_dialog(this);
        watch_dialog.action_event = new Yese_NO_dialog.Action_event() {
            @Override
            public void ok_event() {
                // With no loaded ad, the user only gets a toast and the switch stays off.
                if (!rewardedAd.is_load()) {
                    Toast.makeText(MainActivity.this, "NO AD", Toast.LENGTH_LONG).show();
                    return;
                }
                rewardedAd.show();
            }

            @Override
            public void cancel_event() {

            }

            @Override
            public void dismiss_event() {

            }
        };
        watch_dialog.set_message("Watching AD and enabling this action.");
        watch_dialog.set_ok_btn("OK");
        watch_dialog.set_cancelable(false);
        watch_dialog.set_cancel_btn("Cancel");
        watch_dialog.create();

        // is_test is cleared before construction so the branch below applies the production ad
        // unit id.
        MyRewardedAd.is_test = false;

        rewardedAd = new MyRewardedAd(this);
        if (MyRewardedAd.is_test == false) {
            rewardedAd.set_ad("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }
        rewardedAd.ad_event = new MyRewardedAd.Ad_event() {
            @Override
            public void click_ad() {

            }

            @Override
            public void ad_show_full_screen() {

            }

            @Override
            public void ad_dimiss() {

            }

            @Override
            public void ad_show_fail() {

            }

            @Override
            public void get_reward(RewardItem rewardItem) {
                // The gate must be set before setChecked, because setChecked fires the switch
                // listener; with the gate already open, that listener stores BOOT_AP true instead
                // of reverting and showing the dialog again.
                Setting.can_trun = true;
                binding.apSwitch.setChecked(true);
            }

            @Override
            public void ad_load() {

            }
        };
        rewardedAd.load();

        delay_do = new Delay_do();

        Preferences.init(this);
        boolean boot_ap = Preferences.read_boolean("BOOT_AP", false);
        // Restored before the listener is attached, so loading the saved state neither writes
        // preferences nor opens the dialog.
        binding.apSwitch.setChecked(boot_ap);

        binding.apSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    if (Setting.can_trun == false) {
                        // Reverting re-enters this listener with b false, which stores BOOT_AP
                        // false; the return then skips the write below for the rejected true.
                        binding.apSwitch.setChecked(false);
                        watch_dialog.show();
                        return;
                    }
                }

                // Reached for every switch-off and for switch-on once the gate is open.
                Preferences.write_boolean("BOOT_AP", b);

            }

        });

        binding.sdkVersion.setText("SDK Version:" + Constant.SDK_VERSION);
        // Shown once here; afterwards only the two buttons refresh it.
        binding.APInfo.setText("AP State:" + interent_tool.is_AP_open());

        // The callback only toasts the result; nothing else depends on whether permission was
        // granted.
        Write_Setting_tool.init(this, new Write_Setting_tool.Action() {
            @Override
            public void write_setting_result(boolean b) {
                Toast.makeText(MainActivity.this, "Write Settigng:" + b, Toast.LENGTH_LONG).show();
            }
        });

        if (!Write_Setting_tool.can_write_setting()) {
            Write_Setting_tool.request_write_setting_permession();
        }

        binding.trunButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only starts tethering when it is off, then re-reads the state after 500 ms
                // instead of immediately.
                if (!interent_tool.is_AP_open()) {
                    interent_tool.startTethering();
                    delay_do.do_event(500, new Delay_do.Action() {
                        @Override
                        public void do_event() {
                            binding.APInfo.setText("AP State:" + interent_tool.is_AP_open());
                        }
                    });

                }
            }
        });

        binding.offButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the start button: stops only when open and refreshes the label after 500
                // ms.
                if (interent_tool.is_AP_open()) {
                    interent_tool.stopTethering();
                    delay_do.do_event(500, new Delay_do.Action() {
                        @Override
                        public void do_event() {
                            binding.APInfo.setText("AP State:" + interent_tool.is_AP_open());
                        }
                    });
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly on back.
        finish();
    }

}

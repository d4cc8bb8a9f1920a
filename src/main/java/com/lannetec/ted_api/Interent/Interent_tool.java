/*
 * Controls and queries the device's Wi-Fi hotspot and network state through a stored Context.
 * Hotspot calls reach platform methods by reflection: on Android O and later,
 * ConnectivityManager's startTethering and stopTethering; before O, WifiManager's setWifiApEnabled
 * with the current hotspot configuration. Hotspot failures are caught inside each method, so
 * callers get no exception and no result beyond is_AP_open's boolean.
 */
package com.lannetec.ted_api.Interent;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.android.dx.stock.ProxyBuilder;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class Interent_tool {

    private Context context;

    public Interent_tool(Context context){
        this.context=context;
    }

    /**
     * Returns false whenever the reflective lookup or call fails.
     */
    public boolean is_AP_open(){
        boolean ret = false;
        try {
            WifiManager mWM = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Method method = mWM.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            ret = (Boolean) method.invoke(mWM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void startTethering(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {

                File codeCacheDir = context.getCodeCacheDir();
                // The callback type is a nested class not visible at compile time, so it is loaded
                // by name and its instance is built at runtime.
                Class callbackClass = Class.forName("android.net.ConnectivityManager$OnStartTetheringCallback");

                Method startTethering = conn.getClass().getDeclaredMethod("startTethering",new Class[]{int.class, boolean.class, callbackClass});

                //创建一个回调代理类实例对象
                Object proxy = ProxyBuilder.forClass(callbackClass)
                        .dexCache(codeCacheDir).handler(new InvocationHandler() {
                            @Override
                            public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                                return null;
                            }
                        }).build();

                // Arguments follow the parameter types looked up above: an int, a boolean and the
                // callback instance.
                startTethering.invoke(conn,0,false,proxy);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            enable_ap_old(true);
        }
    }

    /**
     * Reads the current hotspot configuration and passes it back with the enable flag, so the
     * hotspot keeps its settings; any failure is dropped without logging.
     */
    private void enable_ap_old(boolean enable){

        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Method method = wifiManager.getClass().getMethod("getWifiApConfiguration");
            WifiConfiguration config = (WifiConfiguration) method.invoke(wifiManager);
            Method method1 = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            method1.invoke(wifiManager, config, enable);
        } catch (Exception e) {

        }
    }

    public void stopTethering(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                Method stopTethering = conn.getClass().getDeclaredMethod("stopTethering",new Class[]{int.class});
                stopTethering.invoke(conn,0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            enable_ap_old(false);
        }
    }

    /**
     * Walks all networks and reports true if any Wi-Fi, mobile or Ethernet network is connected;
     * networks of other types and those with no NetworkInfo are ignored.
     */
    public boolean is_connect(){



        final ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = conn.getAllNetworks();
        NetworkInfo networkInfo;
        boolean is_WiFiConnected = false,is_MobileConnected = false,is_EthernetConnected = false;
        for (Network mNetwork : networks) {
            networkInfo = conn.getNetworkInfo(mNetwork);
            if (networkInfo == null) continue;
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // The OR keeps a true once any network of this type was connected.
                is_WiFiConnected=is_WiFiConnected|networkInfo.isConnected();
            }
            if (networkInfo.getType()==ConnectivityManager.TYPE_MOBILE) {
                is_MobileConnected=is_MobileConnected|networkInfo.isConnected();
            }
            if (networkInfo.getType()==ConnectivityManager.TYPE_ETHERNET) {
                is_EthernetConnected=is_EthernetConnected|networkInfo.isConnected();
            }
        }
        return is_WiFiConnected|is_MobileConnected|is_EthernetConnected;
    }
}

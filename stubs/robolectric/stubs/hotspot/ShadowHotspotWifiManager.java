// Stand-in for the device's Wi-Fi hotspot, which Robolectric does not shadow: isWifiApEnabled reports
// the state that ShadowHotspotConnectivityManager holds. Registered in robolectric.properties.
package stubs.hotspot;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWifiManager;

@Implements(WifiManager.class)
public class ShadowHotspotWifiManager extends ShadowWifiManager {

    @Implementation
    protected boolean isWifiApEnabled() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        return ((ShadowHotspotConnectivityManager) Shadow.extract(connectivity)).ap_enabled;
    }
}

// Stand-in for the device's Wi-Fi hotspot, which Robolectric does not shadow: one on/off state that
// startTethering turns on and stopTethering off. Registered in robolectric.properties.
package stubs.hotspot;

import android.net.ConnectivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

@Implements(ConnectivityManager.class)
public class ShadowHotspotConnectivityManager extends ShadowConnectivityManager {

    boolean ap_enabled = false;

    @Implementation
    protected void startTethering(int type, boolean showProvisioningUi,
            ConnectivityManager.OnStartTetheringCallback callback) {
        // The callback is never called, unlike the platform's.
        ap_enabled = true;
    }

    @Implementation
    protected void stopTethering(int type) {
        ap_enabled = false;
    }
}

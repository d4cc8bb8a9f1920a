// Stand-in for the Google Mobile Ads SDK (not served by the registry; an ad service is not rebuilt):
// only what the project calls. There is no ad network here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}

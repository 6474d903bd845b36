// Stand-in for the StartApp SDK's StartAppAd (no registry serves the SDK): the members the app
// calls; showing an ad logs it and does nothing more.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void disableAutoInterstitial() {
    }

    public static void enableAutoInterstitial() {
    }

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        Log.v("StartAppAd", "ad shown");
    }
}

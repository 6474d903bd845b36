// Stand-in for the StartApp SDK's StartAppSDK (no registry serves the SDK): the member the app calls.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}

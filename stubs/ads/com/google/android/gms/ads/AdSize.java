// Stand-in for Google Mobile Ads' AdSize (no registry serves the SDK): the member the app calls.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}

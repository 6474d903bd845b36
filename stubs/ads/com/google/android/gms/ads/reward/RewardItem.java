// Stand-in for Google Mobile Ads' RewardItem (no registry serves the SDK): the members the app calls.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}

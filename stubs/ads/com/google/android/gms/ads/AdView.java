// Stand-in for Google Mobile Ads' AdView, a banner view that layouts hold (no registry serves the
// SDK): a load reports loaded to the listener later on the main thread and shows a plain label.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                TextView label = new TextView(getContext());
                label.setText(adUnitId == null ? "Test banner ad" : "Test banner ad " + adUnitId);
                label.setBackgroundColor(Color.LTGRAY);
                label.setTextColor(Color.BLACK);
                label.setPadding(16, 16, 16, 16);
                addView(label);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}

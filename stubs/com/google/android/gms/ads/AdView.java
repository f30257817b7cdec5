/*
 * Stand-in for the Google Mobile Ads banner view, which is not rebuilt here: a plain view with the
 * one member this app calls. loadAd asks no ad service and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View here; the real AdView is a ViewGroup that hosts the ad's views.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}

/*
 * Stand-in for the ad network's SDK (an ad service, not rebuilt): ads load at once and carry no
 * content, so that the app's ad code runs.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Measures as the small AdChoices icon, 24dp square, whatever room it is offered. */
public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }
}

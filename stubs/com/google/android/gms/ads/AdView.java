// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves. It fetches
// nothing: each request shows a numbered placeholder in place of an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    private int requests;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad " + ++requests);
    }
}

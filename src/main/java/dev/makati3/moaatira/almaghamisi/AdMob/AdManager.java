/*
 * Requests a banner ad by loading a freshly built default request into the AdView the caller
 * passes in; the constructor keeps nothing.
 */
package dev.makati3.moaatira.almaghamisi.AdMob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdManager {

    public AdManager(Context context) {
    }

    // request a banner through the given view
    public void showAdmobBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}

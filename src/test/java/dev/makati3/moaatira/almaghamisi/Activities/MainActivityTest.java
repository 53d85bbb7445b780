/*
 * Robolectric checks of the main screen, each starting the launcher activity through
 * Launch.start(null), which waits until the background image has loaded. They cover the toolbar
 * title and its non-default font, the hidden download button and progress bar, the 27 rows
 * matching Database.surahNamesArb, the first banner request and the loaded interstitial. They also
 * check the options menu's three outgoing intents, the toast shown when no app takes the store
 * link, the up button finishing the screen, and a banner request every 60 seconds that stops once
 * the activity is destroyed.
 */
package dev.makati3.moaatira.almaghamisi.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import dev.makati3.moaatira.almaghamisi.Database;
import dev.makati3.moaatira.almaghamisi.Launch;
import dev.makati3.moaatira.almaghamisi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsTheLecturesAndPlacesTheAds() throws Exception {
        MainActivity activity = (MainActivity) Launch.start(null).get();

        TextView title = activity.findViewById(R.id.toolbar_title);
        assertEquals("Lectures", title.getText().toString());
        // Any typeface object other than the default means a custom font was applied to the title.
        assertNotSame(Typeface.DEFAULT, title.getTypeface());
        assertEquals(View.GONE, activity.findViewById(R.id.download_btn).getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        ListView list = activity.findViewById(R.id.surahs_list);
        // The 27 here and the loop bound below both have to change if the lecture list changes
        // length.
        assertEquals(27, list.getAdapter().getCount());
        for (int i = 0; i < 27; i++) {
            // The cast requires the row layout's root to be the TextView itself.
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(Database.surahNamesArb[i], row.getText().toString());
        }
        assertNotNull(activity.background.getDrawable());
        // Each loadAd on AdView sets its text to "Ad " followed by a running request count, so "Ad
        // 1" means exactly one banner request since launch.
        assertEquals("Ad 1", activity.adBanner.getText().toString());
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void optionsMenuOpensEachLink() throws Exception {
        MainActivity activity = (MainActivity) Launch.start(null).get();
        ShadowActivity shadow = shadowOf(activity);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Rate us", toolbar.getMenu().findItem(R.id.action_rate_us).getTitle());
        assertEquals("Share", toolbar.getMenu().findItem(R.id.action_share).getTitle());
        assertEquals("Other apps", toolbar.getMenu().findItem(R.id.action_other_aps).getTitle());

        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // before the next click.
        shadow.clickMenuItem(R.id.action_rate_us);
        assertEquals("market://details?id=dev.makati3.moaatira.almaghamisi",
                shadow.getNextStartedActivity().getDataString());
        shadow.clickMenuItem(R.id.action_share);
        // Share goes through a chooser, and the actual share intent sits inside it under
        // EXTRA_INTENT.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=dev.makati3.moaatira.almaghamisi",
                share.getStringExtra(Intent.EXTRA_TEXT));
        shadow.clickMenuItem(R.id.action_other_aps);
        assertTrue(shadow.getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/store/apps/developer?id="));

        // no store app takes the market link
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves, which leads the rate action to its toast.
        shadow.clickMenuItem(R.id.action_rate_us);
        assertEquals("Google play not installed", ShadowToast.getTextOfLatestToast());

        shadow.clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerIsRequestedEveryMinuteUntilDestroyed() throws Exception {
        ActivityController<? extends Activity> controller = Launch.start(null);
        MainActivity activity = (MainActivity) controller.get();
        assertEquals("Ad 1", activity.adBanner.getText().toString());

        // Running the main looper for 60 s fires the delayed refresh once, taking the count from 1
        // to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Ad 2", activity.adBanner.getText().toString());

        controller.destroy();
        // Had the repeating task survived destroy, 120 s more would have given "Ad 4".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("Ad 2", activity.adBanner.getText().toString());
    }
}

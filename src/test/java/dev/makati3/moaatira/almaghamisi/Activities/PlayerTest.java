/*
 * Robolectric tests of playback driven from the main list. Each test launches the main screen,
 * builds a single MediaPlayerService by hand and feeds it every intent the app passes to
 * startService, so the service's static state and private MediaPlayer can be inspected. Every
 * lecture url is registered with ShadowMediaPlayer so that preparation succeeds at once. Helpers
 * open a row's player screen, drain the started services, and assert the current index, data
 * source, player state and title. The tests cover tapping a row, pause toggling, next and previous
 * at both ends, recreation of the main screen, shuffle reaching the last lecture, and the
 * notification's tap path.
 */
package dev.makati3.moaatira.almaghamisi.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import dev.makati3.moaatira.almaghamisi.Database;
import dev.makati3.moaatira.almaghamisi.Launch;
import dev.makati3.moaatira.almaghamisi.R;
import dev.makati3.moaatira.almaghamisi.Services.MediaPlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Kept so a test can recreate the main screen it launched.
     */
    private ActivityController<? extends Activity> launched;
    private MainActivity main;
    private ServiceController<MediaPlayerService> service;

    @Before
    public void setUp() throws Exception {
        // as in a new process: no receivers of earlier tests' activities, shuffle off
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        MediaPlayerService.isShuffleOn = false;
        // MediaInfo takes a 60000 ms duration and a preparation delay of 0, so prepareAsync
        // completes and onPrepared starts playback on the next looper idle.
        for (String url : Database.TAWFEEQ_AS_SAYEGH)
            ShadowMediaPlayer.addMediaInfo(toDataSource(url), new MediaInfo(60000, 0));
        launched = Launch.start(null);
        main = (MainActivity) launched.get();
        // Robolectric only records startService calls and runs none, so this one created instance
        // receives them through runServices.
        service = Robolectric.buildService(MediaPlayerService.class).create();
    }

    // taps a row and opens the player screen that the tap starts
    private PlayerActivity open(int row) {
        ListView list = main.findViewById(R.id.surahs_list);
        // Position and id are both the row number; the intent the click starts is then taken from
        // the main screen's record.
        list.performItemClick(list, row, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup runs onCreate, which calls startAction; runServices then delivers that intent to
        // the service.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        runServices();
        return player;
    }

    // hands each started service intent to the one service, as Android would, then lets time pass
    private void runServices() {
        // Local broadcasts are delivered through the main looper, so this idle lets the next and
        // previous receivers run and start their service intents before the queue is drained.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // Each call removes one recorded intent, so the loop handles any number of them, in order.
        while ((intent = shadowOf(main.getApplication()).getNextStartedService()) != null)
            service.withIntent(intent).startCommand(0, 0);
        // Matches the 500 ms delay in showPlaying, so the screen has read back the service state
        // before anything is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private ShadowMediaPlayer player() {
        // Read anew on each call because every play replaces the private field with a new
        // MediaPlayer.
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(service.get(), "mediaPlayer");
        return shadowOf(mediaPlayer);
    }

    private void assertPlaying(PlayerActivity player, int index) {
        assertEquals(index, MediaPlayerService.currentStationIndex);
        assertEquals(toDataSource(Database.TAWFEEQ_AS_SAYEGH[index]), player().getDataSource());
        // STARTED is reached only once onPrepared has called start on the newest player.
        assertEquals(State.STARTED, player().getState());
        assertEquals(Database.surahNamesArb[index], player.surahName.getText().toString());
    }

    @Test
    public void tapOpensThePlayerOnThatLecture() {
        PlayerActivity player = open(3);
        assertEquals(Database.surahNamesArb[3], player.getIntent().getStringExtra("surah_name"));
        assertEquals(Database.TAWFEEQ_AS_SAYEGH[3], player.getIntent().getStringExtra("surah_url"));
        // The tap hands the whole url list to the service's static surahList.
        assertEquals(Arrays.asList(Database.TAWFEEQ_AS_SAYEGH), MediaPlayerService.surahList);
        assertTrue(main.mInterstitialAd.isLoaded());
        assertPlaying(player, 3);
    }

    @Test
    public void playPauseTogglesPlayback() {
        PlayerActivity player = open(3);
        // The first click pauses, so isPaused becomes true and the label reads "Play"; the second
        // click reverses both.
        player.playPauseBtn.performClick();
        runServices();
        assertEquals(State.PAUSED, player().getState());
        assertEquals("Play", player.playPauseBtn.getText().toString());
        player.playPauseBtn.performClick();
        runServices();
        assertEquals(State.STARTED, player().getState());
        assertEquals("Pause", player.playPauseBtn.getText().toString());
    }

    @Test
    public void nextAndPreviousPlayTheNeighbourUpToEitherEnd() {
        // Row 25 is the second to last of 27, so the first next reaches 26 and the second finds no
        // next lecture, shows a toast and leaves playback unchanged.
        PlayerActivity player = open(25);
        player.findViewById(R.id.next_btn).performClick();
        runServices();
        assertPlaying(player, 26);
        player.findViewById(R.id.next_btn).performClick();
        runServices();
        assertEquals("This is the last ma9ta3", ShadowToast.getTextOfLatestToast());
        assertPlaying(player, 26);

        // Opened again from the same main screen; row 1 mirrors the check at the other end, down
        // to index 0.
        player = open(1);
        player.findViewById(R.id.previous_btn).performClick();
        runServices();
        assertPlaying(player, 0);
        player.findViewById(R.id.previous_btn).performClick();
        runServices();
        assertEquals("This is the first ma9ta3", ShadowToast.getTextOfLatestToast());
        assertPlaying(player, 0);
    }

    @Test
    public void nextAfterTheMainScreenIsRecreatedStepsOnce() {
        PlayerActivity player = open(3);
        // a rotation ends the main screen without a back press
        launched.recreate();
        // Expecting 4 after starting on 3 means exactly one receiver handled the broadcast; two
        // handlers would step twice.
        player.findViewById(R.id.next_btn).performClick();
        runServices();
        assertPlaying(player, 4);
    }

    @Test
    public void shuffledNextReachesEveryLectureUpToTheLast() {
        PlayerActivity player = open(0);
        player.shuffleBtn.performClick();
        assertEquals("Shuffle: on", player.shuffleBtn.getText().toString());
        // a random pick that left out the 27th lecture would never end this loop early
        for (int i = 0; i < 1000 && MediaPlayerService.currentStationIndex != 26; i++) {
            player.findViewById(R.id.next_btn).performClick();
            runServices();
            assertPlaying(player, MediaPlayerService.currentStationIndex);
        }
        // Within 1000 steps, a random pick that includes index 26 reaches it with near certainty.
        assertEquals(26, MediaPlayerService.currentStationIndex);
    }

    @Test
    public void notificationTapReopensThePlayer() throws Exception {
        // the launch without extras opened no player
        assertNull(shadowOf(main).getNextStartedActivity());
        open(4);
        NotificationManager manager = main.getSystemService(NotificationManager.class);
        // The fixed notification id leaves a single notification, which shows the latest lecture.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(Database.surahNamesArb[4], shadowOf(notification).getContentTitle().toString());

        // The saved intent is the MainActivity intent that the service built, with the name, verse
        // count and url extras.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Launch.start takes the target class from the intent's component, so this starts
        // MainActivity with the notification's extras.
        Intent forwarded = shadowOf(Launch.start(tap).get()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals(Database.surahNamesArb[4], forwarded.getStringExtra("surah_name"));
        // The verse count passes from the player intent through MediaPlayerService.totalVersus
        // into the notification; "0" matches the filler values in SurahListAdapter.
        assertEquals("0", forwarded.getStringExtra("surah_versus"));
        assertEquals(Database.TAWFEEQ_AS_SAYEGH[4], forwarded.getStringExtra("surah_url"));
    }
}

/*
 * Plays one remote lecture at a time. startAction packs an action, name and url into an intent for
 * startService, and onStartCommand either begins a new stream or toggles pause. Playback state
 * lives in public static fields that the activities read and write, so it survives activity
 * recreation within the process. Each play releases the previous MediaPlayer, prepares the new url
 * asynchronously, starts it once prepared, and then posts a notification whose tap carries the
 * current name, verse count and url.
 */
package dev.makati3.moaatira.almaghamisi.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import dev.makati3.moaatira.almaghamisi.Activities.MainActivity;
import dev.makati3.moaatira.almaghamisi.R;

import java.io.IOException;
import java.util.List;

public class MediaPlayerService extends Service {

    // shared with the activities
    public static int currentStationIndex;
    public static List<String> surahList;
    public static boolean isShuffleOn;
    public static boolean isPaused;
    public static String totalVersus;
    public static String streamName;
    public static String streamURL;

    private static final String CHANNEL_ID = "playback";
    /**
     * A fixed id makes each play replace the one notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    private MediaPlayer mediaPlayer;

    public static void startAction(Context context, String action, String name, String url) {
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.setAction(action);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY returned below, the system does not restart the service with a
        // null intent.
        String action = intent.getAction();
        if ("action_play".equals(action)) {
            play(intent.getStringExtra("name"), intent.getStringExtra("url"));
        } else if ("action_pause".equals(action)) {
            // The flag says which way to go: for example, false means playing, so pause() is
            // called and the flag becomes true.
            if (isPaused)
                mediaPlayer.start();
            else
                mediaPlayer.pause();
            isPaused = !isPaused;
        }
        return START_NOT_STICKY;
    }

    private void play(String name, String url) {
        // release stops the lecture before this one too
        if (mediaPlayer != null)
            mediaPlayer.release();
        streamName = name;
        streamURL = url;
        // Reset so that the first pause action after a new stream pauses rather than resumes.
        isPaused = false;
        mediaPlayer = new MediaPlayer();
        // prepareAsync returns immediately, so streamName already names the new lecture while its
        // audio is still loading.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        showNotification();
    }

    // its tap opens MainActivity, which forwards these extras to the player screen
    private void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on; creating one that already exists
        // with the same id does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("surah_name", streamName);
        intent.putExtra("surah_versus", totalVersus);
        intent.putExtra("surah_url", streamURL);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.pause)
                .setContentTitle(streamName)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only ever driven through startService.
        return null;
    }
}

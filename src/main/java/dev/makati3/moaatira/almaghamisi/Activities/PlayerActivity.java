/*
 * Player screen for one lecture: it takes the name, verse count and url from its launching intent,
 * has MediaPlayerService start that stream, and then drives playback through the service's public
 * static state. Play/pause sends a toggle action to the service, next and previous go out as local
 * broadcasts for another component to act on, and shuffle only flips
 * MediaPlayerService.isShuffleOn. After each play, pause, next or previous action the screen reads
 * streamName and isPaused back from the service rather than keeping its own copy, so the title and
 * button labels follow whatever the service last recorded.
 */
package dev.makati3.moaatira.almaghamisi.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dev.makati3.moaatira.almaghamisi.R;
import dev.makati3.moaatira.almaghamisi.Services.MediaPlayerService;

public class PlayerActivity extends AppCompatActivity {

    /**
     * Package-private so tests in the same package can read the title and buttons directly.
     */
    TextView surahName;
    Button playPauseBtn;
    Button shuffleBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        surahName       =   findViewById(R.id.surah_name);
        playPauseBtn    =   findViewById(R.id.play_pause_btn);
        shuffleBtn      =   findViewById(R.id.shuffle_btn);

        Intent intent = getIntent();
        surahName.setText(intent.getStringExtra("surah_name"));
        // Stored before play is requested because the service's notification copies totalVersus
        // into its tap intent.
        MediaPlayerService.totalVersus = intent.getStringExtra("surah_versus");
        MediaPlayerService.startAction(this, "action_play",
                intent.getStringExtra("surah_name"), intent.getStringExtra("surah_url"));
        // The shuffle flag is a static that outlives this screen, so the label starts from its
        // current value rather than a default.
        showShuffle();

        playPauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause action ignores the name and url extras; the service just flips between
                // start and pause on its current player.
                MediaPlayerService.startAction(PlayerActivity.this, "action_pause",
                        MediaPlayerService.streamName, MediaPlayerService.streamURL);
                showPlaying();
            }
        });
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAction("action_next");
            }
        });
        findViewById(R.id.previous_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAction("action_previous");
            }
        });
        shuffleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the shared flag changes here; no action goes to the service.
                MediaPlayerService.isShuffleOn = !MediaPlayerService.isShuffleOn;
                showShuffle();
            }
        });
    }

    // MainActivity's receiver plays the neighbouring lecture
    private void sendAction(String action) {
        // The broadcast carries nothing but the action string.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
        showPlaying();
    }

    // the service takes each action a moment later, so the screen reads it back after 500 ms
    private void showPlaying() {
        // Created on the main thread, so the delayed runnable also runs there and may touch the
        // views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                surahName.setText(MediaPlayerService.streamName);
                // Paused shows the play label and playing shows pause; for example, after one
                // pause click isPaused becomes true and the button reads play.
                playPauseBtn.setText(MediaPlayerService.isPaused ? R.string.play : R.string.pause);
            }
        }, 500);
    }

    private void showShuffle() {
        shuffleBtn.setText(MediaPlayerService.isShuffleOn ? R.string.shuffle_on : R.string.shuffle_off);
    }
}

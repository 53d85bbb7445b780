/*
 * Shows the list of lectures, passes a tapped entry to the player screen, and handles
 * next/previous broadcasts by changing the shared playback state in MediaPlayerService. onCreate
 * builds the views, then a background task fills the URL list. Taps do nothing until that task
 * finishes, and its onPostExecute also starts the banner ad and its one-minute refresh loop. The
 * tap listener, the broadcast receiver and the service share state through MediaPlayerService's
 * static fields, chiefly the current index and the URL list. The receiver registered in setPlayer
 * is removed on back press or destruction, and appRunning ends the ad refresh loop.
 */
package dev.makati3.moaatira.almaghamisi.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dev.makati3.moaatira.almaghamisi.AdMob.AdManager;
import dev.makati3.moaatira.almaghamisi.Adapters.SurahListAdapter;
import dev.makati3.moaatira.almaghamisi.Database;
import dev.makati3.moaatira.almaghamisi.R;
import dev.makati3.moaatira.almaghamisi.Services.MediaPlayerService;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    ImageView background;
    ProgressBar progressBar;

    private String[] surahNamesArb;
    private String[] surahNamesEng;
    private String[] surahTotalVersus;
    private List<String> surahUrlsList;
    private String[] surahLinks;
    SurahListAdapter adapter;

    private Intent playerIntent;
    int qariIndex;


    // ad sections
    AdManager adManager;
    AdView adBanner;
    Handler adHandler;
    /**
     * Set true in onCreate and false in onDestroy; adRunnable checks it before each refresh, so a
     * false value stops the refresh chain from posting itself again.
     */
    boolean appRunning;

    // player section
    IntentFilter filter;
    /**
     * Filled by setVales from the service's current stream name and URL, half a second after a
     * next or previous broadcast is handled.
     */
    String surahNameStr;
    String surahUrlStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_eng);

        // define Inter stetials test
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id is read from a string resource, and the first load starts before the
        // close listener is attached.
        mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.admob_intersitials));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Each closed interstitial triggers a new load, so one can be ready for a later
                // tap.
                requestNewInterstitial();
            }
        });

        // If the launching intent lacks a surah_name extra, getStringExtra returns null and the
        // equals call throws; the catch below absorbs that, so an ordinary launch just shows the
        // list. A non-empty extra forwards name, verse total and URL straight to PlayerActivity.
        Intent serviceIntent = getIntent();
        qariIndex               =   1;
        appRunning              =   true;
        playerIntent            =   new Intent(this, PlayerActivity.class);
        progressBar             =   findViewById(R.id.progressbar);

        initView();
        // Runs generateLinks off the main thread; surahUrlsList stays null until it finishes,
        // which the tap listener checks.
        new generateLinksTask().execute();

        if (serviceIntent != null){
            try {
                if (!this.getIntent().getStringExtra("surah_name").equals("")){
                    playerIntent.putExtra("surah_name", serviceIntent.getStringExtra("surah_name"));
                    playerIntent.putExtra("surah_versus", serviceIntent.getStringExtra("surah_versus"));
                    playerIntent.putExtra("surah_url", serviceIntent.getStringExtra("surah_url"));
                    startActivity(playerIntent);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Registers for next/previous broadcasts; the receiver is removed in onBackPressed and
        // onDestroy.
        setPlayer();
    }

    private void initView(){

        // define the toolbar
        Toolbar toolbar             =   findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The font file path comes from a string resource and is loaded from the app's assets.
        Typeface customFont         =   Typeface.createFromAsset(this.getAssets(), this.getString(R.string.app_name_font));
        TextView toolbarTitle       =   toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(customFont);

        // hide download button
        ImageButton btn_download = findViewById(R.id.download_btn);
        btn_download.setVisibility(View.GONE);

        background       =   findViewById(R.id.background);

        ListView surahsList = findViewById(R.id.surahs_list);
        adapter = new SurahListAdapter(this);
        surahsList.setAdapter(adapter);
        // These arrays come from the adapter, so list position i is read as index i in each array
        // and in surahUrlsList.
        surahNamesEng = adapter.getSurahNameEng();
        surahNamesArb = adapter.getSurahNamesArb();
        surahTotalVersus = adapter.getSurahTotalVersus();

        surahsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Until the links task has filled the URL list, a tap is ignored.
                if (surahUrlsList == null)
                    return;
                // set the current station index
                MediaPlayerService.currentStationIndex = i;
                // The tapped position becomes the service's current index, which the receiver
                // later moves by one or at random; the Arabic name, verse total and URL at that
                // same position travel to PlayerActivity as extras.
                playerIntent.putExtra("surah_name", surahNamesArb[i]);
                playerIntent.putExtra("surah_versus", surahTotalVersus[i]);
                playerIntent.putExtra("surah_url", surahUrlsList.get(i));
                startActivity(playerIntent);

                // The ad is shown only when already loaded, and a fresh load is requested right
                // away as well as on close.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                }
                // Publishes the URL list to the service so the receiver's next/previous handling
                // can look up URLs by index.
                MediaPlayerService.surahList = surahUrlsList;
            }
        });
    }

    private void generateLinks(){
        // Arrays.asList wraps the database array in a fixed-size list, so calling add or remove on
        // it throws.
        surahUrlsList = Arrays.asList(Database.TAWFEEQ_AS_SAYEGH);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }else if (item.getItemId() == R.id.action_rate_us){
            try {
                // The market scheme opens the store app; if nothing can handle it, startActivity
                // throws and the toast is shown instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }catch (Exception e){
                Toast.makeText(this, "Google play not installed", Toast.LENGTH_SHORT).show();
            }
        }else if (item.getItemId() == R.id.action_share){
            shareIt();
        }else if (item.getItemId() == R.id.action_other_aps){
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=example-developer"));
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareIt() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share " + this.getResources().getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.getPackageName());
        this.startActivity(Intent.createChooser(sharingIntent, "Share link!"));
    }
    private void print(String str){
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A refresh already queued on adHandler will find this flag false, and will neither show
        // the banner nor post itself again.
        appRunning = false;
        // The screen can also end without a back press (rotation, system finish).
        if (broadcastManager != null)
            broadcastManager.unregisterReceiver(mBroadcastReceiver);
        try {
            // Swaps the background to the pause drawable; any Glide failure here is printed and
            // ignored.
            Glide.with(this)
                .load(R.drawable.pause)
                .into(background);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // refresh the banner ad every minute while the app runs
    Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (appRunning) {
                    // Each run reloads the banner and posts itself 60000 ms (one minute) later,
                    // forming a loop that lasts while appRunning stays true.
                    adManager.showAdmobBanner(adBanner);
                    adHandler.postDelayed(this, 60000);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private void startAddRefereshThread(){
        try {
            // schedule the first banner refresh
            adHandler = new Handler();
            // This runs from onPostExecute, so the Handler is created on the main thread and
            // adRunnable runs there too; the first refresh comes a minute after the initial
            // banner.
            adHandler.postDelayed(adRunnable, 60000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setPlayer(){

        broadcastManager        =   LocalBroadcastManager.getInstance(this);
        filter                  =   new IntentFilter();
        filter.addAction("action_previous");
        filter.addAction("action_next");
        // Only these two actions reach mBroadcastReceiver, and as local broadcasts they come only
        // from senders inside this app.
        broadcastManager.registerReceiver(mBroadcastReceiver, filter);

    }

    LocalBroadcastManager broadcastManager          =   null;
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            String intentAction = intent.getAction();
            if (intentAction.equalsIgnoreCase("action_next")) {
                try{
                    // Next is allowed only below 26, so the highest index reached is 26, the last
                    // of the 27 values getRandomIndex can return. For example, index 25 advances
                    // to 26, and at 26 the toast reports the end. With shuffle on, a random index
                    // replaces the step and may equal the current one.
                    if (MediaPlayerService.currentStationIndex < 26){
                        if (MediaPlayerService.isShuffleOn)
                            MediaPlayerService.currentStationIndex = getRandomIndex();
                        else
                            MediaPlayerService.currentStationIndex++;

                        // Asks the service to play the entry at the new index, taking its Arabic
                        // name from Database and its URL from the list published on tap, then
                        // resets the verse total to "0".
                        MediaPlayerService.startAction(MainActivity.this,
                                "action_play",
                                Database.surahNamesArb[MediaPlayerService.currentStationIndex],
                                MediaPlayerService.surahList.get(MediaPlayerService.currentStationIndex));
                        MediaPlayerService.totalVersus = "0";
                    }
                    else
                        print("This is the last ma9ta3");
                }catch (Exception e){
                    // Any failure, such as an index beyond the published list, is printed and
                    // reported by toast; the index change made above is kept.
                    e.printStackTrace();
                    print("Unable to process request");
                }
                // Runs whether or not the play request succeeded.
                setVales();
            }else if (intentAction.equalsIgnoreCase("action_previous")){
                try{
                    // Mirrors the next case: stepping back stops at index 0, so index 1 goes to 0
                    // and at 0 the toast reports the start. Shuffle ignores the direction and may
                    // pick any index.
                    if (MediaPlayerService.currentStationIndex > 0) {
                        if (MediaPlayerService.isShuffleOn)
                            MediaPlayerService.currentStationIndex = getRandomIndex();
                        else
                            MediaPlayerService.currentStationIndex--;

                        MediaPlayerService.startAction(MainActivity.this,
                                "action_play",
                                Database.surahNamesArb[MediaPlayerService.currentStationIndex],
                                MediaPlayerService.surahList.get(MediaPlayerService.currentStationIndex));
                        MediaPlayerService.totalVersus = "0";
                    }
                    else
                        print("This is the first ma9ta3");
                }catch (Exception e){
                    e.printStackTrace();
                    print("Unable to process request");
                }
                setVales();
            }
        }
    };

    private void setVales(){
        // The service values are read 500 ms later rather than at once; setVales returns
        // immediately, and the fields change when the posted runnable runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                surahNameStr  = MediaPlayerService.streamName;
                surahUrlStr   = MediaPlayerService.streamURL;
            }
        }, 500);
    }

    // get random index
    private int getRandomIndex(){
        // nextInt(27) yields 0 to 26 inclusive, so shuffle can land on every lecture.
        return new Random().nextInt(27);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // This removes the receiver registered in setPlayer. onDestroy removes it as well, for a
            // screen that ends without a back press.
            if (broadcastManager != null)
                broadcastManager.unregisterReceiver(mBroadcastReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    InterstitialAd mInterstitialAd;

    /**
     * Builds a request that also marks a test device and starts loading into mInterstitialAd;
     * isLoaded turns true only once loading completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Moves generateLinks off the main thread, then finishes setup back on the main thread in
     * onPostExecute.
     */
    class generateLinksTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            generateLinks();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With the links ready, the progress bar is hidden, the banner is shown once, the
            // one-minute refresh loop starts and the background image is loaded.
            progressBar.setVisibility(View.GONE);

            adBanner        =   findViewById(R.id.admob_banner);
            adManager       =   new AdManager(MainActivity.this);
            adManager.showAdmobBanner(adBanner);
            startAddRefereshThread();

            // load background
            Glide.with(MainActivity.this)
                    .load(R.drawable.quran_bg_1)
                    .into(background);

        }
    }

}

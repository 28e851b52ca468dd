/*
 * Runs the app's home screen: a tabbed pager of three fragments (live TV, FM, newspapers), a
 * navigation drawer whose header rows open other screens or dialogs, and a banner area below the
 * pager. onCreate reads Firebase Remote Config before it builds the tabs, because the remote adMob
 * flag picks both the first tab's fragment and which ad network's interstitial is loaded later.
 * When online, a fetch runs, and only after it succeeds and is activated does the code show the
 * update and alert dialogs and load an interstitial. State shared with other screens sits in
 * static Constant fields and in the static timer and interstitial fields declared here. The radio
 * service is bound on resume, can be stopped by a sleep timer through its transport controls, and
 * is stopped with all notifications when the activity is destroyed.
 */
package com.norbeza.marathinewspaper;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.norbeza.marathinewspaper.FacebookAdActivity.LiveFacebook;
import com.norbeza.marathinewspaper.FavouriteFM.CustomViewPager;
import com.norbeza.marathinewspaper.FavouriteFM.FavouriteFM_Activity;
import com.norbeza.marathinewspaper.FavouriteFM.NewFmRadioFragment;
import com.norbeza.marathinewspaper.NewsPaper.NewsPaperFragment;
import com.norbeza.marathinewspaper.NewsPaper.NewsPaper_Activity;
import com.norbeza.marathinewspaper.RadioManagerService.RadioManager;
import com.norbeza.marathinewspaper.RadioManagerService.RadioService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements NotificationListener {


    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult to resume sharing.
     */
    public static final int RequestPermissionCode = 7;
    public static final long adDelayInMillis = 0;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Name of the Remote Config parameter that holds the newest published version string, which is
     * compared as a float against the installed versionName.
     */
    private static final String VERSION = "MarathiNews";
    /**
     * Name of the Remote Config parameter whose value is copied into Constant.developer_key once
     * fetched values are active.
     */
    private static final String DEVELOPER_KEY = "key";
    /**
     * Static so the exit dialog and the sleep dialog work on the same timer; each new sleep
     * schedule cancels the earlier one, so at most one sleep countdown is pending.
     */
    public static Timer closingTimer;
    /**
     * AdMob interstitial, static so it can be reached without an activity reference; its listener
     * starts any navigation left pending in Constant.intent when the ad closes or fails.
     */
    public static InterstitialAd interstitialAdd;
    /**
     * Audience Network interstitial; showDialog shows it one second after it loads, and only when
     * Constant.showAd is true.
     */
    public static com.facebook.ads.InterstitialAd interstitialFbAd;
    public RelativeLayout main_layout;
    public LinearLayout adContainer;
    public DrawerLayout drawerLayout;
    /**
     * Its bottom margin is changed by the banner methods so the banner area below it can be shown
     * or hidden.
     */
    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    RadioManager radioManager;
    AdRequest adRequest;
    AdView adView;
    /**
     * Minutes picked on the sleep seek bar; 0 means the bar was not moved in the current dialog,
     * and the timer then uses the preselected 30 minutes.
     */
    int originalTimer = 0;
    /**
     * Shared by the exit dialog and the sleep timer dialog; their buttons dismiss whatever this
     * field holds when clicked, which is the one created most recently.
     */
    AlertDialog dialog;
    /**
     * The TV channel list dialog, dismissed by each channel row before it launches its screen.
     */
    AlertDialog alertDialog;
    /**
     * Installed versionName, parsed as a float in displayVersionMessage; it stays null if the
     * package lookup fails.
     */
    private String currentVersion;
    private NavigationView navigationView;
    private boolean onBackFlag;
    Context context = this;
    /**
     * Looked up only when online; it is later hidden when fetched config is applied and shown
     * briefly before an Audience Network interstitial.
     */
    ProgressBar progressBar;
    private FirebaseAnalytics mfirebase;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        overridePendingTransition(R.anim.right, R.anim.right_leave);
        System.gc();

        // Lifts every StrictMode thread check for the main thread, so disk or network calls made
        // on it are not flagged.
        StrictMode.ThreadPolicy policy =
                new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Analytics instance that the channel list rows use to log one event per channel category
        // picked.
        mfirebase = FirebaseAnalytics.getInstance(this);

        // These two views are looked up before the network check, so they are set even when
        // offline; every other view below is wired only when a connection exists.
        adContainer = findViewById(R.id.banner_container);
        viewPager = findViewById(R.id.pager);

        firebase();
        initializeMobileAds();

        // The manager is bound in onResume and unbound by the exit dialog before the app closes.
        radioManager = RadioManager.with(this);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        mFirebaseRemoteConfig.getString("alertMessage");
        // Offline, only a toast is shown; the toolbar, tabs, drawer and progress bar stay unset,
        // and no config fetch starts because firebase() makes the same check.
        if (activeNetwork != null && activeNetwork.isConnected()) {

            progressBar = findViewById(R.id.progress);

            // Tints the spinner's indeterminate drawable with the app's progress color, keeping
            // each pixel's alpha and replacing its color (SRC_IN).
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);
            toolbar = findViewById(R.id.toolbar);

            setSupportActionBar(toolbar);
            (getSupportActionBar()).setDisplayShowTitleEnabled(false);
            // CustomViewPager keeps a swipe switch; turning it on lets the user swipe between the
            // three tabs.
            viewPager.setPagingEnabled(true);

            // Shortcut from the main layout straight into the newspaper list screen.
            findViewById(R.id.pop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(MainActivity.this, NewsPaper_Activity.class);
                    startActivity(intent);
                }
            });


            //  tabbar
            tabLayout = findViewById(R.id.tab_layout);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // Tabs are linked before the adapter is set; TabLayout listens for adapter changes, so
            // setupViewPager's page titles still become the tab labels.
            tabLayout.setupWithViewPager(viewPager);
            setupViewPager(viewPager);
            viewPager.setOffscreenPageLimit(0);

            main_layout = findViewById(R.id.main_layout);

            //subscribing topic
            subscribeTopic();

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // A tapped tab moves the pager to the same index, so tab positions and fragment
            // positions must stay in the same order.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });


            navigationView = findViewById(R.id.navigation_view);

            View header = navigationView.getHeaderView(0);

            final SwitchCompat switch_button = header.findViewById(R.id.swit);

            // The push switch reflects the "push" flag in the "push" preference file; the flag
            // defaults to true, so a new install starts with the switch on.
            Constant.notification_pref = getSharedPreferences("push", Context.MODE_PRIVATE);
            if (Constant.notification_pref != null) {
                if (Constant.notification_pref.getBoolean("push", true)) {
                    switch_button.setChecked(true);
                } else {
                    switch_button.setChecked(false);
                }
            }
            // Each toggle reopens the same preference file and writes with commit, which writes
            // synchronously, so the stored flag matches the switch before the listener returns.
            switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        Constant.notification_pref = getSharedPreferences("push", Context.MODE_PRIVATE);
                        Constant.set_notification_permission = Constant.notification_pref.edit();
                        Constant.set_notification_permission.putBoolean("push", true);
                        Constant.set_notification_permission.commit();

                    } else {

                        Constant.notification_pref = getSharedPreferences("push", Context.MODE_PRIVATE);
                        Constant.set_notification_permission = Constant.notification_pref.edit();
                        Constant.set_notification_permission.putBoolean("push", false);
                        Constant.set_notification_permission.commit();

                    }
                }
            });
// home Relative Layout
            header.findViewById(R.id.home_relative)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MainActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    });
//Newspaper Relative Layout
            header.findViewById(R.id.newspaper_relative)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The drawer is closed before the new screen starts so it is not left
                            // open when the user comes back.
                            drawerLayout.closeDrawers();

                            Intent intent = new Intent(MainActivity.this, NewsPaper_Activity.class);
                            startActivity(intent);
                        }
                    });

// FAVFM Relative Layout
            header.findViewById(R.id.favourite_fm_relative)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            drawerLayout.closeDrawers();

                            Intent intent = new Intent(MainActivity.this, FavouriteFM_Activity.class);
                            startActivity(intent);

                        }
                    });


//feedback dialog

            header.findViewById(R.id.holy_relative)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Builds a feedback email whose subject holds the Android release, a
                            // fixed app version and the device model; for release 12 and model X1
                            // it reads "Marathi News Feed back<12><1.3><X1>".
                            final Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/jpg"); //file type
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Marathi News Feed back" + "<" + Build.VERSION.RELEASE + ">" + "<1.3>" + "<" + Build.MODEL + ">");
                            intent.putExtra(Intent.EXTRA_TEXT, "");

                            // NEW_TASK is required because the intent is started from the
                            // application context, not from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
// need this to prompts email client only
                            PackageManager manager = getApplicationContext().getPackageManager();
                            List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
                            ResolveInfo gmailResolveInfo = null;

                            // Every activity that can take the send intent is checked, and the
                            // last one whose package or class name passes either test is kept;
                            // when none passes, the intent stays implicit and the system picks the
                            // handler.
                            for (ResolveInfo info : infos) {
                                if ((info.activityInfo.packageName).endsWith(".gm") || (info.activityInfo.name.toLowerCase().contains("gmail"))) {
                                    gmailResolveInfo = info;
                                }
                            }

                            if (gmailResolveInfo != null) {
                                intent.setClassName(gmailResolveInfo.activityInfo.packageName, gmailResolveInfo.activityInfo.name);
                            }

                            getApplicationContext().startActivity(intent);

                        }
                    });


//Rating Relative Layout

            header.findViewById(R.id.rating_relative)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Opens this app's store page over https, using the running package
                            // name so the link follows the installed package.
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                            startActivity(intent);
                        }
                    });


// share Relative Layout
            header.findViewById(R.id.audio_relative)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Sharing waits for write storage permission; if it is missing, the
                            // request is made and externalShare runs later from
                            // onRequestPermissionsResult once the user grants it.
                            if (!CheckingPermissionIsEnabledOrNot()) {
                                RequestMultiplePermission();
                            } else {
                                externalShare();
                            }

                        }
                    });


// exit Relative Layout

            header.findViewById(R.id.exit_relative)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            drawerLayout.closeDrawers();
                            // Same confirm dialog as the back button, so leaving from the drawer
                            // and leaving with back behave the same way.
                            showExitDialog();


                        }
                    });
// sleep timer Relative Layout

            header.findViewById(R.id.sleepTime_relative)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            drawerLayout.closeDrawers();

                            showSleepTimerAlertDialog();


                        }
                    });


            // Returning false means no menu item is shown as selected; navigation here is done by
            // the header rows above.
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                    return false;
                }
            });
            // Assigned only after the header listeners that use it were registered; that is enough
            // because those listeners run only on later taps.
            drawerLayout = findViewById(R.id.drawer);
            ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {
                @Override
                public void onDrawerClosed(View drawerView) {
                    // Code here will be triggered once the drawer closes as we don't want anything to happen so we leave this blank
                    super.onDrawerClosed(drawerView);
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    // Code here will be triggered once the drawer opens as we don't want anything to happen so we leave this blank
                    super.onDrawerOpened(drawerView);
                }
            };
            // Registering the toggle as drawer listener and then calling syncState makes the
            // toolbar icon match the drawer's current open or closed state.
            drawerLayout.setDrawerListener(actionBarDrawerToggle);
            actionBarDrawerToggle.syncState();

        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }



    }


    private void initializeMobileAds() {
        // Starts the AdMob SDK early in onCreate, before any interstitial request is built in
        // displayVersionMessage.
        MobileAds.initialize(this);
    }

    /**
     * Shows the banner area and adds a bottom margin of 50 dp to the pager so the banner has room;
     * at density 2.0 that is 100 px. The cast needs the pager's parent to be a RelativeLayout.
     */
    private void loadFbAd() {

        adContainer.setVisibility(View.VISIBLE);

        final int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                viewPager.getLayoutParams();
        params.setMargins(0, 0, 0, px);
        viewPager.setLayoutParams(params);
        viewPager.requestLayout();

        // Banner placement id comes from Constant; the new view is added to the container before
        // loadAd so it has a parent to draw in once filled.
        adView = new AdView(getApplicationContext(), Constant.facebook_banner, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();

    }


    /**
     * Shares the store link as plain text: the HTML puts the bold sharing line, two breaks, the
     * link and two breaks together, and joining the result of Html.fromHtml with "" turns it into
     * a String, dropping the bold span while the breaks become line breaks.
     */
    private void externalShare() {

        String message = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();

        String shareBody = "" + Html.fromHtml("<b>" + (getResources().getString(R.string.sharing_txt) + "</b><br><br>" + message + "<br><br>"));

        Intent sharingIntent = new Intent();

        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Marathi News Live TV");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share app link"));

    }


    /**
     * Shows a dialog of five channel categories; each row dismisses the dialog, logs an analytics
     * event named after its category, and opens MusicTv with that category's Live value under
     * "live" and a display title under "title".
     */
    private void showTVChannelsListDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view = getLayoutInflater().inflate(R.layout.alert_tv_channelslist_layout, null);
        builder.setView(view);
        TextView local, music, hindu, christian, muslim;
        local = view.findViewById(R.id.local_text);
        music = view.findViewById(R.id.music_text);
        hindu = view.findViewById(R.id.hindu_text);
        christian = view.findViewById(R.id.chiristian_text);
        muslim = view.findViewById(R.id.muslim_text);

        // Loads the Lato font from assets each time the dialog opens and applies it to all five
        // row labels.
        Typeface latoTypeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        local.setTypeface(latoTypeface);
        music.setTypeface(latoTypeface);
        hindu.setTypeface(latoTypeface);
        christian.setTypeface(latoTypeface);
        muslim.setTypeface(latoTypeface);


        view.findViewById(R.id.music_relative)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        alertDialog.dismiss();
                        Bundle bundle = new Bundle();
                        // The same ITEM_ID "3" is sent for every category; rows differ only by the
                        // event name and the category strings.
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Music");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Music");
                        bundle.putString(FirebaseAnalytics.Param.VALUE, "Music");

                        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Music");
                        mfirebase.logEvent("Music", bundle);
                        Intent intent = new Intent(MainActivity.this, MusicTv.class);
                        intent.putExtra("live", Live.Music);
                        intent.putExtra("title", "Music Live TV");

                        startActivity(intent);

                    }
                });

        view.findViewById(R.id.local_relative)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        alertDialog.dismiss();

                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Local");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Local");
                        bundle.putString(FirebaseAnalytics.Param.VALUE, "Local");

                        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Local");
                        mfirebase.logEvent("Local", bundle);

                        Intent intent = new Intent(MainActivity.this, MusicTv.class);
                        intent.putExtra("live", Live.Local);
                        intent.putExtra("title", "Local Live TV");

                        startActivity(intent);

                    }
                });
        view.findViewById(R.id.hindu_relative)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();


                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Hindu");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Hindu");
                        bundle.putString(FirebaseAnalytics.Param.VALUE, "Hindu");

                        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Hindu");
                        mfirebase.logEvent("Hindu", bundle);

                        Intent intent = new Intent(MainActivity.this, MusicTv.class);
                        intent.putExtra("live", Live.Hindu);
                        intent.putExtra("title", "Hindu Live TV");

                        startActivity(intent);
                    }
                });

        view.findViewById(R.id.chiristian_relative)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();

                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Christian");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Christian");
                        bundle.putString(FirebaseAnalytics.Param.VALUE, "Christian");

                        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Christian");
                        mfirebase.logEvent("Christian", bundle);

                        Intent intent = new Intent(MainActivity.this, MusicTv.class);
                        intent.putExtra("live", Live.Chriristian);
                        intent.putExtra("title", "Christian Live TV");

                        startActivity(intent);

                    }
                });

        view.findViewById(R.id.muslim_relative)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Muslim");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Muslim");
                        bundle.putString(FirebaseAnalytics.Param.VALUE, "Muslim");

                        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Muslim");
                        mfirebase.logEvent("Muslim", bundle);
                        Intent intent = new Intent(MainActivity.this, MusicTv.class);
                        intent.putExtra("live", Live.Muslim);
                        intent.putExtra("title", "Muslim Live TV");

                        startActivity(intent);
                    }
                });
        // alertDialog is assigned before show, and rows can only be tapped after show, so each
        // row's dismiss call always finds the dialog.
        alertDialog = builder.create();

        alertDialog.show();
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });


    }

    /**
     * Tab order is fixed by the order of addFragment: live TV, FM, then newspapers. The live TV
     * fragment is picked by Constant.adMob, which firebase() set earlier in onCreate.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (Constant.adMob) {
            adapter.addFragment(new Live(), "Live Tv");
        } else {
            adapter.addFragment(new LiveFacebook(), "Live Tv");

        }
        adapter.addFragment(new NewFmRadioFragment(), "FM");
        adapter.addFragment(new NewsPaperFragment(), "News Paper");
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
    }


    /**
     * Part of NotificationListener: stops RadioService and cancels every notification this app has
     * posted; onDestroy calls it too, so leaving the screen ends playback.
     */
    @Override
    public void stopNotification() {
        Intent notifyIntent = new Intent(this, RadioService.class);
        stopService(notifyIntent);  /* stop notification on UI closed*/
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Back never closes the screen directly; it opens the exit dialog, whose buttons choose
     * between rating the app and quitting.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Keeps fragments and their tab titles in two parallel lists that addFragment grows together,
     * so one position indexes both; getItem returns the same instance each time it is asked.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Creates the Remote Config instance and reads ad settings from the values that are already
     * active, before any fetch in this run. The three alertMessage reads only log the value around
     * the settings change.
     */
    private void firebase() {

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String alertMessage = mFirebaseRemoteConfig.getString("alertMessage");
        Log.e(TAG, "alertMessage" + alertMessage);
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        String alertMessage1 = mFirebaseRemoteConfig.getString("alertMessage");
        Log.e(TAG, "alertMessage1" + alertMessage1);

        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        String alertMessage2 = mFirebaseRemoteConfig.getString("alertMessage");
        Log.e(TAG, "alertMessage2" + alertMessage2);

        // showAd gates the Audience Network interstitial; adMob chooses AdMob or Audience Network
        // for both the first tab and the interstitial.
        Constant.showAd = mFirebaseRemoteConfig.getBoolean("showAd");
        Constant.adMob = mFirebaseRemoteConfig.getBoolean("adMob");

        if (Constant.adMob) {
            // A value of 0, which is also what getLong returns for a missing key, keeps the
            // current Constant.interstitial_freq; a remote value of 3 sets it to 3.
            long interstitial_freq = mFirebaseRemoteConfig.getLong("interstitial_freq");

            if (interstitial_freq != 0)
                Constant.interstitial_freq = (int) interstitial_freq;
            // The AdMob interstitial unit id is taken only when adMob is true, which is also the
            // only case that loads the AdMob interstitial.
            Constant.remote_adMob_interstitial = mFirebaseRemoteConfig.getString("adMob_interstitial");

        }


        // XML defaults are registered only after the reads above, so those reads cannot depend on
        // this call having run in the same launch.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        try {
            // versionName of the installed package, kept for the float comparison with the remote
            // version.
            currentVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // The fetch starts only when a connection is active, so offline launches run on already
        // active values and show no update dialog.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            getcurrentstoreversion();

        }

    }

    private void getcurrentstoreversion() {
        // Developer mode is set to false in firebase(), so the expiry stays 3600 seconds and a
        // fetch within an hour of the last one returns cached values instead of contacting the
        // service.
        long cacheExpiration = 3600; // 1 hour in seconds.
        try {
// If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
// retrieve values from the service.
            if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }
            // The listener is tied to this activity, so it is removed when the activity stops.
            // Only a successful fetch activates values, shows the dialogs and, through
            // displayVersionMessage, loads an interstitial; a failure or thrown exception does
            // none of this.
            mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(MainActivity.this, new OnCompleteListener<Void>() {

                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    if (task.isSuccessful()) {
                        // After config data is successfully fetched, it must be activated before newly fetched
                        // values are returned.
                        mFirebaseRemoteConfig.activateFetched();
                        displayVersionMessage();
                        displayUpdatedAlertMessage();

                    }
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Reads a parameter whose key is Constant.appPackageName; if its value differs from that
     * constant, ignoring case, it shows a dialog that cannot be cancelled, with the remote
     * alertMessage and a download button.
     */
    private void displayUpdatedAlertMessage() {
        try {
            String message = mFirebaseRemoteConfig.getString("alertMessage");
            final String currentPackageName = mFirebaseRemoteConfig.getString(Constant.appPackageName);
            if (currentPackageName != null) {
                if (!currentPackageName.equalsIgnoreCase(Constant.appPackageName)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                            .setTitle("Alert Message")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("DOWNLOAD",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            // The remote value stores the package id with
                                            // underscores; "com_example_app" becomes
                                            // "com.example.app".
                                            String appName = currentPackageName.replaceAll("_", ".");
                                            Log.e("getappName", appName);
                                            final Uri marketUri = Uri.parse("market://details?id=" + appName);
                                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                                            // The store opens in its own document and task and
                                            // leaves no history entry, so pressing back from it
                                            // does not return to a store page inside this task.
                                            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                            try {
                                                startActivity(marketIntent);
                                            } catch (ActivityNotFoundException e) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                                            }
                                        }
                                    })
                            .create();
                    alertDialog.show();
                    // getButton is called after show because the dialog's buttons exist only once
                    // it has been shown.
                    Button b = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    b.setTextColor(Color.parseColor("#FF4081"));

                }
            }

        } catch (Exception e) {

        }
    }

    private void displayVersionMessage() {
        try {
            // Fetched values are active at this point, so the loading spinner is hidden.
            progressBar.setVisibility(View.GONE);
            String message = mFirebaseRemoteConfig.getString(VERSION);

            Constant.developer_key = mFirebaseRemoteConfig.getString(DEVELOPER_KEY);
            Constant.userAgent = mFirebaseRemoteConfig.getString("userAgent");

            //Test Device Ids
            AdSettings.addTestDevice("67302d39-755e-4ff2-924f-b671aac2b389");
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adRequest.addTestDevice("50C29604D7EA8E97467E5AA10387ABBF");
            adRequest.addTestDevice("06F97FDF91EBB8E7EA7C6B3B659EEE1D");
            adRequest.addTestDevice("E47D9699949E861FE510048D54A7110C");

            boolean testDevice = adRequest.build().isTestDevice(getApplicationContext());
            if (testDevice) {
                Log.e("Test", "This is a Test Device");
            } else {
                Log.e("Test", "This is a NOT Test Device");
            }
            // The interstitial is loaded before the version check, so a version string that fails
            // to parse, which ends in the catch below, does not stop the ad from loading.
            if (Constant.adMob) {

                loadGoogle_interstitalAd();

            } else {
                loadFb_interstitalAd();

            }

            Log.e("onlineversion",message);
            Log.d("currentversion",currentVersion);


            // Both versions are parsed as floats, so a remote "10.0" counts as newer than an
            // installed "2.0" even though it sorts lower as text; an empty remote value skips the
            // dialog.
            if (!message.isEmpty() && (Float.valueOf(currentVersion)) < (Float.valueOf(message))) {
                AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Marathi News Live TV")
                        .setMessage("New Version Available on PlayStore Please Update")
                        .setCancelable(false)
                        .setPositiveButton("UPDATE",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        final Uri marketUri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                        try {
                                            startActivity(marketIntent);
                                        } catch (ActivityNotFoundException e) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                                        }
                                    }
                                })
                        .create();
                alertDialog.show();
                Button b2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                b2.setTextColor(Color.parseColor("#FF4081"));
                Button b = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                b.setTextColor(Color.parseColor("#FF4081"));
            }

        } catch (Exception e) {
        }


    }

    /**
     * Makes a new static interstitial on each call with the unit id read in firebase(), loads it,
     * and uses its listener to run navigation that is waiting for the ad to finish.
     */
    private void loadGoogle_interstitalAd() {

        interstitialAdd = new InterstitialAd(getApplicationContext());
        interstitialAdd.setAdUnitId(Constant.remote_adMob_interstitial);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        interstitialAdd.loadAd(adRequest.build());
        interstitialAdd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Callers that show the ad as a gate before navigation put the target in
                // Constant.intent, and that activity starts when the ad closes. Callers that show
                // it in place set isFromSamePageLoad, so closing only reloads and clears the flag.
                // The target is cleared once started, so no later callback starts it again.
                if (Constant.isFromSamePageLoad) {
                    Constant.isFromSamePageLoad = false;
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    interstitialAdd.loadAd(adRequest.build());
                } else {

                    if (Constant.intent != null) {
                        startActivity(Constant.intent);
                        Constant.intent = null;
                    }
                    // Every close queues a new request, so another ad is ready for the next gate.
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    interstitialAdd.loadAd(adRequest.build());

                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load is handled like a close, so a pending navigation in
                // Constant.intent is not blocked when no ad is available. With nothing pending it
                // starts nothing and loads no more, so repeated failures do not loop.
                if (Constant.isFromSamePageLoad) {
                    Constant.isFromSamePageLoad = false;
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    interstitialAdd.loadAd(adRequest.build());
                } else if (Constant.intent != null) {

                    startActivity(Constant.intent);
                    Constant.intent = null;
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    interstitialAdd.loadAd(adRequest.build());

                }
            }
        });

    }

    /**
     * Hides the banner area and shrinks the pager's bottom margin to 5 dp, undoing the 50 dp that
     * loadFbAd sets; at density 3.0 that is 15 px.
     */
    private void hideBannerAd() {

            adContainer.setVisibility(View.GONE);

            final int px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    viewPager.getLayoutParams();
            params.setMargins(0, 0, 0, px);
            viewPager.setLayoutParams(params);
            viewPager.requestLayout();

        }

    /**
     * Adds and loads a new Audience Network banner and shows its container, leaving the pager's
     * margin unchanged.
     */
    private void loadFb_BannerAd() {
        adView = new AdView(getApplicationContext(), Constant.facebook_banner, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adContainer.setVisibility(View.VISIBLE);
        adView.loadAd();
    }

    /**
     * Requests only WRITE_EXTERNAL_STORAGE; the answer comes back in onRequestPermissionsResult
     * under RequestPermissionCode.
     */
    private void RequestMultiplePermission() {

        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, }, RequestPermissionCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {

            case RequestPermissionCode:

                // An empty result array means the request was cancelled before the user answered,
                // so neither sharing nor the toast happens.
                if (grantResults.length > 0) {

                    // Only the first result is checked, which matches the single permission
                    // requested.
                    boolean ExternalStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (ExternalStoragePermission) {
                        externalShare();

                    } else {

                        Toast.makeText(MainActivity.this, "Please  allow  permission", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when write storage permission is granted right now; the share row calls it
     * on every tap.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {

        int ExternalStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return ExternalStoragePermission == PackageManager.PERMISSION_GRANTED;

    }


    private void subscribeTopic() {
        // Subscribes this install to the app's messaging topic so pushes sent to that topic reach
        // it; it runs on every online launch.
        FirebaseMessaging.getInstance().subscribeToTopic("Marathi_News");
    }

    /**
     * Builds the custom exit dialog: the positive button cancels any sleep timer and opens the
     * store page; the negative one quits the app.
     */
    public void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view = getLayoutInflater().inflate(R.layout.alert_dialogue, null);
        builder.setView(view);


        view.findViewById(R.id.positive)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (closingTimer != null) {
                            closingTimer.cancel();
                        }
                        dialog.dismiss();

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                        startActivity(intent);
                    }
                });


        view.findViewById(R.id.negative)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Quitting cancels the sleep timer and unbinds the radio manager bound in
                        // onResume before finishing every activity in this task and ending the
                        // process.
                        dialog.dismiss();

                        if (closingTimer != null) {
                            closingTimer.cancel();
                        }
                        if (radioManager != null) {
                            radioManager.unbind();

                        }
                        // The transition is set before finishAffinity so the closing screens use
                        // the left-to-right exit animation.
                        overridePendingTransition(R.anim.left_to_right, R.anim.animation_leave);
                        finishAffinity();
                        System.exit(1);

                    }
                });
        // The shared dialog field is set before show, so both buttons dismiss this dialog.
        dialog = builder.create();
        dialog.show();

    }

    /* alert dialog for the sleep timer */
    private void showSleepTimerAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view = getLayoutInflater().inflate(R.layout.fm_sleeper_time_layout, null);
        builder.setView(view);
        final SeekBar seekBar = view.findViewById(R.id.seekBar);
        // The range is 0 to 90 minutes, and 30 is preselected. setProgress runs before the
        // listener is attached, so originalTimer is not changed by it; it starts at 0 (bar not
        // moved) in each dialog, not at a value that an earlier dialog left.
        seekBar.setMax(90);
        seekBar.setProgress(30);
        originalTimer = 0;
        final TextView setTimer_hours = view.findViewById(R.id.setTimer_hours);
        final TextView setTimer_Minutes = view.findViewById(R.id.setTimer_Minutes);
        setTimer_Minutes.setText("30");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Display the current progress of SeekBar
                originalTimer = progress;
                // Splits minutes into hours and minutes for the labels: 75 gives hours 1 and
                // minutes 15, shown as "01" and "15"; 5 gives "00" and "05". The fixed "0" before
                // hours fits because the maximum of 90 gives at most 1 hour.
                int hours = progress / 60;
                int minutes = progress % 60;
                setTimer_hours.setText("0" + hours);
                if (minutes < 10) {
                    setTimer_Minutes.setText("0" + String.valueOf(minutes));
                } else {
                    setTimer_Minutes.setText(String.valueOf(minutes));

                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        view.findViewById(R.id.txt_close).
                setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        view.findViewById(R.id.txt_setTimer).
                setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Both labels read "00" only when the bar was dragged to 0; the toast
                        // shows and the dialog stays open so another time can be picked.
                        if (setTimer_hours.getText().toString().equalsIgnoreCase("00") && setTimer_Minutes.getText().toString().equalsIgnoreCase("00")) {
                            Toast.makeText(getApplicationContext(), "Please set valid time", Toast.LENGTH_SHORT).show();


                        } else {
                            // 0 here means the bar was not touched, so the preselected 30 minutes
                            // is scheduled.
                            if (originalTimer == 0) {
                                dialog.dismiss();

                                if (closingTimer != null) {
                                    closingTimer.cancel();
                                }
                                // A cancelled Timer cannot schedule again, so a new Timer replaces
                                // the old one after it is cancelled.
                                closingTimer = new Timer();
                                closingTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {

                                        // Runs on the timer's background thread: stops playback
                                        // through the service's transport controls, then cancels
                                        // its own timer so the thread ends.
                                        removeNotification();

                                        if (closingTimer != null) {
                                            closingTimer.cancel();
                                        }
                                    }

                                }, TimeUnit.MINUTES.toMillis(30));
                            } else {
                                dialog.dismiss();

                                if (closingTimer != null) {
                                    closingTimer.cancel();
                                }
                                closingTimer = new Timer();
                                if (originalTimer != 0) {

                                    closingTimer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {

                                            removeNotification();

                                            if (closingTimer != null) {
                                                closingTimer.cancel();
                                            }
                                        }

                                    }, TimeUnit.MINUTES.toMillis(originalTimer));

                                }


                            }
                        }
                    }
                });

        dialog = builder.create();
        dialog.show();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying this screen always stops the radio service and clears the app's notifications
        // through stopNotification.
        stopNotification();

    }

    /**
     * Stops playback through RadioService's static transport controls; when they are null, nothing
     * is stopped.
     */
    private void removeNotification() {
        if (RadioService.transportControls != null) {
            RadioService.transportControls.stop();

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (radioManager != null) {
                // Binds the radio manager on every resume; any exception from binding is logged
                // and the screen keeps running.
                radioManager.bind();

            }
        } catch (Exception e) {
            Log.d("Error", e.toString());

        }


    }

    /**
     * Starts the Audience Network SDK and loads an interstitial with the placement id from
     * Constant; once loaded it is shown through showDialog only when Constant.showAd is true.
     * Errors are only logged, and closing the ad loads no new one.
     */
    private void loadFb_interstitalAd() {

        AudienceNetworkAds.initialize(this);
        Log.e(TAG, "facebook_interstitial" + Constant.facebook_interstitial);

        interstitialFbAd = new com.facebook.ads.InterstitialAd(this, Constant.facebook_interstitial);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Fb failed :: " + adError.getErrorCode() + ", " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "onAdLoaded: ");
                if (Constant.showAd) {

                    showDialog();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialFbAd.loadAd(
                interstitialFbAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    private void loadAdmob_interstitalAd() {
        interstitialAdd = new InterstitialAd(getApplicationContext());
        AdRequest.Builder adRequest = new AdRequest.Builder();
        interstitialAdd.loadAd(adRequest.build());
        interstitialAdd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG, "onAdFailedToLoad" + errorCode);
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                // Each close queues a new request on the same instance so another ad can be shown
                // later.
                interstitialAdd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

    }

    /**
     * Shows the spinner, then after 1000 ms on this thread's Handler hides it, shows the loaded
     * Audience Network interstitial and sets Constant.fbAdShown; an ad loaded at time t is shown
     * at about t plus one second.
     */
    public void showDialog() {

        progressBar.setVisibility(View.VISIBLE);
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                progressBar.setVisibility(View.GONE);
                interstitialFbAd.show();
                Constant.fbAdShown = true;

            }
        };
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);

    }


}

package com.norbeza.marathinewspaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for every test: the default FirebaseApp, as the manifest's provider makes it
 * on a device, and the app's static state back at its start values, since the sandbox keeps
 * statics from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
        Constant.adMob = Constant.showAd = Constant.isFromSamePageLoad = false;
        Constant.interstitialAdCount = Constant.interstitialClickCount = Constant.position = 0;
        Constant.Stream_url = Constant.developer_key = Constant.userAgent = "";
        Constant.facebook_banner = "banner-placement";
        Constant.intent = null;
        MainActivity.interstitialAdd = null;
        com.google.android.gms.ads.InterstitialAd.noFill = false;
        MainActivity.interstitialFbAd = null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void goOffline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    protected MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen twice: the first start's fetch activates what the server holds. */
    protected MainActivity startAfterFetch() {
        startMain();
        return startMain();
    }

    /** A row of the drawer's header. */
    protected static View drawerRow(MainActivity activity, int id) {
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(id);
    }

    protected Intent nextStartedActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The list that a fragment of the given class shows. */
    protected static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static String itemName(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.txtview)).getText().toString();
    }

    protected static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

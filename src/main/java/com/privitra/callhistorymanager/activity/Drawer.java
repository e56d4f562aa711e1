/*
 * Main screen that hosts four tabbed fragments (home, calls, message, data) in a ViewPager inside
 * a navigation drawer, and manages interstitial ads from two networks. onCreate points
 * CommonClass's Parent lists at its source lists, wires the pager to the tab bar and the drawer
 * menu, and fills the drawer header with a capitalized device name. The drawer menu jumps to pager
 * pages by index, so the order in which fragments are added must match those indexes. The AdMob
 * interstitial sits in a static field and is reloaded after each close so other classes can show
 * it; the Facebook one is rebuilt on every resume and shown when the user backs out.
 */
package com.privitra.callhistorymanager.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.privitra.callhistorymanager.callfragment.CallFragment;
import com.privitra.callhistorymanager.callfragment.CallLogPager;
import com.privitra.callhistorymanager.common.CommonClass;
import com.privitra.callhistorymanager.data.dataFragment;
import com.privitra.callhistorymanager.messagefragment.HomeFragment;
import com.privitra.callhistorymanager.messagefragment.MessageFragment;

import java.util.ArrayList;
import java.util.Date;

import vintageappstudio.callhistorymanager.R;
import vintageappstudio.callhistorymanager.Splashexit10.Activity.Splash2Activity;

public class Drawer extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    public static int spinner_count = 1;
    /**
     * Static so that showAdmobInterstitial and the static loadAdmobAd can reach it without an
     * activity reference; it holds the ad built by the most recently created Drawer.
     */
    public static InterstitialAd mInterstitialAdMob;
    String currentmonth;
    /**
     * Null until the first onResume, then replaced on each resume.
     */
    private com.facebook.ads.InterstitialAd interstitialAdFB;
    private CallLogPager mPagerAdapter;
    private ViewPager mViewPager;
    private Toolbar toolbar;
    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The field must be assigned before loadAdmobAd runs, because that method reads the static
        // field instead of taking the ad as a parameter.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();

        // These assignments copy references, so each Parent name and its source name refer to the
        // same object and see the same changes.
        CommonClass.ParentCallArray = CommonClass.CallArray;
        CommonClass.ParentMessageArray = CommonClass.MessageArray;
        CommonClass.ParentDataArray = CommonClass.DataArray;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mPagerAdapter = new CallLogPager(getSupportFragmentManager());
        // Page indexes follow this order, 0 home, 1 calls, 2 message, 3 data, and
        // onNavigationItemSelected depends on it.
        mPagerAdapter.addFragment(new HomeFragment(), "HOME ");
        mPagerAdapter.addFragment(new CallFragment(), "CALLS");
        mPagerAdapter.addFragment(new MessageFragment(), "MESSAGE");
        mPagerAdapter.addFragment(new dataFragment(), "DATA");

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        // Links the tab bar to the pager so tapping a tab and swiping pages stay in step.
        tabs.setupWithViewPager(mViewPager);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state after the listener is attached.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View headerview = navigationView.getHeaderView(0);
        TextView devicename = (TextView) headerview.findViewById(R.id.tv1);

        devicename.setText(getDeviceName());

        // Holds the short month name of the current date in the default locale, such as "Mar".
        currentmonth = (String) DateFormat.format("MMM", new Date());
        // A new empty list replaces whatever CommonClass.callList held each time this activity is
        // created.
        CommonClass.callList = new ArrayList<>();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The drawer closes for every item, including ids the switch ignores; returning true marks
        // the tapped item as selected.
        drawer.closeDrawers();
        switch (id) {
            case R.id.nav_home:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.nav_call:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.nav_message:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.nav_data:
                mViewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
        return true;
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive: manufacturer "acme" with model "acme x1" gives "Acme X1",
        // while manufacturer "Acme" with model "acme x1" gives "Acme acme x1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter after the start or after any whitespace and leaves other
     * characters unchanged; non-letters do not use up the flag, so "acme 2nd ed" becomes "Acme 2Nd
     * Ed". Null or empty input is returned as is.
     */
    private String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    @Override
    public void onBackPressed() {
        // Launches the exit screen, shows the Facebook interstitial only if it has already loaded,
        // and then super.onBackPressed finishes this activity.
        Intent i = new Intent(Drawer.this, Splash2Activity.class);
        startActivity(i);
        showFBInterstitial();
        super.onBackPressed();
    }

    // facebook interstitial

    private void loadFBInterstitialAd() {

        // Instantiate an InterstitialAd object, destroying the one it replaces.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        // The placement id comes from a string resource, so switching placements needs no code
        // change.
        interstitialAdFB = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial2));

        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Loading is asynchronous, and showFBInterstitial checks isAdLoaded, so an ad that is
        // still loading is skipped rather than shown.
        interstitialAdFB.loadAd();

    }

    private void showFBInterstitial() {

        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Facebook ad object is created and loaded on every resume, replacing the previous
        // one, which is destroyed.
        loadFBInterstitialAd();
    }

    //admob
    public InterstitialAd showAdmobFullAd() {
        // Builds and configures the AdMob ad without showing or loading it; onCreate stores the
        // result in mInterstitialAdMob and then calls loadAdmobAd.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // Requesting a fresh ad after each close keeps one ready for the next
                // showAdmobInterstitial call.
                loadAdmobAd();

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });

        return mInterstitialAd;
    }

    private static void loadAdmobAd() {
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        mInterstitialAdMob.loadAd(adRequest);
    }

    public static void showAdmobInterstitial() {

        // Does nothing until onCreate has assigned the ad and a request has finished loading.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {

            mInterstitialAdMob.show();
        }
    }

}

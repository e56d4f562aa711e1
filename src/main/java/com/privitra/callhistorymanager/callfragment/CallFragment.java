/*
 * Hosts the call-log tabs in a ViewPager tied to a TabLayout, each tab a child fragment with its
 * own string title. Before the tabs are built, it points the shared CommonClass.parentArray at the
 * full call list, which the bill-date tab reads when it builds its view. The ad helpers form a
 * cycle. loadAdmobAd requests an interstitial and, until the first close, posts a runnable that
 * shows it three seconds later if it has loaded. Closing the ad requests the next one, cancels any
 * pending show and sets flag, so no more timed shows are posted.
 */
package com.privitra.callhistorymanager.callfragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.privitra.callhistorymanager.common.CommonClass;

import java.util.ArrayList;

import vintageappstudio.callhistorymanager.R;

/**
 * Call log tabs: today, yesterday, this month and bill date
 */
public class CallFragment extends Fragment
{

    private ViewPager mViewPager;
    private CallLogPager mPagerAdapter;
    private InterstitialAd mInterstitialAdMob;
    private Handler handler = new Handler();
    private boolean flag = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        View rootView = inflater.inflate(R.layout.call_fragment, container, false);

        // The new list is replaced at once, so parentArray becomes the same list object as
        // ParentCallArray and a change through either name affects both.
        CommonClass.parentArray = new ArrayList<CallInformation>();
        CommonClass.parentArray = CommonClass.ParentCallArray;

        mPagerAdapter = new CallLogPager(getChildFragmentManager());
        mPagerAdapter.notifyDataSetChanged();
        mPagerAdapter.addFragment(new todaycallFragment(), getResources().getString(R.string.today));
        mPagerAdapter.addFragment(new yesterdaycallFragment(), getResources().getString(R.string.yesterday));
        mPagerAdapter.addFragment(new thismonthcallFragment(), getResources().getString(R.string.thismonth));
        mPagerAdapter.addFragment(new billdatefragment(), getResources().getString(R.string.billdate));


        mViewPager = (ViewPager) rootView.findViewById(R.id.container1);
        mViewPager.setAdapter(mPagerAdapter);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs1);
        tabLayout.setupWithViewPager(mViewPager);
        return rootView;
    }

    /**
     * Create the AdMob interstitial ad
     */
    private InterstitialAd showAdmobFullAd()
    {
        InterstitialAd interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
            }

            @Override
            public void onAdClosed()
            {
                // This runs before flag is set, so loadAdmobAd still sees false and posts one more
                // timed show, which removeCallbacks on the next line cancels.
                loadAdmobAd();
                handler.removeCallbacks(runnable);
                flag = true;
            }

            @Override
            public void onAdOpened()
            {
            }
        });

        return interstitialAd;
    }

    /**
     * load Admob Ad
     */
    private void loadAdmobAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        // mInterstitialAdMob must already hold the ad built by showAdmobFullAd, or this call
        // throws.
        mInterstitialAdMob.loadAd(adRequest);
        if (!flag)
        {
            handler.postDelayed(runnable, 3000);
        }
    }

    private Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            showAdmobInterstitial();
        }
    };

    /**
     * Show Admob Interstitial Ad
     */
    private void showAdmobInterstitial()
    {
        // The null and isLoaded checks make a timed show do nothing when no ad has arrived yet.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded())
        {
            mInterstitialAdMob.show();
        }
    }
}

/*
 * Hosts the four message tabs and schedules one full-screen ad. onCreateView builds an
 * interstitial and requests an ad, which posts a check three seconds later that shows the ad if it
 * has loaded by then. It then fills the pager with the child fragments and links the tab bar.
 * Closing the ad requests a new one and then stops any further automatic shows.
 */
package com.privitra.callhistorymanager.messagefragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.privitra.callhistorymanager.Message.MessageLogPager;

import vintageappstudio.callhistorymanager.R;

/**
 * Message tabs Today, Yesterday, This month and Bill date in a ViewPager; tab order follows addFragment
 * order.
 */
public class MessageFragment  extends  Fragment{
    private ViewPager mViewPager;
    private  MessageLogPager mPagerAdapter;
    TextView textView;
    private InterstitialAd mInterstitialAdMob;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.message_fragment,container,false);


        // The ad must exist before loadAdmobAd runs, since that method calls loadAd on it.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();

        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        mPagerAdapter= new MessageLogPager(getChildFragmentManager());
        mPagerAdapter.addFragment(new TodayMessageFragment(),getResources().getString(R.string.today));
        mPagerAdapter.addFragment(new YesterdayMessageFragment(),getResources().getString(R.string.yesterday));
        mPagerAdapter.addFragment(new ThismonthMessageFragment(),getResources().getString(R.string.thismonth));
        mPagerAdapter.addFragment(new BilldateMsgFragment(),getResources().getString(R.string.billdate));

        mViewPager = (ViewPager) view.findViewById(R.id.container2);
        mViewPager.setAdapter(mPagerAdapter);
        TabLayout tabLayout2 = (TabLayout) view.findViewById(R.id.tabs2);
        tabLayout2.setupWithViewPager(mViewPager);

        return view;


    }

    @Override
    public void onDestroyView() {
        // onCreateView posts the show again when the view comes back.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    private InterstitialAd showAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {


                // loadAdmobAd still sees flag as false here and posts another show, so
                // removeCallbacks must follow it to cancel that post; setting flag afterwards
                // stops later loads from posting at all.
                loadAdmobAd();
                handler.removeCallbacks(runnable);
                flag = true;


            }

            @Override
            public void onAdOpened() {
            }

        });

        return interstitialAd;
    }
    private void loadAdmobAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);

        // Each post tries one show only: if the ad has not loaded after 3000 ms, nothing is shown
        // and nothing is retried.
        if(!flag){
            handler.postDelayed(runnable, 3000);
        }

    }
    /**
     * Created with the fragment on the thread that builds it, so it exists before onCreateView
     * posts to it.
     */
    private Handler handler = new Handler();
    /**
     * Becomes true after the first ad is closed and stays true for this fragment instance.
     */
    private boolean flag = false;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            showAdmobInterstitial();
        }
    };


    private void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}

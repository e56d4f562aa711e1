/*
 * Lists the shared per-app data usage records from CommonClass.ParentDataArray in a RecyclerView,
 * adds up today's send and receive amounts and draws them as a two-slice pie chart. A record
 * counts for today only when its date string exactly equals today's date formatted as dd-MMM-yyyy.
 * The fragment also builds an interstitial ad, loads it, and posts a runnable on its handler to
 * show it 3000 ms later. Closing the ad loads a new one and sets flag, which stops later loads
 * from posting another delayed show.
 */
package com.privitra.callhistorymanager.data;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.privitra.callhistorymanager.common.CommonClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vintageappstudio.callhistorymanager.R;

public class dataFragment extends Fragment {
    ArrayList<DataInformation> dataInfo;
    RecyclerView dataList;
    private PieChart mChart;
    private InterstitialAd mInterstitialAdMob;
    private List<Integer> dataList1;
    private int numReceive = 0;;
    private int numSend=0;
    private PackageManager packageManager = null;
    private Handler handler = new Handler();
    private boolean flag = false;
    private TextView txtDisplay5, txtDisplay6;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_fragment, container, false);

        dataList = (RecyclerView) rootView.findViewById(R.id.todayData_recycler_view);
        // The ad object must exist before loadAdmobAd runs, because loadAdmobAd calls loadAd on
        // mInterstitialAdMob.
        mInterstitialAdMob = showAdmobFullAd();

        loadAdmobAd();

        dataList1 = new ArrayList<Integer>();
        // The totals are fields on the fragment instance and outlive its view, so without this
        // reset a recreated view would add today's amounts on top of the old ones.
        numSend = numReceive = 0;

        mChart = (PieChart) rootView.findViewById(R.id.dataPieChart);
        dataList.setLayoutManager(new LinearLayoutManager(getContext()));
        packageManager = getActivity().getPackageManager();

        dataInfo = new ArrayList<DataInformation>();
       // This replaces the empty list created above with a reference to the shared list. The
       // adapter and the loop below therefore read the same list that CommonClass holds.
       dataInfo= CommonClass.ParentDataArray;

        dataAdapter dataAdapter = new dataAdapter(getContext(), dataInfo);
        dataList.setAdapter(dataAdapter);

        String dateFormat = "dd-MMM-yyyy";

        // The pattern must match the date strings stored on each DataInformation, because records
        // are matched with String.equals and not by parsing.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date resultdate = new Date();
        String date=sdf.format(resultdate);
        Log.e("Check date1",date);
        txtDisplay5 = (TextView)rootView.findViewById(R.id.txtDisplay5);
        txtDisplay5.setText(date);

        txtDisplay6 = (TextView)rootView.findViewById(R.id.txtDisplay6);

        String dateFormat1 = "EEEE";
        SimpleDateFormat sdf1 = new SimpleDateFormat(dateFormat1);
        Date resultdate1 = new Date();
        String date1=sdf1.format(resultdate1);
        txtDisplay6.setText(date1);
        Log.e("Check date2",date1);
        // Both checks test the same condition. For example, today's records of 100 sent / 50
        // received and 20 sent / 30 received give numSend 120 and numReceive 80.
        for (DataInformation di : dataInfo) {

            if(di.getDate().equals(date)){
             numSend=numSend+di.getData_send();

            }
            if(di.getDate().equals(date)){
                numReceive = numReceive + di.getData_receive();

            }
        }
        // Index 0 must be the send total and index 1 the receive total, because setData pairs them
        // with the "Send" and "Receive" labels by position.
        dataList1.add(numSend);
        dataList1.add(numReceive);
        Log.e("SendData",String.valueOf(numSend));
        Log.e("SendReceive",String.valueOf(numReceive));
        showChart();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // onCreateView posts the show again when the view comes back.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }
    /**
     * Configures the chart's look, fills it through setData, then animates it, so the animation
     * runs on the data just set.
     */
    private void showChart() {


        // With percent values and the PercentFormatter set in setData, totals of 120 and 80 show
        // as 60 % and 40 %.
        mChart.setUsePercentValues(true);

        mChart.setDescription("");

        mChart.setHoleRadius(40);
        mChart.setTransparentCircleRadius(61);

        mChart.setExtraOffsets(4, 4, 4, 4);
        mChart.setDragDecelerationFrictionCoef(0.95f);



        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);


        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);

        mChart.setRotationEnabled(true);


        mChart.setHighlightPerTapEnabled(true);
        setData();
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);


        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0);
        l.setYOffset(0f);

    }

    private void setData() {


        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Each Entry takes its list position as its x index, so it lines up with the label at the
        // same position in xVals.
        for (int i = 0; i < dataList1.size(); i++)
            yVals1.add(new Entry(dataList1.get(i), i));

        ArrayList<String> xVals = new ArrayList<String>();

        xVals.add("Send");
        xVals.add("Receive");
        PieDataSet dataSet = new PieDataSet(yVals1, "Data Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The dataset picks colors by slice index, so with two slices only the first two colors in
        // this list are drawn.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);


        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);


        // Clears any highlight left from the chart's previous state before it is redrawn.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("Data History Details");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }
    /**
     * Builds the ad and its listener but does not load it; loadAdmobAd does that. On close,
     * loadAdmobAd first posts the runnable because flag is still false, removeCallbacks then
     * cancels that post, and setting flag to true stops later loads from posting it.
     */
    private InterstitialAd showAdmobFullAd() {

        InterstitialAd mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdmobAd();
                handler.removeCallbacks(runnable);
                flag = true;
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened()
            {

            }

        });

        return mInterstitialAd;

    }
    /**
     * Requests a new ad and, while flag is false, schedules the show for 3000 ms later. If the ad
     * has not loaded by then, the show does nothing and nothing posts it again.
     */
    private void loadAdmobAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAdMob.loadAd(adRequest);

        if(!flag)
        {
            handler.postDelayed(runnable,3000);
        }
    }

    private void showAdmobInterstitial()
    {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
    /**
     * postDelayed and removeCallbacks match by object identity, so both must use this same field
     * instance.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showAdmobInterstitial();
        }

    };
}

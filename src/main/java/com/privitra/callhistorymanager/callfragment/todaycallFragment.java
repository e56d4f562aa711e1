/*
 * Shows today's calls from the shared call list as a filterable list and a donut pie chart of call
 * types. onCreateView formats today's date, keeps the entries whose whole date string equals it,
 * and counts them by type. It then fills callList and xVals, which showChart passes on to setData.
 * Three image buttons switch the list between incoming, outgoing and missed calls; each builds a
 * fresh filtered list from childTodayCallArray and a new CallAdapter, and the incoming filter is
 * applied first. setData must run only after callList and xVals are filled.
 */
package com.privitra.callhistorymanager.callfragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.privitra.callhistorymanager.common.CommonClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vintageappstudio.callhistorymanager.R;

public class todaycallFragment extends Fragment {
    public String TAG = "todaycallFragment";
    private PieChart mChart;
    private ArrayList<CallInformation>test;
    /**
     * childTodayCallArray holds all of today's calls and is what every filter reads; cacheArray is
     * the list last handed to an adapter.
     */
    private ArrayList<CallInformation> childTodayCallArray,cacheArray;
    private  RecyclerView listViewCalls;
    private CallAdapter callAdapter;
    private ArrayList<CallInformation> TodayCallArray,todaydate;
    private ArrayList<String> xVals;
    private ArrayList<Entry> yVals1;
    /**
     * Slice values, index-aligned with the labels in xVals.
     */
    private List<Integer> callList;
    /**
     * Today's per-type counts, reset in onCreateView before counting.
     */
    private int numIncoming = 0, numMissed = 0, numOutgoing = 0;
    private ImageView lay_incoming, lay_outgoing, lay_missedcl;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.todaycallfragment,container,false);
      listViewCalls = (RecyclerView)rootview.findViewById(R.id.todayCall_recycler_view);
      mChart = (PieChart)rootview.findViewById(R.id.todayPieChart);
        listViewCalls.setLayoutManager(new LinearLayoutManager(getContext()));
        TodayCallArray = new ArrayList<CallInformation>();
         // The shared list is read in place; nothing here adds to or removes from it.
         TodayCallArray = CommonClass.ParentCallArray;
         childTodayCallArray = new ArrayList<CallInformation>();
        cacheArray = new ArrayList<CallInformation>();
        todaydate = new ArrayList<CallInformation>();
        // Created here because the default incoming filter near the end of this method appends to
        // test without making a new list.
        test = new ArrayList<CallInformation>();

        // Two-digit day, short month name in the default locale, and four-digit year. An entry
        // counts only when its date string is exactly this text, with the same separators and
        // month spelling.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String date = sdf.format(new Date());
        callList = new ArrayList<>();
        numIncoming = numMissed = numOutgoing = 0;

        // Counts today's calls by type and collects them into todaydate; a type other than the
        // three exact, case-sensitive strings is collected but not counted.
        for (CallInformation callInformation : TodayCallArray) {

            String dateTime = callInformation.getDate();

            if (dateTime.equals(date)) {
                if (callInformation.getType().equals("Incoming")) {
                    numIncoming++;
                } else if (callInformation.getType().equals("outgoing")) {
                    numOutgoing++;
                } else if (callInformation.getType().equals("missedcall")) {
                    numMissed++;
                }
                todaydate.add(callInformation);
            }
        }
        xVals = new ArrayList<String>();
        callList.clear();

        // Only types with calls get a slice. With 0 incoming, 4 outgoing and 1 missed, the fourth
        // branch gives callList [1, 4] with labels Missed, Outgoing. When all three counts are 0,
        // the first branch adds a single Missed slice of 0.
        if (numIncoming == 0 && numOutgoing == 0) {
            callList.add(numMissed);
            xVals.add("Missed");
        } else if (numOutgoing == 0 && numMissed == 0) {
            callList.add(numIncoming);
            xVals.add("Incoming");
        } else if (numMissed == 0 && numIncoming == 0) {
            callList.add(numOutgoing);
            xVals.add("Outgoing");
        } else if (numIncoming == 0 && numOutgoing > 0 && numMissed > 0) {
            callList.add(numMissed);
            callList.add(numOutgoing);
            xVals.add("Missed");
            xVals.add("Outgoing");
        } else if (numOutgoing == 0 && numIncoming > 0 && numMissed > 0) {
            callList.add(numIncoming);
            callList.add(numMissed);
            xVals.add("Incoming");
            xVals.add("Missed");
        } else if (numMissed == 0 && numIncoming > 0 && numOutgoing > 0) {
            callList.add(numOutgoing);
            callList.add(numIncoming);
            xVals.add("Outgoing");
            xVals.add("Incoming");
        } else {
            callList.add(numIncoming);
            callList.add(numOutgoing);
            callList.add(numMissed);
            xVals.add("Incoming");
            xVals.add("Outgoing");
            xVals.add("Missed");
        }



        // Both fields now point at the todaydate list object.
        childTodayCallArray = todaydate;
        cacheArray = childTodayCallArray;
        lay_incoming=(ImageView)rootview.findViewById(R.id.button_1);
        lay_outgoing=(ImageView)rootview.findViewById(R.id.button_2);
        lay_missedcl=(ImageView) rootview.findViewById(R.id.button_3);

        // Incoming starts selected, matching the incoming-only list shown at the end of this
        // method.
        lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
        lay_missedcl.setImageResource(R.drawable.missed_call_disable);

        // Each handler marks its own icon active and the other two disabled, then filters the full
        // list of today's calls afresh, so filters never stack.
        lay_incoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_incoming.setImageResource(R.drawable.incomming_call);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
                lay_missedcl.setImageResource(R.drawable.missed_call_disable);
                test = new ArrayList<>();
                for (CallInformation callInformation : childTodayCallArray) {
                    if (callInformation.getType().equals("Incoming")) {
                        test.add(callInformation);
                    }

                }

                cacheArray = test;

                CallAdapter adapter = new CallAdapter(getContext(), cacheArray);
                adapter.notifyDataSetChanged();
                // Setting the new adapter is what makes the list show the filtered calls; the
                // callAdapter field is left unchanged.
                listViewCalls.setAdapter(adapter);
            }
        });

        lay_outgoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lay_outgoing.setImageResource(R.drawable.outgoing_call);

                lay_missedcl.setImageResource(R.drawable.missed_call_disable);
                lay_incoming.setImageResource(R.drawable.incomming_call_disable);

                test = new ArrayList<>();
                for (CallInformation callInformation : childTodayCallArray) {
                    // With the constant on the left, an entry with a null type is skipped instead
                    // of throwing.
                    if ("outgoing".equals(callInformation.getType())) {
                        test.add(callInformation);
                    }

                }

                cacheArray = test;

                CallAdapter adapter = new CallAdapter(getContext(), cacheArray);
                adapter.notifyDataSetChanged();
                listViewCalls.setAdapter(adapter);
            }
        });
        lay_missedcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lay_missedcl.setImageResource(R.drawable.missed_call);
                lay_incoming.setImageResource(R.drawable.incomming_call_disable);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
                test = new ArrayList<>();
                for (CallInformation callInformation : childTodayCallArray) {
                    if ("missedcall".equals(callInformation.getType())) {
                        test.add(callInformation);
                    }

                }

                cacheArray = test;

                CallAdapter adapter = new CallAdapter(getContext(), cacheArray);
                adapter.notifyDataSetChanged();
                listViewCalls.setAdapter(adapter);
            }
        });
        // Default view: fills the test list created above with today's incoming calls.
        for (CallInformation callInformation : childTodayCallArray) {
            if (callInformation.getType().equals("Incoming")) {
                test.add(callInformation);
            }
        }

        cacheArray = test;

        // The button handlers install their own adapters rather than updating this one.
        callAdapter = new CallAdapter(getContext(), cacheArray);
        callAdapter.notifyDataSetChanged();
        listViewCalls.setAdapter(callAdapter);
        // Called last, after callList and xVals are filled.
        showChart();
        return rootview;
    }



    /**
     * Sets the chart up as a donut with a white hole and a semi-transparent ring, allows touch
     * rotation and slice taps, then loads the data, animates it, and places the legend right of
     * the chart.
     */
    private void showChart()
    {   mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(4, 4, 4, 4);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        // Ring alpha is on the 0 to 255 scale, so 110 is a bit under half opaque.
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(40);
        mChart.setTransparentCircleRadius(61);

        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);


        // Data is loaded before animateY so the animation plays over the new slices.
        setData();

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    /**
     * Builds one entry per count; entry i uses x index i, which links it to label i of xVals in
     * PieData.
     */
    private void setData() {
         ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        for (int i = 0; i < callList.size(); i++)
            yVals1.add(new Entry(callList.get(i), i));

        PieDataSet dataSet = new PieDataSet(yVals1, "Call Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Three library palettes plus holo blue are appended in order; slice i takes the i-th
        // color.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        // With percent values enabled in showChart, counts 1 and 4 print as 20 and 80 percent.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);

        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }


    /**
     * Styles "Call History Details", 20 characters long: the first 14 characters are enlarged 1.7
     * times, and the last 14, from index 6, are italic and holo blue.
     */
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("Call History Details");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }
}

/*
 * Shows the current month's calls from the shared call list as a filterable list and a donut pie
 * chart of call types. onCreateView walks CommonClass.ParentCallArray once, keeps the entries
 * whose month and year match today's, and counts them by type. Those counts become callList and
 * the matching labels become xVals, which showChart hands to setData to build the chart. Three
 * image buttons filter the monthly list by type; each one rebuilds its list from
 * childThisMonthCallArray and installs a new CallAdapter, with incoming as the starting selection.
 * showChart must run after callList and xVals are filled, since setData reads both.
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
import android.text.format.DateFormat;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vintageappstudio.callhistorymanager.R;

public class thismonthcallFragment  extends Fragment {
    public String TAG = "todaycallFragment";
    private PieChart mChart;
    /**
     * Scratch list that holds the result of the latest type filter before it is assigned to
     * cacheArray.
     */
    private ArrayList<CallInformation>test;
    /**
     * childThisMonthCallArray holds every call of the current month and is the source each filter
     * reads; cacheArray is the list last given to an adapter.
     */
    private ArrayList<CallInformation> childThisMonthCallArray,cacheArray;
    private  RecyclerView listViewCalls;
    private CallAdapter callAdapter;
    private ArrayList<CallInformation> ThisMonthCallArray,todaydate;
    private ArrayList<String> xVals;
    /**
     * Slice values for the chart, kept in the same order as the labels in xVals.
     */
    private List<Integer> callList;
    /**
     * Per-type counts for the current month; onCreateView resets them so a recreated view does not
     * add onto earlier counts.
     */
    private int numIncoming = 0, numMissed = 0, numOutgoing = 0;
    private ImageView lay_incoming, lay_outgoing, lay_missedcl;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.thismonthfragment,container,false);
        listViewCalls = (RecyclerView)rootview.findViewById(R.id.thisMonthCall_recycler_view);
        mChart = (PieChart)rootview.findViewById(R.id.monthlyPieChart);
        listViewCalls.setLayoutManager(new LinearLayoutManager(getContext()));
        ThisMonthCallArray = new ArrayList<CallInformation>();
        // The shared list itself is used, not a copy; this method only reads it.
        ThisMonthCallArray = CommonClass.ParentCallArray;
        childThisMonthCallArray = new ArrayList<CallInformation>();
        cacheArray = new ArrayList<CallInformation>();
        todaydate = new ArrayList<CallInformation>();

        // "MMM-yyyy" gives the short month name in the default locale and the year. It must match
        // the month and year fields of the stored date strings, or nothing is counted.
        String monthname = (String) DateFormat.format("MMM-yyyy", new Date());
        callList = new ArrayList<>();
        numIncoming = numMissed = numOutgoing = 0;

        // One pass both counts calls by type and collects the month's entries into todaydate. Type
        // checks are exact and case sensitive, so only "Incoming", "outgoing" and "missedcall" are
        // counted; an entry with another type is still collected but appears in no count and
        // matches no filter.
        for (CallInformation callInformation : ThisMonthCallArray) {
            // Dates are dash separated with the month and year after the first dash. An entry with
            // no dash makes split return one element, and this index throws.
            String year = (callInformation.getDate().split("-", 2)[1]);

            if (year.equals(monthname)) {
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

        // Picks the slices so that a type with no calls gets no slice. The first three branches
        // cover two zero counts, the next three one zero, and the last none. With 3 incoming, 0
        // outgoing and 2 missed, the fifth branch gives callList [3, 2] with labels Incoming,
        // Missed. With all counts 0, the first branch still adds one Missed slice of 0.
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
            // In this case Outgoing comes before Incoming, so the slice order differs from the
            // three-type order below.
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
        // Both fields now refer to the same list object as todaydate.
        childThisMonthCallArray = todaydate;
        cacheArray = childThisMonthCallArray;
        lay_incoming = (ImageView) rootview.findViewById(R.id.button_4);

        lay_outgoing = (ImageView) rootview.findViewById(R.id.button_5);

        lay_missedcl = (ImageView) rootview.findViewById(R.id.button_6);

        // Incoming starts as the selected button, matching the incoming-only list built at the end
        // of this method.
        lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
        lay_missedcl.setImageResource(R.drawable.missed_call_disable);

        // Each button shows its own icon as active and the other two as disabled, then filters the
        // full monthly list again, so switching types never works on an already filtered list.
        lay_incoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_incoming.setImageResource(R.drawable.incomming_call);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
                lay_missedcl.setImageResource(R.drawable.missed_call_disable);
                test = new ArrayList<>();
                for (CallInformation callInformation : childThisMonthCallArray) {
                    if (callInformation.getType().equals("Incoming")) {
                        test.add(callInformation);
                    }

                }

                cacheArray = test;

                // A new adapter replaces the shown one; the callAdapter field still refers to the
                // adapter created when the view was built.
                listViewCalls.setAdapter(new CallAdapter(getContext(), cacheArray));
                callAdapter.notifyDataSetChanged();
            }
        });

        lay_outgoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lay_outgoing.setImageResource(R.drawable.outgoing_call);

                lay_missedcl.setImageResource(R.drawable.missed_call_disable);
                lay_incoming.setImageResource(R.drawable.incomming_call_disable);

                test = new ArrayList<>();
                for (CallInformation callInformation : childThisMonthCallArray) {
                    // With the constant on the left, an entry with a null type is skipped here
                    // instead of throwing.
                    if ("outgoing".equals(callInformation.getType())) {
                        test.add(callInformation);
                    }

                }

                cacheArray = test;

                listViewCalls.setAdapter(new CallAdapter(getContext(), cacheArray));

                callAdapter.notifyDataSetChanged();
            }
        });
        lay_missedcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lay_missedcl.setImageResource(R.drawable.missed_call);
                lay_incoming.setImageResource(R.drawable.incomming_call_disable);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
                test = new ArrayList<>();
                for (CallInformation callInformation : childThisMonthCallArray) {
                    if ("missedcall".equals(callInformation.getType())) {
                        test.add(callInformation);
                    }

                }

                cacheArray = test;

                listViewCalls.setAdapter(new CallAdapter(getContext(), cacheArray));

                callAdapter.notifyDataSetChanged();
            }
        });
        // Default view: only the month's incoming calls are listed.
        test = new ArrayList<CallInformation>();
        for (CallInformation callInformation : childThisMonthCallArray) {
            if (callInformation.getType().equals("Incoming")) {
                test.add(callInformation);
            }
        }

        cacheArray = test;

        // Assigned before any click can run, so the field is set by the time a handler reads it.
        callAdapter = new CallAdapter(getContext(), cacheArray);

        listViewCalls.setAdapter(callAdapter);
        callAdapter.notifyDataSetChanged();


        // Runs last, once callList and xVals hold the counts.
        showChart();

        return rootview;
    }
    /**
     * Sets the chart up as a donut with a white center hole and a semi-transparent white ring,
     * lets the user rotate it and tap slices, then loads the data and animates it in.
     */
    private void showChart()
    {   mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(4, 4, 4, 4);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(40);
        mChart.setTransparentCircleRadius(61);

        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);


         // Data is set before the animation so the animation runs over the new slices.
         setData();
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    /**
     * Turns callList into chart entries; entry i carries count i at x index i, so it pairs with
     * the label at position i of xVals.
     */
    private void setData() {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        for (int i = 0; i < callList.size(); i++)
            yVals1.add(new Entry(callList.get(i), i));

        PieDataSet dataSet = new PieDataSet(yVals1, "Call Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // Colors from three library palettes plus holo blue are joined in order, and the data set
        // colors slice i with the i-th color of this list.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        // Because showChart enabled percent values, each slice prints as its share of the total:
        // counts 3 and 2 show as 60 and 40 percent.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }


    /**
     * Builds styled text over the 20-character "Call History Details": the first 14 characters are
     * enlarged 1.7 times, and the last 14, from index 6, are italic and holo blue.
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

/*
 * Shows yesterday's calls from the shared call list as a filtered list and a pie chart.
 * onCreateView keeps the records whose date string equals yesterday formatted as dd-MMM-yyyy and
 * counts them by type. It then builds matching lists of slice values and labels that hold only the
 * nonzero types, unless every count is zero. The three type icons act as exclusive filters: a
 * click rebuilds the subset from yesterday's records and sets a fresh CallAdapter, and the
 * incoming filter is the one shown first. showChart styles the PieChart and calls setData, which
 * turns the counts and labels into slices, so both lists must be filled before it runs.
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
import java.util.Calendar;
import java.util.List;

import vintageappstudio.callhistorymanager.R;

public class yesterdaycallFragment extends Fragment {
    public String TAG="todaycallFragment";
    private RecyclerView listViewCalls;
    private CallAdapter callAdapter;
    /**
     * YesterdayCallArray refers to the shared list. childYesterdayCallArray and todaydate end up
     * as the same list of yesterday's records. cacheArray and test hold the subset currently
     * handed to the adapter.
     */
    private ArrayList<CallInformation> YesterdayCallArray,cacheArray,todaydate,childYesterdayCallArray,test;
    private ImageView lay_incoming, lay_outgoing, lay_missedcl;
    private PieChart mChart;
    /**
     * Slice values for the chart, kept in the same order as the labels in xVals.
     */
    private List<Integer> callList;
    /**
     * Per-type counts for yesterday; they are reset in onCreateView so that recreating the view
     * does not add to earlier totals.
     */
    private int numIncoming = 0, numMissed = 0, numOutgoing = 0;
    private ArrayList<String> xVals;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.yesterdayfragment, container, false);
        listViewCalls = (RecyclerView) v.findViewById(R.id.yesterdayCall_recycler_view);
        mChart = (PieChart) v.findViewById(R.id.yesterdayPieChart);

        listViewCalls.setLayoutManager(new LinearLayoutManager(getContext()));
        YesterdayCallArray = new ArrayList<CallInformation>();
        // Assignment makes this field the same list object as CommonClass.ParentCallArray, so the
        // empty list made just above is discarded and nothing is copied.
        YesterdayCallArray = CommonClass.ParentCallArray;
        childYesterdayCallArray = new ArrayList<>();
        cacheArray = new ArrayList<>();
        todaydate = new ArrayList<>();
        test = new ArrayList<>();
        callList = new ArrayList<>();
        numIncoming = numMissed = numOutgoing = 0;
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar cal = Calendar.getInstance();
        // Subtracting one day through Calendar rolls back across month and year ends, so the
        // formatted string is always the calendar day before today in the device time zone.
        cal.add(Calendar.DATE, -1);
        String date = df.format(cal.getTime());
        for (CallInformation callInformation : YesterdayCallArray) {
            // Matching is an exact string comparison, so a record counts only when its getDate()
            // text has the same dd-MMM-yyyy form as this string.
            if (callInformation.getDate().equals(date)) {
                // Types are compared case-sensitively against "Incoming", "outgoing" and
                // "missedcall". A record with any other type is still kept in todaydate but adds
                // to no count.
                if (callInformation.getType().equals("Incoming"))
                    numIncoming++;
                else if (callInformation.getType().equals("outgoing"))
                    numOutgoing++;
                else if (callInformation.getType().equals("missedcall"))
                    numMissed++;
                todaydate.add(callInformation);
            }
        }
        xVals = new ArrayList<>();
        callList.clear();
        // The branches keep only nonzero types, so the chart has no empty slices, but when all
        // three counts are zero the first branch still adds a single zero slice labelled Missed.
        // Example: 0 incoming, 3 outgoing and 2 missed skip the first three branches and reach the
        // fourth, giving values [2, 3] with labels [Missed, Outgoing].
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
            // Reached only when all three counts are above zero, since every case with one or more
            // zero counts is caught above.
            callList.add(numIncoming);
            callList.add(numOutgoing);
            callList.add(numMissed);
            xVals.add("Incoming");
            xVals.add("Outgoing");
            xVals.add("Missed");
        }

        // Both fields now point to todaydate itself; the filters below read this list and never
        // change it.
        childYesterdayCallArray = todaydate;
        cacheArray = childYesterdayCallArray;

        lay_incoming = (ImageView) v.findViewById(R.id.button_7);
        lay_outgoing = (ImageView) v.findViewById(R.id.button_8);
        lay_missedcl = (ImageView) v.findViewById(R.id.button_9);

        // Only the incoming icon keeps its enabled image at start, matching the incoming-only list
        // set up after the listeners.
        lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
        lay_missedcl.setImageResource(R.drawable.missed_call_disable);

        // Each listener swaps the three icons so only the chosen type looks enabled. It then
        // rebuilds test as a new list from yesterday's records and sets a new CallAdapter on it.
        lay_incoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_incoming.setImageResource(R.drawable.incomming_call);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
                lay_missedcl.setImageResource(R.drawable.missed_call_disable);
                test = new ArrayList<>();
                for (CallInformation callInformation : childYesterdayCallArray) {
                    if (callInformation.getType().equals("Incoming")) {
                        test.add(callInformation);

                    }
                }
                cacheArray = test;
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
                for (CallInformation callInformation : childYesterdayCallArray) {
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
                for (CallInformation callInformation : childYesterdayCallArray) {
                    if ("missedcall".equals(callInformation.getType())) {
                        test.add(callInformation);
                    }
                }
                cacheArray = test;
                listViewCalls.setAdapter(new CallAdapter(getContext(), cacheArray));
                callAdapter.notifyDataSetChanged();
            }
        });
        // test still holds the list created earlier in this method, so the first display gets the
        // same incoming-only subset that the incoming icon produces.
        for (CallInformation callInformation : childYesterdayCallArray) {
                if (callInformation.getType().equals("Incoming")) {
                    test.add(callInformation);
                }
        }
        cacheArray = test;
        // callAdapter is assigned here, after the listeners are registered but before any click
        // can run them; the click handlers call notifyDataSetChanged on it.
        callAdapter = new CallAdapter(getContext(), cacheArray);
        listViewCalls.setAdapter(callAdapter);
        callAdapter.notifyDataSetChanged();

        // Runs after the counts and labels are filled, since setData reads callList and xVals.
        showChart();


        return v;
    }

    private void showChart() {
        // With percent values on, each slice shows its share of the total; for values [2, 3] the
        // slices read 40 and 60 percent.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");


        mChart.setExtraOffsets(4, 4, 4, 4);
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // Both radii are percentages of the chart radius, so the translucent ring extends past the
        // 40 percent hole.
        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // Data is set before animateY so the animation has slices to grow.
        setData();

        // Animates slice values over 1400 milliseconds with ease-in-out easing.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

    }

    private void setData() {
        ArrayList<Entry> entries = new ArrayList<>();


        // Each entry takes its value from callList and its x index from its position, which pairs
        // it with the label at the same index in xVals.
        for (int i = 0; i < callList.size(); i++) {
            entries.add(new Entry(callList.get(i), i));
        }
        PieDataSet dataSet = new PieDataSet(entries, "Call Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);


        // Colours are concatenated from three library palettes plus holo blue and are used by
        // slices in order; at most three slices exist here.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        // PieData pairs the labels in xVals with the entries by index, so both lists must have the
        // same length and order.
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        // undo all highlights
        mChart.highlightValues(null);
        mChart.invalidate();
    }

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

/*
 * Builds the bill-date tab: it picks the calls from the start of the current bill cycle, lists
 * them by type in a RecyclerView and plots calls per day in a line chart. onCreateView takes the
 * shared call list and runs loadArray, which works out the cycle start from Drawer.spinner_count
 * and fills the filtered lists. It then shows the incoming calls and wires three icons that
 * refilter the cycle's calls by type. showChart styles the chart and calls setData, which counts
 * calls for each date loadArray collected. The icon images act as tab state: one enabled picture,
 * the other two disabled.
 */
package com.privitra.callhistorymanager.callfragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.privitra.callhistorymanager.activity.Drawer;
import com.privitra.callhistorymanager.common.CommonClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vintageappstudio.callhistorymanager.R;

public class billdatefragment extends Fragment {
    public CallAdapter callAdapter;
    public RecyclerView listViewCalls;
    /**
     * childBillDateCallArray holds the cycle's calls and is the source for every type filter;
     * cacheArray is what the list adapter shows; test collects the latest filter result.
     */
    private ArrayList<CallInformation> BillDateCallArray, cacheArray, childBillDateCallArray, test, todaydate;
    Context ctx;
    private ImageView lay_incoming, lay_outgoing, lay_missedcl;
    public LineChart mChart;
    LineDataSet set1;
    Date startDate;
    ArrayList<CallInformation> callinfo = new ArrayList<CallInformation>();
    Date endDate, callDate;
    /**
     * Cycle call dates oldest first, one entry per call with duplicates kept; setData turns them
     * into the chart's x labels.
     */
    ArrayList<String> holdDates;
    public ArrayList<CallInformation> bita;
    String startdate, enddate, currentdate, preferdate;
    private boolean m_iAmVisible = true;
    private int numIncoming = 0;
    private int numMissed = 0;
    private int numOutgoing = 0;
    /**
     * Day of the month the bill cycle starts on, copied from Drawer.spinner_count in loadArray.
     */
    public int selectdate = 0;
    private List<Integer> callList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.billdatefragment, container, false);
        listViewCalls = (RecyclerView) rootView.findViewById(R.id.my_recycler_view10);
        mChart = (LineChart) rootView.findViewById(R.id.billdatePieChart);

        listViewCalls.setLayoutManager(new LinearLayoutManager(getContext()));

        ctx = getContext();
        BillDateCallArray = new ArrayList<CallInformation>();
        // Points at the shared list set by CallFragment; the empty list made on the line above is
        // discarded.
        BillDateCallArray = CommonClass.parentArray;
        childBillDateCallArray = new ArrayList<CallInformation>();
        cacheArray = new ArrayList<CallInformation>();
        todaydate = new ArrayList<CallInformation>();
        test = new ArrayList<CallInformation>();
        callList = new ArrayList<>();
        // Must run before the adapter and showChart are set up. It fills cacheArray,
        // childBillDateCallArray, holdDates and callinfo, which both of them read.
        loadArray();

        // cacheArray here is the incoming-only list loadArray ended with, which is why only the
        // incoming icon keeps its enabled image below.
        callAdapter = new CallAdapter(getContext(), cacheArray);
        callAdapter.notifyDataSetChanged();
        listViewCalls.setAdapter(callAdapter);

        lay_incoming = (ImageView) rootView.findViewById(R.id.button_10);
        lay_outgoing = (ImageView) rootView.findViewById(R.id.button_11);
        lay_missedcl = (ImageView) rootView.findViewById(R.id.button_12);

        lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
        lay_missedcl.setImageResource(R.drawable.missed_call_disable);


        lay_incoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_incoming.setImageResource(R.drawable.incomming_call);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
                lay_missedcl.setImageResource(R.drawable.missed_call_disable);

                // Each filter builds a fresh list and a fresh adapter rather than updating the old
                // one.
                test = new ArrayList<>();

                for (CallInformation callInformation : childBillDateCallArray) {
                    // getType() must not be null here because it is called first, while the other
                    // two filters put the constant first. Types match by exact case: "Incoming",
                    // "outgoing", "missedcall".
                    if (callInformation.getType().equals("Incoming")) {
                        test.add(callInformation);
                    }
                }
                // Clears the previous result list, which the replaced adapter was showing, before
                // cacheArray moves to the new one.
                cacheArray.clear();
                cacheArray = test;
                callAdapter = new CallAdapter(getContext(), cacheArray);
                callAdapter.notifyDataSetChanged();
                listViewCalls.setAdapter(callAdapter);

            }
        });

        lay_outgoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_outgoing.setImageResource(R.drawable.outgoing_call);
                lay_missedcl.setImageResource(R.drawable.missed_call_disable);
                lay_incoming.setImageResource(R.drawable.incomming_call_disable);

                test = new ArrayList<>();

                for (CallInformation callInformation : childBillDateCallArray) {
                    if ("outgoing".equals(callInformation.getType())) {
                        test.add(callInformation);
                    }
                }
                cacheArray = test;
                callAdapter = new CallAdapter(getContext(), cacheArray);
                callAdapter.notifyDataSetChanged();
                listViewCalls.setAdapter(callAdapter);
            }
        });

        lay_missedcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_missedcl.setImageResource(R.drawable.missed_call);
                lay_incoming.setImageResource(R.drawable.incomming_call_disable);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);

                test = new ArrayList<>();

                for (CallInformation callInformation : childBillDateCallArray) {
                    if ("missedcall".equals(callInformation.getType())) {
                        test.add(callInformation);
                    }
                }
                cacheArray = test;
                callAdapter = new CallAdapter(getContext(), cacheArray);
                callAdapter.notifyDataSetChanged();
                listViewCalls.setAdapter(callAdapter);

            }
        });
        showChart();

        return rootView;
    }

    public void showChart() {
        mChart.setDrawGridBackground(false);

        // no description text
        mChart.setDescription("");

        mChart.setNoDataTextDescription("You need to provide data for the chart.");

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        mChart.setPinchZoom(true);

        LimitLine llMiddle = new LimitLine(10f, "Index 10");
        llMiddle.setLineWidth(4f);
        llMiddle.enableDashedLine(10f, 10f, 0f);
        llMiddle.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llMiddle.setTextSize(10f);

        mChart.getXAxis();

        // The 450 and -30 limit lines go on the left axis, whose range is fixed below at 10 to
        // 500.
        LimitLine ll1 = new LimitLine(450f, "Upper Limit");
        ll1.setLineWidth(4f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);

        LimitLine ll2 = new LimitLine(-30f, "Lower Limit");
        ll2.setLineWidth(4f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(10f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
        leftAxis.setAxisMaxValue(500f);
        leftAxis.setAxisMinValue(10f);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        setData();

        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        // dont forget to refresh the drawing
        mChart.invalidate();
    }

    public void setData() {

        // Counts calls per date. The put sits inside the inner loop, so it repeats for each row of
        // callinfo, and the last write leaves the full count for that date. A date repeated in
        // holdDates is counted again to the same total and keeps its first place in the map.
        // Example: holdDates [A, A, B], with callinfo holding two calls on A and one on B, gives
        // {A=2, B=1}, then entries (2, 0) and (1, 1). An empty callinfo leaves the map empty and
        // the chart without points.
        Map<String, Integer> callsPerDate = new LinkedHashMap<>();
        for (String date : holdDates) {
            bita = new ArrayList<>();
            for (CallInformation cdate : callinfo) {
                if (cdate.getDate().equals(date)) {

                    bita.add(cdate);
                }
                int count = bita.size();
                callsPerDate.put(date, count);
            }
        }
        List<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<>();
        int yValsIndex = 0;

        // The map keeps the order of holdDates, oldest date first. The x labels follow it, and
        // each x index is the iteration position.
        for (Map.Entry<String, Integer> node : callsPerDate.entrySet()) {
            xVals.add(node.getKey());

            // The count is the y value and yValsIndex is the x position matching the label at the
            // same index of xVals.
            yVals.add(new Entry(node.getValue(), yValsIndex++));

        }

        // When the chart already holds data, only a refresh runs and the xVals and yVals built
        // above are not attached; they reach the chart only on first setup, in the else branch.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");

            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setCircleSize(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFillColor(Color.RED);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(xVals, dataSets);

            // set data
            mChart.setData(data);
        }


    }

    public void loadArray() {

        // Read once per loadArray call, and loadArray runs from onCreateView.
        selectdate = Drawer.spinner_count;

        callinfo = CommonClass.ParentCallArray;
        Date today = new Date();
        // Today's day of the month as a number, e.g. 15, compared with selectdate below.
        int CurrentDateNumber = Integer.parseInt((String) DateFormat.format("dd", today));

        SimpleDateFormat formated = new SimpleDateFormat("dd-MMM-yyyy");
        /** Next month date */
        Calendar calender = Calendar.getInstance();
        calender.add(Calendar.MONTH, 1);
        String nextdate = formated.format(calender.getTime());
        // Drops the day and its dash, leaving "MMM-yyyy"; the same is done for this month and last
        // month below, so a cycle boundary can be rebuilt with any day in front.
        String nextmonthdate = nextdate.substring(nextdate.indexOf("-") + 1);

        /** current month date */
        SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
        String curdate = f.format(today);
        String currentmonthdate = curdate.substring(curdate.indexOf("-") + 1);

        /** Previous month date */
        SimpleDateFormat previousformated = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar previouscalender = Calendar.getInstance();
        previouscalender.add(Calendar.MONTH, -1);
        String previousdate = previousformated.format(previouscalender.getTime());
        String previousmonthdate = previousdate.substring(previousdate.indexOf("-") + 1);

        String date1 = null, date2 = null;

        if (curdate.contains("-")) {
            date1 = curdate.substring(0, curdate.indexOf("-"));
        }

        // bill cycle starts on the selected day and ends the day before it
        date2 = date1.replace(date1, selectdate + "");
        // date2 is just selectdate as a string, since replace swaps the whole of date1 for it.
        String previousStart = date2 + "-" + previousmonthdate;
        String currentStart = date2 + "-" + currentmonthdate;
        // With selectdate 1 this day is 0, which the default lenient SimpleDateFormat parses as
        // the last day of the month before.
        String dayBefore = String.valueOf(selectdate - 1);
        String nextEnd = dayBefore + "-" + nextmonthdate;
        String currentEnd = dayBefore + "-" + currentmonthdate;

        // Example: on the 15th, a selectdate of 10 has already passed this month, so the cycle
        // runs from the 10th of this month to the 9th of next month. A selectdate of 20 has not,
        // so it runs from the 20th of last month to the 19th of this month.
        if (selectdate <= CurrentDateNumber) {
            preferdate = curdate;
            this.currentdate = nextdate;
            this.startdate = currentStart;
            this.enddate = nextEnd;
        } else {
            preferdate = previousdate;
            this.currentdate = curdate;
            this.startdate = previousStart;
            this.enddate = currentEnd;

        }


        try {
            // On a ParseException, startDate is left as it was.
            startDate = new SimpleDateFormat("dd-MMM-yyyy").parse(startdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            endDate = new SimpleDateFormat("dd-MMM-yyyy").parse(enddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holdDates = new ArrayList<>();
        for (CallInformation callerInformation : BillDateCallArray) {

            try {
                // A row whose date fails to parse is skipped.
                callDate = new SimpleDateFormat("dd-MMM-yyyy").parse(callerInformation.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }
            // Comparing callDate with itself always gives 0, so the test reduces to callDate on or
            // after startDate; endDate is not consulted.
            if (callDate.compareTo(startDate) > 0 || callDate.compareTo(callDate) < 0 || callDate.compareTo(startDate) == 0 && callDate.compareTo(callDate) == 0) {
                // These counters are fields that are never reset, so calling loadArray again on
                // the same instance adds to the earlier totals.
                if (callerInformation.getType().equals("Incoming")) {
                    numIncoming++;
                } else if (callerInformation.getType().equals("outgoing")) {
                    numOutgoing++;
                } else if (callerInformation.getType().equals("missedcall")) {
                    numMissed++;
                }
                // Each matched row goes into todaydate, and its date to the front of holdDates, so
                // holdDates runs oldest first from the newest-first call log. holdDates can
                // therefore hold the same date many times.
                todaydate.add(callerInformation);
                holdDates.add(0, callerInformation.getDate());
            }
        }

        // callList holds the counts in the order incoming, outgoing, missed.
        callList.add(numIncoming);
        callList.add(numOutgoing);
        callList.add(numMissed);
        // childBillDateCallArray and todaydate are the same list. The type filters always start from
        // it.
        childBillDateCallArray = todaydate;
        cacheArray = childBillDateCallArray;

        // The first list shown is the cycle's incoming calls, added to the test list made in
        // onCreateView; cacheArray then points at that same list.
        for (CallInformation callInformation : childBillDateCallArray) {
            if (callInformation.getType().equals("Incoming")) {
                test.add(callInformation);
            }
        }
        cacheArray = test;
    }

}

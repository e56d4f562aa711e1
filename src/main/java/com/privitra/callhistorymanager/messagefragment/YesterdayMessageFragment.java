/*
 * Shows yesterday's messages from the shared parent message list in two ways: a pie chart of
 * counts per type, and a list that three icons filter by type. onCreateView walks the list once,
 * keeping each message whose date text equals yesterday's formatted date and counting INBOX, SENT
 * and DRAFT among them. The counts become parallel value and label lists, msglist and xVals, which
 * showChart and setData turn into the chart. The kept messages stay in childYesterdayMessageArray,
 * and each icon click rebuilds cacheArray from it and installs a fresh adapter.
 */
package com.privitra.callhistorymanager.messagefragment;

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
import com.privitra.callhistorymanager.Message.MessageAdapter;
import com.privitra.callhistorymanager.Message.MessageInformation;
import com.privitra.callhistorymanager.common.CommonClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vintageappstudio.callhistorymanager.R;

public class YesterdayMessageFragment extends Fragment {


    private PieChart mChart;
    private RecyclerView listViewMessage;
    private ArrayList<MessageInformation> cacheArray;
    /**
     * YesterdayMessageArray refers to the shared parent list. childYesterdayMessageArray holds
     * only the messages dated yesterday and is the source that every filter click reads.
     */
    private ArrayList<MessageInformation> YesterdayMessageArray, childYesterdayMessageArray;
    private ImageView lay_inbox, lay_sent, lay_draft;
    private MessageAdapter messageAdapter;
    /**
     * Chart labels, kept at the same length and order as msglist so that label i names slice i.
     */
    private ArrayList<String> xVals;
    private List<Integer> msglist;
    /**
     * todaydate collects yesterday's messages during the scan, and test holds the result of the
     * latest icon filter.
     */
    private ArrayList<MessageInformation> todaydate,test;

    /**
     * Per-type counts of yesterday's messages, filled by the scan in onCreateView and read when
     * building msglist.
     */
    private int numDraft = 0;
    private int numInbox = 0;
    private int numSent = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_yesterdaymessage, container, false);

        listViewMessage = (RecyclerView) view.findViewById(R.id.yesterdayMsg_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mChart = (PieChart) view.findViewById(R.id.yesterdaymsgPieChart);
        listViewMessage.setLayoutManager(layoutManager);

        YesterdayMessageArray = new ArrayList<>();
        // The field becomes the same list object as CommonClass.ParentMessageArray, so the
        // ArrayList created just above is replaced and the scan reads the shared list directly.
        YesterdayMessageArray = CommonClass.ParentMessageArray;
        childYesterdayMessageArray = new ArrayList<>();

        cacheArray = new ArrayList<>();
        todaydate = new ArrayList<>();
        msglist = new ArrayList<>();
        // The counts are fields, so they are reset here; otherwise a second onCreateView on the
        // same fragment instance would add to the earlier totals.
        numInbox = numSent = numDraft = 0;


        // Matching is plain string equality, so this pattern must produce the same text that
        // getDate returns; the month abbreviation follows the device's default locale.
        SimpleDateFormat dt = new SimpleDateFormat("dd-MMM-yyyy");

        Calendar cal = Calendar.getInstance();
        // Stepping back one calendar day also crosses month and year boundaries correctly.
        cal.add(Calendar.DATE, -1);
        String yesterday = dt.format(cal.getTime());



        // Each message dated yesterday is kept whatever its type, but only INBOX, SENT and DRAFT
        // add to a count, so a message of another type appears in the unfiltered list but not in
        // the chart.
        for (MessageInformation messageInformation : YesterdayMessageArray) {

            if (messageInformation.getDate().equals(yesterday)) {
                if (messageInformation.getType().equals("INBOX")) {
                    numInbox++;
                } else if (messageInformation.getType().equals("SENT")) {
                    numSent++;
                } else if (messageInformation.getType().equals("DRAFT")) {
                    numDraft++;
                }
                        if (messageInformation.getDate().equals(yesterday)) {
                          todaydate.add(messageInformation);
                        }
                    }

        }


        // slice values and their labels are built in the same order
        xVals = new ArrayList<>();
        msglist.clear();

        // These branches leave out zero-count types so the chart gets no empty slices. For
        // example, inbox 3, sent 0, draft 2 fails the first four tests and reaches the sent-zero
        // branch, giving msglist [3, 2] and xVals [INBOX, DRAFT]. When nothing matches, all counts
        // are 0 and the first branch adds one DRAFT entry of 0.
        if (numInbox == 0 && numSent == 0) {
            msglist.add(numDraft);
            xVals.add("DRAFT");
        } else if (numSent == 0 && numDraft == 0) {
            msglist.add(numInbox);
            xVals.add("INBOX");
        } else if (numDraft == 0 && numInbox == 0) {
            msglist.add(numSent);
            xVals.add("SENT");
        } else if (numInbox == 0 && numSent > 0 && numDraft > 0) {
            msglist.add(numDraft);
            msglist.add(numSent);
            xVals.add("DRAFT");
            xVals.add("SENT");
        } else if (numSent == 0 && numInbox > 0 && numDraft > 0) {
            msglist.add(numInbox);
            msglist.add(numDraft);
            xVals.add("INBOX");
            xVals.add("DRAFT");
        } else if (numDraft == 0 && numInbox > 0 && numSent > 0) {
            msglist.add(numSent);
            msglist.add(numInbox);
            xVals.add("SENT");
            xVals.add("INBOX");
        } else {
            msglist.add(numInbox);
            msglist.add(numSent);
            msglist.add(numDraft);
            xVals.add("INBOX");
            xVals.add("SENT");
            xVals.add("DRAFT");
        }

        // Both fields now point at the same list as todaydate, so the initial adapter shows every
        // message dated yesterday.
        childYesterdayMessageArray = todaydate;
        cacheArray = childYesterdayMessageArray;

        lay_inbox = (ImageView) view.findViewById(R.id.msg4);
        lay_sent = (ImageView) view.findViewById(R.id.msg5);
        lay_draft = (ImageView) view.findViewById(R.id.msg6);



        // Only the sent and draft icons get their disabled images, so the inbox icon keeps the
        // image set by the layout while the list still holds all types.
        lay_sent.setImageResource(R.drawable.sent_mail_disable);
        lay_draft.setImageResource(R.drawable.draft_disable);

        lay_inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_inbox.setImageResource(R.drawable.inbox);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                test = new ArrayList<>();
                // Filtering always starts from the full yesterday list rather than from
                // cacheArray, so switching between icons does not narrow an earlier filter.
                for (MessageInformation messageInformation : childYesterdayMessageArray) {
                    if (messageInformation.getType().equals("INBOX")) {
                        test.add(messageInformation);
                    }
                }
                cacheArray = test;
                // A new adapter is created on each click; the messageAdapter field keeps only the
                // first one, built below.
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));

            }

        });


        lay_sent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_sent.setImageResource(R.drawable.sent_mail);
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                test = new ArrayList<>();

                for (MessageInformation messageInformation : childYesterdayMessageArray) {
                    // Because equals is called on the literal, a message with a null type is
                    // simply skipped.
                    if ("SENT".equals(messageInformation.getType())) {
                        test.add(messageInformation);
                    }
                }
                cacheArray = test;
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }

        });

        lay_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft);
                test = new ArrayList<>();
                for (MessageInformation messageInformation : childYesterdayMessageArray) {
                    if ("DRAFT".equals(messageInformation.getType())) {
                        test.add(messageInformation);
                    }
                }
                cacheArray = test;
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }

        });

        // Installs the unfiltered list so the view opens with all of yesterday's messages before
        // any icon is tapped.
        messageAdapter = new MessageAdapter(getContext(), cacheArray);
        listViewMessage.setAdapter(messageAdapter);


        // Runs after msglist and xVals are filled, because setData reads both.
        showChart();



        return view;
    }
    /**
     * Configures the pie with percentage values and a white centre hole, then loads the data
     * before starting the 1.4-second Y animation so the animation has slices to draw.
     */
    private void showChart() {
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(4,4,4,4);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(61f);
        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        setData();
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

    }
    /**
     * Builds styled text from a fixed 20-character string, with span offsets counted from its
     * start and end, so changing the text changes which characters each span covers.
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
    /**
     * Turns msglist into pie entries and pairs them with the xVals labels. With percent values
     * turned on, counts [3, 2] show as 60% and 40%.
     */
    private void setData() {

        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        for (int i = 0; i < msglist.size(); i++) {
            // The second argument is the x index, which ties slice i to label i in xVals.
            yVals2.add(new Entry(msglist.get(i),i));
        }
        PieDataSet dataSet = new PieDataSet(yVals2, "Msg Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // Slices take colors from the front of this combined list, so the COLORFUL palette colors
        // are used first.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        // Labels pair with entries by index, so xVals and msglist must have equal length.
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);

        data.setValueTextColor(Color.WHITE);

        mChart.setData(data);
        // Clearing highlights drops any selection that pointed at slices of the earlier data.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

}

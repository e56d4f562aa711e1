/*
 * Shows the messages dated in the current month, both as a list and as a pie chart of how many are
 * inbox, sent and draft. onCreateView reads the shared CommonClass.ParentMessageArray once and
 * keeps the messages whose month and year match today's. It counts them by type and builds the
 * parallel value and label lists that showChart and then setData turn into slices. Three icon
 * listeners filter the kept messages by type and swap in a new MessageAdapter, sharing the
 * cacheArray and test fields. Counts and chart are fixed when the view is created, so a tap
 * changes only the list.
 */
package com.privitra.callhistorymanager.messagefragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vintageappstudio.callhistorymanager.R;

public class ThismonthMessageFragment extends Fragment {

    public String TAG = "thismonthmessagefragment";
    private RecyclerView listViewMessage;
    /**
     * Same list object as CommonClass.ParentMessageArray once onCreateView runs, so it holds
     * whatever that shared list held at that moment.
     */
    private ArrayList<MessageInformation> ThisMonthMessageArray;
    /**
     * Every message of the current month, of any type; the icon filters read from it and never
     * change it.
     */
    private ArrayList<MessageInformation> childThisMonthMessageArray;
    /**
     * The list given to the most recent adapter: the whole month at first, then the last filtered
     * result.
     */
    private ArrayList<MessageInformation> cacheArray;
    private MessageAdapter messageAdapter;
    private FloatingActionButton fab;
    private ImageView lay_inbox, lay_sent, lay_draft;
    /**
     * Rebuilt as a new list on every icon tap, so the list an adapter already shows is never
     * changed by a later tap.
     */
    private ArrayList<MessageInformation> test;
    private PieChart mChart;
    /**
     * Per-type counts for the month, set by the scan in onCreateView and turned into slice values
     * there.
     */
    private int numDraft = 0;
    private int numInbox = 0;
    private int numSent = 0;
    /**
     * Slice values, index-aligned with xVals and read by setData.
     */
    private List<Integer> msglist;
    private ArrayList<String> xVals;
    /**
     * Matching messages in the order they appear in the shared list.
     */
    private ArrayList<MessageInformation> todaydate;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching; the fragment framework adds the returned view to container.
        View view = inflater.inflate(R.layout.fragment_thismonthmessage, container, false);

        listViewMessage = (RecyclerView) view.findViewById(R.id.thisMonthMsg_recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mChart = (PieChart) view.findViewById(R.id.thismonthmsgPieChart);

        listViewMessage.setLayoutManager(mLayoutManager);

        ThisMonthMessageArray = new ArrayList<>();
        // The scan below reads this list only once, so later changes to the shared list do not
        // reach the counts, list or chart.
        ThisMonthMessageArray = CommonClass.ParentMessageArray;

        childThisMonthMessageArray = new ArrayList<>();
        cacheArray = new ArrayList<>();

        todaydate = new ArrayList<>();
        msglist = new ArrayList<>();
        // Reset because fields keep their values if the view is created again for the same
        // fragment instance, and counts would otherwise pile up.
        numInbox = numSent = numDraft = 0;

        // Month abbreviation in the device locale and the year; a stored date must use the same
        // text to match.
        String thisMonth = (String) DateFormat.format("MMM-yyyy", new Date());

        Log.e("bita", thisMonth);
        for (MessageInformation thisMonthMsg : ThisMonthMessageArray) {
            String data = thisMonthMsg.getDate();

            // dates look like dd-MMM-yyyy; the part after the day is the month and year
            String[] parts = data.split("-", 2);
            // A date with no "-" throws ArrayIndexOutOfBoundsException here.
            String part2 = parts[1];

            // Plain string equality, so the month abbreviation must match in case and language as
            // well as in letters.
            if (part2.equals(thisMonth)) {

                // Types other than these three are still listed but add to no count.
                if (thisMonthMsg.getType().equals("INBOX")) {
                    numInbox++;

                } else if (thisMonthMsg.getType().equals("SENT")) {
                    numSent++;
                } else if (thisMonthMsg.getType().equals("DRAFT")) {
                    numDraft++;
                }
                // Kept for the list whatever its type, even when no count was raised.
                todaydate.add(thisMonthMsg);
                Log.e("child array", todaydate.toString());
            }
        }

        xVals = new ArrayList<String>();
        msglist.clear();

        // msglist and xVals must stay index-aligned, because slice i gets value msglist[i] and
        // label xVals[i]. Types with a zero count are left out so no empty slice is drawn. For
        // example, inbox 3, sent 0 and draft 1 give [3, 1] with [INBOX, DRAFT]. When all three
        // counts are zero, this first branch still adds one DRAFT entry of 0.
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

        // From here todaydate, this field and cacheArray name one list, so the first adapter and
        // the filters read the month's messages without a copy.
        childThisMonthMessageArray = todaydate;

        cacheArray = childThisMonthMessageArray;

        // Sent and draft start with their disabled images; no filter runs until an icon is tapped,
        // so the list first shows every type.
        lay_inbox = (ImageView) view.findViewById(R.id.msg7);
        lay_sent = (ImageView) view.findViewById(R.id.msg8);
        lay_draft = (ImageView) view.findViewById(R.id.msg9);
        lay_sent.setImageResource(R.drawable.sent_mail_disable);
        lay_draft.setImageResource(R.drawable.draft_disable);

        // Each listener lights its own icon, dims the other two, keeps the month's messages of its
        // type in their order, and shows them through a new adapter.
        lay_inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_inbox.setImageResource(R.drawable.inbox);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                test = new ArrayList<>();

                for (MessageInformation thisMonthMsg : childThisMonthMessageArray) {
                    if (thisMonthMsg.getType().equals("INBOX")) {
                        test.add(thisMonthMsg);
                    }
                }
                cacheArray = test;
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }
        });


        lay_sent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lay_sent.setImageResource(R.drawable.sent_mail);
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                test = new ArrayList<>();


                for (MessageInformation thisMonthMsg : childThisMonthMessageArray) {
                    // The constant-first equals gives false rather than throwing when a type is
                    // null.
                    if ("SENT".equals(thisMonthMsg.getType())) {
                        test.add(thisMonthMsg);
                    }
                }
                cacheArray = test;
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));

            }
        });

        lay_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft);
                test = new ArrayList<>();

                for (MessageInformation thisMonthMsg : childThisMonthMessageArray) {
                    if ("DRAFT".equals(thisMonthMsg.getType())) {
                        test.add(thisMonthMsg);
                    }
                }
                cacheArray = test;
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }
        });

        // The first adapter shows the whole month; the chart is drawn afterwards from the counts
        // and labels built above.
        messageAdapter = new MessageAdapter(getContext(), cacheArray);
        listViewMessage.setAdapter(messageAdapter);
        showChart();
        return view;
    }

    /**
     * Draws msglist as a pie chart. Call this only after msglist and xVals are filled.
     */
    private void showChart() {
        // Slices show each value as a share of the total, so counts [3, 1] appear as 75 and 25.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");

        mChart.setExtraOffsets(4.f, 4.f, 4.f, 4.f);

        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // Both radii are percentages of the pie radius, which puts the translucent ring just
        // outside the white hole.
        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        // Data goes in before animateY, so the animation has slices to grow over its 1400 ms.
        setData();

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    /**
     * Builds one Entry per msglist item, and x index i pairs with label xVals[i].
     */
    private void setData() {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        for (int i = 0; i < msglist.size(); i++)
            yVals1.add(new Entry(msglist.get(i), i));

        PieDataSet dataSet = new PieDataSet(yVals1, "Msg Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Slice i takes colors[i], so with at most three slices only the first entries of this
        // combined list are drawn.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);


        // xVals supplies the slice and legend labels, matched to each Entry by its index from
        // msglist.
        PieData data = new PieData(xVals, dataSet);
        // Appends a percent sign to the values that setUsePercentValues already scaled to shares.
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

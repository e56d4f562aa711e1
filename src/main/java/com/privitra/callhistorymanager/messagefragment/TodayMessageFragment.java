/*
 * Shows the messages dated today in a list and in a pie chart of how many are inbox, sent and
 * draft. onCreateView reads the shared CommonClass.ParentMessageArray once, keeps messages whose
 * full date string equals today's, and counts them by type. It then fills the parallel msglist and
 * xVals lists, which showChart hands to setData to build the slices. Tapping one of three icons
 * filters the kept messages by type into the shared test and cacheArray fields and shows them
 * through a fresh MessageAdapter. The chart is built only once per view, so filtering never
 * changes it.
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
import java.util.Date;
import java.util.List;

import vintageappstudio.callhistorymanager.R;

public class TodayMessageFragment extends Fragment {

    public String TAG = "todaymessageFragment";
    private RecyclerView listViewMessage;
    /**
     * Points at the shared CommonClass list itself after onCreateView, not at a copy of it.
     */
    private ArrayList<MessageInformation> TodayMessageArray;
    /**
     * All of today's messages, of any type; the filters read from it without changing it.
     */
    private ArrayList<MessageInformation> childTodayMessageArray;
    /**
     * Whatever list the latest adapter shows, first the whole day and then the last filter's
     * result.
     */
    private ArrayList<MessageInformation> cacheArray;
    private MessageAdapter messageAdapter;
    private FloatingActionButton fab;
    private ImageView lay_inbox, lay_sent, lay_draft;
    /**
     * A fresh list on every tap, so an adapter already on screen keeps its own list.
     */
    private ArrayList<MessageInformation> test;
    private PieChart mChart;
    /**
     * Today's per-type counts, produced by the scan and read only when the slices are built.
     */
    private int numInbox = 0, numSent = 0, numDraft = 0;
    private List<Integer> msglist;
    /**
     * Messages whose date equals today, in their order in the shared list.
     */
    private ArrayList<MessageInformation> todaydate;
    private ArrayList<String> xVals;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment framework adds the returned view to container.
        View view = inflater.inflate(R.layout.fragment_todaymessage, container, false);

        listViewMessage = (RecyclerView) view.findViewById(R.id.todayMsg_recycler_view);
        mChart = (PieChart) view.findViewById(R.id.todaymsgPieChart);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        listViewMessage.setLayoutManager(mLayoutManager);
        TodayMessageArray = new ArrayList<>();
        TodayMessageArray = CommonClass.ParentMessageArray;
        childTodayMessageArray = new ArrayList<>();
        cacheArray = new ArrayList<>();

        todaydate = new ArrayList<>();
        msglist = new ArrayList<>();
        // Needed because fields survive a second onCreateView on the same instance and the counts
        // would grow twice.
        numInbox = numSent = numDraft = 0;
        // Formatted with the default locale, so a stored date matches only when it used the same
        // pattern and month names.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        for (MessageInformation todayMsg : TodayMessageArray) {

            // The whole date string must be equal, so a different separator or month case leaves
            // the message out.
            if (todayMsg.getDate().equals(today)) {

                // Types other than these three are still listed but add to no count.
                if (todayMsg.getType().equals("INBOX")) {
                    numInbox++;
                } else if (todayMsg.getType().equals("SENT")) {
                    numSent++;
                } else if (todayMsg.getType().equals("DRAFT")) {
                    numDraft++;
                }
                // Every one of today's messages is listed, including types that raise no count.
                todaydate.add(todayMsg);
            }
        }
        xVals = new ArrayList<String>();
        msglist.clear();
        // msglist and xVals must stay index-aligned, because slice i gets value msglist[i] and
        // label xVals[i]. Zero counts are left out, so inbox 0, sent 2 and draft 5 give [5, 2]
        // with [DRAFT, SENT]. When all counts are zero, this branch still adds one DRAFT entry of
        // 0.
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
        // todaydate, childTodayMessageArray and cacheArray now share one list, so nothing is
        // copied before the first adapter and the filters use it.
        childTodayMessageArray = todaydate;

        cacheArray = childTodayMessageArray;

        // The sent and draft icons begin dimmed; the list still holds every type until an icon is
        // tapped.
        lay_inbox = (ImageView) view.findViewById(R.id.msg1);
        lay_sent = (ImageView) view.findViewById(R.id.msg2);
        lay_draft = (ImageView) view.findViewById(R.id.msg3);
        lay_sent.setImageResource(R.drawable.sent_mail_disable);
        lay_draft.setImageResource(R.drawable.draft_disable);

        // Each listener highlights its own icon, dims the others, collects today's messages of one
        // type in order and swaps in a new adapter.
        lay_inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_inbox.setImageResource(R.drawable.inbox);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                test = new ArrayList<>();

                for (MessageInformation todayMsg : childTodayMessageArray) {
                    if (todayMsg.getType().equals("INBOX")) {
                        test.add(todayMsg);
                    }
                }
                cacheArray = test;
                // A local adapter, separate from the messageAdapter field, which keeps referring
                // to the first adapter.
                MessageAdapter messageAdapter = new MessageAdapter(getContext(), cacheArray);
                messageAdapter.notifyDataSetChanged();
                listViewMessage.setAdapter(messageAdapter);
            }
        });


        lay_sent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lay_sent.setImageResource(R.drawable.sent_mail);
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                test = new ArrayList<>();


                for (MessageInformation todayMsg : childTodayMessageArray) {
                    // With the constant first, a null type compares as false instead of throwing.
                    if ("SENT".equals(todayMsg.getType())) {
                        test.add(todayMsg);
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

                for (MessageInformation todayMsg : childTodayMessageArray) {
                    if ("DRAFT".equals(todayMsg.getType())) {
                        test.add(todayMsg);
                    }
                }
                cacheArray = test;
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }
        });

        // The list starts with all of today's messages; showChart then draws the counts collected
        // during the scan.
        messageAdapter = new MessageAdapter(getContext(), cacheArray);
        listViewMessage.setAdapter(messageAdapter);

        showChart();
        return view;
    }

    /**
     * Draws msglist as a pie chart. Call this only after msglist and xVals are filled.
     */
    private void showChart() {
        // Slices are drawn as shares of the total, so counts [5, 2] read as about 71.4 and 28.6.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");

        mChart.setExtraOffsets(4.f, 4.f, 4.f, 4.f);

        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // Hole and ring radii are percentages of the pie radius, the translucent ring sitting just
        // outside the hole.
        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        // Slices are set before the 1400 ms animateY call so there is data to animate.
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

        // Colors are taken by slice index, so with at most three slices only the first colors in
        // this list are used.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);


        // Labels from xVals pair with entries by index, giving slice i the name xVals[i] in the
        // legend.
        PieData data = new PieData(xVals, dataSet);
        // Adds the percent sign to values already scaled by setUsePercentValues.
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

/*
 * Shows the messages of the current billing period as a list, plus a pie chart of their inbox,
 * sent and draft counts. onCreateView reads the bill day from Drawer.spinner_count and the shared
 * list CommonClass.ParentMessageArray. It works out the period start from today's day of month,
 * keeps the messages dated on or after that start, and tallies them by type into msglist. Three
 * image buttons then refilter the kept messages by type and replace the RecyclerView adapter.
 * showChart styles the PieChart and calls setData, which turns msglist into slices, so the counts
 * have to be filled in before showChart runs.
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
import com.privitra.callhistorymanager.activity.Drawer;
import com.privitra.callhistorymanager.common.CommonClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vintageappstudio.callhistorymanager.R;

/**
 * Period bounds are held both as "dd-MMM-yyyy" strings and as parsed Dates; after onCreateView
 * several of the list fields refer to the same list.
 */
public class BilldateMsgFragment extends Fragment{
    private ArrayList<MessageInformation> BillDateMessageArray;
    private ArrayList<MessageInformation> cacheArray;
    private ArrayList<MessageInformation> childBillDateMessageArray;
    String currentdate;
    String enddate;
    String preferdate;
    String startdate;
    int selectdate;
    Date startDateValue;
    Date endDateValue;
    Date messageDate;
    private RecyclerView listViewMessage;
    private FloatingActionButton fab;
    private ArrayList<MessageInformation> todaydate;
    private ArrayList<MessageInformation> test;
    private List<Integer> msglist;
    private PieChart mChart;
    /**
     * These counters are reset again in onCreateView, so recreating the view starts the tally from
     * zero instead of adding to old counts.
     */
    private int numInbox = 0,numDraft = 0,numSent =0;
    private MessageAdapter  messageAdapter;
    private ImageView lay_inbox, lay_sent, lay_draft;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.billdatemsgfragment,container,false);
        listViewMessage = (RecyclerView ) view.findViewById(R.id.my_recycler_view10);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mChart = (PieChart) view.findViewById(R.id.billdatemsgPieChart);
        listViewMessage.setLayoutManager(layoutManager);
        BillDateMessageArray = new ArrayList<>();
        // Plain assignment: this field refers to the shared list itself, and the ArrayList made on
        // the line above is dropped.
        BillDateMessageArray = CommonClass.ParentMessageArray;
        childBillDateMessageArray = new ArrayList<>();
        cacheArray = new ArrayList<>();
        todaydate = new ArrayList<>();
        test = new ArrayList<>();
        msglist = new ArrayList<>();
        numInbox = numDraft = numSent = 0;
        // selectdate is a day of month; it becomes the period's first day, and selectdate - 1
        // becomes its last day.
        selectdate = Drawer.spinner_count;
        Date date = new Date();
        // d is today's day of month; comparing it with the bill day decides whether the period
        // began this month or last month.
        int d = Integer.parseInt((String) DateFormat.format("dd", date));
        java.text.DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH,1);
        String nextMonthDate = dateFormat.format(cal.getTime());
        // Cutting at the first "-" leaves "MMM-yyyy", so a day number can be put in front of it.
        String nextMonth = nextMonthDate.substring(nextMonthDate.indexOf("-")+1);
        String date_time = new SimpleDateFormat("dd-MMM-yyyy").format(date);
        String currentMonth = date_time.substring(date_time.indexOf("-")+1);
        final java.text.DateFormat dateFormat1 = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.MONTH,-1);
        String previousMonthDate = dateFormat1.format(cal1.getTime());
        String previousMonth = previousMonthDate.substring(previousMonthDate.indexOf("-")+1);
        String date_value=null;
        if(date_time.contains("-")){
            date_value=date_time.substring(0,date_time.indexOf("-"));
        }
        // Replacing the whole string leaves just the bill day as text; for example, bill day 10
        // gives "10".
        String sdate = date_value.replace(date_value, String.valueOf(selectdate));
        String sPreviousmonth = sdate+"-"+previousMonth;
        String sCurrentmonth = sdate+"-"+currentMonth;
        // For bill day 1 this gives "0"; SimpleDateFormat is lenient by default, so "0-MMM-yyyy"
        // parses to the last day of the month before.
        String edate = String.valueOf(selectdate-1);
        String eNextmonth = edate+"-"+nextMonth;
        String eCurrentmonth = edate+"-"+currentMonth;
        // Example: with bill day 10 and today the 15th, 10 <= 15, so the period runs from the 10th
        // of this month to the 9th of next month; if today were the 5th, it would run from the
        // 10th of last month to the 9th of this month.
        if(selectdate <= d){
            preferdate = date_time;
            currentdate = nextMonthDate;
            startdate = sCurrentmonth;
            enddate = eNextmonth;
        } else {
            preferdate = previousMonthDate;
            currentdate = date_time;
            startdate = sPreviousmonth;
            enddate = eCurrentmonth;
        }
        // A parse failure is only printed, and the Date field keeps whatever value it had before.
        try {
            startDateValue=new SimpleDateFormat("dd-MMM-yyyy").parse(startdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            endDateValue=new SimpleDateFormat("dd-MMM-yyyy").parse(enddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (MessageInformation messageInformation : BillDateMessageArray) {
            try {
                // A message whose date fails to parse is skipped.
                messageDate = new SimpleDateFormat("dd-MMM-yyyy").parse(messageInformation.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }

            // messageDate.compareTo(messageDate) is always 0, so this test holds exactly when
            // messageDate is on or after startDateValue.
            if (messageDate.compareTo(startDateValue) > 0 || messageDate.compareTo(messageDate) < 0 || messageDate.compareTo(startDateValue) == 0 && messageDate.compareTo(messageDate) == 0)
            {
                // A message of any other type is still added to the list but is counted in no
                // slice.
                if (messageInformation.getType().equals("INBOX")) {
                    numInbox++;
                }
                else if (messageInformation.getType().equals("SENT")) {
                    numSent++;
                }
                else if (messageInformation.getType().equals("DRAFT")) {
                    numDraft++;
                }
                todaydate.add(messageInformation);
            }
        }
        // The order inbox, sent, draft fixes the slice indexes 0, 1 and 2 that setData assigns.
        msglist.add(numInbox);
        msglist.add(numSent);
        msglist.add(numDraft);
        // After these two assignments todaydate, childBillDateMessageArray and cacheArray all
        // refer to one list, which holds every message kept for the period.
        childBillDateMessageArray = todaydate;
        cacheArray = childBillDateMessageArray;



        lay_inbox = (ImageView) view.findViewById( R.id.msg10 );
        lay_sent = (ImageView) view.findViewById( R.id.msg11 );
        lay_draft = (ImageView) view.findViewById( R.id.msg12 );
        // At start only the sent and draft icons are switched to disabled images, while the list
        // set at the end of onCreateView shows every kept type.
        lay_sent.setImageResource(R.drawable.sent_mail_disable);
        lay_draft.setImageResource(R.drawable.draft_disable);

        lay_inbox.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_inbox.setImageResource(R.drawable.inbox);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                // A fresh list is built on every tap so the earlier cacheArray contents are left
                // untouched; filtering always starts from childBillDateMessageArray.
                test = new ArrayList<>();
                for (MessageInformation messageinfo : childBillDateMessageArray) {
                    if (messageinfo.getType().equals("INBOX")) {
                        test.add(messageinfo);
                    }
                }
                cacheArray = test;
                Log.e("Inbox testing",cacheArray.toString());
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }
        } );
        // Same steps as the inbox handler; putting the literal first keeps a message with a null
        // type from throwing.
        lay_sent.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_sent.setImageResource(R.drawable.sent_mail);
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                test = new ArrayList<>();
                for (MessageInformation messageinfo : childBillDateMessageArray) {
                    if ("SENT".equals(messageinfo.getType())) {
                        test.add(messageinfo);
                    }
                }
                cacheArray = test;
                // Each tap installs a new adapter over the filtered list; messageAdapter is not
                // updated.
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }
        } );
        lay_draft.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft);
                test = new ArrayList<>();
                for (MessageInformation messageinfo : childBillDateMessageArray) {
                    if ("DRAFT".equals(messageinfo.getType())) {
                        test.add(messageinfo);
                    }
                }
                cacheArray = test;
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }
        } );
        // The first adapter shows all messages in the period, before any type filter is chosen.
        messageAdapter = new MessageAdapter(getContext(), cacheArray);
        listViewMessage.setAdapter(messageAdapter);
        // Has to run after the counting loop, because setData reads msglist.
        showChart();
        return view;
    }
    private void showChart() {
        // Together with the PercentFormatter in setData, each slice shows its share of the total;
        // counts 6, 3 and 1, for example, show as 60%, 30% and 10%.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(4, 4, 4, 4);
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
        // The data is set before animateY, so the animation plays over the new slices.
        setData();
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7);
        l.setYEntrySpace(0);
        l.setYOffset(0);
    }
    private void setData() {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Each count becomes an Entry whose x index is its position in msglist, giving three
        // entries.
        for(int i =0; i < msglist.size(); i++){
            yVals1.add( new Entry( msglist.get( i ), i ) );
        }

        // Three empty labels, one for each entry, so the slices carry no text names.
        List<String> xVals = new ArrayList<String>();
        xVals.add("" );
        xVals.add("");
        xVals.add("" );
        PieDataSet dataSet = new PieDataSet(yVals1, "Msg Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // Colors from three templates plus holo blue are joined into one list, and the data set
        // applies them to the slices in order.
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
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        // Passing null clears any highlighted slice before the redraw.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /**
     * Offsets are counted from both ends of the 20-character title; s.length() - 14 is 6, so the
     * last two spans cover index 6 to the end with italic holo-blue text.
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

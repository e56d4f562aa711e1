/*
 * Builds a home screen of three pie charts: call counts by type and message counts by type for one
 * month, and data sent versus received for today. onCreateView takes the call, message and data
 * lists held in CommonClass, works out the current month and the two months before it as
 * "MMM-yyyy" strings, and fills all three charts. Each loader counts matching records into static
 * counters and packs the counts into a list. A showChart method then styles its chart, and a
 * setData method turns that list into slice entries and labels. Picking a date in the nested
 * dialog sets txt and calls check(), which reloads the call and message charts for that month.
 * Charts, counters and lists are static so that the static dialog class can reach them, and each
 * onCreateView rebinds the charts and recreates the lists.
 */
package com.privitra.callhistorymanager.messagefragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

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
import com.privitra.callhistorymanager.Message.MessageAdapter;
import com.privitra.callhistorymanager.Message.MessageInformation;
import com.privitra.callhistorymanager.callfragment.CallAdapter;
import com.privitra.callhistorymanager.callfragment.CallInformation;
import com.privitra.callhistorymanager.common.CommonClass;
import com.privitra.callhistorymanager.data.DataInformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vintageappstudio.callhistorymanager.R;

public class HomeFragment extends Fragment {


    /**
     * Static so that check(), run from the static datepickerClass, can redraw them; they point at
     * the chart views of the view most recently built by onCreateView.
     */
    public static PieChart mChart,mChart1,mChart2;
    public static TextView selecteddate;
    private CallAdapter callAdapter;
    private MessageAdapter messageAdapter;
    /**
     * callList holds the call counts in slice order and msglist the message counts; loadCallDatas
     * and loadMsgDatas clear and refill them before each redraw.
     */
    public static List<Integer> callList,msglist;
    private List<Integer> dataList;
    /**
     * Slice labels and entries for the call chart (xVals, yVals1), the message chart (xVals1,
     * yVals2) and the data chart (xVals3, yVals3); the label at index i names the entry at index
     * i.
     */
    public static ArrayList<String> xVals,xVals1,xVals3;
    public static ArrayList<Entry> yVals1, yVals2, yVals3;
    private static ArrayList<CallInformation> childTodayCallArray;
    public static ArrayList<CallInformation> test2,test3;
    private static ArrayList<MessageInformation> childTodayMessageArray,test5,test6;
    /**
     * Counts for the month last loaded; setData and setData1 read them to choose labels, so the
     * loaders must set them before those methods run.
     */
    public  static int numIncoming;
    public static   int numOutgoing;
    public static int numMissed;
    private static ArrayList<CallInformation> todaydate;
    private static ArrayList<MessageInformation> todaydate1;
    public  static int numInbox;
    public static   int numSent;
    public static int numDraft;
    /**
     * txt is the "MMM-yyyy" month picked in the dialog; currentmonth, previousMonth and
     * twoMonthsBefore are the only months check() loads, all set in onCreateView.
     */
    public static String txt, currentmonth,previousMonth,twoMonthsBefore,selectmonth;
    Button datepickerdialogbutton;
    /**
     * The activity from the last onCreateView, used by the static check() as the context for its
     * toast.
     */
    public static Context ctx;
    public static ArrayList<CallInformation> test1;
    private static ArrayList<MessageInformation> test4;
    private ArrayList<CallInformation> test;
    public static String TAG = "todaycallFragment";
    private static ArrayList<CallInformation> TodayCallArray, cacheArray;
    private static ArrayList<MessageInformation> TodayMessageArray, prime,secondary;
    private  static ArrayList<DataInformation> dataInfo;
   /**
    * Today's data totals, summed by loaddata.
    */
   public static int numSend;
    public static int numReceive;
    public static String strDate;

    /**
     * Today's date as dd-MMM-yyyy, e.g. 30-Dec-2017, fixed when the fragment is created; loaddata
     * keeps only records whose date string equals it exactly.
     */
    Date date = new Date();
    SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
    String dateString = formatter.format(date);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ctx = getActivity();

        mChart = (PieChart) v.findViewById(R.id.billhomeChart);
        mChart1 = (PieChart) v.findViewById(R.id.billhomeChart1);
        mChart2 = (PieChart) v.findViewById(R.id.billhomeChart3);
        // Fresh lists for each view; todaydate and todaydate1 gather the call and message records
        // that the loaders match.
        cacheArray = new ArrayList<>();
        secondary = new ArrayList<>();
        todaydate = new ArrayList<>();
        dataInfo = new ArrayList<>();
        todaydate1 = new ArrayList<>();

        test = new ArrayList<>();
        Date dt = new Date();

        TodayCallArray = new ArrayList<>();
        TodayMessageArray = new ArrayList<>();
        // These assign the shared CommonClass lists themselves rather than copies, so the charts
        // count whatever those lists hold at load time; the empty lists made just above are
        // replaced.
        TodayCallArray = CommonClass.ParentCallArray;
        TodayMessageArray = CommonClass.ParentMessageArray;
        dataInfo = CommonClass.ParentDataArray;
        childTodayCallArray = new ArrayList<>();
        childTodayMessageArray = new ArrayList<>();
        // This is the short month name and year, e.g. "Dec-2017". It must equal the part after the
        // day of stored dates, which the loaders compare against.
        currentmonth = (String) DateFormat.format("MMM-yyyy", dt); //Current month used to show Pie Chart data


        // The label and entry lists must exist before the loaders below run, since showChart and
        // showChart1 fill them.
        yVals1 = new ArrayList<Entry>();
        xVals = new ArrayList<String>();
        yVals2 = new ArrayList<Entry>();
        xVals1 = new ArrayList<String>();
        yVals3 = new ArrayList<Entry>();
        xVals3 = new ArrayList<String>();

        //Previous month
        final Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the year over, so in January this gives "Dec" of the year before.
        calendar.add(Calendar.MONTH, -1);
        previousMonth = (String) android.text.format.DateFormat.format("MMM-yyyy", calendar.getTime());


        //one more month back gives the month two months before the current one
        calendar.add(Calendar.MONTH, -1);
        twoMonthsBefore = (String) android.text.format.DateFormat.format("MMM-yyyy", calendar.getTime());


        // callList and msglist must be created before loadCallDatas and loadMsgDatas, which clear
        // them, and dataList before loaddata.
        callList = new ArrayList<>();
        msglist = new ArrayList<>();
        dataList = new ArrayList<>();

        //Adding current month call details
        loadCallDatas(currentmonth);
        //Adding current month message details
        loadMsgDatas(currentmonth);
        // Fills the data chart for today only; this chart is not reloaded when another month is
        // picked.
        loaddata();

        datepickerdialogbutton = (Button) v.findViewById(R.id.exam);
        //pick month date
        selecteddate = (TextView) v.findViewById(R.id.txt_MonthSpinner);
        //set current month
        selecteddate.setText(DateFormat.format("MMM", dt));
        // The dialog is a separate static class, so it reaches this fragment only through the
        // static fields set above.
        datepickerdialogbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dateFragment = new datepickerClass();
                dateFragment.show(getFragmentManager(), "DatePickerDialog");


            }
        });

        return v;
    }

    //check the date value for getting data for PieChart
    public static void check() {
        // Matching is by month name and year. Only the current month and the two before it load
        // data. Any other month shows a toast and leaves the charts as they were, although the
        // label already shows the new month.
        if (txt.equals(currentmonth)) {

            loadCallDatas(currentmonth);
            loadMsgDatas(currentmonth);
        } else if (txt.equals(previousMonth)) {
            // Example: on a device in Dec-2017, picking any day of November makes txt "Nov-2017",
            // which equals previousMonth and loads November for both charts.
            String selectmonth = previousMonth;
            loadCallDatas(selectmonth);
            loadMsgDatas(selectmonth);

        } else if (txt.equals(twoMonthsBefore)) {

            String selectmonth = twoMonthsBefore;
            loadCallDatas(selectmonth);
            loadMsgDatas(selectmonth);
        } else {

            Toast.makeText(ctx, "data is not available", Toast.LENGTH_LONG).show();
        }
    }

    //For the call details of the given month
    public static void loadCallDatas(String currentmonth) {

        // The parameter hides the static currentmonth, so whichever month is passed is the one
        // counted; the counters restart at zero on each load.
        numIncoming = 0;
        numOutgoing = 0;
        numMissed = 0;

        for (CallInformation cali : TodayCallArray) {
            // A split limit of 2 cuts only at the first '-', so "30-Dec-2017" leaves "Dec-2017"
            // whole; each stored date must contain a '-', or arrOfStr[1] does not exist and the
            // loop throws.
            String[] arrOfStr = cali.getDate().split("-", 2);
            String date_val = (arrOfStr[1]);
            // the month and year follow the day in a date like 30-Dec-2017


            //checking the data contain same month
            if (date_val.equals(currentmonth)) {

                //checking the data contain same month and get total incoming count
                if (cali.getType().equals("Incoming")) {
                    // Types are matched exactly and case-sensitively ("Incoming", "outgoing",
                    // "missedcall"); a record of any other type in the month is still added to
                    // todaydate but raises no count.
                    numIncoming++;
                }
                //checking the data contain same month and get total outgoing count
                else if (cali.getType().equals("outgoing")) {
                    numOutgoing++;
                }
                //checking the data contain same month and get total missed count
                else if (cali.getType().equals("missedcall")) {
                    numMissed++;
                }

                //adding respective month data
                todaydate.add(cali);
            }

        }
        // Clearing keeps only this month's counts. When a count is zero only two values go in, and
        // the first zero in the order incoming, outgoing, missed decides which is dropped.
        // Example: 5 incoming, 0 outgoing, 2 missed gives [5, 2], later labelled Incoming and
        // Missed. With two or three zeros the list still holds two values; all zero gives [0, 0].
        callList.clear();
        if (numIncoming == 0) {

            callList.add(numOutgoing);
            callList.add(numMissed);

        } else if (numOutgoing == 0) {

            callList.add(numIncoming);
            callList.add(numMissed);
        } else if (numMissed == 0) {
            callList.add(numIncoming);
            callList.add(numOutgoing);
        } else {
            callList.add(numIncoming);
            callList.add(numOutgoing);
            callList.add(numMissed);
        }
        // Redraws at once, so callList and the counters must be final before this call.
        showChart();
    }

    //For the message details of the given month
    public static void loadMsgDatas(String currentmonth) {

        // Same scheme as loadCallDatas, with the exact types "INBOX", "SENT" and "DRAFT"; messages
        // of other types in the month go into todaydate1 without being counted.
        numInbox = 0;
        numSent = 0;
        numDraft = 0;

        for (MessageInformation message : TodayMessageArray) {
            String[] arrOfStr = message.getDate().split("-", 2);
            String date_val = (arrOfStr[1]);
            // the month and year follow the day in a date like 30-Dec-2017

            //checking the data contain same month
            if (date_val.equals(currentmonth)) {
                //checking the data contain same month and get total INBOX count
                if ((message.getType().equals("INBOX"))) {
                    numInbox++;
                }
                //checking the data contain same month and get total SENT count
                else if ((message.getType().equals("SENT"))) {
                    numSent++;
                }
                //checking the data contain same month and get total DRAFT count
                else if ((message.getType().equals("DRAFT"))) {
                    numDraft++;
                }
                //adding respective month data
                todaydate1.add(message);
            }

        }
        // Example: 0 inbox, 4 sent, 1 draft gives [4, 1], which setData1 labels SENT and DRAFT.
        msglist.clear();
        if (numInbox == 0) {
            msglist.add(numSent);
            msglist.add(numDraft);
        } else if (numSent == 0) {
            msglist.add(numInbox);
            msglist.add(numDraft);
        } else if (numDraft == 0) {
            msglist.add(numInbox);
            msglist.add(numSent);
        } else {
            msglist.add(numInbox);
            msglist.add(numSent);
            msglist.add(numDraft);
        }
        showChart1();
    }

    //for data section
    public void loaddata() {

        // Sums over the whole data list but keeps only records dated exactly today (dateString),
        // so this chart shows today's traffic and not a chosen month.
        numSend = 0;
        numReceive = 0;

        //adding total datas
        for (DataInformation data_report : dataInfo) {


            // Both sums use the same date test, so send and receive cover the same records.
            if (data_report.getDate().equals(dateString)) {
                numSend = numSend + data_report.getData_send();
            }
            if (data_report.getDate().equals(dateString)) {
                numReceive = numReceive + data_report.getData_receive();
            }
        }

        // Both totals are added even when zero, matching the two fixed labels Send and Receive
        // that setData2 adds in this order.
        dataList.add(numSend);
        dataList.add(numReceive);
        showChart2();
    }

    private static void showChart() {
        //pieChart
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(8.f, 8.f, 8.f, 8.f);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // Hole and translucent ring radii are percentages of the chart radius.
        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // Data is set before animateY so that the animation runs over the new entries.
        setData();

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);


        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);


    }

    private static void showChart1() {

        // Same styling as showChart, applied to the message chart and ending in setData1.
        mChart1.setUsePercentValues(true);
        mChart1.setDescription("");
        mChart1.setExtraOffsets(8.f, 8.f, 8.f, 8.f);
        mChart1.setDragDecelerationFrictionCoef(0.95f);

        mChart1.setDrawHoleEnabled(true);
        mChart1.setHoleColor(Color.WHITE);

        mChart1.setTransparentCircleColor(Color.WHITE);
        mChart1.setTransparentCircleAlpha(110);

        mChart1.setHoleRadius(40f);
        mChart1.setTransparentCircleRadius(61f);

        mChart1.setDrawCenterText(true);

        mChart1.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart1.setRotationEnabled(true);
        mChart1.setHighlightPerTapEnabled(true);

        setData1();

        mChart1.animateY(1400, Easing.EasingOption.EaseInOutQuad);


        Legend l1 = mChart1.getLegend();
        l1.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l1.setXEntrySpace(7f);
        l1.setYEntrySpace(0f);
        l1.setYOffset(0f);


    }

    private void showChart2() {

        // Same styling for the data chart; this method is not static because setData2 reads the
        // instance field dataList.
        mChart2.setUsePercentValues(true);
        mChart2.setDescription("");
        mChart2.setExtraOffsets(8.f, 8.f, 8.f, 8.f);
        mChart2.setDragDecelerationFrictionCoef(0.95f);

        mChart2.setDrawHoleEnabled(true);
        mChart2.setHoleColor(Color.WHITE);

        mChart2.setTransparentCircleColor(Color.WHITE);
        mChart2.setTransparentCircleAlpha(110);

        mChart2.setHoleRadius(40f);
        mChart2.setTransparentCircleRadius(61f);

        mChart2.setDrawCenterText(true);

        mChart2.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart2.setRotationEnabled(true);
        mChart2.setHighlightPerTapEnabled(true);

        setData2();

        mChart2.animateY(1400, Easing.EasingOption.EaseInOutQuad);


        Legend l2 = mChart2.getLegend();
        l2.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l2.setXEntrySpace(7f);
        l2.setYEntrySpace(0f);
        l2.setYOffset(0f);

    }

    private static void setData() {
        // Both lists are cleared first because they are shared static fields reused on every
        // redraw; entry i takes x-index i so it pairs with the label at index i.
        xVals.clear();

        yVals1.clear();
        for (int i = 0; i < callList.size(); i++) {
            yVals1.add(new Entry(callList.get(i), i));
        }
        Log.i("value", yVals1.toString());
        // Each label is added only when loadCallDatas kept that type's count in callList.
        if (numIncoming != 0) xVals.add("Incoming");
        // Outgoing is left out only when incoming is non-zero and outgoing is zero, the one case
        // where loadCallDatas drops it; e.g. counts 5, 0, 2 give labels Incoming and Missed.
        if (numIncoming == 0 || numOutgoing != 0) xVals.add("Outgoing");
        // Missed is left out only when incoming and outgoing are both non-zero and missed is zero,
        // matching the two-item list [incoming, outgoing].
        if (numIncoming == 0 || numOutgoing == 0 || numMissed != 0) xVals.add("Missed");
        Log.i("value1", xVals.toString());
        Log.i("value3", callList.toString());

        PieDataSet dataSet = new PieDataSet(yVals1, "Call Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // add colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colours are appended in this order and taken by slice index, so the first slices get the
        // first COLORFUL_COLORS entries.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        // PieData pairs the label list with the data set by index, so label i names slice i.
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }

    private static void setData1() {
        // Same index pairing as setData: the message count at index i gets the label xVals1 holds
        // at index i.
        xVals1.clear();

        yVals2.clear();
        for (int i = 0; i < msglist.size(); i++) {
            yVals2.add(new Entry(msglist.get(i), i));
        }
        // Each label is added only when loadMsgDatas kept that type's count in msglist.
        if (numInbox != 0) xVals1.add("INBOX");
        // SENT is left out only when inbox is non-zero and sent is zero; DRAFT only when inbox and
        // sent are both non-zero and draft is zero, mirroring how loadMsgDatas fills msglist.
        if (numInbox == 0 || numSent != 0) xVals1.add("SENT");
        if (numInbox == 0 || numSent == 0 || numDraft != 0) xVals1.add("DRAFT");

        PieDataSet dataSet = new PieDataSet(yVals2, "Msg Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // add colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        PieData data = new PieData(xVals1, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart1.setData(data);

        // undo all highlights
        mChart1.highlightValues(null);

        mChart1.invalidate();
    }

    private void setData2() {


        // These lists are not cleared here; they are new from onCreateView, which calls loaddata,
        // and through it this method, once.
        for (int i = 0; i < dataList.size(); i++) {
            yVals3.add(new Entry(dataList.get(i), i));
        }
        // Entry 0 is the send total and entry 1 the receive total, in the order loaddata added
        // them.
        xVals3.add("Send");
        xVals3.add("Receive");


        PieDataSet dataSet = new PieDataSet(yVals3, "Data Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // add colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        PieData data = new PieData(xVals3, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart2.setData(data);

        // undo all highlights
        mChart2.highlightValues(null);
        mChart2.invalidate();
    }

    //for choosing month and setChart Data
    public static  class datepickerClass extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Opens the picker on today's date; Calendar.MONTH is zero-based, as is DatePickerDialog's
         * month argument, so no offset is needed, and the month and day pass through strings and
         * back to int unchanged.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            int year = 0;
            final Calendar c = Calendar.getInstance();
            String month = null, day;

            month = c.get(Calendar.MONTH)+"";
            year = c.get(Calendar.YEAR);
            day = c.get(Calendar.DAY_OF_MONTH)+"";

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, this, year, Integer.valueOf(month), Integer.valueOf(day));

            return datePickerDialog;
        }
        public void onDateSet(DatePicker datePicker, int yy, int mm, int dd) {

            // The label is looked up again from the activity, since this dialog holds no reference
            // to the fragment's view.
            selecteddate = (TextView) getActivity().findViewById(R.id.txt_MonthSpinner);
            Calendar cal = Calendar.getInstance();
            // Zeroing the time first clears the milliseconds, which set() leaves alone; mm is
            // zero-based as Calendar expects. Only month and year are used after this, so the day
            // picked does not change which data loads.
            cal.setTimeInMillis(0);
            cal.set(yy, mm, dd,0, 0, 0);
            // The month's short name, as onCreateView shows the current one
            selecteddate.setText(DateFormat.format("MMM", cal.getTime()));
            // txt must be set before check(), which reads it. It is formatted as the fragment's
            // own months are.
            txt = (String) DateFormat.format("MMM-yyyy", cal.getTime());

            check();

        }
    }
    private  InterstitialAd mInterstitialAdMob;
    private  InterstitialAd showAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {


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

        if(!flag){
            handler.postDelayed(runnable, 3000);
        }

    }
    private Handler handler = new Handler();
    private boolean flag = false;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            showAdmobInterstitial();
        }
    };
    private void showAdmobInterstitial(){
        // check the Interstitial supported or not and  display
        if(mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }


    }
}

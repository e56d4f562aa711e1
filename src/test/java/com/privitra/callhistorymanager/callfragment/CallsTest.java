/*
 * Robolectric tests of the calls tab's four pages (today, yesterday, this month and bill date) and
 * of the call log reader. Each test seeds calls through Phone.call with number, name, type, time
 * and seconds, starts Drawer, shows a page and compares its chart and list with the expected rows.
 * The three type buttons on each page filter the list and swap their icons between enabled and
 * disabled.
 */
package com.privitra.callhistorymanager.callfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.privitra.callhistorymanager.Utility.DataFetchingHelper;
import com.privitra.callhistorymanager.activity.Drawer;
import com.privitra.callhistorymanager.common.CommonClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import phone.Phone;
import phone.RowsProvider;
import vintageappstudio.callhistorymanager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    /**
     * One hour in milliseconds, used to place several calls on one day a few hours apart.
     */
    private static final long HOUR = 3600000L;
    private static final int IN = 1, OUT = 2, MISSED = 3;
    /** Today's day of the month: daysAgo(DAY - 1) is this month's 1st, daysAgo(DAY) the last day of the month before. */
    private static final int DAY = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    @Before
    public void phone() {
        Phone.phoneStores();
        // spinner_count is the bill day of the month and is static, so each test resets it to 1;
        // the bill cycle then starts on this month's 1st unless the test changes it.
        Drawer.spinner_count = 1;
    }

    @Test
    public void todayCountsTodaysCallsAndEachButtonFiltersTheList() {
        Phone.call("5551", "Ann", IN, Phone.daysAgo(0), 30);
        Phone.call("5552", "Bob", OUT, Phone.daysAgo(0) - HOUR, 45);
        Phone.call("5553", "Cid", MISSED, Phone.daysAgo(0) - 2 * HOUR, 0);
        Phone.call("5554", "Dee", IN, Phone.daysAgo(0) - 3 * HOUR, 12);
        Phone.call("5555", "Old", IN, Phone.daysAgo(1), 9);
        Drawer drawer = Phone.start();
        View page = Phone.show(drawer, 1, 0);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.todayCall_recycler_view);

        // Incoming 2 (Ann and Dee), outgoing 1 and missed 1, with yesterday's call left out. The
        // list opens on the incoming filter, so only Ann and Dee are listed and only button_1
        // shows its enabled icon.
        assertEquals(Arrays.asList("Incoming=2", "Outgoing=1", "Missed=1"), Phone.slices((PieChart) page.findViewById(R.id.todayPieChart)));
        assertEquals(Arrays.asList(row("Ann | 5551 | 30Sec", 0, "Incoming"), row("Dee | 5554 | 12Sec", 0, "Incoming")), Phone.rows(list));
        assertEquals(Arrays.asList(R.drawable.incomming_call, R.drawable.outgoing_call_disable, R.drawable.missed_call_disable), Phone.images(page, R.id.button_1, R.id.button_2, R.id.button_3));

        // Each button lists only its own type and makes its own icon the only enabled one.
        page.findViewById(R.id.button_2).performClick();
        assertEquals(Arrays.asList(row("Bob | 5552 | 45Sec", 0, "outgoing")), Phone.rows(list));
        assertEquals(Arrays.asList(R.drawable.incomming_call_disable, R.drawable.outgoing_call, R.drawable.missed_call_disable), Phone.images(page, R.id.button_1, R.id.button_2, R.id.button_3));

        page.findViewById(R.id.button_3).performClick();
        assertEquals(Arrays.asList(row("Cid | 5553 | 0Sec", 0, "missedcall")), Phone.rows(list));
        assertEquals(Arrays.asList(R.drawable.incomming_call_disable, R.drawable.outgoing_call_disable, R.drawable.missed_call), Phone.images(page, R.id.button_1, R.id.button_2, R.id.button_3));

        // Going back to incoming lists both incoming calls again and restores the first icon.
        page.findViewById(R.id.button_1).performClick();
        assertEquals(2, Phone.rows(list).size());
        assertEquals(Arrays.asList(R.drawable.incomming_call, R.drawable.outgoing_call_disable, R.drawable.missed_call_disable), Phone.images(page, R.id.button_1, R.id.button_2, R.id.button_3));

        // the pager rebuilds the page after paging away: it counts afresh
        Phone.show(drawer, 1, 3);
        page = Phone.show(drawer, 1, 0);
        assertEquals(Arrays.asList("Incoming=2", "Outgoing=1", "Missed=1"), Phone.slices((PieChart) page.findViewById(R.id.todayPieChart)));
    }

    @Test
    public void yesterdayWithoutIncomingCallsStartsEmptyAndShowsItsOutgoingCall() {
        Phone.call("5561", "Eve", OUT, Phone.daysAgo(1), 20);
        Phone.call("5562", "Fay", MISSED, Phone.daysAgo(1) - HOUR, 0);
        Drawer drawer = Phone.start();
        Phone.show(drawer, 1, 3);
        // the pager rebuilds Yesterday after paging away: it counts afresh
        View page = Phone.show(drawer, 1, 1);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.yesterdayCall_recycler_view);

        // With no incoming call the pie has no Incoming slice, and the list, which opens on
        // incoming, is empty.
        assertEquals(Arrays.asList("Missed=1", "Outgoing=1"), Phone.slices((PieChart) page.findViewById(R.id.yesterdayPieChart)));
        assertEquals(Collections.emptyList(), Phone.rows(list));

        // button_8 is this page's outgoing filter; it lists Eve with yesterday's date.
        page.findViewById(R.id.button_8).performClick();
        assertEquals(Arrays.asList(row("Eve | 5561 | 20Sec", 1, "outgoing")), Phone.rows(list));
        assertEquals(Arrays.asList(R.drawable.incomming_call_disable, R.drawable.outgoing_call, R.drawable.missed_call_disable), Phone.images(page, R.id.button_7, R.id.button_8, R.id.button_9));
    }

    @Test
    public void thisMonthCountsFromTheFirstAndLeavesOutLastMonth() {
        // Two calls today, Ivy on this month's 1st, Jon on the last day of the month before and
        // Kim on this date a year back. Only Gus, Hal and Ivy may count, so the month and the year
        // must both match.
        Phone.call("5571", "Gus", IN, Phone.daysAgo(0), 5);
        Phone.call("5572", "Hal", OUT, Phone.daysAgo(0) - HOUR, 6);
        Phone.call("5573", "Ivy", OUT, Phone.daysAgo(DAY - 1) - 2 * HOUR, 7);
        Phone.call("5574", "Jon", MISSED, Phone.daysAgo(DAY), 0);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        Phone.call("5575", "Kim", IN, lastYear.getTimeInMillis(), 3);
        Drawer drawer = Phone.start();
        View page = Phone.show(drawer, 1, 2);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.thisMonthCall_recycler_view);

        // Outgoing 2 (Hal and Ivy) and incoming 1 (Gus); there is no Missed slice because Jon's
        // call falls outside the month.
        assertEquals(Arrays.asList("Outgoing=2", "Incoming=1"), Phone.slices((PieChart) page.findViewById(R.id.monthlyPieChart)));
        assertEquals(Arrays.asList(row("Gus | 5571 | 5Sec", 0, "Incoming")), Phone.rows(list));
        Phone.show(drawer, 1, 0);
        // rebuilt by the pager, it counts afresh
        page = Phone.show(drawer, 1, 2);
        list = (RecyclerView) page.findViewById(R.id.thisMonthCall_recycler_view);
        assertEquals(Arrays.asList("Outgoing=2", "Incoming=1"), Phone.slices((PieChart) page.findViewById(R.id.monthlyPieChart)));

        // button_6 is the missed filter; it lists nothing because Jon's missed call belongs to
        // last month.
        page.findViewById(R.id.button_6).performClick();
        assertEquals(Collections.emptyList(), Phone.rows(list));
        assertEquals(Arrays.asList(R.drawable.incomming_call_disable, R.drawable.outgoing_call_disable, R.drawable.missed_call), Phone.images(page, R.id.button_4, R.id.button_5, R.id.button_6));
    }

    @Test
    public void billDateChartsAndListsTheCallsSinceTheFirst() {
        // With bill day 1 the cycle runs from the 1st: Kay and Lou today, Max on the 1st, and Ned
        // on the day before the cycle.
        Phone.call("5581", "Kay", IN, Phone.daysAgo(0), 8);
        Phone.call("5582", "Lou", OUT, Phone.daysAgo(0) - HOUR, 9);
        Phone.call("5583", "Max", MISSED, Phone.daysAgo(DAY - 1) - 2 * HOUR, 0);
        Phone.call("5584", "Ned", IN, Phone.daysAgo(DAY), 4);
        View page = Phone.show(Phone.start(), 1, 3);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.my_recycler_view10);

        // each date's point counts that date's calls, oldest date first (the 1st is today on the 1st)
        assertEquals(DAY == 1 ? Arrays.asList(Phone.date(0) + "=3") : Arrays.asList(Phone.date(DAY - 1) + "=1", Phone.date(0) + "=2"),
                points((LineChart) page.findViewById(R.id.billdatePieChart)));
        // Ned appears in neither the chart nor the list; the list opens on incoming, so only Kay
        // shows.
        assertEquals(Arrays.asList(row("Kay | 5581 | 8Sec", 0, "Incoming")), Phone.rows(list));

        // button_12 is the missed filter; Max's row carries the date of the 1st, which is DAY - 1
        // days back.
        page.findViewById(R.id.button_12).performClick();
        assertEquals(Arrays.asList(row("Max | 5583 | 0Sec", DAY - 1, "missedcall")), Phone.rows(list));
        assertEquals(Arrays.asList(R.drawable.incomming_call_disable, R.drawable.outgoing_call_disable, R.drawable.missed_call), Phone.images(page, R.id.button_10, R.id.button_11, R.id.button_12));
    }

    @Test
    public void callLogMapsTypesAndNamesNewestFirst() {
        // Registers the test provider under the call_log authority and keeps a handle, so the test
        // can inspect the cursors it served.
        RowsProvider log = Robolectric.setupContentProvider(RowsProvider.class, "call_log");
        Phone.call("5591", "Ann", IN, Phone.daysAgo(2), 30);
        // A null name must come back as "Unknown", and type 5, which is none of the three known
        // codes, as "missedcall".
        Phone.call("5592", null, OUT, Phone.daysAgo(0), 45);
        Phone.call("5593", "Cid", MISSED, Phone.daysAgo(1), 0);
        Phone.call("5594", "Dee", 5, Phone.daysAgo(3), 7);
        // Set the same way Splash2Activity sets it before reading the log.
        CommonClass.ctx = RuntimeEnvironment.getApplication();

        List<String> calls = new ArrayList<>();
        for (CallInformation c : new DataFetchingHelper().getAllCallsLog()) {
            calls.add(c.getName() + " | " + c.getNumber() + " | " + c.getDuration() + " | " + c.getDate() + " | " + c.getType());
        }
        // Rows come newest first whatever the insertion order, and the raw duration has no "Sec"
        // suffix.
        assertEquals(Arrays.asList(
                "Unknown | 5592 | 45 | " + Phone.date(0) + " | outgoing",
                "Cid | 5593 | 0 | " + Phone.date(1) + " | missedcall",
                "Ann | 5591 | 30 | " + Phone.date(2) + " | Incoming",
                "Dee | 5594 | 7 | " + Phone.date(3) + " | missedcall"), calls);
        // The first cursor served must be closed once the reader is done.
        assertTrue(log.served.get(0).isClosed());
    }

    @Test
    public void yesterdayAndBillCycleBoundaries() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // bill day DAY + 1 lies ahead this month, so the cycle began on that day of last month
        Calendar cycle = Calendar.getInstance();
        // The cycle start is fixed at noon on day DAY + 1 of last month; Bef lies exactly 24 hours
        // before it.
        cycle.set(Calendar.HOUR_OF_DAY, 12);
        cycle.add(Calendar.MONTH, -1);
        cycle.set(Calendar.DAY_OF_MONTH, DAY + 1);
        long start = cycle.getTimeInMillis();
        // Tod, Yve and Two fall on today, yesterday and two days back; Sta falls on the cycle's
        // first day.
        Phone.call("5601", "Tod", IN, Phone.daysAgo(0), 1);
        Phone.call("5602", "Yve", IN, Phone.daysAgo(1), 2);
        Phone.call("5603", "Two", IN, Phone.daysAgo(2), 3);
        Phone.call("5604", "Sta", IN, start, 4);
        Phone.call("5605", "Bef", IN, start - 24 * HOUR, 5);
        String y = new SimpleDateFormat("dd-MMM-yyyy").format(yesterday.getTime());

        // The yesterday page lists only Yve, not today's call and not the one from two days back.
        View page = Phone.show(Phone.start(), 1, 1);
        assertEquals(Arrays.asList("Yve | 5602 | 2Sec | " + y + " | Incoming"), Phone.rows((RecyclerView) page.findViewById(R.id.yesterdayCall_recycler_view)));

        // bill day = today: the cycle starts today
        Drawer.spinner_count = DAY;
        // Drawer is started afresh after each change to spinner_count; with the cycle starting
        // today, only Tod is listed and Yve is not.
        page = Phone.show(Phone.start(), 1, 3);
        assertEquals(Arrays.asList(row("Tod | 5601 | 1Sec", 0, "Incoming")), Phone.rows((RecyclerView) page.findViewById(R.id.my_recycler_view10)));

        Drawer.spinner_count = DAY + 1;
        // With bill day DAY + 1 the cycle reaches back into last month, so Sta is in and Bef is
        // out; Sta's date is formatted from start itself.
        page = Phone.show(Phone.start(), 1, 3);
        String s = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(start));
        assertEquals(Arrays.asList(row("Tod | 5601 | 1Sec", 0, "Incoming"), row("Yve | 5602 | 2Sec", 1, "Incoming"),
                row("Two | 5603 | 3Sec", 2, "Incoming"), "Sta | 5604 | 4Sec | " + s + " | Incoming"),
                Phone.rows((RecyclerView) page.findViewById(R.id.my_recycler_view10)));
        // Points exist only for dates that have calls, oldest first, so the empty days between Sta
        // and Two add none.
        assertEquals(Arrays.asList(s + "=1", Phone.date(2) + "=1", Phone.date(1) + "=1", Phone.date(0) + "=1"),
                points((LineChart) page.findViewById(R.id.billdatePieChart)));
    }

    /**
     * Builds the expected list text for a call dated daysAgo days back, in the "name | number |
     * duration | date | type" shape the lists show.
     */
    private static String row(String nameNumberDuration, int daysAgo, String type) {
        return nameNumberDuration + " | " + Phone.date(daysAgo) + " | " + type;
    }

    /** Each point as "x label=value", in x order. */
    private static List<String> points(LineChart chart) {
        // Each entry's x index must equal its place in the list, and there must be one entry per
        // label, so a missing or reordered point fails; values are rounded to whole calls.
        List<String> x = chart.getData().getXVals();
        List<String> points = new ArrayList<>();
        for (Entry e : chart.getData().getDataSetByIndex(0).getYVals()) {
            assertEquals(points.size(), e.getXIndex());
            points.add(x.get(e.getXIndex()) + "=" + Math.round(e.getVal()));
        }
        assertEquals(x.size(), points.size());
        return points;
    }
}

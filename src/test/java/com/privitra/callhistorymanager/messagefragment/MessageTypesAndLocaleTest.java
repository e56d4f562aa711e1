/*
 * Robolectric tests of message counting by type on the bill-date and home pages, of an SMS with an
 * unknown type, and of the bill-date tabs and month picker under a German default locale. Each
 * test seeds calls and SMS through Phone, starts Drawer and compares pies and lists.
 */
package com.privitra.callhistorymanager.messagefragment;

import android.provider.CallLog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.privitra.callhistorymanager.activity.Drawer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import phone.Phone;
import vintageappstudio.callhistorymanager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MessageTypesAndLocaleTest {
    @Before
    public void phone() {
        Phone.phoneStores();
        // spinner_count is static; setting it to 1 puts the bill cycle on this month's 1st for
        // every test here.
        Drawer.spinner_count = 1;
    }

    @Test
    public void billDateMessagesCountAndFilterEachTypeOfTheCycle() {
        Phone.sms("5551", "in", 1, Phone.daysAgo(0));
        Phone.sms("5552", "out", 2, Phone.daysAgo(0));
        Phone.sms("5553", "draft", 3, Phone.daysAgo(0));
        // Forty days back always falls before this month's 1st, which is at most 30 days back, so
        // this SMS lies outside the cycle.
        Phone.sms("5554", "old", 1, Phone.daysAgo(40));
        Drawer drawer = Phone.start();

        View page = Phone.show(drawer, 2, 3);
        PieChart pie = (PieChart) page.findViewById(R.id.billdatemsgPieChart);
        // This page's pie has three unlabelled slices of one each, and unlike the call pages, its
        // list opens with all three types.
        assertEquals(Arrays.asList("=1", "=1", "=1"), Phone.slices(pie));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.my_recycler_view10);
        assertEquals(3, Phone.rows(list).size());

        // msg10, msg11 and msg12 filter inbox, sent and draft; after msg12 is clicked its icon is
        // enabled and msg10's is disabled.
        page.findViewById(R.id.msg10).performClick();
        assertEquals(Arrays.asList("5551 | " + Phone.date(0) + " | INBOX"), Phone.rows(list));
        page.findViewById(R.id.msg11).performClick();
        assertEquals(Arrays.asList("5552 | " + Phone.date(0) + " | SENT"), Phone.rows(list));
        page.findViewById(R.id.msg12).performClick();
        assertEquals(Arrays.asList("5553 | " + Phone.date(0) + " | DRAFT"), Phone.rows(list));
        assertEquals(Arrays.asList(R.drawable.inbox_disable, R.drawable.draft), Phone.images(page, R.id.msg10, R.id.msg12));
    }

    @Test
    public void homePiesLabelEachSliceWithItsOwnType() {
        Phone.call("5551", "Ann", CallLog.Calls.OUTGOING_TYPE, Phone.daysAgo(0), 30);
        Phone.call("5552", "Bob", CallLog.Calls.MISSED_TYPE, Phone.daysAgo(0), 0);
        Phone.sms("5553", "in", 1, Phone.daysAgo(0));
        Drawer drawer = Phone.start();

        View home = Phone.show(drawer, 0);
        // With no incoming call the call pie has only Outgoing and Missed; the message pie keeps a
        // DRAFT slice at 0, while no SENT slice appears.
        assertEquals(Arrays.asList("Outgoing=1", "Missed=1"), Phone.slices((PieChart) home.findViewById(R.id.billhomeChart)));
        assertEquals(Arrays.asList("INBOX=1", "DRAFT=0"), Phone.slices((PieChart) home.findViewById(R.id.billhomeChart1)));
    }

    @Test
    public void aFailedSmsIsListedAndCountedInNoSlice() {
        Phone.sms("5551", "in", 1, Phone.daysAgo(0));
        // Type 5 is none of the three counted types: it is listed as OTHER but adds to no slice,
        // on home or on today.
        Phone.sms("5552", "failed", 5, Phone.daysAgo(0));
        Drawer drawer = Phone.start();

        assertEquals(Arrays.asList("INBOX=1", "DRAFT=0"), Phone.slices((PieChart) Phone.show(drawer, 0).findViewById(R.id.billhomeChart1)));
        View today = Phone.show(drawer, 2, 0);
        assertEquals(Arrays.asList("INBOX=1"), Phone.slices((PieChart) today.findViewById(R.id.todaymsgPieChart)));
        assertEquals(Arrays.asList("5551 | " + Phone.date(0) + " | INBOX", "5552 | " + Phone.date(0) + " | OTHER"),
                Phone.rows((RecyclerView) today.findViewById(R.id.todayMsg_recycler_view)));
    }

    /**
     * The qualifier makes Germany the default locale, as the assert after start confirms; the
     * bill-date tabs and the picker must still count correctly.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void aGermanPhoneOpensTheBillDateTabsAndPicksThePreviousMonth() {
        int lastMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH); // days back to last month's last day
        Phone.call("5551", "Ann", CallLog.Calls.INCOMING_TYPE, Phone.daysAgo(0), 30);
        // Ann and 5553 are dated today; Bob, Cid, 5554 and 5556 fall on the last day of last
        // month.
        Phone.call("5552", "Bob", CallLog.Calls.MISSED_TYPE, Phone.daysAgo(lastMonth), 0);
        Phone.sms("5553", "in", 1, Phone.daysAgo(0));
        Phone.sms("5554", "out", 2, Phone.daysAgo(lastMonth));
        Phone.call("5555", "Cid", CallLog.Calls.OUTGOING_TYPE, Phone.daysAgo(lastMonth), 10);
        Phone.sms("5556", "draft", 3, Phone.daysAgo(lastMonth));
        Drawer drawer = Phone.start();
        assertEquals(Locale.GERMANY, Locale.getDefault());

        // With the cycle running from the 1st, each bill-date list holds one row: Ann on the calls
        // tab and 5553 on the messages tab.
        assertEquals(1, Phone.rows((RecyclerView) Phone.show(drawer, 1, 3).findViewById(R.id.my_recycler_view10)).size());
        assertEquals(1, Phone.rows((RecyclerView) Phone.show(drawer, 2, 3).findViewById(R.id.my_recycler_view10)).size());

        View home = Phone.show(drawer, 0);
        home.findViewById(R.id.exam).performClick();
        Phone.idle();
        Calendar previous = Calendar.getInstance();
        // Picks the 1st of the month holding last month's entries; no toast may appear, and the
        // pies count Bob, Cid, 5554 and 5556.
        previous.setTimeInMillis(Phone.daysAgo(lastMonth));
        ((HomeFragment.datepickerClass) drawer.getSupportFragmentManager().findFragmentByTag("DatePickerDialog"))
                .onDateSet(null, previous.get(Calendar.YEAR), previous.get(Calendar.MONTH), 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Outgoing=1", "Missed=1"), Phone.slices((PieChart) home.findViewById(R.id.billhomeChart)));
        assertEquals(Arrays.asList("SENT=1", "DRAFT=1"), Phone.slices((PieChart) home.findViewById(R.id.billhomeChart1)));
    }
}

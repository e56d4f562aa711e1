/*
 * Robolectric tests of the home page's three pies (calls, messages and today's data) and of its
 * month picker. Setup places calls and messages in this month, in the two months before, and in
 * this month a year back, using inMonth to choose day offsets; it also adds two apps' traffic. The
 * tests check the counts for the current month and for months chosen through the picker, which
 * refuses a month twelve back with a toast.
 */
package com.privitra.callhistorymanager.messagefragment;

import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.privitra.callhistorymanager.activity.Drawer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import phone.Phone;
import phone.PhoneTrafficStats;
import vintageappstudio.callhistorymanager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneTrafficStats.class)
public class HomeTest {
    @Before
    public void phone() {
        Phone.phoneStores();
        // this month: 2 incoming, 1 outgoing, 1 missed; 2 inbox, 1 sent, 1 draft
        Phone.call("5551", "Ann", CallLog.Calls.INCOMING_TYPE, Phone.daysAgo(0), 30);
        Phone.call("5552", "Bob", CallLog.Calls.INCOMING_TYPE, Phone.daysAgo(0), 40);
        Phone.call("5553", null, CallLog.Calls.OUTGOING_TYPE, Phone.daysAgo(0), 50);
        Phone.call("5554", null, CallLog.Calls.MISSED_TYPE, Phone.daysAgo(0), 0);
        // Message types 1, 2 and 3 are counted as INBOX, SENT and DRAFT.
        Phone.sms("5551", "a", 1, Phone.daysAgo(0));
        Phone.sms("5552", "b", 1, Phone.daysAgo(0));
        Phone.sms("5553", "c", 2, Phone.daysAgo(0));
        Phone.sms("5554", "d", 3, Phone.daysAgo(0));
        // the month before: 1 outgoing, 2 missed; 1 sent, 1 draft
        Phone.call("5561", null, CallLog.Calls.OUTGOING_TYPE, Phone.daysAgo(inMonth(1)), 10);
        Phone.call("5562", null, CallLog.Calls.MISSED_TYPE, Phone.daysAgo(inMonth(1)), 0);
        // One day further back than inMonth(1), which is the last day of the month before, still
        // falls in that month.
        Phone.call("5563", null, CallLog.Calls.MISSED_TYPE, Phone.daysAgo(inMonth(1) + 1), 0);
        Phone.sms("5561", "e", 2, Phone.daysAgo(inMonth(1)));
        Phone.sms("5562", "f", 3, Phone.daysAgo(inMonth(1)));
        // two months before: 1 incoming, 1 outgoing; 2 inbox, 1 draft
        Phone.call("5571", null, CallLog.Calls.INCOMING_TYPE, Phone.daysAgo(inMonth(2)), 10);
        Phone.call("5572", null, CallLog.Calls.OUTGOING_TYPE, Phone.daysAgo(inMonth(2)), 10);
        Phone.sms("5571", "g", 1, Phone.daysAgo(inMonth(2)));
        Phone.sms("5572", "h", 1, Phone.daysAgo(inMonth(2)));
        Phone.sms("5573", "i", 3, Phone.daysAgo(inMonth(2)));
        // this month a year before: counted in no month
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        Phone.call("5581", null, CallLog.Calls.INCOMING_TYPE, lastYear.getTimeInMillis(), 10);
        Phone.sms("5581", "j", 1, lastYear.getTimeInMillis());
        // Mail and Maps add 2500 + 1 KB sent and 700 + 300 KB received.
        Phone.app("com.example.mail", "Mail", 10101, 2_500_999, 700_499);
        Phone.app("com.example.maps", "Maps", 10102, 1_000, 300_000);
    }

    @Test
    public void homeShowsThisMonthsCallsAndMessagesAndTodaysData() {
        View home = Phone.show(Phone.start(), 0);

        // Only this month counts: entries from the two months before and from a year back are left
        // out, and the label shows this month's short name.
        assertEquals(Arrays.asList("Incoming=2", "Outgoing=1", "Missed=1"), slices(home, R.id.billhomeChart));
        assertEquals(Arrays.asList("INBOX=2", "SENT=1", "DRAFT=1"), slices(home, R.id.billhomeChart1));
        assertEquals(Arrays.asList("Send=2501", "Receive=1000"), slices(home, R.id.billhomeChart3));
        assertEquals(month(0), label(home));
    }

    @Test
    public void monthPickerRecountsTheTwoMonthsBeforeAndRefusesOlderOnes() {
        Drawer drawer = Phone.start();
        View home = Phone.show(drawer, 0);
        // exam opens the picker as a fragment tagged "DatePickerDialog"; the test then drives its
        // onDateSet directly.
        home.findViewById(R.id.exam).performClick();
        Phone.idle();
        HomeFragment.datepickerClass picker = (HomeFragment.datepickerClass)
                drawer.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");

        // Only the picked month's entries count: the one outgoing call and the two missed calls
        // from the month before.
        pick(picker, 1);
        assertEquals(Arrays.asList("Outgoing=1", "Missed=2"), slices(home, R.id.billhomeChart));
        assertEquals(Arrays.asList("SENT=1", "DRAFT=1"), slices(home, R.id.billhomeChart1));
        assertEquals(month(1), label(home));

        pick(picker, 2);
        assertEquals(Arrays.asList("Incoming=1", "Outgoing=1"), slices(home, R.id.billhomeChart));
        assertEquals(Arrays.asList("INBOX=2", "DRAFT=1"), slices(home, R.id.billhomeChart1));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Twelve months back holds the year-old call and SMS, yet the pick is refused with a toast
        // and the pies keep the counts from two months back.
        pick(picker, 12);
        assertEquals("data is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Incoming=1", "Outgoing=1"), slices(home, R.id.billhomeChart));
        assertEquals(Arrays.asList("INBOX=2", "DRAFT=1"), slices(home, R.id.billhomeChart1));
    }

    /** Sets the 1st of the month that lies the given number of months back, as the dialog does. */
    private static void pick(HomeFragment.datepickerClass picker, int monthsBack) {
        Calendar c = first(monthsBack);
        picker.onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
    }

    /** The fewest days back from today that land in the month that lies monthsBack months back. */
    private static int inMonth(int monthsBack) {
        Calendar wanted = first(monthsBack);
        Calendar day = Calendar.getInstance();
        int days = 0;
        // Steps back one day at a time from today until month and year both match; for example, on
        // 15 March inMonth(1) tries 0 to 15 days back and stops at 15, which is 28 February in a
        // common year.
        do {
            day.setTimeInMillis(Phone.daysAgo(days++));
        } while (day.get(Calendar.MONTH) != wanted.get(Calendar.MONTH) || day.get(Calendar.YEAR) != wanted.get(Calendar.YEAR));
        // days is incremented after each try, so the matching offset is one less than its final
        // value.
        return days - 1;
    }

    private static Calendar first(int monthsBack) {
        Calendar c = Calendar.getInstance();
        // Moving to the 1st before subtracting months keeps the day valid: on 31 May, first(1) is
        // 1 April.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsBack);
        return c;
    }

    private static String month(int monthsBack) {
        // Short month name in the default locale, compared against the picker label.
        return new SimpleDateFormat("MMM").format(first(monthsBack).getTime());
    }

    private static java.util.List<String> slices(View home, int chart) {
        return Phone.slices((PieChart) home.findViewById(chart));
    }

    private static String label(View home) {
        return ((TextView) home.findViewById(R.id.txt_MonthSpinner)).getText().toString();
    }
}

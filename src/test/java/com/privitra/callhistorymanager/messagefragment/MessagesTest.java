/*
 * Robolectric tests of the message pages. Each test writes SMS rows into the phone's stores
 * through the Phone helper, starts the Drawer and shows one page. It then checks the page's pie
 * slices, the images of its three type buttons and the rows its list holds after each button
 * click. As the assertions use it, the third argument of Phone.show picks the page: 0 Today, 1
 * Yesterday, 2 This month. Type codes 1, 2 and 3 read back as INBOX, SENT and DRAFT.
 */
package com.privitra.callhistorymanager.messagefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.privitra.callhistorymanager.Message.MessageInformation;
import com.privitra.callhistorymanager.Utility.DataFetchingHelper;
import com.privitra.callhistorymanager.activity.Drawer;
import com.privitra.callhistorymanager.common.CommonClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import phone.Phone;
import phone.RowsProvider;
import vintageappstudio.callhistorymanager.R;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Day of the month, read once when the class loads; DAY - 1 days back is the 1st of this
     * month.
     */
    private static final int DAY = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    @Before
    public void phone() {
        Phone.phoneStores();
        // A static field, so it is set again before each test instead of keeping what an earlier
        // test left.
        Drawer.spinner_count = 1;
    }

    @Test
    public void todayCountsEachTypeAndEachButtonListsItsOwn() {
        Phone.sms("5551", "a", 1, Phone.daysAgo(0));
        Phone.sms("5552", "b", 2, Phone.daysAgo(0));
        Phone.sms("5553", "c", 1, Phone.daysAgo(0));
        Phone.sms("5554", "d", 3, Phone.daysAgo(0));
        Drawer drawer = Phone.start();
        Phone.show(drawer, 2, 3);
        // the pager rebuilds Today after paging away: it counts afresh
        View page = Phone.show(drawer, 2, 0);

        assertEquals(asList("INBOX=2", "SENT=1", "DRAFT=1"), Phone.slices((PieChart) page.findViewById(R.id.todaymsgPieChart)));
        // Before any click the inbox button shows its enabled image and the other two their
        // disabled ones, so inbox is the type selected on opening.
        assertEquals(asList(R.drawable.inbox, R.drawable.sent_mail_disable, R.drawable.draft_disable), Phone.images(page, R.id.msg1, R.id.msg2, R.id.msg3));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.todayMsg_recycler_view);

        // Each click swaps the list to that type's rows and gives only the clicked button its
        // enabled image.
        page.findViewById(R.id.msg2).performClick();
        // Rows read as number, date and type joined by ' | '. The date text comes from Phone.date
        // with the same days-back count given to Phone.sms.
        assertEquals(asList("5552 | " + Phone.date(0) + " | SENT"), Phone.rows(list));
        assertEquals(asList(R.drawable.inbox_disable, R.drawable.sent_mail, R.drawable.draft_disable), Phone.images(page, R.id.msg1, R.id.msg2, R.id.msg3));
        page.findViewById(R.id.msg3).performClick();
        assertEquals(asList("5554 | " + Phone.date(0) + " | DRAFT"), Phone.rows(list));
        assertEquals(asList(R.drawable.inbox_disable, R.drawable.sent_mail_disable, R.drawable.draft), Phone.images(page, R.id.msg1, R.id.msg2, R.id.msg3));
        page.findViewById(R.id.msg1).performClick();
        assertEquals(asList("5551 | " + Phone.date(0) + " | INBOX", "5553 | " + Phone.date(0) + " | INBOX"), Phone.rows(list));
        assertEquals(asList(R.drawable.inbox, R.drawable.sent_mail_disable, R.drawable.draft_disable), Phone.images(page, R.id.msg1, R.id.msg2, R.id.msg3));
    }

    @Test
    public void yesterdayWithoutInboxPiesSentAndDraftAndInboxListsNothing() {
        Phone.sms("5561", "a", 2, Phone.daysAgo(1));
        Phone.sms("5562", "b", 3, Phone.daysAgo(1));
        Phone.sms("5563", "c", 2, Phone.daysAgo(1));
        Drawer drawer = Phone.start();
        Phone.show(drawer, 2, 3);
        // the pager rebuilds Yesterday after paging away: it counts afresh
        View page = Phone.show(drawer, 2, 1);

        // A type with no messages gets no slice, so two sent and one draft message make two slices
        // and inbox none.
        assertEquals(asList("DRAFT=1", "SENT=2"), Phone.slices((PieChart) page.findViewById(R.id.yesterdaymsgPieChart)));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.yesterdayMsg_recycler_view);
        page.findViewById(R.id.msg5).performClick();
        assertEquals(asList("5561 | " + Phone.date(1) + " | SENT", "5563 | " + Phone.date(1) + " | SENT"), Phone.rows(list));
        assertEquals(asList(R.drawable.inbox_disable, R.drawable.sent_mail, R.drawable.draft_disable), Phone.images(page, R.id.msg4, R.id.msg5, R.id.msg6));
        page.findViewById(R.id.msg4).performClick();
        // With no inbox messages the list is emptied instead of still showing the sent rows.
        assertEquals(asList(), Phone.rows(list));
        assertEquals(asList(R.drawable.inbox, R.drawable.sent_mail_disable, R.drawable.draft_disable), Phone.images(page, R.id.msg4, R.id.msg5, R.id.msg6));
    }

    @Test
    public void thisMonthWithoutSentPiesInboxAndDraftAndDraftListsTheMonthsDrafts() {
        int first = DAY - 1; // days back to the 1st of this month (0 on the 1st)
        Phone.sms("5571", "a", 1, Phone.daysAgo(first));
        Phone.sms("5572", "b", 3, Phone.daysAgo(0));
        Phone.sms("5573", "c", 3, Phone.daysAgo(first));
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // A year back falls in the same calendar month as today. Leaving it out of INBOX=1 shows
        // that the month check also compares the year.
        Phone.sms("5574", "d", 1, lastYear.getTimeInMillis());
        View page = Phone.show(Phone.start(), 2, 2);

        assertEquals(asList("INBOX=1", "DRAFT=2"), Phone.slices((PieChart) page.findViewById(R.id.thismonthmsgPieChart)));
        page.findViewById(R.id.msg9).performClick();
        assertEquals(asList("5572 | " + Phone.date(0) + " | DRAFT", "5573 | " + Phone.date(first) + " | DRAFT"),
                Phone.rows((RecyclerView) page.findViewById(R.id.thisMonthMsg_recycler_view)));
        assertEquals(asList(R.drawable.inbox_disable, R.drawable.sent_mail_disable, R.drawable.draft), Phone.images(page, R.id.msg7, R.id.msg8, R.id.msg9));
    }

    @Test
    public void smsDetailsMapTypesDatesAndMissingAddress() {
        // Registers the provider under the authority sms and keeps the instance, so the cursors it
        // serves can be checked after reading.
        RowsProvider store = Robolectric.setupContentProvider(RowsProvider.class, "sms");
        Phone.sms("5581", "in", 1, Phone.daysAgo(0));
        Phone.sms("5582", "out", 2, Phone.daysAgo(3));
        // A draft with no address, 40 days old: it is still listed, so getSMSDetails applies no
        // date range, and its number reads back as No Receiver.
        Phone.sms(null, "draft", 3, Phone.daysAgo(40));
        // getSMSDetails reads through this static context, so it is set before the call.
        CommonClass.ctx = RuntimeEnvironment.getApplication();

        List<String> read = new ArrayList<>();
        for (MessageInformation m : new DataFetchingHelper().getSMSDetails()) {
            read.add(m.getNumber() + " " + m.getDate() + " " + m.getType());
        }
        assertEquals(asList("5581 " + Phone.date(0) + " INBOX", "5582 " + Phone.date(3) + " SENT", "No Receiver " + Phone.date(40) + " DRAFT"), read);
        // The first cursor the store served must be closed once reading ends.
        assertTrue(store.served.get(0).isClosed());
    }

    @Test
    public void eachTabListsOnlyMessagesOfItsDays() {
        // Fixed on any day: today's message is in Today and This month, yesterday's in Yesterday
        // and not Today, the 1st's in This month, and one from last month (never yesterday) in none.
        // The 1st is also today on the 1st and yesterday on the 2nd; yesterday is last month on the 1st.
        Phone.sms("today", "a", 1, Phone.daysAgo(0));
        Phone.sms("yesterday", "b", 2, Phone.daysAgo(1));
        Phone.sms("first", "c", 3, Phone.daysAgo(DAY - 1));
        // On the 5th, for example, 4 days back is the 1st and 6 days back is the day before last
        // month's last day.
        Phone.sms("lastMonth", "d", 1, Phone.daysAgo(DAY + 1));
        Drawer drawer = Phone.start();

        assertEquals(DAY == 1 ? asList("today", "first") : asList("today"),
                numbers(Phone.show(drawer, 2, 0), R.id.todayMsg_recycler_view));
        assertEquals(DAY == 2 ? asList("yesterday", "first") : asList("yesterday"),
                numbers(Phone.show(drawer, 2, 1), R.id.yesterdayMsg_recycler_view));
        assertEquals(DAY == 1 ? asList("today", "first") : asList("today", "yesterday", "first"),
                numbers(Phone.show(drawer, 2, 2), R.id.thisMonthMsg_recycler_view));
    }

    private static List<String> numbers(View page, int list) {
        List<String> numbers = new ArrayList<>();
        for (String row : Phone.rows((RecyclerView) page.findViewById(list))) {
            // split takes a regex, so the bar is escaped; the first field is the number.
            numbers.add(row.split(" \\| ")[0]);
        }
        return numbers;
    }
}

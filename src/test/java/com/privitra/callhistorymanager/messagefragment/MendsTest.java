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

import java.util.Arrays;

import phone.Phone;
import vintageappstudio.callhistorymanager.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MendsTest {
    @Before
    public void phone() {
        Phone.phoneStores();
        Drawer.spinner_count = 1;
    }

    @Test
    public void billDateMessagesCountAndFilterEachTypeOfTheCycle() {
        Phone.sms("5551", "in", 1, Phone.daysAgo(0));
        Phone.sms("5552", "out", 2, Phone.daysAgo(0));
        Phone.sms("5553", "draft", 3, Phone.daysAgo(0));
        Phone.sms("5554", "old", 1, Phone.daysAgo(40));
        Drawer drawer = Phone.start();

        View page = Phone.show(drawer, 2, 3);
        PieChart pie = (PieChart) page.findViewById(R.id.billdatemsgPieChart);
        assertEquals(Arrays.asList("=1", "=1", "=1"), Phone.slices(pie));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.my_recycler_view10);
        assertEquals(3, Phone.rows(list).size());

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
        assertEquals(Arrays.asList("Outgoing=1", "Missed=1"), Phone.slices((PieChart) home.findViewById(R.id.billhomeChart)));
        assertEquals(Arrays.asList("INBOX=1", "DRAFT=0"), Phone.slices((PieChart) home.findViewById(R.id.billhomeChart1)));
    }
}

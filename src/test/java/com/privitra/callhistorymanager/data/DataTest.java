/*
 * Robolectric tests of the data tab's today page and of DatabaseHelper's call table. The first
 * test registers two apps with sent and received byte counts through Phone.app under the
 * PhoneTrafficStats shadow. It then checks each app's kilobyte row, the pie totals, and the date
 * and weekday labels. The second test stores the same call twice.
 */
package com.privitra.callhistorymanager.data;

import android.database.DatabaseUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.privitra.callhistorymanager.activity.Drawer;
import com.privitra.callhistorymanager.callfragment.CallInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import phone.Phone;
import phone.PhoneTrafficStats;
import vintageappstudio.callhistorymanager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneTrafficStats.class)
public class DataTest {
    @Before
    public void phone() {
        Phone.phoneStores();
        // Mail sends 2_500_999 bytes and receives 700_499, which show as 2500KB and 700KB: bytes
        // are divided by 1000 and the remainder dropped, so Maps' 999 sent bytes show as 0KB.
        Phone.app("com.example.mail", "Mail", 10201, 2_500_999, 700_499);
        Phone.app("com.example.maps", "Maps", 10202, 999, 12_345_678);
    }

    @Test
    public void dataListsEachAppsKilobytesAndTotalsTodayInThePie() {
        Drawer drawer = Phone.start();
        Phone.show(drawer, 3);
        Phone.show(drawer, 0);
        // the pager rebuilds the page after paging away: it totals afresh
        View page = Phone.show(drawer, 3);

        // There are three rows: both apps plus the app's own "Call History" row at zero. Order is
        // not checked, hence containsAll.
        List<String> rows = Phone.rows((RecyclerView) page.findViewById(R.id.todayData_recycler_view));
        assertEquals(3, rows.size());
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList(
                "Mail |  | Sent | 2500KB | Received | 700KB",
                "Maps |  | Sent | 0KB | Received | 12345KB",
                "Call History |  | Sent | 0KB | Received | 0KB")));
        // The pie totals are summed kilobytes: 2500 + 0 sent, and 700 + 12345 = 13045 received.
        assertEquals(Arrays.asList("Send=2500", "Receive=13045"), Phone.slices((PieChart) page.findViewById(R.id.dataPieChart)));
        Date today = new Date(Phone.daysAgo(0));
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(today), text(page, R.id.txtDisplay5));
        assertEquals(new SimpleDateFormat("EEEE").format(today), text(page, R.id.txtDisplay6));
    }

    @Test
    public void storedCallsGoToTheCallTable() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        CallInformation call = new CallInformation();
        call.setNumber("5551");
        // Adding the same object twice must give two rows; duplicates are not merged.
        db.addCall(call);
        db.addCall(call);
        assertEquals(2, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "callInfo"));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}

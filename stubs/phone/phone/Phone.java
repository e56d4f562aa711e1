// The phone's part for Robolectric runs of the app (the start program and the tests): its call log
// and SMS store (RowsProvider) holding the rows a run adds, the user allowing both permissions,
// the launcher starting the app, and the user's taps.
package phone;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.view.ViewPager;

import com.privitra.callhistorymanager.activity.Drawer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import vintageappstudio.callhistorymanager.R;
import vintageappstudio.callhistorymanager.Splashexit10.Activity.Splash2Activity;

import static org.robolectric.Shadows.shadowOf;

public final class Phone {
    public static final String[] PERMISSIONS = {Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS};

    private Phone() {
    }

    public static void phoneStores() {
        Robolectric.setupContentProvider(RowsProvider.class, "call_log");
        Robolectric.setupContentProvider(RowsProvider.class, "sms");
    }

    /** Noon of the day that lies the given number of days before today. */
    public static long daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.add(Calendar.DATE, -days);
        return c.getTimeInMillis();
    }

    public static void call(String number, String name, int type, long date, int duration) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.CACHED_NAME, name);
        v.put(CallLog.Calls.TYPE, type);
        v.put(CallLog.Calls.DATE, date);
        v.put(CallLog.Calls.DURATION, duration);
        resolver().insert(CallLog.Calls.CONTENT_URI, v);
    }

    public static void sms(String address, String body, int type, long date) {
        ContentValues v = new ContentValues();
        v.put("address", address);
        v.put("body", body);
        v.put("type", type);
        v.put("date", date);
        resolver().insert(Uri.parse("content://sms"), v);
    }

    /** Starts the app as the launcher does, from its launch intent. */
    public static Splash2Activity splash() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Splash2Activity.class, launch).setup().get();
    }

    /** Allows both permissions, taps Start and returns the Drawer it opens. */
    public static Drawer start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Splash2Activity splash = splash();
        splash.findViewById(R.id.start).performClick();
        Drawer drawer = Robolectric.buildActivity(Drawer.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        return drawer;
    }

    /** Shows the main tab at the given position, then the sub-tab at the given position in its pager. */
    public static void showTab(Drawer drawer, int tab, int pagerId, int subTab) {
        ((ViewPager) drawer.findViewById(R.id.container)).setCurrentItem(tab);
        idle();
        ((ViewPager) drawer.findViewById(pagerId)).setCurrentItem(subTab);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }
}

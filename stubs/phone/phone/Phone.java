// The phone's part for Robolectric runs of the app (the start program and the tests): its call log
// and SMS store (RowsProvider) holding the rows a run adds, the user allowing both permissions,
// the launcher starting the app, and the user's taps.
package phone;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.privitra.callhistorymanager.activity.Drawer;
import com.privitra.callhistorymanager.callfragment.CallLogPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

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

    /** The date as the app shows it for a row of daysAgo(days): "dd-MMM-yyyy". */
    public static String date(int days) {
        return new SimpleDateFormat("dd-MMM-yyyy").format(new Date(daysAgo(days)));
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

    /** Installs a launchable app whose uid has sent and received the given bytes (needs PhoneTrafficStats). */
    public static void app(String packageName, String label, int uid, long sent, long received) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        PhoneTrafficStats.setUidBytes(uid, sent, received);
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
        return start(splash());
    }

    /** Taps Start on the given splash and returns the Drawer it opens (set up, looper idle). */
    public static Drawer start(Splash2Activity splash) {
        splash.findViewById(R.id.start).performClick();
        Drawer drawer = Robolectric.buildActivity(Drawer.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        return drawer;
    }

    /** Pages at once to the main tab at the given position (the pager lets go of the pages beyond its neighbours) and returns its page. */
    public static View show(Drawer drawer, int tab) {
        ViewPager pager = (ViewPager) drawer.findViewById(R.id.container);
        pager.setCurrentItem(tab, false);
        idle();
        return ((CallLogPager) pager.getAdapter()).getItem(tab).getView();
    }

    /** Shows the CALLS (1) or MESSAGE (2) tab, then its sub-tab at the given position (as above), and returns that page. */
    public static View show(Drawer drawer, int tab, int subTab) {
        ViewPager pager = (ViewPager) show(drawer, tab).findViewById(tab == 1 ? R.id.container1 : R.id.container2);
        pager.setCurrentItem(subTab, false);
        idle();
        return ((CallLogPager) pager.getAdapter()).getItem(subTab).getView();
    }

    /** Each slice of a pie as "label=value", the value as the app gave it. */
    public static List<String> slices(PieChart chart) {
        List<String> slices = new ArrayList<>();
        List<Entry> entries = chart.getData().getDataSet().getYVals();
        for (int i = 0; i < entries.size(); i++) {
            slices.add(chart.getSliceLabel(i) + "=" + Math.round(entries.get(i).getVal()));
        }
        return slices;
    }

    /** The drawable resource that each of the page's image buttons shows. */
    public static List<Integer> images(View page, int... ids) {
        List<Integer> images = new ArrayList<>();
        for (int id : ids) {
            images.add(shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId());
        }
        return images;
    }

    /** Each row of a list as its texts joined by " | ", after laying the list out on a tall screen. */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder texts = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof TextView) {
                    texts.append(texts.length() == 0 ? "" : " | ").append(((TextView) row.getChildAt(j)).getText());
                }
            }
            rows.add(texts.toString());
        }
        return rows;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }
}

// The start program: the host's part, not a test (surefire's default run leaves it out by its name).
// It does what the phone does: fills the stand-in call log, SMS store and app list from
// stubs/phone/sample-phone.txt, allows both permissions, launches the app and taps Start; then it
// prints what each tab and sub-tab shows (and each list after each filter tap) and writes a PNG of
// each screen to target/screens/.
// Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package phone;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.privitra.callhistorymanager.activity.Drawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vintageappstudio.callhistorymanager.R;
import vintageappstudio.callhistorymanager.Splashexit10.Activity.Splash2Activity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneTrafficStats.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final String[] TABS = {"home", "calls", "message", "data"};
    private static final String[] SUBS = {"today", "yesterday", "this-month", "bill-date"};

    @Test
    public void start() throws Exception {
        Phone.phoneStores();
        load(new File("stubs/phone/sample-phone.txt"));
        // the user has tapped Allow for both permissions; then the launcher starts the app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Phone.PERMISSIONS);
        Splash2Activity splash = Phone.splash();
        picture(splash, "splash");
        Drawer drawer = Phone.start(splash);
        for (int tab = 0; tab < TABS.length; tab++) {
            View page = Phone.show(drawer, tab);
            System.out.println("\n== " + titles(drawer.findViewById(R.id.tabs)));
            if (tab == 1 || tab == 2) {
                for (int sub = 0; sub < SUBS.length; sub++) {
                    View subPage = Phone.show(drawer, tab, sub);
                    System.out.println("  -- " + titles(page.findViewById(tab == 1 ? R.id.tabs1 : R.id.tabs2)));
                    print(subPage, "    ");
                    picture(drawer, TABS[tab] + "-" + SUBS[sub]);
                    tapFilters(subPage, subPage, "    ");
                }
            } else {
                print(page, "  ");
                picture(drawer, TABS[tab]);
            }
        }
    }

    /** Puts the sample file's calls, messages and apps into the stand-in phone. */
    private static void load(File file) throws Exception {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) {
                f[i] = f[i].trim();
            }
            String none = f[1].equals("-") ? null : f[1];
            if (f[0].equals("call")) {
                Phone.call(f[1], f[2].equals("-") ? null : f[2], Integer.parseInt(f[3]), when(f[4]), Integer.parseInt(f[5]));
            } else if (f[0].equals("sms")) {
                Phone.sms(none, f[4], Integer.parseInt(f[2]), when(f[3]));
            } else if (f[0].equals("app")) {
                Phone.app(f[1], f[2], Integer.parseInt(f[3]), Long.parseLong(f[4]), Long.parseLong(f[5]));
            } else {
                throw new IllegalArgumentException("unknown line in " + file + ": " + line);
            }
        }
    }

    /** "N": noon N days ago; "Mm+D": noon of day D (at most the month's last) of the month M months ago. */
    private static long when(String text) {
        if (!text.contains("m+")) {
            return Phone.daysAgo(Integer.parseInt(text));
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Phone.daysAgo(0));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -Integer.parseInt(text.substring(0, text.indexOf('m'))));
        int day = Integer.parseInt(text.substring(text.indexOf('+') + 1));
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTimeInMillis();
    }

    private static String titles(View tabs) {
        TabLayout layout = (TabLayout) tabs;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < layout.getTabCount(); i++) {
            String title = String.valueOf(layout.getTabAt(i).getText()).trim();
            titles.add(i == layout.getSelectedTabPosition() ? "[" + title + "]" : title);
        }
        return String.join("  ", titles);
    }

    /** Prints the charts, lists and texts under the view, each by its id's name. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof PieChart) {
            System.out.println(indent + name + " (pie): " + Phone.slices((PieChart) view));
        } else if (view instanceof LineChart) {
            List<String> points = new ArrayList<>();
            for (Entry e : ((LineChart) view).getData().getDataSetByIndex(0).getYVals()) {
                points.add(e.getXIndex() + ":" + Math.round(e.getVal()));
            }
            System.out.println(indent + name + " (line): x labels " + ((LineChart) view).getData().getXVals() + ", points " + points);
        } else if (view instanceof RecyclerView) {
            rows((RecyclerView) view, name, indent);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + name + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** Taps each filter button (the page's clickable images) in turn and prints the list it leaves. */
    private static void tapFilters(View page, View view, String indent) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            view.performClick();
            rows(list(page), "tapped " + view.getResources().getResourceEntryName(view.getId()), indent);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapFilters(page, ((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static void rows(RecyclerView list, String title, String indent) {
        List<String> rows = Phone.rows(list);
        System.out.println(indent + title + " (list, " + rows.size() + " rows):");
        for (String row : rows) {
            System.out.println(indent + "  " + row);
        }
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = list(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Lays the activity's window out at the screen's size, draws it and writes target/screens/NAME.png. */
    private static void picture(Activity activity, String name) throws Exception {
        Phone.idle();
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        relayout(decor);
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file);
    }

    /** Marks every view for a new layout (Phone.rows lays lists out on a tall screen of their own). */
    private static void relayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                relayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

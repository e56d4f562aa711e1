/*
 * Robolectric checks of the main drawer screen: its four tabs, the device name in the drawer
 * header, the pager page that each drawer item selects, and that Back returns to the launcher. A
 * second test feeds maker and model pairs to getDeviceName and compares the names it builds.
 */
package com.privitra.callhistorymanager.activity;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import phone.Phone;
import vintageappstudio.callhistorymanager.R;
import vintageappstudio.callhistorymanager.Splashexit10.Activity.Splash2Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Before
    public void phone() {
        // Runs before every test, so each one starts from the stores that Phone.phoneStores sets
        // up.
        Phone.phoneStores();
    }

    @Test
    public void mainScreenShowsTabsDeviceNameDrawerItemsAndBackReturnsToSplash() {
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G960F");
        Drawer drawer = Phone.start();

        TabLayout tabs = (TabLayout) drawer.findViewById(R.id.tabs);
        // The titles must match exactly, including the trailing space on "HOME ".
        String[] titles = {"HOME ", "CALLS", "MESSAGE", "DATA"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        NavigationView nav = (NavigationView) drawer.findViewById(R.id.nav_view);
        assertEquals("Samsung SM-G960F", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv1)).getText().toString());

        ViewPager pager = (ViewPager) drawer.findViewById(R.id.container);
        int[] items = {R.id.nav_data, R.id.nav_call, R.id.nav_message, R.id.nav_home};
        // Pages are listed in the same order as the items: data is page 3, calls 1, messages 2 and
        // home 0.
        int[] pages = {3, 1, 2, 0};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            Phone.idle();
            assertEquals(pages[i], pager.getCurrentItem());
        }

        // Back must both start Splash2Activity and finish Drawer.
        drawer.onBackPressed();
        assertEquals(Splash2Activity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void deviceNameDropsARepeatedMakerAndCapitalisesEachWord() {
        Drawer drawer = Phone.start();
        // The cases pin these rules: a model that already begins with the maker is used alone, and
        // otherwise maker and model are joined by a space. The first letter of each word is
        // upper-cased and the rest kept, so "HTC" stays whole, "5x" becomes "5X", and the double
        // space and tab in the "lg" model survive.
        String[][] cases = {
                // maker, model, name
                {"Google", "Google Pixel", "Google Pixel"},
                {"samsung", "SM-G960F", "Samsung SM-G960F"},
                {"HTC", "HTC one m8", "HTC One M8"},
                {"lg", "lg  g7\tthinq", "Lg  G7\tThinq"},
                {"5x", "5x phone", "5X Phone"},
                {"xiaomi mi", "9", "Xiaomi Mi 9"},
        };
        for (String[] c : cases) {
            ShadowBuild.setManufacturer(c[0]);
            ShadowBuild.setModel(c[1]);
            assertEquals(c[2], drawer.getDeviceName());
        }
    }
}

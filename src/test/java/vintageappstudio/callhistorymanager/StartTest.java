/*
 * Robolectric tests of app start. Before each test the phone stores get two calls, Ann yesterday
 * and Bob today, and one SMS. One test starts the Drawer and checks the home page and the static
 * arrays it fills. The other opens the splash screen and checks the permission path when the user
 * refuses.
 */
package vintageappstudio.callhistorymanager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.CallLog;
import android.support.v4.view.ViewPager;

import com.privitra.callhistorymanager.activity.Drawer;
import com.privitra.callhistorymanager.common.CommonClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import phone.Phone;
import vintageappstudio.callhistorymanager.Splashexit10.Activity.Splash2Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void phone() {
        Phone.phoneStores();
        Phone.call("5551", "Ann", CallLog.Calls.INCOMING_TYPE, Phone.daysAgo(1), 30);
        Phone.call("5552", "Bob", CallLog.Calls.OUTGOING_TYPE, Phone.daysAgo(0), 45);
        Phone.sms("5553", "hello", 1, Phone.daysAgo(0));
    }

    @Test
    public void startReadsThePhoneAndOpensHome() {
        Drawer drawer = Phone.start();

        assertEquals(0, ((ViewPager) drawer.findViewById(R.id.container)).getCurrentItem());
        assertNotNull(drawer.findViewById(R.id.billhomeChart));
        assertEquals(2, CommonClass.CallArray.size());
        // Bob's call is today and Ann's yesterday, though Ann's was written first, so the newest
        // call comes first.
        assertEquals("Bob", CommonClass.CallArray.get(0).getName());
        assertEquals("Ann", CommonClass.CallArray.get(1).getName());
        assertEquals("5553", CommonClass.MessageArray.get(0).getNumber());
        assertEquals(CommonClass.CallArray, CommonClass.ParentCallArray);
    }

    @Test
    public void refusedPermissionKeepsDrawerShutAndAsksAgain() {
        // Only the first permission is granted, so the splash still has others to ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Phone.PERMISSIONS[0]);
        Splash2Activity splash = Phone.splash();
        // the user refuses what the splash asks on opening, then taps Start
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        splash.findViewById(R.id.start).performClick();

        // The cancelled request was already taken, so this is a second request made by the Start
        // tap, and no activity, the Drawer included, is started after it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertArrayEquals(Phone.PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
    }
}

/*
 * Checks the optional update offered on the home screen, and how scan times stored in GMT are
 * shown, with the device zone set to Asia/Kolkata. It reuses openTrip and texts from
 * BusStaffJobsTest and restores the saved default zone after each test.
 */
package com.lanrinia.lstrip;

import static com.lanrinia.lstrip.BusStaffJobsTest.openTrip;
import static com.lanrinia.lstrip.BusStaffJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.lstrip.activities.HomeActivity;
import com.lanrinia.lstrip.activities.StudentsListingActivity;
import com.lanrinia.lstrip.common.CommonFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.TimeZone;

/** The rules under the login, the home screen and a trip's students: the optional update, the time formats. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class BusStaffRulesTest {
    private TimeZone zone;

    @Before
    public void startBackend() throws Exception {
        LocalBackend.start();
        zone = TimeZone.getDefault();
        // Kolkata is GMT+5:30 with no daylight saving; each expected time below adds that offset.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * bus10new keeps all five trips. Its update dialog shows Version 1.40 with the forced label
     * hidden, and Update starts an ACTION_VIEW intent for the app's store listing.
     */
    @Test
    public void latestVersionAboveInstalledOffersOptionalUpdateOnHome() throws Exception {
        // this login's data: min 1.30 (keeps every trip), latest 1.40 (above the installed 1.39)
        HomeActivity home = (HomeActivity) LoginFlowTest.logIn(false, "bus10new", "1010", HomeActivity.class);
        assertEquals(5, texts(home.findViewById(R.id.rv_home), R.id.tv_trip_name_list_item_trip).size());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Version 1.40", ((TextView) update.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.tvForceUpdate).getVisibility());
        update.findViewById(R.id.btnUpdate).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lanrinia.lstrip", store.getDataString());
    }

    @Test
    public void timesAreReadAsGmtAndShownInTheDeviceZoneEnteredOrExited() throws Exception {
        // 14:05 GMT plus 5:30 is 19:35, shown in 12-hour form as 07:35 pm.
        assertEquals("07:35 pm", CommonFunction.gmtToLocalTime("2024-03-05 14:05:00"));
        // 18:30 plus 5:30 reaches midnight, which reads 12:00 am.
        assertEquals("12:00 am", CommonFunction.gmtToLocalTime("2024-03-05 18:30:00"));
        // 06:59:59 plus 5:30 is 12:29:59; the seconds are dropped, not rounded, and noon hours
        // read pm.
        assertEquals("12:29 pm", CommonFunction.gmtToLocalTime("2024-03-05 06:59:59"));
        // Empty input gives empty output rather than an exception.
        assertEquals("", CommonFunction.gmtToLocalTime(""));

        // a drop-off trip shows the scan as "Exited": Saanvi was scanned at 15:46:30 GMT today
        HomeActivity home = (HomeActivity) LoginFlowTest.logIn(false, "bus2", "2020", HomeActivity.class);
        StudentsListingActivity list = openTrip(home, "Evening Drop - South");
        RecyclerView rv = list.findViewById(R.id.rv_students_listing);
        assertEquals(Arrays.asList("Vihaan Gupta", "Saanvi Rao", "Arjun Menon"), texts(rv, R.id.tv_name_list_item_students));
        // 15:46:30 GMT plus 5:30 is 21:16:30, shown as 09:16 pm under the Exited label of a
        // drop-off trip.
        assertEquals(Arrays.asList("-", "Exited: 09:16 pm", "-"), texts(rv, R.id.tvTime));
    }
}

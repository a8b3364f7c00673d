/*
 * Drives the bus staff app's screens under Robolectric against LocalBackend, with the device time
 * zone set to GMT. It checks the launcher's no-network alerts, login field checks and the forced
 * update, ERP login with its remembered session, the home screen's trips and logout, and a trip's
 * student list. The static helpers idle the main looper, read the visible rows of a RecyclerView
 * and open a trip; BusStaffRulesTest reuses openTrip and texts. startBackend runs before each test
 * and restoreZone after it, so the GMT setting does not leak into other test classes.
 */
package com.lanrinia.lstrip;

import static com.lanrinia.lstrip.LocalBackend.next;
import static com.lanrinia.lstrip.LocalBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.lstrip.activities.ERPLoginActivity;
import com.lanrinia.lstrip.activities.HomeActivity;
import com.lanrinia.lstrip.activities.LoginActivity;
import com.lanrinia.lstrip.activities.ServerSelectionActivity;
import com.lanrinia.lstrip.activities.StudentsListingActivity;
import com.lanrinia.lstrip.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** Launcher without a network, login mistakes, ERP login, the home screen, a trip's students. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class BusStaffJobsTest {
    /**
     * Default zone saved before each test so restoreZone can put it back.
     */
    private TimeZone zone;

    @Before
    public void startBackend() throws Exception {
        // Started before any activity is built; fromErp calls start again to read its base URL.
        LocalBackend.start();
        zone = TimeZone.getDefault();
        // With GMT as the device zone, scan times read as GMT are shown unchanged, e.g. 07:05
        // stays "07:05 am" in the student list.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    static Intent launchIntent() {
        // The app's own launcher intent, so ServerSelectionActivity is built the way a launch from
        // the home screen would start it.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
    }

    static String alertMessage() {
        // Message of the most recently shown AlertDialog; throws NullPointerException if no alert
        // dialog has been shown yet.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The visible rows' views, in adapter order (hidden stay-back rows left out). */
    static List<View> rows(RecyclerView list) {
        // Runs pending main-looper work so the adapter has bound its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Assumes every position has a bound holder; a position that is not laid out returns
            // null here and the loop throws.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.getVisibility() == View.VISIBLE) rows.add(row);
        }
        return rows;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            TextView view = row.findViewById(id);
            // A hidden field becomes "-", so each list lines up one to one with the visible rows;
            // e.g. a student with no scan time gives "-" in the tvTime list.
            texts.add(view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-");
        }
        return texts;
    }

    static View trip(HomeActivity home, String title) {
        for (View row : rows(home.findViewById(R.id.rv_home))) {
            // The whole title must match exactly, and the first visible row with that title is
            // returned.
            if (((TextView) row.findViewById(R.id.tv_trip_name_list_item_trip)).getText().toString().equals(title)) return row;
        }
        // Fails the test instead of returning null when no visible row has the title.
        throw new AssertionError("no trip " + title);
    }

    /** Taps the trip on the home screen and waits for its students. */
    static StudentsListingActivity openTrip(HomeActivity home, String title) throws Exception {
        trip(home, title).performClick();
        // next, from LocalBackend, yields the StudentsListingActivity that home started.
        StudentsListingActivity list = next(home, StudentsListingActivity.class);
        // The count label is used as the sign that loading finished, e.g. "STUDENTS : 5"; callers
        // read the list only after this.
        waitUntil(() -> ((TextView) list.findViewById(R.id.tv_students_count_students_listing)).getText().toString().startsWith("STUDENTS"));
        return list;
    }

    /**
     * With no active network, the launcher alerts and a tap on the empty school list warns. Once
     * the list is filled, a tap opens the server dialog and its first school is checked.
     */
    @Test
    public void noConnectionAlertsThenSelectSchoolReloads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device look offline before the launcher is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        ServerSelectionActivity selection = Robolectric.buildActivity(ServerSelectionActivity.class, launchIntent()).setup().get();
        // Idled so that any alert posted during setup is shown before its message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Internet connection not available !", alertMessage());

        // the first tap finds the list empty: it reloads and says so; once loaded a tap opens the list
        selection.findViewById(R.id.ib_select_school_server_selection).performClick();
        assertEquals("Something went wrong try again !", alertMessage());
        // Only after LocalBackend.serverList has run on the activity does the next tap open the
        // server dialog.
        LocalBackend.serverList(selection);
        selection.findViewById(R.id.ib_select_school_server_selection).performClick();
        RecyclerView servers = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_server_selection);
        // Waits until the dialog's adapter has bound position 0 before reading its text.
        waitUntil(() -> servers.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Greenfield PS", ((TextView) servers.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_list_item_server)).getText().toString());
    }

    /**
     * An empty Bus ID and then an empty passcode each block login with a toast and a warning
     * background on that field. Typing clears the warning, and Enter submits.
     */
    @Test
    public void emptyFieldsWarnAndEnterSubmitsToUpdateDialog() throws Exception {
        LoginActivity login = LoginFlowTest.pickServer();
        EditText id = login.findViewById(R.id.et_bus_id_login);
        EditText passcode = login.findViewById(R.id.et_passcode_login);
        login.findViewById(R.id.ib_login).performClick();
        assertEquals("Please Enter Bus ID", ShadowToast.getTextOfLatestToast());
        // getCreatedFromResId tells which drawable the field's background came from:
        // et_bg_login_warning or et_bg_login.
        assertEquals(R.drawable.et_bg_login_warning, shadowOf(id.getBackground()).getCreatedFromResId());

        id.setText("bus10old");
        // Setting the text alone switches the background back, with no tap in between.
        assertEquals(R.drawable.et_bg_login, shadowOf(id.getBackground()).getCreatedFromResId());
        login.findViewById(R.id.ib_login).performClick();
        assertEquals("Please Enter passcode", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.et_bg_login_warning, shadowOf(passcode.getBackground()).getCreatedFromResId());

        // Enter on the passcode logs in; this login's min version 1.40 is above the installed 1.39:
        // one update dialog, and the home screen does not open
        passcode.setText("1010");
        passcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        List<Dialog> updates = new ArrayList<>();
        // Enter returns before the login answers, so the test waits for a dialog holding
        // tvForceUpdate.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvForceUpdate) != null);
        // Every shown dialog with that view is counted, so a second copy of the update dialog
        // would fail the check for exactly one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tvForceUpdate) != null) updates.add(d);
        }
        assertEquals(1, updates.size());
        assertEquals(View.VISIBLE, updates.get(0).findViewById(R.id.tvForceUpdate).getVisibility());
        assertEquals("Version 1.40", ((TextView) updates.get(0).findViewById(R.id.tvVersion)).getText().toString());
        // No started activity means the login stopped at the update dialog.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    static Intent fromErp(String user) throws Exception {
        // fromERP is passed as the string "true", not a boolean; base_url points the activity at
        // the local backend.
        return new Intent(RuntimeEnvironment.getApplication(), ERPLoginActivity.class)
                .putExtra("UserID", user).putExtra("base_url", LocalBackend.start().baseUrl()).putExtra("fromERP", "true");
    }

    /**
     * An unknown ERP user gets the failure alert and nothing is started. A known user reaches home
     * with five trips, and a later launch goes straight to home.
     */
    @Test
    public void erpLoginOpensHomeAndNextLaunchGoesStraightThere() throws Exception {
        ERPLoginActivity unknown = Robolectric.buildActivity(ERPLoginActivity.class, fromErp("DRV9999")).setup().get();
        // While the login runs, the progress dialog is the latest alert; once another alert is
        // latest, the request has answered.
        waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Login failed please check your login credentials", alertMessage());
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // the ERP app starts it again with a known user: the failed try must not have marked it logged in
        ERPLoginActivity erp = Robolectric.buildActivity(ERPLoginActivity.class, fromErp("DRV1001")).setup().get();
        // No alert this time: the known user reaches HomeActivity directly.
        HomeActivity home = next(erp, HomeActivity.class);
        List<String> trips = Arrays.asList("Sports Day Pickup", "Morning Pickup - North", "KG Pickup - North",
                "Evening Drop - North", "KG Drop - North");
        assertEquals(trips, texts(home.findViewById(R.id.rv_home), R.id.tv_trip_name_list_item_trip));
        assertEquals("Bus #10", ((TextView) home.findViewById(R.id.tv_tb_title_home)).getText().toString());

        // A fresh launch after the ERP login skips server selection: it starts HomeActivity and
        // finishes itself.
        ServerSelectionActivity again = Robolectric.buildActivity(ServerSelectionActivity.class, launchIntent()).setup().get();
        HomeActivity second = next(again, HomeActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(trips, texts(second.findViewById(R.id.rv_home), R.id.tv_trip_name_list_item_trip));
    }

    /**
     * Logs in as bus10, whose latest version equals the installed one. Checks the row colours,
     * both logout prompts and the extras sent to a trip.
     */
    @Test
    public void homeShowsTripsAsksBeforeLogoutAndOpensATrip() throws Exception {
        HomeActivity home = (HomeActivity) LoginFlowTest.logIn(false, "bus10", "1010", HomeActivity.class);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertNull("latest version 1.39 is the installed one: no update dialog", d.findViewById(R.id.tvVersion));
        }
        List<Integer> colours = new ArrayList<>();
        for (View row : rows(home.findViewById(R.id.rv_home))) {
            // Masked with 0xffffff to drop the alpha byte, e.g. an opaque 0xff2a7177 becomes
            // 0x2a7177; one entry per visible row.
            colours.add(((CardView) row).getCardBackgroundColor().getDefaultColor() & 0xffffff);
        }
        assertEquals(Arrays.asList(0x2a7177, 0x3c3c3c, 0x2a7177, 0x3c3c3c, 0x3c3c3c), colours); // stay-back's slot is 4

        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are your sure want to logout ?", alertMessage());
        // A negative answer closes the prompt and keeps home open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());

        // The started activity's intent carries the trip's id, type, title and trial-run flag as
        // strings.
        StudentsListingActivity list = openTrip(home, "Evening Drop - North");
        Intent opened = list.getIntent();
        assertEquals("103", opened.getStringExtra("trip_id"));
        assertEquals("drop off", opened.getStringExtra("trip_type"));
        assertEquals("Evening Drop - North", opened.getStringExtra("trip_title"));
        assertEquals("No", opened.getStringExtra("trial_run_status"));
        assertEquals("Evening Drop - North", ((TextView) list.findViewById(R.id.tv_trip_title_students_listing)).getText().toString());

        // The logout button raises the same prompt as back; confirming finishes home and leaves
        // the session logged out.
        home.findViewById(R.id.ib_logout_home).performClick();
        assertEquals("Are your sure want to logout ?", alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertFalse(new UserSession(home).isLogged());
    }

    /**
     * Checks the Morning Pickup list: row fields, the info dialog's teacher and parent messages,
     * the three sort buttons and refresh.
     */
    @Test
    public void studentListShowsMarksInfoSortsAndRefreshes() throws Exception {
        HomeActivity home = (HomeActivity) LoginFlowTest.logIn(false, "bus10", "1010", HomeActivity.class);
        StudentsListingActivity list = openTrip(home, "Morning Pickup - North");
        RecyclerView rv = list.findViewById(R.id.rv_students_listing);
        assertEquals("STUDENTS : 5", ((TextView) list.findViewById(R.id.tv_students_count_students_listing)).getText().toString());
        // stored pickup order: Vihaan has none ("null" = 0), then 1 to 4
        List<String> stored = Arrays.asList("Vihaan Gupta", "Aarav Sharma", "Meera Iyer", "Diya Nair", "Rohan Nair");
        assertEquals(stored, texts(rv, R.id.tv_name_list_item_students));
        assertEquals(Arrays.asList("1.", "2.", "3.", "4.", "5."), texts(rv, R.id.tv_serial_no_list_item_students));
        assertEquals(Arrays.asList("3 - B", "5 - A", "6 - B", "4 - A", "7 - C"), texts(rv, R.id.tv_class_list_item_students));
        // These times read as GMT because startBackend set that zone; only the two scanned
        // students show a time.
        assertEquals(Arrays.asList("-", "Entered: 07:05 am", "Entered: 07:11 am", "-", "-"), texts(rv, R.id.tvTime));
        assertEquals(Arrays.asList("-", "-", "-", "Not coming", "Not coming"), texts(rv, R.id.tvNotComing));

        // Index 4 is Rohan in stored order; his info shows the teacher message and hides the
        // parent one.
        rows(rv).get(4).findViewById(R.id.ivInfo).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Rohan Nair", ((TextView) info.findViewById(R.id.tvChildName)).getText().toString());
        assertEquals("From Teacher: Rohan has a fever and stays home today.\nSet by: Ms. Priya Kumar",
                ((TextView) info.findViewById(R.id.tvTeacherMsg)).getText().toString());
        assertEquals("7 - C | ID #GPS1015\nFamily Ac. # FA-2014\n\nAddress: 32, 3rd Cross, Ejipura, Bengaluru",
                ((TextView) info.findViewById(R.id.tvSec)).getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.tvParentMsg).getVisibility());
        info.findViewById(R.id.ok).performClick();
        // Index 3 is Diya: the parent message is shown and the teacher message hidden, the
        // opposite of Rohan.
        rows(rv).get(3).findViewById(R.id.ivInfo).performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tvParentMsg).getVisibility());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tvTeacherMsg).getVisibility());

        list.findViewById(R.id.ib_sort_alphabetic_students_listing).performClick();
        assertEquals(Arrays.asList("Aarav Sharma", "Diya Nair", "Meera Iyer", "Rohan Nair", "Vihaan Gupta"),
                texts(rv, R.id.tv_name_list_item_students));
        // The time labels move with their students: Aarav's 07:05 am is now first.
        assertEquals(Arrays.asList("Entered: 07:05 am", "-", "Entered: 07:11 am", "-", "-"), texts(rv, R.id.tvTime));
        list.findViewById(R.id.ib_sort_time_students_listing).performClick();
        // Time sort puts scanned students first by time, Aarav at 07:05 then Meera at 07:11. The
        // unscanned follow, here in the earlier alphabetical order Diya, Rohan, Vihaan.
        assertEquals(Arrays.asList("Aarav Sharma", "Meera Iyer", "Diya Nair", "Rohan Nair", "Vihaan Gupta"),
                texts(rv, R.id.tv_name_list_item_students));
        // The order button returns to the stored pickup order.
        list.findViewById(R.id.ib_sort_order_students_listing).performClick();
        assertEquals(stored, texts(rv, R.id.tv_name_list_item_students));

        list.findViewById(R.id.ib_sort_alphabetic_students_listing).performClick();
        // Alphabetic was picked just before, yet refresh ends in stored order, so the sort choice
        // does not survive a refresh.
        list.findViewById(R.id.ib_refresh_students_listing).performClick();
        assertEquals("refreshing..", ShadowToast.getTextOfLatestToast());
        // The latest dialog right after the tap is the refresh progress; waiting for it to close
        // waits for the reload.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
        assertEquals(stored, texts(rv, R.id.tv_name_list_item_students));
    }
}

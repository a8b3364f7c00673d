/*
 * Walks the login path against the local backend. It goes from the launch intent to the server
 * selection screen, picks the first server in its dialog, then fills in the admin switch, id and
 * passcode on the login screen. logIn returns the next activity when one is expected. Otherwise it
 * returns the login screen itself, once a newer alert dialog has replaced the progress dialog.
 * RouteJobsTest reuses logIn to reach a bus's home screen. The tests cover the trips a bus login
 * shows, the admin home, and the message for a wrong passcode.
 */
package com.lanrinia.lstrip;

import static com.lanrinia.lstrip.LocalBackend.next;
import static com.lanrinia.lstrip.LocalBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.lstrip.activities.HomeActivity;
import com.lanrinia.lstrip.activities.HomeActivityAdmin;
import com.lanrinia.lstrip.activities.LoginActivity;
import com.lanrinia.lstrip.activities.ServerSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pick the school server from the launcher, then log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * Starts the backend if needed and restores its data before each test, so changes from earlier
     * tests do not carry over.
     */
    @Before
    public void startBackend() throws Exception {
        LocalBackend.start();
    }

    /** From the launch intent: waits for the server list, picks its first entry. */
    static LoginActivity pickServer() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        ServerSelectionActivity selection = Robolectric.buildActivity(ServerSelectionActivity.class, launch).setup().get();
        // a tap while the list is still empty only reloads it, so wait for the reply first
        LocalBackend.serverList(selection);
        selection.findViewById(R.id.ib_select_school_server_selection).performClick();
        // The servers are listed in a dialog whose rows may be laid out later, so the test waits
        // for the holder at position 0.
        RecyclerView servers = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_server_selection);
        waitUntil(() -> servers.findViewHolderForAdapterPosition(0) != null);
        // Clicking the first row's name selects that server, and the selection screen must then
        // start the login screen.
        servers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_list_item_server).performClick();
        return next(selection, LoginActivity.class);
    }

    static Activity logIn(boolean admin, String id, String passcode, Class<? extends Activity> expected) throws Exception {
        LoginActivity login = pickServer();
        ((CompoundButton) login.findViewById(R.id.switch1)).setChecked(admin);
        ((EditText) login.findViewById(R.id.et_bus_id_login)).setText(id);
        ((EditText) login.findViewById(R.id.et_passcode_login)).setText(passcode);
        login.findViewById(R.id.ib_login).performClick();
        if (expected == null) {
            // With no expected activity the login must fail: the dialog shown by the click is
            // kept, and the wait lasts until a newer alert dialog replaces it.
            Dialog progress = ShadowAlertDialog.getLatestAlertDialog();
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
            return login;
        }
        return next(login, expected);
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void busLoginShowsTripsGroupedMorningKgEveningOther() throws Exception {
        HomeActivity home = (HomeActivity) logIn(false, "bus10", "1010", HomeActivity.class);
        RecyclerView trips = home.findViewById(R.id.rv_home);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < trips.getAdapter().getItemCount(); i++) {
            // Rows are counted from the adapter but only visible ones are kept, which drops the
            // hidden trip.
            View row = trips.findViewHolderForAdapterPosition(i).itemView;
            if (row.getVisibility() == View.VISIBLE) {
                shown.add(((TextView) row.findViewById(R.id.tv_trip_name_list_item_trip)).getText().toString());
            }
        }
        // the server sends the "other" trip first and a kg trip last; the stay-back trip is hidden
        assertEquals(Arrays.asList("Morning Pickup - North", "KG Pickup - North", "KG Drop - North",
                "Evening Drop - North", "Sports Day Pickup"), shown);
        assertEquals("Bus #10", ((TextView) home.findViewById(R.id.tv_tb_title_home)).getText().toString());
    }

    @Test
    public void adminLoginOpensAdminHome() throws Exception {
        logIn(true, "admin", "admin@123", HomeActivityAdmin.class);
    }

    @Test
    public void wrongPasscodeShowsLoginFailed() throws Exception {
        Activity login = logIn(false, "bus10", "9999", null);
        assertEquals("Login failed please check your login credentials",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}

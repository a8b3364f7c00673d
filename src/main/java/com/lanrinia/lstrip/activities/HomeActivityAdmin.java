/*
 * Shows the admin home screen, where four cards each open a separate admin screen, plus a logout
 * option. onCreate builds everything through InitializeUI, which creates the session, loads the
 * logo, reads the school coordinates and clears the session's current data before wiring the
 * clicks. The logout button (through alertForLogout) and the back key each ask for confirmation.
 * On yes, both clear the login mode and open ServerSelectionActivity, and neither calls finish.
 */
package com.lanrinia.lstrip.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.session.UserSession;

public class HomeActivityAdmin extends AppCompatActivity {
    private UserSession session;
    /**
     * Read once in InitializeUI and passed as extras when the student-assignment map opens. Later
     * changes to the session's school location are not picked up until the screen is created
     * again.
     */
    private String sch_lat, sch_longi;
    private CardView assign_students, location_capture, buslist, update_home_location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_admin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after setContentView because it looks up the cards and logo by id.
        InitializeUI();
    }


    /**
     * Reached from the toolbar logout button, while the back key builds its own dialog in
     * onBackPressed.
     */
    private void alertForLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are your sure want to logout ?")
                .setPositiveButton("Logout", (dialog12, which) -> {
                    // Like the back-button path below, the login mode is cleared first.
                    session.setLoginmode("");
                    Intent i = new Intent(getApplicationContext(), ServerSelectionActivity.class);
                    startActivity(i);
                })
                .setNegativeButton("Cancel", (dialog1, which) -> {
                    //Do nothing
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onBackPressed() {

        // Back uses a separate dialog with YES/NO buttons, but a confirmed logout has the same
        // effect as alertForLogout.
        AlertDialog alertDialog = new AlertDialog.Builder(HomeActivityAdmin.this).create();
        alertDialog.setTitle("Do you  want to logout");

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The login mode is cleared before going to server selection, matching the
                        // logout button path.
                        session.setLoginmode("");
                        Intent intent = new Intent(getApplicationContext(), ServerSelectionActivity.class);
                        startActivity(intent);
                        // The dialog is dismissed after the next screen is started.
                        dialog.dismiss();
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });


        alertDialog.show();

    }

    private void InitializeUI() {
        session = new UserSession(HomeActivityAdmin.this);
        Glide.with(this)
                .load(session.getSchoolLogo())
                .into(((ImageView) findViewById(R.id.iv_logo_home)));

        sch_lat = session.getCurrentSchlLat();
        sch_longi = session.getCurrentSchlLon();

        // The session's current data is reset to an empty string each time this screen is created.
        session.setCurrentdata("");

        buslist = (CardView) findViewById(R.id.buslist);

        buslist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Buslist_admin.class);

                startActivity(i);
            }
        });

        assign_students = (CardView) findViewById(R.id.assign_students);

        assign_students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Assign_Student_Map.class);
                // The school position goes under these keys as the strings stored in the session.
                i.putExtra("school_latitude", sch_lat);
                i.putExtra("school_longitude", sch_longi);
                startActivity(i);
            }
        });

        findViewById(R.id.ib_logout_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertForLogout();
            }
        });

        location_capture = (CardView) findViewById(R.id.location_capture_sytem);

        location_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), loaction_capture_search.class);
                startActivity(i);
            }
        });

        update_home_location = (CardView) findViewById(R.id.update_home_location);

        update_home_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Update_home_location.class);
                startActivity(i);
            }
        });

    }


}

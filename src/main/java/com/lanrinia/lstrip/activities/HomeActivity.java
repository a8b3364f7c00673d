/*
 * Shows the trips assigned to a bus and opens the student listing for a tapped trip. onCreate gets
 * the preferences first, then initializeUI creates the session, fills the header and takes the
 * trips, trial-run status and seat count either from intent extras or, when the "fromerp"
 * preference is "true", from values saved in shared preferences. The nested adapter reads the
 * activity's tripList, trialRunStatus and totalSeats fields, so these are set before the adapter
 * is attached. After the UI is built, onCreate compares a version passed in the intent with the
 * installed one and may show an update dialog. The back key and the logout button both go through
 * alertForLogout.
 */
package com.lanrinia.lstrip.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.common.AppConfig;
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.model.TripModel;
import com.lanrinia.lstrip.session.UserSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {

    /**
     * Replaced in initializeUI by the intent extra or by the list parsed from preferences. The
     * adapter reads this field on every bind and count, so it shows whatever list the field holds
     * at that moment.
     */
    private ArrayList<TripModel> tripList = new ArrayList<>();
    /**
     * Neither value is read here; both are passed unchanged into each StudentsListingActivity
     * launch.
     */
    private String trialRunStatus,totalSeats;
    private SharedPreferences sp;
    private UserSession session;
    private Context c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Assigned before initializeUI because that method and alertForLogout read the "fromerp"
        // flag from it.
        sp = getSharedPreferences(AppConfig.BUS_APP_SHARED_PREF, Context.MODE_PRIVATE);
        c = this;

        initializeUI();

        /* Do play store version compares */
        try {
            Intent intent = getIntent();
            String version_url = intent.getStringExtra("url");
            String latestVersion = intent.getStringExtra("latVer");

            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String currentVersion = packageInfo.versionName; // Get Current app version

            // The versions are compared as decimal numbers, so a latest "1.5" against an installed
            // "1.4" shows the dialog. A missing extra or a name such as "1.4.2" makes parseDouble
            // throw, and the catch below only logs it, so no dialog appears.
            if (Double.parseDouble(latestVersion) > Double.parseDouble(currentVersion)) {
                CommonFunction.showLatestVersionDialog(HomeActivity.this, version_url, "0", latestVersion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // session is created in initializeUI during onCreate, which always runs before onResume.
        session.removeScreenRotationAndMapType();
    }

    @Override
    public void onBackPressed() {
        // Back does not simply leave the screen: it follows the same path as the logout button.
        alertForLogout();
    }

    private void initializeUI() {
        // Created first because the header, the logo click rule and every row bind read from the
        // session.
        session = new UserSession(this);
        Glide.with(this)
                .load(session.getSchoolLogo())
                .into(((ImageView) findViewById(R.id.iv_logo_home)));
        ((TextView) findViewById(R.id.tv_tb_title_home)).setText("Bus #" + session.getBusName());

        // For non-driver logins, tapping the logo closes this screen
        if (!session.getLoginmode().equals("Driver"))
            findViewById(R.id.iv_logo_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        findViewById(R.id.ib_logout_home).setOnClickListener(v -> alertForLogout());

        // Intent extras are the default source; the serialized extra is cast to a list of
        // TripModel.
        tripList = (ArrayList<TripModel>) getIntent().getSerializableExtra("trip_list");
        trialRunStatus = getIntent().getStringExtra("trial_run_status");
        totalSeats = getIntent().getStringExtra("total_seats");

        // When opened from the ERP, trip data comes from shared preferences
        if (sp.getString("fromerp", "fromerp").equals("true")) {
            // Only reached when the stored flag is exactly "true". The default used for a missing
            // key never matches, so the intent values are kept.
            Gson gson = new Gson();
            String jsonText = sp.getString("trip_arraylist", "");

            // The TypeToken keeps the generic element type, so Gson builds TripModel entries and
            // not plain maps.
            tripList = gson.fromJson(jsonText, new TypeToken<ArrayList<TripModel>>() {
            }.getType());

            // When a key is missing, the default returned is the key name itself.
            trialRunStatus = sp.getString("trial_run_status", "trial_run_status");
            totalSeats = sp.getString("total_seats", "total_seats");
        }

        RecyclerView rvHome = (RecyclerView) findViewById(R.id.rv_home);
        rvHome.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Attached last, after tripList, trialRunStatus and totalSeats hold their final values.
        rvHome.setAdapter(new TripListAdapter());
    }

    private void alertForLogout() {
        // When opened from the ERP, just close instead of logging out
        if (sp.getString("fromerp", "fromerp").equals("true")) {
            // When opened from the ERP, the screen closes without a prompt and the session is left
            // untouched.
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are your sure want to logout ?")
                    .setPositiveButton("Logout", (dialog12, which) -> {
                        // Only a confirmed logout ends the session through UserSession before this
                        // screen closes.
                        session.userLoggedOut();
                        finish();
                    })
                    .setNegativeButton("Cancel", (dialog1, which) -> {
                        //Do nothing
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Builds one card per entry of the activity's tripList, and tapping a card opens that trip's
     * student list.
     */
    private class TripListAdapter extends RecyclerView.Adapter<TripListAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.list_item_trip, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, final int position) {

            // Stay-back trips keep their adapter position but their card is hidden. Colour parity
            // uses the raw position, so if position 1 is stay-back, positions 0 and 2 both get the
            // first colour.
            if (tripList.get(position).getIsStayBack().equals("Yes")) {
                holder.cardView.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches because holders are recycled, and a card
                // hidden for a stay-back row can be reused for a visible trip.
                holder.cardView.setVisibility(View.VISIBLE);
                if (position % 2 == 0)
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#2a7177"));
                else
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#3c3c3c"));

                // Hide layout icons if driver login
                if (session.getLoginmode().equals("Driver")) {
                    // For driver logins both icons are hidden in every visible row.
                    holder.ivStudentsList.setVisibility(View.GONE);
                    holder.ivMapSorting.setVisibility(View.GONE);
                }

                holder.tvTripNo.setText(tripList.get(position).getTripNumber());
                holder.tvTripName.setText(tripList.get(position).getTripTitle());

                // The listener captures this bind's position and reads the trip at click time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(getApplicationContext(), StudentsListingActivity.class);
                        // Trip-specific extras come from the row, while the trial-run status and
                        // seat count are the same for every row.
                        i.putExtra("trip_id", tripList.get(position).getTripId());
                        i.putExtra("trip_type", tripList.get(position).getTripType());
                        i.putExtra("trial_run_status", trialRunStatus);
                        i.putExtra("total_seats", totalSeats);
                        i.putExtra("trip_title", tripList.get(position).getTripTitle());
                        startActivity(i);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // Includes stay-back trips, whose rows take up a position but are not shown.
            return tripList.size();
        }

        /**
         * Looks up the row's views once when the holder is created, so binding only sets values.
         */
        class Holder extends RecyclerView.ViewHolder {
            private TextView tvTripNo, tvTripName;
            private CardView cardView;

            private ImageView ivStudentsList, ivMapSorting;

            Holder(View itemView) {
                super(itemView);
                cardView = (CardView) itemView.findViewById(R.id.cv_list_item_trip);
                tvTripNo = (TextView) itemView.findViewById(R.id.tv_trip_no_list_item_trip);
                tvTripName = (TextView) itemView.findViewById(R.id.tv_trip_name_list_item_trip);
                ivStudentsList = (ImageView) itemView.findViewById(R.id.Layout1);
                ivMapSorting = (ImageView) itemView.findViewById(R.id.Layout2);

            }
        }
    }
}

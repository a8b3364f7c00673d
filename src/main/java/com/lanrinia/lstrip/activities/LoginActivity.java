/*
 * Signs a bus driver or an admin in against the server chosen earlier and opens the matching home
 * screen. onCreate builds the form, and building it also starts a request for the school logo and
 * creates the Volley queue that the later login request reuses. The login button checks that both
 * fields are filled, then loginAuthentication posts the credentials with a user type taken from
 * the switch. On success an admin goes to HomeActivityAdmin with the school coordinates, while a
 * driver first passes a minimum-version check and then gets HomeActivity with the trip list
 * grouped by time of day. Base URLs, the logo and the login mode live in UserSession.
 */
package com.lanrinia.lstrip.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.model.TripModel;
import com.lanrinia.lstrip.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    /**
     * Holds the server and logo base URLs used to build every request here, and receives the logo,
     * login mode and school coordinates written by the callbacks.
     */
    private UserSession session;
    /**
     * Created in getSchoolLogo during initializeUI, before any click can reach
     * loginAuthentication, so the login request always has a queue to join.
     */
    private RequestQueue queue;
    private EditText etBusId, etPasscode;
    /**
     * Filled from version_details in the driver branch and forwarded to HomeActivity as the url
     * and latVer extras.
     */
    private String minVer, latVer, url;
    private Switch home_switch;
    /**
     * True when the switch selects admin login; it decides both the user_type sent and the branch
     * taken on a successful response.
     */
    private boolean switch_flag;
    /**
     * Assigned after initializeUI returns; it is read only inside network callbacks, which Volley
     * delivers after onCreate has finished.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initializeUI();
        context = this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels only requests tagged IMG_REQUEST, so a logo response still in flight is not
        // delivered; a pending login request is not cancelled here.
        queue.cancelAll("IMG_REQUEST");
    }

    private void initializeUI() {
        Toolbar toolbar = findViewById(R.id.tb_login);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar's navigation icon goes through onBackPressed, so it also cancels the logo
        // request.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        session = new UserSession(this);
        // Must run before any login, since it also creates the queue that loginAuthentication adds
        // to.
        getSchoolLogo();

        etBusId = findViewById(R.id.et_bus_id_login);
        etPasscode = findViewById(R.id.et_passcode_login);
        home_switch = findViewById(R.id.switch1);
        // Only the hint and switch_flag change; the same field holds either an admin ID or a bus
        // ID.
        home_switch.setOnCheckedChangeListener((compoundButton, b) -> {
            switch_flag = b;
            if (b) {
                etBusId.setHint("Admin ID");
            } else {
                etBusId.setHint("Bus ID");
            }

        });
        etBusId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit resets the background, clearing the warning set by the login button's
                // empty check; the passcode watcher below does the same for its field.
                etBusId.setBackgroundResource(R.drawable.et_bg_login);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etPasscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etPasscode.setBackgroundResource(R.drawable.et_bg_login);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        findViewById(R.id.ib_login).setOnClickListener(view -> {
            // Both branches run the same checks and differ only in the toast wording; the
            // user_type sent is decided later from switch_flag. The ID is checked first, so with
            // both fields empty only the ID field turns red.
            if (switch_flag == true) {
                if (etBusId.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter Admin id", Toast.LENGTH_SHORT).show();
                    etBusId.setBackgroundResource(R.drawable.et_bg_login_warning);
                } else if (etPasscode.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter passcode", Toast.LENGTH_SHORT).show();
                    etPasscode.setBackgroundResource(R.drawable.et_bg_login_warning);
                } else {
                    loginAuthentication(etBusId.getText().toString(), etPasscode.getText().toString());
                }
            } else {
                if (etBusId.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter Bus ID", Toast.LENGTH_SHORT).show();
                    etBusId.setBackgroundResource(R.drawable.et_bg_login_warning);
                } else if (etPasscode.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter passcode", Toast.LENGTH_SHORT).show();
                    etPasscode.setBackgroundResource(R.drawable.et_bg_login_warning);
                } else {
                    loginAuthentication(etBusId.getText().toString(), etPasscode.getText().toString());
                }
            }

        });

        etPasscode.setOnKeyListener((view, i, keyEvent) -> {
            // Enter or the D-pad centre on the passcode field acts as a press of the login button
            // and runs the same checks; returning true marks the key event as handled.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER)) {
                findViewById(R.id.ib_login).performClick();
                return true;
            }
            return false;
        });

    }

    /**
     * Posts to logo_image_list and, when logo_images is non-empty, stores the first entry's image
     * name joined to the logo base URL and loads it with Glide. An empty array leaves the image
     * view untouched; malformed JSON is only logged.
     */
    private void getSchoolLogo() {
        StringRequest request = new StringRequest(Request.Method.POST, session.getServerBaseUrl() + "json/logo_image_list",
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONArray array = object.getJSONArray("logo_images");
                        if (array.length() != 0) {
                            session.setSchoolLogo(session.getLogoBaseUrl() + array.getJSONObject(0).getString("B_logo_image_andriod"));
                            Glide.with(this).load(session.getSchoolLogo()).into((ImageView) findViewById(R.id.iv_logo_login));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    CommonFunction.showAlertDialog(LoginActivity.this, "Something went wrong try again !");
                });
        // The tag lets onBackPressed cancel just this request.
        request.setTag("IMG_REQUEST");
        queue = Volley.newRequestQueue(this);
        queue.add(request);
    }


    /**
     * Shows a non-cancelable progress dialog, which both callbacks dismiss, then posts the
     * credentials to auth_bus. The JSON object is sent as a single form field named data through
     * getParams.
     */
    private void loginAuthentication(String user_name, String user_pass) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading..");
        dialog.setCancelable(false);
        dialog.show();
        JSONObject paramsObj = new JSONObject();
        // Admin login sends user_type 0 and bus login sends 1; the other keys are the same.
        if (switch_flag) {
            try {
                paramsObj.put("user_name", user_name);
                paramsObj.put("passwod", user_pass);
                paramsObj.put("user_type", "0");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            try {
                paramsObj.put("user_name", user_name);
                paramsObj.put("passwod", user_pass);
                paramsObj.put("user_type", "1");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        StringRequest request = new StringRequest(Request.Method.POST, session.getServerBaseUrl() + "Json_lstrip/auth_bus", response -> {
            dialog.dismiss();
            try {
                JSONObject object = new JSONObject(response);
                // Any status other than success is reported as bad credentials; a missing status
                // key throws and falls through to the generic error alert.
                if (object.getString("status").equals("success")) {

                    // Admin path: the school coordinates are saved in the session and also passed
                    // to HomeActivityAdmin as extras; no trip list or version check is involved.
                    if (switch_flag) {


                        JSONObject jsonObject = new JSONObject(response);
                        session.setCurrentSchlLat(jsonObject.getString("school_latitude"));
                        session.setCurrentSchlLon(jsonObject.getString("school_longitude"));
                        Intent intent = new Intent(getApplicationContext(), HomeActivityAdmin.class);
                        intent.putExtra("school_latitude", jsonObject.getString("school_latitude"));
                        intent.putExtra("school_longitude", jsonObject.getString("school_longitude"));
                        session.setLoginmode("Admin");
                        startActivity(intent);

                    } else {
                        // The fields are cleared before the trip list is parsed, so they stay
                        // empty even if parsing later fails.
                        etBusId.getText().clear();
                        etPasscode.getText().clear();
                        // The bus description from bus_detail is what the session records as the
                        // logged-in user.
                        session.setUserLoggedIn(object.getJSONObject("bus_detail").getString("bus_desc"));

                        JSONArray array = object.getJSONArray("trip_list");
                        ArrayList<TripModel> tripList = new ArrayList<>();
                        ArrayList<TripModel> morningTrips = new ArrayList<>();
                        ArrayList<TripModel> kgTrips = new ArrayList<>();
                        ArrayList<TripModel> eveningTrips = new ArrayList<>();
                        ArrayList<TripModel> otherTrips = new ArrayList<>();
                        // Each trip goes into one of four buckets by its trip_time_spec, so the
                        // final list keeps server order within each bucket.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            TripModel tripModel = new TripModel();
                            // The version check runs once per trip; a minimum version above the
                            // installed one shows the update dialog and opens nothing. With an
                            // empty trip_list it never runs, so the url and latVer passed on below
                            // keep their earlier values, null on a first login.
                            JSONObject obj = object.getJSONObject("version_details").getJSONObject("vertion_details");

                            url = obj.getString("android_link");
                            minVer = obj.getString("android_min_version");
                            latVer = obj.getString("android_latest_version");
                            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
                            // Both versions are compared as decimals; for example a minimum of 2.1
                            // against an installed 2.0 stops here. The return leaves the whole
                            // callback, so HomeActivity is not started and the trips read so far
                            // are dropped.
                            if (Double.parseDouble(minVer) > Double.parseDouble(info.versionName)) {
                                CommonFunction.showLatestVersionDialog(context, url, minVer, latVer);
                                return;
                            } else {
                                tripModel.setTripId(jsonObject.getString("trip_id"));
                                tripModel.setTripTitle(jsonObject.getString("trip_title"));
                                tripModel.setTripNumber(jsonObject.getString("trip_no"));
                                tripModel.setTripBusId(jsonObject.getString("trip_bus_id"));
                                tripModel.setTripType(jsonObject.getString("trip_type"));
                                tripModel.setIsStayBack(jsonObject.getString("is_stayback"));
                                String AM_PM = jsonObject.getString("trip_time_spec");
                                // Normalised before matching; for example " Morning " becomes
                                // morning. The literal text null becomes empty and lands in
                                // otherTrips.
                                AM_PM = AM_PM.trim().toLowerCase();

                                if (AM_PM == null || AM_PM.equalsIgnoreCase("null")) {
                                    AM_PM = "";
                                }
                                switch (AM_PM) {
                                    case "morning":
                                        morningTrips.add(tripModel);
                                        break;
                                    case "kg":
                                        kgTrips.add(tripModel);
                                        break;
                                    case "evening":
                                        eveningTrips.add(tripModel);
                                        break;
                                    default:
                                        otherTrips.add(tripModel);
                                        break;


                                }
                            }
                        }
                        // This concatenation sets the order HomeActivity receives: morning, then
                        // kg, then evening, then anything else.
                        tripList.addAll(morningTrips);
                        tripList.addAll(kgTrips);
                        tripList.addAll(eveningTrips);
                        tripList.addAll(otherTrips);
                        session.setLoginmode("Driver");
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        intent.putExtra("trip_list", tripList);
                        intent.putExtra("url", url);
                        intent.putExtra("latVer", latVer);
                        // Read after the trip loop, so a missing bus_trial_run throws and shows
                        // the generic alert instead of opening the home screen.
                        String trialRun = object.getJSONObject("bus_detail").getString("bus_trial_run");
                        intent.putExtra("trial_run_status", trialRun);
                        startActivity(intent);
                    }
                } else {
                    CommonFunction.showAlertDialog(LoginActivity.this, "Login failed please check your login credentials");
                }
            } catch (JSONException | PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                CommonFunction.showAlertDialog(LoginActivity.this, "Something went wrong try again !");
            }
        }, error -> {
            dialog.dismiss();
            CommonFunction.showAlertDialog(LoginActivity.this, "Something went wrong try again !");
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("data", String.valueOf(paramsObj));
                return params;
            }
        };
        queue.add(request);
    }
}

/*
 * Signs a bus in by user name when launched with "UserID", "base_url" and "fromERP" extras, then
 * opens HomeActivity. If the stored "fromerp" preference is already "true", it goes straight to
 * HomeActivity. Otherwise it stores the server URLs in UserSession and fires two independent
 * Volley requests, one for login and one for the school logo. A successful login parses the trip
 * list and passes it with the bus details to HomeActivity. The same data is saved to shared
 * preferences, with the trips as Gson JSON, before the activity finishes.
 */
package com.lanrinia.lstrip.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.common.AppConfig;
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.model.TripModel;
import com.lanrinia.lstrip.session.UserSession;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ERPLoginActivity extends AppCompatActivity {
    /**
     * Filled from the intent extras; they stay null when the activity is started without extras.
     */
    private String username, server_url,fromERP;
    private UserSession session;
    private RequestQueue queue;
    private SharedPreferences mApplicationSharedPreferences;
    private SharedPreferences.Editor mSharedPreferenceEditor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_r_p_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mApplicationSharedPreferences = getSharedPreferences(AppConfig.BUS_APP_SHARED_PREF, Context.MODE_PRIVATE);
        mSharedPreferenceEditor = mApplicationSharedPreferences.edit();
        session = new UserSession(ERPLoginActivity.this);
        // The default "fromerp" can never equal "true", so a missing key always leads to the login
        // request.
        String is_login = mApplicationSharedPreferences.getString("fromerp", "fromerp");
        if(is_login.equals("true")){
            Intent di = new Intent(this, HomeActivity.class);
            startActivity(di);
            finish();
        }
        else{
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Any exception while reading extras or storing URLs is printed and swallowed.
                // Login still runs with whatever fields were set before it.
                try{
                    username = extras.getString("UserID");
                    server_url = extras.getString("base_url");
                    fromERP = extras.getString("fromERP");
                    Log.e("url_from_erp",server_url);
                    Log.e("username",username);
                    // Paths are appended directly to base_url, so it needs a trailing slash: a
                    // base ending in "/" yields base + "uploads/logo_image/" for logos and base +
                    // "uploads/std/" for student uploads.
                    session.setBaseUrl(server_url,server_url+"uploads/std/",server_url+"uploads/logo_image/");
                    Log.e("logooooo",server_url+"uploads/logo_image/");
                    mSharedPreferenceEditor.apply();
                    mSharedPreferenceEditor.commit();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Both requests run even when no extras were supplied; username and server_url are
            // then null.
            loginAuthentication();
            getSchoolLogo();
        }



    }
    /**
     * Posts the user name, wrapped in a JSON object, as the form field "data". A non-cancelable
     * progress dialog blocks the screen and is dismissed on both the success and error paths.
     */
    private void loginAuthentication() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        JSONObject obj = new JSONObject();
        try {
            obj.put("user_name", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loginApi = "http://203.0.113.10/~example/Json_ErpAuth/auth_bus";
        Log.e("login_api", loginApi);
        Log.e("data", String.valueOf(obj));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, loginApi,
                response -> {
                    progressDialog.dismiss();
                    JSONObject json_response = null;
                    try {
                        json_response = new JSONObject(response);
                        // A status other than "success" is reported as bad credentials. Malformed
                        // JSON or a missing key falls into the catch and shows the generic error
                        // instead.
                        if (json_response.getString("status").equals("success")) {
                            session.setUserLoggedIn(json_response.getJSONObject("bus_detail").getString("bus_desc"));
                            JSONArray tripListArray = json_response.getJSONArray("trip_list");
                            ArrayList<TripModel> tripArrayList = new ArrayList<>();
                            // Every trip object must carry all six keys; one missing key aborts
                            // the whole login with the generic error and no navigation.
                            for (int i = 0; i < tripListArray.length(); i++) {
                                JSONObject tripObject = tripListArray.getJSONObject(i);
                                TripModel model = new TripModel();
                                model.setTripId(tripObject.getString("trip_id"));
                                model.setTripTitle(tripObject.getString("trip_title"));
                                model.setTripNumber(tripObject.getString("trip_no"));
                                model.setTripBusId(tripObject.getString("trip_bus_id"));
                                model.setTripType(tripObject.getString("trip_type"));
                                model.setIsStayBack(tripObject.getString("is_stayback"));
                                tripArrayList.add(model);
                            }
                            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                            intent.putExtra("trip_list", tripArrayList);
                            intent.putExtra("trial_run_status",json_response.getJSONObject("bus_detail").getString("bus_trial_run"));
                            intent.putExtra("total_seats",json_response.getJSONObject("bus_detail").getString("bus_no_of_seats"));

                            // The trip list is also stored as Gson JSON so it can be restored
                            // later without this intent.
                            Gson gson = new Gson();
                            String json = gson.toJson(tripArrayList);
                            // The fromERP extra becomes the "fromerp" flag checked in onCreate.
                            // Only a launch whose extra was "true" lets later launches skip this
                            // login.
                            mSharedPreferenceEditor.putString("fromerp",fromERP);
                            mSharedPreferenceEditor.putString("trip_arraylist", json);
                            mSharedPreferenceEditor.putString("trial_run_status",json_response.getJSONObject("bus_detail").getString("bus_trial_run"));
                            mSharedPreferenceEditor.putString("total_seats",json_response.getJSONObject("bus_detail").getString("bus_no_of_seats"));
                            mSharedPreferenceEditor.commit();
                            mSharedPreferenceEditor.apply();
                            startActivity(intent);
                            finish();
                        } else {
                            CommonFunction.showAlertDialog(ERPLoginActivity.this, "Login failed please check your login credentials");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CommonFunction.showAlertDialog(ERPLoginActivity.this, "Something went wrong try again !");
                    }
                }, error -> {
            progressDialog.dismiss();
            CommonFunction.showAlertDialog(ERPLoginActivity.this, "Something went wrong try again !");
            Log.e("volley error", "" + error.getMessage());
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("data", String.valueOf(obj));
                return params;
            }
        };
        RequestQueue queue = Volley.newRequestQueue(ERPLoginActivity.this);
        queue.add(stringRequest);
    }

    /**
     * Fetches the logo list from server_url + "json/logo_image_list". It appends the first entry's
     * "B_logo_image_andriod" file name to the session's logo base URL and stores that in the
     * session. An empty array leaves the stored logo unchanged. This runs alongside the login
     * request, so it may finish after HomeActivity has opened.
     */
    private void getSchoolLogo() {
        Log.e("logooooo_urlll", server_url + "json/logo_image_list");
        StringRequest postRequest = new StringRequest(Request.Method.POST, server_url + "json/logo_image_list",
                response -> {
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray logoImagesArray = obj.getJSONArray("logo_images");
                        if (logoImagesArray.length() != 0) {
                            session.setSchoolLogo(session.getLogoBaseUrl() + logoImagesArray.getJSONObject(0)
                                    .getString("B_logo_image_andriod"));
                            Log.e("logourl",session.getServerBaseUrl() + "json/logo_image_list");
                            Log.e("imageurl",session.getSchoolLogo());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                },
                error -> {
                    Log.e("volley error", "" + error.getMessage());
                    CommonFunction.showAlertDialog(ERPLoginActivity.this, "Something went wrong try again !");
                });
        // The tag lets requests on this queue be cancelled as a group with
        // cancelAll("IMG_REQUEST"); the queue is kept in a field for that.
        postRequest.setTag("IMG_REQUEST");
        queue = Volley.newRequestQueue(ERPLoginActivity.this);
        queue.add(postRequest);
    }
}

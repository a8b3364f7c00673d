/*
 * Lets the user pick which school server the app talks to before login. onCreate first checks a
 * shared preference: when fromerp is true it jumps straight to HomeActivity and finishes,
 * otherwise it shows the app version and fetches the server list into serverList. The select
 * button opens a dialog whose list is backed by that same serverList, and tapping an entry stores
 * the chosen base URLs in UserSession and opens LoginActivity.
 */
package com.lanrinia.lstrip.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.common.AppConfig;
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.model.ServerModel;
import com.lanrinia.lstrip.session.UserSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerSelectionActivity extends AppCompatActivity {

    private UserSession session;
    /**
     * Shared by the loader and the adapter; cleared and refilled on each load and read by position
     * when rows are bound.
     */
    private ArrayList<ServerModel> serverList = new ArrayList<>();
    /**
     * Assigned before the adapter is attached, so a row click always has a dialog to dismiss.
     */
    private Dialog dialog;
    private Context context;
    private static final String SERVER_LISTING_URL = "https://servers.example/Json_Server/get_production_server";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_selection);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SharedPreferences sp = getSharedPreferences(AppConfig.BUS_APP_SHARED_PREF, Context.MODE_PRIVATE);
        context = this;
        // An unset preference reads as an empty string and leads to the normal selection screen;
        // the comparison ignores case.
        if (sp.getString("fromerp", "").equalsIgnoreCase("true")) {
            Intent intent = new Intent(context, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            initializeUI();
        }

    }

    @Override
    public void onBackPressed() {
        // Closes this activity and every one below it in the task instead of going back.
        finishAffinity();
    }

    private void initializeUI() {
        session = new UserSession(context);
        // Without a connection no fetch is made here; the select button starts one later.
        if (CommonFunction.isInternetAvailable(context)) {
            loadServerList();
        } else {
            CommonFunction.showAlertDialog(context, "Internet connection not available !");
        }
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            ((TextView) findViewById(R.id.tv_version_server_selection)).setText("Version " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.ib_select_school_server_selection).setOnClickListener(view -> {
            // With an empty list, a click starts a new fetch and shows an error right away, so the
            // user must tap again once the list has arrived.
            if (serverList.size() != 0) {
                showDialogForSelectServer();
            } else {
                loadServerList();
                CommonFunction.showAlertDialog(context, "Something went wrong try again !");
            }
        });
        findViewById(R.id.iv_lokate_server_selection).setOnClickListener(view -> {
        });
    }

    private void showDialogForSelectServer() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_server_selection);
        dialog.show();
        RecyclerView rvServerList = dialog.findViewById(R.id.rv_dialog_server_selection);
        rvServerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvServerList.setAdapter(new ServerListingAdapter());
    }

    /**
     * The response holds three parallel arrays read by the same index: name, base URL and image
     * URL. The names array sets the count, so a shorter links or image array throws and shows the
     * error alert, leaving the entries added so far in serverList.
     */
    private void loadServerList() {
        StringRequest request = new StringRequest(Request.Method.POST, SERVER_LISTING_URL,
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONArray array1 = object.getJSONArray("server_list_short_name");
                        JSONArray array2 = object.getJSONArray("server_list_links");
                        JSONArray array3 = object.getJSONArray("server_list_image_url");
                        serverList.clear();
                        for (int i = 0; i < array1.length(); i++) {
                            ServerModel model = new ServerModel();
                            model.setServerName(array1.getString(i));
                            model.setServerBaseURL(array2.getString(i));
                            model.setServerImage(array3.getString(i));
                            serverList.add(model);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        CommonFunction.showAlertDialog(context, "Something went wrong try again !");
                    }
                }, error -> {
            CommonFunction.showAlertDialog(context, "Server not responding try again !");
        });
        // The timeout is set to 6000 ms per attempt; retry count and backoff keep Volley's
        // defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(
                6000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call builds a fresh request queue.
        Volley.newRequestQueue(context).add(request);

    }

    /**
     * Rows are built from serverList at bind time, so the dialog shows whatever the last load left
     * there.
     */
    private class ServerListingAdapter extends RecyclerView.Adapter<ServerListingAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_server, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            ServerModel model = serverList.get(i);
            holder.tvServer.setText(model.getServerName());
            holder.tvServer.setOnClickListener(view -> {
                // Stores three base URLs: the server link and two paths under the image URL, each
                // made by appending the suffix with no separator added, so an image URL ending in
                // a slash gives .../uploads/std/ and .../uploads/logo_image/.
                session.setBaseUrl(model.getServerBaseURL(),
                        model.getServerImage() + "uploads/std/",
                        model.getServerImage() + "uploads/logo_image/");
                dialog.dismiss();
                Intent intent = new Intent(context, LoginActivity.class);
                // This activity is not finished, so backing out of LoginActivity returns to it.
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return serverList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            private TextView tvServer;

            Holder(@NonNull View itemView) {
                super(itemView);
                tvServer = itemView.findViewById(R.id.tv_list_item_server);
            }
        }
    }
}

/*
 * Runs the two network calls of the sorting screen and reports each outcome to the SortingView
 * that the Context must implement. studentsReq posts a trip id and sort order and turns the
 * returned child_list into ChildDetailsModel items, using the coordinates that match the order. It
 * passes those items and the raw list length to studentRes. submitOrderReq posts each child id
 * with its 1-based place in the given list and calls sortingRes on success. Each call builds its
 * request on a new thread and adds it to one shared Volley queue; parse and network errors end in
 * failed.
 */
package com.lanrinia.lstrip.mapSorting;

import android.content.Context;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.common.Urls;
import com.lanrinia.lstrip.helper.AppConfig;
import com.lanrinia.lstrip.helper.CustomRequest;
import com.lanrinia.lstrip.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SortingPresenter {
    private final SortingView sortingView;
    private final Context context;
    private final RequestQueue requestQueue;
    /**
     * Supplies the server base URL that both request addresses start with.
     */
    private UserSession userSession;

    public SortingPresenter(Context context) {
        this.context = context;
        sortingView = (SortingView) context;
        // One queue serves both calls; Volley runs requests off the main thread and by default
        // delivers responses on it.
        requestQueue = Volley.newRequestQueue(context);
        userSession = new UserSession(context);
    }

    public void studentsReq(String tripId, String sortOrder) {
        // This thread only builds the request and adds it to the queue; the response handlers run
        // later through Volley, not on this thread.
        class StudentsReqTask extends Thread {
            @Override
            public void run() {
                super.run();

                try {
                    Map<String, String> jsonParams = new HashMap<>();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("trip_id", tripId);
                    jsonObject.put("sort_order", sortOrder);
                    // The JSON object is sent as text under the single form key data, e.g.
                    // {"trip_id":"T1","sort_order":"pickup"}.
                    jsonParams.put("data", jsonObject.toString());

                    String studentsUrl = userSession.getServerBaseUrl() + Urls.getStudents;

                    CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, studentsUrl, jsonParams, response -> {
                        try {
                            if (response.has("status")) {
                                // Only the exact lowercase status "success" counts; any other
                                // status, or no status key, calls failed.
                                if (response.getString("status").equals("success")) {
                                    ArrayList<ChildDetailsModel> alChildren = new ArrayList<>();

                                    // The response is parsed again from its string form; a missing
                                    // child_list throws and reaches the catch, which calls failed.
                                    JSONObject jsonObject1 = new JSONObject(String.valueOf(response));

                                    JSONArray arrayChildDetails = jsonObject1.getJSONArray("child_list");

                                    for (int i = 0; i < arrayChildDetails.length(); i++) {
                                        JSONObject jsonObject2 = arrayChildDetails.getJSONObject(i);

                                        String sChildId = jsonObject2.getString("child_id").trim();
                                        String sRegNo = jsonObject2.getString("child_reg_no").trim();
                                        String sName = jsonObject2.getString("child_name").trim();
                                        String sClass = jsonObject2.getString("child_class").trim();
                                        String sSection = jsonObject2.getString("child_section").trim();
                                        String sFamilyNo = jsonObject2.getString("parent_account_no").trim();
                                        String sEmail = jsonObject2.getString("child_father_email_id").trim();
                                        String sLatitude;
                                        String sLongitude;

                                        // A sortOrder equal to "pickup" in any letter case takes
                                        // the pickup coordinates; every other value takes the
                                        // drop-off ones.
                                        if (sortOrder.equalsIgnoreCase("pickup")) {
                                            sLatitude = jsonObject2.getString("child_pickup_lati").trim();
                                            sLongitude = jsonObject2.getString("child_pickup_longi").trim();
                                        } else {
                                            sLatitude = jsonObject2.getString("child_drop_off_lati").trim();
                                            sLongitude = jsonObject2.getString("child_drop_off_longi").trim();
                                        }

                                        // A field whose text is "null" in any letter case becomes
                                        // an empty string, so the adapters' empty checks treat it
                                        // as absent.
                                        if (sChildId.equalsIgnoreCase("null"))
                                            sChildId = "";

                                        if (sRegNo.equalsIgnoreCase("null"))
                                            sRegNo = "";

                                        // Only names not equal to "null" are passed through
                                        // CommonFunction.capitalizeEveryFirstLetter.
                                        if (sName.equalsIgnoreCase("null"))
                                            sName = "";
                                        else
                                            sName = CommonFunction.capitalizeEveryFirstLetter(sName);

                                        if (sClass.equalsIgnoreCase("null"))
                                            sClass = "";

                                        if (sSection.equalsIgnoreCase("null"))
                                            sSection = "";

                                        if (sFamilyNo.equalsIgnoreCase("null"))
                                            sFamilyNo = "";

                                        if (sEmail.equalsIgnoreCase("null"))
                                            sEmail = "";

                                        if (sLatitude.equalsIgnoreCase("null"))
                                            sLatitude = "";

                                        if (sLongitude.equalsIgnoreCase("null"))
                                            sLongitude = "";

                                        // Children missing either coordinate are dropped, so the
                                        // list passed on can be shorter than the server's list.
                                        if (!sLatitude.equals("") && !sLongitude.equals("")) {
                                            ChildDetailsModel childDetailsModel = new ChildDetailsModel(sChildId, sRegNo, sName, sClass, sSection, sFamilyNo, sEmail, sLatitude, sLongitude);
                                            alChildren.add(childDetailsModel);
                                        }
                                    }
                                    // totalStudents is the count before filtering; with 10 entries
                                    // of which 2 lack coordinates, the view gets 8 items and 10.
                                    sortingView.studentRes(alChildren, arrayChildDetails.length());
                                } else {
                                    sortingView.failed();
                                }
                            } else {
                                sortingView.failed();
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response, such as a missing key,
                            // calls failed.
                            sortingView.failed();
                        }
                    }, error -> sortingView.failed()) {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            // Each attempt, including a retry, sends the Authorization header
                            // built below.
                            return createBasicAuthHeader();
                        }

                        HashMap<String, String> createBasicAuthHeader() {
                            HashMap<String, String> headerMap = new HashMap<>();
                            String credentials = "";  // Empty string here
                            // A Basic-scheme value made by Base64-encoding the credentials string
                            // with NO_WRAP, which keeps the result on one header line.
                            String auth = "Basic "
                                    + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                            headerMap.put("Authorization", auth);

                            return headerMap;
                        }
                    };
                    // Timeout of AppConfig.TIMEOUT milliseconds, at most one retry, and a backoff
                    // multiplier of 1.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(AppConfig.TIMEOUT, 1, 1));
                    requestQueue.add(jsonObjectRequest);
                } catch (JSONException e) {
                    sortingView.failed();
                }
            }
        }
        new StudentsReqTask().start();
    }

    public void submitOrderReq(ArrayList<ChildDetailsModel> alStudents, String tripType) {
        // Builds the payload and queues the request off the calling thread; the results come back
        // through Volley's listeners.
        class SortOrderReqTask extends Thread {
            @Override
            public void run() {
                super.run();

                try {
                    final JSONArray jsonArray = new JSONArray();
                    // The order comes from list position: the first child gets sort_order "1", the
                    // third gets "3", and every entry carries the same tripType.
                    for (int i = 0; i < alStudents.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("child_id", alStudents.get(i).getId());
                        jsonObject.put("type", tripType);
                        jsonObject.put("sort_order", String.valueOf(i + 1));
                        jsonArray.put(jsonObject);
                    }

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, userSession.getServerBaseUrl() + Urls.updateStudentsOrder,
                            response -> {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);

                                    String sStatus = jsonObject.getString("status");

                                    // This endpoint's status is compared with "Success" exactly;
                                    // any other value calls failed.
                                    if (sStatus.equals("Success")) {
                                        sortingView.sortingRes();
                                    } else
                                        sortingView.failed();
                                } catch (JSONException e) {
                                    sortingView.failed();
                                }
                            }, error -> sortingView.failed()) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            // The whole array goes as one form field named data, e.g.
                            // [{"child_id":"4","type":"pickup","sort_order":"1"}].
                            params.put("data", String.valueOf(jsonArray));
                            return params;
                        }
                    };
                    // No retry policy is set here, so Volley's default policy applies.
                    requestQueue.add(stringRequest);
                } catch (JSONException e) {
                    // Reached only if putting a value into the JSON payload throws; it reports
                    // failed without sending anything.
                    sortingView.failed();
                }
            }
        }
        new SortOrderReqTask().start();
    }
}

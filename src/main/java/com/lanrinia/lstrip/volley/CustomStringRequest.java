/*
 * Wraps a Volley StringRequest and passes its response body or error to a VolleyResponse together
 * with the tag fixed at construction, so one handler can tell several requests apart. The request
 * only runs once the caller adds getStringRequest() to a Volley queue.
 */
package com.lanrinia.lstrip.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class CustomStringRequest implements Response.Listener<String>, Response.ErrorListener {
    private StringRequest stringRequest;
    private VolleyResponse volleyResponse;
    private String tag;

    public CustomStringRequest(int method, String url, String tag, VolleyResponse volleyResponse) {
        this.volleyResponse = volleyResponse;
        this.tag = tag;
        // Passing this as both listeners routes success and failure through the two methods below.
        this.stringRequest = new StringRequest(method, url, this, this);
    }

    @Override
    public void onResponse(String response) {
        volleyResponse.onResponse(response, tag);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        volleyResponse.onError(error, tag);
    }

    public StringRequest getStringRequest() {
        return stringRequest;
    }
}

/*
 * Callbacks that receive a request's result or error along with its tag.
 */
package com.lanrinia.lstrip.volley;

import com.android.volley.VolleyError;

public interface VolleyResponse {
    void onResponse(String response, String tag);

    void onError(VolleyError error, String tag);
}

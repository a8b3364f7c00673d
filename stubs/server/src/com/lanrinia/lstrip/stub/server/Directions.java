// Stand-in for Google's Directions web service, for local runs and tests of LsTrip only (not
// Google, not the school's server): answers the straight line from origin to destination, with the
// great-circle distance and the time at a constant speed.
package com.lanrinia.lstrip.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * Answers a Directions query with one route holding one leg and one step, running straight from
 * origin to destination, with haversine distance and a time at a fixed speed; Google's service
 * follows roads instead. Only "lat,lng" pairs are read here, while Google also geocodes addresses,
 * so any other origin or destination text gives INVALID_REQUEST in this stub.
 */
final class Directions {

    /** Assumed average bus speed for every route. */
    static final double SPEED_KMH = 30.0;

    private static final double EARTH_RADIUS_M = 6_371_000.0;

    private Directions() { }

    /** The reply for the query parameters of /maps/api/directions/json. */
    static JsonObject route(Map<String, String> query) {
        // Query parameters other than origin and destination, such as key, mode or waypoints, are
        // ignored here. A missing key therefore still gets a route, whereas Google answers
        // REQUEST_DENIED.
        double[] from = latLng(query.get("origin"));
        double[] to = latLng(query.get("destination"));
        if (from == null || to == null) {
            String which = from == null ? "origin" : "destination";
            JsonObject o = new JsonObject();
            o.add("geocoded_waypoints", new JsonArray());
            o.add("routes", new JsonArray());
            o.addProperty("status", "INVALID_REQUEST");
            o.addProperty("error_message", query.get(which) == null
                    ? "Invalid request. Missing the '" + which + "' parameter."
                    : "Invalid request. Invalid '" + which + "' parameter: expected \"latitude,longitude\".");
            return o;
        }
        double metres = metres(from[0], from[1], to[0], to[1]);
        long seconds = Math.round(metres / (SPEED_KMH / 3.6));
        String line = encode(new double[][]{from, to});

        JsonObject step = new JsonObject();
        step.add("distance", textValue(distanceText(metres), Math.round(metres)));
        step.add("duration", textValue(durationText(seconds), seconds));
        step.add("start_location", point(from));
        step.add("end_location", point(to));
        step.addProperty("html_instructions", "Head straight to the destination");
        JsonObject poly = new JsonObject();
        poly.addProperty("points", line);
        step.add("polyline", poly);
        step.addProperty("travel_mode", "DRIVING");
        JsonArray steps = new JsonArray();
        steps.add(step);

        JsonObject leg = new JsonObject();
        leg.add("distance", textValue(distanceText(metres), Math.round(metres)));
        leg.add("duration", textValue(durationText(seconds), seconds));
        leg.addProperty("start_address", query.get("origin").trim());
        leg.addProperty("end_address", query.get("destination").trim());
        leg.add("start_location", point(from));
        leg.add("end_location", point(to));
        leg.add("steps", steps);
        leg.add("traffic_speed_entry", new JsonArray());
        leg.add("via_waypoint", new JsonArray());
        JsonArray legs = new JsonArray();
        legs.add(leg);

        JsonObject bounds = new JsonObject();
        bounds.add("northeast", point(new double[]{Math.max(from[0], to[0]), Math.max(from[1], to[1])}));
        bounds.add("southwest", point(new double[]{Math.min(from[0], to[0]), Math.min(from[1], to[1])}));
        JsonObject overview = new JsonObject();
        overview.addProperty("points", line);
        JsonObject route = new JsonObject();
        route.add("bounds", bounds);
        route.addProperty("copyrights", "Straight-line stand-in route (local test server)");
        route.add("legs", legs);
        route.add("overview_polyline", overview);
        route.addProperty("summary", "Straight line");
        route.add("warnings", new JsonArray());
        route.add("waypoint_order", new JsonArray());
        JsonArray routes = new JsonArray();
        routes.add(route);

        JsonObject o = new JsonObject();
        o.add("geocoded_waypoints", new JsonArray());
        o.add("routes", routes);
        o.addProperty("status", "OK");
        return o;
    }

    /** Great-circle (haversine) distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "850 m" below one kilometre, else "3.4 km". */
    static String distanceText(double metres) {
        long m = Math.round(metres);
        return m < 1000 ? m + " m" : String.format(Locale.ROOT, "%.1f km", metres / 1000);
    }

    /** "12 mins" (at least "1 min"), or always four words from an hour on: "1 hour 5 mins". */
    static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        if (minutes < 60) return minutes + (minutes == 1 ? " min" : " mins");
        long h = minutes / 60, m = minutes % 60;
        return h + (h == 1 ? " hour " : " hours ") + m + (m == 1 ? " min" : " mins");
    }

    /** Google's encoded polyline algorithm format. */
    static String encode(double[][] points) {
        StringBuilder sb = new StringBuilder();
        long prevLat = 0, prevLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - prevLat, sb);
            encodeValue(lng - prevLng, sb);
            prevLat = lat;
            prevLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        long s = v < 0 ? ~(v << 1) : v << 1;
        while (s >= 0x20) {
            sb.append((char) ((0x20 | (s & 0x1f)) + 63));
            s >>= 5;
        }
        sb.append((char) (s + 63));
    }

    /** "lat,lng" in range, else null. */
    private static double[] latLng(String v) {
        if (v == null) return null;
        String[] parts = v.split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim()), lng = Double.parseDouble(parts[1].trim());
            return Double.isFinite(lat) && Double.isFinite(lng) && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject textValue(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject point(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }
}

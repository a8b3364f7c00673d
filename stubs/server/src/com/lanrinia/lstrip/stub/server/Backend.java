// Stand-in for the LsTrip school backend (server list, ERP login, school endpoints, logo and the
// Directions replacement), for local runs and tests only; not the real server. Every reply is
// built from the in-memory Store; updates change it.
package com.lanrinia.lstrip.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves the stubbed school endpoints by resolving each request path relative to the path of
 * baseUrl, then choosing a branch. Logo downloads succeed only for the store's logo_file name, the
 * directions path is answered by Directions.route from the query string, and any path ending in
 * Json_ErpAuth/auth_bus goes to the ERP login; every other path is looked up in the routes map.
 * The data parameter comes from the query and the form body merged, with the body winning, and is
 * parsed as JSON. Each route runs under the lock on this, the same lock reset() takes, so updates
 * to the shared Store never interleave with a reset. Route replies are sent with code 200 whatever
 * their status field says, while unknown paths, bad JSON and thrown errors get 404, 400 and 500.
 * The list updates (sort order, bus changes, bulk locations) check all their entries before
 * changing any child.
 */
final class Backend implements HttpHandler {

    private final String initialJson;
    private final String baseUrl;
    private final String basePath;
    private final Map<String, Function<JsonElement, JsonObject>> routes = new HashMap<>();
    private final byte[] logoPng = placeholderPng(64, 64);
    private Store store;

    Backend(String dataJson, String baseUrl) {
        this.initialJson = dataJson;
        this.store = Store.load(dataJson);
        this.baseUrl = baseUrl;
        this.basePath = URI.create(baseUrl).getPath();
        routes.put("Json_Server/get_production_server", d -> serverList());
        routes.put("json/logo_image_list", d -> logoList());
        routes.put("Json_lstrip/auth_bus", this::login);
        routes.put("Json_lstrip/trip_list", this::tripChildren);
        routes.put("Json_lstrip/update_location", this::updateLocation);
        routes.put("Json_lstrip/update_child_sort_order", this::updateSortOrder);
        routes.put("Json_lstrip/get_all_bus", d -> allBuses());
        routes.put("Json_lstrip/get_trips", this::tripsOfBus);
        routes.put("Json_lstrip/list_students_near_by_location", this::nearBy);
        routes.put("Json_lstrip/bulk_child_bus_change", this::bulkBusChange);
        routes.put("Json_lstrip/child_bus_change", this::busChange);
        routes.put("Json_lstrip/child_bus_unassign", this::unassign);
        routes.put("Json_lstrip/search_child_satus_with_keywords", this::search);
        routes.put("Json_lstrip/bulk_child_location_update", this::bulkLocation);
        routes.put("Json_lstrip/search_child_sidblings", this::siblings);
        routes.put("Json_lstrip/get_all_previous_points", this::previousPoints);
    }

    /** Back to the data file's state (dates recomputed from today). */
    synchronized void reset() { store = Store.load(initialJson); }

    @Override
    public void handle(HttpExchange ex) {
        try {
            // Absolute-form proxy requests ("POST http://host/path") are routed by their path too.
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String rel = path.startsWith(basePath) ? path.substring(basePath.length()) : path.replaceFirst("^/+", "");
            if (rel.startsWith("uploads/logo_image/")) {
                String file = rel.substring("uploads/logo_image/".length());
                boolean known;
                synchronized (this) { known = file.equals(store.school.logo_file); }
                if (known) send(ex, 200, "image/png", logoPng);
                else json(ex, 404, status("failed", "No such image"));
                return;
            }
            if (rel.equals("maps/api/directions/json")) {
                json(ex, 200, Directions.route(queryParams(uri.getRawQuery())));
                return;
            }
            Function<JsonElement, JsonObject> route = path.endsWith("/Json_ErpAuth/auth_bus") ? this::erpLogin : routes.get(rel);
            if (route == null) {
                json(ex, 404, status("failed", "Unknown endpoint"));
                return;
            }
            JsonElement data;
            try {
                data = readData(ex);
            } catch (JsonParseException | IllegalStateException e) {
                json(ex, 400, status("failed", "data is not JSON"));
                return;
            }
            JsonObject reply;
            synchronized (this) { reply = route.apply(data); }
            json(ex, 200, reply);
        } catch (RuntimeException | IOException e) {
            try { json(ex, 500, status("failed", "Server error")); } catch (IOException | RuntimeException ignored) { }
        } finally {
            ex.close();
        }
    }

    // ---- Json_Server/get_production_server, json/logo_image_list ----

    private JsonObject serverList() {
        JsonObject o = new JsonObject();
        o.add("server_list_short_name", arr(store.school.short_name));
        o.add("server_list_links", arr(baseUrl));
        o.add("server_list_image_url", arr(baseUrl));
        return o;
    }

    private JsonObject logoList() {
        JsonObject logo = new JsonObject();
        logo.addProperty("B_logo_image_andriod", store.school.logo_file);
        JsonArray a = new JsonArray();
        a.add(logo);
        JsonObject o = status("success", null);
        o.add("logo_images", a);
        return o;
    }

    // ---- Json_lstrip/auth_bus, Json_ErpAuth/auth_bus ----

    private JsonObject login(JsonElement data) {
        JsonObject d = obj(data);
        String user = str(d, "user_name"), pass = str(d, "passwod"), type = str(d, "user_type");
        Store.Login login = null;
        for (Store.Login l : store.logins)
            if (!user.isEmpty() && l.user_name.equals(user) && l.password.equals(pass) && l.user_type.equals(type)) login = l;
        if (login == null) return status("failed", "Invalid user name, passcode or user type");
        if (type.equals("0")) {
            JsonObject o = status("success", null);
            o.addProperty("user_type", "0");
            o.addProperty("user_name", login.user_name);
            o.addProperty("school_name", store.school.name);
            o.addProperty("school_latitude", store.school.latitude);
            o.addProperty("school_longitude", store.school.longitude);
            o.add("version_details", versionDetails(store.version));
            return o;
        }
        JsonObject o = busLogin(store.bus(login.bus_id), true);
        if (login.version != null) o.add("version_details", versionDetails(login.version));
        return o;
    }

    private JsonObject erpLogin(JsonElement data) {
        String user = str(obj(data), "user_name");
        for (Store.ErpUser e : store.erp_users)
            if (!user.isEmpty() && e.user_name.equals(user)) return busLogin(store.bus(e.bus_id), false);
        return status("failed", "Unknown ERP user");
    }

    private JsonObject busLogin(Store.Bus bus, boolean appLogin) {
        JsonObject o = status("success", null);
        o.add("bus_detail", busJson(bus));
        JsonArray trips = new JsonArray();
        for (Store.Trip t : store.trips) {
            if (!t.trip_bus_id.equals(bus.bus_id)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("trip_id", t.trip_id);
            j.addProperty("trip_title", t.trip_title);
            j.addProperty("trip_no", t.trip_no);
            j.addProperty("trip_bus_id", t.trip_bus_id);
            j.addProperty("trip_type", t.trip_type);
            j.addProperty("is_stayback", t.is_stayback);
            if (appLogin) j.addProperty("trip_time_spec", Store.nz(t.trip_time_spec));
            trips.add(j);
        }
        o.add("trip_list", trips);
        if (appLogin) o.add("version_details", versionDetails(store.version));
        return o;
    }

    private JsonObject versionDetails(Store.Version version) {
        JsonObject v = new JsonObject();
        v.addProperty("android_link", version.android_link);
        v.addProperty("android_min_version", version.android_min_version);
        v.addProperty("android_latest_version", version.android_latest_version);
        JsonObject o = new JsonObject();
        o.add("vertion_details", v);
        return o;
    }

    // ---- Json_lstrip/trip_list, update_location, update_child_sort_order ----

    private JsonObject tripChildren(JsonElement data) {
        Store.Trip trip = store.trip(str(obj(data), "trip_id"));
        JsonObject o = status(trip == null ? "failed" : "success", trip == null ? "Unknown trip" : null);
        o.addProperty("school_name", store.school.name);
        o.addProperty("school_latitude", store.school.latitude);
        o.addProperty("school_longitude", store.school.longitude);
        JsonArray kids = new JsonArray(), at = new JsonArray(), alerts = new JsonArray(), notes = new JsonArray();
        o.add("child_list", kids);
        o.add("school_at_list", at);
        o.add("parent_messages", alerts);
        o.add("teacher_messages", notes);
        if (trip == null) return o;
        boolean pickup = Store.isPickup(trip.trip_type);
        o.addProperty("trip_id", trip.trip_id);
        o.addProperty("trip_title", trip.trip_title);
        o.addProperty("trip_type", trip.trip_type);
        List<Store.Child> list = store.childrenOn(trip);
        list.sort(Comparator.comparingInt((Store.Child c) -> order(pickup ? c.child_pickup_order : c.child_drop_off_order))
                .thenComparing(c -> c.child_name));
        Set<String> ids = new LinkedHashSet<>();
        for (Store.Child c : list) {
            ids.add(c.child_id);
            JsonObject j = childBase(c, "");
            j.addProperty("child_photo", Store.nz(c.child_photo));
            j.addProperty("child_father_email_id", Store.nz(c.child_father_email_id));
            j.addProperty("child_pickup_time", Store.nz(c.child_pickup_time));
            j.addProperty("child_dropoff_time", Store.nz(c.child_dropoff_time));
            j.addProperty("child_pickup_order", orderText(c.child_pickup_order, "null"));
            j.addProperty("child_drop_off_order", orderText(c.child_drop_off_order, ""));
            kids.add(j);
        }
        String today = Store.today().toString();
        for (Store.Attendance a : store.attendance) {
            if (!a.date.equals(today) || !a.trip_id.equals(trip.trip_id)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("at_child_id", a.at_child_id);
            j.addProperty("at_trip_id", a.trip_id);
            j.addProperty("at_time_stamp_device", a.at_time_stamp_device);
            j.addProperty("at_time_stamp", a.at_time_stamp);
            j.addProperty("at_loc_lati", Store.nz(a.at_loc_lati));
            j.addProperty("at_loc_longi", Store.nz(a.at_loc_longi));
            j.addProperty("at_pickup_or_drop_off", a.at_pickup_or_drop_off);
            at.add(j);
        }
        for (Store.ParentAlert p : store.parent_alerts) {
            if (!p.date.equals(today) || !ids.contains(p.msg_child_id)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("msg_child_id", p.msg_child_id);
            j.addProperty("msg", Store.nz(p.msg));
            j.addProperty("msg_date", p.date);
            alerts.add(j);
        }
        for (Store.TeacherMessage m : store.teacher_messages) {
            if (!m.date.equals(today) || !ids.contains(m.msg_child_id)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("msg_child_id", m.msg_child_id);
            j.addProperty("msg_title", Store.nz(m.msg_title));
            j.addProperty("msg", Store.nz(m.msg));
            j.addProperty("msg_sent_by", Store.nz(m.msg_sent_by));
            j.addProperty("msg_date", m.date);
            notes.add(j);
        }
        return o;
    }

    private JsonObject updateLocation(JsonElement data) {
        JsonObject d = obj(data);
        Store.Child c = store.child(str(d, "child_id"));
        String lat = str(d, "location_lati"), lng = str(d, "location_longi");
        if (c == null) return status("failed", "Unknown child");
        if (!Store.located(lat, lng)) return status("failed", "Invalid location");
        if (Store.isPickup(str(d, "trip_type"))) { c.child_pickup_lati = lat; c.child_pickup_longi = lng; }
        else { c.child_drop_off_lati = lat; c.child_drop_off_longi = lng; }
        return status("success", "Location updated");
    }

    private JsonObject updateSortOrder(JsonElement data) {
        if (data == null || !data.isJsonArray()) return status("failed", "Expected a list");
        List<Object[]> changes = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject j = obj(e);
            Store.Child c = store.child(str(j, "child_id"));
            String order = str(j, "sort_order");
            if (c == null || !order.matches("\\d{1,6}")) return status("failed", "Bad child id or sort order");
            changes.add(new Object[]{c, Store.isPickup(str(j, "type")), String.valueOf(Integer.parseInt(order))});
        }
        for (Object[] ch : changes) {
            Store.Child c = (Store.Child) ch[0];
            if ((Boolean) ch[1]) c.child_pickup_order = (String) ch[2];
            else c.child_drop_off_order = (String) ch[2];
        }
        return status("Success", "Sort order updated");
    }

    // ---- Json_lstrip/get_all_bus, get_trips ----

    private JsonObject allBuses() {
        // In the data's order: Buslist_admin sorts by bus_sort_order itself.
        List<Store.Bus> buses = new ArrayList<>(store.buses);
        JsonArray a = new JsonArray();
        for (Store.Bus b : buses) a.add(busJson(b));
        JsonObject o = status("success", null);
        o.add("student_list", a);
        return o;
    }

    private JsonObject tripsOfBus(JsonElement data) {
        JsonObject d = obj(data);
        Store.Bus bus = store.bus(str(d, "bus_id"));
        JsonArray a = new JsonArray();
        JsonObject o = status(bus == null ? "failed" : "success", bus == null ? "Unknown bus" : null);
        o.add("trip_list", a);
        if (bus == null) return o;
        o.add("bus_detail", busJson(bus));
        String dir = str(d, "trip_type");
        int total = 0;
        for (Store.Trip t : store.trips) {
            if (!t.trip_bus_id.equals(bus.bus_id)) continue;
            if (!dir.isEmpty() && Store.isPickup(dir) != Store.isPickup(t.trip_type)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("trip_id", t.trip_id);
            j.addProperty("trip_title", t.trip_title);
            j.addProperty("trip_no", t.trip_no);
            j.addProperty("trip_bus_id", t.trip_bus_id);
            j.addProperty("trip_type", t.trip_type);
            j.addProperty("trip_time_spec", Store.nz(t.trip_time_spec));
            j.addProperty("is_stayback", t.is_stayback);
            int n = store.childrenOn(t).size();
            total += n;
            j.addProperty("total_count", String.valueOf(n));
            a.add(j);
        }
        o.addProperty("total_count", String.valueOf(total));
        return o;
    }

    // ---- Json_lstrip/list_students_near_by_location ----

    private JsonObject nearBy(JsonElement data) {
        JsonObject d = obj(data);
        JsonObject o = status("success", null);
        JsonArray a = new JsonArray();
        o.add("student_list", a);
        Double lat = Store.coord(str(d, "location_lati"), 90), lng = Store.coord(str(d, "location_longi"), 180);
        double km;
        int max;
        try {
            km = str(d, "km_radius").isEmpty() ? 1 : Double.parseDouble(str(d, "km_radius"));
            max = str(d, "count_setting").isEmpty() ? 50 : (int) Double.parseDouble(str(d, "count_setting"));
        } catch (NumberFormatException e) {
            km = -1;
            max = -1;
        }
        if (lat == null || lng == null || !(km >= 0) || max < 0) return status("failed", "Invalid point, radius or count");
        boolean pickup = !str(d, "pickup_or_dropff_based").equalsIgnoreCase("dropoff");
        List<Object[]> found = new ArrayList<>();
        for (Store.Child c : store.children) {
            String clat = pickup ? c.child_pickup_lati : c.child_drop_off_lati, clng = pickup ? c.child_pickup_longi : c.child_drop_off_longi;
            if (!Store.located(clat, clng)) continue;
            double m = Directions.metres(lat, lng, Store.coord(clat, 90), Store.coord(clng, 180));
            if (m <= km * 1000) found.add(new Object[]{m, c});
        }
        found.sort(Comparator.comparingDouble(x -> (Double) x[0]));
        for (Object[] f : found.subList(0, Math.min(max, found.size()))) {
            Store.Child c = (Store.Child) f[1];
            JsonObject j = childBase(c, "");
            assignment(j, c);
            j.addProperty("bus_no_of_seats_pickup", seats(c.pickup_bus_id));
            j.addProperty("bus_no_of_seats_drop_off", seats(c.drop_off_bus_id));
            a.add(j);
        }
        return o;
    }

    // ---- Json_lstrip/bulk_child_bus_change, child_bus_change, child_bus_unassign ----

    /** One side's change: touch=false leaves it alone; trip null keeps the current trip if it is on the bus. */
    private record Plan(boolean touch, String bus, String trip) { }

    private Plan plan(boolean pickup, String bus, String trip) {
        if (bus.isEmpty() && trip.isEmpty()) return new Plan(false, null, null);
        if (bus.equals("0")) return new Plan(true, "", "");
        if (!bus.isEmpty() && store.bus(bus) == null) throw new IllegalArgumentException("Unknown bus " + bus);
        if (trip.equals("0")) return new Plan(true, bus.isEmpty() ? null : bus, "");
        if (trip.isEmpty()) return new Plan(true, bus, null);
        Store.Trip t = store.trip(trip);
        if (t == null) throw new IllegalArgumentException("Unknown trip " + trip);
        if (Store.isPickup(t.trip_type) != pickup) throw new IllegalArgumentException("Trip " + trip + " is not a " + (pickup ? "pickup" : "drop off") + " trip");
        if (!bus.isEmpty() && !bus.equals(t.trip_bus_id)) throw new IllegalArgumentException("Trip " + trip + " is not on bus " + bus);
        return new Plan(true, t.trip_bus_id, t.trip_id);
    }

    private void apply(Store.Child c, boolean pickup, Plan p) {
        if (!p.touch()) return;
        String oldTrip = pickup ? c.pickup_trip_id : c.drop_off_trip_id;
        String bus = p.bus() != null ? p.bus() : (pickup ? c.pickup_bus_id : c.drop_off_bus_id);
        String trip = p.trip();
        if (trip == null) {
            Store.Trip t = store.trip(oldTrip);
            trip = t != null && t.trip_bus_id.equals(bus) ? oldTrip : "";
        }
        String order = oldTrip.equals(trip) ? (pickup ? c.child_pickup_order : c.child_drop_off_order) : nextOrder(trip, pickup);
        if (pickup) { c.pickup_bus_id = bus; c.pickup_trip_id = trip; c.child_pickup_order = order; }
        else { c.drop_off_bus_id = bus; c.drop_off_trip_id = trip; c.child_drop_off_order = order; }
    }

    private String nextOrder(String tripId, boolean pickup) {
        Store.Trip t = store.trip(tripId);
        if (t == null) return "0";
        int max = 0;
        for (Store.Child k : store.childrenOn(t)) max = Math.max(max, Math.max(0, order(pickup ? k.child_pickup_order : k.child_drop_off_order)));
        return String.valueOf(max + 1);
    }

    private JsonObject changeBuses(List<String> ids, JsonObject d) {
        List<Store.Child> kids = new ArrayList<>();
        for (String id : ids) {
            Store.Child c = store.child(id);
            if (c == null) return status("failed", "Unknown child " + id);
            kids.add(c);
        }
        if (kids.isEmpty()) return status("failed", "No child selected");
        Plan pick, drop;
        try {
            pick = plan(true, str(d, "child_bus_no_pickup"), str(d, "child_trip_no_pickup"));
            drop = plan(false, str(d, "child_bus_no_drop_off"), str(d, "child_trip_no_drop_off"));
        } catch (IllegalArgumentException e) {
            return status("failed", e.getMessage());
        }
        for (Store.Child c : kids) {
            apply(c, true, pick);
            apply(c, false, drop);
        }
        return status("success", "Updated Succesfully");
    }

    private JsonObject bulkBusChange(JsonElement data) {
        JsonObject d = obj(data);
        return changeBuses(ids(d.get("child_ids")), d);
    }

    private JsonObject busChange(JsonElement data) {
        JsonObject d = obj(data);
        JsonObject o = changeBuses(ids(d.get("child_id")), d);
        if (str(o, "status").equals("success")) o.addProperty("msg", "Bus details updated successfully");
        return o;
    }

    private JsonObject unassign(JsonElement data) {
        Store.Child c = store.child(str(obj(data), "child_id"));
        if (c == null) return status("failed", "Unknown child");
        apply(c, true, new Plan(true, "", ""));
        apply(c, false, new Plan(true, "", ""));
        return status("success", "Bus unassigned successfully");
    }

    // ---- Json_lstrip/search_child_satus_with_keywords, bulk_child_location_update, search_child_sidblings, get_all_previous_points ----

    private JsonObject search(JsonElement data) {
        JsonObject d = obj(data);
        String key = str(d, "search_key"), word = str(d, "search_word").toLowerCase();
        JsonArray a = new JsonArray();
        if (!word.isEmpty()) {
            for (Store.Child c : store.children) {
                boolean hit = switch (key) {
                    case "name" -> Store.nz(c.child_name).toLowerCase().contains(word);
                    case "register_number" -> Store.nz(c.child_reg_no).equalsIgnoreCase(word);
                    case "account" -> Store.nz(c.parent_account_no).equalsIgnoreCase(word);
                    default -> false;
                };
                if (!hit) continue;
                // "0" for a missing coordinate: the search screens parse what they get.
                JsonObject j = childBase(c, "0");
                assignment(j, c);
                j.addProperty("child_parentapp_pickup_lati", coordOr(c.child_parentapp_pickup_lati, c.child_parentapp_pickup_longi, true));
                j.addProperty("child_parentapp_pickup_longi", coordOr(c.child_parentapp_pickup_lati, c.child_parentapp_pickup_longi, false));
                j.addProperty("child_parentapp_drop_off_lati", coordOr(c.child_parentapp_drop_off_lati, c.child_parentapp_drop_off_longi, true));
                j.addProperty("child_parentapp_drop_off_longi", coordOr(c.child_parentapp_drop_off_lati, c.child_parentapp_drop_off_longi, false));
                a.add(j);
            }
        }
        JsonObject o = a.isEmpty() ? status("failed", "Not found in database") : status("success", null);
        o.add("child_details", a);
        return o;
    }

    private JsonObject bulkLocation(JsonElement data) {
        JsonObject d = obj(data);
        List<Store.Child> kids = new ArrayList<>();
        for (String id : ids(d.get("child_ids"))) {
            Store.Child c = store.child(id);
            if (c == null) return status("failed", "Unknown child " + id);
            kids.add(c);
        }
        if (kids.isEmpty()) return status("failed", "No child selected");
        String[] v = {str(d, "child_pickup_lati"), str(d, "child_pickup_longi"), str(d, "child_drop_off_lati"), str(d, "child_drop_off_longi")};
        boolean setPick = given(v[0]) || given(v[1]), setDrop = given(v[2]) || given(v[3]);
        if ((setPick && !Store.located(v[0], v[1])) || (setDrop && !Store.located(v[2], v[3])))
            return status("failed", "Invalid coordinates");
        for (Store.Child c : kids) {
            if (setPick) { c.child_pickup_lati = v[0]; c.child_pickup_longi = v[1]; }
            if (setDrop) { c.child_drop_off_lati = v[2]; c.child_drop_off_longi = v[3]; }
        }
        return status("success", "Location Updated Successfully");
    }

    private JsonObject siblings(JsonElement data) {
        Store.Child c = store.child(str(obj(data), "child_id"));
        JsonArray a = new JsonArray();
        String account = c == null ? "" : Store.nz(c.parent_account_no).trim();
        List<Store.Child> family = new ArrayList<>();
        if (!account.isEmpty() && !account.equals("null"))
            for (Store.Child k : store.children) if (account.equals(Store.nz(k.parent_account_no).trim())) family.add(k);
        if (family.size() > 1) {
            for (Store.Child k : family) {
                JsonObject j = new JsonObject();
                j.addProperty("child_name", k.child_name);
                j.addProperty("child_id", k.child_id);
                j.addProperty("child_class", Store.nz(k.child_class));
                j.addProperty("child_section", Store.nz(k.child_section));
                a.add(j);
            }
        }
        JsonObject o = status(c == null ? "failed" : "success", c == null ? "Unknown child" : null);
        o.add("child_details", a);
        return o;
    }

    private JsonObject previousPoints(JsonElement data) {
        JsonObject d = obj(data);
        String child = str(d, "child_id"), trip = str(d, "trip_id");
        boolean pickup = Store.isPickup(str(d, "pickup_or_dropoff"));
        boolean anyTrip = trip.isEmpty() || trip.equals("0") || trip.equals("null");
        List<Store.Attendance> hits = new ArrayList<>();
        for (Store.Attendance a : store.attendance)
            if (a.at_child_id.equals(child) && a.at_pickup_or_drop_off.equals(pickup ? "pickup" : "dropoff") && (anyTrip || a.trip_id.equals(trip))
                    && Store.located(a.at_loc_lati, a.at_loc_longi)) hits.add(a);
        hits.sort(Comparator.comparing((Store.Attendance a) -> a.at_time_stamp).reversed());
        JsonArray arr = new JsonArray();
        for (Store.Attendance a : hits) {
            JsonObject j = new JsonObject();
            j.addProperty("at_loc_lati", a.at_loc_lati);
            j.addProperty("at_loc_longi", a.at_loc_longi);
            j.addProperty("at_time_stamp", a.at_time_stamp);
            j.addProperty("at_pickup_or_drop_off", a.at_pickup_or_drop_off);
            j.addProperty("at_trip_id", a.trip_id);
            arr.add(j);
        }
        JsonObject o = status("success", null);
        o.add("previous_locations", arr);
        return o;
    }

    // ---- shapes ----

    /** Identity, class, account, address and both home points (missing point -> missing). */
    private JsonObject childBase(Store.Child c, String missing) {
        JsonObject j = new JsonObject();
        j.addProperty("child_id", c.child_id);
        j.addProperty("child_name", Store.nz(c.child_name));
        j.addProperty("child_class", Store.nz(c.child_class));
        j.addProperty("child_section", Store.nz(c.child_section));
        j.addProperty("child_reg_no", Store.nz(c.child_reg_no));
        j.addProperty("parent_account_no", Store.nz(c.parent_account_no));
        j.addProperty("child_address", Store.nz(c.child_address));
        boolean pick = Store.located(c.child_pickup_lati, c.child_pickup_longi);
        boolean drop = Store.located(c.child_drop_off_lati, c.child_drop_off_longi);
        j.addProperty("child_pickup_lati", pick ? c.child_pickup_lati.trim() : missing);
        j.addProperty("child_pickup_longi", pick ? c.child_pickup_longi.trim() : missing);
        j.addProperty("child_drop_off_lati", drop ? c.child_drop_off_lati.trim() : missing);
        j.addProperty("child_drop_off_longi", drop ? c.child_drop_off_longi.trim() : missing);
        return j;
    }

    /** Bus as its bus_desc or "0", trip as its id or "0", trip titles or "". */
    private void assignment(JsonObject j, Store.Child c) {
        Store.Bus pb = store.bus(c.pickup_bus_id), db = store.bus(c.drop_off_bus_id);
        Store.Trip pt = store.trip(c.pickup_trip_id), dt = store.trip(c.drop_off_trip_id);
        j.addProperty("child_bus_no_pickup", pb == null ? "0" : pb.bus_desc);
        j.addProperty("child_bus_no_drop_off", db == null ? "0" : db.bus_desc);
        j.addProperty("child_trip_no_pickup", pt == null ? "0" : pt.trip_id);
        j.addProperty("child_trip_no_drop_off", dt == null ? "0" : dt.trip_id);
        j.addProperty("child_trip_pickup_title", pt == null ? "" : pt.trip_title);
        j.addProperty("child_trip_drop_off_title", dt == null ? "" : dt.trip_title);
    }

    private static JsonObject busJson(Store.Bus b) {
        JsonObject j = new JsonObject();
        j.addProperty("bus_id", b.bus_id);
        j.addProperty("bus_name", Store.nz(b.bus_name));
        j.addProperty("bus_desc", Store.nz(b.bus_desc));
        j.addProperty("driver_name", Store.nz(b.driver_name));
        j.addProperty("driver_assistant", Store.nz(b.driver_assistant));
        j.addProperty("driver_phone", Store.nz(b.driver_phone));
        j.addProperty("assistant_phone", Store.nz(b.assistant_phone));
        j.addProperty("bus_trial_run", Store.nz(b.bus_trial_run));
        j.addProperty("bus_no_of_seats", Store.nz(b.bus_no_of_seats));
        j.addProperty("bus_sort_order", Store.nz(b.bus_sort_order));
        return j;
    }

    private String seats(String busId) {
        Store.Bus b = store.bus(busId);
        return b == null ? "0" : Store.nz(b.bus_no_of_seats);
    }

    private static String coordOr(String lat, String lng, boolean wantLat) {
        if (!Store.located(lat, lng)) return "0";
        return (wantLat ? lat : lng).trim();
    }

    private static boolean given(String v) { return !v.isEmpty() && !v.equals("0") && !v.equals("null"); }

    /** Integer order; placeholders ("", "null") sort last. */
    private static int order(String v) {
        try { return Integer.parseInt(Store.nz(v).trim()); } catch (NumberFormatException e) { return Integer.MAX_VALUE; }
    }

    private static String orderText(String v, String missing) { return order(v) == Integer.MAX_VALUE ? missing : v.trim(); }

    /** child_ids as a JSON array, a number or a (comma-separated) string. */
    private static List<String> ids(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) { for (JsonElement x : e.getAsJsonArray()) out.addAll(ids(x)); return out; }
        if (!e.isJsonPrimitive()) return out;
        for (String s : e.getAsString().split(",")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    private static JsonObject status(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (msg != null) o.addProperty("msg", msg);
        return o;
    }

    private static JsonArray arr(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static JsonObject obj(JsonElement e) { return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }

    /** A field as text: "" when missing or null, numbers as written. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    // ---- HTTP plumbing ----

    private static JsonElement readData(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> form = queryParams(ex.getRequestURI().getRawQuery());
        form.putAll(queryParams(new String(body, StandardCharsets.UTF_8)));
        String data = form.get("data");
        return data == null || data.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(data);
    }

    static Map<String, String> queryParams(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) {
                // a malformed %-escape: skip the pair
            }
        }
        return m;
    }

    private static void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** A small RGB PNG (yellow badge with a dark ring), written without image libraries. */
    static byte[] placeholderPng(int w, int h) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    double r = Math.hypot(x - w / 2.0 + 0.5, y - h / 2.0 + 0.5) / (w / 2.0);
                    int[] rgb = r > 0.95 ? new int[]{255, 255, 255} : r > 0.8 ? new int[]{20, 60, 110} : new int[]{250, 200, 30};
                    for (int v : rgb) raw.write(v);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw.toByteArray()); }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}

// Stand-in data model of the LsTrip school backend, for local runs and tests only (not the real
// server). Loaded from the plain JSON file stubs/server/data.json; all changes stay in memory.
package com.lanrinia.lstrip.stub.server;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The school's data as the backend keeps it. Field names follow data.json. */
final class Store {

    static final class School { String name, short_name, latitude, longitude, logo_file; }

    static final class Version { String android_link, android_min_version, android_latest_version; }

    /** user_type "0" = admin, "1" = bus (bus_id names the bus); version, if given, replaces the school's for this login. */
    static final class Login { String user_name, password, user_type, bus_id; Version version; }

    static final class ErpUser { String user_name, bus_id; }

    static final class Bus {
        String bus_id, bus_name, bus_desc, driver_name, driver_phone, driver_assistant, assistant_phone,
                bus_trial_run, bus_no_of_seats, bus_sort_order;
    }

    /** trip_type is "pickup" or "drop off"; is_stayback "Yes"/"No". */
    static final class Trip { String trip_id, trip_bus_id, trip_title, trip_no, trip_type, trip_time_spec, is_stayback; }

    /** Coordinates may hold the placeholders "", "null" or "0" (no location). Bus/trip ids "" = unassigned. */
    static final class Child {
        String child_id, child_reg_no, child_name, child_class, child_section, child_photo, child_address,
                parent_account_no, child_father_email_id,
                child_pickup_lati, child_pickup_longi, child_drop_off_lati, child_drop_off_longi,
                child_parentapp_pickup_lati, child_parentapp_pickup_longi,
                child_parentapp_drop_off_lati, child_parentapp_drop_off_longi,
                child_pickup_time, child_dropoff_time, child_pickup_order, child_drop_off_order,
                pickup_bus_id, pickup_trip_id, drop_off_bus_id, drop_off_trip_id;
    }

    /** A scan of a child on a trip, days_ago days before the load date at time (HH:mm:ss, UTC). */
    static final class Attendance {
        String at_child_id, trip_id, time, at_loc_lati, at_loc_longi;
        int days_ago;
        transient String date, at_time_stamp, at_time_stamp_device, at_pickup_or_drop_off;
    }

    static final class ParentAlert { String msg_child_id, msg; int days_ago; transient String date; }

    static final class TeacherMessage { String msg_child_id, msg_title, msg, msg_sent_by; int days_ago; transient String date; }

    School school;
    Version version;
    List<Login> logins = new ArrayList<>();
    List<ErpUser> erp_users = new ArrayList<>();
    List<Bus> buses = new ArrayList<>();
    List<Trip> trips = new ArrayList<>();
    List<Child> children = new ArrayList<>();
    List<Attendance> attendance = new ArrayList<>();
    List<ParentAlert> parent_alerts = new ArrayList<>();
    List<TeacherMessage> teacher_messages = new ArrayList<>();

    /** Parses data.json text, dates the relative records from today (UTC) and checks references. */
    static Store load(String json) {
        Store s = new Gson().fromJson(json, Store.class);
        if (s == null || s.school == null || s.version == null) throw new IllegalStateException("data: school and version required");
        LocalDate today = today();
        Set<String> ids = new HashSet<>();
        for (Bus b : s.buses) require(ids.add("b" + b.bus_id), "duplicate bus " + b.bus_id);
        for (Trip t : s.trips) {
            require(ids.add("t" + t.trip_id), "duplicate trip " + t.trip_id);
            require(s.bus(t.trip_bus_id) != null, "trip " + t.trip_id + ": unknown bus");
        }
        for (Login l : s.logins) require(!"1".equals(l.user_type) || s.bus(l.bus_id) != null, "login " + l.user_name + ": unknown bus");
        for (ErpUser e : s.erp_users) require(s.bus(e.bus_id) != null, "erp user " + e.user_name + ": unknown bus");
        for (Child c : s.children) {
            require(c.child_id != null && c.child_id.matches("\\d+") && ids.add("c" + c.child_id), "bad child id " + c.child_id);
            c.pickup_bus_id = nz(c.pickup_bus_id);
            c.pickup_trip_id = nz(c.pickup_trip_id);
            c.drop_off_bus_id = nz(c.drop_off_bus_id);
            c.drop_off_trip_id = nz(c.drop_off_trip_id);
            require(c.pickup_trip_id.isEmpty() || s.trip(c.pickup_trip_id) != null, "child " + c.child_id + ": unknown pickup trip");
            require(c.drop_off_trip_id.isEmpty() || s.trip(c.drop_off_trip_id) != null, "child " + c.child_id + ": unknown drop-off trip");
            c.child_pickup_time = withDate(c.child_pickup_time, today);
            c.child_dropoff_time = withDate(c.child_dropoff_time, today);
        }
        for (Attendance a : s.attendance) {
            Trip t = s.trip(a.trip_id);
            require(t != null && s.child(a.at_child_id) != null, "attendance: unknown child or trip");
            a.date = today.minusDays(a.days_ago).toString();
            a.at_time_stamp_device = a.date + " " + a.time;
            a.at_time_stamp = a.at_time_stamp_device;
            a.at_pickup_or_drop_off = isPickup(t.trip_type) ? "pickup" : "dropoff";
        }
        for (ParentAlert p : s.parent_alerts) p.date = today.minusDays(p.days_ago).toString();
        for (TeacherMessage m : s.teacher_messages) m.date = today.minusDays(m.days_ago).toString();
        return s;
    }

    static LocalDate today() { return LocalDate.now(ZoneOffset.UTC); }

    Bus bus(String id) { for (Bus b : buses) if (b.bus_id.equals(id)) return b; return null; }

    Trip trip(String id) { for (Trip t : trips) if (t.trip_id.equals(id)) return t; return null; }

    Child child(String id) { for (Child c : children) if (c.child_id.equals(id)) return c; return null; }

    /** Children whose pickup (pickup trip) or drop-off (other trips) assignment is this trip. */
    List<Child> childrenOn(Trip t) {
        boolean pickup = isPickup(t.trip_type);
        List<Child> out = new ArrayList<>();
        for (Child c : children) if (t.trip_id.equals(pickup ? c.pickup_trip_id : c.drop_off_trip_id)) out.add(c);
        return out;
    }

    static boolean isPickup(String type) { return type != null && type.trim().equalsIgnoreCase("pickup"); }

    /** A usable coordinate: numeric, in range and not the "0" placeholder. Null if none. */
    static Double coord(String v, double limit) {
        if (v == null) return null;
        try {
            double d = Double.parseDouble(v.trim());
            return Double.isFinite(d) && d != 0 && Math.abs(d) <= limit ? d : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean located(String lat, String lng) { return coord(lat, 90) != null && coord(lng, 180) != null; }

    static String nz(String v) { return v == null ? "" : v; }

    private static String withDate(String time, LocalDate day) {
        String t = nz(time).trim();
        return t.matches("\\d{2}:\\d{2}:\\d{2}") ? day + " " + t : t;
    }

    private static void require(boolean ok, String msg) { if (!ok) throw new IllegalStateException("data: " + msg); }
}

/*
 * Keeps the app's login state, server URLs, map display options and the currently selected
 * student, trip and bus identifiers in a private SharedPreferences file named "LsTrip". Each
 * setter writes through one editor made in the constructor and then calls apply(), so the value
 * reaches the in-memory store at once and is written to disk in the background. Each getter reads
 * the same store and returns "", false or 0 when the key has never been written or was removed.
 * Every instance opens the same file, so a value set through one instance is seen by all others.
 */
package com.lanrinia.lstrip.session;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSession {
    /**
     * The store all getters read from.
     */
    private SharedPreferences sp;
    /**
     * Obtained once and reused by every setter; each setter ends with apply(), so its puts go out
     * together as one batch.
     */
    private SharedPreferences.Editor spEditor;
    private static final String IS_LOGGED = "is_logged";
    private static final String BUS_NAME = "bus_name";
    private static final String SCHOOL_LOGO = "school_logo";
    private static final String LOGO_BASE_URL = "logo_base_url";
    private static final String IMAGE_BASE_URL = "image_base_url";
    private static final String SERVER_BASE_URL = "server_base_url";
    private static final String CURRENT_ID = "current_student_id";
    private static final String CURRENT_ID_BULK = "current_student_id_bulk";
    private static final String CURRENT_PICK_UP_BUS = "current_pickup_bus";
    private static final String CURRENT_PICK_UP_TRIP = "current_pickup_trip";
    private static final String CURRENT_DROP_OF_BUS = "current_dropoff_bus";
    private static final String CURREMT_DROP_OFF_TRIP = "current_dropoff_trip";
    private static final String CURRENT_TRIP_ID = "trip_id";
    private static final String CURRENT_SCHL_LAT = "current_schl_lat";
    private static final String CURRENT_SCHL_LON = "current_schl_lng";
    /**
     * SharedPreferences accepts any string as a key, so the space in this one is harmless, but
     * readers must use the same constant.
     */
    private static final String CURRENT_DATA = "current data";
    private static final String BULK_LOC_UP = "bulk_loc";

    public UserSession(Context _context) {
        // Opening the same name with MODE_PRIVATE keeps the file to this app and shared by all
        // instances.
        sp = _context.getSharedPreferences("LsTrip", Context.MODE_PRIVATE);
        spEditor = sp.edit();
    }

    public void setCurrentdata(String CData) {
        spEditor.putString(CURRENT_DATA, CData);
        spEditor.apply();
    }

    /**
     * Stored under a literal key, so getCurrent_search must keep the exact spelling
     * "Current_search".
     */
    public void setCurrentSearch(String current_search) {
        spEditor.putString("Current_search", current_search);
        spEditor.apply();
    }

    /**
     * Literal key "Loginmode" must match the one in getLoginmode.
     */
    public void setLoginmode(String mode){
        spEditor.putString("Loginmode", mode);
        spEditor.apply();
    }
    public String getCurrentData() {
        return sp.getString(CURRENT_DATA, "");
    }

    public String getLoginmode() {
        return sp.getString("Loginmode","");
    }

    public String getCurrent_search() {
        return sp.getString("Current_search", "");
    }

    public void setCurrentIdBulk(String id) {
        spEditor.putString(CURRENT_ID_BULK, id);
        spEditor.apply();
    }

    public boolean isScreenRotated() {
        return sp.getBoolean("isScreenRotated", false);
    }

    public void setScreenRotated(boolean isRotated) {
        spEditor.putBoolean("isScreenRotated", isRotated);
        spEditor.apply();
    }

    /**
     * Clears three keys in one apply: afterwards isScreenRotated and isMultiStudentWindowVisible
     * return false and getMapType returns 0.
     */
    public void removeScreenRotationAndMapType() {
        spEditor.remove("isScreenRotated");
        spEditor.remove("mapType");
        spEditor.remove("isMultiStudentWindowVisible");
        spEditor.apply();
    }

    /**
     * Returns 0 when no map type was stored or after removeScreenRotationAndMapType.
     */
    public int getMapType() {
        return sp.getInt("mapType", 0);
    }

    public void setMapType(int mapType) {
        spEditor.putInt("mapType", mapType);
        spEditor.apply();
    }

    public boolean isMultiStudentWindowVisible() {
        return sp.getBoolean("isMultiStudentWindowVisible", false);
    }

    public void setMultiStudentWindowVisible(boolean isVisible) {
        spEditor.putBoolean("isMultiStudentWindowVisible", isVisible);
        spEditor.apply();
    }

    public String getCurrentIdBulk() {
        return sp.getString(CURRENT_ID_BULK, "");
    }

    /**
     * Coordinates are kept as text exactly as given; nothing here checks or parses them.
     */
    public void setCurrentSchlLat(String lat) {
        spEditor.putString(CURRENT_SCHL_LAT, lat);
        spEditor.apply();
    }

    public String getCurrentSchlLat() {
        return sp.getString(CURRENT_SCHL_LAT, "");
    }

    /**
     * Reads the value written by setBulkLocUp, or "" if none was.
     */
    public String getCurrentbulk_up() {
        return sp.getString(BULK_LOC_UP,"");
    }

    public void setCurrentSchlLon(String lon) {
        spEditor.putString(CURRENT_SCHL_LON, lon);
        spEditor.apply();
    }

    public String getCurrentSchlLon() {
        return sp.getString(CURRENT_SCHL_LON, "");
    }

    /**
     * All three URLs are written in a single apply, so they become visible together.
     */
    public void setBaseUrl(String serverUrl, String imageUrl, String logoUrl) {
        spEditor.putString(SERVER_BASE_URL, serverUrl);
        spEditor.putString(IMAGE_BASE_URL, imageUrl);
        spEditor.putString(LOGO_BASE_URL, logoUrl);
        spEditor.apply();
    }

    public void setSchoolLogo(String logo_url) {
        spEditor.putString(SCHOOL_LOGO, logo_url);
        spEditor.apply();
    }
    public void setBulkLocUp(String loc) {
        spEditor.putString(BULK_LOC_UP,loc);
        spEditor.apply();
    }
    public void setCurrentTripId(String tripId) {
        spEditor.putString(CURRENT_TRIP_ID, tripId);
        spEditor.apply();
    }

    public void setCurrentId(String id) {
        spEditor.putString(CURRENT_ID, id);
        spEditor.apply();
    }

    /**
     * Sets the flag and the bus name in one batch.
     */
    public void setUserLoggedIn(String busName) {
        spEditor.putBoolean(IS_LOGGED, true);
        spEditor.putString(BUS_NAME, busName);
        spEditor.apply();
    }

    /**
     * Only the flag is cleared, so getBusName still returns the last bus name after logout.
     */
    public void userLoggedOut() {
        spEditor.putBoolean(IS_LOGGED, false);
        spEditor.apply();
    }

    /**
     * The four values are applied together; each has its own getter below.
     */
    public void current_bus_details(String pickupbus, String pickuptrip, String dropbus, String droptrip) {
        spEditor.putString(CURRENT_PICK_UP_BUS, pickupbus);
        spEditor.putString(CURRENT_PICK_UP_TRIP, pickuptrip);
        spEditor.putString(CURRENT_DROP_OF_BUS, dropbus);
        spEditor.putString(CURREMT_DROP_OFF_TRIP, droptrip);
        spEditor.apply();
    }

    public String getBusName() {
        return sp.getString(BUS_NAME, "");
    }

    public String getSchoolLogo() {
        return sp.getString(SCHOOL_LOGO, "");
    }

    public String getLogoBaseUrl() {
        return sp.getString(LOGO_BASE_URL, "");
    }

    public String getServerBaseUrl() {
        return sp.getString(SERVER_BASE_URL, "");
    }

    public String getCurrentPickUpBus() { return sp.getString(CURRENT_PICK_UP_BUS, "");}

    public String getCurrentPickUpTrip() { return sp.getString(CURRENT_PICK_UP_TRIP, "");}

    public String getCurrentDropOfBus() { return sp.getString(CURRENT_DROP_OF_BUS, "");}

    public String getCurremtDropOffTrip() { return sp.getString(CURREMT_DROP_OFF_TRIP, "");}

    public String getCurrentTripId() {
        return sp.getString(CURRENT_TRIP_ID, "");
    }

    /**
     * False until setUserLoggedIn runs, and again after userLoggedOut.
     */
    public boolean isLogged() {
        return sp.getBoolean(IS_LOGGED, false);
    }

    public String getCurrentId() {
        return sp.getString(CURRENT_ID, "");
    }
}

/*
 * Gathers app-wide constants as public static fields: shared-preference file and key names, server
 * path strings, map setting keys and a numeric timeout. Other classes read them without creating
 * an instance.
 */
package com.lanrinia.lstrip.helper;

public class AppConfig {

    /**
     * The only field here that is not final, so its value can be reassigned at run time.
     */
    public static String BUS_APP_SHARED_PREF = "busAppSharedPref";
    public static final String USERID = "user_id" ;
    public static final String LOGO_URL = "logo_image_list" ;
    public static final String NOTIFICATION_LIST_URL = "notification" ;
    public static final String SUPERVISOR_BUS_CHILD_DETAILS_FOR_MAP = "supervisor_bus_child_details_for_map" ;
    public static final int TIMEOUT = 5000000 ;

    // API Preferences
    public static final String API_PREFERENCES="ApiPreferences";
    public static final String API_TOKEN="ApiToken";

    public static final String MAP_API="map_api";
    public static final String MAP_REFRESH="map_refresh";

    // ROUTE PLANNER SEARCH LOCATION CAPTURE
    public static final String ROUTE_PLANER_SEARCH_LOCATION_CAP="Json_lstrip/search_child_satus_with_keywords";
    /**
     * These paths share the Json_lstrip/ prefix, while the other path names in this class, such as
     * LOGIN_URL, have none.
     */
    public static final String LSEDIT_BUS_LIST = "Json_lstrip/get_all_bus";
    public static final String LSEDIT_BUS_LIST_INDIVIDUAL = "Json_lstrip/get_trips";
    public static final String ROUTE_PLANER_LOCATION_UPDATE ="Json_lstrip/bulk_child_location_update";
    public static final String LSEDIT_BUS_STUDENT_EDIT_SINGLE ="Json_lstrip/child_bus_change";
    public static final String LSEDIT_BUS_STUDENT_EDIT_BULK ="Json_lstrip/bulk_child_bus_change";
    public static final String LSEDIT_BUS_STUDENT_LIST_LOC="Json_lstrip/list_students_near_by_location";
    public static final String LOGIN_URL="auth_parent";
}

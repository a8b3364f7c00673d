/*
 * Holds the shared-preferences name as a mutable public static string.
 */
package com.lanrinia.lstrip.common;

public class AppConfig {
    public static String BUS_APP_SHARED_PREF = "busAppSharedPref";
}

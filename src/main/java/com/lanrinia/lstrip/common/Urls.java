/*
 * Relative request paths for the student list and the order update.
 */
package com.lanrinia.lstrip.common;

public class Urls {
    public static String getStudents = "Json_lstrip/trip_list";
    public static String updateStudentsOrder = "Json_lstrip/update_child_sort_order";
}

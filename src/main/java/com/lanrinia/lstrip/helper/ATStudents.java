/*
 * Immutable pair of a child id and a time stamp, both kept as strings, set once by the constructor
 * and read back through getters.
 */
package com.lanrinia.lstrip.helper;

public class ATStudents {

    private final String childId ;
    private final String timeStamp ;
    public ATStudents(String childId, String timeStamp) {
        this.childId = childId;
        this.timeStamp = timeStamp;
    }

    public String getChildId() {
        return childId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}

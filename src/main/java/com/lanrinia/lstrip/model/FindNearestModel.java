/*
 * Pairs a student id with a distance, both kept as text and null until set; distance needs parsing
 * before any numeric comparison.
 */
package com.lanrinia.lstrip.model;

public class FindNearestModel {
    private String studentId,distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}

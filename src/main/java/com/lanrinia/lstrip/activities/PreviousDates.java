/*
 * Holds one previously recorded point as plain strings: its date, pickup latitude and longitude,
 * drop-off latitude and current mode, each read and written through its own getter and setter.
 */
package com.lanrinia.lstrip.activities;

/**
 * One previously recorded point of a child, shown as a date button on verified_home_view.
 */
public class PreviousDates {
    /**
     * Nothing here parses or checks these values; each stays the exact text it was set with, and
     * is null until its setter runs.
     */
    private String date, pickup_lat, pickup_long, dropoff_lat, current_mode;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPickup_lat() {
        return pickup_lat;
    }

    public void setPickup_lat(String pickup_lat) {
        this.pickup_lat = pickup_lat;
    }

    public String getPickup_long() {
        return pickup_long;
    }

    public void setPickup_long(String pickup_long) {
        this.pickup_long = pickup_long;
    }

    public String getDropoff_lat() {
        return dropoff_lat;
    }

    public void setDropoff_lat(String dropoff_lat) {
        this.dropoff_lat = dropoff_lat;
    }

    public String getCurrent_mode() {
        return current_mode;
    }

    public void setCurrent_mode(String current_mode) {
        this.current_mode = current_mode;
    }
}

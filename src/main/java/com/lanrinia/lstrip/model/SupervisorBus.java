/*
 * Carries one bus's details as a mutable bean: identifiers and names for the bus and trip, a
 * description, driver and assistant names and phones, a child name, a seat count, a trial-run
 * value, a trip_pickedup value and a sort order. There is no constructor or validation, so every
 * field is null until its setter runs, and any string, including an empty one, is accepted.
 * Getters return the stored reference unchanged.
 */
package com.lanrinia.lstrip.model;

public class SupervisorBus {
    /**
     * All thirteen fields are Strings. bus_no_of_seats and busSortOrder are text too, so
     * arithmetic or ordering by them needs parsing, and compared as text "12" sorts before "3".
     */
    private String bus_id,bus_name,trip_name,bus_desc,driver_assistant,driver_name,driver_phone,child_name,assistant_phone,bus_trial_run,bus_no_of_seats,trip_pickedup, busSortOrder;

    public void setBus_desc(String bus_desc){
        this.bus_desc = bus_desc;
    }
    public void setBus_id(String bus_id) {
        this.bus_id = bus_id;
    }

    public void setBus_name(String bus_name) {
        this.bus_name = bus_name;
    }
    public void setDriver_assistant(String driver_assistant) {
        this.driver_assistant = driver_assistant;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }


    public void setDriver_phone(String driver_phone) {
        this.driver_phone = driver_phone;
    }



    public void setTrip_name(String trip_name) {
        this.trip_name = trip_name;
    }

    public void setTrip_pickedup(String trip_pickedup) {
        this.trip_pickedup = trip_pickedup;
    }

    public String getBus_desc() {
        return bus_desc;
    }

    public String getBus_id() {
        return bus_id;
    }

    public String getBus_name() {
        return bus_name;
    }

    public String getDriver_assistant() {
        return driver_assistant;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public String getTrip_name() {
        return trip_name;
    }

    public String getTrip_pickedup() {
        return trip_pickedup;
    }
    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public String getChild_name() {
        return child_name;
    }

    public String getAssistant_phone() {
        return assistant_phone;
    }

    public void setAssistant_phone(String assistant_phone) {
        this.assistant_phone = assistant_phone;
    }

    public String getBus_trial_run() {
        return bus_trial_run;
    }

    public void setBus_trial_run(String bus_trial_run) {
        this.bus_trial_run = bus_trial_run;
    }

    public String getBus_no_of_seats() {
        return bus_no_of_seats;
    }

    public void setBus_no_of_seats(String bus_no_of_seats) {
        this.bus_no_of_seats = bus_no_of_seats;
    }

    public String getBusSortOrder() {
        return busSortOrder;
    }

    public void setBusSortOrder(String busSortOrder) {
        this.busSortOrder = busSortOrder;
    }
}

/*
 * Holds one child's transport record as a mutable bean: names, account numbers, trip and bus
 * identifiers, pickup and drop-off times, orders and coordinates, all as text, plus a Double
 * distance value and an address. Every field starts null and changes only through its setter,
 * which does no checks or conversion. The class also orders children. Its own compare sorts by
 * drop-off time, and the nested SortPickUpTime sorts by pickup time. Both use plain String
 * comparison, so every compared record needs that time set.
 */
package com.lanrinia.lstrip.model;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Serializable works because every field is a String or a Double, and both are serializable.
 * Because the class implements Comparator, any ChildModel instance, even a freshly built empty
 * one, can be handed to a sort as the drop-off-time comparator, since compare never reads the
 * fields of this.
 */
public class ChildModel implements Serializable, Comparator<ChildModel> {
        /**
         * All of these are declared in one statement and default to null. Coordinates, seat
         * counts, trip numbers and the pickup and drop-off orders are kept as text, so any
         * arithmetic or numeric comparison needs the caller to parse them first and to handle an
         * empty or non-numeric value.
         */
        private String childName,parent_ac_no,child_ac_no,colour_set_dropoff_lat,colour_set_dropoff_longi,colour_set_pickup_lat,
                       colour_set_pickup_longi,bus_no_of_seats_pickup,child_trip_no_pickup,child_drop_off_trip_title,child_trip_no_dropoff,
                       child_bus_no_pickup,child_bus_no_drop_off,bus_no_of_seats_drop_off,bus_id,child_parent_pickup_lat,getChild_parent_pickup_long,
                       child_parent_drop_lat,child_parent_long,child_trip_pickup_title,childPickupTime,childDropoffTime,childId,childPickUpOrder,
                       childDropOffOrder,childPhoto,childPickupLatitude,childPickupLongitude,childDropoffLatitude,childDropoffLongitude,childRegNumber,childClass,childSection;
        /**
         * Boxed rather than primitive, so it reads back null until setAirDistance is called;
         * unboxing that null into a double throws NullPointerException.
         */
        private Double airDistance;
        private String address;

    public String getParent_ac_no() {
        return parent_ac_no;
    }

    public void setParent_ac_no(String parent_ac_no) {
        this.parent_ac_no = parent_ac_no;
    }

    public String getColour_set_pickup_lat() {
        return colour_set_pickup_lat;
    }

    public void setColour_set_pickup_lat(String colour_set_pickup_lat) {
        this.colour_set_pickup_lat = colour_set_pickup_lat;
    }

    public String getColour_set_pickup_longi() {
        return colour_set_pickup_longi;
    }

    public void setColour_set_pickup_longi(String colour_set_pickup_longi) {
        this.colour_set_pickup_longi = colour_set_pickup_longi;
    }

    public String getColour_set_dropoff_lat() {
        return colour_set_dropoff_lat;
    }

    public void setColour_set_dropoff_lat(String colour_set_dropoff_lat) {
        this.colour_set_dropoff_lat = colour_set_dropoff_lat;
    }

    public String getColour_set_dropoff_longi() {
        return colour_set_dropoff_longi;
    }

    public void setColour_set_dropoff_longi(String colour_set_dropoff_longi) {
        this.colour_set_dropoff_longi = colour_set_dropoff_longi;
    }

    public String getChild_trip_no_pickup() {
        return child_trip_no_pickup;
    }

    public void setChild_trip_no_pickup(String child_trip_no_pickup) {
        this.child_trip_no_pickup = child_trip_no_pickup;
    }

    public String getChild_trip_no_dropoff() {
        return child_trip_no_dropoff;
    }

    public void setChild_trip_no_dropoff(String child_trip_no_dropoff) {
        this.child_trip_no_dropoff = child_trip_no_dropoff;
    }

    public String getChild_parent_pickup_lat() {
        return child_parent_pickup_lat;
    }

    public void setChild_parent_pickup_lat(String child_parent_pickup_lat) {
        this.child_parent_pickup_lat = child_parent_pickup_lat;
    }

    /**
     * The field itself keeps the get prefix, so its accessors read getGetChild_parent_pickup_long
     * and setGetChild_parent_pickup_long.
     */
    public String getGetChild_parent_pickup_long() {
        return getChild_parent_pickup_long;
    }

    public void setGetChild_parent_pickup_long(String getChild_parent_pickup_long) {
        this.getChild_parent_pickup_long = getChild_parent_pickup_long;
    }

    public String getChild_parent_drop_lat() {
        return child_parent_drop_lat;
    }

    public void setChild_parent_drop_lat(String child_parent_drop_lat) {
        this.child_parent_drop_lat = child_parent_drop_lat;
    }

    public String getChild_parent_long() {
        return child_parent_long;
    }

    public void setChild_parent_long(String child_parent_long) {
        this.child_parent_long = child_parent_long;
    }

    public String getBus_id() {
        return bus_id;
    }

    public void setBus_id(String bus_id) {
        this.bus_id = bus_id;
    }

    public String getBus_no_of_seats_pickup() {
        return bus_no_of_seats_pickup;
    }

    public String getChild_bus_no_pickup() {
        return child_bus_no_pickup;
    }

    public String getChild_ac_no() {
        return child_ac_no;
    }

    public void setChild_ac_no(String child_ac_no) {
        this.child_ac_no = child_ac_no;
    }

    public void setChild_bus_no_pickup(String child_bus_no_pickup) {
        this.child_bus_no_pickup = child_bus_no_pickup;
    }

    public String getChild_bus_no_drop_off() {
        return child_bus_no_drop_off;
    }

    public void setChild_bus_no_drop_off(String child_bus_no_drop_off) {
        this.child_bus_no_drop_off = child_bus_no_drop_off;
    }

    public void setBus_no_of_seats_pickup(String bus_no_of_seats_pickup) {
        this.bus_no_of_seats_pickup = bus_no_of_seats_pickup;
    }

    public String getBus_no_of_seats_drop_off() {
        return bus_no_of_seats_drop_off;
    }

    public void setBus_no_of_seats_drop_off(String bus_no_of_seats_drop_off) {
        this.bus_no_of_seats_drop_off = bus_no_of_seats_drop_off;
    }

    public String getChildPickupTime() {
        return childPickupTime;
    }

    public void setChildPickupTime(String childPickupTime) {
        this.childPickupTime = childPickupTime;
    }

    public String getChild_trip_pickup_title() {
        return child_trip_pickup_title;
    }

    public void setChild_trip_pickup_title(String child_trip_pickup_title) {
        this.child_trip_pickup_title = child_trip_pickup_title;
    }

    public String getChild_drop_off_trip_title() {
        return child_drop_off_trip_title;
    }

    public void setChild_drop_off_trip_title(String child_drop_off_trip_title) {
        this.child_drop_off_trip_title = child_drop_off_trip_title;
    }

    public String getChildDropoffTime() {
        return childDropoffTime;
    }

    public void setChildDropoffTime(String childDropoffTime) {
        this.childDropoffTime = childDropoffTime;
    }



    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }


    /**
     * Pickup order is text, so compared as Strings "10" sorts before "2". Ordering by position
     * needs Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    public String getChildPickUpOrder() {
        return childPickUpOrder;
    }

    public void setChildPickUpOrder(String childPickUpOrder) {
        this.childPickUpOrder = childPickUpOrder;
    }

    public String getChildDropOffOrder() {
        return childDropOffOrder;
    }

    public void setChildDropOffOrder(String childDropOffOrder) {
        this.childDropOffOrder = childDropOffOrder;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildPhoto() {
        return childPhoto;
    }

    public void setChildPhoto(String childPhoto) {
        this.childPhoto = childPhoto;
    }

    public String getChildClass() {
        return childClass;
    }

    public void setChildClass(String childClass) {
        this.childClass = childClass;
    }

    public String getChildSection() {
        return childSection;
    }

    public void setChildSection(String childSection) {
        this.childSection = childSection;
    }

    public String getChildPickupLatitude() {
        return childPickupLatitude;
    }

    public void setChildPickupLatitude(String childPickupLatitude) {
        this.childPickupLatitude = childPickupLatitude;
    }

    public String getChildPickupLongitude() {
        return childPickupLongitude;
    }

    public void setChildPickupLongitude(String childPickupLongitude) {
        this.childPickupLongitude = childPickupLongitude;
    }

    public String getChildDropoffLatitude() {
        return childDropoffLatitude;
    }

    public void setChildDropoffLatitude(String childDropoffLatitude) {
        this.childDropoffLatitude = childDropoffLatitude;
    }

    public String getChildDropoffLongitude() {
        return childDropoffLongitude;
    }

    public void setChildDropoffLongitude(String childDropoffLongitude) {
        this.childDropoffLongitude = childDropoffLongitude;
    }



    public String getChildRegNumber() {
        return childRegNumber;
    }

    public void setChildRegNumber(String childRegNumber) {
        this.childRegNumber = childRegNumber;
    }
    public Double getAirDistance() {
        return airDistance;
    }

    public void setAirDistance(Double airDistance) {
        this.airDistance = airDistance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * Compares the two drop-off times with String.compareTo, character by character, and never
     * looks at this. For "08:15" against "09:00" it returns a negative number, so 08:15 sorts
     * first. For "9:00" against "10:00" the first characters '9' and '1' decide, and the result is
     * positive. Times must therefore share one zero-padded format for text order to match clock
     * order. A null time on either side throws NullPointerException, which aborts the sort.
     */
    @Override
    public int compare(ChildModel lhs, ChildModel rhs) {
        return lhs.getChildDropoffTime().compareTo(rhs.getChildDropoffTime());
    }

    /**
     * Static, so it is built without a ChildModel: Collections.sort(list, new
     * ChildModel.SortPickUpTime()) orders children by pickup time, and since it holds no state one
     * instance can be reused.
     */
    public static class SortPickUpTime implements Comparator<ChildModel> {


        @Override
        public int compare(ChildModel lhs, ChildModel rhs) {
            // Reads both pickup times first; a null lhs value fails at the compareTo call, and a
            // null rhs value makes compareTo throw NullPointerException as well.
            String lhsPickupTime = lhs.getChildPickupTime();
            String rhsPickupTime = rhs.getChildPickupTime();

            // Same text rules as the drop-off compare: "07:30" against "07:45" gives a negative
            // result, and equal strings give zero.
            return lhsPickupTime.compareTo(rhsPickupTime);
        }
    }
}

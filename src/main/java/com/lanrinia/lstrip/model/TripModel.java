/*
 * Describes one trip as a serializable mutable bean: title, number, bus id, type, id, a stay-back
 * value and the seats occupied, all as text. Every field is null until set, and no setter checks
 * or converts its input.
 */
package com.lanrinia.lstrip.model;

import java.io.Serializable;

public class TripModel implements Serializable{
    /**
     * isStayBack is a String rather than a boolean, so callers compare its text and must expect
     * null; seats_occupied likewise needs parsing before arithmetic.
     */
    private String tripTitle,tripNumber,tripBusId,tripType,tripId,isStayBack,seats_occupied;

    public String getSeats_occupied() {
        return seats_occupied;
    }

    public void setSeats_occupied(String seats_occupied) {
        this.seats_occupied = seats_occupied;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTripTitle() {
        return tripTitle;
    }

    public void setTripTitle(String tripTitle) {
        this.tripTitle = tripTitle;
    }

    public String getTripNumber() {
        return tripNumber;
    }

    public void setTripNumber(String tripNumber) {
        this.tripNumber = tripNumber;
    }

    public String getTripBusId() {
        return tripBusId;
    }

    public void setTripBusId(String tripBusId) {
        this.tripBusId = tripBusId;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getIsStayBack() {
        return isStayBack;
    }

    public void setIsStayBack(String isStayBack) {
        this.isStayBack = isStayBack;
    }
}

/*
 * Holds a child id with a sort order and a trip type, all as mutable text that starts null; the
 * order is a String, so numeric sequencing requires parsing it first.
 */
package com.lanrinia.lstrip.model;

public class SortModel{
   private String childId,childSortOrder,childTripType;

    public String getChildSortOrder() {
        return childSortOrder;
    }

    public void setChildSortOrder(String childSortOrder) {
        this.childSortOrder = childSortOrder;
    }

    public String getChildTripType() {
        return childTripType;
    }

    public void setChildTripType(String childTripType) {
        this.childTripType = childTripType;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }


}

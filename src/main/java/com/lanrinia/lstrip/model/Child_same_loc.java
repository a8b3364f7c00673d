/*
 * Pairs a child's name with a current_count value, both text, fixed once by the constructor since
 * there are no setters.
 */
package com.lanrinia.lstrip.model;

public class Child_same_loc {
    private String child_name,current_count;

    public Child_same_loc(String child_name,String current_count){
        this.child_name = child_name;
        this.current_count = current_count;
    }
    public String getChild_name() {
        return child_name;
    }

    public String getCurrent_count() {
        return current_count;
    }

}

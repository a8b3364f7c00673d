/*
 * Holds one child's details and one coordinate pair as strings, and can be passed through a
 * Parcel. Every field except the plotted flag is fixed at construction. writeToParcel and the
 * Parcel constructor must keep the same nine fields in the same order, because Parcel reads are
 * positional.
 */
package com.lanrinia.lstrip.mapSorting;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildDetailsModel implements Parcelable {
    private final String id;
    private final String regNo;
    private final String name;
    private final String childClass;
    private final String section;
    private final String familyNo;
    private final String email;
    private final String lat;
    private final String lon;
    /**
     * The only mutable field; it is not written to the Parcel, so a copy rebuilt from a Parcel
     * always starts with it false.
     */
    private boolean isPlotted;

    public ChildDetailsModel(String id, String regNo, String name, String childClass, String section, String familyNo, String email, String lat, String lon) {
        this.id = id;
        this.regNo = regNo;
        this.name = name;
        this.childClass = childClass;
        this.section = section;
        this.familyNo = familyNo;
        this.email = email;
        this.lat = lat;
        this.lon = lon;
    }

    public void setPlotted(boolean plotted) {
        isPlotted = plotted;
    }

    public boolean isPlotted() {
        return isPlotted;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
     * must change both, or values shift into the wrong fields.
     */
    protected ChildDetailsModel(Parcel in) {
        id = in.readString();
        regNo = in.readString();
        name = in.readString();
        childClass = in.readString();
        section = in.readString();
        familyNo = in.readString();
        email = in.readString();
        lat = in.readString();
        lon = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to create typed arrays of them.
     */
    public static final Creator<ChildDetailsModel> CREATOR = new Creator<ChildDetailsModel>() {
        @Override
        public ChildDetailsModel createFromParcel(Parcel in) {
            return new ChildDetailsModel(in);
        }

        @Override
        public ChildDetailsModel[] newArray(int size) {
            return new ChildDetailsModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getRegNo() {
        return regNo;
    }

    public String getName() {
        return name;
    }

    public String getChildClass() {
        return childClass;
    }

    public String getSection() {
        return section;
    }

    public String getFamilyNo() {
        return familyNo;
    }

    public String getEmail() {
        return email;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(regNo);
        dest.writeString(name);
        dest.writeString(childClass);
        dest.writeString(section);
        dest.writeString(familyNo);
        dest.writeString(email);
        dest.writeString(lat);
        dest.writeString(lon);
    }
}

/*
 * Holds a left and right string pair that can be parsed from JSON and passed between Android
 * components as a Parcelable.
 */
package com.ci123.bcmng.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

public class UniversalInnerModel implements Parcelable{

    @Key
    public String left;
    @Key
    public String right;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(left);
        dest.writeString(right);
    }

    public static final Creator<UniversalInnerModel> CREATOR = new Creator<UniversalInnerModel>() {

        @Override
        public UniversalInnerModel[] newArray(int size) {
            return new UniversalInnerModel[size];
        }

        @Override
        public UniversalInnerModel createFromParcel(Parcel in) {
            return new UniversalInnerModel(in);
        }
    };

    /**
     * Reads left and then right, the same order writeToParcel writes them; changing one order
     * without the other would swap the two fields.
     */
    public UniversalInnerModel(Parcel in) {
        left = in.readString();
        right = in.readString();
    }

    /**
     * This no-argument form builds an empty instance, as when parsing JSON.
     */
    public UniversalInnerModel() {}
}

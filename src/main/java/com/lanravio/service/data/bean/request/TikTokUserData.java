/*
 * Holds a user's pk, username and profile picture URL, and implements Parcelable so it can travel
 * in an Android Parcel. writeToParcel writes the three strings in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR links the two when a Parcel is turned
 * back into an object.
 */
package com.lanravio.service.data.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class TikTokUserData implements Parcelable {
    private String pk;
    private String username;
    private String profile_pic_url;


    public String getPk() {
        return pk;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public String getUsername() {
        return username;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order pk, username, profile_pic_url must match the reads in the Parcel constructor.
        // Changing one side alone puts values into the wrong fields.
        dest.writeString(pk);
        dest.writeString(username);
        dest.writeString(profile_pic_url);
    }



    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public TikTokUserData() {
    }

    protected TikTokUserData(Parcel in) {
        pk=in.readString();
        username=in.readString();
        profile_pic_url=in.readString();
    }

    /**
     * Android reads this public static field named CREATOR to rebuild instances from a Parcel.
     * newArray returns an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<TikTokUserData> CREATOR = new Parcelable.Creator<TikTokUserData>() {
        @Override
        public TikTokUserData createFromParcel(Parcel source) {
            return new TikTokUserData(source);
        }

        @Override
        public TikTokUserData[] newArray(int size) {
            return new TikTokUserData[size];
        }
    };
}

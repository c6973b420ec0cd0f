/*
 * Parcelable holder for a post item's image URL, description, channel number, channel name and
 * count, so it can be passed inside Intents or Bundles. Instances are built with the empty
 * constructor plus setters, or rebuilt from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order.
 */
package com.lanravio.service.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePostItemEntity implements Parcelable {

    private String imageUrl;
    private String description;
    private int channel;
    /**
     * This field is exposed as getLickCount and setLickCount.
     */
    private int liceCount;
    private String channelName;


    /**
     * Used when building an item through the setters; every field starts as null or 0.
     */
    public HomePostItemEntity() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: imageUrl, description, channel,
     * channelName, liceCount. Swapping any two reads would assign a value to the wrong field or
     * fail on a type mismatch.
     */
    protected HomePostItemEntity(Parcel in) {
        imageUrl = in.readString();
        description = in.readString();
        channel = in.readInt();
        channelName = in.readString();
        liceCount = in.readInt();
    }

    public int getChannel() {
        return channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLickCount() {
        return liceCount;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLickCount(int liceCount) {
        this.liceCount = liceCount;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel, so it
     * must keep this name and signature.
     */
    public static final Creator<HomePostItemEntity> CREATOR = new Creator<HomePostItemEntity>() {
        @Override
        public HomePostItemEntity createFromParcel(Parcel in) {
            return new HomePostItemEntity(in);
        }

        @Override
        public HomePostItemEntity[] newArray(int size) {
            return new HomePostItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeInt(channel);
        dest.writeString(channelName);
        dest.writeInt(liceCount);
    }
}

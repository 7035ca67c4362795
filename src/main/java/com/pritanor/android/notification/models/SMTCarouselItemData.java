package com.pritanor.android.notification.models;

import android.os.Parcel;
import android.os.Parcelable;

/** One image of a carousel notification; the local path is set once the image is downloaded. */
public class SMTCarouselItemData implements Parcelable {

    private String mMediaUrl;
    private String mMediaLocalPath;

    public SMTCarouselItemData() {
    }

    protected SMTCarouselItemData(Parcel in) {
        mMediaUrl = in.readString();
        mMediaLocalPath = in.readString();
    }

    public String getMMediaUrl() { return mMediaUrl; }
    public void setMMediaUrl(String mediaUrl) { mMediaUrl = mediaUrl; }
    public String getMMediaLocalPath() { return mMediaLocalPath; }
    public void setMMediaLocalPath(String path) { mMediaLocalPath = path; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMediaUrl);
        dest.writeString(mMediaLocalPath);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<SMTCarouselItemData> CREATOR = new Creator<SMTCarouselItemData>() {
        @Override
        public SMTCarouselItemData createFromParcel(Parcel in) { return new SMTCarouselItemData(in); }

        @Override
        public SMTCarouselItemData[] newArray(int size) { return new SMTCarouselItemData[size]; }
    };
}

/*
 * A parcelable holder for one carousel image, filled by NotificationDataParser from each
 * "carousel" entry and carried inside SMTNotificationData's carousel list. Every field may be
 * null, since the parser uses null fallbacks.
 */
package com.pritanor.android.notification.models;

import android.os.Parcel;
import android.os.Parcelable;

/** One image of a carousel notification; the local path is set once the image is downloaded. */
public class SMTCarouselItemData implements Parcelable {

    private String mMediaUrl;
    private String mMediaLocalPath;
    private String imgTitle;
    private String imgMsg;
    private String imgDeeplink;

    public SMTCarouselItemData() {
    }

    /**
     * Five strings are read in the order writeToParcel writes them; a mismatch would shift every
     * later field.
     */
    protected SMTCarouselItemData(Parcel in) {
        mMediaUrl = in.readString();
        mMediaLocalPath = in.readString();
        imgTitle = in.readString();
        imgMsg = in.readString();
        imgDeeplink = in.readString();
    }

    /**
     * Kotlin reads getMMediaUrl and setMMediaUrl as the property mMediaUrl, the name
     * NotificationDataParser assigns.
     */
    public String getMMediaUrl() { return mMediaUrl; }
    public void setMMediaUrl(String mediaUrl) { mMediaUrl = mediaUrl; }
    public String getMMediaLocalPath() { return mMediaLocalPath; }
    public void setMMediaLocalPath(String path) { mMediaLocalPath = path; }
    /**
     * The img* fields hold the "title", "message" and "deeplink" keys of a carousel entry.
     */
    public String getImgTitle() { return imgTitle; }
    public void setImgTitle(String title) { imgTitle = title; }
    public String getImgMsg() { return imgMsg; }
    public void setImgMsg(String message) { imgMsg = message; }
    public String getImgDeeplink() { return imgDeeplink; }
    public void setImgDeeplink(String deeplink) { imgDeeplink = deeplink; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMediaUrl);
        dest.writeString(mMediaLocalPath);
        dest.writeString(imgTitle);
        dest.writeString(imgMsg);
        dest.writeString(imgDeeplink);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * SMTNotificationData rebuilds its carousel list through this creator.
     */
    public static final Creator<SMTCarouselItemData> CREATOR = new Creator<SMTCarouselItemData>() {
        @Override
        public SMTCarouselItemData createFromParcel(Parcel in) { return new SMTCarouselItemData(in); }

        @Override
        public SMTCarouselItemData[] newArray(int size) { return new SMTCarouselItemData[size]; }
    };
}

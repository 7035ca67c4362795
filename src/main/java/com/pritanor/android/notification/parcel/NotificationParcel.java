/*
 * Carries a single transaction id across a Parcel, so a notification can be named in a broadcast
 * without its full data. writeToParcel and the Parcel constructor (reached through CREATOR) must
 * keep the same one-string layout.
 */
package com.pritanor.android.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** A notification reference in a broadcast: its transaction id only. */
public class NotificationParcel implements Parcelable {

    private final String trid;

    public NotificationParcel(String trid) {
        this.trid = trid;
    }

    /**
     * Reads back exactly the one string writeToParcel wrote; a null id comes back as null.
     */
    protected NotificationParcel(Parcel in) {
        trid = in.readString();
    }

    public String getTrid() { return trid; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trid);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<NotificationParcel> CREATOR = new Creator<NotificationParcel>() {
        @Override
        public NotificationParcel createFromParcel(Parcel in) { return new NotificationParcel(in); }

        @Override
        public NotificationParcel[] newArray(int size) { return new NotificationParcel[size]; }
    };
}

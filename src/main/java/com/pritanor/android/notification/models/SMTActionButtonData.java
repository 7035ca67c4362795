/*
 * A parcelable holder for one notification button, filled by NotificationDataParser from each
 * "actionButton" entry and carried inside SMTNotificationData's button list.
 */
package com.pritanor.android.notification.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A button of a notification: its label and the deep link it opens. */
public class SMTActionButtonData implements Parcelable {

    private String actionName;
    private String actionDeeplink;

    public SMTActionButtonData() {
    }

    /**
     * Reads in the exact order writeToParcel writes; reordering either side swaps the name and the
     * link.
     */
    protected SMTActionButtonData(Parcel in) {
        actionName = in.readString();
        actionDeeplink = in.readString();
    }

    public String getActionName() { return actionName; }
    public void setActionName(String name) { actionName = name; }
    public String getActionDeeplink() { return actionDeeplink; }
    public void setActionDeeplink(String deeplink) { actionDeeplink = deeplink; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either field may be written as null, and readString gives null back.
        dest.writeString(actionName);
        dest.writeString(actionDeeplink);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Used by SMTNotificationData to rebuild its button list from a Parcel.
     */
    public static final Creator<SMTActionButtonData> CREATOR = new Creator<SMTActionButtonData>() {
        @Override
        public SMTActionButtonData createFromParcel(Parcel in) { return new SMTActionButtonData(in); }

        @Override
        public SMTActionButtonData[] newArray(int size) { return new SMTActionButtonData[size]; }
    };
}

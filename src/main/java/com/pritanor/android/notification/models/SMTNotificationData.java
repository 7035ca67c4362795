/*
 * Carries one notification through the SDK. NotificationDataParser fills it from a payload,
 * NotificationDisplayer and SimpleNotification assign its tray id, and it travels between
 * components as the "notificationParcel" extra. Its Parcelable form writes every field in one
 * fixed sequence that the Parcel constructor reads back, and NotificationHelper relies on that
 * round trip to copy an instance. Collections and flags travel with it: the carousel and button
 * lists as typed lists, the attributes as a serialized map, and booleans as ints.
 */
package com.pritanor.android.notification.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A notification payload parsed into fields (NotificationDataParser), plus what the SDK keeps
 * beside it: the raw payload, the inbox status and the tray notification id.
 */
public class SMTNotificationData implements Parcelable {

    /**
     * Starts empty rather than null. The parser replaces it with a non-empty trid, which
     * NotificationDisplayer and NotificationStore use to find or insert the stored row.
     */
    private String mTrid = "";
    private String mTitle;
    private String mSubtitle;
    private String mMessage;
    /**
     * Compared against NotificationType values; the parser defaults it to "simple".
     */
    private String mNotificationType;
    private String mDeepLinkPath;
    private String mMediaUrl;
    private String mMediaLocalPath;
    /**
     * Any non-empty value makes the parser set mIsScheduledPN to 1, and NotificationDisplayer
     * parses it with FileUtils.parseDate to decide whether to defer the notification.
     */
    private String mScheduledDate;
    /**
     * Holds the schedule status letter; NotificationDisplayer sets "s" when it defers a
     * notification.
     */
    private String mScheduledPNStatus;
    private String mTtl;
    private String mCollapse;
    private String mPublishedTimeStamp;
    /**
     * The raw JSON text the fields came from.
     */
    private String mPayload;
    private String mStatus;
    /**
     * Set by the parser from the same source argument as mSource.
     */
    private int mSourceType;
    /**
     * 0 means no tray id yet; NotificationRenderer and SimpleNotification generate one when they
     * find 0.
     */
    private int notificationId;
    private boolean mStickyEnabled;
    private ArrayList<SMTCarouselItemData> mCarouselList;
    /** A public field: Kotlin callers read it as mPNMeta, which no getter name would give. */
    public String mPNMeta;
    private String mCustomPayload;
    private HashMap<String, String> mSmtAttributePayload;
    private int mSource;
    /**
     * 1 for scheduled and 0 otherwise, derived from mScheduledDate.
     */
    private int mIsScheduledPN;
    /**
     * 1 when NotificationDisplayer was told the payload is a snoozed one, else 0.
     */
    private int mIsSnoozedNotification;
    private boolean playing;
    private boolean mIsForInbox;
    private boolean mIsDownloadInProgress;
    private ArrayList<SMTActionButtonData> mActionButtonList;
    private String action;

    public SMTNotificationData() {
    }

    /**
     * The map comes back from readSerializable as an Object, hence the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    protected SMTNotificationData(Parcel in) {
        // Each read mirrors a write in writeToParcel, in the same sequence; a new field must be
        // added at the same position on both sides.
        mTrid = in.readString();
        mTitle = in.readString();
        mSubtitle = in.readString();
        mMessage = in.readString();
        mNotificationType = in.readString();
        mDeepLinkPath = in.readString();
        mMediaUrl = in.readString();
        mMediaLocalPath = in.readString();
        mScheduledDate = in.readString();
        mScheduledPNStatus = in.readString();
        mTtl = in.readString();
        mCollapse = in.readString();
        mPublishedTimeStamp = in.readString();
        mPayload = in.readString();
        mStatus = in.readString();
        mSourceType = in.readInt();
        notificationId = in.readInt();
        // Booleans travel as ints, with 1 for true.
        mStickyEnabled = in.readInt() == 1;
        // A list written as null comes back as null, not empty.
        mCarouselList = in.createTypedArrayList(SMTCarouselItemData.CREATOR);
        mPNMeta = in.readString();
        mCustomPayload = in.readString();
        // The attribute HashMap is written and read as a Serializable.
        mSmtAttributePayload = (HashMap<String, String>) in.readSerializable();
        mSource = in.readInt();
        mIsScheduledPN = in.readInt();
        mIsSnoozedNotification = in.readInt();
        playing = in.readInt() == 1;
        // action sits between playing and mIsForInbox here and in writeToParcel, unlike in the
        // field declarations; the two sequences must agree with each other, not with the
        // declarations.
        action = in.readString();
        mIsForInbox = in.readInt() == 1;
        mIsDownloadInProgress = in.readInt() == 1;
        mActionButtonList = in.createTypedArrayList(SMTActionButtonData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTrid);
        dest.writeString(mTitle);
        dest.writeString(mSubtitle);
        dest.writeString(mMessage);
        dest.writeString(mNotificationType);
        dest.writeString(mDeepLinkPath);
        dest.writeString(mMediaUrl);
        dest.writeString(mMediaLocalPath);
        dest.writeString(mScheduledDate);
        dest.writeString(mScheduledPNStatus);
        dest.writeString(mTtl);
        dest.writeString(mCollapse);
        dest.writeString(mPublishedTimeStamp);
        dest.writeString(mPayload);
        dest.writeString(mStatus);
        dest.writeInt(mSourceType);
        dest.writeInt(notificationId);
        dest.writeInt(mStickyEnabled ? 1 : 0);
        dest.writeTypedList(mCarouselList);
        dest.writeString(mPNMeta);
        dest.writeString(mCustomPayload);
        // A null map is also written, and it is read back as null.
        dest.writeSerializable(mSmtAttributePayload);
        dest.writeInt(mSource);
        dest.writeInt(mIsScheduledPN);
        dest.writeInt(mIsSnoozedNotification);
        dest.writeInt(playing ? 1 : 0);
        dest.writeString(action);
        dest.writeInt(mIsForInbox ? 1 : 0);
        dest.writeInt(mIsDownloadInProgress ? 1 : 0);
        dest.writeTypedList(mActionButtonList);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * NotificationHelper calls createFromParcel on a freshly written Parcel to get an independent
     * copy for each button.
     */
    public static final Creator<SMTNotificationData> CREATOR = new Creator<SMTNotificationData>() {
        @Override
        public SMTNotificationData createFromParcel(Parcel in) { return new SMTNotificationData(in); }

        @Override
        public SMTNotificationData[] newArray(int size) { return new SMTNotificationData[size]; }
    };

    /**
     * The M-prefixed getter names let Kotlin code use properties such as mTrid and
     * mNotificationType.
     */
    public String getMTrid() { return mTrid; }
    public void setMTrid(String trid) { mTrid = trid; }
    public String getMTitle() { return mTitle; }
    public void setMTitle(String title) { mTitle = title; }
    public String getMSubtitle() { return mSubtitle; }
    public void setMSubtitle(String subtitle) { mSubtitle = subtitle; }
    public String getMMessage() { return mMessage; }
    public void setMMessage(String message) { mMessage = message; }
    public String getMNotificationType() { return mNotificationType; }
    public void setMNotificationType(String type) { mNotificationType = type; }
    public String getMDeepLinkPath() { return mDeepLinkPath; }
    public void setMDeepLinkPath(String deepLinkPath) { mDeepLinkPath = deepLinkPath; }
    public String getMMediaUrl() { return mMediaUrl; }
    public void setMMediaUrl(String mediaUrl) { mMediaUrl = mediaUrl; }
    public String getMMediaLocalPath() { return mMediaLocalPath; }
    public void setMMediaLocalPath(String path) { mMediaLocalPath = path; }
    public String getMScheduledDate() { return mScheduledDate; }
    public void setMScheduledDate(String date) { mScheduledDate = date; }
    public String getMScheduledPNStatus() { return mScheduledPNStatus; }
    public void setMScheduledPNStatus(String status) { mScheduledPNStatus = status; }
    public String getMTtl() { return mTtl; }
    public void setMTtl(String ttl) { mTtl = ttl; }
    public String getMCollapse() { return mCollapse; }
    public void setMCollapse(String collapse) { mCollapse = collapse; }
    public String getMPublishedTimeStamp() { return mPublishedTimeStamp; }
    public void setMPublishedTimeStamp(String timeStamp) { mPublishedTimeStamp = timeStamp; }
    public String getMPayload() { return mPayload; }
    public void setMPayload(String payload) { mPayload = payload; }
    public String getMStatus() { return mStatus; }
    public void setMStatus(String status) { mStatus = status; }
    public int getMSourceType() { return mSourceType; }
    public void setMSourceType(int sourceType) { mSourceType = sourceType; }
    /**
     * Used by SimpleNotification and NotificationHelper both as the tray id and as a PendingIntent
     * request code.
     */
    public int getNotificationId() { return notificationId; }
    public void setNotificationId(int id) { notificationId = id; }
    public boolean getMStickyEnabled() { return mStickyEnabled; }
    public void setMStickyEnabled(boolean sticky) { mStickyEnabled = sticky; }
    public ArrayList<SMTCarouselItemData> getMCarouselList() { return mCarouselList; }
    public void setMCarouselList(ArrayList<SMTCarouselItemData> list) { mCarouselList = list; }
    public String getMCustomPayload() { return mCustomPayload; }
    public void setMCustomPayload(String customPayload) { mCustomPayload = customPayload; }
    public HashMap<String, String> getMSmtAttributePayload() { return mSmtAttributePayload; }
    public void setMSmtAttributePayload(HashMap<String, String> attributes) { mSmtAttributePayload = attributes; }
    public int getMSource() { return mSource; }
    public void setMSource(int source) { mSource = source; }
    public int getMIsScheduledPN() { return mIsScheduledPN; }
    public void setMIsScheduledPN(int scheduled) { mIsScheduledPN = scheduled; }
    public int getMIsSnoozedNotification() { return mIsSnoozedNotification; }
    public void setMIsSnoozedNotification(int snoozed) { mIsSnoozedNotification = snoozed; }
    /** Audio: whether the sound is playing, and the player action ("ACTION_PLAY", ...) asked for. */
    public boolean getPlaying() { return playing; }
    /**
     * Drives the icon and label of the play/pause button in NotificationHelper.buildNotification.
     */
    public void setPlaying(boolean playing) { this.playing = playing; }
    public String getAction() { return action; }
    /**
     * NotificationHelper sets this on each button's copy, and handleAction sets it from the
     * "action" extra, defaulting to "ACTION_CLOSE".
     */
    public void setAction(String action) { this.action = action; }
    /** Inbox media goes to the cache (InboxCleaner.clean drops it); a download is running. */
    public boolean getMIsForInbox() { return mIsForInbox; }
    public void setMIsForInbox(boolean forInbox) { mIsForInbox = forInbox; }
    public boolean getMIsDownloadInProgress() { return mIsDownloadInProgress; }
    public void setMIsDownloadInProgress(boolean inProgress) { mIsDownloadInProgress = inProgress; }
    /**
     * Null when the payload had no "actionButton" array, because the parser builds the list only
     * when one is present.
     */
    public ArrayList<SMTActionButtonData> getMActionButtonList() { return mActionButtonList; }
    public void setMActionButtonList(ArrayList<SMTActionButtonData> list) { mActionButtonList = list; }
}

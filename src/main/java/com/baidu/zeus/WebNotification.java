/*
 * Builds and posts one system notification for a web page, either a plain one with title, body and
 * optional icon bytes or an HTML one that only carries a url. show() attaches click and close
 * broadcast intents, tries a custom RemoteViews layout chosen by API level, falls back to the
 * stock layout when a needed resource id is 0, then posts under the numeric id. close() cancels by
 * that same id, so the id must stay unique among live notifications.
 */
package com.baidu.zeus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.UUID;

public class WebNotification extends Notification {
    public static final String NOTIFICATION_CLICK_ACTION = "com.baidu.zeus.action.NOTIFICATIONCLICK";
    public static final String NOTIFICATION_CLOSE_ACTION = "com.baidu.zeus.action.NOTIFICATIONCLOSE";
    // icon data, used for generate bitmap.
    private byte[] mIconData;
    // bitmap generated from iconData when needed, must be recycled.
    private Bitmap mBitmap;
    // text direction
    private String mDirection;
    // notification identifier
    private int mNotificationP;
    // Is html based notification ?
    private boolean mIsHTML;
    // replace notification's id
    private String mReplaceId;
    // notification title
    private String mTitle;
    // notification body
    private String mBody;
    // notification unique Id
    private String mTag;
    // html notification's url
    private String mUrl;
    private NotificationManager mNotificationManager;
    private Context mContext;
    private String mPackageName;
    // random token carried by this notification's click/close intents
    private final String mToken = UUID.randomUUID().toString();

    /**
     * HTML form: there is no icon data, the title is fixed, the body names the url, and the url
     * doubles as the tag that simulateClick matches against.
     */
    public WebNotification(Context context, int notificationP, String direction, String replaceId, String url) {
        mContext = context;
        mNotificationP = notificationP;
        mIsHTML = true;
        mDirection = direction;
        mReplaceId = replaceId;
        mUrl = url;
        mTitle = "WebNotification";
        mBody = "Receive a notification from " + mUrl;
        mTag = url;
        mPackageName = mContext.getPackageName();
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Plain form: the title doubles as the tag, so two notifications with the same title share a
     * tag.
     */
    public WebNotification(Context context,
                           int notificationP,
                           String direction,
                           String replaceId,
                           byte[] iconData,
                           String title,
                           String body) {
        mContext = context;
        mNotificationP = notificationP;
        mIsHTML = false;
        mDirection = direction;
        mReplaceId = replaceId;
        mIconData = iconData;
        mTitle = title;
        mBody = body;
        // use title as tag.
        mTag = title;
        mPackageName = mContext.getPackageName();
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Fills contentView from core resources, or returns false without building a view when any of
     * the five looked-up ids or the layout id is 0; show() then uses the stock layout instead.
     */
    private boolean creatRemoteViews() {

        ZeusCoreResources resources = ZeusCoreResources.getInstance(mContext);
        int simpleNotificationIconID = resources.getIdentifier(0,
                "zeus_simple_notification_icon");
        int webNotificationIconID = resources.getIdentifier(0,
                "zeus_web_notification_icon");
        int notificationID = resources.getIdentifier(13,
                "zeus_notification_icon");
        int notificationTitleID = resources.getIdentifier(13,
                "zeus_notification_title");
        int notificationTextID = resources.getIdentifier(13,
                "zeus_notification_text");
        int layoutID = getLayoutID();
        if (!(simpleNotificationIconID != 0
                && webNotificationIconID != 0
                && notificationID != 0
                && notificationTitleID != 0
                && notificationTextID != 0
                && layoutID != 0)) {
            return false;
        }
        this.contentView = new RemoteViews(mPackageName, layoutID);
        this.contentView.setTextViewText(notificationTitleID, mTitle);
        this.contentView.setTextViewText(notificationTextID, mBody);
        // HTML notifications use the bundled web icon; plain ones use the decoded icon bytes when
        // they decode, else the bundled simple icon.
        if (mIsHTML) {
            this.contentView.setImageViewResource(notificationID,
                    webNotificationIconID);
        } else {
            if (mIconData != null && mIconData.length != 0) {
                // A bitmap left from an earlier call is freed before being replaced.
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                mBitmap = generateBitmap();
            }
            // mBitmap is null here when no icon bytes were given or decoding failed, which selects
            // the simple icon.
            if (mBitmap != null) {
                this.contentView.setImageViewBitmap(notificationID, mBitmap);
            } else {
                this.contentView.setImageViewResource(notificationID,
                        simpleNotificationIconID);
            }
        }
        return true;
    }

    /**
     * Decodes mIconData and scales it to 25x25, or 64x64 from API 14, returning null if decoding
     * fails or throws; any Throwable, including an out-of-memory error, is printed and swallowed.
     */
    private Bitmap generateBitmap() {
        Bitmap tbitmap = null;
        Bitmap bitmap = null;
        int width = 25;
        int height = 25;
        if (Build.VERSION.SDK_INT >= 14) {
            // larger icon size from API 14.
            height = 64;
            width = 64;
        }
        try {
            tbitmap = BitmapFactory.decodeByteArray(mIconData, 0, mIconData.length);
            if (tbitmap != null) {
                bitmap = resizeImage(tbitmap, width, height);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // The decoded source is freed unless resizeImage handed back the same object, which
            // Bitmap.createBitmap does when no scaling is needed, e.g. a 64x64 source on API 14.
            if (tbitmap != null && tbitmap != bitmap && !tbitmap.isRecycled()) {
                tbitmap.recycle();
            }
        }
        return bitmap;
    }

    /**
     * Picks the layout by exact API level: 7 gets its own layout, 8 to 10 share the 9 layout, 14
     * to 17 share the 14 layout; any other level, such as 11 or 18, yields 0, which makes
     * creatRemoteViews fall back to the stock layout.
     */
    private int getLayoutID() {
        ZeusCoreResources mCoreResource = ZeusCoreResources.getInstance(mContext);
        int layoutID = 0;
        int apiLevel = Build.VERSION.SDK_INT;
        switch (apiLevel) {
            case 7:
                layoutID = mCoreResource.getIdentifier(5,
                        "zeus_notification_remoteviews_content_7");
                break;
            case 8: {
                layoutID = mCoreResource.getIdentifier(5,
                        "zeus_notification_remoteviews_content_9");
            }
            break;
            case 9:
            case 10: {
                layoutID = mCoreResource.getIdentifier(5,
                        "zeus_notification_remoteviews_content_9");
            }
            break;
            case 14:
            case 15:
            case 16:
            case 17: {
                layoutID = mCoreResource.getIdentifier(5,
                        "zeus_notification_remoteviews_content_14");
            }
            break;
            default:
                break;
        }
        return layoutID;
    }

    /**
     * Scales each axis on its own, so aspect ratio is not kept: a 128x96 source going to 64x64
     * uses factors 0.5 and about 0.667. Filtering is on for smoother output.
     */
    private Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;

        int width = BitmapOrg.getWidth();

        int height = BitmapOrg.getHeight();

        int newWidth = w;

        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;

        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);

        return resizedBitmap;
    }

    /**
     * Cancels the posted notification by the same id passed to notify() in show().
     */
    public void close() {
        mNotificationManager.cancel(mNotificationP);
    }

    public String getDirection() {
        return mDirection;
    }

    public int getNotificatioP() {
        return mNotificationP;
    }

    public String getReplaceId() {
        return mReplaceId;
    }

    public String getTag() {
        return mTag;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isHTML() {
        return mIsHTML;
    }

    String getToken() {
        return mToken;
    }

    /**
     * Both pending intents use the notification id as request code; their actions differ so they
     * stay distinct, and FLAG_UPDATE_CURRENT lets a later notification with the same id overwrite
     * the extras, token included, of an existing pending intent.
     */
    public void show() {
        Intent intent = new Intent(NOTIFICATION_CLICK_ACTION);
        intent.setPackage(mPackageName);
        intent.putExtra("packageName", mPackageName);
        intent.putExtra("notificationP", mNotificationP);
        // The manager rejects broadcasts whose token does not match the notification it currently
        // stores under this id.
        intent.putExtra("token", mToken);
        this.contentIntent = PendingIntent.getBroadcast(mContext,
                mNotificationP,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Intent dIntent = new Intent(NOTIFICATION_CLOSE_ACTION);
        dIntent.setPackage(mPackageName);
        dIntent.putExtra("packageName", mPackageName);
        dIntent.putExtra("notificationP", mNotificationP);
        dIntent.putExtra("token", mToken);
        this.deleteIntent = PendingIntent.getBroadcast(mContext,
                mNotificationP,
                dIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Auto-cancel removes the notification from the bar when the user taps it.
        this.flags |= Notification.FLAG_AUTO_CANCEL;

        ZeusCoreResources mCoreResource = ZeusCoreResources.getInstance(mContext);
        int notificationBarIcon = mCoreResource.getIdentifier(0, "zeus_notification_bar_icon");
        this.icon = notificationBarIcon;
        if (!creatRemoteViews()) {
            // if can not get remote views resource, fall back to the default layout.
            setLatestEventInfo(mContext, mTitle, mBody, this.contentIntent);
        }
        // Posting under an id already in use replaces that system notification.
        mNotificationManager.notify(mNotificationP, this);
    }
}

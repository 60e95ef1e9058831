/*
 * Posts a system notification from an ActionInfo push payload, logs a page_show action for it and
 * stores the payload in the notification database. showNotification starts a NotificationTask,
 * whose background step downloads a poster from actionName and an icon from parameter.
 * onPostExecute then builds the notification in a fixed order: builder, content, ringer defaults,
 * tap intent and expanded style. One shared AtomicInteger supplies both the PendingIntent request
 * code and the notification id. After notify, the payload is inserted into the database on a
 * separate thread.
 */
package com.evtavik.smartrc.ui;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evtavik.smartrc.MainContainerActivity;
import com.evtavik.smartrc.R;
import com.evtavik.smartrc.constants.ActionInfo;
import com.evtavik.smartrc.log.MenuNaviActionBodyItem;
import com.evtavik.smartrc.log.MenuNaviBuilder;
import com.evtavik.smartrc.my.database.NotiDb;
import com.evtavik.smartrc.my.database.NotiEntity;
import com.evtavik.smartrc.push.fcm.MessageArrivedReceiver;
import com.evtavik.smartrc.util.AppLog;
import com.evtavik.smartrc.util.RemoteImageUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public class PushNotifier {

    private static String LOG_TAG = "Notification";

    /**
     * The counter is seeded with epoch seconds and incremented atomically. With seed N, one
     * onPostExecute takes N+1 as the request code and then N+2 as the notification id, assuming no
     * other call increments it in between.
     */
    private static final AtomicInteger sNotificationId = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    public static void showNotification(Context context, ActionInfo code) {

        AppLog.debug(LOG_TAG, "notifyCustomView");

        // The action log below is sent at once and does not wait for the downloads or the
        // notification.
        new NotificationTask(context, code).execute();

        // Action Log
        MenuNaviActionBodyItem bodyItem = new MenuNaviActionBodyItem();
        bodyItem.menu_name = code.getActionLabel();
        bodyItem.config = code.getPushLabel();
        bodyItem.category = code.title;
        bodyItem.target = code.extraData;
        bodyItem.result = code.token;
        bodyItem.menu_id = code.tag;

        new MenuNaviBuilder()
                .setPageId("/app_push")
                .setActionId("page_show")
                .setActionBody(bodyItem)
                .send();
    }

    /**
     * Vibrate mode gets only the default vibration and normal mode only the default sound. Silent
     * mode, or any other mode, leaves the defaults unset.
     */
    private static void applyRingerDefaults(Context context, NotificationCompat.Builder builder) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_VIBRATE:
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                builder.setDefaults(Notification.DEFAULT_SOUND);
                break;
            case AudioManager.RINGER_MODE_SILENT:
            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static Notification buildNotification(NotificationCompat.Builder builder, ActionInfo code, Bitmap bmTypething) {

        if (bmTypething != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle(builder);
            bigPictureStyle.setBigContentTitle(code.subtitle);
            bigPictureStyle.setSummaryText(code.imageUrl);
            bigPictureStyle.bigPicture(bmTypething);
            builder.setStyle(bigPictureStyle);
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
            bigTextStyle.setBigContentTitle(code.subtitle);
            bigTextStyle.bigText(code.imageUrl);
            builder.setStyle(bigTextStyle);
        }

        return builder.build();
    }

    /**
     * Returns null when parameter is null or no drawable comes back. Every "https" in the string
     * is replaced, not only the scheme. The new value is written back into code, so the database
     * later stores the altered URL as value03.
     */
    private static Bitmap loadIconImage(ActionInfo code) {
        AppLog.debug(LOG_TAG, "getIconImage()");
        Bitmap bitmap = null;

        if (code.parameter != null) {
            if (code.parameter.contains("https")) {
                code.parameter = code.parameter.replaceAll("https", "http");
            }
            Drawable drawable = RemoteImageUtil.getRemoteImage(code.parameter);
            // The cast requires RemoteImageUtil to return a BitmapDrawable.
            if (drawable != null) bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        return bitmap;
    }

    /**
     * Does the same download as loadIconImage but reads actionName. The rewritten URL is kept in
     * code and later stored as value02.
     */
    private static Bitmap loadPosterImage(ActionInfo code) {
        AppLog.debug(LOG_TAG, "getPosterImage()");
        Bitmap image = null;

        if (code.actionName != null) {
            if (code.actionName.contains("https")) {
                code.actionName = code.actionName.replaceAll("https", "http");
            }
            Drawable drawable = RemoteImageUtil.getRemoteImage(code.actionName);
            if (drawable != null)  image = ((BitmapDrawable) drawable).getBitmap();
        }
        return image;
    }

    /**
     * Falls back to the launcher mipmap when no icon was downloaded. Auto-cancel removes the
     * notification when it is tapped.
     */
    private static void setNotificationContent(final Context context, final NotificationCompat.Builder builder, final ActionInfo code, final Bitmap infoImage) {

        if(infoImage == null){
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_b_aos));
        }else{
            builder.setLargeIcon(infoImage);
        }

        builder.setSmallIcon(R.drawable.ic_push_btv);
        builder.setContentTitle(code.subtitle);
        builder.setContentText(code.imageUrl);
        builder.setOngoing(false).setAutoCancel(true).setOnlyAlertOnce(false);
    }

    /**
     * doInBackground returns the poster at index 0 and the icon at index 1. onPostExecute reads
     * the two bitmaps by those positions.
     */
    private static class NotificationTask extends AsyncTask<Void, Void, Bitmap[]> {
        Context context = null;
        ActionInfo code = null;

        private NotificationTask(Context context, ActionInfo code) {
            this.context = context;
            this.code = code;
        }

        @Override
        protected Bitmap[] doInBackground(Void... params) {
            return new Bitmap[]{loadPosterImage(code), loadIconImage(code)};
        }

        @Override
        protected void onPostExecute(Bitmap[] bitmaps) {

            NotificationCompat.Builder builder = createBuilder(context);

            setNotificationContent(context, builder, code, bitmaps[1]);
            applyRingerDefaults(context, builder);
            attachContentIntent(context, builder, code);

            Notification notification = buildNotification(builder, code, bitmaps[0]);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A new id is taken for each push, so notifications stack rather than replace one
            // another.
            int notificationId = sNotificationId.incrementAndGet();
            Log.i(LOG_TAG, "notificationId : " + notificationId);
            notificationManager.notify(notificationId, notification);

            saveToNotiDb(code);
        }

        /**
         * Copies the payload into a NotiEntity under different names; for example, title becomes
         * msgId and subtitle becomes title. The entity is marked unread and stamped with the
         * receive time. The insert runs on a new Thread, so onPostExecute does not wait for it.
         */
        private void saveToNotiDb(final ActionInfo code){
            final NotiDb notiDb = NotiDb.Companion.getInstance(context);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    AppLog.debug(LOG_TAG, "addNotiDb() code:" + code.toString());
                    NotiEntity entity = new NotiEntity();
                    entity.setType(code.sortOrder);
                    entity.setMsgId(code.title);
                    entity.setTitle(code.subtitle);
                    entity.setLine01(code.imageUrl);
                    entity.setLine02(code.linkUrl);
                    entity.setShowType(code.pageNo);

                    entity.setPushType(code.pushType);
                    entity.setIconType(code.menuId);
                    entity.setActionType(code.actionType);

                    // Only these five strings are null-guarded and stored as "" instead of null.
                    if (code.actionUrl == null) { entity.setValue01(""); } else { entity.setValue01(code.actionUrl); }
                    if (code.actionName == null) { entity.setValue02(""); } else { entity.setValue02(code.actionName); }
                    if (code.parameter == null) { entity.setValue03(""); } else { entity.setValue03(code.parameter); }
                    if (code.message == null) { entity.setValue04(""); } else { entity.setValue04(code.message); }
                    if (code.notice == null) { entity.setValue05(""); } else { entity.setValue05(code.notice); }

                    entity.setInnerUrl(code.detail);
                    entity.setJsonData(code.packageName);

                    entity.setStartTime(code.timestamp);
                    entity.setReservationAgain(code.enabled);
                    entity.setCampNodeId(code.tag);
                    entity.setCampExecSeq(code.token);
                    entity.setCampId(code.extraData);
                    entity.setReceivedTime(System.currentTimeMillis());
                    entity.setRead(0);

                    notiDb.getNotiDao().insert(entity);

                    // This event is posted after insert returns, so the row already exists when
                    // subscribers get code 14.
                    EventBus.getDefault().post(new MainContainerActivity.PendingMessage(14, null));
                }
            };

            new Thread(runnable).start();
        }
        /**
         * On Android 8.0 and later a channel is required. One channel is created, using the
         * package name as both its id and its name, and it is re-created with the same values on
         * every call.
         */
        private NotificationCompat.Builder createBuilder(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                String id = context.getPackageName();
                CharSequence name = context.getPackageName();
                notificationManager.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT));
                return new NotificationCompat.Builder(context, id);
            } else {
                return new NotificationCompat.Builder(context);
            }
        }
    }

    /**
     * A tap broadcasts the whole payload as PUSH_EXTRA_DATA to MessageArrivedReceiver. A fresh
     * request code per call keeps each PendingIntent distinct, so the extras of one notification
     * do not overwrite another's. FLAG_ONE_SHOT lets each PendingIntent fire only once.
     */
    private static void attachContentIntent(Context context, NotificationCompat.Builder builder, ActionInfo code) {

        final Intent msgRcv = new Intent(context, MessageArrivedReceiver.class);
        msgRcv.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        msgRcv.setAction(context.getPackageName() + ".GCM_PROCESS_MESSAGE");

        msgRcv.putExtra("PUSH_EXTRA_DATA", code);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sNotificationId.incrementAndGet(), msgRcv, PendingIntent.FLAG_ONE_SHOT);

        builder.setContentIntent(pendingIntent);
    }
}

/*
 * Service that keeps the floating ball on screen: onCreate shows the BallView singleton with the
 * application context, and onDestroy tears it down, so the ball lives as long as the service. On
 * API 26 and above, the service first moves itself to the foreground with an ongoing notification,
 * and only then is the ball shown. It offers no binding and returns START_NOT_STICKY from each
 * start request.
 */
package com.torvinex.xkkxf.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.torvinex.xkkxf.R;
import com.torvinex.xkkxf.widget.BallView;

public class SuspendedService extends Service {

    private final String TAG = "suspended_service";
    private final String CHANNEL_ID = "com.torvinex.xkkxf";


    @Override
    public void onCreate() {
        super.onCreate();
        // NotificationChannel and Builder.setChannelId only exist from Android O; below that the
        // ball is shown without any foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendNotification();
        }
        BallView.getView().show(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BallView.getView().destory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the process is killed, the system will not recreate the service until something
        // starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    // Only called on API 26+, where notification channels exist
    private void sendNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                getApplicationContext().getResources().getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setLightColor(Color.BLUE);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // The channel has to exist before a notification that names CHANNEL_ID is posted, which is
        // why it is created first.
        manager.createNotificationChannel(channel);

        Notification notification = new Notification.Builder(this)
                .setChannelId(CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.service_small_icon)
                .setOngoing(true)
                .build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // Uses the fixed notification id 9999; the ongoing notification stays while the service
        // remains in the foreground.
        startForeground(9999, notification);
    }

}

/*
 * Background service that listens for battery-change broadcasts, computes the charge percentage
 * and redraws the battery widget with it. onStart loads preferences, marks the service running and
 * registers the receiver. Each broadcast then updates status, plug_flag and currentPercent before
 * the layout is rebuilt and pushed through WidgetBatteryProvider. Bound clients read the last
 * percentage through the IBattery binder, and onDestroy unregisters the receiver and clears
 * isRunning.
 */
package com.belmetix.batterysaver;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

public class Widget_Battery_Service extends Service {


    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Static so other classes can check whether the service is live; true from onStart until
     * onDestroy.
     */
    public static boolean isRunning = false;
    private boolean modebooleanflag;
    private boolean startbooleanflag;
    private int modeprefdata;
    private String modeprefstr;
    private String modebooleanflagstr;
    private int APP_ID = 10000;
    public static boolean plug_flag = false;
    private int currentPercent = 0;
    private int status = 0;


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBatInfoReceiver != null) {
            unregisterReceiver(mBatInfoReceiver);
        }
        isRunning = false;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        modeprefdata = preferences.getInt("mode", 1);
        modebooleanflag = preferences.getBoolean("modeflag", false);
        startbooleanflag = preferences.getBoolean("startflag", false);
        Log.d("BATTERY_STAT", "battery service onCreate");
        isRunning = true;
        // ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current battery state
        // at once and the widget is drawn without waiting for a change.
        registerReceiver(mBatInfoReceiver,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras fall back to level 0 and scale 100, which yields 0 percent.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

            Log.d("BATTERY_STAT", intent.getClass().getName());

            status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

            Log.e("status", status + "");
            Log.e("level", level + "");
            Log.e("scale", scale + "");

            // startflag is reread on every broadcast, so a preference change applies from the next
            // battery update without restarting the service.
            startbooleanflag = preferences.getBoolean("startflag", false);
            Log.e("startbooleanflag", startbooleanflag + "");

            if (startbooleanflag) {
                // Both branches set plug_flag alike: true when status is neither charging nor
                // full, false otherwise; the previous value only changes which log tag is written.
                if (plug_flag) {

                    if ((status != BatteryManager.BATTERY_STATUS_CHARGING)
                            && (status != BatteryManager.BATTERY_STATUS_FULL)) {
                        Log.e("call else plug_flag", plug_flag + "");
                        plug_flag = true;
                    } else {
                        Log.e("call if plug_flag", plug_flag + "");
                        plug_flag = false;
                    }
                } else {
                    if ((status != BatteryManager.BATTERY_STATUS_CHARGING)
                            && (status != BatteryManager.BATTERY_STATUS_FULL)) {
                        Log.e("else plug_flag", plug_flag + "");
                        plug_flag = true;
                    } else {
                        Log.e("if plug_flag", plug_flag + "");
                        plug_flag = false;
                    }
                }
            }

            // Integer division truncates: level 45 on scale 50 gives 4500 / 50 = 90, and level 1
            // on scale 3 gives 33.
            currentPercent = level * 100 / scale;
            updateWidgetPictureAndButtonListener(context);
        }
    };


    private void updateWidgetPictureAndButtonListener(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_battery_layout);

        remoteViews.setTextViewText(R.id.txtbattery_text, currentPercent + "%");

        // Fill width scales with the battery percentage
        int img_width = (currentPercent*97)/100;
        Log.e("img_width",img_width+"");

        // Width runs from 0 to 97 pixels, e.g. 50 percent gives 4850 / 100 = 48. At 0 percent it
        // would be 0, which Bitmap.createBitmap rejects, so Math.max keeps it at least 1.
        Bitmap image = Bitmap.createBitmap(Math.max(img_width, 1), 60, Bitmap.Config.ARGB_8888);
        image.eraseColor(getResources().getColor(R.color.widgetcolor));
        remoteViews.setImageViewBitmap(R.id.imgfill, image);
        if ((status == BatteryManager.BATTERY_STATUS_CHARGING)
                || (status == BatteryManager.BATTERY_STATUS_FULL)) {
            remoteViews.setViewVisibility(R.id.imgcharge_zigzag, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.imgcharge_zigzag, View.INVISIBLE);
        }
        // The tap target is set again on each redraw because this fresh RemoteViews replaces the
        // whole widget, including the listener set in onUpdate.
        remoteViews.setOnClickPendingIntent(R.id.txtbattery_text, WidgetBatteryProvider.buildButtonPendingIntent_activity(context));
        WidgetBatteryProvider.pushWidgetUpdate(context.getApplicationContext(), remoteViews);
    }

    private final IBattery.Stub binder = new IBattery.Stub() {


        public int getPercent() {
            // Returns the value from the latest broadcast, or 0 if none has arrived since the
            // service was created.
            return getPercentBatt();

        }

        public void stopNotification() {
            removeServiceNotification();
        }
    };

    private int getPercentBatt() {

        return currentPercent;
    }

    public void removeServiceNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(APP_ID);
    }
}

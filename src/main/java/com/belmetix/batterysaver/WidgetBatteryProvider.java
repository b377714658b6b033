/*
 * Home-screen widget provider that shows a battery bar and switches Widget_Battery_Service on and
 * off. onReceive flips the service before the base class routes the broadcast to onUpdate,
 * onEnabled or onDisabled. onUpdate draws a fixed fill and makes a tap on the percentage text open
 * MainActivity. The service later redraws the same layout through the static helpers here.
 */
package com.belmetix.batterysaver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

public class WidgetBatteryProvider extends AppWidgetProvider {


    RemoteViews remoteViews;
    private static final String ACTION_CLICK = "ACTION_CLICK";
    /**
     * Toggle state for onReceive; because it starts at false, the first broadcast this instance
     * handles starts the service rather than stopping it.
     */
    private boolean serviceRunning = false;
    private Intent serviceIntent = null;


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_battery_layout);
        // Fixed 112 by 60 fill drawn before any battery reading; the service later replaces it
        // with a width scaled from 0 to 97.
        Bitmap image = Bitmap.createBitmap(112, 60, Bitmap.Config.ARGB_8888);
        image.eraseColor(context.getResources().getColor(R.color.widgetcolor));
        remoteViews.setImageViewBitmap(R.id.imgfill, image);
        remoteViews.setOnClickPendingIntent(R.id.txtbattery_text, buildButtonPendingIntent_activity(context));
        pushWidgetUpdate(context, remoteViews);
    }

    public static PendingIntent buildButtonPendingIntent_activity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 2 with an equal intent and FLAG_UPDATE_CURRENT lets every call reuse one
        // PendingIntent, so the provider and the service give the widget the same tap target.
        return PendingIntent.getActivity(context, 2,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static PendingIntent buildButtonPendingIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_BATTERY_CHANGED);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
        // Targets every widget instance of this provider at once, so all placed copies show the
        // same views.
        ComponentName myWidget = new ComponentName(context,
                WidgetBatteryProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(myWidget, remoteViews);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        serviceIntent = new Intent(context, Widget_Battery_Service.class);

        // Every broadcast toggles the battery service on or off
        if (serviceRunning) {
            context.stopService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }

        serviceRunning = !serviceRunning;

        // serviceIntent is assigned above before this dispatch, so onEnabled and onDisabled
        // reached through here see it as non-null.
        super.onReceive(context, intent);
    }

    @Override
    public void onEnabled(Context context) {
        if (serviceIntent == null) {
            serviceIntent = new Intent(context, Widget_Battery_Service.class);
            context.startService(serviceIntent);
        }
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        if (serviceIntent != null) {
            context.stopService(serviceIntent);
            serviceIntent = null;
        }
        super.onDisabled(context);
    }
}

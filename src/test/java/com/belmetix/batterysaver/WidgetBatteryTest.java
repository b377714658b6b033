/*
 * Runs the battery widget under Robolectric with ShadowComponentWidgetManager, so updates sent to
 * the whole provider component reach the widget placed in setUp. The tests cover the first drawing
 * and the tap intent, then the provider's start and stop of Widget_Battery_Service. They go on to
 * redraws on ACTION_BATTERY_CHANGED broadcasts and the service's bound IBattery interface.
 */
package com.belmetix.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowComponentWidgetManager.class)
public class WidgetBatteryTest {

	private Application app;
	private ShadowAppWidgetManager widgets;
	private int widgetId;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		// Each test starts with one placed widget, and widget() and fill() read its views through
		// this id.
		widgetId = widgets.createWidget(WidgetBatteryProvider.class, R.layout.widget_battery_layout);
	}

	private View widget() {
		return widgets.getViewFor(widgetId);
	}

	/**
	 * The charge level is drawn as a bitmap whose width follows the charge, so tests measure the
	 * width instead of reading a number.
	 */
	private Bitmap fill() {
		ImageView fill = widget().findViewById(R.id.imgfill);
		return ((BitmapDrawable) fill.getDrawable()).getBitmap();
	}

	/**
	 * A scale of 100 makes the level equal the percentage. Idling the main looper lets the
	 * registered receivers run before the assertions.
	 */
	private void battery(int level, int status) {
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, status));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ServiceController<Widget_Battery_Service> startService() {
		return Robolectric.buildService(Widget_Battery_Service.class).create().startCommand(0, 1);
	}

	@Test
	public void placedWidgetDrawsFullFillAndOpensMainActivity() {
		// Before any battery broadcast, the fill is drawn at its full size, 112 wide and 60 high.
		assertEquals(112, fill().getWidth());
		assertEquals(60, fill().getHeight());

		widget().findViewById(R.id.txtbattery_text).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// Each redraw builds the tap intent again; that must not cancel the one already shown.
		PendingIntent shown = WidgetBatteryProvider.buildButtonPendingIntent_activity(app);
		WidgetBatteryProvider.buildButtonPendingIntent_activity(app);
		assertFalse(shadowOf(shown).isCanceled());
		assertTrue(shadowOf(shown).isImmutable());
	}

	@Test
	public void providerBroadcastsToggleTheServiceAndDisablingStopsIt() {
		WidgetBatteryProvider provider = new WidgetBatteryProvider();
		// The same provider receives two intents with no action: the first starts the service and
		// the second stops it. A fresh provider is made before onEnabled and onDisabled are
		// checked.
		provider.onReceive(app, new Intent());
		assertEquals(Widget_Battery_Service.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		provider.onReceive(app, new Intent());
		assertEquals(Widget_Battery_Service.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());

		provider = new WidgetBatteryProvider();
		provider.onEnabled(app);
		assertEquals(Widget_Battery_Service.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		provider.onDisabled(app);
		assertEquals(Widget_Battery_Service.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void serviceRedrawsWidgetOnBatteryBroadcasts() {
		// startCommand(0, 1) runs onStartCommand with no flags and start id 1, and the service
		// then reports isRunning.
		ServiceController<Widget_Battery_Service> service = startService();
		assertTrue(Widget_Battery_Service.isRunning);

		battery(45, BatteryManager.BATTERY_STATUS_CHARGING);
		assertEquals("45%", ((TextView) widget().findViewById(R.id.txtbattery_text)).getText().toString());
		// At 45 % the fill is 43 pixels wide, less than half of the 112 drawn at full.
		assertEquals(43, fill().getWidth());
		assertEquals(View.VISIBLE, widget().findViewById(R.id.imgcharge_zigzag).getVisibility());

		battery(0, BatteryManager.BATTERY_STATUS_DISCHARGING);
		// At 0 % the fill stays 1 pixel wide instead of 0, and Bitmap.createBitmap rejects a zero
		// width.
		assertEquals(1, fill().getWidth());
		assertEquals(View.INVISIBLE, widget().findViewById(R.id.imgcharge_zigzag).getVisibility());

		Widget_Battery_Service.plug_flag = false;
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("startflag", true).commit();
		// With plug_flag cleared and the "startflag" preference on, a discharging broadcast sets
		// plug_flag again.
		battery(30, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertTrue(Widget_Battery_Service.plug_flag);

		// destroy runs onDestroy, which clears isRunning.
		service.destroy();
		assertFalse(Widget_Battery_Service.isRunning);
	}

	@Test
	public void boundBinderReadsPercentAndStopsNotification() throws Exception {
		Widget_Battery_Service service = startService().get();
		battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING);
		// asInterface on an in-process binder returns the local object, so the calls below run
		// directly in the service.
		IBattery binder = IBattery.Stub.asInterface(service.onBind(new Intent(app, Widget_Battery_Service.class)));
		assertEquals(45, binder.getPercent());

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The test posts a notification under id 10000 itself, and stopNotification must leave no
		// notification showing.
		notifications.notify(10000, new Notification());
		binder.stopNotification();
		assertEquals(0, shadowOf(notifications).size());
	}
}

package com.belmetix.batterysaver;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Test-side shadow: Robolectric's AppWidgetManager shadow lacks the ComponentName form of
 * updateAppWidget that WidgetBatteryProvider.pushWidgetUpdate uses; this hands it on to the
 * provider's placed widgets.
 */
@Implements(AppWidgetManager.class)
public class ShadowComponentWidgetManager extends ShadowAppWidgetManager {

	/**
	 * Forwards to the id-array form with every widget placed for that provider. With no placed
	 * widgets, nothing is updated.
	 */
	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		updateAppWidget(getAppWidgetIds(provider), views);
	}
}

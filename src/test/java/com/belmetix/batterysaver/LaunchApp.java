package com.belmetix.batterysaver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does, in Robolectric, and prints the text its screen shows. Not
 * part of the default test run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() {
		// setupActivity runs create, start and resume, as a launcher start would.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		print(activity.getWindow().getDecorView());
	}

	/**
	 * Depth-first walk in child order. Buttons print too, being TextViews. Other non-group views
	 * are skipped.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

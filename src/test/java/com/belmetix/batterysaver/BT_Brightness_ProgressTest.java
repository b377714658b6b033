/*
 * Tests the brightness picker, whose bar runs from 0 to 255 and whose label shows a percentage. It
 * opens at 25 % by default. It opens at the saved advanced-mode JSON once that exists, and at the
 * plain "brightness" int when ConstantData.advancebrightness is set. Releasing the bar hands back
 * a percentage, and pressing back saves one.
 */
package com.belmetix.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belmetix.batterysaver.data.ConstantData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BT_Brightness_ProgressTest {

	private SharedPreferences preferences;

	@Before
	public void setUp() {
		// advancebrightness is a static that outlives each test in the process, so it is reset
		// here because the back-press test sets it true.
		ConstantData.advancebrightness = false;
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private BT_Brightness_Progress open() {
		return Robolectric.setupActivity(BT_Brightness_Progress.class);
	}

	private static SeekBar bar(Activity activity) {
		return activity.findViewById(R.id.brighnesscontroll);
	}

	private static String shown(Activity activity) {
		return ((TextView) activity.findViewById(R.id.txtbrighnesscontroll)).getText().toString();
	}

	private static void release(Activity activity, int progress) {
		SeekBar bar = bar(activity);
		bar.setProgress(progress);
		// setProgress never calls onStopTrackingTouch, so the picker's listener is called directly
		// to stand for lifting the finger.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void opensAtDefaultThenSavedModeThenBackPressedBrightness() {
		BT_Brightness_Progress picker = open();
		assertEquals("25 %", shown(picker));
		// 25 * 255 / 100 = 63.75 is kept as 63, so the percent-to-position conversion truncates.
		assertEquals(63, bar(picker).getProgress());

		// While advancebrightness is false, the brightness in the saved "adMode_data" JSON
		// replaces the default.
		preferences.edit().putString("adMode_data", "{\"brightness\":40}").commit();
		picker = open();
		assertEquals("40 %", shown(picker));
		assertEquals(102, bar(picker).getProgress());

		// With advancebrightness set, the "brightness" int wins over the JSON still stored: 70 *
		// 255 / 100 = 178.5, which gives 178.
		ConstantData.advancebrightness = true;
		preferences.edit().putInt("brightness", 70).commit();
		picker = open();
		assertEquals("70 %", shown(picker));
		assertEquals(178, bar(picker).getProgress());
	}

	@Test
	public void releasingTheBarHandsBackThePercentageRaisingLowPositions() {
		BT_Brightness_Progress picker = open();
		// Position 102 maps back to 102 * 100 / 255 = 40, which is returned in the result intent's
		// flags, where MainActivity reads it.
		release(picker, 102);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(40, shadowOf(picker).getResultIntent().getFlags());
		assertEquals("40 %", shown(picker));

		// A position under 10 is raised to 10 before the percentage is taken, and 10 * 100 / 255 =
		// 3.9 truncates to 3.
		release(picker, 5);
		assertEquals(10, bar(picker).getProgress());
		assertEquals(3, shadowOf(picker).getResultIntent().getFlags());
	}

	@Test
	public void backPressSavesTheMovedOrOpenedValue() {
		BT_Brightness_Progress picker = open();
		bar(picker).setProgress(102);
		picker.onBackPressed();
		assertEquals(40, preferences.getInt("brightness", 0));
		assertTrue(ConstantData.advancebrightness);

		preferences.edit().putString("adMode_data", "{\"brightness\":55}").commit();
		ConstantData.advancebrightness = false;
		// Opening and closing without moving the bar saves the value it opened at, here 55 from
		// the JSON.
		open().onBackPressed();
		assertEquals(55, preferences.getInt("brightness", 0));
	}
}

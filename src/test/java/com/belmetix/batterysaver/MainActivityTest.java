/*
 * Checks that MainActivity's About button starts AboutUsActivity and that its brightness button
 * starts the picker for a result. A RESULT_OK reply then has its flags stored as the brightness of
 * an Advance_Mode_data, written as JSON under "adMode_data".
 */
package com.belmetix.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.belmetix.batterysaver.data.Advance_Mode_data;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void buttonsOpenAboutAndPickerWhoseResultIsSaved() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.btnAbout).performClick();
		assertEquals(AboutUsActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.btnBrightness).performClick();
		ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
		assertEquals(BT_Brightness_Progress.class.getName(),
				picker.intent.getComponent().getClassName());

		// receiveResult delivers the reply to onActivityResult under the request code the picker
		// was started with. The percentage travels in the flags, 40 here, and must read back from
		// the stored JSON.
		shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setFlags(40));
		String json = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("adMode_data", "");
		assertEquals(40, new Gson().fromJson(json, Advance_Mode_data.class).getBrightness());
	}
}

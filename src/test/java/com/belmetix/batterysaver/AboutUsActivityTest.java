/*
 * Checks under Robolectric that the About screen shows its title, version and heading, and that
 * each of its three list rows starts its own activity: row 0 opens the store page, row 1 opens a
 * share chooser, and row 2 opens the developer page.
 */
package com.belmetix.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	/**
	 * The first row opens this page, and the share text must end with it, so both checks compare
	 * against this one string.
	 */
	private static final String STORE_PAGE =
			"https://play.google.com/store/apps/details?id=com.belmetix.batterysaver";

	@Test
	public void showsTitleVersionAndRowsThatOpenTheirPages() {
		AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
		assertEquals("Battery Saver", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
		assertEquals("About Us", ((TextView) activity.findViewById(R.id.txtinfoname)).getText().toString());

		ListView rows = activity.findViewById(R.id.lvGroup1);
		assertEquals(3, rows.getAdapter().getCount());
		// Asks the adapter to build row 1 with no view to recycle, so the label can be read
		// without the list laying out its children.
		View share = rows.getAdapter().getView(1, null, rows);
		assertEquals("Share App", ((TextView) share.findViewById(R.id.toptext)).getText().toString());

		// getNextStartedActivity takes started intents off a queue one at a time, so each click is
		// followed at once by its own read. Row 0 is clicked with no view, so this click depends
		// only on the position.
		rows.performItemClick(null, 0, 0);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE_PAGE, store.getDataString());

		rows.performItemClick(share, 1, 1);
		// The share row wraps its send intent in a chooser, so the inner intent is read back from
		// EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// Only the ending is fixed: any text may come before ": ", but the message must close with
		// the store link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(": " + STORE_PAGE));

		rows.performItemClick(null, 2, 2);
		assertEquals("https://play.google.com/store/apps/developer?id=example_developer",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}

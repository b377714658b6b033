package com.belmetix.batterysaver.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Shared helpers for the app's screens.
 */
public class Util {

	/**
	 * The font every screen sets on its text, loaded from the app's assets.
	 */
	public static Typeface getApplicationFont(Context context) {
		// Creates a new Typeface on every call. It throws if the asset is missing.
		return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
	}
}

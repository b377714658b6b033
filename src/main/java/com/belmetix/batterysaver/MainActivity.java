package com.belmetix.batterysaver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;
import com.belmetix.batterysaver.data.Advance_Mode_data;

/**
 * Launcher screen, also opened from the widget: opens the About screen and the brightness picker,
 * and saves the brightness that the picker hands back.
 */
public class MainActivity extends Activity {

	/**
	 * Request code for the brightness picker. onActivityResult saves only a result that carries
	 * this code and RESULT_OK.
	 */
	private static final int REQUEST_BRIGHTNESS = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.btnAbout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, AboutUsActivity.class));
			}
		});
		findViewById(R.id.btnBrightness).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MainActivity.this, BT_Brightness_Progress.class),
						REQUEST_BRIGHTNESS);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker hands the percentage back in the result intent's flags.
		if (requestCode == REQUEST_BRIGHTNESS && resultCode == RESULT_OK) {
			// A fresh object, so the saved JSON carries only the brightness plus the class's own
			// defaults. Whatever else was stored under this key is replaced.
			Advance_Mode_data adMode_data = new Advance_Mode_data();
			adMode_data.setBrightness(data.getFlags());
			// commit writes synchronously, so the picker reads this value the next time it opens.
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putString("adMode_data", new Gson().toJson(adMode_data)).commit();
		}
	}
}

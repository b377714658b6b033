/*
 * Lets the user choose a brightness percentage on a seek bar, hands it back to the calling
 * activity and saves it to preferences. The starting percentage is 25 unless stored mode data
 * exists. In that case it comes from the "brightness" preference when
 * ConstantData.advancebrightness is set, or from the stored Advance_Mode_data otherwise. The
 * percentage is converted to a bar position by times 255 over 100. Releasing the bar raises low
 * positions to 10 and sets the result. Pressing back saves the percentage and sets the flag so the
 * next opening reads the saved preference.
 */
package com.belmetix.batterysaver;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belmetix.batterysaver.data.Advance_Mode_data;
import com.belmetix.batterysaver.data.ConstantData;
import com.belmetix.batterysaver.util.Util;

public class BT_Brightness_Progress extends Activity {
	private SeekBar brighnesscontroll;
	private TextView txtbrighnesscontroll;
	/**
	 * Bar position used when no stored mode data exists; the label meanwhile shows intbrightness,
	 * 25 %.
	 */
	private int seekbarvalue = 63;
	private float brightnessvalue;
	private Advance_Mode_data adMode_data, get_text_data;
	private String stradMode_data;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private int percentagevalue;
	private Intent resultIntent;
	private int intbrightness = 25;
	private Typeface tf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_brightness_progress);

		tf = Util.getApplicationFont(this);

		resultIntent = getIntent();
		brighnesscontroll = findViewById(R.id.brighnesscontroll);
		txtbrighnesscontroll = findViewById(R.id.txtbrighnesscontroll);
		txtbrighnesscontroll.setTypeface(tf);
		txtbrighnesscontroll.setText(intbrightness + " %");
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Held as a field so onBackPressed can write with it.
		editor = preferences.edit();
		// for get advance mode data
		stradMode_data = preferences.getString("adMode_data", "");
		Gson gson = new Gson();
		// An empty string means nothing was saved, so the defaults 25 % and 63 stay.
		if (!stradMode_data.equalsIgnoreCase("")) {
			get_text_data = gson.fromJson(stradMode_data,
					Advance_Mode_data.class);

			// Seek bar runs from 0 to 255; the stored value is a percentage
			if (ConstantData.advancebrightness) {

				intbrightness = preferences.getInt("brightness", 0);
				txtbrighnesscontroll.setText(intbrightness + " %");
				// Integer math truncates; for example 40 % gives 40 * 255 / 100 = 102.
				seekbarvalue = (intbrightness * 255) / 100;

			} else {

				intbrightness = get_text_data.getBrightness();
				txtbrighnesscontroll.setText(intbrightness + " %");
				seekbarvalue = (intbrightness * 255) / 100;
			}

		}
		// A back press before the bar is moved saves the value the screen opened with.
		percentagevalue = intbrightness;
		brighnesscontroll.setProgress(seekbarvalue);
		brighnesscontroll.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// On release, positions of 10 or less become 10, so 4 becomes 10 and the label
				// shows 10 * 100 / 255 = 3 %.
				if(seekbarvalue<=10)
				{
					seekbarvalue = 10;
					
					seekBar.setProgress(seekbarvalue);
					
				}
				 brightnessvalue = (float)seekbarvalue / 100;
				  Log.e("brightnessvalue", ""+brightnessvalue);
				// Reverses the opening conversion, so 102 gives 10200 / 255 = 40 %.
				percentagevalue = (seekbarvalue * 100) / 255;
				txtbrighnesscontroll.setText(percentagevalue + " %");
				// The chosen percentage is handed back to the caller in the intent flags
				resultIntent.setFlags(percentagevalue);
				setResult(Activity.RESULT_OK, resultIntent);

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				percentagevalue = (seekbarvalue * 100) / 255;
				txtbrighnesscontroll.setText(percentagevalue + " %");

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				seekbarvalue =progress;
				// Only the shown text is offset. For example, progress 5 shows (5 + 10) * 100 /
				// 255 = 5%, while seekbarvalue keeps 5.
				if (progress <= 10)
				{
					progress = progress + 10;
				}
				percentagevalue = (progress * 100) / 255;
				txtbrighnesscontroll.setText(percentagevalue + " %");

			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Makes the next onCreate read the "brightness" preference instead of the value in the
		// mode data.
		ConstantData.advancebrightness = true;
		editor.putInt("brightness", percentagevalue);
		// commit writes synchronously; the saved value is the last percentage computed, whether
		// from a release, a drag or the opening value.
		editor.commit();
	}
}

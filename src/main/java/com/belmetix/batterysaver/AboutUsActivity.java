/*
 * Shows an about screen with the app title, its version and a three-row menu whose clicks open
 * this app's store page, share a store link, or open a developer store page. Each row is a
 * GridData label and icon pair held in m_rows1 and drawn by GridDataAdapter, which applies the
 * font loaded in onCreate. The version text comes from the package manager at the end of onCreate.
 */
package com.belmetix.batterysaver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belmetix.batterysaver.util.Util;

import java.util.ArrayList;

public class AboutUsActivity extends Activity {

	/**
	 * Row order is tied to behaviour: onItemClick maps positions 0, 1 and 2 to actions by index,
	 * so adding or reordering rows here needs matching cases in the switch.
	 */
	private ArrayList<GridData> m_rows1 = new ArrayList<GridData>();
	private GridDataAdapter m_adapter1;
	/**
	 * Loaded once in onCreate before the adapter is attached, then reused by getView for every row
	 * label.
	 */
	private Typeface tf;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);

		tf = Util.getApplicationFont(this);

		TextView tvTitle = findViewById(R.id.tvTitle);
		tvTitle.setTypeface(tf);
		TextView tvVersion = findViewById(R.id.tvVersion);
		tvVersion.setTypeface(tf);
		TextView txtinfoname = findViewById(R.id.txtinfoname);
		txtinfoname.setTypeface(tf);
		txtinfoname.setText(getString(R.string.About_US));

		ListView lvGroup1 = findViewById(R.id.lvGroup1);

		m_rows1.add(new GridData(getString(R.string.apppage_menu), R.drawable.appicon));
		m_rows1.add(new GridData(getString(R.string.shareapp_menu), R.drawable.appshare));
		m_rows1.add(new GridData(getString(R.string.moreapps_menu), R.drawable.more));

		m_adapter1 = new GridDataAdapter(this, R.layout.menu_row, m_rows1);
		lvGroup1.setAdapter(m_adapter1);
		lvGroup1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stays null for any position without a case, so the check below then skips
				// startActivity.
				Intent nextActivity = null;
				switch (position) {
				case 0: // Open this app's store page
					// The link is built from the runtime package name, so the package
					// com.belmetix.batterysaver gives details?id=com.belmetix.batterysaver.
					Uri uri = Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ getPackageName());

					nextActivity = new Intent(Intent.ACTION_VIEW, uri);
					break;
				case 1: // Share a link to this app
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.Share_App_Body_middle) + "https://play.google.com/store/apps/details?id=" + getPackageName());
					sendIntent.setType("text/plain");
					// Wrapping in a chooser asks the user to pick the receiving app each time,
					// under the given title.
					nextActivity = Intent.createChooser(sendIntent, getString(R.string.context_menu_share_with));
					break;
				case 2: // Open the developer's store page
					uri = Uri.parse("https://play.google.com/store/apps/developer?id=example_developer");
					nextActivity = new Intent(Intent.ACTION_VIEW, uri);
					break;
				}

				if (nextActivity != null) {
					startActivity(nextActivity);
				}
			}
		});

		// Get the version ...
		PackageManager manager = this.getPackageManager();
		PackageInfo info;
		try {
			// Flags 0 asks for no extra package details, since only versionName is used; if the
			// lookup throws, the stack trace is printed and the title and version keep their
			// layout text.
			info = manager.getPackageInfo(this.getPackageName(), 0);
			tvTitle.setText(getString(R.string.app_name));
			tvVersion.setText(String.format("%s %s",
					getString(R.string.version), info.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps its own reference to the same list it passes to ArrayAdapter and reads rows from it by
	 * position.
	 */
	private class GridDataAdapter extends ArrayAdapter<GridData> {

		private ArrayList<GridData> items;

		public GridDataAdapter(Context context, int textViewResourceId, ArrayList<GridData> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused and only new ones are inflated; attachToRoot is false
			// because the ListView adds the returned view itself.
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getContext().getSystemService(	Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.menu_row, parent, false);
			}
			GridData data = items.get(position);
			// A null entry returns the view unchanged, so a recycled row would keep its previous
			// label and icon.
			if (data != null) {
				TextView tv = v.findViewById(R.id.toptext);
				tv.setTypeface(tf);
				tv.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, // Unit of measurement
						16); // Desired size
				ImageView iv = v.findViewById(R.id.icon);

				tv.setText(data.getText());
				iv.setImageResource(data.getImageId());
			}
			return v;
		}
	}

	/**
	 * Read-only pair of a label and a drawable resource id for one menu row.
	 */
	private class GridData {
		private String text;
		private int imageId;

		public GridData(String gridText, int gridImage) {
			text = gridText;
			imageId = gridImage;
		}

		public String getText() {
			return text;
		}

		public int getImageId() {
			return imageId;
		}
	}
}

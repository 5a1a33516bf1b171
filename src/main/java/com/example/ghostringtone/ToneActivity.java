/*
 * Lists the sounds of one category and opens PlayerActivity for the one tapped, with a Facebook
 * interstitial and native ad around the list. onCreate picks the category from the intent's
 * "ringtone" extra, fills the static navitemlist from two parallel string arrays and binds it to
 * the ListView through SampleAdapter. onItemClick sends the item's url under KEY_SOUND and its
 * title under KEY_TITLE, the keys PlayerActivity reads back.
 */
package com.example.ghostringtone;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrovio.ghostsounds.horrorringtones.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;

public class ToneActivity extends Activity implements AdapterView.OnItemClickListener, AdListener, InterstitialAdListener {

	private ListView lv;
	private InterstitialAd interstitialAdfb;
	/**
	 * Extra keys shared with PlayerActivity; both activities read them from these fields.
	 */
	public static String KEY_SOUND = "key_rone";
	public static String KEY_TITLE = "key_title";
	public static String[] navMenuTitles, navMenuRes;
	public static Bitmap bitmap;
	private SampleAdapter adapter;
	/**
	 * Static, so the activity and its adapter see one list; onCreate replaces it each time the
	 * activity is created.
	 */
	public static ArrayList<NavigationDrawerItem> navitemlist;
	private NativeAd nativeAd;

	TextView name,timestamp,action,adname;
	ImageView profilePic,feedImage1;
	private RelativeLayout adViewContainer;
	ProgressDialog pDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.menu_list);
		interstitialAdfb = new InterstitialAd(this, getResources()
				.getString(R.string.facebook_interstitial_id));
		interstitialAdfb.setAdListener(this);
		// Loaded at creation so it can be shown when the user backs out.
		interstitialAdfb.loadAd();
		nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native_id));
		nativeAd.setAdListener(this);
		nativeAd.loadAd();
		name=this.findViewById(R.id.name);
		timestamp=this.findViewById(R.id.timestamp);
		action=this.findViewById(R.id.action);
		adViewContainer = this.findViewById(R.id.adViewContainer);
		adViewContainer.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				nativeAd.registerViewForInteraction(adViewContainer);

			}
		});

		Intent i = getIntent();

		navitemlist = new ArrayList<NavigationDrawerItem>();

		// Category index: 0 initwolf, 1 initGhost, 2 initZombie, 3 initVempire, 4 initHorror. A
		// missing extra falls back to 0; any other value leaves the list empty.
		switch (i.getIntExtra("ringtone", 0)) {
			case 0:
				initwolf();
				break;
			case 1:
				initGhost();
				break;
			case 2:
				initZombie();
				break;
			case 3:
				initVempire();
				break;
			case 4:
				initHorror();
				break;

			default:
				break;
		}

		adapter = new SampleAdapter(this, navitemlist);
		lv = this.findViewById(R.id.list);
		lv.setOnItemClickListener(this);
		lv.setAdapter(adapter);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Calls show on the interstitial and then lets super close the activity.
	 */
	public void onBackPressed() {
		interstitialAdfb.show();

		super.onBackPressed();

	}
	/**
	 * position indexes navitemlist directly, which matches the rows because the adapter was built
	 * on that same list.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
							long arg3) {
		Intent i = new Intent(this, PlayerActivity.class);
		i.putExtra(KEY_SOUND, navitemlist.get(position).getUrl());
		i.putExtra(KEY_TITLE, navitemlist.get(position).getTitle());
		startActivity(i);
	}

	/**
	 * Pairs titles[i] with res[i]. The loop runs over the titles, so the res array needs at least
	 * as many entries; each item gets 0 as its second argument.
	 */
	private void initZombie() {
		navMenuTitles = getResources().getStringArray(R.array.zombie_items);
		navMenuRes = getResources().getStringArray(R.array.zombie_res);
		for (int i = 0; i < navMenuTitles.length; i++) {
			navitemlist.add(new NavigationDrawerItem(navMenuTitles[i], 0,
					navMenuRes[i]));
		}
	}

	/**
	 * Same pattern as initZombie, for the wolf arrays; this is also the category used when the
	 * extra is absent.
	 */
	private void initwolf() {
		navMenuTitles = getResources().getStringArray(R.array.wolf_items);
		navMenuRes = getResources().getStringArray(R.array.wolf_res);
		for (int i = 0; i < navMenuTitles.length; i++) {
			navitemlist.add(new NavigationDrawerItem(navMenuTitles[i], 0,
					navMenuRes[i]));
		}
	}

	private void initGhost() {
		navMenuTitles = getResources().getStringArray(R.array.ghost_items);
		navMenuRes = getResources().getStringArray(R.array.ghost_res);
		for (int i = 0; i < navMenuTitles.length; i++) {
			navitemlist.add(new NavigationDrawerItem(navMenuTitles[i], 0,
					navMenuRes[i]));
		}
	}

	private void initVempire() {
		navMenuTitles = getResources().getStringArray(R.array.vempire_items);
		navMenuRes = getResources().getStringArray(R.array.vempire_res);
		for (int i = 0; i < navMenuTitles.length; i++) {
			navitemlist.add(new NavigationDrawerItem(navMenuTitles[i], 0,
					navMenuRes[i]));
		}
	}

	private void initHorror() {
		navMenuTitles = getResources().getStringArray(R.array.horror_items);
		navMenuRes = getResources().getStringArray(R.array.horror_res);
		for (int i = 0; i < navMenuTitles.length; i++) {
			navitemlist.add(new NavigationDrawerItem(navMenuTitles[i], 0,
					navMenuRes[i]));
		}
	}
	/**
	 * Renders each item as a menu_row with only its title text set.
	 */
	public class SampleAdapter extends ArrayAdapter<NavigationDrawerItem> {
		ArrayList<NavigationDrawerItem> itemlist = new ArrayList<NavigationDrawerItem>();

		public SampleAdapter(Context context,
							 ArrayList<NavigationDrawerItem> itemlist) {
			super(context, R.layout.menu_row, itemlist);
			this.itemlist = itemlist;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// reuse the recycled row when there is one
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.menu_row, null);
			}
			// Reads from the static navitemlist rather than itemlist; both refer to the list
			// passed in onCreate.
			NavigationDrawerItem item = navitemlist.get(position);
			// object item based on the position
			TextView title = convertView.findViewById(R.id.row_title);
			title.setText(item.getTitle());
			return convertView;
		}
	}
	@Override
	public void onInterstitialDismissed(Ad arg0) {

	}
	@Override
	public void onInterstitialDisplayed(Ad arg0) {

	}
	@Override
	public void onAdClicked(Ad arg0) {

	}
	/**
	 * Fills only the text fields for the native ad; no cover image is loaded here, unlike
	 * PlayerActivity.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		if (ad != nativeAd) {

			return;
		}
		adViewContainer.setVisibility(View.VISIBLE);

		// Create native UI using the ad metadata.
		String titleForAd = nativeAd.getAdTitle();
		String titleForAdButton = nativeAd.getAdCallToAction();
		String textForAdBody = nativeAd.getAdBody();
		name.setText(titleForAd);
		timestamp.setText(textForAdBody);
		action.setText(titleForAdButton);
		nativeAd.registerViewForInteraction(adViewContainer);
	}
	@Override
	public void onError(Ad ad, AdError error) {
		// Both ads report errors here; only the native ad's error hides the native container.
		if (ad == nativeAd) {
			adViewContainer.setVisibility(View.GONE);
		}

	}
}

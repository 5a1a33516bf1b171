/*
 * Second screen with a banner and five buttons, each of which shows interstitial ads and then
 * opens ToneActivity with an int extra "ringtone" from 0 to 4. In onCreate it loads the same
 * Facebook, Heyzap and Google interstitials as MainActivity. When the Google interstitial is
 * loaded, the ToneActivity launch waits for its close callback; otherwise the launch happens at
 * once. Back shows two interstitials and then finishes normally.
 */
package com.example.ghostringtone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valrovio.ghostsounds.horrorringtones.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.heyzap.sdk.ads.HeyzapAds;

public class MainActivity2 extends Activity implements View.OnClickListener, InterstitialAdListener {

	private Button btn_start;
	private Button btn_topfree;
	private Button btn_sound,btn_freeg;
	
	private Button btn_rateus;
	private Button btnShare;
	
	
	private Button btn_horror;
	
	public com.heyzap.sdk.ads.InterstitialAd interstitialHeyzap;
	
	private InterstitialAd interstitialAdfb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstactivity);

		// Loads the banner with a default request; it needs no listener here.
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	
		// This activity is the Facebook interstitial listener, but all of its callbacks below are
		// empty.
		interstitialAdfb = new InterstitialAd(MainActivity2.this, getResources().getString(R.string.facebook_interstitial_id));
		interstitialAdfb.setAdListener(this);

		// Load a new interstitial
		interstitialAdfb.loadAd();

		HeyzapAds.start( getResources().getString(R.string.heyzapads_publisher_id), this);
		// Heyzap is started, then an interstitial is fetched and displayed immediately, as on the
		// first screen.
		com.heyzap.sdk.ads.InterstitialAd.fetch();
		com.heyzap.sdk.ads.InterstitialAd.display(this);

		// The first Google interstitial load starts here, so isLoaded in onClick can be true by
		// the time a button is pressed.
		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_unit_id));
		requestNewInterstitial();






		btn_start=findViewById(R.id.btn_start);
		btn_start.setOnClickListener(this);
		
		btn_freeg=findViewById(R.id.btn_freeg);
		btn_freeg.setOnClickListener(this);
		
		btn_topfree=findViewById(R.id.btn_topfree);
		btn_topfree.setOnClickListener(this);
		
		btn_sound=findViewById(R.id.btn_sound);
		btn_sound.setOnClickListener(this);
		
		
		
		btn_horror=findViewById(R.id.btn_horror);
		btn_horror.setOnClickListener(this);
		



	}
	
	
 
	  
	
@Override
public void onClick(View v) {
	// Every case follows one pattern and differs only in the extra value: btn_start sends 0,
	// btn_freeg 1, btn_topfree 2, btn_sound 3 and btn_horror 4.
	switch (v.getId()) {
	case R.id.btn_start:
		



		interstitialAdfb.show();
		// Loaded means the launch waits for onAdClosed; not loaded means ToneActivity opens now
		// and the listener below only matters for a later show.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {

			Intent i=new Intent(this, ToneActivity.class);
			i.putExtra("ringtone", 0);
			startActivity(i);
		}
		// Replaces the listener from any earlier click, so a close launches with the value of the
		// most recent button pressed and then reloads the ad.
		mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				requestNewInterstitial();

				Intent i=new Intent(MainActivity2.this, ToneActivity.class);
				i.putExtra("ringtone", 0);
				startActivity(i);
			}

		});
		break;
	case R.id.btn_sound:
		
		

		interstitialAdfb.show();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {

			Intent i=new Intent(this, ToneActivity.class);
			i.putExtra("ringtone", 3);
			startActivity(i);
		}
		mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				requestNewInterstitial();

				Intent i=new Intent(MainActivity2.this, ToneActivity.class);
				i.putExtra("ringtone", 3);
				startActivity(i);
			}

		});
		break;
	case R.id.btn_topfree:
	
		interstitialAdfb.show();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {

			Intent i=new Intent(this, ToneActivity.class);
			i.putExtra("ringtone", 2);
			startActivity(i);
		}
		mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				requestNewInterstitial();

				Intent i=new Intent(MainActivity2.this, ToneActivity.class);
				i.putExtra("ringtone", 2);
				startActivity(i);
			}

		});
		break;

// Same pattern as above, with value 4.
case R.id.btn_horror:
		
		

		interstitialAdfb.show();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {

			Intent i=new Intent(this, ToneActivity.class);
			i.putExtra("ringtone", 4);
			startActivity(i);
		}
		mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				requestNewInterstitial();

				Intent i=new Intent(MainActivity2.this, ToneActivity.class);
				i.putExtra("ringtone", 4);
				startActivity(i);
			}

		});
		break;
// Same pattern as above, with value 1.
case R.id.btn_freeg:
		
		

		interstitialAdfb.show();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {

			Intent i=new Intent(this, ToneActivity.class);
			i.putExtra("ringtone", 1);
			startActivity(i);
		}
		mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				requestNewInterstitial();

				Intent i=new Intent(MainActivity2.this, ToneActivity.class);
				i.putExtra("ringtone", 1);
				startActivity(i);
			}

		});
		break;

	default:
		break;
	}
}
 /**
  * Builds a default request and reloads the Google interstitial; called from onCreate and from
  * each onAdClosed.
  */
 private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}
com.google.android.gms.ads.InterstitialAd mInterstitialAd;
/**
 * Facebook interstitial callbacks the interface requires; none of them acts on load, error,
 * display or dismissal.
 */
@Override
public void onInterstitialDismissed(Ad arg0) {
	 
	
}
@Override
public void onInterstitialDisplayed(Ad arg0) {
	 
	
}
@Override
public void onAdClicked(Ad arg0) {
	 
	
}
@Override
public void onAdLoaded(Ad arg0) {
	 
	
}
@Override
public void onError(Ad arg0, AdError arg1) {
	 
	
}
/**
 * Unlike the first screen, there is no double-press guard here; Heyzap and Facebook interstitials
 * are asked to show, and then super finishes this activity.
 */
public void onBackPressed(){
    com.heyzap.sdk.ads.InterstitialAd.display(this);
	interstitialAdfb.show();
    super.onBackPressed();
	
}



	
}

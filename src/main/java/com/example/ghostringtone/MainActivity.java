/*
 * Entry screen that loads interstitial ads from three ad libraries and a native ad card, shows a
 * promo dialog, and offers buttons and a grid of app tiles that open store pages. Each onResume
 * first checks on API 23+ whether the app may modify system settings, and sends the user to the
 * system screen through a dialog when it may not. Once that is allowed, it asks for storage
 * permission while askForStorage is still true. The start button shows the interstitials and opens
 * MainActivity2, either at once or when the Google interstitial closes. Back must be pressed twice
 * within two seconds to exit.
 */
package com.example.ghostringtone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovio.ghostsounds.horrorringtones.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.HeyzapAds;

import java.util.ArrayList;

public class MainActivity extends Activity implements View.OnClickListener, AdListener, InterstitialAdListener {
	private LinearLayout adViewContainer;
	private NativeAd nativeAd;
	ImageView feedImage1;
	TextView name;
	TextView timestamp;
	TextView action;
	TextView adname;
	ImageView profilePic;
	private Button btn_start,btn_more,btn_topfree,btn_rateus,btnShare;
	private Button btn_sound;
	private GridView gridView;
	private GridView horizontalGridView;
	/**
	 * Request code that ties the storage permission prompt to its result;
	 * onRequestPermissionsResult hands results with any other code to super.
	 */
	protected int REQUEST_STORAGE=100;
	/**
	 * Gates the storage request in onResume; only onRequestPermissionsResult clears it, and
	 * nothing here sets it back to true for this instance.
	 */
	private boolean askForStorage=true;

	
	public com.heyzap.sdk.ads.InterstitialAd interstitialHeyzap;
	@TargetApi(Build.VERSION_CODES.M)
	private boolean checkSystemWritePermission() {
		boolean retVal = true;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			retVal = Settings.System.canWrite(this);
			Log.d("TAG", "Can Write Settings: " + retVal);
		}
		return retVal;
	}

	private void openAndroidPermissionsMenu() {
		// Opens the system page for this package's modify-system-settings access; the package: Uri
		// selects this app on that page.
		Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
		intent.setData(Uri.parse("package:" + getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		

		// Storage is requested only after write-settings access is granted, so the user never
		// faces both prompts at once.
		if (checkSystemWritePermission()) {
			if(askForStorage)
			requestStorage();
			
		}else{


			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

			// Setting Dialog Message
			alertDialog.setMessage("To set sound needs permission to mdify system setting,");

			// On pressing the Settings button.
			alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {

				@Override
				@TargetApi(Build.VERSION_CODES.M)
				public void onClick(DialogInterface dialog, int which) {

					openAndroidPermissionsMenu();
				}
			});

			alertDialog.show();

		}
	}


	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.M)
	public boolean requestStorage(){

		boolean flag = true;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					showRationale();
				} else {
					// This direct path also asks for coarse location; the path through
					// showRationale asks for storage alone.
					requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_STORAGE);
				}
				flag = false;
			}

		}
		return flag;
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		if( requestCode == REQUEST_STORAGE) {

			// Index 0 holds the answer for WRITE_EXTERNAL_STORAGE because it is the first
			// permission requested; an empty array, as when the request is interrupted, falls
			// through and changes nothing.
			if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				// Permission Denied
				if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

					// After a denial, a false answer here means the system will no longer show the
					// prompt for this permission.
					boolean showRationale =
							shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

					if (!showRationale) {
						// "Don't ask again" was chosen: stop asking on resume and open this app's
						// settings, where the permission can still be granted
						askForStorage=false;
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.fromParts("package", getPackageName(), null);
						intent.setData(uri);
						startActivity(intent);


					}

				}
			}

		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}

	}

	/**
	 * Explains why storage is needed; Ok sends a new request with the same REQUEST_STORAGE code,
	 * so its answer reaches the same branch of onRequestPermissionsResult.
	 */
	public void showRationale() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Storage Enable");
		alertDialog.setMessage("Storage Permission is requiered to save," +
				"ringtones?");

		// Setting Positive "Ok" Button
		alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			@TargetApi(Build.VERSION_CODES.M)
			public void onClick(DialogInterface dialog, int which) {
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_STORAGE);
			}
		});


		alertDialog.show();
	}


	
	private InterstitialAd interstitialAdfb;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstactivitya);
		// This activity listens to both the interstitial and the native ad, so onAdLoaded and
		// onError must compare the Ad against nativeAd to tell them apart.
		interstitialAdfb = new InterstitialAd(MainActivity.this, getResources().getString(R.string.facebook_interstitial_id));
		interstitialAdfb.setAdListener(this);

		// Load a new interstitial
		interstitialAdfb.loadAd();

		// Starts the Heyzap library with the publisher id, then fetches an interstitial and asks
		// for one to be displayed right away.
		HeyzapAds.start( getResources().getString(R.string.heyzapads_publisher_id), this);
		com.heyzap.sdk.ads.InterstitialAd.fetch();
		com.heyzap.sdk.ads.InterstitialAd.display(this);

		// Creates the Google interstitial and requests its first load; requestNewInterstitial is
		// called again after each close so that one is ready for the next click.
		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_unit_id));
		requestNewInterstitial();




		// Called from onCreate, so the promo dialog appears each time this activity is created,
		// including after a configuration change.
		showPromoDialog();


		nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native_id));
		nativeAd.setAdListener(this);

		nativeAd.loadAd();



		name = findViewById(R.id.name);
		timestamp = findViewById(R.id.timestamp);


		action=findViewById(R.id.action);

		feedImage1 = findViewById(R.id.feedImage1);
		profilePic = findViewById(R.id.profilePic);

		adViewContainer = findViewById(R.id.adViewContainer);
		// A tap on the card registers the container with the native ad again; onAdLoaded registers
		// it too once the ad has content.
		adViewContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nativeAd.registerViewForInteraction(adViewContainer);
			}
		});


		btn_start=findViewById(R.id.btn_start);
		btn_start.setOnClickListener(this);
		btn_more=findViewById(R.id.btn_more);
		btn_more.setOnClickListener(this);
		btn_topfree=findViewById(R.id.btn_topfree);
		btn_topfree.setOnClickListener(this);
		btn_rateus=findViewById(R.id.btn_rateus);
		btn_rateus.setOnClickListener(this);
		btnShare=findViewById(R.id.btnShare);
		btnShare.setOnClickListener(this);
		// Order matters: grid position i opens PACKAGE_NAME[i] in the store, so entries must line
		// up with the labels and images from prepareList.
		PACKAGE_NAME = new String[] {
				"com.valrovio.ghostdetector.ghostcamera",

				"com.valrovio.sketchphoto",
				"com.valrovio.ghostfakecall",

				"com.valrovio.flashlight.alert.call.sms",

				"com.valrovio.blur.background.photo.defocus",
				"com.valrovio.caller.name.sms.speaker",
				"com.valrovio.fake.call.friends",

				"com.valrovio.gps.route.finder.map.tracker",

				"com.valrovio.voice.changer.girl.boy",
				"com.valrovio.photo.background.changer.nature"


		};

		//for grid view
		prepareList();
		// Labels and icons come in as parallel lists of ten, matching the ten entries of
		// PACKAGE_NAME, so grid position i shows label i and icon i and opens package i.
		mAdapter = new GridviewAdapter(MainActivity.this,listLabels,listIcons);

		GridView gridView1 = findViewById(R.id.gridView1);
		gridView1.setAdapter(mAdapter);
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				openStorePage(PACKAGE_NAME[position]);
			}

		});

	}

	/**
	 * Builds a title-less dialog with a transparent window background; it can't be closed by
	 * touching outside it.
	 */
	private void showPromoDialog() {



		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 LayoutInflater mInflter = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
	        // Inflated without a parent, since the dialog window becomes its container through
	        // setContentView.
	        View view = mInflter.inflate(R.layout.dialog_layoutb, null, false); 
		dialog.setCanceledOnTouchOutside(false);
		
		dialog.setContentView(view);
		
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		LinearLayout layoutsms = dialog.findViewById(R.id.layoutsms);
		Button btnOpenBrowser = dialog.findViewById(R.id.btn_open_browser);
		Button btnCancel = dialog.findViewById(R.id.btn_cancel);

		// Only this button closes the dialog; the row and the cancel button both open the same
		// store page and leave the dialog open.
		btnOpenBrowser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
layoutsms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openStorePage("com.valrovio.ghostdetector.ghostcamera");
				
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openStorePage("com.valrovio.ghostdetector.ghostcamera");
				
			}
		});


		dialog.show();
	 
		}
	/**
	 * Opens the store page of the package, or its web page when no app takes market: links.
	 */
	private void openStorePage(String packageName) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}
	 /**
	  * Adapter and the two parallel lists it shows; prepareList must fill the lists before the
	  * adapter is built from them.
	  */
	 private GridviewAdapter mAdapter;
	 private ArrayList<String> listLabels;
	 private ArrayList<Integer> listIcons;
	 /**
	  * Creates new lists on each call, so earlier contents are dropped rather than added to; both
	  * lists must keep the same length and order as PACKAGE_NAME.
	  */
	 public void prepareList(){
	        listLabels = new ArrayList<String>();

	        listLabels.add("10,000");
	        listLabels.add("10,0000");
	        listLabels.add("10,00000");
	        listLabels.add("10,000");
	        listLabels.add("10,000");
	        listLabels.add("10,000");
	        listLabels.add("10,0000");
	        listLabels.add("10,00000");
	        listLabels.add("10,000");
	        listLabels.add("10,000");
	       
	      
	        listIcons = new ArrayList<Integer>();

	        listIcons.add(R.drawable.add2);
	        listIcons.add(R.drawable.add);
	        listIcons.add(R.drawable.add01);
	        listIcons.add(R.drawable.add10);
	        listIcons.add(R.drawable.add44);
	        listIcons.add(R.drawable.add9);
	        listIcons.add(R.drawable.add8);
	        listIcons.add(R.drawable.add12);
	        listIcons.add(R.drawable.kplargeadd9);
	        listIcons.add(R.drawable.add40);
	       

	    }
	
	 /**
	  * Static, so the array is shared by every instance of this activity and is replaced on each
	  * onCreate; the grid click handler reads it by position.
	  */
	 private static String[] PACKAGE_NAME;
		private static String[] PACKAGE_NAME2;
		/**
		 * Set by the first Back press and cleared by a delayed task 2000 ms later.
		 */
		boolean doubleBackToExitPressedOnce = false;
	    @Override
	    public void onBackPressed() {
	        if (doubleBackToExitPressedOnce) {
	            super.onBackPressed();
	        } else {
	        	
		        this.doubleBackToExitPressedOnce = true;
		        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

		        new Handler().postDelayed(new Runnable() {
		            @Override
		            public void run() {
		                doubleBackToExitPressedOnce = false;                       
		            }
		        }, 2000);
	        	
	        }
	     
	    }
		@Override
		public void onClick(View v) {
			// Dispatches on the id of the clicked button; every button registered in onCreate
			// points here.
			switch (v.getId()) {
			
			case R.id.btn_start:



				// The Heyzap and Facebook interstitials are asked to show first, then the Google
				// one is checked.
				com.heyzap.sdk.ads.InterstitialAd.display(this);
				interstitialAdfb.show();
				// When the Google interstitial is loaded, opening MainActivity2 waits for
				// onAdClosed below; otherwise MainActivity2 opens at once.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
				startActivity(new Intent(this,MainActivity2.class));
				}
				// Each click replaces any listener set by an earlier click; on close it requests a
				// new interstitial before opening MainActivity2.
				mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
					@Override
					public void onAdClosed() {
						// Load the next interstitial.
						requestNewInterstitial();


						startActivity(new Intent(MainActivity.this,MainActivity2.class));

					}

				});
				break;

			// Tries a store search by publisher through the market: scheme, and falls back to the
			// web search page when no app handles that scheme.
			case R.id.btn_topfree:

				try {
					
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Khaa+Apps")));
				} catch (ActivityNotFoundException anfe) {
					startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Khaa+Apps")));
				}
				break;
			// Shares a plain-text message with a store link through the system chooser, which also
			// lets the user pick nothing.
			case R.id.btnShare:
				
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, 
						"Ghost Sounds - Horror Ringtones App: https://play.google.com/store/apps/details?id=com.valrovio.ghostsounds.horrorringtones");
				sendIntent.setType("text/plain");
				sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Ghost Sounds - Horror Ringtones");
				startActivity(Intent.createChooser(sendIntent, "Share \nGhost Sounds - Horror Ringtones"));
				break;
				// Opens the listing's https address directly, so a browser or the store app can
				// take it without a market: attempt.
				case R.id.btn_rateus:
	                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.valrovio.ghostsounds.horrorringtones");
	             Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	                startActivity(intent);
				break;
				// Same market:-then-web fallback as the top-free button, searching a different
				// publisher name.
				case R.id.btn_more:

					try {
						
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Valrovio+Apps+Studio")));
					} catch (ActivityNotFoundException anfe) {
						startActivity(
								new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Valrovio+Apps+Studio")));
					}
					
					
					break;
				default:
				break;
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
		@Override
		public void onAdLoaded(Ad arg0) {
			if (arg0 == nativeAd) {
				
				adViewContainer.setVisibility(View.VISIBLE);
			
				String titleForAd = nativeAd.getAdTitle();
				String titleForAdButton=nativeAd.getAdCallToAction();
						String textForAdBody = nativeAd.getAdBody();


				name.setText(titleForAd);
				timestamp.setText(textForAdBody);
				action.setText(titleForAdButton);

				NativeAd.Image feedImage = nativeAd.getAdCoverImage();
				NativeAd.downloadAndDisplayImage(feedImage, feedImage1);

				nativeAd.registerViewForInteraction(adViewContainer);
				
			} 
			
			
		}
		@Override
		public void onError(Ad arg0, AdError arg1) {
			// Both ads share this listener; only the native ad's error hides the card.
			if (arg0 == nativeAd) {
				adViewContainer.setVisibility(View.GONE);
			}
			
		} 
		/**
		 * Builds a default request and loads the Google interstitial; called once from onCreate
		 * and again after each close.
		 */
		private void requestNewInterstitial() {
			AdRequest adRequest = new AdRequest.Builder().build();

			mInterstitialAd.loadAd(adRequest);
		}
		com.google.android.gms.ads.InterstitialAd mInterstitialAd;

}

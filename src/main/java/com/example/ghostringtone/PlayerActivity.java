/*
 * Plays one bundled sound chosen in ToneActivity and lets the user make it the phone's ringtone,
 * alarm or notification sound, while showing an AdMob interstitial and a Facebook native ad.
 * onCreate reads the title and raw resource name from the intent, starts playback through the
 * AudioWife singleton and routes taps on the three text views to onClick. A tap goes through
 * SwitchMenu, then onLaunch's dialog, then confirmed, which copies the raw resource into the
 * public Ringtones folder, then setRingtone, which registers the file in MediaStore and sets the
 * system default. The fields sound and success carry state from confirmed into setRingtone, so
 * setRingtone works only after confirmed has set sound.
 */
package com.example.ghostringtone;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovio.ghostsounds.horrorringtones.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import nl.changer.audiowife.AudioWife;

public class PlayerActivity extends BaseActivity implements View.OnClickListener, AdListener {
	private static final String TAG = "SweetBrown";
	private String url, name;
	private final Context context = this;
	private Button btn_play, btn_sms_ton, btn_alarm_toon, btn_ring_tone;
	private MediaPlayer mediaPlayer;
	private TextView textView_ring_tone, textView_alram_tone, textView_sms_tone;
	/**
	 * Resolved once when the activity object is built; every copied tone is written here as its
	 * resource name plus .mp3.
	 */
	private final File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
	private File sound;
	/**
	 * Set only by confirmed, and true only on a pass that finds the target file already present.
	 */
	private boolean success;
	InterstitialAd mInterstitialAd;
	TextView adTitle, timestamp, action, adname;
	ImageView feedImage1, profilePic;
	private RelativeLayout adViewContainer;
	private NativeAd nativeAd;
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * If the interstitial is ready it is shown instead of leaving, and the listener set afterwards
	 * reloads an ad and finishes the activity when that ad is closed. When no ad is loaded, super
	 * handles the back press at once.
	 */
	public void onBackPressed() {

		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			super.onBackPressed();
		}
		mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				finish();

			}
		});
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )  {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.awd_default_player);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_unit_id));
		// The interstitial must have its unit id before the first load request is made.
		requestNewInterstitial();
		nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native_id));
		nativeAd.setAdListener(this);
		nativeAd.loadAd();
		adTitle=findViewById(R.id.name);
		timestamp=findViewById(R.id.timestamp);
		action=findViewById(R.id.action);

		feedImage1=findViewById(R.id.feedImage1);
		profilePic=findViewById(R.id.profilePic);
		adViewContainer = findViewById(R.id.adViewContainer);
		// A tap on the card registers it with the native ad, the same call onAdLoaded makes once
		// the ad arrives.
		adViewContainer.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				nativeAd.registerViewForInteraction(adViewContainer);

			}
		});

		textView_ring_tone=findViewById(R.id.textView_ring_tone);
		textView_alram_tone=findViewById(R.id.textView_alram_tone);
		textView_sms_tone=findViewById(R.id.textView_sms_tone);
		textView_alram_tone.setOnClickListener(this);
		textView_sms_tone.setOnClickListener(this);
		textView_ring_tone.setOnClickListener(this);


		// name is the display title and url the raw resource name. url goes both to playSound and,
		// through onLaunch, to confirmed as the resource and file name.
		name = getIntent().getStringExtra(ToneActivity.KEY_TITLE);
		url = getIntent().getStringExtra(ToneActivity.KEY_SOUND);
		// mPlayerContainer must be set before playSound, which hands it to AudioWife as the parent
		// of the default player controls.
		mPlayerContainer = findViewById(R.id.player_layout);
		playSound(url);

	}
	/**
	 * Returns true below API 23, where no grant is checked. From 23 on it asks
	 * Settings.System.canWrite; when that is false it opens the system screen for this package and
	 * returns false, so the caller skips setting the tone and the user must tap again after
	 * granting.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private boolean checkSystemWritePermission() {
		boolean retVal = true;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{

			retVal = Settings.System.canWrite(this);
			Log.d(TAG, "Can Write Settings: " + retVal);
			if(!retVal){
				openAndroidPermissionsMenu();
			}
		}
		return retVal;
	}
	private void openAndroidPermissionsMenu() {
		Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
		intent.setData(Uri.parse("package:" + getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	private void setRingTone(String type, String text, String text1)

	{
		confirmed(text, type);
	}
	/**
	 * Maps the tapped view id to a MediaStore audio column name (is_ringtone, is_alarm or
	 * is_notification) and opens the confirm dialog; any other id does nothing.
	 */
	public void SwitchMenu(int id){
		switch (id) {
			case R.id.textView_ring_tone:

				onLaunch(name,"is_ringtone", url);

				break;
			case R.id.textView_alram_tone:
				onLaunch(name,"is_alarm", url);
				break;
			case R.id.textView_sms_tone:
				onLaunch(name,"is_notification", url);
				break;
			default:
				break;
		};


	}

	private ViewGroup mPlayerContainer;

	void playSound(String file) {
		Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/raw/"+ file);
		AudioWife.getInstance().init(this, soundUri).useDefaultUi(mPlayerContainer, getLayoutInflater());
		AudioWife.getInstance().addOnCompletionListener(
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						Toast.makeText(getBaseContext(), "Completed",
								Toast.LENGTH_SHORT).show();
					}
				});
		// Play audio
		AudioWife.getInstance().play();
		AudioWife.getInstance().addOnPlayClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getBaseContext(), "Play",
								Toast.LENGTH_SHORT).show();
					}
				});
		AudioWife.getInstance().addOnPauseClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getBaseContext(), "Pause",
								Toast.LENGTH_SHORT).show();
					}
				});
	}


	// Copies the raw resource into the ringtones folder, then sets it once system settings may be
	// written; shows the error dialog when the file could not be written
	private void confirmed(String tonename, String type)
	{
		success = false;
		// The copy is named after the resource, e.g. tonename "howl" becomes howl.mp3 in the
		// Ringtones folder.
		sound = new File(folder, tonename+".mp3");
		if (!sound.exists())
		{

			Log.i(TAG, "Writing Sweet Brown to "+folder.toString());
			InputStream in;
			try {
				// When no raw resource has this name, getIdentifier returns 0 and openRawResource
				// throws; the catch then leaves success false and the existence check below
				// decides what follows.
				int id = this.getResources().getIdentifier(tonename, "raw", getPackageName());
				in = getResources().openRawResource(id);
				FileOutputStream out = new FileOutputStream(sound.getPath());
				byte[] buff = new byte[1024];
				int read = 0;
				try {
					// read returns -1 at end of stream, so the loop copies 1024-byte chunks until
					// the resource is exhausted.
					while ((read = in.read(buff)) > 0) {
						out.write(buff, 0, read);
					}
				} finally {
					// Both streams are closed even when a read or write throws.
					in.close();
					out.close();
				}
			}
			catch(Exception io)
			{

			}
		} else {
			success = true;

			Log.i(TAG, tonename+" ringtone already there.");
		}

		if (!success)

		{
			// After a fresh copy the file exists, so the method calls itself. On that pass success
			// becomes true, and setRingtone runs with the same type.
			if (sound.exists()) {
				confirmed(tonename, type);
			}
			else
			{
				Log.i(TAG, tonename+": failed to write.");
				onSetRingtoneError("We couldn't give you a "+tonename+" ringtone.\n\nThere's an issue writing the file.",tonename);
			}
		} else if (checkSystemWritePermission()) {
			setRingtone(type);
		}
	}

	/**
	 * All three tone text views share this handler, and the view id decides the tone type.
	 */
	@Override
	public void onClick(View v) {
		SwitchMenu(v.getId());	}

	/**
	 * type is one of the column names from SwitchMenu. It both sets that flag on the new row
	 * and selects which system default is replaced.
	 */
	private void setRingtone(String type)
	{
		try {
			ContentValues values = new ContentValues();
			// DATA ties the row to the copied file's path; TITLE becomes the display name, a
			// hyphen and the app name string.
			values.put(MediaStore.MediaColumns.DATA, sound.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE,name+"-"+getResources().getString(R.string.app_name));
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
			values.put(MediaStore.Audio.Media.ARTIST, name);
			values.put(type, true);


			Uri uri = MediaStore.Audio.Media.getContentUriForPath(sound.getAbsolutePath());
			// Removes any row already pointing at this path before inserting, so repeated taps do
			// not leave several MediaStore rows for one file.
			this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{sound.getAbsolutePath()});


			// newUri is the content URI of the fresh row, and each system default below is set to
			// it.
			Uri newUri = this.getContentResolver().insert(uri, values);
			if ("is_alarm".equals(type)) {



				// Writes a system setting. On API 23+ this needs the write-settings grant, which
				// confirmed checks before calling this method.
				RingtoneManager.setActualDefaultRingtoneUri(context,
						RingtoneManager.TYPE_ALARM, newUri);



			}

			if ("is_ringtone".equals(type)) {


				RingtoneManager.setActualDefaultRingtoneUri(context,
						RingtoneManager.TYPE_RINGTONE, newUri);


			}

			if ("is_notification".equals(type)) {
				RingtoneManager.setActualDefaultRingtoneUri(context,
						RingtoneManager.TYPE_NOTIFICATION, newUri);
			}
			// Reached only if the insert and setter calls threw nothing; any exception skips this
			// dialog and ends the method without a message.
			onSetRingtoneSuccess();



		}
		catch(Exception ex) {}

	}

	/**
	 * Non-cancelable dialog whose single button just dismisses it.
	 */
	private void onSetRingtoneError(String msg, String tonename)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(tonename);
		alert.setMessage(msg);
		alert.setCancelable(false);

		alert.setPositiveButton("OK. That's too bad.", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				dialog.dismiss();
			}
		});

		alert.show();
	}



	/**
	 * msg titles the dialog and labels the positive button. Only that button continues to
	 * confirmed, with the resource name and column name; Cancel ends the flow, and
	 * setCancelable(false) keeps back from dismissing it.
	 */
	private void onLaunch(String msg, String type, final String ringtone)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(msg);
		alert.setMessage("Click "+msg+"to set your tone!");
		alert.setCancelable(false);

		alert.setPositiveButton(msg+"!", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				confirmed( ringtone,  type);

				dialog.dismiss();
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				dialog.dismiss();
			}
		});

		alert.show();
	}

	/**
	 * Non-cancelable success dialog, titled and labelled with the tone's display name.
	 */
	private void onSetRingtoneSuccess()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(name);
		alert.setMessage("You've got the ringtone :)\n\nHope you enjoy it!");
		alert.setCancelable(false);

		alert.setPositiveButton(name+"!", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{


				dialog.dismiss();
			}
		});

		alert.show();
	}
	/**
	 * Starts a fresh interstitial load; called at creation and again whenever a shown ad is
	 * closed.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		mInterstitialAd.loadAd(adRequest);
	}
	@Override
	public void onAdClicked(Ad arg0) {

	}
	@Override
	public void onAdLoaded(Ad ad) {
		// The listener can be called for other ads; only the native ad created in onCreate fills
		// the card.
		if (ad != nativeAd) {

			return;
		}
		adViewContainer.setVisibility(View.VISIBLE);

		// Create native UI using the ad metadata.
		String titleForAd = nativeAd.getAdTitle();
		String titleForAdButton = nativeAd.getAdCallToAction();
		String textForAdBody = nativeAd.getAdBody();
		adTitle.setText(titleForAd);
		timestamp.setText(textForAdBody);
		action.setText(titleForAdButton);
		// Download and display the ad cover image.
		NativeAd.Image feedImage = nativeAd.getAdCoverImage();
		// Fetches the ad's cover image into feedImage1.
		NativeAd.downloadAndDisplayImage(feedImage, feedImage1);
		// Register the ad container to listen for clicks.
		nativeAd.registerViewForInteraction(adViewContainer);
	}
	@Override
	public void onError(Ad ad, AdError error) {
		// A failed native ad hides the whole ad card.
		adViewContainer.setVisibility(View.GONE);

	}



}

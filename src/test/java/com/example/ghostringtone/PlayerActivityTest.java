/*
 * Checks playback of the raw sound named in the intent and setting it as ringtone, alarm or
 * notification. It also covers a failed copy, the write-settings gate, and release on leaving.
 * Before each test, a media info provider records every data source and reports each sound as 500
 * ms long. An in-memory MediaProvider is registered under the media authority, so default-tone
 * uris can be queried back.
 */
package com.example.ghostringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.providers.media.MediaProvider;
import com.valrovio.ghostsounds.horrorringtones.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
	/**
	 * Data sources in the order players received them; played.get(0) is the sound the screen
	 * opened with.
	 */
	private final List<DataSource> played = new ArrayList<DataSource>();
	private MediaProvider media;

	@Before
	public void setUpHost() {
		// The host's part: a media decoder that knows every sound is half a second long, and the
		// device's media provider.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			// 500 ms long with no preparation delay, so a 600 ms idle is enough for playback to
			// complete.
			return new ShadowMediaPlayer.MediaInfo(500, 0);
		});
		// Kept so the tests can query the rows the screen inserts.
		media = Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	private static ActivityController<PlayerActivity> open(String sound) {
		Intent intent = new Intent().putExtra(ToneActivity.KEY_SOUND, sound).putExtra(ToneActivity.KEY_TITLE, "Wolf Howl");
		return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Taps a label, presses the given button on the confirm dialog and idles so the click runs;
	 * after a positive answer the latest dialog is the result or error dialog.
	 */
	private static AlertDialog confirm(PlayerActivity player, int label, int button) {
		player.findViewById(label).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void playsThePickedSoundWithPlayAndPause() {
		PlayerActivity player = open("wolf_howl").get();
		assertEquals(DataSource.toDataSource("android.resource://" + player.getPackageName() + "/raw/wolf_howl"),
				played.get(0));
		idle(600);
		// Playback starts on open without pressing Play: the 500 ms sound has ended within 600 ms
		// and the completion listener has shown its toast.
		assertEquals("Completed", ShadowToast.getTextOfLatestToast());

		ViewGroup ui = player.findViewById(R.id.player_layout);
		// The default UI adds Play and then Pause to player_layout, so children 0 and 1 are those
		// buttons.
		Button play = (Button) ui.getChildAt(0);
		Button pause = (Button) ui.getChildAt(1);
		assertEquals("Play", play.getText().toString());
		play.performClick();
		assertEquals("Play", ShadowToast.getTextOfLatestToast());
		pause.performClick();
		assertEquals("Pause", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setsTheSoundAsEachKindOfDefault() {
		PlayerActivity player = open("wolf_howl").get();
		// The copy goes into the public ringtones folder, named after the raw resource plus .mp3.
		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), "wolf_howl.mp3");

		confirm(player, R.id.textView_ring_tone, DialogInterface.BUTTON_NEGATIVE);
		// Declining the confirm writes no file.
		assertFalse(copy.exists());

		int[] labels = {R.id.textView_ring_tone, R.id.textView_alram_tone, R.id.textView_sms_tone};
		int[] kinds = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
		String[] flags = {"is_ringtone", "is_alarm", "is_notification"};
		for (int i = 0; i < labels.length; i++) {
			AlertDialog done = confirm(player, labels[i], DialogInterface.BUTTON_POSITIVE);
			assertTrue(shadowOf(done).getMessage().toString().startsWith("You've got the ringtone"));
			assertTrue(copy.length() > 0);
			// For each kind, the default uri must name a provider row whose _data is the copied
			// file and whose flag for that kind reads true.
			Cursor row = media.query(RingtoneManager.getActualDefaultRingtoneUri(player, kinds[i]), null, null, null, null);
			row.moveToFirst();
			assertEquals(copy.getAbsolutePath(), row.getString(row.getColumnIndex("_data")));
			assertTrue(Boolean.parseBoolean(row.getString(row.getColumnIndex(flags[i]))));
		}
	}

	@Test
	public void aSoundThatCannotBeWrittenShowsTheError() {
		// A name with no raw resource makes the copy fail, and the error dialog says so.
		PlayerActivity player = open("no_such_sound").get();
		AlertDialog error = confirm(player, R.id.textView_ring_tone, DialogInterface.BUTTON_POSITIVE);
		assertTrue(shadowOf(error).getMessage().toString().contains("issue writing the file"));
	}

	@Test
	public void withoutWriteSettingsItsScreenOpensAndNoDefaultIsSet() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
				AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
		PlayerActivity player = open("wolf_howl").get();
		confirm(player, R.id.textView_ring_tone, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(player).getNextStartedActivity().getAction());
		// Confirming without the write-settings op opens its settings screen and leaves the
		// ringtone default null.
		assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	public void backLeavesAndLeavingReleasesThePlayer() {
		ActivityController<PlayerActivity> controller = open("wolf_howl");
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		// Nothing is idled before destroy, so a player still alive would toast Completed during
		// the 600 ms idle; the absence of any toast shows that leaving released it.
		controller.pause().stop().destroy();
		idle(600);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}
}

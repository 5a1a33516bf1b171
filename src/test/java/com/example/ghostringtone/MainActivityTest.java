/*
 * Checks what the home screen does for each of its buttons and prompts, from the promo dialog to
 * double-back exit. Most tests build the activity through launch(), which grants storage first.
 * Each test then reads back the intents the activity started from the shadow's queue, in order.
 */
package com.example.ghostringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;

import com.valrovio.ghostsounds.horrorringtones.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * launch() grants this before building the activity, for the tests that are not about the
	 * storage prompt.
	 */
	private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	private MainActivity launch() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Pops the next started intent and returns its data uri; each call consumes one intent, so
	 * calls must follow the clicks in the same order.
	 */
	private static String nextStarted(MainActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void promoDialogCloseDismissesAndStoreLinksLeaveItUp() {
		MainActivity activity = launch();
		Dialog promo = ShadowDialog.getLatestDialog();
		String store = "market://details?id=com.valrovio.ghostdetector.ghostcamera";

		// btn_cancel and the layoutsms row both open the same store page and leave the dialog
		// showing; only btn_open_browser dismisses it.
		promo.findViewById(R.id.btn_cancel).performClick();
		assertEquals(store, nextStarted(activity));
		promo.findViewById(R.id.layoutsms).performClick();
		assertEquals(store, nextStarted(activity));
		assertTrue(promo.isShowing());

		promo.findViewById(R.id.btn_open_browser).performClick();
		assertFalse(promo.isShowing());
	}

	@Test
	public void startOpensCategoryMenu() {
		MainActivity activity = launch();
		activity.findViewById(R.id.btn_start).performClick();
		assertEquals(MainActivity2.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storeSearchesFallBackToTheWebWithoutAStoreApp() {
		MainActivity activity = launch();
		// With activity checking still off, the shadow records the market uri even though nothing
		// resolves it.
		activity.findViewById(R.id.btn_topfree).performClick();
		assertEquals("market://search?q=pub:Khaa+Apps", nextStarted(activity));

		String web = "http://play.google.com/store/search?q=pub:Valrovio+Apps+Studio";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Registers a browser for the web url only, then turns on activity checking so an
		// unresolvable intent throws instead of being recorded; the web url is then the only one
		// btn_more can end up starting.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.btn_more).performClick();
		assertEquals(web, nextStarted(activity));
	}

	@Test
	public void rateOpensLinkAndShareOpensChooser() {
		MainActivity activity = launch();
		activity.findViewById(R.id.btn_rateus).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.valrovio.ghostsounds.horrorringtones",
				nextStarted(activity));

		activity.findViewById(R.id.btnShare).performClick();
		// Share wraps an ACTION_SEND in a chooser; the inner intent comes out of EXTRA_INTENT, and
		// its text must carry the app's package id.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.valrovio.ghostsounds.horrorringtones"));
	}

	@Test
	public void gridCellOpensItsStorePage() {
		MainActivity activity = launch();
		GridView grid = activity.findViewById(R.id.gridView1);
		// Position 3 with a null view is the fourth cell, whose app's store page is expected.
		grid.performItemClick(null, 3, 3);
		assertEquals("market://details?id=com.valrovio.flashlight.alert.call.sms", nextStarted(activity));
	}

	@Test
	public void withoutWriteSettingsTheDialogOpensItsScreen() {
		Context app = RuntimeEnvironment.getApplication();
		// MODE_ERRORED on the write-settings op makes the app lack that permission, and the test
		// expects the home screen to answer with an alert dialog.
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
				AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog button clicks are dispatched through a handler, so the main looper is idled
		// before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
		assertEquals("package:" + activity.getPackageName(), settings.getDataString());
	}

	@Test
	public void storageIsRequestedThenRationaleAsksAgainUntilNeverAskAgain() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ShadowActivity shadow = shadowOf(controller.get());
		// With nothing granted, setup requests two permissions, storage first.
		ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
		assertEquals(2, request.requestedPermissions.length);
		assertEquals(STORAGE, request.requestedPermissions[0]);

		PackageManager pm = controller.get().getPackageManager();
		// With the rationale flag true, a pause and resume brings up the rationale dialog, and
		// confirming it requests storage alone.
		shadowOf(pm).setShouldShowRequestPermissionRationale(STORAGE, true);
		controller.pause().resume();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		request = shadow.getLastRequestedPermission();
		assertEquals(1, request.requestedPermissions.length);

		shadowOf(pm).setShouldShowRequestPermissionRationale(STORAGE, false);
		// A denial while the rationale flag is false counts as never ask again: the next resume
		// makes no new request, so the last request is still the same object.
		controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_DENIED});
		controller.pause().resume();
		assertSame(request, shadow.getLastRequestedPermission());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() {
		MainActivity activity = launch();
		activity.onBackPressed();
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		// Waiting 2.1 s lets the first press's two-second window lapse, so the second press starts
		// a new window instead of exiting, and the third, inside it, finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nativeAdCardIsHiddenOnAdError() {
		MainActivity activity = launch();
		// The native ad reports its no-fill error in a main-looper post, and the assert expects
		// that post to have run during setup and hidden adViewContainer.
		assertEquals(View.GONE, activity.findViewById(R.id.adViewContainer).getVisibility());
	}
}

/*
 * Starts the app the way the launcher does and checks the result. It reads the launch intent from
 * the package manager and instantiates whatever activity class that intent names. It then checks
 * that this is the home screen, that the promo dialog is up, and that the grid holds ten cells
 * whose text and image match the adapter's items and a fixed drawable order.
 */
package com.example.ghostringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovio.ghostsounds.horrorringtones.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER entry, through the package manager. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensHomeWithPromoDialogAndTenAppCells() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving the class from the manifest, not naming MainActivity, makes the test fail if
		// the launcher entry moves to another activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull(launch);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> home = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// setup() drives create, start and resume, so dialogs shown during those steps already
		// exist here.
		Activity activity = Robolectric.buildActivity(home, launch).setup().get();

		assertTrue(activity instanceof MainActivity);
		assertNotNull(activity.findViewById(R.id.btn_start));
		Dialog promo = ShadowDialog.getLatestDialog();
		assertTrue(promo.isShowing());
		assertNotNull(promo.findViewById(R.id.layoutsms));

		GridView grid = activity.findViewById(R.id.gridView1);
		assertEquals(10, grid.getAdapter().getCount());
		int[] images = {R.drawable.add2, R.drawable.add, R.drawable.add01, R.drawable.add10, R.drawable.add44,
				R.drawable.add9, R.drawable.add8, R.drawable.add12, R.drawable.kplargeadd9, R.drawable.add40};
		for (int i = 0; i < 10; i++) {
			// A null convertView forces a fresh inflate, and getCreatedFromResId reads back which
			// drawable id the ImageView was set from.
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(grid.getAdapter().getItem(i), ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
			assertEquals(images[i], shadowOf(((ImageView) cell.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
		}
	}
}

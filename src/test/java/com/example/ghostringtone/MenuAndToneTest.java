/*
 * Checks the path from the category menu through the tone list to the player. Each menu button
 * starts ToneActivity with its index as the ringtone extra, and the list shows the titles array
 * for that value. A tapped row opens PlayerActivity with that row's sound name and title, taken by
 * index from two parallel arrays.
 */
package com.example.ghostringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListView;
import android.widget.TextView;

import com.valrovio.ghostsounds.horrorringtones.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuAndToneTest {

	/**
	 * Builds and resumes a ToneActivity for the intent and returns its list view.
	 */
	private static ListView openTones(Intent intent) {
		ToneActivity activity = Robolectric.buildActivity(ToneActivity.class, intent).setup().get();
		return activity.findViewById(R.id.list);
	}

	private static String[] titles(ListView list) {
		String[] titles = new String[list.getAdapter().getCount()];
		for (int i = 0; i < titles.length; i++) {
			// Each row is inflated fresh from a null convertView and its row_title text is read,
			// so the check covers what is displayed.
			TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.row_title);
			titles[i] = row.getText().toString();
		}
		return titles;
	}

	@Test
	public void eachCategoryButtonOpensTonesWithItsValueAndBackLeaves() {
		MainActivity2 menu = Robolectric.buildActivity(MainActivity2.class).setup().get();
		int[] buttons = {R.id.btn_start, R.id.btn_freeg, R.id.btn_topfree, R.id.btn_sound, R.id.btn_horror};
		// Button order is the ringtone value: btn_start gives 0 and btn_horror gives 4.
		for (int value = 0; value < buttons.length; value++) {
			menu.findViewById(buttons[value]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(ToneActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(value, started.getIntExtra("ringtone", -1));
		}
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void listsTheCategoryTitlesWolfByDefaultAndNoneForAnUnknownValue() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// No extra falls back to the wolf titles, value 4 gives horror, and 9, outside 0 to 4,
		// gives an empty list.
		assertArrayEquals(res.getStringArray(R.array.wolf_items), titles(openTones(new Intent())));
		assertArrayEquals(res.getStringArray(R.array.horror_items),
				titles(openTones(new Intent().putExtra("ringtone", 4))));
		assertEquals(0, openTones(new Intent().putExtra("ringtone", 9)).getAdapter().getCount());
	}

	@Test
	public void tappingARowOpensThePlayerWithItsSoundAndTitle() {
		ListView list = openTones(new Intent().putExtra("ringtone", 2));
		Activity tones = (Activity) list.getContext();
		// Row 1 of category 2 must carry element 1 of zombie_res and zombie_items, so the two
		// arrays must stay aligned by index.
		list.performItemClick(null, 1, 1);
		Intent started = shadowOf(tones).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
		Resources res = list.getResources();
		assertEquals(res.getStringArray(R.array.zombie_res)[1], started.getStringExtra(ToneActivity.KEY_SOUND));
		assertEquals(res.getStringArray(R.array.zombie_items)[1], started.getStringExtra(ToneActivity.KEY_TITLE));

		tones.onBackPressed();
		assertTrue(tones.isFinishing());
	}
}

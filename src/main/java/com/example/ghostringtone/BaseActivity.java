/*
 * Releases the shared AudioWife player instance when any subclass activity is destroyed, and
 * clears the stored audio Uri.
 */
package com.example.ghostringtone;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import nl.changer.audiowife.AudioWife;

public class BaseActivity extends FragmentActivity {

  protected Uri mUri;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    AudioWife.getInstance().release();
    mUri = null;
  }
}

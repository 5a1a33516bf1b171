// Stand-in for the AudioWife library (not served here): a small player on android.media.MediaPlayer
// with a default UI of a Play and a Pause button, holding only what this app calls.
package nl.changer.audiowife;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.IOException;
import java.util.ArrayList;

public class AudioWife {
	private static final AudioWife INSTANCE = new AudioWife();

	private MediaPlayer mPlayer;
	private final ArrayList<MediaPlayer.OnCompletionListener> mCompletionListeners = new ArrayList<MediaPlayer.OnCompletionListener>();
	private final ArrayList<View.OnClickListener> mPlayListeners = new ArrayList<View.OnClickListener>();
	private final ArrayList<View.OnClickListener> mPauseListeners = new ArrayList<View.OnClickListener>();

	public static AudioWife getInstance() {
		return INSTANCE;
	}

	/** Frees any earlier player and prepares a new one for the uri. */
	public AudioWife init(Context context, Uri uri) {
		release();
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setDataSource(context, uri);
			mPlayer.prepare();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot play " + uri, e);
		}
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				for (MediaPlayer.OnCompletionListener listener : mCompletionListeners) {
					listener.onCompletion(mp);
				}
			}
		});
		return this;
	}

	/** Puts a Play and a Pause button into the container. */
	public AudioWife useDefaultUi(ViewGroup container, LayoutInflater inflater) {
		Button play = new Button(inflater.getContext());
		play.setText("Play");
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				play();
				runListeners(mPlayListeners, v);
			}
		});
		Button pause = new Button(inflater.getContext());
		pause.setText("Pause");
		pause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPlayer != null && mPlayer.isPlaying()) {
					mPlayer.pause();
				}
				runListeners(mPauseListeners, v);
			}
		});
		container.addView(play);
		container.addView(pause);
		return this;
	}

	private static void runListeners(ArrayList<View.OnClickListener> listeners, View v) {
		for (View.OnClickListener listener : listeners) {
			listener.onClick(v);
		}
	}

	public void play() {
		if (mPlayer != null && !mPlayer.isPlaying()) {
			mPlayer.start();
		}
	}

	public AudioWife addOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		mCompletionListeners.add(listener);
		return this;
	}

	public AudioWife addOnPlayClickListener(View.OnClickListener listener) {
		mPlayListeners.add(listener);
		return this;
	}

	public AudioWife addOnPauseClickListener(View.OnClickListener listener) {
		mPauseListeners.add(listener);
		return this;
	}

	/** Frees the player and forgets the listeners of the screen that used it. */
	public void release() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		mCompletionListeners.clear();
		mPlayListeners.clear();
		mPauseListeners.clear();
	}
}

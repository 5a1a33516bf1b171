package com.example.ghostringtone;

/**
 * One row of ToneActivity's list: the title shown, and in url the raw resource name of its sound.
 * ToneActivity passes no icon (0), so none is kept.
 */
public class NavigationDrawerItem {

	private String title;
	private String url;

	public NavigationDrawerItem(String title, int icon, String url) {
		this.title = title;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}

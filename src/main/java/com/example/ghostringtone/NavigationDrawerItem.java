package com.example.ghostringtone;

/**
 * One row of ToneActivity's list: the title shown, and in url the raw resource name of its sound.
 */
public class NavigationDrawerItem {

	private String title;
	private int icon;
	private String url;

	public NavigationDrawerItem(String title, int icon, String url) {
		this.title = title;
		this.icon = icon;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}

// Stand-in for the device's media provider (authority "media"), which the host lacks: it keeps the
// rows inserted on it in memory. Not declared in the manifest; the host (the tests) registers it.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MediaProvider extends ContentProvider {
	private final Map<Long, ContentValues> rows = new LinkedHashMap<Long, ContentValues>();
	private long lastId;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.put(++lastId, new ContentValues(values));
		return ContentUris.withAppendedId(uri, lastId);
	}

	/** Takes a selection of the form "column=?" and removes the rows whose column equals the argument. */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String column = selection.substring(0, selection.indexOf('=')).trim();
		int count = 0;
		for (Iterator<ContentValues> it = rows.values().iterator(); it.hasNext(); ) {
			if (selectionArgs[0].equals(it.next().getAsString(column))) {
				it.remove();
				count++;
			}
		}
		return count;
	}

	/** The mime type of the row the uri names. */
	@Override
	public String getType(Uri uri) {
		ContentValues row = rows.get(ContentUris.parseId(uri));
		return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
	}

	/** The row the uri names, with the columns it was inserted with. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		ContentValues row = rows.get(ContentUris.parseId(uri));
		MatrixCursor cursor = new MatrixCursor(row.keySet().toArray(new String[0]));
		MatrixCursor.RowBuilder builder = cursor.newRow();
		for (String column : row.keySet()) {
			builder.add(row.get(column));
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}

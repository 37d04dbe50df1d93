/*
 * Reads the metadata columns of a content URI, such as its display name, through a
 * ContentResolver. loadColumns queries the URI and keeps the first row's columns as name-to-string
 * pairs, and getDisplayName reads the OpenableColumns.DISPLAY_NAME entry from those stored pairs.
 */
package net.calvavio.android.pro.ui.goban;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import java.util.HashMap;

/**
 * DisplayName（表示用のファイル名）を取り出すクラス.
 *
 */
public class UriMetadataReader {
    private static final String TAG = "net.calvavio.android.pro.ui.goban.j0";
    /**
     * Holds column name to string value for the first row of the last query that returned rows.
     */
    private final HashMap columns = new HashMap();
    private final ContentResolver resolver;

    /**
     * DisplayNameを返します.
     *
     * @return DisplayName
     */
    String getDisplayName() {
        // Gives null if no load has stored a display-name column.
        return (String) columns.get(OpenableColumns.DISPLAY_NAME);
    }

    /**
     * 選択された表示用ファイル名（DISPLAY_NAME）などの情報を取得します.
     *
     * @param uri URI
     */
    void loadColumns(final Uri uri) {
        // Returns before the map is cleared, so a null or non-content URI leaves the earlier
        // values in place.
        if (uri == null || !"content".equals(uri.getScheme())) {
            Log.w(TAG, "Illegal uri: " + uri);
            return;
        }
        columns.clear();

        final Cursor cursor = resolver.query(uri, null, null, null, null);
        // A missing cursor or one with no rows leaves the map empty, because it was already
        // cleared.
        if (cursor == null || cursor.getCount() < 1) {
            if (cursor != null) {
                cursor.close();
            }
            Log.w(TAG, "cursor is null.");
            return;
        }

        // Only the first row is read, even if the query returns more.
        cursor.moveToFirst();
        final int nColumns = cursor.getColumnCount();
        for (int i = 0; i < nColumns; i++) {
            try {
                final String key = cursor.getColumnName(i);
                String value;
                // A column that cannot be read as a string throws here and is skipped, while the
                // other columns are still stored.
                value = cursor.getString(i);
                columns.put(key, value);
            } catch (Exception ignored) {
                // skip exceptions.
            }
        }
        cursor.close();
    }

    // ////////////////////////////////////////////////////////////
    // Package Scope
    // ////////////////////////////////////////////////////////////
    /**
     * Constructor.
     *
     * @param resolver ContentResolver.
     */
    UriMetadataReader(final ContentResolver resolver) {
        this.resolver = resolver;
    }
}

package testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the device's MediaStore (authority "media"): each collection answers with the rows a
 * test added to it; a selection's arguments keep the rows whose mime type is one of them.
 */
public class MediaProvider extends ContentProvider {
    private static final List<Object[]> rows = new ArrayList<>();

    /** Registers the provider with no rows. */
    public static void install() {
        rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** Adds a row to a collection such as MediaStore.Images.Media.EXTERNAL_CONTENT_URI. */
    public static void add(Uri collection, String name, long bytes, long seconds, String mimeType, String path) {
        rows.add(new Object[]{collection.getPath(), name, bytes, seconds, mimeType, path});
    }

    @Override public boolean onCreate() { return true; }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int id = 1; id <= rows.size(); id++) {
            Object[] row = rows.get(id - 1);
            if (!row[0].equals(uri.getPath()) || (args != null && !Arrays.asList(args).contains(row[4]))) continue;
            cursor.newRow().add("_id", id).add("_display_name", row[1]).add("title", row[1]).add("_size", row[2])
                    .add("date_added", row[3]).add("date_modified", row[3]).add("mime_type", row[4]).add("_data", row[5]);
        }
        return cursor;
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}

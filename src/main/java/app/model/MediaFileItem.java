/*
 * Every field but viewType is fixed by the single constructor, and callers read uri, path and
 * mimeType through getters.
 */
package app.model;

import android.net.Uri;

/**
 * A device media entry from MediaStore. viewType 2 marks an ad slot instead of a file.
 */
public final class MediaFileItem {
    public final String title;
    public final Uri uri;
    public final String size;
    public final String mimeType;
    public final String date;
    public final String path;
    /**
     * Starts at 0, because the constructor never sets it; only setViewType changes it afterwards.
     */
    public int viewType;

    public MediaFileItem(String title, Uri uri, String size, String mimeType, String date, String path) {
        this.title = title;
        this.uri = uri;
        this.size = size;
        this.mimeType = mimeType;
        this.date = date;
        this.path = path;
    }

    /**
     * uri and path are stored apart, so nothing here checks that they name the same file.
     */
    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

package app.model;

/**
 * A device files tab; type ("Images", "Videos", "Audios", "Documents", "APKs") is handed to its
 * FilesFragment.
 */
public final class GalleryItem {
    public final String type;

    public GalleryItem(String type) {
        this.type = type;
    }
}

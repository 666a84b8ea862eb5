package app.model;

/**
 * A file of a status or app folder: uri holds the content uri string (or, for saved stories, the
 * file path), size and date are display texts. selected marks it in the action mode.
 */
public final class FileItem {
    public final String name;
    public final String uri;
    public final String size;
    public final String date;
    public boolean selected;

    public FileItem(String name, String uri, String size, String date) {
        this.name = name;
        this.uri = uri;
        this.size = size;
        this.date = date;
    }

    public String getUri() {
        return uri;
    }
}

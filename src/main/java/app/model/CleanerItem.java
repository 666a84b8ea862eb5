package app.model;

/**
 * A cleaner row: a media folder's name, size text and icon. type 10 marks an ad row.
 */
public final class CleanerItem {
    public final String name;
    public final String size;
    public final int icon;
    public final int type;

    public CleanerItem(String name, String size, int icon, int type) {
        this.name = name;
        this.size = size;
        this.icon = icon;
        this.type = type;
    }
}

package app.model;

/**
 * A menu card or settings row. viewType 2 marks an ad slot.
 */
public final class CategoryItem {
    public final String title;
    public final int iconRes;
    public final int viewType;

    public CategoryItem(String title, int iconRes, int viewType) {
        this.title = title;
        this.iconRes = iconRes;
        this.viewType = viewType;
    }
}

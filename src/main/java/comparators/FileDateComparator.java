package comparators;

import app.model.FileItem;

import java.util.Comparator;

/**
 * Newest first. The date texts are year first (FileUtils.formatDate), so text order is time order.
 */
public final class FileDateComparator implements Comparator<FileItem> {
    public static final FileDateComparator INSTANCE = new FileDateComparator();

    @Override
    public int compare(FileItem a, FileItem b) {
        return b.date.compareTo(a.date);
    }
}

/*
 * Groups four views of one layout so they can be passed around as one object; the constructor only
 * stores the references it is given.
 */
package bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout fragment_sent_files, written by hand; SentFilesFragment looks the views up.
 */
public final class FragmentSentFilesBinding {
    /**
     * root is the layout's top view, held apart from contentLayout even though both are
     * ConstraintLayouts.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerSentFiles;
    public final TextView txtFileFound;

    public FragmentSentFilesBinding(ConstraintLayout root, ConstraintLayout contentLayout, RecyclerView recyclerSentFiles, TextView txtFileFound) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.recyclerSentFiles = recyclerSentFiles;
        this.txtFileFound = txtFileFound;
    }
}

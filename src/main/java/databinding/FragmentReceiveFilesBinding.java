/*
 * Inflates fragment_receive_files without a parent and looks up its list and empty-state views
 * once, so callers reach them as fields. The root field and getRoot return the same layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.code.reader.whatsweb.whatscan.R;

/**
 * Binding for layout fragment_receive_files, written by hand.
 */
public final class FragmentReceiveFilesBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    private FragmentReceiveFilesBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById returns null when the layout has no view with the id, so a missing id
        // leaves the field null.
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.emptyView = root.findViewById(R.id.emptyView);
    }

    public static FragmentReceiveFilesBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not turned into layout params until
        // the caller adds it to a container. The cast requires the layout's root element to be a
        // ConstraintLayout.
        return new FragmentReceiveFilesBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_receive_files, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Inflates activity_view_image and resolves its image view, video view and back button into final
 * fields once; inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.qr.code.reader.whatsweb.whatscan.R;

/**
 * Binding for layout activity_view_image, written by hand.
 */
public final class ViewImageBinding {
    public final View root;
    public final ImageView imageView;
    public final VideoView videoView;
    public final ImageView back;

    private ViewImageBinding(View root) {
        this.root = root;
        this.imageView = root.findViewById(R.id.imageView);
        this.videoView = root.findViewById(R.id.videoView);
        this.back = root.findViewById(R.id.back);
    }

    public static ViewImageBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root comes back unattached and the caller must add it, for
        // example with setContentView.
        return new ViewImageBinding(inflater.inflate(R.layout.activity_view_image, null, false));
    }
}

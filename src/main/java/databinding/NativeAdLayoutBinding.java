/*
 * Wraps a native ad view that is already inflated and finds its large ad frame.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qr.code.reader.whatsweb.whatscan.R;

/**
 * Binding for layout native_ad, written by hand.
 */
public final class NativeAdLayoutBinding {
    public final ViewGroup root;
    public final FrameLayout adFrameLarge;

    private NativeAdLayoutBinding(ViewGroup root, FrameLayout adFrameLarge) {
        this.root = root;
        this.adFrameLarge = adFrameLarge;
    }

    public static NativeAdLayoutBinding bind(View view) {
        // The view must be a ViewGroup or the cast throws, and a null view throws on findViewById.
        return new NativeAdLayoutBinding((ViewGroup) view, view.findViewById(R.id.adFrameLarge));
    }
}

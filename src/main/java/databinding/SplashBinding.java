/*
 * Inflates activity_splash without a parent and binds its adLayout child through
 * NativeAdLayoutBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.qr.code.reader.whatsweb.whatscan.R;

/**
 * Binding for layout activity_splash, written by hand.
 */
public final class SplashBinding {
    public final View root;
    public final NativeAdLayoutBinding adLayout;

    private SplashBinding(View root) {
        this.root = root;
        // adLayout must exist and be a ViewGroup, since bind casts it and calls findViewById on
        // it.
        this.adLayout = NativeAdLayoutBinding.bind(root.findViewById(R.id.adLayout));
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return new SplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }
}

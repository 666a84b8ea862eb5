/*
 * Inflates activity_tabs without a parent and holds its toolbar, tab strip and ViewPager2. The
 * gallery, data and status screens share it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.qr.code.reader.whatsweb.whatscan.R;

/**
 * Binding for layout activity_tabs (a toolbar over tabs of pages), written by hand.
 */
public final class TabsBinding {
    public final View root;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private TabsBinding(View root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    public static TabsBinding inflate(LayoutInflater inflater) {
        // Callers must pass root to setContentView, because it is not attached anywhere here.
        return new TabsBinding(inflater.inflate(R.layout.activity_tabs, null, false));
    }
}

package app.listeners;

import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;

public final class TabNonNullListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab fVar) {
        Intrinsics.checkNotNullParameter(fVar, "tab");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab fVar) {
        Intrinsics.checkNotNullParameter(fVar, "tab");
    }

    @Override
    public void onTabReselected(TabLayout.Tab fVar) {
        Intrinsics.checkNotNullParameter(fVar, "tab");
    }
}

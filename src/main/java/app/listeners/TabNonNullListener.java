package app.listeners;

import com.google.android.material.tabs.TabLayout;

public final class TabNonNullListener implements TabLayout.d {
    @Override
    public void a(TabLayout.f_2 fVar) {
        h2.a_2.i(fVar, "tab");
    }

    @Override
    public void b(TabLayout.f_2 fVar) {
        h2.a_2.i(fVar, "tab");
    }

    @Override
    public void c(TabLayout.f_2 fVar) {
        h2.a_2.i(fVar, "tab");
    }
}

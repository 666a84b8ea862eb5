/*
 * ViewPager2 adapter whose page count is set by the caller. Page 0 shows sent files and page 1
 * shows received files.
 */
package app.status;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.files.ReceiveFilesFragment;
import app.files.SentFilesFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends FragmentStateAdapter {

    public final int pageCount;

    public TabPagerAdapter(FragmentActivity fragmentActivity, int pageCount) {
        super(fragmentActivity);
        this.pageCount = pageCount;
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    @Override
    public Fragment createFragment(int position) {

        Log.e("position", Intrinsics.stringPlus("position ", Integer.valueOf(position)));

        // Any position above 1 also gets a sent-files page. For example, a pageCount of 3 gives
        // sent, received, sent.
        switch(position) {
            case 0:
                return new SentFilesFragment();
            case 1:
                return new ReceiveFilesFragment();
            default:
                return new SentFilesFragment();
        }
    }
}

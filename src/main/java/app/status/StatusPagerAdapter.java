/*
 * Supplies one StatusFragment per StatusItem to a ViewPager2. Each fragment's argument bundle
 * holds its page index under "position" and the item's type string under "Type".
 */
package app.status;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.files.StatusFragment;
import app.model.StatusItem;

import java.util.List;

public final class StatusPagerAdapter extends FragmentStateAdapter {

    public List<StatusItem> statuses;

    public StatusPagerAdapter(FragmentActivity fa, List<StatusItem> statusList) {
        super(fa);
        statuses = statusList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Log.e("position", "position " + position);
        Fragment fragment = new StatusFragment();
        Bundle args = new Bundle();

        args.putInt("position", position);
        args.putString("Type", statuses.get(position).type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called here without the null check the
        // other adapters use.
        return statuses.size();
    }
}

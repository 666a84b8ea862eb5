/*
 * ViewPager2 adapter that creates one FilesFragment page for each GalleryItem. Each page's
 * arguments carry its position under "position" and the item's type under "Type". The page count
 * is read from galleryItems, so that list must stay in step with the pages shown.
 */
package app.status;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.files.FilesFragment;
import app.model.GalleryItem;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryPagerAdapter extends FragmentStateAdapter {

    public List<GalleryItem> galleryItems;

    public GalleryPagerAdapter(FragmentActivity fragmentActivity, List<GalleryItem> galleryList) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(galleryList, "galleryList");
        this.galleryItems = galleryList;
    }

    @Override
    public Fragment createFragment(int position) {

        Log.e("position", Intrinsics.stringPlus("position ", Integer.valueOf(position)));

        FilesFragment filesFragment = new FilesFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("position", position);
        // The position must be inside galleryItems, or get throws.
        bundle.putString("Type", this.galleryItems.get(position).type);

        filesFragment.setArguments(bundle);
        return filesFragment;
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size. If the list changes, the adapter must be told
        // so that the pager picks up the change.
        return this.galleryItems.size();
    }
}

/*
 * Drives GalleryActivity's five tabs over MediaStore rows served by MediaProvider. Rows become
 * list items with titles, sizes and dates. A tap opens the file through a FileProvider URI, or
 * shows a toast when no app can view it. An ad slot is inserted only in long enough lists of
 * unpaid users, and never among APKs.
 */
package com.qr.code.reader.whatsweb.whatscan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.qr.code.reader.whatsweb.whatscan.ui.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.eventloop.FileUtils;
import app.files.FilesFragment;
import testing.MediaProvider;
import testing.Ui;

/** Device files: GalleryActivity's tabs over MediaStore rows served by MediaProvider. */
@RunWith(RobolectricTestRunner.class)
public class FilesGalleryTest {

    /**
     * Selects the tab and waits, because the adapter is set only after the page's files load.
     */
    static FilesFragment page(GalleryActivity activity, int tab) throws InterruptedException {
        FilesFragment page = Ui.tab(activity, tab);
        Ui.until(() -> page.adapter != null);
        return page;
    }

    static void images(int from, int to) {
        for (int i = from; i < to; i++) {
            // Each image i is 10 bytes and dated 86400 + i, which the date check below reads as
            // seconds.
            MediaProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "p" + i + ".jpg", 10, 86400 + i, "image/jpeg", "/sdcard/DCIM/p" + i + ".jpg");
        }
    }

    @Test
    public void tabsListMediaRowsAndATapOpensTheFileInAnotherApp() throws Exception {
        MediaProvider.install();
        images(0, 4);
        // 1536 bytes shows as 1.54 kB, so sizes use 1000-byte units rounded to two places.
        MediaProvider.add(MediaStore.Files.getContentUri("external"), "d.pdf", 1536, 86400, "application/pdf", null);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().visible().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("APKs", tabs.getTabAt(4).getText());

        FilesFragment images = page(activity, 0);
        assertEquals(5, images.files.size());
        // Four images plus a slot of view type 2 at index 3 push p3.jpg to index 4, making five
        // items.
        assertEquals(2, images.files.get(3).viewType);
        assertEquals("p3.jpg", images.files.get(4).title);
        // The MediaStore date is in seconds, so 86400 becomes 86400000 ms before formatting.
        assertEquals(FileUtils.formatDate(FileUtils.toDate(86400_000L)), images.files.get(0).date);
        Ui.row(images.binding.recyclerView, 1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file is shared through the app's own FileProvider authority with a read grant, not
        // as a raw file path.
        assertEquals(activity.getPackageName() + ".provider", open.getData().getAuthority());
        assertTrue(open.getData().getPath().endsWith("/sdcard/DCIM/p1.jpg"));
        assertEquals("image/jpeg", open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        FilesFragment documents = page(activity, 3);
        assertEquals("d.pdf", ((TextView) Ui.row(documents.binding.recyclerView, 0).findViewById(R.id.txtFileTitle)).getText());
        assertEquals("1.54 kB", ((TextView) Ui.row(documents.binding.recyclerView, 0).findViewById(R.id.txtFileSize)).getText());
        // No app on the device views the document: the user is told so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Ui.row(documents.binding.recyclerView, 0).performClick();
        assertEquals("No application installed for this type of file.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adSlotOnlyInListsOfFourOrMoreOfUnpaidUsersAndNeverAmongApks() throws Exception {
        MediaProvider.install();
        images(0, 3);
        for (int i = 0; i < 4; i++) {
            MediaProvider.add(MediaStore.Files.getContentUri("external"), "a" + i + ".apk", 10, 86400, "application/vnd.android.package-archive", null);
        }
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().visible().get();
        // Three images stay three items, because the slot needs at least four.
        assertEquals(3, page(activity, 0).files.size());
        FilesFragment apks = page(activity, 4);
        assertEquals(4, apks.files.size());
        // Four APKs also stay four items and the last keeps view type 0, so the APK tab gets no
        // slot.
        assertEquals(0, apks.files.get(3).viewType);

        images(3, 4);
        RuntimeEnvironment.getApplication().getSharedPreferences("preferenceName", 0).edit().putBoolean("KEY_IS_PURCHASED", true).commit();
        GalleryActivity paid = Robolectric.buildActivity(GalleryActivity.class).setup().visible().get();
        // A fourth image now reaches the threshold, but the purchase flag keeps the slot out.
        assertEquals(4, page(paid, 0).files.size());
    }
}

/*
 * Drives the status screens end to end against a document tree that TreeProvider serves from files
 * the tests write. The saver screen asks for a folder through the system tree picker, keeps the
 * granted uri and starts ShowStatusActivity, whose StatusFragment pages list the tree's status
 * files by tab. Each test writes its files before the screens start. It then waits for the
 * fragment's adapter, because listing finishes only after setup returns.
 */
package com.qr.code.reader.whatsweb.whatscan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.ActionMode;
import android.view.View;
import android.widget.ImageView;

import com.qr.code.reader.whatsweb.whatscan.ui.ShowStatusActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.StatusSaverActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.ViewImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.files.StatusFragment;
import common.CoroutineUtils;
import testing.TreeProvider;
import testing.Ui;

/** Status saver and statuses, over a granted tree served by TreeProvider. */
@RunWith(RobolectricTestRunner.class)
public class FilesStatusTest {
    /**
     * Media folder path inside the granted tree. Statuses sit in its .Statuses folder, and the
     * folders beside it are not listed.
     */
    static final String MEDIA = "Android/media/com.whatsapp/WhatsApp/Media";

    /**
     * Selects the tab and waits until its fragment has built an adapter, which marks the end of
     * loading. Statuses read before that may still be empty.
     */
    static StatusFragment page(ShowStatusActivity activity, int tab) throws InterruptedException {
        StatusFragment page = Ui.tab(activity, tab);
        Ui.until(() -> page.statusAdapter != null);
        return page;
    }

    @Test
    public void pickedTreeIsKeptAndReadAndSavedStoriesOpen() throws Exception {
        TreeProvider.install();
        // The status file exists before the saver starts. No tree is kept yet, so the first tap
        // must open the picker.
        TreeProvider.write(MEDIA + "/.Statuses/s1.jpg", 10, 1000);
        StatusSaverActivity saver = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        saver.findViewById(R.id.statuses).performClick();
        Intent picker = shadowOf(saver).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker's initial uri begins with the media location given by
        // CoroutineUtils.initialTreeUri.
        assertTrue(picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString().startsWith(CoroutineUtils.initialTreeUri()));

        // Cancelling the picker keeps nothing and opens nothing.
        shadowOf(saver).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(saver).getNextStartedActivity());
        // Granting the media folder keeps the tree and starts ShowStatusActivity with TYPE Status,
        // which then lists s1.jpg from that tree.
        shadowOf(saver).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TreeProvider.tree(MEDIA)));
        Intent statuses = shadowOf(saver).getNextStartedActivity();
        assertEquals("Status", statuses.getStringExtra("TYPE"));
        ShowStatusActivity shown = Robolectric.buildActivity(ShowStatusActivity.class, statuses).setup().get();
        assertEquals("s1.jpg", page(shown, 0).statuses.get(0).name);

        // With a tree now kept, the same tap skips the picker and goes straight to the status
        // screen.
        saver.findViewById(R.id.statuses).performClick();
        assertEquals(ShowStatusActivity.class.getName(), shadowOf(saver).getNextStartedActivity().getComponent().getClassName());
        saver.findViewById(R.id.savedStories).performClick();
        Intent saved = shadowOf(saver).getNextStartedActivity();
        assertEquals(ShowStatusActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("Saved", saved.getStringExtra("TYPE"));
        // Saved stories are read from plain files under DCIM/WhatsWeb, so the listed uri is a file
        // path rather than a document uri.
        File kept = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "WhatsWeb/k.jpg");
        kept.getParentFile().mkdirs();
        assertTrue(kept.createNewFile());
        ShowStatusActivity savedScreen = Robolectric.buildActivity(ShowStatusActivity.class, saved).setup().get();
        assertEquals(kept.getPath(), page(savedScreen, 0).statuses.get(0).uri);
    }

    @Test
    public void statusTabsListTapOpensLongPressSelectsDeleteAsks() throws Exception {
        TreeProvider.install();
        // The .nomedia marker must not be listed, and r1.jpg lies outside .Statuses. That leaves
        // two photos and one video.
        TreeProvider.write(MEDIA + "/.Statuses/.nomedia", 0, 1000);
        TreeProvider.write(MEDIA + "/.Statuses/s1.jpg", 10, 1000);
        File s2 = TreeProvider.write(MEDIA + "/.Statuses/s2.jpg", 0, 1000);
        // s2 gets real JPEG bytes so the viewer can decode it later. Its time is set back to 1000
        // afterwards because writing the file changed it.
        try (FileOutputStream out = new FileOutputStream(s2)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        s2.setLastModified(1000);
        TreeProvider.write(MEDIA + "/.Statuses/v1.mp4", 10, 1000);
        TreeProvider.write(MEDIA + "/WhatsApp Images/r1.jpg", 10, 1000);
        // Keeping the tree uri up front lets the status screen read the folder without going
        // through the picker.
        CoroutineUtils.keepTreeUri(RuntimeEnvironment.getApplication(), TreeProvider.tree(MEDIA));
        ShowStatusActivity activity = Robolectric.buildActivity(ShowStatusActivity.class,
                new Intent().putExtra("TYPE", "Status")).setup().visible().get();
        assertEquals("Videos", activity.getBinding().tabLayout.getTabAt(1).getText());
        StatusFragment videos = page(activity, 1);
        assertEquals(1, videos.statuses.size());
        assertEquals("v1.mp4", videos.statuses.get(0).name);
        StatusFragment photos = page(activity, 0);
        // The loading dialog is closed once the page has its list.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, photos.statuses.size());
        assertEquals("s2.jpg", photos.statuses.get(1).name);
        // A view made again on the same page lists each status once.
        Object shownAdapter = photos.statusAdapter;
        // Detaching and attaching rebuilds the fragment's view, which loads again. The count
        // staying at two shows that a reload replaces the list instead of adding to it.
        activity.getSupportFragmentManager().beginTransaction().detach(photos).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(photos).commitNow();
        Ui.until(() -> photos.statusAdapter != shownAdapter);
        assertEquals(2, photos.statuses.size());

        // A plain tap outside selection opens the viewer, with the status uri as PATH and its kind
        // as TYPE.
        Ui.row(photos.binding.recyclerView, 1).findViewById(R.id.imageView).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(photos.statuses.get(1).uri, view.getStringExtra("PATH"));
        assertEquals("Image", view.getStringExtra("TYPE"));
        // The viewer shows the status from the document uri that the tap hands on.
        ImageView shown = Robolectric.buildActivity(ViewImageActivity.class, view).setup().visible().get()
                .findViewById(R.id.imageView);
        Ui.until(() -> shown.getDrawable() != null);

        // A long press is used up: lifting the finger taps nothing more.
        assertTrue(Ui.row(photos.binding.recyclerView, 0).findViewById(R.id.imageView).performLongClick());
        ActionMode mode = photos.actionMode;
        assertEquals(View.GONE, activity.getBinding().toolbar.getVisibility());
        Ui.row(photos.binding.recyclerView, 1).findViewById(R.id.imageView).performClick();
        assertEquals(2, photos.statusAdapter.getSavedCount());
        Ui.row(photos.binding.recyclerView, 1).findViewById(R.id.imageView).performClick();
        assertEquals("1", mode.getTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Delete asks first with del_msg. Confirming removes the selection, and half a second
        // later the mode has ended, the count is zero and the toolbar shows again.
        photos.onActionItemClicked(mode, mode.getMenu().findItem(R.id.actionDelete));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.del_msg), shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle(500);
        assertNull(photos.actionMode);
        assertEquals(0, photos.statusAdapter.getSavedCount());
        assertEquals(View.VISIBLE, activity.getBinding().toolbar.getVisibility());
    }

    @Test
    public void noFolderGrantedShowsTheEmptyText() throws Exception {
        // No tree has been kept in this test. The page lists nothing and shows its empty view, and
        // the loading dialog is still closed.
        ShowStatusActivity activity = Robolectric.buildActivity(ShowStatusActivity.class,
                new Intent().putExtra("TYPE", "Status")).setup().visible().get();
        StatusFragment photos = page(activity, 0);
        assertTrue(photos.statuses.isEmpty());
        assertEquals(View.VISIBLE, photos.binding.emptyView.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

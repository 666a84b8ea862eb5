/*
 * Drives WhatsCleanerActivity and ShowDataActivity over files written into a tree served by
 * TreeProvider. It goes from the folder picker to sized media folder rows, then into a folder's
 * Sent and received tabs to check ordering, opening, multi-select delete and share. The static
 * ShowDataActivity.APP_FOLDER carries the chosen folder, so it is set before that activity is
 * built.
 */
package com.qr.code.reader.whatsweb.whatscan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ActionMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qr.code.reader.whatsweb.whatscan.ui.ShowDataActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.WhatsCleanerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.files.ReceiveFilesFragment;
import app.files.SentFilesFragment;
import app.model.FileItem;
import common.CoroutineUtils;
import testing.TreeProvider;
import testing.Ui;

/** Cleaner and folder files, over a granted tree served by TreeProvider. */
@RunWith(RobolectricTestRunner.class)
public class FilesCleanerTest {
    /**
     * Path inside the granted tree; the tests write files under it and grant its tree URI.
     */
    static final String MEDIA = "Android/media/com.whatsapp/WhatsApp/Media";

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) Ui.row(list, position).findViewById(id)).getText().toString();
    }

    static ImageView icon(RecyclerView list, int position) {
        return Ui.row(list, position).findViewById(R.id.imgFile);
    }

    static List<String> names(List<FileItem> files) {
        List<String> names = new ArrayList<>();
        for (FileItem file : files) names.add(file.name);
        return names;
    }

    @Test
    public void cleanerListsMediaFoldersWithSizesAndATapOpensOne() throws Exception {
        TreeProvider.install();
        // write takes a path, a size in bytes and a modification time; the kB totals below follow
        // from these sizes.
        TreeProvider.write(MEDIA + "/.Statuses/s.jpg", 10, 1000);
        TreeProvider.write(MEDIA + "/WhatsApp Images/a.jpg", 1500, 1000);
        TreeProvider.write(MEDIA + "/WhatsApp Images/Sent/b.jpg", 500, 1000);
        TreeProvider.write(MEDIA + "/WhatsApp Video/v.mp4", 3000, 1000);
        TreeProvider.write(MEDIA + "/notes.txt", 10, 1000);
        WhatsCleanerActivity activity = Robolectric.buildActivity(WhatsCleanerActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker cancelled: no folder, no rows.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(list.getAdapter());

        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TreeProvider.tree(MEDIA)));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("WhatsApp Images", text(list, 0, R.id.txtFile));
        // The images folder counts its Sent subfolder too: 1500 + 500 = 2000 bytes shows as 2.00
        // kB, so a kB is 1000 bytes; the video folder's 3000 bytes gives 3.00 kB.
        assertEquals("2.00 kB", text(list, 0, R.id.txtFileSize));
        assertEquals("3.00 kB", text(list, 1, R.id.txtFileSize));
        assertEquals(0, list.getAdapter().getItemViewType(2));
        Ui.row(list, 1).performClick();
        assertEquals(ShowDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tap leaves the static APP_FOLDER set to the tapped row's folder name.
        assertEquals("WhatsApp Video", ShowDataActivity.APP_FOLDER);
    }

    @Test
    public void folderFilesSentNewestFirstSelectDeleteShareAndReceived() throws Exception {
        TreeProvider.install();
        // Increasing modification times let the Sent list be checked newest first.
        File old = TreeProvider.write(MEDIA + "/WhatsApp Images/Sent/old.jpg", 10, 1_000_000);
        File mid = TreeProvider.write(MEDIA + "/WhatsApp Images/Sent/mid.jpg", 10, 2_000_000);
        File fresh = TreeProvider.write(MEDIA + "/WhatsApp Images/Sent/new.jpg", 10, 3_000_000);
        File received = TreeProvider.write(MEDIA + "/WhatsApp Images/r1.jpg", 10, 1000);
        TreeProvider.write(MEDIA + "/WhatsApp Images/r2.jpg", 10, 1000);
        TreeProvider.write(MEDIA + "/WhatsApp Images/r3.txt", 10, 1000);
        // This file sits under a different media folder, so it must appear in neither tab.
        TreeProvider.write(MEDIA + "/WhatsApp Video/Sent/v.mp4", 10, 1000);
        // Storing the granted tree up front lets ShowDataActivity read the folder without the
        // picker.
        CoroutineUtils.keepTreeUri(RuntimeEnvironment.getApplication(), TreeProvider.tree(MEDIA));
        ShowDataActivity.APP_FOLDER = "WhatsApp Images";
        ShowDataActivity activity = Robolectric.buildActivity(ShowDataActivity.class).setup().visible().get();
        SentFilesFragment sent = Ui.tab(activity, 0);
        // The adapter is set only once the background scan finishes, so the test waits for it.
        Ui.until(() -> sent.adapter != null);
        RecyclerView list = sent.binding.recyclerSentFiles;
        assertEquals(List.of("new.jpg", "mid.jpg", "old.jpg"), names(sent.files));
        assertEquals("new.jpg", text(list, 0, R.id.txtFileTitle));

        Ui.row(list, 0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(sent.files.get(0).uri), open.getData());
        // A tap outside action mode opens the file itself, by its URI.
        assertEquals("image/jpeg", open.getType());

        // A long press is used up: lifting the finger taps nothing more.
        assertTrue(Ui.row(list, 0).performLongClick());
        Ui.row(list, 1).performClick();
        Ui.row(list, 2).performClick();
        // Taps now toggle selection: rows 1 and 2 are added and row 1 removed again. That leaves
        // rows 0 and 2, hence the title "2".
        Ui.row(list, 1).performClick();
        ActionMode mode = sent.actionMode;
        assertEquals("2", mode.getTitle());
        assertEquals(View.GONE, activity.getBinding().toolbar.getVisibility());
        sent.onActionItemClicked(mode, mode.getMenu().findItem(R.id.actionDelete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling 500 ms lets the deletion and the list refresh finish before the checks.
        Ui.idle(500);
        assertEquals(List.of("mid.jpg"), names(sent.files));
        // Rows 0 and 2 were new.jpg and old.jpg, so both files leave the disk and only mid.jpg
        // remains.
        assertFalse(fresh.exists() || old.exists());
        assertTrue(mid.exists());
        // Ending action mode brings the toolbar back.
        assertEquals(View.VISIBLE, activity.getBinding().toolbar.getVisibility());

        Ui.row(list, 0).performLongClick();
        sent.onActionItemClicked(sent.actionMode, sent.actionMode.getMenu().findItem(R.id.actionShare));
        // Share goes through a chooser, whose EXTRA_INTENT holds the actual send intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(List.of(Uri.parse(sent.files.get(0).uri)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        ReceiveFilesFragment receive = Ui.tab(activity, 1);
        Ui.until(() -> receive.adapter != null);
        // The received tab lists the folder's direct files of any type and leaves out the Sent
        // subfolder.
        assertEquals(List.of("r1.jpg", "r2.jpg", "r3.txt"), names(receive.files));
        // A file of no listed kind keeps no tick once it is unselected.
        RecyclerView receivedList = receive.binding.recyclerView;
        Ui.row(receivedList, 2).performLongClick();
        Ui.until(() -> icon(receivedList, 2).getDrawable() != null);
        // The long press on r3.txt gives its icon a tick drawable, loaded asynchronously, hence
        // the wait.
        Drawable tick = icon(receivedList, 2).getDrawable();
        Ui.row(receivedList, 2).performClick();
        // Unselecting the only selected row ends action mode.
        assertNull(receive.actionMode);
        assertNotSame(tick, icon(receivedList, 2).getDrawable());
        Ui.row(receive.binding.recyclerView, 0).performLongClick();
        receive.onActionItemClicked(receive.actionMode, receive.actionMode.getMenu().findItem(R.id.actionDelete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle(500);
        // Only r1.jpg was selected, so it alone is removed from the list and the disk.
        assertEquals(List.of("r2.jpg", "r3.txt"), names(receive.files));
        assertFalse(received.exists());
    }
}

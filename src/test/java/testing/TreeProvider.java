/*
 * Serves a temp folder through a DocumentsProvider so tests can use tree uris and document calls
 * as on a device. install makes the folder and builds the provider with the permissions
 * DocumentsProvider demands. It then registers a plain provider under the same authority that
 * forwards each call. Document ids map to files by dropping the "primary:" prefix and resolving
 * the rest under the static base, which write also uses, so install must run first; each install
 * points base at a new empty folder.
 */
package testing;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stands in for the device's storage documents provider: a temp folder served as the tree the folder
 * picker grants. Document ids are "primary:" and the path under the folder, as on a device.
 */
public class TreeProvider extends DocumentsProvider {
    /**
     * This is the real external-storage authority, so uris built with DocumentsContract for it
     * resolve here.
     */
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    public static File base;

    /** Registers the provider over a new empty folder. */
    public static void install() throws IOException {
        base = Files.createTempDirectory("tree").toFile();
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        // DocumentsProvider refuses to attach unless it is exported, grants uri permissions and is
        // guarded by MANAGE_DOCUMENTS for both read and write.
        info.exported = info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        TreeProvider docs = Robolectric.buildContentProvider(TreeProvider.class).create(info).get();
        // Robolectric's resolver hands queries to the pre-O query that DocumentsProvider refuses:
        // this front passes them on in the form a device uses, and the rest unchanged.
        ContentProvider front = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                // Selection, arguments and sort order are dropped, so the provider's Bundle query
                // picks its answer from the uri alone.
                return docs.query(uri, projection, (Bundle) null, null);
            }
            // DocumentsContract helpers such as deleteDocument arrive as call, so call must pass
            // through as well.
            @Override public Bundle call(String method, String arg, Bundle extras) { return docs.call(method, arg, extras); }
            @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException { return docs.openFile(uri, mode); }
            @Override public int delete(Uri uri, String selection, String[] args) { return docs.delete(uri, selection, args); }
            @Override public String getType(Uri uri) { return docs.getType(uri); }
            @Override public Uri insert(Uri uri, ContentValues values) { return docs.insert(uri, values); }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return docs.update(uri, values, selection, args); }
        };
        ProviderInfo frontInfo = new ProviderInfo();
        frontInfo.authority = AUTHORITY;
        front.attachInfo(RuntimeEnvironment.getApplication(), frontInfo);
        // Registered last for the authority, the front is the one that receives the resolver's
        // calls.
        ShadowContentResolver.registerProviderInternal(AUTHORITY, front);
    }

    /** The uri the picker returns when the user grants that folder. */
    public static Uri tree(String path) {
        // For example, tree("Music") gives a tree uri whose document id is "primary:Music".
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + path);
    }

    /** Writes a file of that many bytes, last modified at that time. */
    public static File write(String path, int bytes, long millis) throws IOException {
        File file = new File(base, path);
        // Creates any missing parent folders, so nested paths such as "a/b.bin" work.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is zero-filled, so the length reported as the document size equals bytes.
            out.write(new byte[bytes]);
        }
        // Set after the stream closes, since writing would move the modified time again.
        file.setLastModified(millis);
        return file;
    }

    private static File file(String id) {
        // Drops the prefix and resolves the rest under base, so "primary:a/b.bin" becomes
        // base/a/b.bin.
        return new File(base, id.substring("primary:".length()));
    }

    @Override public boolean onCreate() { return true; }

    /**
     * Reports no roots: an empty cursor with the columns asked for.
     */
    @Override public Cursor queryRoots(String[] projection) { return new MatrixCursor(projection); }

    @Override public Cursor queryDocument(String id, String[] projection) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Adds a row even for a missing file, which then shows as a non-folder with size 0 and
        // time 0.
        addRow(cursor, id);
        return cursor;
    }

    @Override public Cursor queryChildDocuments(String parentId, String[] projection, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        String[] names = file(parentId).list();
        // Sorted by name because File.list returns names in no fixed order, which gives tests
        // stable row positions.
        Arrays.sort(names);
        // Child ids join parent and name with a slash: "primary:Music" and "a.bin" give
        // "primary:Music/a.bin".
        for (String name : names) addRow(cursor, parentId + "/" + name);
        return cursor;
    }

    /**
     * The trailing slash keeps "primary:Music2/x" from counting as a child of "primary:Music".
     */
    @Override public boolean isChildDocument(String parentId, String id) { return id.startsWith(parentId + "/"); }

    @Override public ParcelFileDescriptor openDocument(String id, String mode, CancellationSignal signal) throws FileNotFoundException {
        // parseMode turns mode strings such as "r" or "rw" into the open flags.
        return ParcelFileDescriptor.open(file(id), ParcelFileDescriptor.parseMode(mode));
    }

    @Override public void deleteDocument(String id) throws FileNotFoundException {
        // File.delete fails on a missing file or a non-empty folder, and either case is reported
        // as not found.
        if (!file(id).delete()) throw new FileNotFoundException(id);
    }

    private static void addRow(MatrixCursor cursor, String id) {
        File file = file(id);
        // Folders get the directory mime type and everything else gets octet-stream; every row,
        // folders included, says it supports delete.
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(Document.COLUMN_SIZE, file.length()).add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
                .add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_DELETE);
    }
}

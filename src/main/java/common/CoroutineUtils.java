package common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * The media folder tree the user grants through the folder picker, kept across starts.
 */
public final class CoroutineUtils {
    private static final String KEY_TREE_URI = "KEY_TREE_URI";

    // The messenger's media folder under Android/media, where the picker opens.
    public static String initialTreeUri() {
        return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia";
    }

    // Called with the tree the picker returned: the read permission and the uri are kept.
    public static void keepTreeUri(Context context, Uri treeUri) {
        context.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.getSharedPreferences("preferenceName", Context.MODE_PRIVATE).edit().putString(KEY_TREE_URI, treeUri.toString()).apply();
    }

    public static boolean isTreeGranted(Context context) {
        return context.getSharedPreferences("preferenceName", Context.MODE_PRIVATE).contains(KEY_TREE_URI);
    }

    // The granted tree; before any grant, the initial tree, which lists nothing.
    public static DocumentFile getRootDirectory(Context context) {
        String treeUri = context.getSharedPreferences("preferenceName", Context.MODE_PRIVATE).getString(KEY_TREE_URI, initialTreeUri());
        return DocumentFile.fromTreeUri(context, Uri.parse(treeUri));
    }
}

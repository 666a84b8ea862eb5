/*
 * Zero-argument task that opens the system folder picker for StatusSaverActivity, suggesting a
 * start folder, and returns Unit as Function0 requires.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import com.qr.code.reader.whatsweb.whatscan.ui.StatusSaverActivity;

import common.CoroutineUtils;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenDocumentTreeTask extends Lambda<Object> implements Function0<Object> {
    public final StatusSaverActivity activity;

    public OpenDocumentTreeTask(StatusSaverActivity statusSaverActivity) {
        super(0);
        this.activity = statusSaverActivity;
    }

    @Override
    public Object invoke() {
        StatusSaverActivity statusSaverActivity = this.activity;
        Objects.requireNonNull(statusSaverActivity);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The start location comes from CoroutineUtils.initialTreeUri and is wrapped as a tree
        // DocumentFile to get its document URI.
        Uri parse = Uri.parse(CoroutineUtils.initialTreeUri());
        Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
        DocumentFile documentFile = DocumentFile.fromTreeUri(statusSaverActivity, parse);
        // EXTRA_INITIAL_URI exists from API 26, so older devices open the picker at its default
        // location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, documentFile.getUri());
        }
        // The activity's documentTreeLauncher receives the intent with no launch options.
        statusSaverActivity.documentTreeLauncher.launch(intent, null);
        return Unit.INSTANCE;
    }
}

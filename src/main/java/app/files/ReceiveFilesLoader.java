/*
 * Builds the list for ReceiveFilesFragment from the granted root directory, as a suspend lambda
 * with no suspension points. invoke makes a fresh copy bound to the given continuation and runs
 * invokeSuspend at once. The scan visits every child folder whose name contains APP_FOLDER. Each
 * plain file directly inside such a folder is appended to the fragment's files as a FileItem of
 * name, URI string, formatted size and formatted date, except entries whose names contain
 * "nomedia". The root DocumentFile is returned whether or not anything was found.
 */
package app.files;

import androidx.fragment.app.FragmentActivity;

import androidx.documentfile.provider.DocumentFile;

import app.eventloop.FileUtils;
import app.model.FileItem;
import common.CoroutineUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.qr.code.reader.whatsweb.whatscan.ui.ShowDataActivity;

import java.util.ArrayList;

// Collects the files of the app folders found in the root directory
@DebugMetadata(c = "com.qr.code.reader.whatsweb.whatscan.fragments.ReceiveFilesFragment$onViewCreated$1$1", f = "ReceiveFilesFragment.kt", l = {}, m = "invokeSuspend")
public final class ReceiveFilesLoader extends SuspendLambda implements Function1<Object, Object> {
    public final ReceiveFilesFragment fragment;
    public final FragmentActivity activity;

    public ReceiveFilesLoader(FragmentActivity fragmentActivity, ReceiveFilesFragment receiveFilesFragment, Continuation<? super ReceiveFilesLoader> continuation) {
        super(1, (Continuation) continuation);
        this.activity = fragmentActivity;
        this.fragment = receiveFilesFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // The new instance carries the continuation but shares the same activity and fragment, so
        // it writes into the same list.
        ReceiveFilesLoader loader = new ReceiveFilesLoader(activity, fragment, continuation);
        return loader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure. invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullExpressionValue(activity, "it");
        DocumentFile androidDir = CoroutineUtils.getRootDirectory(activity);
        DocumentFile[] documentFileList = androidDir.listFiles();
        Intrinsics.checkNotNullExpressionValue(documentFileList, "listFiles()");
        boolean hasChildren = documentFileList.length != 0;
        // An empty root ends the scan with nothing added.
        if (!hasChildren) return androidDir;
        for (DocumentFile documentFile : documentFileList) {
            if (!documentFile.isDirectory()) continue;
            String innerBN = documentFile.getName();
            // The match is a case-sensitive substring test. Every folder whose name contains
            // APP_FOLDER is scanned, not only the first.
            boolean isWhatsapp =
                    innerBN != null && StringsKt.contains(innerBN, ShowDataActivity.APP_FOLDER, false);
            if (!isWhatsapp) continue;
            DocumentFile[] innerList =
                    documentFile.listFiles();
            Intrinsics.checkNotNullExpressionValue(innerList, "dir.listFiles()");
            for (DocumentFile innerDir : innerList) {
                // Only direct files are taken, and nested folders are not entered.
                if (!innerDir.isFile()) continue;
                // String.valueOf turns a null name into "null", so this check cannot throw. For
                // example, ".nomedia" is skipped.
                boolean noMedia =
                        StringsKt.contains(String.valueOf(innerDir.getName()),
                                "nomedia",
                                false);
                if (noMedia) continue;
                    // Items are appended; onViewCreated clears the list before each scan.
                    ArrayList<FileItem> arrayList = fragment.files;
                    String bn2 = innerDir.getName();
                    // A document with no name is listed with an empty name.
                    if (bn2 == null) {
                        bn2 = "";
                    }
                    String uri = innerDir.getUri().toString();
                    Intrinsics.checkNotNullExpressionValue(uri, "innerDir.uri.toString()");
                FragmentActivity activity2 = this.activity;
                Intrinsics.checkNotNullExpressionValue(activity2, "it");
                String size = FileUtils.formatSize(activity2,
                        innerDir.length());
                String date =
                        FileUtils.formatDate(
                                FileUtils.toDate(
                                        innerDir.lastModified()));
                arrayList.add(
                        new FileItem(
                                bn2,
                                uri,
                                size,
                                date));
            }
        }
        return androidDir;
    }
}

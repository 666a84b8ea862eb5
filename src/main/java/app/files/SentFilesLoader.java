/*
 * Fills SentFilesFragment's files from the granted root directory and then sorts them, as a
 * suspend lambda that runs straight through. invoke builds a copy bound to the continuation, runs
 * invokeSuspend and returns Unit. The scan walks the child folders whose names contain APP_FOLDER,
 * and in each one looks for a subfolder whose name contains "Sent". The first such subfolder has
 * its plain files appended as FileItems, except entries whose names contain "nomedia", and then
 * the whole scan stops. Last, the list is ordered with FileDateComparator.
 */
package app.files;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import androidx.documentfile.provider.DocumentFile;

import app.eventloop.FileUtils;
import comparators.FileDateComparator;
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
import java.util.Collections;
import java.util.List;

// Collects the files of the first "Sent" folder inside the app folders, then sorts them
@DebugMetadata(c = "com.qr.code.reader.whatsweb.whatscan.fragments.SentFilesFragment$onViewCreated$1$1", f = "SentFilesFragment.kt", l = {}, m = "invokeSuspend")
public final class SentFilesLoader extends SuspendLambda implements Function1<Object, Object> {
    public final FragmentActivity activity;
    public final SentFilesFragment fragment;

    public SentFilesLoader(FragmentActivity fragmentActivity, SentFilesFragment sentFilesFragment, Continuation<? super SentFilesLoader> continuation) {
        super(1, (Continuation) continuation);
        this.activity = fragmentActivity;
        this.fragment = sentFilesFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        SentFilesLoader loader = new SentFilesLoader(activity, fragment, continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, and the caller always gets Unit.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullExpressionValue(activity, "it");
        DocumentFile androidDir = CoroutineUtils.getRootDirectory(activity);
        DocumentFile[] documentFileList = androidDir.listFiles();
        Intrinsics.checkNotNullExpressionValue(documentFileList, "listFiles()");
        boolean hasChildren = documentFileList.length != 0;
        // With an empty root the scan is skipped, but the sort below still runs.
        if (hasChildren) {
            loop:
            for (DocumentFile documentFile : documentFileList) {
                if (!documentFile.isDirectory()) {
                    continue;
                }
                String innerBN = documentFile.getName();
                boolean isWhatsapp = innerBN != null && StringsKt.contains(innerBN, ShowDataActivity.APP_FOLDER, false);
                // If an APP_FOLDER folder has no Sent subfolder, the scan goes on to the next
                // APP_FOLDER folder.
                if (!isWhatsapp) continue;

                DocumentFile[] innerList = documentFile.listFiles();
                Intrinsics.checkNotNullExpressionValue(innerList, "dir.listFiles()");
                for (DocumentFile innerDir : innerList) {
                    if (!innerDir.isDirectory()) continue;
                    String innerBN2 = innerDir.getName();
                    // Case-sensitive substring test. For example, "Sent" and "Sent Items" match,
                    // but "sent" does not.
                    boolean isSent = innerBN2 != null && StringsKt.contains(innerBN2, "Sent", false);
                    if (!isSent)
                        continue;

                    DocumentFile[] sendList = innerDir.listFiles();
                    Intrinsics.checkNotNullExpressionValue(sendList, "innerDir.listFiles()");
                    for (DocumentFile sentDir : sendList) {
                        String str = "";
                        String x = "";
                        String b = sentDir != null ? sentDir.getName() : null;

                        if (b != null) {
                            x = b;
                        }
                        String str2 = x;
                        // Every entry's name is logged at error level under the tag demodir,
                        // folders included, before the file check. A null name is logged as an
                        // empty string.
                        Log.e("demodir", str2);

                        // Folders inside the Sent folder are not entered.
                        if (!sentDir.isFile()) continue;
                        // For example, ".nomedia" is skipped, while a null name becomes "null" and
                        // passes this check.
                        boolean noMedia =
                                StringsKt.contains(String.valueOf(sentDir.getName()),
                                        "nomedia",
                                        false);

                        if (noMedia) continue;
                            // Items are appended; onViewCreated clears the list before each scan.
                            ArrayList<FileItem> arrayList = fragment.files;
                            String bn2 = sentDir.getName();
                            if (bn2 == null) {
                                bn2 = str;
                            }
                            String uri = sentDir.getUri().toString();
                            Intrinsics.checkNotNullExpressionValue(uri, "sentDir.uri.toString()");
                            FragmentActivity activity2 = this.activity;
                            Intrinsics.checkNotNullExpressionValue(activity2, "it");
                            String size = FileUtils.formatSize(activity2,
                                    sentDir.length());
                            String date =
                                    FileUtils.formatDate(
                                            FileUtils.toDate(
                                                    sentDir.lastModified()));
                            arrayList.add(
                                    new FileItem(
                                            bn2,
                                            uri,
                                            size,
                                            date));
                    }
                    // Reached after the first matching Sent folder, even if it held no files, so
                    // later Sent folders and APP_FOLDER folders are never scanned.
                    break loop;
                }
            }
        }
        List<FileItem> list = fragment.files;
        FileDateComparator comparator =
                FileDateComparator.INSTANCE;
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Zero or one item needs no sorting.
        if (list.size() <= 1) return Unit.INSTANCE;

        // Collections.sort is stable, so files the comparator ranks as equal keep their scan
        // order.
        Collections.sort(list, comparator);

        return Unit.INSTANCE;
    }
}

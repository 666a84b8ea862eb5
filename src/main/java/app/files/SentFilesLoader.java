package app.files;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.eventloop.c0_2;
import comparators.FileDateComparator;
import l7.Unit;
import model.FileItem;
import n7.Continuation;
import p7.DebugMetadata;
import p7.h_2;
import q0.DocumentFile;
import t7.Function1;
import utils.CoroutineUtils;

import com.qr.code.reader.whatsweb.whatscan.ui.ShowDataActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Collects the files of the first "Sent" folder inside the app folders, then sorts them
@DebugMetadata(c = "com.qr.code.reader.whatsweb.whatscan.fragments.SentFilesFragment$onViewCreated$1$1", f = "SentFilesFragment.kt", l = {}, m = "invokeSuspend")
public final class SentFilesLoader extends h_2 implements Function1 {
    public final FragmentActivity activity;
    public final SentFilesFragment fragment;

    public SentFilesLoader(FragmentActivity fragmentActivity, SentFilesFragment sentFilesFragment, Continuation<? super SentFilesLoader> continuation) {
        super(1, (Continuation) continuation);
        this.activity = fragmentActivity;
        this.fragment = sentFilesFragment;
    }

    // Runs the scan at once on a fresh loader and always returns Unit, discarding what
    // invokeSuspend produced.
    @Override
    public Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        SentFilesLoader loader = new SentFilesLoader(activity, fragment, continuation);
        Unit unit = Unit.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FragmentActivity activity = this.activity;
        h2.Intrinsics.h(activity, "it");
        DocumentFile androidDir = CoroutineUtils.getRootDirectory(activity);
        DocumentFile[] documentFileList = androidDir.h();
        h2.Intrinsics.h(documentFileList, "listFiles()");
        boolean z = true ^ (documentFileList.length == 0);
        // An empty root skips the scan but still falls through to the sort below.
        if (z) {
            loop:
            for (DocumentFile documentFile : documentFileList) {
                if (!documentFile.d()) {
                    continue;
                }
                String innerBN = documentFile.b();
                boolean isWhatsapp = innerBN != null && b8.e_2.w(innerBN, ShowDataActivity.APP_FOLDER, false, 2);
                if (!isWhatsapp) continue;

                DocumentFile[] innerList = documentFile.h();
                h2.Intrinsics.h(innerList, "dir.listFiles()");
                for (DocumentFile innerDir : innerList) {
                    if (!innerDir.d()) continue;
                    String innerBN2 = innerDir.b();
                    // Only a folder whose name passes the "Sent" check is read; a null name is
                    // skipped.
                    boolean isSent = innerBN2 != null && b8.e_2.w(innerBN2, "Sent", false, 2);
                    if (!isSent)
                        continue;

                    DocumentFile[] sendList = innerDir.h();
                    h2.Intrinsics.h(sendList, "innerDir.listFiles()");
                    for (DocumentFile sentDir : sendList) {
                        String str = "";
                        String x = "";
                        String b = sentDir != null ? sentDir.b() : null;

                        if (b != null) {
                            x = b;
                        }
                        String str2 = x;
                        // Every entry name in the Sent folder is logged, including the ones
                        // skipped below. A null name is logged as an empty string.
                        Log.e("demodir", str2);

                        if (!sentDir.e()) continue;
                        // String.valueOf turns a null name into the text "null", so this check
                        // never receives null.
                        boolean noMedia =
                                b8.e_2.w(String.valueOf(sentDir.b()),
                                        "nomedia",
                                        false, 2);

                        if (noMedia) continue;
                            // Items are appended without clearing the list, so running the loader
                            // twice lists each file twice.
                            ArrayList<FileItem> arrayList = fragment.files;
                            String bn2 = sentDir.b();
                            if (bn2 == null) {
                                bn2 = str;
                            }
                            String uri = sentDir.c().toString();
                            h2.Intrinsics.h(uri, "sentDir.uri.toString()");
                            FragmentActivity activity2 = this.activity;
                            h2.Intrinsics.h(activity2, "it");
                            String QPath = c0_2.Q(activity2,
                                    sentDir.g());
                            String QLength =
                                    c0_2.m(
                                            c0_2.E(
                                                    sentDir.f()));
                            arrayList.add(
                                    new FileItem(
                                            bn2,
                                            uri,
                                            QPath,
                                            QLength));
                    }
                    // The scan stops after the first folder that passes the Sent check, even if
                    // that folder was empty. Later Sent folders and later app folders are never
                    // read.
                    break loop;
                }
            }
        }
        List<FileItem> list = fragment.files;
        FileDateComparator comparator =
                FileDateComparator.INSTANCE;
        h2.Intrinsics.i(list, "<this>");
        // A list of zero or one item is already in order.
        if (list.size() <= 1) return Unit.a;

        // Sorts fragment.files in place. Collections.sort is stable, so files that compare equal
        // keep their listing order.
        Collections.sort(list, comparator);

        return Unit.a;
    }
}

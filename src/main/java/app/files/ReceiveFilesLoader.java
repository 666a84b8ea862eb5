package app.files;

import androidx.fragment.app.FragmentActivity;

import app.eventloop.c0_2;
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

// Collects the files of the app folders found in the root directory
@DebugMetadata(c = "com.qr.code.reader.whatsweb.whatscan.fragments.ReceiveFilesFragment$onViewCreated$1$1", f = "ReceiveFilesFragment.kt", l = {}, m = "invokeSuspend")
public final class ReceiveFilesLoader extends h_2 implements Function1 {
    public final ReceiveFilesFragment fragment;
    public final FragmentActivity activity;

    public ReceiveFilesLoader(FragmentActivity fragmentActivity, ReceiveFilesFragment receiveFilesFragment, Continuation<? super ReceiveFilesLoader> continuation) {
        super(1, (Continuation) continuation);
        this.activity = fragmentActivity;
        this.fragment = receiveFilesFragment;
    }

    // Creates a fresh loader bound to the given continuation and runs the scan at once. The result
    // is the root directory, not the file list.
    @Override
    public Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        ReceiveFilesLoader loader = new ReceiveFilesLoader(activity, fragment, continuation);
        return loader.invokeSuspend(Unit.a);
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
        // An empty root returns straight away and leaves files unchanged.
        if (!z) return androidDir;
        // Every matching app folder is scanned, so files from several folders end up in one list.
        // They stay in listing order and are not sorted.
        for (DocumentFile documentFile : documentFileList) {
            if (!documentFile.d()) continue;
            String innerBN = documentFile.b();
            boolean isWhatsapp =
                    innerBN != null && b8.e_2.w(innerBN, ShowDataActivity.APP_FOLDER, false, 2);
            if (!isWhatsapp) continue;
            DocumentFile[] innerList =
                    documentFile.h();
            h2.Intrinsics.h(innerList, "dir.listFiles()");
            // Only direct children are listed; entries nested deeper inside an app folder are not.
            for (DocumentFile innerDir : innerList) {
                if (!innerDir.e()) continue;
                // String.valueOf turns a null name into the text "null", so this check never
                // receives null.
                boolean noMedia =
                        b8.e_2.w(String.valueOf(innerDir.b()),
                                "nomedia",
                                false, 2);
                if (noMedia) continue;
                    // Items are appended without clearing the list first, so running the loader
                    // twice lists each file twice.
                    ArrayList<FileItem> arrayList = fragment.files;
                    String bn2 = innerDir.b();
                    // A nameless entry is still kept and shown with an empty name.
                    if (bn2 == null) {
                        bn2 = "";
                    }
                    String uri = innerDir.c().toString();
                    h2.Intrinsics.h(uri, "innerDir.uri.toString()");
                FragmentActivity activity2 = this.activity;
                h2.Intrinsics.h(activity2, "it");
                String QPath = c0_2.Q(activity2,
                        innerDir.g());
                String QLength =
                        c0_2.m(
                                c0_2.E(
                                        innerDir.f()));
                arrayList.add(
                        new FileItem(
                                bn2,
                                uri,
                                QPath,
                                QLength));
            }
        }
        return androidDir;
    }
}

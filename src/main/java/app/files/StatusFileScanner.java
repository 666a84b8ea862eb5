package app.files;

import androidx.fragment.app.FragmentActivity;

import app.eventloop.FileUtils;

import b8.e_2;

import common.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import models.FileItem;

import q0.a_2;

/**
 * Appends the matching entries of every folder whose name matches "Statuses" to the fragment's
 * statuses list, then returns the root a_2, the same type StatusListUpdater casts its argument to.
 */
@DebugMetadata(c = "com.qr.code.reader.whatsweb.whatscan.fragments.StatusFragment$initializeRecyclerAndViews$2$1", f = "StatusFragment.kt", l = {}, m = "invokeSuspend")
public final class StatusFileScanner extends SuspendLambda implements Function1 {
    public final FragmentActivity activity;
    public final BooleanRef photosFlag;
    public final StatusFragment fragment;

    @Override
    public Object invoke(Object p1) {
        Continuation cont = (Continuation) p1;
        // Each call builds a new instance bound to the given continuation and carries over the
        // captured activity, flag and fragment.
        return new StatusFileScanner(activity, photosFlag, fragment, cont).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineUtils.throwOnFailure(value);
        FragmentActivity activityContext = activity;
        Intrinsics.checkNotNullExpressionValue(activityContext, "it");
        a_2 documentFile = CoroutineUtils.getDocumentFile(activityContext);
        BooleanRef localPhotos = photosFlag;
        StatusFragment localFragment = fragment;
        FragmentActivity localActivity = activity;
        a_2[] folders = documentFile.h();
        // An empty root skips all scanning, but documentFile is still returned.
        if (!(folders.length == 0)) {
            for (a_2 folder : folders) {
                if (folder.d()) {
                    String folderName = folder.b();
                    // A null folder name counts as no match, so that folder is skipped.
                    if (!(folderName == null ? false : e_2.w(folderName, "Statuses", false, 2))) {
                        continue;
                    }
                    for (a_2 mediaFile : folder.h()) {
                        // String.valueOf turns a null name into "null", so the "nomedia" check
                        // needs no null test. Entries failing e() are skipped as well.
                        if (!mediaFile.e() || e_2.w(String.valueOf(mediaFile.b()), "nomedia", false, 2)) {
                            continue;
                        }
                        // Photos keep everything that is not an .mp4, videos only the .mp4 files
                        if (localPhotos.element) {
                            // The mp4 test runs on the URI string, not on the display name that
                            // onViewCreated tests.
                            String uriString = mediaFile.c().toString();
                            Intrinsics.checkNotNullExpressionValue(uriString, "innerDir.uri.toString()");
                            if (!e_2.w(uriString, ".mp4", false, 2)) {
                                String name = mediaFile.b();
                                // A null name is stored as "". Size and date are formatted once
                                // per file here.
                                FileItem item = new FileItem(name == null ? "" : name, mediaFile.c().toString(), FileUtils.formatSize(localActivity, mediaFile.g()), FileUtils.formatDate(FileUtils.toDate(mediaFile.f())));
                                // statuses is only appended to here and never cleared, so running
                                // the scanner twice on the same fragment lists each file twice.
                                localFragment.statuses.add(item);
                            }
                        } else {
                            String uriString = mediaFile.c().toString();
                            Intrinsics.checkNotNullExpressionValue(uriString, "innerDir.uri.toString()");
                            if (e_2.w(uriString, ".mp4", false, 2)) {
                                String name = mediaFile.b();
                                FileItem item = new FileItem(name == null ? "" : name, mediaFile.c().toString(), FileUtils.formatSize(localActivity, mediaFile.g()), FileUtils.formatDate(FileUtils.toDate(mediaFile.f())));
                                localFragment.statuses.add(item);
                            }
                        }
                    }
                }
            }
        }
        return documentFile;
    }

    public StatusFileScanner(FragmentActivity activity, BooleanRef photosFlag, StatusFragment fragment, Continuation<? super StatusFileScanner> cont) {
        super(1, (Continuation) cont);
        this.activity = activity;
        this.photosFlag = photosFlag;
        this.fragment = fragment;
    }
}

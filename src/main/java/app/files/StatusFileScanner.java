/*
 * Lists media files for the status screen from a DocumentFile root obtained through the activity,
 * keeping either photos or videos as chosen by a shared BooleanRef. invoke builds a fresh copy
 * bound to the given continuation and runs its body at once. invokeSuspend walks each matching
 * folder and each file in it, builds one FileItem per kept file and appends it straight into the
 * fragment's statuses list. StatusListUpdater later builds its adapter over that same list.
 */
package app.files;

import androidx.fragment.app.FragmentActivity;

import app.eventloop.FileUtils;

import common.CoroutineUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.text.StringsKt;

import app.model.FileItem;

import androidx.documentfile.provider.DocumentFile;

/**
 * Appends the matching entries of every folder whose name matches "Statuses" to the fragment's
 * statuses list, then returns the root DocumentFile, the same type StatusListUpdater casts its argument to.
 */
@DebugMetadata(c = "com.qr.code.reader.whatsweb.whatscan.fragments.StatusFragment$initializeRecyclerAndViews$2$1", f = "StatusFragment.kt", l = {}, m = "invokeSuspend")
public final class StatusFileScanner extends SuspendLambda implements Function1<Object, Object> {
    public final FragmentActivity activity;
    public final BooleanRef photosFlag;
    public final StatusFragment fragment;

    @Override
    public Object invoke(Object p1) {
        // The argument is the continuation. The captured fields are copied into the new instance,
        // so the copy StatusFragment builds with a null continuation only serves as a template.
        Continuation cont = (Continuation) p1;
        return new StatusFileScanner(activity, photosFlag, fragment, cont).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        ResultKt.throwOnFailure(value);
        FragmentActivity activityContext = activity;
        // Throws a NullPointerException naming "it" when the activity is null, before the root is
        // looked up.
        Intrinsics.checkNotNullExpressionValue(activityContext, "it");
        DocumentFile documentFile = CoroutineUtils.getRootDirectory(activityContext);
        BooleanRef localPhotos = photosFlag;
        StatusFragment localFragment = fragment;
        FragmentActivity localActivity = activity;
        DocumentFile[] folders = documentFile.listFiles();
        // An empty root skips both loops, and the root is returned with the list unchanged.
        if (!(folders.length == 0)) {
            for (DocumentFile folder : folders) {
                if (folder.isDirectory()) {
                    String folderName = folder.getName();
                    // This is a case-sensitive substring test: a folder named ".Statuses" matches
                    // but "statuses" does not. A folder with no name is skipped.
                    if (!(folderName == null ? false : StringsKt.contains(folderName, "Statuses", false))) {
                        continue;
                    }
                    for (DocumentFile mediaFile : folder.listFiles()) {
                        // Subfolders are skipped, and so is any entry whose name contains
                        // "nomedia". A null name becomes the text "null" here and passes.
                        if (!mediaFile.isFile() || StringsKt.contains(String.valueOf(mediaFile.getName()), "nomedia", false)) {
                            continue;
                        }
                        // Photos keep everything that is not an .mp4, videos only the .mp4 files
                        if (localPhotos.element) {
                            String uriString = mediaFile.getUri().toString();
                            Intrinsics.checkNotNullExpressionValue(uriString, "innerDir.uri.toString()");
                            // The test runs on the URI string rather than the name, and it is
                            // case-sensitive.
                            if (!StringsKt.contains(uriString, ".mp4", false)) {
                                String name = mediaFile.getName();
                                // Size and date are formatted now, so the list holds display text.
                                // A missing name becomes an empty string.
                                FileItem item = new FileItem(name == null ? "" : name, mediaFile.getUri().toString(), FileUtils.formatSize(localActivity, mediaFile.length()), FileUtils.formatDate(FileUtils.toDate(mediaFile.lastModified())));
                                // statuses is appended to here and cleared by onViewCreated
                                // before each scan.
                                localFragment.statuses.add(item);
                            }
                        } else {
                            String uriString = mediaFile.getUri().toString();
                            Intrinsics.checkNotNullExpressionValue(uriString, "innerDir.uri.toString()");
                            if (StringsKt.contains(uriString, ".mp4", false)) {
                                String name = mediaFile.getName();
                                FileItem item = new FileItem(name == null ? "" : name, mediaFile.getUri().toString(), FileUtils.formatSize(localActivity, mediaFile.length()), FileUtils.formatDate(FileUtils.toDate(mediaFile.lastModified())));
                                localFragment.statuses.add(item);
                            }
                        }
                    }
                }
            }
        }
        // The root is the returned value, but the appended list is the real output.
        return documentFile;
    }

    public StatusFileScanner(FragmentActivity activity, BooleanRef photosFlag, StatusFragment fragment, Continuation<? super StatusFileScanner> cont) {
        super(1, (Continuation) cont);
        this.activity = activity;
        this.photosFlag = photosFlag;
        this.fragment = fragment;
    }
}

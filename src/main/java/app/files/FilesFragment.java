/*
 * Lists the device's media of one kind (images, videos, audio, documents or APKs, chosen by the
 * "Type" argument) and opens a tapped entry in another app. onCreate stores the kind.
 * onViewCreated launches an IoThenMainCoroutine on an IO-dispatched scope, giving it FileLoadTask,
 * which queries MediaStore and replaces files, and RefreshOnUiTask, which posts a
 * FragmentUiRunnable to the UI thread. onItemClick reads files by position, so positions must
 * count the ad slot that insertAdPlaceholder may splice in at index 3. When a uri cannot be
 * shared, a video falls back to VideoActivity and any other type shows the error in a toast.
 */
package app.files;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdsHelper;
import coroutines.IoThenMainCoroutine;
import databinding.FragmentReceiveFilesBinding;
import app.eventloop.FileUtils;
import app.model.MediaFileItem;
import app.status.FileListAdapter;
import app.tasks.FragmentUiRunnable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.qr.code.reader.whatsweb.whatscan.ui.VideoActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FilesFragment extends Fragment implements FileListAdapter.OnFileClickListener {
    /**
     * Set in onCreateView and returned as the fragment's view root.
     */
    public FragmentReceiveFilesBinding binding;
    /**
     * Swapped for a whole new list by FileLoadTask rather than filled in place. Index 3 may hold
     * an ad placeholder whose view type is 2.
     */
    public List<MediaFileItem> files = new ArrayList();
    public FileListAdapter adapter;
    /**
     * Stays "" when the argument is missing. That matches no branch in FileLoadTask, so files
     * keeps its empty initial list.
     */
    public String fileType = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getInt("position");
            String string = bundle.getString("Type");
            fileType = string==null?"":string;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReceiveFilesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public static final int DEFAULT_POSITION = 0;
    @Override
    public void onItemClick(int position) {
        try {
            // The handler query runs before data and type are set, so it lists the activities that
            // match a bare ACTION_VIEW with the default category.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            List<ResolveInfo> resInfoList = null;
            Context context = getContext();
            if (context != null && context.getPackageManager() != null) {
                resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            }

            // A null result becomes an empty list, so the grant loop simply runs zero times.
            if (resInfoList == null) {
                resInfoList = new ArrayList<>();
            }
            for (ResolveInfo resolveInfo : resInfoList) {
                Activity activity = getActivity();
                if (activity == null) {
                    continue;
                }
                // Each matching package gets read and write access to the item's MediaStore uri.
                // grantUriPermission throws SecurityException when this app may not grant that
                // uri, and the outer catch handles it.
                activity.grantUriPermission(resolveInfo.activityInfo.packageName, files.get(position).getUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // setFlags replaces all existing flags. The read and write grants then apply to the
            // uri attached below.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = null;
            if (getContext() != null) {
                // The authority must equal a FileProvider declared as the package name plus
                // ".provider". getUriForFile throws IllegalArgumentException for a path outside
                // that provider's roots. Without a context the uri stays null. Documents and APKs
                // have no path and open through their granted content uri.
                uri = files.get(position).getPath() == null ? files.get(position).getUri() : FileProvider.getUriForFile(getContext(),getContext().getPackageName()  + ".provider", new File(files.get(position).getPath()));
            }

            // The mime type comes from the item, so the chooser matches apps by the stored type
            // rather than by file extension.
            intent.setDataAndType(uri, files.get(position).getMimeType());

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Thrown when no installed app handles this uri and type pair.
                if (getContext() != null) {
                    FileUtils.showToast(getContext(), "No application installed for this type of file.");
                }
            }
        } catch (SecurityException e) {
            // Videos that cannot be shared with other apps are played in the built-in player
            if (StringsKt.contains(files.get(position).getMimeType(), "video", false)){
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    // The extra named "path" carries the content uri as a string, not a
                    // file-system path.
                    intent.putExtra("path", String.valueOf(files.get(position).getUri()));
                    getActivity().startActivity(intent);
                }
            }else if (getContext() != null) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // failing.
                FileUtils.showToast(getContext(), String.valueOf(e.getMessage()));
            }
        }
    }

    // Puts an ad slot at index 3 when the list is long enough and ads are not removed
    public final void insertAdPlaceholder(){
        Context context = getContext();
        // The ad slot is added only when there are more than three entries. For example, five
        // files become six entries: the ad sits at index 3 and the former items 3 and 4 move to
        // indexes 4 and 5.
        if(context != null && files.size()>3 && !AdsHelper.isPurchased(context)){
            // The placeholder has empty text fields, an empty uri and a null path. Only its view
            // type sets it apart from a real item.
            MediaFileItem adSlot = new MediaFileItem("",Uri.parse(""),"","","",null);
            adSlot.setViewType(2);
            files.add(3,adSlot);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load runs each time the view is created. Because files is replaced whole, a new view
        // does not stack duplicates onto the old list.
        FileLoadTask fileLoadTask = new FileLoadTask(null);
        RefreshOnUiTask refreshOnUiTask = new RefreshOnUiTask();
        BuildersKt.launch(AdsHelper.createCoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IoThenMainCoroutine(refreshOnUiTask, fileLoadTask, null));
    }

    /**
     * Loads one MediaStore collection for the fragment's fileType and stores the result in files.
     * The body has no suspension points, so each call runs the whole query to the end on the
     * thread it is called from.
     */
    @DebugMetadata(
            c = "com.qr.code.reader.whatsweb.whatscan.fragments.FilesFragment$onViewCreated$1",
            f = "FilesFragment.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class FileLoadTask extends SuspendLambda implements Function1<Object, Object> {
        FileLoadTask(Continuation continuation) {
            // The 1 is the lambda's arity, matching the single continuation argument taken by
            // invoke.
            super(1, continuation);
        }

        @Override
        public final Object invoke(Object continuation) {
            // Each call makes a fresh instance bound to the given continuation and runs it at once
            // with Unit as its input.
            return new FileLoadTask((Continuation)continuation).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the incoming result is a failure. With Unit it does nothing.
            ResultKt.throwOnFailure(result);
            FilesFragment fragment = FilesFragment.this;
            FragmentActivity activity = fragment.getActivity();
            // If the fragment has been detached, no query runs and files is left as it was.
            if (activity != null) {
                // The kind must match the exact case-sensitive strings below. Any other value
                // loads nothing.
                if (fragment.fileType.equals("Images")) {
                    List<MediaFileItem> imageList = new ArrayList();
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = new String[]{"_id", "_data", "title", "_size", "date_added", "_display_name", "mime_type"};
                    // With no selection or sort order, every image row comes back in the
                    // provider's default order. A null cursor still leaves an empty list assigned
                    // below.
                    Cursor cursor = activity.getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
                    if (cursor != null) {
                        // getColumnIndexOrThrow throws IllegalArgumentException if the provider
                        // omits a column. Nothing here catches it, and the cursor would then stay
                        // open.
                        int idColumn = cursor.getColumnIndexOrThrow("_id");
                        int titleColumn = cursor.getColumnIndexOrThrow("title");
                        int displayNameColumn = cursor.getColumnIndexOrThrow("_display_name");
                        int dateColumn = cursor.getColumnIndexOrThrow("date_added");
                        int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                        int mimeTypeColumn = cursor.getColumnIndexOrThrow("mime_type");
                        int dataColumn = cursor.getColumnIndexOrThrow("_data");

                        while(cursor.moveToNext()) {
                            long itemId = cursor.getLong(idColumn);
                            String imageName = cursor.getString(displayNameColumn);
                            // A null display name falls back to the title column.
                            imageName = imageName !=null ? imageName : cursor.getString(titleColumn);
                            long imageSize = cursor.getLong(sizeColumn);
                            long recentime = cursor.getLong(dateColumn);
                            String imageType = cursor.getString(mimeTypeColumn);
                            String imagePath = cursor.getString(dataColumn);
                            // The item uri is the collection uri plus the row id, so an id of 42
                            // gives the collection uri followed by "/42".
                            Uri uriImage = Uri.withAppendedPath(uri, String.valueOf(itemId));
                            String size = "";
                            size = size + FileUtils.formatSize(activity,imageSize);
                            // date_added is stored in seconds and toDate takes milliseconds. A
                            // value of 60 becomes 60000.
                            String recentDate = FileUtils.formatDate(FileUtils.toDate(recentime * (long)1000));
                            imageList.add(new MediaFileItem(imageName, uriImage, size, imageType, recentDate, imagePath));
                        }

                        cursor.close();
                    }
                    // The list is assigned before the ad slot is added, so insertAdPlaceholder
                    // counts only the real images.
                    fragment.files =imageList;
                    fragment.insertAdPlaceholder();
                }else if (fragment.fileType.equals("Videos")) {
                    List<MediaFileItem> videoList = new ArrayList();
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // Videos and audio are dated by date_modified instead of date_added. That
                    // value is also in seconds.
                    String[] projection = new String[]{"_id", "title", "_size", "date_modified", "_display_name", "mime_type", "_data"};
                    Cursor cursor = activity.getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
                    if (cursor != null) {
                        int idColumn = cursor.getColumnIndexOrThrow("_id");
                        int titleColumn = cursor.getColumnIndexOrThrow("title");
                        int displayNameColumn = cursor.getColumnIndexOrThrow("_display_name");
                        int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
                        int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                        int mimeTypeColumn = cursor.getColumnIndexOrThrow("mime_type");
                        int dataColumn = cursor.getColumnIndexOrThrow("_data");

                        while(cursor.moveToNext()) {
                            long itemId = cursor.getLong(idColumn);
                            String videoName = cursor.getString(displayNameColumn);
                            videoName = videoName !=null ? videoName : cursor.getString(titleColumn);
                            long videoSize = cursor.getLong(sizeColumn);
                            long recentime = cursor.getLong(dateColumn);
                            String videoType = cursor.getString(mimeTypeColumn);
                            // _data supplies the file path, which onItemClick turns into a
                            // FileProvider uri.
                            String videoPath = cursor.getString(dataColumn);
                            Uri uriVideo = Uri.withAppendedPath(uri, String.valueOf(itemId));

                            String size = FileUtils.formatSize(activity,videoSize);

                            String recentDate = FileUtils.formatDate(FileUtils.toDate(recentime * (long)1000));
                            videoList.add(new MediaFileItem(videoName, uriVideo,size , videoType, recentDate, videoPath));
                        }

                        cursor.close();
                    }
                    // The ad slot follows the same rule as for images.
                    fragment.files = videoList;
                    fragment.insertAdPlaceholder();
                }else if (fragment.fileType.equals("Audios")) {
                    List<MediaFileItem> audioList = new ArrayList();

                    Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = new String[]{"_id", "title", "_size", "date_modified", "_display_name", "mime_type", "_data"};
                    // The same query runs against the audio collection, with its rows unfiltered
                    // and unsorted.
                    Cursor cursor = activity.getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
                    if (cursor != null) {
                        int idColumn = cursor.getColumnIndexOrThrow("_id");
                        int displayNameColumn = cursor.getColumnIndexOrThrow("_display_name");
                        int titleColumn = cursor.getColumnIndexOrThrow("title");
                        int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
                        int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                        int mimeTypeColumn = cursor.getColumnIndexOrThrow("mime_type");
                        int dataColumn = cursor.getColumnIndexOrThrow("_data");


                        while(cursor.moveToNext()) {
                            long itemId = cursor.getLong(idColumn);
                            String audioName = cursor.getString(displayNameColumn);
                            // Same fallback from display name to title as the other kinds.
                            audioName = audioName !=null? audioName : cursor.getString(titleColumn);
                            long audioSize = cursor.getLong(sizeColumn);
                            long recentime = cursor.getLong(dateColumn);
                            String audioType = cursor.getString(mimeTypeColumn);
                            String audioPath = cursor.getString(dataColumn);
                            Uri uriAudio = Uri.withAppendedPath(uri, String.valueOf(itemId));

                            String size = FileUtils.formatSize(activity,audioSize);

                            String recentDate = FileUtils.formatDate(FileUtils.toDate(recentime * (long)1000));
                            audioList.add(new MediaFileItem(audioName, uriAudio, size, audioType, recentDate, audioPath));
                        }

                        cursor.close();
                    }

                    // Replaces files, then applies the ad rule as the other kinds do.
                    fragment.files = audioList;
                    fragment.insertAdPlaceholder();
                }else if (fragment.fileType.equals("Documents")) {
                    List<MediaFileItem> documentList = new ArrayList();

                    // The Files collection holds every indexed file, so documents are narrowed by
                    // mime type in the selection below.
                    Uri uri = MediaStore.Files.getContentUri("external");
                    // No _data column is requested, so document items get a null path and open
                    // through their content uri.
                    String[] projection = new String[]{"_id", "_size", "date_modified", "mime_type", "title", "_display_name"};
                    // Each extension is mapped to its mime type at query time. The list holds
                    // twelve entries, which must match the twelve placeholders in the selection.
                    String[] selectionArgs = new String[]{
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc"),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx"),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls"),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt"),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx"),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt"),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtx"),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtf"),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("html"),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip"),
                    };
                    // Each "mime_type=?" binds one selectionArgs entry in order. Adding an
                    // extension means adding both an array entry and one more "OR mime_type=?".
                    Cursor cursor = activity.getContentResolver().query(uri, projection, "mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=?", selectionArgs, (String)null);
                    if (cursor != null) {
                        int idColumn = cursor.getColumnIndexOrThrow("_id");
                        int titleColumn = cursor.getColumnIndexOrThrow("title");
                        int displayNameColumn = cursor.getColumnIndexOrThrow("_display_name");
                        int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
                        int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                        int mimeTypeColumn = cursor.getColumnIndexOrThrow("mime_type");

                        while(cursor.moveToNext()) {
                            long itemId = cursor.getLong(idColumn);
                            String fileName = cursor.getString(displayNameColumn);
                            fileName = fileName !=null? fileName :  cursor.getString(titleColumn);
                            long fileSize = cursor.getLong(sizeColumn);
                            long recentime = cursor.getLong(dateColumn);
                            // This local shadows the fragment's fileType field and holds only the
                            // row's mime type.
                            String fileType = cursor.getString(mimeTypeColumn);
                            Uri uriDoc = Uri.withAppendedPath(uri, String.valueOf(itemId));

                            String size = FileUtils.formatSize(activity,fileSize);
                            String recentDate = FileUtils.formatDate(FileUtils.toDate(recentime * (long)1000));
                            // The path is null here, which makes onItemClick pass the content uri
                            // itself.
                            documentList.add(new MediaFileItem(fileName,uriDoc,size, fileType, recentDate,null));
                        }

                        cursor.close();
                    }

                    fragment.files = documentList;
                    fragment.insertAdPlaceholder();
                }else if (fragment.fileType.equals("APKs")) {
                    List<MediaFileItem> APKList = new ArrayList();
                    Uri uri = MediaStore.Files.getContentUri("external");
                    String[] projection = new String[]{"_id", "_size", "date_modified", "mime_type", "_display_name", "title"};
                    String[] selectionArgs = new String[]{
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk")};
                    Cursor cursor = activity.getContentResolver().query(uri, projection, "mime_type=?", selectionArgs, (String)null);
                    if (cursor != null) {
                        int idColumn = cursor.getColumnIndexOrThrow("_id");
                        int titleColumn = cursor.getColumnIndexOrThrow("title");
                        int displayNameColumn = cursor.getColumnIndexOrThrow("_display_name");
                        int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
                        int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                        int mimeTypeColumn = cursor.getColumnIndexOrThrow("mime_type");

                        while(cursor.moveToNext()) {
                            long itemId = cursor.getLong(idColumn);
                            String fileName = cursor.getString(displayNameColumn);
                            fileName = fileName !=null ? fileName : cursor.getString(titleColumn);
                            long fileSize = cursor.getLong(sizeColumn);
                            long recentime = cursor.getLong(dateColumn);
                            String fileType = cursor.getString(mimeTypeColumn);
                            Uri uriAPK = Uri.withAppendedPath(uri, String.valueOf(itemId));

                            String size = FileUtils.formatSize(activity,fileSize);

                            String recentDate = FileUtils.formatDate(FileUtils.toDate(recentime * (long)1000));
                            APKList.add(new MediaFileItem(fileName,uriAPK, size, fileType, recentDate,null));
                        }

                        cursor.close();
                    }

                    // Unlike the other four kinds, no ad placeholder is inserted for APKs.
                    fragment.files = APKList;
                }
            }
            // Returns Unit whichever branch ran, including when none matched.
            return Unit.INSTANCE;
        }
    }

    /**
     * Hands the fragment and the value 2 to a FragmentUiRunnable on the UI thread. Without an
     * activity nothing is posted.
     */
    final class RefreshOnUiTask extends Lambda implements Function1 {
        RefreshOnUiTask() {
            super(1);
        }

        @Override
        public Object invoke(Object unit) {
            Activity activity = getActivity();
            if (activity != null) {
                // runOnUiThread runs the runnable at once if called on the UI thread, otherwise it
                // queues it there. Either way, work on views happens on the main thread.
                activity.runOnUiThread(new FragmentUiRunnable(FilesFragment.this,2));
            }

            return Unit.INSTANCE;
        }
    }

}

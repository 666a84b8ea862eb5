package app.eventloop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.qr.code.reader.whatsweb.whatscan.R;

import ads.NativeAdFailureListener;
import ads.NativeAdLoader;
import app.ads.AdsHelper;
import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens, lists and ad slots.
 */
public final class FileUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // The listener does the deleting and dismisses the dialog; cancel only closes it.
    public static void showDeleteConfirmation(Activity activity, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void shareFiles(Activity activity, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static String formatSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    // Year first, so comparing two texts orders them by time (FileDateComparator).
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    // The text after the last dot, or the whole path when it has none.
    public static String getExtension(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public static void postDelayed(long delayMillis, Function0 action) {
        new Handler(Looper.getMainLooper()).postDelayed(action::invoke, delayMillis);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Loads a Google native ad into adFrame, falling back to AppLovin with layoutRes when it
     * fails. Purchased users get the slot hidden.
     */
    public static void showNativeAd(Activity activity, ViewGroup adRoot, FrameLayout adFrame, NativeAdLayout nativeAdLayout, int layoutRes) {
        if (AdsHelper.isPurchased(activity)) {
            adRoot.removeAllViews();
            adRoot.setVisibility(View.GONE);
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.admob_native));
        builder.forNativeAd(new NativeAdLoader(activity, R.layout.custom_ad, adFrame));
        builder.withAdListener(new NativeAdFailureListener(activity, adFrame, layoutRes)).build().loadAd(new AdRequest.Builder().build());
    }
}

package dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message, shown while a folder is scanned.
 */
public final class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}

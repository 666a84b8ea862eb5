/*
 * Click handler that forwards a tap to onBackPressed of the activity it was built with; the kind
 * number picks which activity class the stored reference is cast to before the call.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qr.code.reader.whatsweb.whatscan.ui.SettingActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.ShowStatusActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.StatusSaverActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.ViewImageActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.WhatsWebActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
    public final Object activity;
    /**
     * Selects the cast: 0 SettingActivity, 1 ShowStatusActivity, 2 StatusSaverActivity, 3
     * ViewImageActivity, any other value WhatsWebActivity.
     */
    public final int kind;

    /**
     * The constructor accepts any AppCompatActivity and does no check, so kind must match the
     * concrete class; for example a ViewImageActivity needs kind 3, while passing it with kind 0
     * throws ClassCastException on the first click, not here.
     */
    public BackPressClickListener(AppCompatActivity activity2, int kind2) {
        this.kind = kind2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns right after the back press, so no case falls through.
        switch (this.kind) {
            case 0: {
                final SettingActivity settingActivity = (SettingActivity) this.activity;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.onBackPressed();
                return;
            }
            case 1: {
                final ShowStatusActivity showStatusActivity = (ShowStatusActivity) this.activity;
                Intrinsics.checkNotNullParameter(showStatusActivity, "this$0");
                showStatusActivity.onBackPressed();
                return;
            }
            case 2: {
                final StatusSaverActivity statusSaverActivity = (StatusSaverActivity) this.activity;
                Intrinsics.checkNotNullParameter(statusSaverActivity, "this$0");
                statusSaverActivity.onBackPressed();
                return;
            }

            case 3: {
                final ViewImageActivity viewImageActivity = (ViewImageActivity) this.activity;
                Intrinsics.checkNotNullParameter(viewImageActivity, "this$0");
                viewImageActivity.onBackPressed();
                return;

            }

            default: {
                final WhatsWebActivity whatsWebActivity = (WhatsWebActivity) this.activity;
                Intrinsics.checkNotNullParameter(whatsWebActivity, "this$0");
                whatsWebActivity.onBackPressed();
                return;

            }
        }
    }
}

/*
 * Click handler for StatusSaverActivity whose kind picks the action: kind 0 opens
 * ShowStatusActivity with the TYPE extra set to Saved, any other kind acts as the back button.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qr.code.reader.whatsweb.whatscan.ui.ShowStatusActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.StatusSaverActivity;
import kotlin.jvm.internal.Intrinsics;

public final class StatusSaverClickListener implements View.OnClickListener {
    public final int kind;
    public final StatusSaverActivity activity;

    public StatusSaverClickListener(StatusSaverActivity statusSaverActivity, int kind2) {
        this.kind = kind2;
        this.activity = statusSaverActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intent intent = new Intent(context, ShowStatusActivity.class);
                // For kind 0 a tap starts ShowStatusActivity with TYPE = Saved while
                // StatusSaverActivity stays on the back stack, since it is not finished here.
                intent.putExtra("TYPE", "Saved");
                context.startActivity(intent);
                return;
            }
            default: {
                final StatusSaverActivity statusSaverActivity = this.activity;
                Intrinsics.checkNotNullParameter(statusSaverActivity, "this$0");
                statusSaverActivity.onBackPressed();
                return;
            }
        }
    }
}

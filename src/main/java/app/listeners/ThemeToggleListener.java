/*
 * Dialog button handler that flips the stored selectedTheme flag and restarts SettingActivity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.qr.code.reader.whatsweb.whatscan.ui.SettingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeToggleListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public ThemeToggleListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final SettingActivity settingActivity = this.activity;
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        SharedPreferences sharedPreferences = settingActivity.getSharedPreferences("preferenceName", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPreferences(\"preferenceName\", 0)");
        // A missing key reads as false, so the first toggle stores true; each later toggle inverts
        // the saved value, for example true becomes false.
        boolean z = !sharedPreferences.getBoolean("selectedTheme", false);
        SharedPreferences sharedPreferences2 = settingActivity.getSharedPreferences("preferenceName", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "activity.getSharedPreferences(\"preferenceName\", 0)");
        SharedPreferences.Editor edit = sharedPreferences2.edit();
        edit.putBoolean("selectedTheme", z);
        edit.apply();
        // The dialog is dismissed before the activity finishes, then the zero transition
        // animations make the restart happen without a visible slide or fade.
        dialogInterface.dismiss();
        settingActivity.finish();
        settingActivity.overridePendingTransition(0, 0);
        // The new SettingActivity is started from the finishing one, so it is created fresh after
        // the flag is written.
        Intent intent = new Intent(settingActivity, SettingActivity.class);
        settingActivity.startActivity(intent);
    }
}

package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.qr.code.reader.whatsweb.whatscan.ui.StatusSaverActivity;

import common.CoroutineUtils;

import java.util.Objects;

public final class OpenDocumentTreeTask extends u7.e_2 implements t7.a_2 {
    public final StatusSaverActivity activity;

    public OpenDocumentTreeTask(StatusSaverActivity statusSaverActivity) {
        super(0);
        this.activity = statusSaverActivity;
    }

    @Override
    public Object a() {
        StatusSaverActivity statusSaverActivity = this.activity;
        Objects.requireNonNull(statusSaverActivity);
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        Uri parse = Uri.parse(CoroutineUtils.initialTreeUri());
        h2.a_2.h(parse, "parse(this)");
        q0.a_2 documentFile = q0.a_2.a(statusSaverActivity, parse);
        if (Build.VERSION.SDK_INT >= 26) {
            intent.putExtra("android.provider.extra.INITIAL_URI", ((q0.c_2) documentFile).b);
        }
        statusSaverActivity.documentTreeLauncher.a(intent, null);
        return l7.f_2.a;
    }
}

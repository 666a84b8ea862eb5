package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.qr.code.reader.whatsweb.whatscan.ui.WhatsCleanerActivity;

import common.CoroutineUtils;

import java.util.Objects;

public final class WhatsCleanerFolderTask extends u7.e_2 implements t7.a_2 {
    public final WhatsCleanerActivity activity;

    public WhatsCleanerFolderTask(WhatsCleanerActivity whatsCleanerActivity) {
        super(0);
        this.activity = whatsCleanerActivity;
    }

    @Override
    public Object a() {
        WhatsCleanerActivity whatsCleanerActivity = this.activity;
        Objects.requireNonNull(whatsCleanerActivity);
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        Uri parse = Uri.parse(CoroutineUtils.initialTreeUri());
        h2.a_2.h(parse, "parse(this)");
        q0.a_2 documentFile = q0.a_2.a(whatsCleanerActivity, parse);
        if (Build.VERSION.SDK_INT >= 26) {
            intent.putExtra("android.provider.extra.INITIAL_URI", ((q0.c_2) documentFile).b);
        }
        whatsCleanerActivity.documentTreeLauncher.a(intent, null);
        return l7.f_2.a;
    }
}

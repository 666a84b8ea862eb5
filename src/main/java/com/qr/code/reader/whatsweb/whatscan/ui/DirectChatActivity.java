/*
 * Shows the texts from the direct_chat_texts array as a vertical list. The adapter calls
 * onChatClick with the tapped text, which is turned into a send link and handed to whichever app
 * handles ACTION_VIEW for it.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.code.reader.whatsweb.whatscan.R;

import java.util.Arrays;

import app.status.DirectChatAdapter;

/**
 * Ready texts; a tapped one opens the messenger's chat with it.
 */
public final class DirectChatActivity extends AppCompatActivity implements DirectChatAdapter.OnChatClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.direct_chat);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity goes in twice, first as the context and then as the click listener, so each
        // tap comes back to onChatClick.
        recyclerView.setAdapter(new DirectChatAdapter(this, Arrays.asList(getResources().getStringArray(R.array.direct_chat_texts)), this));
    }

    @Override
    public void onChatClick(String chat) {
        // Uri.encode percent-escapes the whole text so that spaces, ampersands and question marks
        // stay inside the text parameter; for example "Hi & bye" becomes Hi%20%26%20bye.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?text=" + Uri.encode(chat))));
    }
}

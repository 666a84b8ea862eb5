/*
 * Starts each screen of the app under Robolectric, drives it by clicks, and checks what it shows
 * and which activity it starts next. The helpers build intents from key and value pairs, force a
 * RecyclerView layout so rows exist, tap the toolbar's up arrow, and hand a VideoView a prepared
 * MediaPlayer. The shared preferences named preferenceName hold the purchase flag and the theme
 * choice, which several screens read and write.
 */
package com.qr.code.reader.whatsweb.whatscan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.qr.code.reader.whatsweb.whatscan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import ads.FullScreenCallback;
import ads.InterstitialAdManager;
import app.ads.AdsHelper;
import app.listeners.SubscriptionBillingListener;
import billing.BillingClient;
import billing.ProductPrice;
import billing.PurchaseDetails;
import coroutines.SubscriptionIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("preferenceName", 0);

    static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs everything that falls due, so
        // posts delayed up to that time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        // idle(0) runs the work the screen posted during setup.
        idle(0);
        return activity;
    }

    static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // extras are key and value pairs, so an even number of strings is expected.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Without a measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null. Here the bounds are 1000 by 4000 pixels.
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String started(Activity activity) {
        // Reads and consumes the next started intent, so each call sees the start that follows.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the toolbar's up arrow. */
    static void up(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The up arrow is the toolbar's ImageButton child, and every such child is clicked.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    /** A prepared player, handed to the view's listener as VideoView does once it opened the video. */
    static MediaPlayer prepare(VideoView view, MediaController controller) throws Exception {
        DataSource source = DataSource.toDataSource("clip.mp4");
        // The media info gives the source a 1000 ms duration and no preparation delay, so prepare
        // completes at once.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("clip.mp4");
        player.prepare();
        controller.setMediaPlayer(view); // VideoView attaches its controller when it opens the video
        // Calling the view's listener directly runs the screen's own onPrepared code with this
        // player.
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        return player;
    }

    @Test
    public void mainMenuCardsOpenTheirScreensAndEverySecondTapShowsTheInterstitial() {
        // Resetting the counter makes the taps count from zero.
        AdsHelper.Companion.setInterstitialCount(0);
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // There are seven adapter items, and the first six are the screen cards checked below.
        assertEquals(7, list.getAdapter().getItemCount());
        Class<?>[] screens = {WhatsWebActivity.class, StatusSaverActivity.class, GalleryActivity.class,
                WhatsCleanerActivity.class, DirectChatActivity.class, SettingActivity.class};
        int[] titles = {R.string.whats_web, R.string.status_saver, R.string.gallery, R.string.whats_cleaner,
                R.string.direct_chat, R.string.settings};
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        InterstitialAd ad = new InterstitialAd();
        // A fake interstitial marked as loaded lets a show be detected through its full-screen
        // callback.
        manager.interstitialAd = ad;
        manager.isLoaded = true;
        for (int i = 0; i < screens.length; i++) {
            View card = row(main, i);
            assertEquals(main.getString(titles[i]), ((TextView) card.findViewById(R.id.textView)).getText().toString());
            card.findViewById(R.id.cardView).performClick();
            assertEquals(screens[i].getName(), started(main));
            // The first tap shows no interstitial; by the sixth tap one has been shown.
            if (i == 0) assertNull(ad.getFullScreenContentCallback());
        }
        assertTrue(ad.getFullScreenContentCallback() instanceof FullScreenCallback);
        // Once the posted work runs, the manager has dropped the shown ad and cleared isLoaded, so
        // a new ad must load.
        idle(0);
        assertNull(manager.interstitialAd);
        assertFalse(manager.isLoaded);
    }

    @Test
    public void webClientLoadsAsDesktopAndUpCloses() {
        WhatsWebActivity web = start(WhatsWebActivity.class, null);
        WebView view = web.findViewById(R.id.webView);
        // The page loads with JavaScript on and a user agent naming Windows NT.
        assertEquals("https://web.whatsapp.com/", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getUserAgentString().contains("Windows NT"));
        // The toolbar's up arrow finishes the screen.
        up(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void subscriptionShowsPricesTogglesPlansAndBuyingStaysUnpaid() {
        SubscriptionActivity sub = start(SubscriptionActivity.class, null);
        // Both plans show BillingClient.PRICE before any billing answer, and the delayed view
        // starts out hidden.
        assertEquals(BillingClient.PRICE, sub.binding.firstPlanPrice.getText().toString());
        assertEquals(BillingClient.PRICE, sub.binding.secondPlanPrice.getText().toString());
        assertEquals(View.GONE, sub.binding.delayedView.getVisibility());
        sub.binding.secondPlan.performClick();
        // The selected plan shows ic_circle_ and the other plan shows ic_circle.
        assertEquals(R.drawable.ic_circle_, shadowOf(sub.binding.secondPlanCheck.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_circle, shadowOf(sub.binding.firstPlanCheck.getDrawable()).getCreatedFromResId());
        sub.binding.buyButton.performClick();
        idle(0);
        // With a default of true, false here means the key is stored as false: the buy tap left
        // the user unpaid and started no screen.
        assertFalse(prefs.getBoolean("KEY_IS_PURCHASED", true));
        assertNull(shadowOf(sub).getNextStartedActivity());
        sub.binding.firstPlan.performClick();
        assertEquals(R.drawable.ic_circle_, shadowOf(sub.binding.firstPlanCheck.getDrawable()).getCreatedFromResId());
        // After three seconds the delayed view appears, and tapping it closes the screen.
        idle(3000);
        assertEquals(View.VISIBLE, sub.binding.delayedView.getVisibility());
        sub.binding.delayedView.performClick();
        assertTrue(sub.isFinishing());
    }

    @Test
    public void billingAnswersReachTheScreens() {
        SubscriptionActivity sub = start(SubscriptionActivity.class, null);
        SubscriptionBillingListener listener = new SubscriptionBillingListener(sub);
        // A price missing from the answer shows as empty.
        listener.onPricesLoaded(Collections.singletonMap(SubscriptionIds.ids.get(0), new ProductPrice("$1")));
        assertEquals("$1", sub.binding.firstPlanPrice.getText().toString());
        assertEquals("", sub.binding.secondPlanPrice.getText().toString());
        // A purchase of an id outside SubscriptionIds leaves the flag unset. The second id then
        // sets it and starts MainActivity.
        listener.onProductPurchased(new PurchaseDetails("some.other.product"));
        assertFalse(prefs.getBoolean("KEY_IS_PURCHASED", false));
        listener.onProductPurchased(new PurchaseDetails(SubscriptionIds.ids.get(1)));
        assertTrue(prefs.getBoolean("KEY_IS_PURCHASED", false));
        assertEquals(MainActivity.class.getName(), started(sub));

        prefs.edit().clear().commit();
        // ownedForTest is a static set read by the splash screen's ownership check. It is cleared
        // in finally so it cannot reach later tests.
        BillingClient.ownedForTest.add(SubscriptionIds.ids.get(1));
        try {
            SplashActivity splash = start(SplashActivity.class, null);
            assertTrue(prefs.getBoolean("KEY_IS_PURCHASED", false));
            // The splash screen finds the owned subscription, writes the purchase flag and hides
            // its ad layout.
            assertEquals(View.GONE, splash.binding.adLayout.root.getVisibility());
        } finally {
            BillingClient.ownedForTest.clear();
        }
    }

    @Test
    public void viewerShowsImageOrPlaysVideo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "status.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewImageActivity image = start(ViewImageActivity.class, intent(ViewImageActivity.class,
                ViewImageActivity.PATH, file.getPath(), ViewImageActivity.TYPE, "Image"));
        ImageView imageView = image.findViewById(R.id.imageView);
        // The image finishes loading on another thread, so the loop sleeps in real time and idles
        // the looper. It repeats up to 200 times until a drawable appears.
        for (int i = 0; i < 200 && imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(50);
        }
        assertNotNull(imageView.getDrawable());
        assertEquals(View.GONE, image.findViewById(R.id.videoView).getVisibility());

        // For TYPE Video the viewer hides the image view and passes the path to the VideoView.
        ViewImageActivity video = start(ViewImageActivity.class, intent(ViewImageActivity.class,
                ViewImageActivity.PATH, "/sdcard/clip.mp4", ViewImageActivity.TYPE, "Video"));
        VideoView videoView = video.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.imageView).getVisibility());
        assertEquals("/sdcard/clip.mp4", shadowOf(videoView).getVideoPath());
        MediaPlayer player = prepare(videoView, video.mediaController);
        // Once prepared, the viewer starts playback and shows the controller.
        assertTrue(player.isPlaying());
        assertTrue(video.mediaController.isShowing());
        // A video that can't be played is told, and the viewer stays.
        shadowOf(videoView).getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(video.getString(R.string.cant_play_video), ShadowToast.getTextOfLatestToast());
        assertFalse(video.isFinishing());
        // Volume keys go on to the system.
        assertFalse(video.mediaController.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Back, sent through the controller, finishes the viewer.
        video.mediaController.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(video.isFinishing());
        // The image viewer's back view closes it too.
        image.findViewById(R.id.back).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void videoPlayerOpensPausedAndClosesAtTheEnd() throws Exception {
        // The path extra here is a content uri, and it reaches the VideoView unchanged.
        VideoActivity video = start(VideoActivity.class, intent(VideoActivity.class, "path", "content://media/external/video/7"));
        VideoView view = video.findViewById(R.id.videoView);
        assertEquals("content://media/external/video/7", shadowOf(view).getVideoPath());
        MediaPlayer player = prepare(view, video.mediaController);
        // Unlike ViewImageActivity, this player stays paused after prepare, with the controller
        // shown.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertTrue(video.mediaController.isShowing());
        shadowOf(view).getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // An error shows a toast and keeps the screen; only completion finishes it.
        assertEquals("Something wrong with video!", ShadowToast.getTextOfLatestToast());
        assertFalse(video.isFinishing());
        shadowOf(view).getOnCompletionListener().onCompletion(player);
        assertTrue(video.isFinishing());
    }

    @Test
    public void directChatOpensTheMessengerWithTheTappedText() {
        DirectChatActivity chat = start(DirectChatActivity.class, null);
        View first = row(chat, 0);
        // The first row holds a ready message, and tapping it builds an ACTION_VIEW intent to the
        // send url.
        assertEquals("Hi! How are you?", ((TextView) first.findViewById(R.id.textView)).getText().toString());
        first.performClick();
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Spaces and the question mark are encoded, so the whole text reaches the chat.
        assertEquals("https://api.whatsapp.com/send?text=Hi!%20How%20are%20you%3F", opened.getDataString());
    }

    @Test
    public void settingsToggleThemeAndOpenPremium() {
        SettingActivity settings = start(SettingActivity.class, null);
        // The first settings row opens a theme dialog, and its negative button leaves
        // selectedTheme false.
        row(settings, 0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(prefs.getBoolean("selectedTheme", false));
        // Each confirmation flips selectedTheme, first to true and then to false. Each time the
        // screen finishes and starts a new SettingActivity, and the loop goes on with that new
        // instance.
        for (boolean expected : new boolean[] {true, false}) {
            row(settings, 0).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            idle(0);
            // The default is the opposite of the expected value, so the check fails if the key was
            // never written.
            assertEquals(expected, prefs.getBoolean("selectedTheme", !expected));
            assertTrue(settings.isFinishing());
            assertEquals(SettingActivity.class.getName(), started(settings));
            settings = start(SettingActivity.class, null);
        }
        // The second row opens SubscriptionActivity; up then closes settings.
        row(settings, 1).performClick();
        assertEquals(SubscriptionActivity.class.getName(), started(settings));
        up(settings);
        assertTrue(settings.isFinishing());
    }
}

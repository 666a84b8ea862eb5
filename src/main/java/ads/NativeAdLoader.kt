package ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.qr.code.reader.whatsweb.whatscan.R

/**
 * Listener that inflates layoutId into a NativeAdView, fills it from the loaded ad and shows it as
 * the only child of adFrame.
 */
class NativeAdLoader(
    val activity: Activity,
    val layoutId: Int,
    val adFrame: FrameLayout
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // The ad may arrive after the activity is gone or being recreated; it is destroyed here
        // because it will never be shown.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            ad.destroy()
            return
        }
        val inflater = activity.layoutInflater
        // Inflated without a parent; it is attached to adFrame only after it has been populated.
        val adView = inflater.inflate(layoutId, null, false) as NativeAdView


        // Set the media view.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView

        // Set other ad assets.
        adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
        adView.bodyView = adView.findViewById<View>(R.id.ad_body)
        adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)
        adView.storeView = adView.findViewById<View>(R.id.ad_store)
        adView.advertiserView = adView.findViewById<View>(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = ad.headline
        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        ad.mediaContent?.let {
            adView.mediaView?.mediaContent = it
        }

        ad.body?.run {
            adView.bodyView?.visibility = View.GONE
            (adView.bodyView as TextView).text = this
        } ?: run {
            adView.bodyView?.visibility = View.GONE
        }

        ad.callToAction?.run {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = this
        } ?: run {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            adView.callToActionView?.visibility = View.INVISIBLE
        }

        ad.icon?.run {
            adView.iconView?.visibility = View.VISIBLE
            (adView.iconView as ImageView).setImageDrawable(this.drawable)
        } ?: run {
            // The icon slot also keeps its space when the ad has no icon.
            adView.iconView?.visibility = View.INVISIBLE
        }

        ad.store?.run {
            adView.storeView?.visibility = View.GONE
            (adView.storeView as TextView).text = this
        } ?: run {
            adView.storeView?.visibility = View.GONE
        }

        ad.advertiser?.run {
            adView.advertiserView?.visibility = View.GONE
            (adView.advertiserView as TextView).text = this
        } ?: run {
            adView.advertiserView?.visibility = View.GONE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your native ad view with this native ad.
        adView.setNativeAd(ad)

        // Get the video controller for the ad, if there is one.
        val vc = ad.mediaContent?.videoController

        // Registers video callbacks when the ad has a video asset, otherwise logs it.
        vc?.apply {
            if (this.hasVideoContent()) {
                this.videoLifecycleCallbacks = VideoEndListener()
            } else {
                Log.e("Native", "Video status: Ad does not contain a video asset.")
            }
        }
        // Clearing first replaces any earlier ad, so the frame holds only one view.
        adFrame.removeAllViews()
        adFrame.addView(adView)


    }
}

/*
 * Gathers ad, color, property-parsing and coroutine helpers behind one class, which also fills
 * several interfaces with no-op or minimal bodies. The banner and interstitial calls first read a
 * purchase flag from shared preferences and do no ad work when it is set. maybeShowInterstitial
 * counts calls in a counter held by the companion and passes every second one to
 * showInterstitialAd. The color functions turn a lightness value into a gray ARGB color, or an
 * sRGB channel into linear light, and labToArgb scales by the whitePoint table. The property
 * functions read JVM system properties and parse them with explicit range checks, while wrapResult
 * and unwrapResult move failures into and out of CompletedExceptionally.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.core.graphics.ColorUtils

import app.eventloop.CompletedExceptionally
import app.eventloop.CompletedWithCancellation

import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.qr.code.reader.whatsweb.whatscan.R

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import ads.BannerAdListener
import ads.FullScreenCallback
import ads.InterstitialAdManager

import java.util.ArrayList

/**
 * Implements each interface with the smallest body that satisfies it. Logging only writes a debug
 * line, lifecycle listeners are started at once and not kept, and zza hands out a new
 * SuppliedValue on each call.
 */
open class AdsHelper : AnalyticsEventLogger, Lifecycle, FrameWaiter, CrashlyticsInterface, ValueSupplier {

    /**
     * Nothing is sent anywhere and name and params are ignored. A debug line is written only when
     * the TAG is loggable at DEBUG.
     */
    override fun logEvent(name: String, params: Bundle) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(
                TAG,
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    /**
     * Starts the listener at once. The registerSelf and removeListener methods do nothing.
     */
    override fun addListener(listener: LifecycleListener) {
        // No reference to the listener is kept, so it gets onStart from here but never a later
        // lifecycle callback.
        listener.onStart()
    }

    override fun registerSelf(activity: Activity) {
    }

    override fun removeListener(listener: LifecycleListener) {
    }

    /**
     * A fresh SuppliedValue is returned on every call, and no instance is cached.
     */
    override fun zza(): Any {
        return SuppliedValue()
    }

    companion object {
        val rgbToLms = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        val lmsToRgb = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        /**
         * labToArgb multiplies its normalized X, Y and Z by these factors, so Y ends up on a
         * 0..100 scale.
         */
        val whitePoint = floatArrayOf(95.047f, 100f, 108.883f)

        val rgbToXyz = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )
        /**
         * Created once, when the companion object is initialized.
         */
        val shared = AdsHelper()

        var cachedInstance: AdsHelper? = null

        // calls of maybeShowInterstitial since the last interstitial
        var interstitialCount = 0

        /**
         * When this array is passed to obtainStyledAttributes, each attribute's position here
         * becomes its index in the returned TypedArray, so reordering entries shifts every index.
         */
        val CardView = intArrayOf(
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius,
            R.attr.cardElevation,
            R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding,
            R.attr.contentPadding,
            R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
        )

        /**
         * Returned by collectionToArray for empty input, so no new zero-length array is allocated
         * on each call.
         */
        val emptyObjectArray: Array<Any?> = arrayOfNulls<Any>(0)


        @JvmStatic
        fun isPurchased(context: Context): Boolean {
            // A key that was never written reads as false, so a fresh install counts as not
            // purchased; the file name and key must match wherever the flag is stored.
            val sharedPreference = context.getSharedPreferences("preferenceName", Context.MODE_PRIVATE)
            return sharedPreference.getBoolean("KEY_IS_PURCHASED", false)
        }

        /**
         * For a purchased user this hides the whole container. Otherwise it creates a new AdView
         * inside bannerView, sizes it and starts a request.
         */
        fun loadBannerAd(activity: Activity, bannerView: FrameLayout, bannerContainerView: FrameLayout) {
            Log.e("Ads*", isPurchased(activity).toString())
            if (isPurchased(activity)) {
                bannerContainerView.visibility = View.GONE
            } else {
                val adView = AdView(activity)
                adView.adUnitId = activity.getString(R.string.admob_banner_id)
                bannerView.addView(adView)
                adView.adListener = BannerAdListener(activity, bannerView)
                //Test Device IDs
                val testDeviceIds = ArrayList<String>()
                testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
                // The test-device list is applied globally through MobileAds before the request,
                // so it also covers any later request in the process.
                val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
                MobileAds.setRequestConfiguration(configuration)
                val display = activity.resources.displayMetrics
                // The ad width is the screen width in dp, truncated: a 1080 px wide screen at
                // density 2.75 gives (1080 / 2.75).toInt() = 392.
                val adWidth = (display.widthPixels / display.density).toInt()
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
                adView.adSize = adSize
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            }
        }

        /**
         * Prefers the primary interstitialAd and shows it only when isLoaded. Otherwise it falls
         * back to maxInterstitial and shows that only if isReady; if neither is ready, nothing is
         * shown and no load is started here.
         */
        fun showInterstitialAd(activity: Activity) {
            if (!isPurchased(activity)) {
                val interstitialAdManager = InterstitialAdManager.getInstance()
                if (!isPurchased(activity)) {
                    if (interstitialAdManager.interstitialAd != null)
                        // The callback is attached again on each call, so it refers to the
                        // activity passed in this time.
                        interstitialAdManager.interstitialAd!!.fullScreenContentCallback = FullScreenCallback(
                            interstitialAdManager,
                            activity
                        )
                    if (interstitialAdManager.isLoaded) {
                        interstitialAdManager.interstitialAd?.show(activity)
                    } else {
                        if (interstitialAdManager.maxInterstitial != null) {
                            if (interstitialAdManager.maxInterstitial!!.isReady) {
                                interstitialAdManager.maxInterstitial!!.showAd()
                            }
                            Log.e("MaxInterstitial", "showMaxInterstitial ${interstitialAdManager.maxInterstitial!!.isReady}}")
                        }

                    }
                }
            }

        }
        /**
         * Shows an interstitial on every second call. Call 1 sets the counter to 1; call 2 sets it
         * to 2, resets it to 0 and shows; call 3 starts the cycle again. The counter is shared by
         * all callers and also advances for purchased users.
         */
        fun maybeShowInterstitial(activity: Activity) {
            interstitialCount++
            if (interstitialCount == 2) {
                interstitialCount = 0
                showInterstitialAd(activity)
            }
        }
        /**
         * Maps an L* lightness to an opaque color with a* and b* taken as zero, which gives a
         * neutral gray. Values below 1 return black and values above 99 return white. For l = 50,
         * fy = 66/116 ≈ 0.569 and its cube ≈ 0.184, so X, Y and Z ≈ 17.5, 18.4 and 20.1 before
         * ColorUtils converts them.
         */
        fun labToArgb(l: Float): Int {
            if (l < 1f) {
                return Color.BLACK
            }
            if (l > 99f) {
                return Color.WHITE
            }
            val fy = (l + 16f) / 116f
            val fx = fy
            val fz = fy
            // Y switches to the linear branch at or below lightness 8.
            val y = if (l > 8f) fy * fy * fy else l / 903.2963f
            val cubeRoot = fy * fy * fy
            // 0.008856452 equals ((8 + 16) / 116)^3, so X and Z switch branch at the same
            // lightness as Y.
            val x: Float = if (cubeRoot > 0.008856452f) cubeRoot else (116f * fx - 16f) / 903.2963f
            val z: Float = if (cubeRoot > 0.008856452f) cubeRoot else (116f * fz - 16f) / 903.2963f
            val rf = x * whitePoint[0]
            val gf = y * whitePoint[1]
            val bf = z * whitePoint[2]
            return ColorUtils.XYZToColor(rf.toDouble(), gf.toDouble(), bf.toDouble())
        }

        /**
         * Converts an 8-bit sRGB channel to linear light on a 0..100 scale, so 255 gives 100. For
         * channel 10, 10/255 ≈ 0.0392 is under 0.04045, so the linear branch gives 0.0392 / 12.92
         * × 100 ≈ 0.304.
         */
        fun argbToLinear(component: Int): Float {
            val srgb = component / 255.0f
            return (if (srgb <= 0.04045f) srgb / 12.92f else Math.pow(
                ((srgb + 0.055f) / 1.055f).toDouble(),
                2.4000000953674316
            ).toFloat()) * 100.0f
        }


        /**
         * Keeps the result when it is not a failed Result, wrapping it with onCancellation when one is
         * given. Otherwise its failure goes into CompletedExceptionally.
         */
        fun wrapResult(result: Any?, onCancellation: ((Throwable) -> Unit)?): Any? {
            // Any value that is not a Result, including null, yields no exception and is therefore
            // kept as a success.
            val e = (result as? Result<*>)?.exceptionOrNull()
            return if (e == null)
                if (onCancellation != null) CompletedWithCancellation(result, onCancellation)
                else result
            else CompletedExceptionally(e)
        }


        /**
         * Returns Y on a 0..100 scale. l = 50 gives (66/116)^3 × 100 ≈ 18.4, while l = 8 takes the
         * linear branch: 8 / 903.2963 × 100 ≈ 0.886.
         */
        fun labLightnessToY(l: Float): Float {
            val Y =
                if (l > 8f) Math.pow(((l + 16.0) / 116.0).toDouble(), 3.0).toFloat() else l / 903.2963f
            return Y * 100f
        }


        suspend fun unwrapResult(result: Any?): Any? {
            // Rethrows the cause stored by wrapResult and returns any other value as it is.
            return if (result is CompletedExceptionally) throw result.cause else result
        }


        /**
         * Copies into a new array sized by collection.size and adjusts if the iterator yields a
         * different count: fewer elements are trimmed with copyOf, and more elements make the
         * array grow. An empty collection, or one whose iterator is empty at once, gets the shared
         * emptyObjectArray.
         */
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        val count = i + 1
                        result[i] = iterator.next()
                        // The current array is full. It is returned if the iterator is done;
                        // otherwise the collection produced more elements than size reported, so
                        // the array grows.
                        if (count >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // grow by half, capped just below Int.MAX_VALUE
                            var newSize = (count * 3 + 1) ushr 1
                            // For count 10, newSize is 31 ushr 1 = 15. ushr keeps the result
                            // non-negative when count * 3 wraps, and if the result is still no
                            // larger than count, the size jumps to the cap, or the call fails once
                            // count has reached it.
                            if (newSize <= count) {
                                if (count >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            return result.copyOf(count)
                        }
                        i = count
                    }
                }
            }
            return emptyObjectArray
        }

        /**
         * Fills the caller's array when it is large enough and writes null right after the last
         * element. Otherwise it allocates an array of the same component type, sized to
         * collection.size. An empty collection nulls array[0] and returns the caller's array.
         */
        fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var i = 0
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var result: Array<Any?> = if (size <= array.size) array
                    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    while (true) {
                        val count = i + 1
                        result[i] = iterator.next()
                        if (count >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // grow by half, capped just below Int.MAX_VALUE
                            var newSize = (count * 3 + 1) ushr 1
                            if (newSize <= count) {
                                if (count >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // The null marker goes only into the caller's own array. An allocated
                            // or grown array is trimmed to count instead.
                            if (result === array) {
                                array[count] = null
                                return array
                            }
                            return result.copyOf(count)
                        }
                        i = count
                    }
                }
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        fun emptyJob(parent: Job?): CompletableJob {
            return Job(null)
        }

        /**
         * An absent or unreadable property returns defaultValue. A present value that fails to
         * parse, or falls outside minValue..maxValue, throws IllegalStateException through error.
         * The default itself is not range-checked.
         */
        fun getLongProperty(name: String, defaultValue: Long, minValue: Long = 1, maxValue: Long = Long.MAX_VALUE): Long {
            val value = systemProp(name) ?: return defaultValue
            // parses the value as a decimal Long, null when malformed or out of range
            val parsed: Long? = run {
                val length = value.length
                if (length == 0) return@run null
                val firstChar = value[0]
                // The digits are accumulated as a negative number because the negative range is
                // one larger. limit starts at -Long.MAX_VALUE, and only a leading '-' lowers it to
                // Long.MIN_VALUE.
                var limit = -9223372036854775807L
                val start: Int
                val isNegative: Boolean
                // Any first character below '0' is treated as a sign: only '-' and '+' are
                // accepted, and a lone sign is rejected.
                if (firstChar < '0') {
                    if (length == 1) return@run null
                    start = 1
                    if (firstChar == '-') {
                        isNegative = true
                        limit = Long.MIN_VALUE
                    } else if (firstChar == '+') {
                        isNegative = false
                    } else {
                        return@run null
                    }
                } else {
                    start = 0
                    isNegative = false
                }
                // limitForMaxRadix is Long.MIN_VALUE / 36. The first time result drops below it,
                // the bound is tightened to limit / 10; a second drop means result * 10 would pass
                // limit.
                val limitForMaxRadix = -256204778801521550L
                var limitBeforeMul = limitForMaxRadix
                var result = 0L
                for (index in start until length) {
                    val digit = Character.digit(value[index], 10)
                    if (digit < 0) return@run null
                    if (result < limitBeforeMul) {
                        if (limitBeforeMul != limitForMaxRadix) return@run null
                        limitBeforeMul = limit / 10
                        if (result < limitBeforeMul) return@run null
                    }
                    result *= 10
                    // Subtracting digit would pass limit here. For example, "9223372036854775808"
                    // fails at this point without '-', but with '-' it passes and parses to
                    // Long.MIN_VALUE.
                    if (result < limit + digit) return@run null
                    result -= digit
                }
                // Negating restores the sign: for "42" or "+42", result is -42 and -result is 42.
                if (isNegative) result else -result
            }
            if (parsed == null) {
                error("System property '$name' has unrecognized value '$value'")
            }
            if (parsed !in minValue..maxValue) {
                error("System property '$name' should be in range $minValue..$maxValue, but is '$parsed'")
            }
            return parsed
        }

        /**
         * minValue and maxValue are Ints, so any value that passes the Long range check already
         * fits before toInt().
         */
        fun getIntProperty(name: String, defaultValue: Int, minValue: Int = 1, maxValue: Int = Int.MAX_VALUE): Int =
                getLongProperty(name, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()

        fun systemProp(propertyName: String) : String? =
            try {
                // A SecurityException from a denied read is handled the same way as an unset
                // property.
                System.getProperty(propertyName)
            } catch (e: SecurityException) {
                null
            }


        /**
         * toBoolean is true only for "true", ignoring case. Any other present value, such as "yes"
         * or "1", gives false rather than defaultValue.
         */
        fun getBooleanProperty(name: String, defaultValue: Boolean): Boolean =
                systemProp(name)?.toBoolean() ?: defaultValue

        private val TAG = "FirebaseCrashlytics"

        /**
         * Adds emptyJob(null) only when the context has no Job.
         */
        @JvmStatic
        fun createCoroutineScope(context: CoroutineContext): CoroutineScope =
            CoroutineScope(if (context.get(Job) == null) context.plus(emptyJob(null)) else context)
    }

}

/*
 * Checks AdsHelper's lightness-to-grey conversions, its collection-to-array copying when size and
 * iterator disagree, its system property parsing with range checks, and that addListener starts a
 * listener at once.
 */
package app.ads

import android.graphics.Color
import com.bumptech.glide.manager.LifecycleListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsHelperTest {

    @Test
    fun lightnessGivesAGreyOfThatLuminance() {
        assertEquals(Color.BLACK, AdsHelper.labToArgb(0.5f))
        assertEquals(Color.WHITE, AdsHelper.labToArgb(99.5f))
        // L* 50 is about 18.42 luminance on a 0 to 100 scale, and channel 255 linearises to 100.
        assertEquals(18.42f, AdsHelper.labLightnessToY(50f), 0.01f)
        assertEquals(100f, AdsHelper.argbToLinear(255), 0.01f)
        // 50 takes the cube branches, 2 the linear ones (its grey is a channel of 7, below 0.04045)
        for (l in listOf(50f, 2f)) {
            val grey = AdsHelper.labToArgb(l)
            assertEquals(Color.red(grey), Color.green(grey))
            assertEquals(Color.blue(grey), Color.green(grey))
            val y = AdsHelper.labLightnessToY(l)
            // The tolerance grows with y because the grey is rounded to a whole channel before it
            // is linearised back.
            assertEquals(y, AdsHelper.argbToLinear(Color.green(grey)), 0.02f + 0.01f * y)
        }
    }

    // iterates over `items` but tells `size` as its size
    class Lying(override val size: Int, private val items: List<String>) : AbstractCollection<String>() {
        override fun iterator() = items.iterator()
    }

    @Test
    fun collectionToArrayTrimsGrowsAndSharesTheEmptyArray() {
        // A claimed size of 3 with one element trims the array to 1; a claimed size of 2 with four
        // elements grows it to four.
        assertArrayEquals(arrayOf("a"), AdsHelper.collectionToArray(Lying(3, listOf("a"))))
        assertArrayEquals(arrayOf("a", "b", "c", "d"), AdsHelper.collectionToArray(Lying(2, listOf("a", "b", "c", "d"))))
        // An empty iterator yields the shared empty array, not one of the claimed size.
        assertSame(AdsHelper.emptyObjectArray, AdsHelper.collectionToArray(Lying(2, emptyList())))
    }

    @Test
    fun collectionToArrayFillsTheGivenArrayOrANewOneOfItsType() {
        val array = arrayOf<Any?>("x", "x", "x")
        // The array fits, so it is filled in place; the slot after the last element is nulled and
        // index 2 keeps "x".
        assertSame(array, AdsHelper.collectionToArray(listOf("a"), array))
        assertArrayEquals(arrayOf("a", null, "x"), array)
        AdsHelper.collectionToArray(emptyList<Any>(), array)
        assertNull(array[0])
        @Suppress("UNCHECKED_CAST")
        val small = arrayOfNulls<String>(1) as Array<Any?>
        // The array is too small, so a new array of its runtime component type, String, is made.
        val made = AdsHelper.collectionToArray(listOf("a", "b"), small)
        assertArrayEquals(arrayOf("a", "b"), made)
        assertEquals(String::class.java, made.javaClass.componentType)
        assertArrayEquals(arrayOf("a", "b", "c"), AdsHelper.collectionToArray(Lying(1, listOf("a", "b", "c")), arrayOfNulls(2)))
        // The claimed size of 3 exceeds two slots, so a new array is made and then trimmed to the
        // one element seen.
        assertArrayEquals(arrayOf("a"), AdsHelper.collectionToArray(Lying(3, listOf("a")), arrayOfNulls(2)))
    }

    private fun <T> withProperty(value: String, read: (String) -> T): T {
        System.setProperty("libtest.p", value)
        try { return read("libtest.p") } finally { System.clearProperty("libtest.p") }
    }

    @Test
    fun systemPropertiesParseCheckRangeOrFallBack() {
        assertEquals(0L, AdsHelper.getLongProperty("libtest.absent", 0))
        assertEquals(5L, withProperty("+5") { AdsHelper.getLongProperty(it, 1) })
        // The third argument lowers the minimum, so Long.MIN_VALUE passes; a leading plus sign is
        // also accepted.
        assertEquals(Long.MIN_VALUE, withProperty("-9223372036854775808") { AdsHelper.getLongProperty(it, 1, Long.MIN_VALUE) })
        // Bad digits, a lone sign, overflow, and 0 below the default minimum all throw instead of
        // falling back to the default.
        for (bad in listOf("4x", "-", "9223372036854775808", "0")) {
            assertThrows(bad, IllegalStateException::class.java) { withProperty(bad) { AdsHelper.getLongProperty(it, 1) } }
        }
        assertThrows(IllegalStateException::class.java) { withProperty("3000000000") { AdsHelper.getIntProperty(it, 1) } }
        assertTrue(withProperty("TRUE") { AdsHelper.getBooleanProperty(it, false) })
        // Only a case-insensitive true reads as true; the default is used just when the property
        // is absent.
        assertFalse(withProperty("yes") { AdsHelper.getBooleanProperty(it, true) })
        assertTrue(AdsHelper.getBooleanProperty("libtest.absent", true))
    }

    @Test
    fun lifecycleStartsAListenerAtOnce() {
        var started = false
        AdsHelper().addListener(object : LifecycleListener {
            override fun onStart() { started = true }
            override fun onStop() {}
            override fun onDestroy() {}
        })
        // onStart runs inside addListener itself.
        assertTrue(started)
    }
}

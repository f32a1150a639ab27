package colorpicker

import android.graphics.Color

/**
 * The opaque colour of a hue in degrees, a saturation and a value. Saturation and value are
 * clamped to 0..1, so the 100f that ColorChannelView passes for a full saturation gives 1.
 */
fun hColor00(hue: Float, saturation: Float, value: Float): Int =
    Color.HSVToColor(floatArrayOf(hue, saturation.coerceIn(0f, 1f), value.coerceIn(0f, 1f)))

package colorpicker

import android.graphics.Color

/**
 * The channels a [ColorPickerDialog] shows, and how they are joined into one colour. RGB gives an
 * opaque colour; ARGB adds an alpha channel.
 */
enum class ColorModel(private val channelsOf: () -> List<ColorChannel>, val pack: (List<ColorChannel>) -> Int) {
    ARGB(
        {
            listOf(
                ColorChannel("A", 0, 255, ChannelType.RGB_ALPHA) { Color.alpha(it) },
                ColorChannel("R", 0, 255, ChannelType.RGB_RED) { Color.red(it) },
                ColorChannel("G", 0, 255, ChannelType.RGB_GREEN) { Color.green(it) },
                ColorChannel("B", 0, 255, ChannelType.RGB_BLUE) { Color.blue(it) },
            )
        },
        { Color.argb(it[0].progress, it[1].progress, it[2].progress, it[3].progress) },
    ),
    RGB(
        {
            listOf(
                ColorChannel("R", 0, 255, ChannelType.RGB_RED) { Color.red(it) },
                ColorChannel("G", 0, 255, ChannelType.RGB_GREEN) { Color.green(it) },
                ColorChannel("B", 0, 255, ChannelType.RGB_BLUE) { Color.blue(it) },
            )
        },
        { Color.rgb(it[0].progress, it[1].progress, it[2].progress) },
    );

    /** A fresh set of channels, so two open dialogs never share progress. */
    val channels: List<ColorChannel>
        get() = channelsOf()

    /** What a channel's track shows. */
    enum class ChannelType {
        GREY_ALPHA, RGB_RED, RGB_GREEN, RGB_BLUE, RGB_ALPHA, HUE, SATURATION, VALUE
    }

    /** One channel: its label, range, track type, and how its value is read from a colour. */
    class ColorChannel(
        val label: String,
        val min: Int,
        val max: Int,
        val type: ChannelType,
        val getter: (Int) -> Int,
    ) {
        var progress: Int = 0
    }
}

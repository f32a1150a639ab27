/*
 * Builds a colour picker dialog whose rows come from a ColorModel's channels, each channel holding
 * its own progress. Every slider move writes its channel, repacks all channels through model.pack,
 * recolours the preview and updates currentColor. The positive button hands currentColor to
 * listener. onSaveInstanceState stores currentColor under the same key the arguments use, so a
 * recreated dialog reopens on the colour the user last set.
 */
package colorpicker

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Lets the user set a colour channel by channel. The arguments come from [createArguments]; the
 * confirmed colour goes to [listener]. The rows are built in code: a label, a slider and the value
 * for each channel of the model, under a preview of the colour when the indicator is asked for.
 */
class ColorPickerDialog : DialogFragment() {

    var listener: ColorSelectListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // An absent model name falls back to RGB, while a name that is not an enum constant makes
        // valueOf throw.
        val model = ColorModel.valueOf(args.getString(ARG_MODEL, ColorModel.RGB.name))
        // Saved state wins over the arguments, so after recreation the dialog keeps the user's
        // last colour instead of the opening one.
        val initialColor = savedInstanceState?.getInt(ARG_COLOR) ?: args.getInt(ARG_COLOR, Color.BLACK)
        val channels = model.channels
        // Each channel reads its part of the colour and is clamped to its range; for ARGB, opaque
        // black gives A=255 and R=G=B=0.
        channels.forEach { it.progress = it.getter(initialColor).coerceIn(it.min, it.max) }

        val context = requireContext()
        val density = context.resources.displayMetrics.density
        // Sizes are given in dp and scaled by density, so 16 dp becomes 32 px at density 2.0.
        val padding = (16 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
        }
        val preview = View(context).apply {
            background = GradientDrawable().apply {
                cornerRadius = 8 * density
                setColor(model.pack(channels))
            }
            // The preview is shown unless the arguments turn it off.
            visibility = if (args.getBoolean(ARG_INDICATOR, true)) View.VISIBLE else View.GONE
        }
        root.addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (48 * density).toInt()))
        for (channel in channels) {
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, padding / 2, 0, 0)
            }
            val label = TextView(context).apply { text = channel.label }
            val value = TextView(context).apply {
                text = channel.progress.toString()
                gravity = Gravity.END
            }
            val slider = SeekBar(context).apply {
                // The slider counts from zero, so its range is shifted by min: a channel from 10
                // to 100 gets max 90, and a value of 40 sits at progress 30.
                max = channel.max - channel.min
                progress = channel.progress - channel.min
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Adding min back undoes the shift, turning slider progress 30 into 40
                        // again in that example.
                        channel.progress = progress + channel.min
                        value.text = channel.progress.toString()
                        (preview.background as GradientDrawable).setColor(model.pack(channels))
                        // Kept current on every move, so the positive button and the saved state
                        // always see the colour shown in the preview.
                        currentColor = model.pack(channels)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
                })
            }
            // The label and value columns have fixed widths and the slider's weight of 1 takes the
            // remaining width.
            row.addView(label, LinearLayout.LayoutParams((24 * density).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT))
            row.addView(slider, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(value, LinearLayout.LayoutParams((40 * density).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT))
            root.addView(row)
        }
        // Set once before any slider moves, so confirming straight away returns the opening
        // colour.
        currentColor = model.pack(channels)

        // The negative button has no listener, so it only closes the dialog; a null listener makes
        // the positive button do nothing beyond closing.
        return AlertDialog.Builder(context)
            .setView(root)
            .setPositiveButton(args.getInt(ARG_POSITIVE)) { _, _ -> listener?.onColorSelected(currentColor) }
            .setNegativeButton(args.getInt(ARG_NEGATIVE), null)
            .create()
    }

    private var currentColor: Int = Color.BLACK

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_COLOR, currentColor)
    }

    companion object {
        private const val ARG_POSITIVE = "positive"
        private const val ARG_NEGATIVE = "negative"
        private const val ARG_COLOR = "color"
        private const val ARG_MODEL = "model"
        private const val ARG_INDICATOR = "indicator"

        /**
         * The dialog's arguments: the texts of its two buttons, the colour it opens with, the
         * channels it shows, and whether a preview of the colour is shown above them.
         */
        @JvmStatic
        fun createArguments(positiveText: Int, negativeText: Int, initialColor: Int, colorModel: ColorModel, showIndicator: Boolean): Bundle =
            Bundle().apply {
                putInt(ARG_POSITIVE, positiveText)
                putInt(ARG_NEGATIVE, negativeText)
                putInt(ARG_COLOR, initialColor)
                putString(ARG_MODEL, colorModel.name)
                putBoolean(ARG_INDICATOR, showIndicator)
            }
    }
}

package colorpicker

import android.widget.SeekBar
import android.widget.TextView

/**
 * The SeekBar listener of a [ColorChannelView] row: a new progress goes to the row's channel and
 * its progress text, then the row's listener is told.
 */
class CalendarFragment(
    private val channelView: ColorChannelView,
    private val progressText: TextView,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        channelView.channel.progress = progress
        progressText.text = progress.toString()
        channelView.listener?.invoke()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
}

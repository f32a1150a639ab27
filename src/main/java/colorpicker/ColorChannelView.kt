/*
 * Builds one slider row for one color channel: a label, a numeric value and a SeekBar whose track
 * is a gradient across that channel's range. The current color is held as HSV and RGB fields,
 * which setHsv and setRgb update and then recompute the gradient from. For RGB_ALPHA, the track is
 * a LayerDrawable that paints a tiled bitmap under the gradient. The init block checks that the
 * channel's starting value is within range. Seek bar changes go to a CalendarFragment built from
 * this view and the value text. The listener field is cleared on detach.
 */
package colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import colorpicker.ColorModel.ChannelType
import colorpicker.ColorModel.ColorChannel
import com.jallavo.android.luvda.R

@SuppressLint("ViewConstructor")
class ColorChannelView(
    context: Context,
    val channel: ColorChannel,
    color: Int,
    textColor: Int,
    thumbColor: Int,
    rippleColor: Int,
) : RelativeLayout(context) {
    /**
     * Decoded once in init and used as a repeating shader behind the alpha gradient.
     */
    private val alphaBitmap: Bitmap

    /**
     * Hue is in degrees. setHsv divides saturation and value by 100, so they end up between 0 and
     * 1.
     */
    private var hue: Float
    private var saturation: Float
    private var value: Float
    private var red: Int
    private var green: Int
    private var blue: Int

    private val gradient: GradientDrawable

    private val alphaDrawable: LayerDrawable
    var listener: (() -> Unit)? = null

    init {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        this.hue = hsv[0]
        val hsv1 = FloatArray(3)
        Color.colorToHSV(color, hsv1)
        this.saturation = hsv1[1]
        val hsv2 = FloatArray(3)
        Color.colorToHSV(color, hsv2)
        this.value = hsv2[2]
        val red = Color.red(color)
        this.red = red
        val green = Color.green(color)
        this.green = green
        val blue = Color.blue(color)
        this.blue = blue
        val decodeResource = BitmapFactory.decodeResource(resources, com.jallavo.android.luvda.R.drawable.alpha_src)
        alphaBitmap = decodeResource
        val gd = GradientDrawable()
        // The gradient is built only after the color fields above are assigned, because
        // getGradientColors reads them. It must also exist before the LayerDrawable below, which
        // wraps it as layer 0.
        gradient = gd.apply {
            this.colors = getGradientColors()
            this.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.RECTANGLE
            // Same radius as the drawRoundRect call in draw, so the tiled fill and the gradient
            // share one outline.
            cornerRadius = 100f
        }
        val ld = object : LayerDrawable(arrayOf(gradient)) {
            private val fillPaint: Paint
            private var boundsF: RectF

            init {
                val drawable = getDrawable(0)
                val bounds = drawable.bounds
                // Copies the child's bounds when the drawable is built; onBoundsChange keeps the
                // copy current afterwards.
                val rect = RectF(bounds)
                boundsF = rect
                val bitmap = this@ColorChannelView.alphaBitmap
                val tilemode = Shader.TileMode.REPEAT
                val bitmapShader = BitmapShader(bitmap, tilemode, tilemode)
                val paint = Paint(1)
                paint.style = Paint.Style.FILL
                paint.shader = bitmapShader
                fillPaint = paint
            }

            /**
             * Draw the drawable to a given canvas.
             *
             * @param canvas The Canvas to draw into
             */
            override fun draw(canvas: Canvas) {
                val gradientDrawable = getDrawable(0)
                // The tiles are drawn first and the gradient over them, so the transparent end of
                // an alpha gradient lets the tiles show through.
                canvas.drawRoundRect(boundsF, 100f, 100f, fillPaint)
                gradientDrawable.draw(canvas)
            }

            /**
             * Keeps the rectangle of the checkered background in step with the new bounds.
             */
            override fun onBoundsChange(bounds: Rect) {
                super.onBoundsChange(bounds)
                boundsF = RectF(bounds)
            }
        }
        alphaDrawable = ld.apply {
            // Inside apply, setLayerType resolves to this view's method because Drawable has none,
            // so the whole row draws in software.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // The channel's getter pulls its value out of the starting color. The value is truncated
        // to Int and stored on the channel, which the seek bar and text then read.
        val progress = channel.getter.invoke(color).toInt()
        channel.apply { this.progress = progress }

        when {
            // Throws for values outside the channel's min..max: with a range of 0..255, a starting
            // value of 300 throws.
            progress < channel.min -> true
            progress > channel.max -> true
            else -> false
        }.takeIf { it }?.apply {
            throw IllegalArgumentException("Initial progress for channel: ${ColorChannel::class.java.simpleName} must be between ${channel.min} and ${channel.max}.")
        }
        // inflate attaches the row layout to this view and returns it, so the findViewById calls
        // below search the row.
        inflate(context, R.layout.color_picker_channel_row, this).apply {
            findViewById<TextView>(R.id.label).also {
                it.text = channel.label
                it.setTextColor(textColor)
            }
            val progressText = findViewById<TextView>(R.id.progress_text).also {
                it.text = channel.progress.toString()
                it.setTextColor(textColor)
            }
            findViewById<SeekBar>(R.id.seekbar).also {
                it.max = channel.max
                it.progress = channel.progress
                // The black rectangle only serves as a mask that limits the ripple to the seek
                // bar's rectangle.
                val rippleMask = ShapeDrawable(RectShape()).also {
                    it.paint.color = Color.BLACK
                }
                val rippleDrawable = RippleDrawable(ColorStateList.valueOf(rippleColor), null, rippleMask)
                it.background = rippleDrawable
                it.thumbTintList = ColorStateList.valueOf(thumbColor)

                // GREY_ALPHA keeps the layout's own progress drawable, RGB_ALPHA gets the layered
                // drawable with tiles, and every other type gets the plain gradient.
                when (channel.type) {
                    ChannelType.GREY_ALPHA -> Unit
                    ChannelType.RGB_ALPHA -> {
                        it.progressDrawable = alphaDrawable
                    }
                    else -> {
                        it.progressDrawable = gradient
                    }
                }
                it.setOnSeekBarChangeListener(CalendarFragment(this@ColorChannelView, progressText))
            }
        }
    }

    /**
     * Returns the two end colors of the channel, with the other components held fixed. For
     * example, RGB_RED with green 128 and blue 0 gives rgb(0,128,0) to rgb(255,128,0). HUE instead
     * builds 360 stops, one per degree from 0 to 359, at full saturation and value.
     */
    private fun getGradientColors(): IntArray = when (channel.type) {

        ChannelType.GREY_ALPHA -> {
            intArrayOf(
                Color.WHITE, Color.WHITE
            )
        }
        ChannelType.RGB_RED -> {
            intArrayOf(
                Color.rgb(0, green, blue), Color.rgb(255, green, blue)
            )
        }

        ChannelType.RGB_GREEN -> {
            intArrayOf(
                Color.rgb(red, 0, blue), Color.rgb(red, 255, blue)
            )
        }

        ChannelType.RGB_BLUE -> {
            intArrayOf(
                Color.rgb(red, green, 0), Color.rgb(red, green, 255)
            )
        }

        ChannelType.RGB_ALPHA -> {
            intArrayOf(
                Color.argb(0, red, green, blue), Color.argb(255, red, green, blue)
            )
        }

        ChannelType.SATURATION -> {
            intArrayOf(hColor00(hue, 0f, value), hColor00(hue, 100f, value))
        }

        ChannelType.VALUE -> {
            intArrayOf(hColor00(hue, saturation, 0f), hColor00(hue, saturation, 1f))
        }

        ChannelType.HUE -> {
            IntArray(360).also { hueArray ->
                for (i in hueArray.indices) {
                    hueArray[i] = Color.HSVToColor(floatArrayOf(i.toFloat(), 1f, 1f))
                }
            }
        }
    }

    /**
     * Only SATURATION and VALUE rows react, and saturation and value arrive as percentages: (200,
     * 50, 100) stores hue 200, saturation 0.5 and value 1.0 before the gradient is rebuilt.
     */
    fun setHsv(hue: Int, saturation: Int, value: Int) = when (channel.type) {
        ChannelType.SATURATION, ChannelType.VALUE -> {
            this.saturation = saturation.div(100f)

            this.hue = hue.toFloat()
            this.value = value.div(100f)
            gradient.colors = getGradientColors()
        }
        else -> Unit
    }

    /**
     * Only the four RGB channel types store the new components and rebuild the gradient; every
     * other type ignores the call.
     */
    fun setRgb(r: Int, g: Int, b: Int) = when (channel.type) {
        ChannelType.RGB_ALPHA, ChannelType.RGB_RED, ChannelType.RGB_GREEN, ChannelType.RGB_BLUE -> {
            this.red = r
            this.green = g
            this.blue = b
            gradient.colors = getGradientColors()
        }
        else -> Unit
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach, no callback is kept.
        listener = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

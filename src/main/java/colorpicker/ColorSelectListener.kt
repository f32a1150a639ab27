package colorpicker

/**
 * Told the colour the user confirmed in a [ColorPickerDialog].
 */
fun interface ColorSelectListener {
    fun onColorSelected(color: Int)
}

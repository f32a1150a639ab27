/*
 * Turns custom HTML tags whose names start with "my" into Android text spans while Html builds its
 * output. On an opening tag it reads the element's style or color attribute through reflection on
 * the parser's private fields and parses it into a SpanStyle. It pushes that SpanStyle onto
 * spanStack and places zero-width SPAN_MARK_MARK marker spans at the current end of the output. On
 * the closing tag it pops the SpanStyle, finds each matching marker with findSpan, and replaces it
 * with a real span from the marker's offset to the current end. The stack pairs each closing tag
 * with the most recent unclosed opening tag, so tags must arrive properly nested.
 */
package app.callback3

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Layout
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.QuoteSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import java.util.Stack
import org.xml.sax.XMLReader

/**
 * The handler keeps spanStack between calls, so the nesting state lives in the instance and
 * carries over to any later document it is given.
 */
class HtmlTagHandler : Html.TagHandler {
    /**
     * Holds one entry per opened "my" tag, including tags that produce no spans, so every closing
     * tag pops the entry pushed by its own opening.
     */
    val spanStack = Stack<SpanStyle>()

    /**
     * Parsed styling of one opened tag. Zero and empty strings mean "not set", and both the
     * opening and closing branches use this to decide which spans to handle.
     */
    inner class SpanStyle {
        var styleType = 0
        // 0 = span (style only), 1 = bold, 2 = italic, 3 = underline, 4 = strike-through, 5 = div (text alignment / block span)
        var fontSize = 0
        // Holds the raw '#'-prefixed text, which Color.parseColor parses again when the tag opens
        // and again when it closes.
        var color: String
        var backgroundColor: String
        var textAlign: String

        // right, center, anything else is normal

        init {
            styleType = 0
            fontSize = 0
            color = ""
            backgroundColor = ""
            textAlign = ""
        }
    }

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader,
    ) {
        // Tags without the prefix return before touching the stack, so they neither push nor pop;
        // "mydiv" is handled here, but "div" is not.
        if (!tag.startsWith("my")) {
            return
        }

        if (opening) {
            var styleString = ""
            // the attributes of the current element are only reachable through the parser's private fields
            try {
                var fetch = "theNewElement"
                var theNewElement = xmlReader.javaClass.getDeclaredField(fetch)
                theNewElement.isAccessible = true
                val element = theNewElement[xmlReader]
                fetch = "theAtts"
                val theAtts = element.javaClass.getDeclaredField(fetch)
                theAtts.isAccessible = true
                val atts = theAtts[element]
                fetch = "data"
                val data = atts.javaClass.getDeclaredField(fetch)
                data.isAccessible = true
                // Each attribute takes five slots in this array, with the name at i*5+1 and the
                // value at i*5+4; for the second attribute (i=1) those are indices 6 and 9.
                val dataArray = data[atts] as Array<Any>
                fetch = "length"
                val length = atts.javaClass.getDeclaredField(fetch)
                length.isAccessible = true
                val len = length[atts] as Int
                for (i in 0 until len) {
                    // Entries that are not Strings become "", which matches neither attribute name
                    // below.
                    var name: String? = if (dataArray[i * 5 + 1] as? String != null) {
                        dataArray[i * 5 + 1].toString()
                    } else {
                        ""
                    }

                    var value: String? = if (dataArray[i * 5 + 4] as? String != null) {
                        dataArray[i * 5 + 4].toString()
                    } else {
                        ""
                    }
                    value = if (value != null) value else ""
                    println("attribute name=$name, value=$value")
                    // The first style or color attribute wins and ends the loop. A color attribute
                    // is rewritten into style syntax, e.g. color="#ff0000" becomes "color:
                    // #ff0000;", so both kinds pass through the same parser.
                    if ("style".equals(name, ignoreCase = true)) {
                        styleString = value
                        break
                    } else if ("color".equals(name, ignoreCase = true)) {
                        styleString = "$name: $value;"
                        break
                    }
                }
            } catch (e: Exception) {
                Log.d("TagHandler", "Exception: $e")
            }
            // An empty styleString splits into one empty part, which has no ':' and so sets
            // nothing.
            val stylePart = styleString.split(";")
            val stackItem = SpanStyle()
            // Other "my" names, such as "myp", keep styleType 0 and can only produce spans from
            // their style values.
            when (tag) {
                "myspan" -> stackItem.styleType = 0
                "myb" -> stackItem.styleType = 1
                "myi" -> stackItem.styleType = 2
                "myu" -> stackItem.styleType = 3
                "mys" -> stackItem.styleType = 4
                "mydiv" -> stackItem.styleType = 5
            }

            if (stylePart.isNotEmpty()) {
                for (str in stylePart) {
                    // Only the first two pieces are used, so "font-size: 20px" gives "font-size"
                    // and "20px", and a value containing ':' is cut at that colon.
                    val sp = str.split(":")
                    if (sp.size >= 2) {
                        val styleName: String = sp[0].trim().toString()
                        val styleValue: String = sp[1].trim().toString()

                        when {
                            styleName.equals("font-size", ignoreCase = true) -> {
                                // Only px values are read: "20px" gives 20, "1.5px" or "abcpx"
                                // falls back to 15, and "1.5em" leaves fontSize at 0.
                                if (styleValue.endsWith("px")) {
                                    val fontSizeTry =
                                        styleValue.substring(0, styleValue.length - 2).toIntOrNull()

                                    stackItem.fontSize = if (fontSizeTry != null) {
                                        fontSizeTry
                                    } else {
                                        // default font size
                                        15
                                    }
                                }
                            }

                            styleName.equals("color", ignoreCase = true) -> {
                                // Only values starting with '#' that Color.parseColor accepts are
                                // kept, so a malformed one such as "#12" leaves the color unset.
                                if (styleValue.startsWith("#") && runCatching { Color.parseColor(styleValue) }.isSuccess) {
                                    stackItem.color = styleValue
                                }
                            }

                            styleName.equals("background-color", ignoreCase = true) -> {
                                if (styleValue.startsWith("#") && runCatching { Color.parseColor(styleValue) }.isSuccess) {
                                    stackItem.backgroundColor = styleValue
                                }
                            }

                            // Any non-empty value is stored; "right" and "center" are recognised
                            // when the spans are built, and every other value becomes normal
                            // alignment.
                            styleName.equals("text-align", ignoreCase = true) -> {
                                stackItem.textAlign = styleValue
                            }
                        }
                    }
                }
            }
            // The push happens before the check below, so a tag that sets nothing still has an
            // entry for its closing tag to pop.
            spanStack.push(stackItem)
            if (stackItem.styleType != 0 ||
                stackItem.fontSize != 0 ||
                stackItem.color.isNotEmpty() ||
                stackItem.backgroundColor.isNotEmpty() ||
                stackItem.textAlign.isNotEmpty()
            ) {
                // zero-width marker spans, looked up again when the tag closes
                val start = output.length
                // Each marker sits at the current output length with SPAN_MARK_MARK, and findSpan
                // later uses that exact flag to tell open markers from finished spans.
                if (stackItem.styleType > 0) {
                    val styleSpan: Any? =
                        when (stackItem.styleType) {
                            1 -> StyleSpan(Typeface.BOLD)
                            2 -> StyleSpan(Typeface.ITALIC)
                            3 -> UnderlineSpan()
                            4 -> StrikethroughSpan()
                            5 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                // API P and later use the three-argument constructor; both
                                // branches pass only zeros.
                                QuoteSpan(0, 0, 0)
                            } else {
                                QuoteSpan(0)
                            }
                            else -> null
                        }
                    output.setSpan(styleSpan, start, start, Spannable.SPAN_MARK_MARK)
                }
                if (stackItem.fontSize > 0) {
                    output.setSpan(
                        AbsoluteSizeSpan(stackItem.fontSize, true),
                        start,
                        start,
                        Spannable.SPAN_MARK_MARK
                    )
                }
                if (stackItem.color.isNotEmpty()) {
                    output.setSpan(
                        ForegroundColorSpan(Color.parseColor(stackItem.color)),
                        start, start, Spannable.SPAN_MARK_MARK,
                    )
                }
                if (stackItem.backgroundColor.isNotEmpty()) {
                    output.setSpan(
                        BackgroundColorSpan(Color.parseColor(stackItem.backgroundColor)),
                        start, start, Spannable.SPAN_MARK_MARK,
                    )
                }
                if (stackItem.textAlign.isNotEmpty()) {
                    output.setSpan(
                        when {
                            stackItem.textAlign.equals("right", ignoreCase = true) -> AlignmentSpan.Standard(
                                Layout.Alignment.ALIGN_OPPOSITE
                            )
                            stackItem.textAlign.equals("center", ignoreCase = true) -> AlignmentSpan.Standard(
                                Layout.Alignment.ALIGN_CENTER
                            )
                            else -> AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL)
                        },
                        start, start, Spannable.SPAN_MARK_MARK
                    )
                }
            }
        } else {
            // A closing tag with an empty stack does nothing.
            val stackItem: SpanStyle? = if (spanStack.isEmpty()) null else spanStack.pop()
            if (stackItem != null) {
                val length = output.length
                // Markers are resolved in the order alignment, background, color, size, style,
                // each taking the marker's start and the current length as the span range.
                if (stackItem.textAlign.isNotEmpty()) {
                    val obj = findSpan(output, AlignmentSpan.Standard::class.java)
                    val start = output.getSpanStart(obj)
                    output.removeSpan(obj)
                    // Alignment is applied only when the marker lies inside the text. A missing
                    // marker gives -1, and an empty tag such as a mydiv with nothing inside gives
                    // start == length; in both cases the marker is removed and no span is set.
                    if (start >= 0 && start < length) {
                        output.setSpan(
                            when {
                                stackItem.textAlign.equals("right", ignoreCase = true) -> AlignmentSpan.Standard(
                                    Layout.Alignment.ALIGN_OPPOSITE
                                )
                                stackItem.textAlign.equals("center", ignoreCase = true) -> AlignmentSpan.Standard(
                                    Layout.Alignment.ALIGN_CENTER
                                )
                                else -> AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL)
                            },
                            start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                if (stackItem.backgroundColor.isNotEmpty()) {
                    val obj = findSpan(output, BackgroundColorSpan::class.java)
                    val start = output.getSpanStart(obj)
                    output.removeSpan(obj)
                    output.setSpan(
                        BackgroundColorSpan(
                            Color.parseColor(stackItem.backgroundColor),
                        ),
                        start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                if (stackItem.color.isNotEmpty()) {
                    val obj = findSpan(output, ForegroundColorSpan::class.java)
                    val start = output.getSpanStart(obj)
                    output.removeSpan(obj)
                    output.setSpan(
                        ForegroundColorSpan(Color.parseColor(stackItem.color)),
                        start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                if (stackItem.fontSize > 0) {
                    val obj = findSpan(output, AbsoluteSizeSpan::class.java)
                    val start = output.getSpanStart(obj)
                    output.removeSpan(obj)
                    output.setSpan(
                        AbsoluteSizeSpan(stackItem.fontSize, true),
                        start,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (stackItem.styleType > 0) {
                    val obj: Any?
                    val span: Any?
                    when (stackItem.styleType) {
                        // Types 1 and 2 both look up a StyleSpan marker; the replacement's style
                        // comes from this entry's styleType.
                        1 -> {
                            obj = findSpan(output, StyleSpan::class.java)
                            span = StyleSpan(Typeface.BOLD)
                        }
                        2 -> {
                            obj = findSpan(output, StyleSpan::class.java)
                            span = StyleSpan(Typeface.ITALIC)
                        }
                        3 -> {
                            obj = findSpan(output, UnderlineSpan::class.java)
                            span = UnderlineSpan()
                        }
                        4 -> {
                            obj = findSpan(output, StrikethroughSpan::class.java)
                            span = StrikethroughSpan()
                        }
                        5 -> {
                            obj = findSpan(output, QuoteSpan::class.java)
                            val start = output.getSpanStart(obj)

                            // When the marker is missing or has no text after it, the marker is
                            // removed and the method returns without adding the replacement span.
                            if (start < 0 || start >= length) {
                                output.removeSpan(obj)
                                return
                            }

                            span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                QuoteSpan(0, 0, 0)
                            } else {
                                QuoteSpan(0)
                            }
                        }
                        else -> return
                    }
                    // The marker is swapped for a finished span; for example, a marker at 4 with
                    // output length 10 gives a span over 4..10. SPAN_EXCLUSIVE_EXCLUSIVE keeps
                    // later appended text out and stops findSpan from matching it again.
                    val start = output.getSpanStart(obj)
                    output.removeSpan(obj)
                    output.setSpan(span, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    companion object {
        /**
         * Scans the array getSpans returns from its end and returns the first span whose flags are
         * exactly SPAN_MARK_MARK, skipping spans already closed with other flags; it returns null
         * when none match.
         */
        fun <T> findSpan(editable: Editable, classType: Class<T>): Any? {
            val spans = editable.getSpans(0, editable.length, classType)
            if (spans.isNotEmpty()) {
                var i = spans.size
                while (--i >= 0) {
                    if (editable.getSpanFlags(spans[i]) == Spannable.SPAN_MARK_MARK) {
                        return spans[i]
                    }
                }
            }
            return null
        }
    }
}

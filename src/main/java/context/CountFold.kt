/*
 * Counts ThreadContextElements in a fold that starts from 0: one element yields the element
 * itself, two yield 2, three yield 3.
 */
package context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val countAll = { value: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        (value as? Int ?: 1)
            .let { if (it == 0) element else it + 1 }
    } else value
}

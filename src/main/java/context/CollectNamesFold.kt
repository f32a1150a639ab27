/*
 * Fold step that updates each ThreadContextElement's thread context and stores the element with
 * its returned old value at the state's next index.
 */
package context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val collectAll = { state: ThreadState, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        val oldValue = element.updateThreadContext(state.context)
        state.apply {
            values[index] = oldValue
            elements[index++] = (element as ThreadContextElement<Any?>)
        }
    }
    state
}

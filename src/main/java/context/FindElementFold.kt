/*
 * Fold step that keeps the first ThreadContextElement it meets and ignores all later elements.
 */
package context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val findOne = { value: Any?, element: CoroutineContext.Element ->
    if (value == null && element is ThreadContextElement<*>) element else value
}

/*
 * Swaps thread-local state for a coroutine's context: updateThreadContext returns a marker when no
 * ThreadContextElement exists, a lone element's old value, or a state holding every element with
 * its old value. restoreThreadContext takes that result, with the same context, to undo the swap.
 */
package context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import marker.Symbol

val NO_THREAD_ELEMENTS = Symbol(4, "NO_THREAD_ELEMENTS")

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
	if (oldState === NO_THREAD_ELEMENTS) return // very fast no-op
	// slow-path
	when (oldState) {
		is ThreadState -> {
			// restore the collected elements in reverse order
			for (i in oldState.elements.size - 1 downTo 0) {
				oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
			}
		}
		else -> (context.fold(null, findOne) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
	}
}

internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
	// Passing a precomputed count or element skips the counting fold.
	val count: Any = countOrElement ?: context.fold(0, countAll)!!
	return if (count === 0) {
		NO_THREAD_ELEMENTS
	} else if (count is Int) {
		context.fold(ThreadState(context, count), collectAll)
	} else {
		(count as ThreadContextElement<Any?>).updateThreadContext(context)
	}
}

/*
 * Creates a Handler with asynchronous messaging for a looper via reflection, and on companion
 * initialization wraps the main looper's Handler as a coroutine dispatcher.
 */
package threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

class MainHandlerFactory {
	companion object {
		init {
			// Wraps the main looper's handler eagerly; any failure while creating it is ignored.
			val mainHandler = runCatching { createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
		}

		fun createMainHandler(looper: Looper): Handler {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				return (Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler)
			}
			val constructor = try {
				// Below API 28, the hidden constructor with an async flag is tried; if it is
				// absent, a plain Handler is returned.
				Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
			} catch (ignored: NoSuchMethodException) {
				return Handler(looper)
			}
			// Here the callback is null and the async flag is true.
			return constructor.newInstance(looper, null, true)
		}

		@Volatile
		private var choreographer: Choreographer? = null
	}
}

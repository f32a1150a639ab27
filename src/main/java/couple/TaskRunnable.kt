package couple

import com.jallavo.android.luvda.member.ConnectActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

/**
 * Runs one of several captured tasks; [kind] picks which one, the other values are its inputs.
 */
class TaskRunnable(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Runnable {

    /**
     * Each branch casts its inputs, so a kind that does not match the value types throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Reads the couple state from the given address and hands it to the callback on the UI thread.
                val url = first as URL
                @Suppress("UNCHECKED_CAST")
                val callback = second as ((Int) -> Unit)?
                val connectActivity = third as ConnectActivity
                try {
                    val conn = url.openConnection() as HttpURLConnection
                    conn.setRequestMethod("GET")

                    val reader = BufferedReader(InputStreamReader(conn.getInputStream()))

                    reader.use { iReader ->
                        val strResult = iReader.readLine()
                        iReader.close()
                        println("getCouple Result: "+strResult)
                        // Text that is not an integer gives 0. A response with no line makes trim
                        // throw, which ends in the catch branch with 0.
                        val value = strResult.trim().toIntOrNull()
                        val coupleStatus = value?.toInt() ?: 0
                        connectActivity.runOnUiThread(ResultDispatchRunnable(callback, coupleStatus))
                    }
                } catch (e: Exception) {
                    val coupleStatus = 0
                    // As on the success path, this callback runs through runOnUiThread.
                    connectActivity.runOnUiThread(ResultDispatchRunnable(callback, coupleStatus))
                }
            }
            1 -> {
                // Writes the mutations locally and keeps the caller's task under the returned id.
                val owner = first as vc.s_2
                @Suppress("UNCHECKED_CAST")
                val mutations = second as List<zc.f_2>
                val engine = owner.g
                engine.g("writeMutations")
                val store = engine.a
                val writeTime = lb.j_2(Date())
                // Collected into a set, so duplicate keys count once.
                val keys = mutations.mapTo(HashSet()) { it.a }
                val result = store.a.U(
                    "Locally write mutations",
                    xc.l_2(store, keys, mutations, writeTime)
                ) as xc.i_2
                val resultId = result.a
                @Suppress("UNCHECKED_CAST")
                val tasksByUser = engine.j as MutableMap<Any?, MutableMap<Int, Any?>?>
                var tasks = tasksByUser[engine.m]
                // The per-key map is created on first use for engine.m.
                if (tasks == null) {
                    tasks = HashMap()
                    tasksByUser[engine.m] = tasks
                }
                // A later result with the same id replaces the stored task.
                tasks[resultId] = third
                engine.h(result.b, null)
                engine.b.b()
            }
            else -> {
                // Any kind other than 0 or 1 takes this branch.
                val target = first as yd.s_2
                target.e.g(second, third as yd.p_2.a_2)
            }
        }
    }
}

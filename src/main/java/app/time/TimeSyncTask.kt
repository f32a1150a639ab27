/*
 * Runs one of three jobs picked by taskType, and run() casts url and nrbError to whatever that
 * kind needs, so pairing a kind with other objects throws ClassCastException. The secondary
 * constructor always builds a kind 1 task that connects to the given URL object; its fixed url
 * text is only printed. Kind 1 writes its result into the imported timeOffset property, and every
 * other kind touches lazySet only while holding its monitor.
 */
package app.time

import android.util.Log
import androidx.fragment.app.strictmode.Violation
import app.callback3.LuvdaHelpers.timeOffset as timeDelta
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.abs
import od.b_2
import vb.r_2

// Kind 0 rethrows a fragment strict-mode violation, kind 1 measures the offset between
// server time and local time, any other kind adds a provider to a lazily filled set.
class TimeSyncTask(
    val url: Any,
    val taskType: Int,
    val nrbError: Any
) : Runnable {

    constructor(epoch_time_url: URL) : this(
        "https://time.example/getTimeData",
        1,
        nrbError = epoch_time_url)

    override fun run() {
        when (taskType) {
            0 -> {
                val name = url as String
                val violation = nrbError as Violation
                // Logging comes before the throw, so the violation is recorded even though the
                // throw then leaves run() and whatever is executing it.
                Log.e("FragmentStrictMode", name + "Policy violation with PENALTY_DEATH in ", violation)
                throw violation
            }
            1 -> {
                val url = nrbError as URL
                val urlText = this.url as String
                try {
                    val con = url.openConnection() as HttpURLConnection
                    con.requestMethod = "GET"
                    println("\nSending 'GET' request to URL : " + urlText)
                    println("Response Code : " + con.responseCode)
                    BufferedReader(
                        InputStreamReader(con.inputStream)
                    ).use { `in` ->
                        val inputLine = `in`.readLine()
                        println("Server Time: $inputLine")
                        val epoch_time = inputLine.toLongOrNull()
                        if (epoch_time != null) {
                            // For example, a server value of 10,000 against a local 7,500 stores
                            // 2,500, while a gap of 800 ms in either direction stores 0. A line
                            // that is not a whole Long leaves timeDelta as it was.
                            val currentTime = System.currentTimeMillis()
                            // Differences of up to one second are treated as no offset
                            timeDelta = if (abs(epoch_time - currentTime) > 1000) epoch_time - currentTime else 0L
                            println("\ntimeDelta : $timeDelta")
                        }
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                val lazySet = url as r_2
                val provider = nrbError as b_2
                // While lazySet.b is null, provider itself is queued in lazySet.a; otherwise
                // provider.get() is called at once and its result goes into b. The lock keeps the
                // null check and the add together.
                synchronized(lazySet) {
                    if (lazySet.b == null) {
                        lazySet.a.add(provider)
                    } else {
                        lazySet.b.add(provider.get())
                    }
                }
            }
        }
    }
}

/*
 * Runnable that calls refreshAdapters on the given PolaroidActivity.
 */
package com.jallavo.android.luvda.main.diary

class ActivityRefresher(private val polaroidActivity: PolaroidActivity) : Runnable {
    override fun run() {
        polaroidActivity.refreshAdapters()
    }
}

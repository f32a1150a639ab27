/*
 * Handles a Firestore template snapshot for PolaroidActivity and then starts the sticker sync.
 * Each template document is written into the local Templates table through ProductDatabase. It is
 * then added to activity.templateAllItems if no item with its id is there yet. After that, all
 * locally stored stickers are read newest first and merged into activity.allStickerList. The
 * newest stored date is used in a Firestore stickers query whose result goes to
 * StickerSyncHandler.
 */
package com.jallavo.android.luvda.main.diary

import android.content.ContentValues
import android.database.Cursor
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import java.util.Date
import app.callback3.SuccessCallback
import app.model.ProductDatabase
import app.model.Product2

class TemplateStickerLoader(
    private val helper: ProductDatabase,
    private val activity: PolaroidActivity,
    private val firestore: FirebaseFirestore,
) : (QuerySnapshot) -> Unit {

    override fun invoke(snapshot: QuerySnapshot) {
        for (doc in snapshot.documents) {
            val id = doc.id
            // Missing fields default to subtype 1, the current time and an empty data list, and
            // these defaults are what get stored.
            val subType = doc.getLong("subtype") ?: 1L
            val modifiedDate = doc.getDate("mdate") ?: Date()
            val data = doc.get("data") as? List<String> ?: listOf<String>()

            // Store the template locally: update the row if it exists, insert it otherwise
            var savedCursor: Cursor? = null
            try {
                val db = helper.writableDatabase
                val query = db.query("Templates", null, "ID = ?", arrayOf(id), null, null, null)
                savedCursor = query
                // The row is updated if the ID query finds one and inserted otherwise; ID is only
                // written on insert.
                if (query.moveToFirst()) {
                    val cv = ContentValues().apply {
                        put("Subtype", subType)
                        put("Mdate", modifiedDate.time)
                        put("Data", ProductDatabase.joinLines(data))
                    }
                    db.update("Templates", cv, "ID = ?", arrayOf(id))
                } else {
                    val cv = ContentValues().apply {
                        put("ID", id)
                        put("Subtype", subType)
                        put("Mdate", modifiedDate.time)
                        put("Data", ProductDatabase.joinLines(data))
                    }
                    db.insert("Templates", null, cv)
                }
            }
            catch (ex: Exception) {
                val message = ex.localizedMessage
                if (message == null) ex.toString()
            }
            finally {
                savedCursor?.close()
            }

            // Existing entries are not replaced, so an item already in the list keeps its earlier
            // subtype and data even after its row was updated.
            val index = activity.templateAllItems.indexOfFirst { it.id == id }
            if (index < 0) {
                // Templates carry 1L in the second Product2 slot, while stickers below carry 2L.
                val cmd = Product2(id, 1L, subType, "", 0L, 0L, modifiedDate, data)
                activity.templateAllItems.add(cmd)
            }
        }

        val arrayList = mutableListOf<Product2>()
        var combinedCursor: Cursor? = null
        try {
            val db = helper.readableDatabase
            val query = db.query("Stickers", null, null, null, null, null, "Mdate DESC")
            combinedCursor = query
            if (query.moveToFirst()) {
                do {
                    val id = query.getString(query.getColumnIndex("ID"))
                    val subType = query.getLong(query.getColumnIndex("Subtype"))
                    val modifiedDate = query.getLong(query.getColumnIndex("Mdate")).let { Date(it) }
                    val data = query.getString(query.getColumnIndex("Data")).let { ProductDatabase.splitLines(it) as List<String> }
                    val dataItem = Product2(id, 2L, subType, "", 0L, 0L, modifiedDate, data)
                    arrayList.add(dataItem)
                }
                while (query.moveToNext())
            }
        }
        catch (ex: Exception) {
            val message = ex.localizedMessage
            if (message == null) ex.toString()
        }
        finally {
            combinedCursor?.close()
        }

        // The filter runs against the list before anything is added, so a row is skipped only when
        // an entry with the same id and subType was already present; for example, list (a,1) and
        // rows (a,1),(b,1) add only (b,1).
        activity.allStickerList.addAll(arrayList.filter { local -> activity.allStickerList.none { it.id == local.id && it.subType == local.subType } })
        // Stickers are sorted newest first, so the first one holds the latest stored date
        val minDate = if (arrayList.isEmpty()) Date(0L) else arrayList[0].mdate
        // minDate is the epoch when the Stickers table is empty or the read throws before the
        // first row.
        firestore.collection("stickers")
            .o(minDate)
            .orderBy("mdate")
            .get()
            .i(SuccessCallback(StickerSyncHandler(helper, activity), 17))
    }
}

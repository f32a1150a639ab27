/*
 * Shows FAQ entries in a RecyclerView and filters them by title. The adapter keeps the full
 * faqList and a displayed faqSearchList: getItemCount and onBindViewHolder read only the displayed
 * list, and the filter's publishResults swaps it and redraws. Each row shows its title, and shows
 * its content only while the item's isExpand is set. Row clicks go to a PayloadClickListener that
 * gets the holder and the bound item.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.PayloadClickListener
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import app.model.FaqItem
import com.jallavo.android.luvda.main.MainActivity
import java.util.ArrayList
import java.util.Locale

class FaqAdapter(
    private val context: Context,
    private val faqList: ArrayList<FaqItem>,
    private val onItemClick: (FaqItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Starts as the same list object as faqList, so every item shows until a filter result
     * replaces it.
     */
    private var faqSearchList = faqList

    override fun getItemCount() = faqSearchList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.listitem_faq, parent, false)
        (view as? ViewGroup)?.also {
            // The typeface is applied only when the inflated root is a ViewGroup and
            // App.customTypeface is set; otherwise the layout's own fonts stay.
            if (App.customTypeface != null) {
                MainActivity.applyTypeface(it, App.customTypeface!!)
            }
        }
        return FaqViewHolder(
            view,
            onItemClick
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        filteredItem(position).also { faqItem ->
            val faqHolder = holder as FaqViewHolder
            faqHolder.titleView.text = faqItem.title
            faqHolder.contentView.text = faqItem.content
            // isExpand sets both the content visibility and the button icon, so the row must be
            // rebound after isExpand changes.
            faqHolder.contentView.visibility = when {
                faqItem.isExpand -> View.VISIBLE
                else -> View.GONE
            }
            faqHolder.expandButton.setImageResource(
                when {
                    faqItem.isExpand -> R.drawable.ic_content_contrast
                    else -> R.drawable.ic_content_expand
                }
            )
            // The listener is set again on every bind because holders are recycled, which replaces
            // the listener left from the previous item.
            faqHolder.view.setOnClickListener(PayloadClickListener(faqHolder,
                7, faqItem))
        }

    }

    private fun filteredItem(position: Int) = faqSearchList[position]

    override fun getFilter() = object : Filter() {
        // Matches case-insensitively, using the default locale, on the title only: "pay" matches
        // "How to Pay?". An empty query returns the faqList object itself instead of a copy.
        override fun performFiltering(charSequence: CharSequence) = FilterResults().also {
            val searchString = charSequence.toString()
            // The adapter list is replaced only in publishResults, on the main thread.
            val filtered = if (searchString.isEmpty()) faqList else ArrayList<FaqItem>().also { list ->
                faqList.forEach {
                    if (it.title.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))) {
                        list.add(it)
                    }
                }
            }
            it.values = filtered
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // If values is not an ArrayList, it returns early, leaving the displayed list
            // unchanged and sending no notification.
            faqSearchList = (filterResults.values as? Any)?.let { filterResults.values } as? ArrayList<FaqItem> ?: return
            notifyDataSetChanged()
        }
    }

    class FaqViewHolder(
        val view: View,
        val itemClick: (FaqItem) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Each !! throws when the holder is created if the row layout lacks that id.
         */
        val titleView: TextView = view.findViewById<TextView>(R.id.listitem_faq_title)!!
        val contentView: TextView = view.findViewById<TextView>(R.id.listitem_faq_content)!!
        val expandButton: ImageButton = view.findViewById<ImageButton>(R.id.listitem_faq_expand)!!

        companion object {
            const val ITEM_TYPE = 0
        }
    }
}

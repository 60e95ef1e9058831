/*
 * Shows a bottom sheet of ChooserItem rows and reports which row the user taps. Callers must set
 * items, and usually the listeners, before the dialog is first shown, because onCreate copies
 * items into a new ChooserAdapter. A tap goes from ChooserViewHolder to a listener the adapter
 * gives each holder. That listener keeps a single row selected, redraws only the rows whose flag
 * changed, and then calls the dialog's own listener. The dialog's listener forwards the choice to
 * choiceListener and dismisses. onStart opens the sheet fully expanded, and onClickClose notifies
 * closeListener before dismissing.
 */
package com.evtavik.smartrc.media.synopsis

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ViewBottomChooserItemBinding
import com.evtavik.smartrc.databinding.SynopsisBinding
import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.recyclerview.ItemAdapter
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.ViewCasts.ViewCaster.asRecyclerView

class BottomChooserDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    /**
     * value is what the caller reads back when the row is chosen, key is a second id the caller
     * can compare, and subtitle is the only text drawn for the row.
     */
    class ChooserItem : BaseItem(1) {
        var value: Any? = null
        var subtitle: String = ""
        var isSelected: Boolean = false
        var key: String? = null

        companion object
    }

    interface OnCloseListener {
        fun onClose(): Unit
    }

    interface OnChoiceListener {
        fun onChoiceSelected(choice: ChooserItem): Unit
    }

    inner class ChooserViewHolder (itemView: View) : ItemViewHolder<ChooserItem>(itemView) {
        private val binding: ViewBottomChooserItemBinding = DataBindingUtil.bind(itemView)!!

        var choiceListener: OnChoiceListener? = null

        /**
         * A selected row gets bold text and the selected state on body. The click listener is set
         * again on every bind, so a recycled holder always reports the item it shows now.
         */
        override fun bind(item: ChooserItem, position: Int, type: Int?, payload: Bundle?) {
            binding.text.text = item.subtitle
            binding.body.isSelected = item.isSelected

            val style = if (item.isSelected) Typeface.BOLD else Typeface.NORMAL
            binding.text.setTypeface(binding.text.typeface, style)

            binding.body.setOnClickListener {
                onItemViewClick(this, item, it)
            }
        }

        /**
         * The choice goes on only when this holder has a listener. The adapter sets one on every
         * holder it creates.
         */
        private fun onItemViewClick(holder: ChooserViewHolder, item: ChooserItem, view: View) {
            holder.choiceListener?.also {
                choiceListener?.onChoiceSelected(item)
            }
        }
    }

    inner class ChooserAdapter : ItemAdapter<ChooserItem>() {
        var choiceListener: OnChoiceListener? = null

        /**
         * Each holder's listener keeps exactly the chosen item selected. It walks every item,
         * compares it with the choice by equality, and notifies only the indices whose flag
         * flipped. Example: rows A (selected), B and C, then a tap on C: indices 0 and 2 are
         * redrawn and row 1 is not. The adapter's own choiceListener is called only after those
         * redraws are requested.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BaseItem> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_bottom_chooser_item, parent, false)

            val holder: ChooserViewHolder = ChooserViewHolder(view)
                .apply {
                    this.choiceListener = object: OnChoiceListener {
                        override fun onChoiceSelected(choice: ChooserItem) {
                            val changedIndices = mutableListOf<Int>()
                            for (i: Int in 0 until this@ChooserAdapter.itemCount) {
                                val item: ChooserItem = this@ChooserAdapter.getItem(i)
                                when (item == choice) {
                                    true -> {
                                        if (!item.isSelected) {
                                            changedIndices.add(i)
                                        }
                                        item.isSelected = true
                                    }
                                    false -> {
                                        if (item.isSelected) {
                                            changedIndices.add(i)
                                        }
                                        item.isSelected = false
                                    }
                                }
                            }

                            for (i: Int in changedIndices) {
                                this@ChooserAdapter.notifyItemChanged(i)
                            }

                            this@ChooserAdapter.choiceListener?.onChoiceSelected(choice)
                        }
                    }
                }

            // The base adapter's signature returns ItemViewHolder<BaseItem>, so the typed holder
            // is widened with an unchecked cast.
            @Suppress("UNCHECKED_CAST")
            return holder as ItemViewHolder<BaseItem>
        }
    }

    /**
     * Read only in onCreate, where it is copied into the adapter. Assigning it afterwards does not
     * change the rows on screen.
     */
    var items: List<ChooserItem>? = null
    var selectedItem: ChooserItem? = null

    private lateinit var binding: SynopsisBinding

    var closeListener: OnCloseListener? = null
    var choiceListener: OnChoiceListener? = null


    /**
     * closeListener runs first, while the dialog is still showing, and the dialog is dismissed
     * after it.
     */
    fun onClickClose() {
        AppLog.debug("BottomChooserDialog", "onClickClose()")
        closeListener?.onClose()

        dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.debug("BottomChooserDialog", "onCreate()")

        val inflater = LayoutInflater.from(context)
        // The layout is inflated without a parent, and setContentView then attaches it to the
        // sheet. The dialog is handed to the binding as its synopsis variable, so the layout can
        // reach this object.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_chooser, null, false)
        binding.setSynopsis(this)

        setContentView(binding.root)

        // A chosen row is both reported and used to close the dialog, so any choice ends the
        // dialog.
        val adapter = ChooserAdapter().apply {
            this.choiceListener = object : OnChoiceListener {
                override fun onChoiceSelected(choice: ChooserItem) {
                    this@BottomChooserDialog.choiceListener?.onChoiceSelected(choice)
                    dismiss()
                }
            }
        }

        items?.forEach {
            adapter.addItem(it)
        }

        binding.recyclerView.asRecyclerView().adapter = adapter
        binding.recyclerView.asRecyclerView().setHasFixedSize(true)

        adapter.notifyDataSetChanged()
    }


    override fun onStart() {
        super.onStart()

        // After setContentView, the parent of binding.root is the sheet container, so this must
        // run after onCreate. Setting STATE_EXPANDED opens the sheet at full height.
        val bottomSheet = binding.root.parent as View
        val bal = BottomSheetBehavior.from(bottomSheet)
        bal.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

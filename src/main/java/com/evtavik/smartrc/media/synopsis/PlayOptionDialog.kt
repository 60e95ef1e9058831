/*
 * Shows a bottom sheet that lists products by caption language name and reports the product the
 * user taps. Callers set products, selectedProduct and listener before the dialog is created,
 * because onCreate reads them once to build the rows. A tap travels from OptionViewHolder to the
 * adapter, which updates the selection flags and redraws the rows that changed. It then reaches
 * the dialog, which forwards the product to the outer listener and dismisses. onStart opens the
 * sheet fully expanded.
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
import com.evtavik.smartrc.databinding.LanguageItemBinding
import com.evtavik.smartrc.databinding.SynopsisDialogBinding
import com.evtavik.smartrc.media.Product
import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.media.recyclerview.ItemAdapter
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder
import com.evtavik.smartrc.util.AppLog

class PlayOptionDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {
    private lateinit var binding: SynopsisDialogBinding
    /**
     * Read only in onCreate, so later changes are not shown; null gives an empty list.
     */
    var products: List<Product>? = null
    /**
     * Compared with == against each product in onCreate to mark the initial row; null preselects
     * no row.
     */
    var selectedProduct: Product? = null
    var listener: OnProductSelectedListener? = null

    interface OnProductSelectedListener {
        fun onProductSelected(product: Product)
    }

    /**
     * Equality and hash depend only on product, so two items for the same product are equal
     * whatever isSelected holds.
     */
    class OptionItem(val product: Product) : BaseItem(1) {
        var isSelected: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is OptionItem) return false
            return product == other.product
        }

        override fun hashCode(): Int {
            return product.hashCode()
        }

        override fun toString(): String {
            return "OptionItem(product=$product)"
        }
    }

    inner class OptionViewHolder(itemView: View) : ItemViewHolder<OptionItem>(itemView) {
        /**
         * The !! turns a null binding into an exception when the holder is created.
         */
        private val binding: LanguageItemBinding = DataBindingUtil.bind(itemView)!!
        var listener: OnProductSelectedListener? = null

        override fun bind(item: OptionItem, position: Int, state: Int?, payloads: Bundle?) {
            AppLog.debug("PlayOptionDialog", "bind() $position")
            binding.tvLanguage.text = item.product.getCaptionLanguageName()
            binding.body.isSelected = item.isSelected
            // Both branches set a typeface because holders are reused; without the NORMAL branch a
            // recycled row could stay bold.
            if (item.isSelected) {
                binding.tvLanguage.setTypeface(binding.tvLanguage.typeface, Typeface.BOLD)
            } else {
                binding.tvLanguage.setTypeface(binding.tvLanguage.typeface, Typeface.NORMAL)
            }
            // The click listener is replaced on every bind, so it always refers to the item now
            // shown in this row.
            binding.body.setOnClickListener { listener?.onProductSelected(item.product) }
        }
    }

    inner class OptionAdapter : ItemAdapter<OptionItem>() {
        var listener: OnProductSelectedListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BaseItem> {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.view_play_option_item, parent, false)
            val src = OptionViewHolder(v)
            // Each holder gets its own listener, but every one of them walks the whole adapter.
            src.listener = object : OnProductSelectedListener {
                override fun onProductSelected(product: Product) {
                    val updatedPos = mutableListOf<Int>()
                    val newSelected = product
                    // Example: rows A (selected), B and C, and the user taps C; rows 0 and 2
                    // change and row 1 does not, so only two notifyItemChanged calls follow.
                    for (i in 0 until itemCount) {
                        val item = getItem(i)
                        val updatedSelected = item.product == newSelected
                        if (item.isSelected != updatedSelected) updatedPos += i
                        item.isSelected = updatedSelected
                    }
                    updatedPos.forEach { notifyItemChanged(it) }
                    // Called after the flags are updated, so the selection is already redrawn when
                    // the dialog reacts.
                    listener?.onProductSelected(newSelected)
                }
            }
            return src as ItemViewHolder<BaseItem>
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.debug("PlayOptionDialog", "onCreate()")

        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_play_option, null, false)
        // Exposes this dialog to the layout's binding expressions.
        binding.synopsis = this
        setContentView(binding.root)

        val adapter = OptionAdapter()
        adapter.listener = object : OnProductSelectedListener {
            override fun onProductSelected(product: Product) {
                listener?.onProductSelected(product)
                // Forwarding comes first, then dismiss, so a single tap both reports the product
                // and closes the sheet.
                dismiss()
            }
        }
        products?.forEach {
            val item = OptionItem(it)
            item.isSelected = it == selectedProduct
            adapter.addItem(item)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // The content's parent is the container that carries the bottom sheet behavior, and
        // BottomSheetBehavior.from throws if that view has none.
        val parent: View = binding.root.parent as View
        parent.run {
            val behavior = BottomSheetBehavior.from(this)
            // Forces the sheet fully open instead of stopping at its peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun onClickClose() {
        AppLog.debug("PlayOptionDialog", "onClickClose()")
        dismiss()
    }
}

/*
 * Shows a cancelable list picker whose items appear in a vertical RecyclerView through
 * PopupAdapter, with the caller's current item passed on. The adapter reports taps through
 * itemListener, which records the index, forwards it to an optional selection listener and
 * dismisses. The builder creates the dialog at once so callers can set the right button's text and
 * confirm handler. That handler reports selectedIndex without closing the dialog.
 */
package com.evtavik.smartrc.zemkids.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ButtonRecyclerBinding
import com.evtavik.smartrc.zemkids.adapter.PopupAdapter
import com.evtavik.smartrc.zemkids.common.ZemNavigator

class ZemListDialog(
    context: Context,
    list: ArrayList<Any>,
    selectedItem: Any?
) : Dialog(
    context
) {
    /**
     * The caller's own list instance, not a copy, shared with the adapter.
     */
    private var items: ArrayList<Any>
    private val binding: ButtonRecyclerBinding
    private var selectedItem: Any?
    private lateinit var mAdapter: PopupAdapter
    private var selectionListener: ZemListItemSelectionListener? = null
    /**
     * Starts as the position of selectedItem, or -1 when it is absent; later taps overwrite it.
     */
    private var selectedIndex: Int

    private val itemListener = object : ZemListItemSelectionListener {
        override fun onItemSelected(index: Int) {
            // The index is stored before the callback and dismiss, so a confirm after reopening
            // would report the tapped position.
            selectedIndex = index
            selectionListener?.onItemSelected(index)
            dismiss()
        }
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_zem_list, null, false
        )
        items = ArrayList()
        this.selectedItem = selectedItem
        // indexOf uses equals and returns the first match, so duplicates resolve to the earliest
        // position.
        selectedIndex = list.indexOf(selectedItem)
        items = list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back press cancels, but an outside touch does not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        setupList()
    }

    private fun setupList() {
        mAdapter = PopupAdapter(context, items, selectedItem)
        ZemNavigator.asRecyclerView(binding.recyclerView)
            .layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        ZemNavigator.asRecyclerView(binding.recyclerView).adapter = mAdapter
        mAdapter.setListener(itemListener)
    }

    class ZemListDialogBuilder(context: Context, list: ArrayList<Any>, selectedItem: Any?) {
        private val dialog: ZemListDialog
        fun setOnConfirmListener(listener: ZemListConfirmListener?): ZemListDialogBuilder {
            // Confirm only reports the index and leaves dismissing to the listener.
            dialog.binding.btRight.setOnClickListener { view -> onConfirmClick(listener, this, view) }
            return this
        }

        /**
         * 버튼 텍스트 설정
         * */
        fun setMessage(message: String): ZemListDialogBuilder {
            ZemNavigator.asTextView(dialog.binding.btRight).text = message
            return this
        }

        /**
         * 다이얼로그 아이템 선택 리스너
         */
        fun setSelectionListener(listener: ZemListItemSelectionListener?): ZemListDialogBuilder {
            // A null argument is ignored, so an earlier listener stays in place.
            if (listener != null) {
                dialog.selectionListener = listener
            }
            return this
        }

        fun show(): ZemListDialog {
            dialog.show()
            return dialog
        }

        private fun onConfirmClick(
            listener: ZemListConfirmListener?, dialogBuilder: ZemListDialogBuilder, view: View
        ) {
            // The index may be -1 when nothing was preselected and no item has been tapped.
            listener?.onConfirm(dialogBuilder.dialog, dialogBuilder.dialog.selectedIndex)
        }

        init {
            dialog = ZemListDialog(context, list, selectedItem)
            // Transparent window background lets the layout draw its own shape.
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    companion object

    interface ZemListItemSelectionListener {
        fun onItemSelected(index: Int)
    }

    interface ZemListConfirmListener {
        fun onConfirm(dialog: ZemListDialog, index: Int)
    }
}

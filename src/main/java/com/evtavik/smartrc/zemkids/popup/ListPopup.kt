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
import com.evtavik.smartrc.zemkids.adapter.PopupListAdapter
import com.evtavik.smartrc.zemkids.common.ZemNavigator

/**
 * Popup that shows a selectable list.
 */
public class ListPopup(
    context: Context,
    private var items: ArrayList<Any>,
    selectedItem: Any?
) : Dialog(context) {

    /** The binding. */
    private val binding = DataBindingUtil.inflate<ButtonRecyclerBinding>(
        LayoutInflater.from(context), R.layout.dialog_zem_list, null, false
    )

    /** The adapter. */
    private lateinit var adapter: PopupListAdapter

    /** The listener. */
    private var listener: OnListItemSelectedListener? = null

    /** The selected item. */
    private var selectedItem: Any? = null
    /**
     * Keeps the constructor's selection only for the adapter's first highlight. selectedItem
     * itself stays null until the user picks an item.
     */
    private val initialItem: Any? = selectedItem

    // 어댑터의 선택 이벤트를 받아 selectedItem을 갱신하고 외부 listener로 전달
    private val forwardListener = object : OnListItemSelectedListener {
        override fun onItemSelected(popup: ListPopup?, item: Any) {
            // The selection is stored before the outside listener runs, so a confirm made from
            // inside that callback already sees the new item.
            this@ListPopup.selectedItem = item
            listener?.onItemSelected(this@ListPopup, item)
        }
    }

    /**
     * Sets the list.
     */
    private fun setupList() {
        val context = context
        adapter = PopupListAdapter(context, items, initialItem)

        ZemNavigator.asRecyclerView(binding.recyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        ZemNavigator.asRecyclerView(binding.recyclerView).adapter = adapter
        // The adapter reports to forwardListener, not the builder's listener. This keeps
        // selectedItem updated even when no outside listener is set.
        adapter.setListener(forwardListener)
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The list is built here, on the first show(), after the builder has set its listeners.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        // Back cancels the dialog, but a touch outside it is ignored.
        setCanceledOnTouchOutside(false)

        setupList()
    }

    companion object

    /**
     * The listener interface for receiving list item selection events.
     */
    public interface OnListItemSelectedListener {

        /**
         * On item selected.
         *
         * @param popup the popup
         * @param item the selected item
         */
        public fun onItemSelected(popup: ListPopup?, item: Any)

    }

    /**
     * Receives the item in effect when the confirm button is pressed. It is null if nothing was
     * picked since the popup opened.
     */
    public interface OnListConfirmListener {

        public fun onConfirm(popup: ListPopup, item: Any?)

    }

    /**
     * A builder for ListPopup.
     *
     * @param context the context
     */
    public class ListPopupBuilder
        (context: Context, list: ArrayList<Any>, selectedItem: Any?) {

        /** The popup. */
        private val popup: ListPopup = ListPopup(context, list, selectedItem)

        init {
            // 다이얼로그 둥근 테두리 이미지가 적용될 layout
            val window = popup.window
            // The window background is made transparent so the rounded layout shows without a
            // square backing.
            window?.setBackgroundDrawableResource(R.color.transparent)
        }

        /**
         * Sets the on confirm listener.
         *
         * @param listener the listener
         * @return this
         */
        fun setOnConfirmListener(listener: OnListConfirmListener?): ListPopupBuilder {
            popup.binding.btRight.setOnClickListener({
                view -> onConfirmClick(listener, this, view)
            })
            return this
        }

        private fun onConfirmClick(listener: OnListConfirmListener?, builder: ListPopupBuilder, view: View) {
            // Passes selectedItem, not the initial item, so confirming without a tap gives null
            // even when a selection was passed in.
            listener?.onConfirm(builder.popup, builder.popup.selectedItem)
        }

        /**
         * Sets the title.
         *
         * @param text the text
         * @return this
         */
        fun setTitle(text: String): ListPopupBuilder {
            ZemNavigator.asTextView(popup.binding.btRight).text = text
            return this
        }

        /**
         * Sets the on item selected listener.
         *
         * @param listener the listener
         * @return this
         */
        fun setOnItemSelectedListener(listener: OnListItemSelectedListener?): ListPopupBuilder {
            // May be called before or after show(), because forwardListener reads this field at
            // each selection.
            popup.listener = listener
            return this
        }

        /**
         * Show.
         *
         * @return the ListPopup
         */
        fun show(): ListPopup {
            popup.show()
            return popup
        }
    }
}

/*
 * Shows menu entries in a bottom sheet that opens fully expanded, and sends taps to one listener.
 * Set items and listener before the dialog is created. onCreate copies items into a
 * BottomMenuAdapter only once, and the adapter's callback reads listener at tap time. selectCancel
 * reports a cancel entry through the same listener.
 */
package com.evtavik.smartrc.my.popup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PopupBaseBinding
import com.evtavik.smartrc.my.adapter.BottomMenuAdapter
import com.evtavik.smartrc.util.ViewCasts

class BottomMenuDialog(context: Context) : BottomSheetDialog(context, R.style.MyBottomMenuDialogTheme) {
    private lateinit var mBinding: PopupBaseBinding
    var items: java.util.ArrayList<MenuItem>? = null
    var listener: MenuItemClickListener? = null
    /**
     * Builds a cancel entry whose id and position both equal the item count, one past the last
     * index. With 3 items both are 3; with null items both are 0.
     */
    fun selectCancel() {
        listener?.onItemClick(MenuItem(
                items?.size.let { it } ?: 0,
                context.getString(R.string.cancel)), items?.size.let { it } ?: 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val from = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(from, R.layout.dialog_my_bottom_menu, null, false)
        mBinding.setPopup(this)
        setContentView(mBinding.root)
        val menuList: RecyclerView = ViewCasts.caster.asRecyclerView(mBinding.recyclerView)
        val adapter = BottomMenuAdapter()
        adapter.listener = object : BottomMenuAdapter.OnItemClickListener {
            override fun onItemClick(item: MenuItem, position: Int) {
                listener?.onItemClick(item, position)
            }
        }

        // Later changes to items do not reach the adapter.
        items?.let { adapter.addItems(it) }
        menuList.setAdapter(adapter)
    }

    override fun onStart() {
        super.onStart()
        // mBinding is set in onCreate, which runs first. The root's parent is the sheet container
        // that carries the behavior.
        val root = mBinding.getRoot().parent as View
        val behavior = BottomSheetBehavior.from(root)
        // Expanded rather than at peek height, so the whole list shows on open.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object

    interface MenuItemClickListener {
        fun onItemClick(item: MenuItem, position: Int)
    }

    data class MenuItem(val id: Int,
                        val name: String,
                        val textColor: Int? = null,
                        val iconId: Int? = null,
                        val enable: Boolean = true)
}

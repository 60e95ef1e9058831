/*
 * Shows a dialog with a three-column grid of characters taken from a TypedArray, tracks which one
 * was tapped, and reports that position through the left and right buttons. The builder creates
 * the popup at once, and its button setters attach click handlers to the binding. The binding is
 * inflated when the popup is constructed, so those handlers can be set before show. The grid and
 * adapter are built only in onCreate, which the dialog runs on its first show. Item taps and both
 * button handlers share the selectedPosition field.
 */
package com.evtavik.smartrc.zemkids.popup

import android.app.Dialog
import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PopupButtonsRecyclerBinding
import com.evtavik.smartrc.zemkids.adapter.CharacterAdapter
import com.evtavik.smartrc.zemkids.common.ZemNavigator

/**
 * selectedPosition is a var because each item tap overwrites it, and null means nothing is
 * selected.
 */
public class CharacterPopup @JvmOverloads constructor(
    context: Context,
    private val characterList: TypedArray,
    private var selectedPosition: Int?,
    private val charDescriptions: TypedArray?
) : Dialog(context) {

    /** The binding. */
    private val binding: PopupButtonsRecyclerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.dialog_zem_character, null, false
    )

    /** The adapter. */
    private lateinit var adapter: CharacterAdapter

    /**
     * Sets the recycler.
     */
    private fun setupRecycler() {
        // The adapter receives the position held when onCreate runs, not any value set later.
        adapter = CharacterAdapter(selectedPosition)
        adapter.setItems(characterList, charDescriptions)
        ZemNavigator.asRecyclerView(binding.recyclerView).adapter = adapter
        // With three columns, seven characters fill rows of 3, 3 and 1.
        ZemNavigator.asRecyclerView(binding.recyclerView).layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.isNestedScrollingEnabled = false
        adapter.setOnItemClickListener(object: CharacterAdapter.OnItemClickListener{
            override fun onItemSelected(position: Int) {
                // This is the only place selectedPosition changes, so the last tap before a button
                // press is what gets reported.
                selectedPosition = position
            }
        })
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A back press closes the dialog, but a tap outside it does not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        setupRecycler()
    }

    companion object

    /**
     * A builder for CharacterPopup.
     *
     * @param context the context
     */
    public class CharacterPopupBuilder
    /**
     * Takes the same four values as the popup and builds it immediately, so every setter works on
     * that one instance.
     */
    @JvmOverloads
    constructor(
        context: Context,
        characterList: TypedArray,
        selectedCharacterPosition: Int?,
        charDescriptions: TypedArray?
    ) {

        /** The popup. */
        private val popup = CharacterPopup(context, characterList, selectedCharacterPosition, charDescriptions)

        init {
            // 다이얼로그 둥근 테두리 이미지가 적용될 layout
            val window = popup.window
            // The transparent window background leaves only the layout's own background visible.
            window?.setBackgroundDrawableResource(R.color.transparent)
        }

        public fun setOnPositiveListener(listener: OnCharacterSelectedListener?): CharacterPopupBuilder {
            popup.binding.btLeft.setOnClickListener(View.OnClickListener { view -> onPositiveClick(this, listener, view) })
            return this
        }

        private fun onPositiveClick(
            builder: CharacterPopupBuilder,
            listener: OnCharacterSelectedListener?,
            view: View,
        ) {
            // With no selection the listener is not called at all; otherwise it gets the popup and
            // the selected position.
            builder.popup.selectedPosition?.let { listener?.onSelected(builder.popup, it) }
        }

        public fun setOnNegativeListener(listener: OnCharacterSelectedListener?): CharacterPopupBuilder {
            popup.binding.btRight.setOnClickListener(View.OnClickListener { view -> onNegativeClick(this, listener, view) })
            return this
        }

        private fun onNegativeClick(
            builder: CharacterPopupBuilder,
            listener: OnCharacterSelectedListener?,
            view: View,
        ) {
            // The right button reports the same popup and position as the left one, so only the
            // listener passed in tells them apart.
            builder.popup.selectedPosition?.let { listener?.onSelected(builder.popup, it) }
        }

        /**
         * Show.
         *
         * @return the character popup
         */

        fun show(): CharacterPopup {
            // The first show runs onCreate, which builds the grid.
            popup.show()
            return popup
        }
    }

    /**
     * Receives the popup and the selected position; it is not called while nothing is selected.
     */
    public interface OnCharacterSelectedListener {

        public fun onSelected(popup: CharacterPopup, position: Int)

    }
}

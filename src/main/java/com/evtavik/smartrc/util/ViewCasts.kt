/*
 * Casts views, given as generic or Any? values, to Android widget types, both as extensions and as
 * plain functions for Java callers. The Tablet branch and the else branch do the same cast, so
 * only the runtime type decides the result. A mismatched or null value throws instead of returning
 * null.
 */
package com.evtavik.smartrc.util

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.ui.TabletImageView
import com.evtavik.smartrc.ui.TabletLinearLayout
import com.evtavik.smartrc.ui.TabletRecyclerView
import com.evtavik.smartrc.ui.TabletTextView

interface ViewCasts {
    companion object ViewCaster {
        fun <T> T.asRecyclerView(): RecyclerView = when (this) {
            is TabletRecyclerView -> this as RecyclerView
            else -> this as RecyclerView
        }

        fun <T> T.asLinearLayout(): LinearLayout = when (this) {
            is TabletLinearLayout -> this as LinearLayout
            else -> this as LinearLayout
        }

        fun <T> T.asTextView(): TextView = when (this) {
            is TabletTextView -> this as TextView
            else -> this as TextView
        }

        fun <T> T.asImageView(): ImageView = when (this) {
            is TabletImageView -> this as ImageView
            else -> this as ImageView
        }

        fun <T> T.asButton(): Button = this as Button

        fun <T> T.asEditText(): EditText = this as EditText

        /**
         * Returns the companion itself, so callers can reach the extensions through an instance.
         */
        val caster: ViewCaster get() = this

        /**
         * Generic T erases to Object, so without distinct JVM names these would clash with the
         * same-named extensions; each one just delegates to its extension.
         */
        @JvmName("castRecyclerView") fun asRecyclerView(view: Any?): RecyclerView = view.asRecyclerView()
        @JvmName("castLinearLayout") fun asLinearLayout(view: Any?): LinearLayout = view.asLinearLayout()
        @JvmName("castTextView") fun asTextView(view: Any?): TextView = view.asTextView()
        @JvmName("castImageView") fun asImageView(view: Any?): ImageView = view.asImageView()
        @JvmName("castButton") fun asButton(view: Any?): Button = view.asButton()
        @JvmName("castEditText") fun asEditText(view: Any?): EditText = view.asEditText()
    }
}

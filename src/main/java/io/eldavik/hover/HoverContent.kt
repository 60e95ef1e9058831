package io.eldavik.hover

import android.view.View

open abstract class HoverContent
/**
 * Super constructor for sub-classes.
 */
@JvmOverloads constructor(
        /**
         * Icon view for the content - required.
         */
        val iconView: HoverContentView,
        /**
         * Optional message view for this content - can be null.
         */
        val messageView: HoverContentView? = null) {
    companion object {
    }

    /**
     * Wrapper for the [android.view.View] of a content.
     */
    class HoverContentView(view: View?) {
        val view: View?
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is HoverContentView) return false
            val other = o
            // Two wrappers are equal when both views are null or the views are equal.
            if (if (view == null) other.view != null else view != other.view) return false
            return true
        }

        override fun hashCode(): Int {
            // Matches equals: a null view hashes to 0.
            return view?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ContentView(view=$view)"
        }

        init {
            this.view = view
        }
    }
}

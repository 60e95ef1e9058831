/*
 * Extends ZenvitecTheme with pop-specific icon and name resources, set through chainable setters
 * that return this. A new instance takes the base fields from any theme, and also the three
 * settable icon ids when the source is a BuzzAdPopTheme. apply never copies popName, so popName
 * keeps its default.
 */
package com.zenvitec.buzzad.benefit.pop

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class BuzzAdPopTheme(zenvitecTheme: ZenvitecTheme<*>) : ZenvitecTheme<BuzzAdPopTheme>() {

    /**
     * Each icon id starts at its own negative value and keeps it until a setter or apply changes
     * it.
     */
    var iconResId: Int = -1
        private set

    val removePreviewIconResId: Int = R.drawable.bz_remove_pop_icon

    var rewardReadyIconResId: Int = -2
        private set

    var popFeedCloseIconResId: Int = -3
        private set

    @StringRes
    var popName: Int = R.string.bz_pop_default_name
        private set

    /**
     * A BuzzAdPopTheme source also copies its icon ids. Any other theme supplies only the base
     * ZenvitecTheme fields.
     */
    init {
        // The properties above are initialized before this block runs, so the values copied here
        // are not overwritten by their defaults. The smart cast makes the call below resolve to
        // apply(BuzzAdPopTheme).
        if (zenvitecTheme is BuzzAdPopTheme) {
            apply(zenvitecTheme)
        } else {
            super.apply(zenvitecTheme)
        }
    }

    fun apply(buzzAdPopTheme: BuzzAdPopTheme) {
        super.apply(buzzAdPopTheme)
        iconResId = buzzAdPopTheme.iconResId
        rewardReadyIconResId = buzzAdPopTheme.rewardReadyIconResId
        popFeedCloseIconResId = buzzAdPopTheme.popFeedCloseIconResId
    }

    fun iconResId(@DrawableRes iconResId: Int): BuzzAdPopTheme {
        this.iconResId = iconResId
        return this
    }

    fun popName(@StringRes popName: Int): BuzzAdPopTheme {
        this.popName = popName
        return this
    }

    fun rewardReadyIconResId(@DrawableRes rewardReadyIconResId: Int): BuzzAdPopTheme {
        this.rewardReadyIconResId = rewardReadyIconResId
        return this
    }

    fun popFeedCloseIconResId(@DrawableRes popFeedCloseIconResId: Int): BuzzAdPopTheme {
        this.popFeedCloseIconResId = popFeedCloseIconResId
        return this
    }

    companion object {
        // A new theme is built from the current global theme on every access.
        @JvmStatic
        val default: BuzzAdPopTheme
            get() = BuzzAdPopTheme(BuzzAdTheme.globalTheme)
    }
}

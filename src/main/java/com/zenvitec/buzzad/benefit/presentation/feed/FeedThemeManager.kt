/*
 * Keeps a process-wide map from unit id to feed theme. Entries live until they are removed or
 * cleared.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object FeedThemeManager {
    private val themes = mutableMapOf<String, BuzzAdFeedTheme>()

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun set(unitId: String, theme: BuzzAdFeedTheme) {
        themes[unitId] = theme
    }

    /**
     * An unknown or removed unit id gets BuzzAdFeedTheme.default rather than null.
     */
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun get(unitId: String): BuzzAdFeedTheme = themes[unitId] ?: BuzzAdFeedTheme.default

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun remove(unitId: String) {
        themes.remove(unitId)
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun clear() {
        themes.clear()
    }
}

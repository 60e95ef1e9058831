package io.eldavik.hover

import android.content.SharedPreferences

/**
 * Stores [io.eldavik.hover.Dock] to and from Android's [SharedPreferences].
 */
class DockPreferences(private val mPrefs: SharedPreferences) {
    companion object DockStoreCompanion {
    }

    /**
     * Reads Dock information from SharedPreferences, returning an appropriate default value as
     * the Dock position if Dock position information is not available.
     * @param defaultDockPosition Default Dock position to use if Dock position isn't stored yet
     * @return Dock position
     */
    private fun readDock(defaultDockPosition: Dock.SidePosition?): Dock.SidePosition {
        // With no default, side 1 at 0.6 of the height is used.
        val defaultSide = if (defaultDockPosition == null) 1 else defaultDockPosition.getSide()
        val defaultYPercent = if (defaultDockPosition == null) 0.6f else defaultDockPosition.getYPercent()
        // Stored values win over the defaults. A key that is absent returns the default instead.
        val side = mPrefs.getInt("dock_side", defaultSide)
        val yPercent = mPrefs.getFloat("dock_position", defaultYPercent)
        return Dock.SidePosition(side, yPercent)
    }

    /**
     * Restores the Dock for the current content screen. Uses the [HoverView]'s
     * default/initial Dock position if no Dock is found.
     * @param hoverView Hover UI
     */
    fun restoreDock(hoverView: HoverView) {
        // Uses the view's initial dock position as the default when nothing is stored yet.
        hoverView.setSideDock(readDock(hoverView.initialDockPosition))
    }

    /**
     * Saves the current Dock position for the current content screen.
     * @param sidePosition the sideDocking information and Y position of the Dock
     */
    fun saveDock(sidePosition: Dock.SidePosition?) {
        // A null position writes nothing, so the dock stored earlier stays in place.
        if (sidePosition != null) {
            val editor = mPrefs.edit()
            editor.putInt("dock_side", sidePosition.getSide())
            editor.putFloat("dock_position", sidePosition.getYPercent())
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()
        }
    }
}

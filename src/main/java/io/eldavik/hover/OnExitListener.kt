package io.eldavik.hover

/**
 * Told when the user closes the [HoverView] by dropping its tab on the exit.
 */
interface OnExitListener {
    fun onExit()
}

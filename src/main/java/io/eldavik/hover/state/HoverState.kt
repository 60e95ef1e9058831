/*
 * Four singleton states; the class is sealed, so a when over them can be exhaustive.
 */
package io.eldavik.hover.state

sealed class HoverState {
    object Expanded : HoverState()
    object Collapsed : HoverState()
    object Dragging : HoverState()
    object Settling : HoverState()
}

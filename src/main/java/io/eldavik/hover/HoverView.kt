/*
 * Floats a draggable tab icon and an attached message preview, either as children of this
 * FrameLayout or, when a WindowViewManager is supplied, in that manager's windows. Touch events
 * from the tab arrive through the listener set in setupIconViewListener. Drags move the tab and
 * grow or shrink the exit target, and a release animates the tab either into the exit, which
 * closes everything, or to the nearer side dock, which DockController stores and saves. Three
 * added-to-window flags keep add and remove calls paired. The state field and two listener sets
 * report collapse, preview, hide and close, and a Handler posts the idle action after each
 * collapse or dock.
 */
package io.eldavik.hover

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import com.zenvitec.lib.BuzzLog
import io.eldavik.hover.animation.GestureTracker
import io.eldavik.hover.state.HoverState
import io.eldavik.hover.window.WindowViewManager

/**
 * Most collaborators are constructor parameters so tests can pass their own; the companion's
 * create and createDefault build the production set. The three added-to-window flags start false,
 * and their public setters change them without attaching or detaching anything.
 */
@SuppressLint("ViewConstructor")
class HoverView @VisibleForTesting @JvmOverloads constructor(
    context: Context,
    val hoverViewHandler: Handler,
    val exitView: ExitView,
    var tabIconView: HoverTabView,
    var tabMessageView: HoverMessageView,
    val tabSize: Int,
    val exitViewHeight: Int,
    var state: HoverState,
    val hoverViewViewModel: DockController,
    var previewSize: Pair<Int, Int>? = null,
    private var positionToHide: Point? = null,
    private val onFloatingTabInteractionListeners: HashSet<OnFloatingTabInteractionListener> = HashSet(),
    private val onStateChangeListeners: HashSet<OnStateChangeListener> = HashSet(),
    private var iconAddedToWindow: Boolean = false,
    private var previewAddedToWindow: Boolean = false,
    private var exitViewAddedToWindow: Boolean = false,
    var idleAction: IdleAction? = null,
    var onExitListener: OnExitListener? = null,
    var idleTimeInMillis: Long = 5000L,
    val initialDockPosition: Dock.SidePosition? = null,
    private val windowViewController: WindowViewManager? = null,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The dock is loaded and initialized before any listener is attached, so callbacks that arrive
     * later find DockController already set up. idleRunnable is declared after this block, and
     * nothing here touches it directly.
     */
    init {
        hoverViewViewModel.loadDock(this)
        hoverViewViewModel.initDock(this)
        // When the exit view's own animation ends, it is detached through removeExitView, which
        // does nothing if it is already gone.
        exitView.setExitViewAnimationListener {
            onExitAnimationFinished()
        }
        setupIconViewListener()
        setupTabMessageView()
    }

    /**
     * Runs the [idleAction]; it only takes effect from [HoverState.Collapsed].
     */
    private val idleRunnable: Runnable = Runnable {
        performIdleAction()
    }

    companion object {
        /**
         * Used when saving state with no dock and when setSideDock gets null: side 1, which
         * animateIconToDock picks for drops right of the middle, at a vertical ratio of 0.5.
         */
        private val DEFAULT_SIDE_POSITION = Dock.SidePosition(1, 0.5f)

        @JvmStatic
        val INFINITE_IDLE: Long = -1

        @JvmStatic
        fun create(context: Context, windowViewController: WindowViewManager, sidePosition: Dock.SidePosition): HoverView {
            return buildHoverView(context, windowViewController, sidePosition)
        }

        /**
         * Passes no window controller and no start dock, so every view is added as a child of this
         * layout.
         */
        fun createDefault(context: Context): HoverView {
            return buildHoverView(context, null, null)
        }

        @JvmStatic
        private fun buildHoverView(context: Context, windowViewController: WindowViewManager?, initialDockPosition: Dock.SidePosition?): HoverView {
            // The private "hover" preferences are handed to DockController, where saveDock and
            // loadDock keep the dock.
            val tabPrefs = context.getSharedPreferences("hover", Context.MODE_PRIVATE)
            // The screen size is read once here for the gesture tracker, while getScreenSize
            // queries it on every call.
            val gestureTracker = GestureTracker(ScreenUtils.getScreenSize(context))
            val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
            // One size serves as both the tab's width and height and DockController's content
            // size.
            val contentSize = context.resources.getDimensionPixelSize(R.dimen.hover_tab_size)
            return HoverView(
                context,
                Handler(context.mainLooper),
                ExitView(context),
                HoverTabView(context, statusBarHeight),
                HoverMessageView(context, statusBarHeight),
                contentSize,
                context.resources.getDimensionPixelSize(R.dimen.hover_exit_height),
                HoverState.Collapsed,
                DockController(gestureTracker, tabPrefs, contentSize, initialDockPosition),
                initialDockPosition = initialDockPosition,
                windowViewController = windowViewController
            )
        }
    }

    private fun performIdleAction() {
        // The idle action only changes the tab while the view is collapsed; in any other state the
        // posted run does nothing.
        if (state !is HoverState.Settling && state is HoverState.Collapsed) {
            idleAction?.changeState(tabIconView)
        }
    }

    private fun setupTabMessageView() {
        // The message view reports its own moves, and they go through positionView so the window
        // or layout position and xOnWindow/yOnWindow stay in step.
        tabMessageView.setOnPositionChangedListener(object : HoverMessageView.OnPositionChangedListener {
            override fun onPositionChanged(
                x: Int,
                y: Int
            ) {
                positionView(tabMessageView, x, y)
            }
        })
        // Kept hidden until onPreviewLayout has measured and placed it.
        tabMessageView.visibility = View.INVISIBLE
        // On the view itself, as each window the preview is added to has its own tree observer.
        tabMessageView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            onPreviewLayout()
        }
    }

    private fun onPreviewLayout() {
        // previewSize is null at start and after showPreview resets it, so only the first layout
        // of a new preview records its size and places it. The pair holds (height, width), and
        // getCurrentPreviewPosition reads the width from second.
        if (previewSize == null) {
            previewSize = Pair(tabMessageView.height, tabMessageView.safeWidth)
            val previewPosition = getCurrentPreviewPosition()
            // When the dock gives no anchor, the view is neither moved nor made visible here.
            if (previewPosition != null) {
                positionView(tabMessageView, previewPosition.x, previewPosition.y)
                tabMessageView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * setup the listener to the tabIconView events.
     */
    @VisibleForTesting
    fun setupIconViewListener() {
        tabIconView.setOnIconViewListener(object : HoverTabView.OnIconViewListener {
            override fun onIconMoved(x: Int, y: Int) {
                // A fling or drop ends here; animateIconToDock chooses between the exit and a side
                // dock.
                animateIconToDock(tabIconView, x, y)
            }

            override fun onIconDragged(x: Int, y: Int) {
                // Each drag point goes to the gesture recorder, which is reset on release.
                hoverViewViewModel.gestureBlackBox.addPoint(Point(x, y))
                positionView(tabIconView, x, y)
                // The tab's center, not its top-left corner, is tested, so the exit expands only
                // when the middle of the tab enters it.
                val isWithinExit = exitView.isWithinExit(ScreenUtils.centerOf(Point(x, y), tabSize), getScreenSize())
                if (isWithinExit) {
                    exitView.expand()
                } else {
                    exitView.shrink()
                }
            }

            override fun onIconSelected() {
                // Selecting the tab hides it and then closes with cancelled true, so
                // onExitListener is notified.
                tabIconView.hide(Runnable { close(true) })
            }

            override fun onIconConfigChanged() {
                // Moves the tab back to the stored dock point and re-anchors the preview; with no
                // dock nothing moves.
                hoverViewViewModel.getDock()?.let {
                    //Maintain the dock side
                    positionView(tabIconView, it.position.x, it.position.y)
                    val previewPosition = getCurrentPreviewPosition()
                    if (previewPosition != null) {
                        positionView(tabMessageView, previewPosition.x, previewPosition.y)
                    }
                }
            }

            override fun onIconTouchDown() {
                // Touching cancels any pending idle run and undoes its effect, then attaches the
                // exit view so it can be shown while dragging.
                restoreIdleState()
                addExitViewToWindow()
            }

            override fun onIconReleased(dropPointX: Int, dropPointY: Int) {
                hoverViewViewModel.gestureBlackBox.addPoint(Point(dropPointX, dropPointY))
                val isWithinExit = exitView.isWithinExit(ScreenUtils.centerOf(Point(dropPointX, dropPointY), tabSize), getScreenSize())
                // The drop uses the same center test as dragging; the tab view decides what
                // follows from it.
                tabIconView.notifyIconEvent(isWithinExit, dropPointX, dropPointY)
                // Gesture points are cleared and the exit hidden on every release, whether or not
                // the exit was hit.
                hoverViewViewModel.gestureBlackBox.reset()
                exitView.hide()
            }

            override fun onIconDragStarted() {
                // Listeners get the state as it is when the drag begins.
                notifyDragStart(state)
            }

            override fun onIconTapped() {
                notifyTap(state)
            }
        })
    }

    private fun onExitAnimationFinished() {
        removeExitView()
    }

    /**
     * Collapse the [HoverView]: the [tabMessageView] is removed
     * and the [idleAction] is scheduled ([scheduleIdleAction]).
     */
    fun collapse() {
        // Re-enables the tab, which hide leaves disabled.
        tabIconView.isEnabled = true
        // Stops any hide animation from animateToHide, the only animator kept in previewAnimator,
        // before the preview is detached.
        cancelPreviewAnimation()
        removePreview()
        state = HoverState.Collapsed
        onStateChangeListeners.forEach {
            it.onCollapsed()
        }
        // The idle countdown restarts on every collapse.
        scheduleIdleAction()
    }

    /**
     * Close the [HoverView] (removes the [HoverTabView] and [HoverMessageView]).
     * Removes the exit frame.
     *  @param cancelled if `true`, the [onExitListener] is notified.
     */
    fun close(cancelled: Boolean = false) {
        // Only a cancelled close notifies the exit listener, and it does so before the hide
        // animations begin.
        if (cancelled) {
            onExitListener?.onExit()
        }
        // Removal and onClosed wait for the tab's hide animation to finish, while the message view
        // fades in parallel.
        tabIconView.hide(Runnable { onCloseFinished() })
        tabMessageView.hideWithFade(true)
    }

    /**
     * After the [HoverTabView] disappears notify state changes.
     */
    private fun onCloseFinished() {
        // After the state change and onClosed, resetViews also detaches the preview and exit view;
        // the icon flag is already false, so its second removal does nothing.
        removeIconView()
        state = HoverState.Expanded
        onStateChangeListeners.forEach {
            it.onClosed()
        }
        resetViews()
    }

    /**
     * Hide the [HoverView] (remove the [HoverTabView] and the [HoverMessageView]).
     *
     * Animates the hiding to provided position [positionToHide].
     */
    fun hide() {
        // The tab stays disabled for the hide animation; nothing in hide re-enables it, but
        // collapse does.
        tabIconView.isEnabled = false
        state = HoverState.Dragging
        animateToHide(
            tabIconView, tabIconView.xOnWindow,
            tabIconView.yOnWindow
        ) {
            // Removal and onHidden wait until the hide animation ends.
            removeIconView()
            onStateChangeListeners.forEach {
                it.onHidden()
            }
        }
    }

    /**
     * Animates the [HoverTabView] into the exit, or to the side dock nearest to where it was dropped.
     * @param tab - the moving [HoverTabView]
     * @param currentX - the current x position of the [tab]
     * @param currentY - the current y position of the [tab]
     */
    private fun animateIconToDock(
        tab: HoverTabView,
        currentX: Int,
        currentY: Int
    ) {
        val screenSize = getScreenSize()
        // The returned point is tested against the exit, and the two ratios are used below as
        // fractions of the screen width and height.
        val (point, ratioX, ratioY) = hoverViewViewModel.computeDockLayout(screenSize, currentX, currentY)
        if (exitView.isWithinExit(point, screenSize)) {
            // Horizontally centered, with y taken from the drop ratio. Example: screen 1080x1920,
            // tabSize 168, ratioY 0.9 gives (540 - 84, 1728 - 84) = (456, 1644).
            val exitPoint = Point(
                ((screenSize.x / 2) - (tabSize / 2)),
                (screenSize.y * ratioY).toInt() - tabSize / 2
            )
            // The animator changes no view property; the interpolator's callback moves the tab
            // each frame by lerping from its current spot toward exitPoint. Overshoot values above
            // 1 push it slightly past the target before it settles.
            val listener = object : TabInterpolator.InterpolationListener {
                override fun onInterpolate(input: Float) {
                    positionView(
                        tab,
                        (currentX + (exitPoint.x - currentX) * input).toInt(),
                        (currentY + (exitPoint.y - currentY) * input).toInt()
                    )
                }
            }

            val interpolator = TabInterpolator()
            interpolator.setListener(listener)

            tab.animate()
                .setInterpolator(interpolator)
                .setDuration(500)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Reaching the exit counts as a cancelled close, so onExitListener fires.
                        close(true)
                        tabIconView.isEnabled = true
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {
                        tabIconView.isEnabled = false
                    }
                })
                .start()
        } else {
            // ...the icon dropped outside of the exit, so animate the icon to its new side dock.
            val side = if (ratioX <= .5f) 0 else 1

            val dockPosition = Dock.SidePosition(side, ratioY)
            // The new dock is stored and saved before the animation starts, so a config change
            // mid-flight moves the tab to the new dock.
            hoverViewViewModel.setDock(Dock(this, tabSize, dockPosition))
            hoverViewViewModel.saveDock()

            val dockPoint = dockPosition.pointOn(screenSize, tabSize)
            val listener = object : TabInterpolator.InterpolationListener {
                override fun onInterpolate(input: Float) {
                    positionView(
                        tab,
                        (currentX + (dockPoint.x - currentX) * input).toInt(),
                        (currentY + (dockPoint.y - currentY) * input).toInt()
                    )
                }
            }
            val interpolator = TabInterpolator()
            interpolator.setListener(listener)

            tabIconView
                .animate()
                .setInterpolator(interpolator)
                .setDuration(500)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Listeners get the state at landing, the idle countdown restarts, and the
                        // tab is enabled again.
                        notifyDocked(state)
                        scheduleIdleAction()
                        tabIconView.isEnabled = true
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {
                        tabIconView.isEnabled = false
                    }
                })
                .start()
        }
    }

    /**
     * Queried on every call rather than cached.
     */
    fun getScreenSize(): Point {
        return ScreenUtils.getScreenSize(context)
    }

    /**
     * Restore the [tabIconView] to it's idle state([idleAction])
     * Stop the execution of any active [idleAction]
     */
    private fun restoreIdleState() {
        // Removing the queued run first stops it from changing the tab again right after the tab
        // is restored.
        hoverViewHandler.removeCallbacks(idleRunnable)
        idleAction?.restoreState(tabIconView)
    }

    /**
     *  Schedule the execution of an [idleAction]
     */
    private fun scheduleIdleAction() {
        // Removing before posting keeps at most one run pending, so each call restarts the
        // countdown. Example: with 5000 ms, a dock at 0 s and a collapse at 3 s give one run at 8
        // s.
        if (idleTimeInMillis != INFINITE_IDLE) {
            hoverViewHandler.removeCallbacks(idleRunnable)
            hoverViewHandler.postDelayed(idleRunnable, idleTimeInMillis)
        }
    }

    /**
     * Display the message preview in the [tabMessageView].
     */
    fun showPreview() {
        // Clearing previewSize makes the next layout of the message view measure and place it
        // again in onPreviewLayout.
        previewSize = null
        tabMessageView.removeAllViews()
        // New content is added only when HoverContent supplies a message view; otherwise the
        // preview stays empty.
        hoverViewViewModel.content?.messageView?.view?.let {
            tabMessageView.addView(it)
            tabMessageView.visibility = View.VISIBLE
        }
        val previewPosition = getCurrentPreviewPosition()

        // Attaches only once: if already attached, only the content is swapped. With no anchor
        // nothing is attached and the state is unchanged.
        if (!previewAddedToWindow && previewPosition != null) {
            addViewToWindow(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true, tabMessageView,
                previewPosition
            )
            state = HoverState.Settling
            onStateChangeListeners.forEach { it.onPreviewed() }
            previewAddedToWindow = true
        }
    }

    private fun getCurrentPreviewPosition(): Point? {
        // The anchor depends on the preview width: the measured one once onPreviewLayout stored
        // it, otherwise the current safeWidth.
        return hoverViewViewModel.getDockAnchor(previewSize?.second ?: tabMessageView.safeWidth)
    }

    /**
     * Remove all views from the [HoverView], by removing the [HoverTabView], [HoverMessageView] and exit frame.
     */
    fun resetViews() {
        // Each removal checks its own flag, so calling this on detached views does nothing.
        removeIconView()
        removePreview()
        removeExitView()
    }

    /**
     * Moves the tab so its center lands on positionToHide. Example: start (100, 200), target (500,
     * 600), tabSize 100 gives offsets (350, 350), ending at (450, 550) with the center at (500,
     * 600). With no target the tab stays where it started.
     */
    @VisibleForTesting
    internal fun animateToHide(v: HoverTabView, initialX: Int, initialY: Int, sendToHideFinished: () -> Unit) {
        // remove message view
        removePreview()

        // start the dock animation
        val interpolator = TabInterpolator()
        interpolator.setListener(object : TabInterpolator.InterpolationListener {
            override fun onInterpolate(normalizedTime: Float) {
                positionToHide?.let {
                    val targetX = (it.x - (initialX)) - (0.5 * tabSize)
                    val targetY = (it.y - (initialY)) - (0.5 * tabSize)
                    positionView(
                        v,
                        (initialX + normalizedTime * targetX).toInt(),
                        (initialY + normalizedTime * targetY).toInt()
                    )
                    return
                }
                //can't move the view without knowing where to
                positionView(v, initialX, initialY)
            }
        })
        // Only one hide animation is tracked, so a running one is cancelled before the next
        // starts.
        cancelPreviewAnimation()
        // Kept so collapse or a later hide can cancel it through cancelPreviewAnimation.
        previewAnimator = v.animate()
            .setInterpolator(interpolator).setDuration(500)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    sendToHideFinished()
                }
            }).also { it.start() }
    }

    /**
     * Set only by animateToHide and cleared by cancelPreviewAnimation.
     */
    private var previewAnimator: ViewPropertyAnimator? = null

    @VisibleForTesting
    internal fun removePreview() {
        if (previewAddedToWindow) {
            // The content view is detached from the wrapper first; an Android view that still has
            // a parent cannot be added to another one, and showPreview adds it again.
            tabMessageView.removeAllViews()
            removeViewFromWindow(tabMessageView)
            previewAddedToWindow = false
        }
    }

    private fun removeIconView() {
        if (iconAddedToWindow) {
            // Same as for the preview: the content view is freed so addIconView can add it again
            // later.
            tabIconView.removeAllViews()
            removeViewFromWindow(tabIconView)
            iconAddedToWindow = false
        }
    }

    private fun removeExitView() {
        if (exitViewAddedToWindow) {
            removeViewFromWindow(exitView)
            exitViewAddedToWindow = false
        }
    }

    private fun cancelPreviewAnimation() {
        previewAnimator?.cancel()
        previewAnimator = null
    }

    fun setPositionToHide(positionToHide: Point?) {
        this.positionToHide = positionToHide
    }

    private fun addExitViewToWindow() {
        // The exit spans the full width at exitViewHeight, anchored to the bottom with no point.
        // show is called on every touch even when already attached.
        if (!exitViewAddedToWindow) {
            addViewToWindow(
                LayoutParams.MATCH_PARENT, exitViewHeight, false, exitView, null,
                Gravity.BOTTOM
            )
            exitViewAddedToWindow = true
        }
        exitView.show()
    }

    @VisibleForTesting
    internal fun addViewToWindow(
        width: Int,
        height: Int,
        gravity: Boolean,
        view: View,
        point: Point?,
        windowGravity: Int = Gravity.TOP or Gravity.LEFT
    ) {
        // Detaching first means the same view is never added twice, whichever container holds it.
        removeViewFromWindow(view)

        // Views based on HoverViewBase keep their own window coordinates; a null point is stored
        // as (0, 0).
        if (view is HoverViewBase) {
            view.xOnWindow = point?.x ?: 0
            view.yOnWindow = point?.y ?: 0
        }

        val wvc = windowViewController
        // Without a window controller the view is added to this layout
        if (wvc == null) {
            addViewWithLayout(point, view, width, height, windowGravity)
        } else {
            addViewToWindowManager(point, gravity, view, width, height, wvc, windowGravity)
        }
    }

    private fun addViewToWindowManager(point: Point?, gravity: Boolean, view: View, width: Int, height: Int, wvc: WindowViewManager, windowGravity: Int) {
        // With a point the view is placed there; without one it goes at the origin with
        // windowGravity.
        point?.apply {
            wvc.addView(view, width, height, gravity, point)
        } ?: wvc.addView(view, width, height, gravity, Point(), windowGravity)
    }

    private fun addViewWithLayout(point: Point?, view: View, width: Int, height: Int, windowGravity: Int) {
        // Without a window controller, y is shifted down by the status bar height, as positionView
        // also does.
        if (point != null) {
            addView(view)
            view.layoutParams.width = width
            view.layoutParams.height = height
            view.x = point.x.toFloat()
            view.y = point.y.toFloat() + ScreenUtils.getStatusBarHeight(context)
        } else {
            addView(view)
            view.layoutParams.width = width
            view.layoutParams.height = height
            // The cast holds because addView without params gives this FrameLayout its default
            // FrameLayout.LayoutParams.
            val params = view.layoutParams as LayoutParams
            params.gravity = windowGravity
        }
    }

    /**
     * The one place views are moved, so xOnWindow/yOnWindow stay in step; hide reads them as its
     * start point.
     */
    private fun positionView(view: View, x: Int, y: Int) {
        if (view is HoverViewBase) {
            view.xOnWindow = x
            view.yOnWindow = y
        }

        val wvc = windowViewController
        if (wvc == null) {
            view.x = x.toFloat()
            view.y = y.toFloat() + ScreenUtils.getStatusBarHeight(context)
        } else {
            wvc.moveView(view, x, y)
        }
    }

    private fun notifyDocked(state: HoverState) {
        onFloatingTabInteractionListeners.forEach {
            it.onDocked(state)
        }
    }

    private fun notifyDragStart(state: HoverState) {
        onFloatingTabInteractionListeners.forEach {
            it.onDragStart(state)
        }
    }

    private fun notifyTap(state: HoverState) {
        onFloatingTabInteractionListeners.forEach {
            it.onTap(state)
        }
    }

    fun addFloatingTabInteractionListener(onFloatingTabInteractionListener: OnFloatingTabInteractionListener) {
        onFloatingTabInteractionListeners.add(onFloatingTabInteractionListener)
    }

    fun removeFloatingTabInteractionListener(onFloatingTabInteractionListener: OnFloatingTabInteractionListener) {
        onFloatingTabInteractionListeners.remove(onFloatingTabInteractionListener)
    }

    fun addStateChangeListener(onStateChangeListener: OnStateChangeListener) {
        onStateChangeListeners.add(onStateChangeListener)
    }

    fun getOnStateChangeListeners(): HashSet<OnStateChangeListener> {
        return this.onStateChangeListeners
    }

    private fun removeViewFromWindow(view: View) {
        // Removal goes to the same container addViewToWindow used.
        if (windowViewController != null) {
            windowViewController.removeView(view)
        } else {
            removeView(view)
        }
    }

    fun setTabMessageViewInteractionListener(onTabMessageViewInteractionListener: MessageViewInteractionListener?) {
        tabMessageView.messageViewDragListener = onTabMessageViewInteractionListener
    }

    /**
     * Display the contents of the [HoverTabView]
     */
    fun addIconView() {
        // Runs once while attached. The content view is added again each time, and the tab starts
        // at the dock position, or at the origin when there is no dock.
        if (!iconAddedToWindow) {
            tabIconView.removeAllViews()
            hoverViewViewModel.content?.iconView?.view?.let {
                tabIconView.addView(it)
            }
            val initialPosition = hoverViewViewModel.getDock()?.position ?: Point()
            addViewToWindow(
                tabSize, tabSize, true, tabIconView,
                initialPosition
            )
            // The logged message is the only action once the show animation finishes.
            tabIconView.show(Runnable { BuzzLog.d("HoverView", "iconWrapper appeared") })
            iconAddedToWindow = true
        }
    }

    fun setIconAddedToWindow(iconAddedToWindow: Boolean) {
        this.iconAddedToWindow = iconAddedToWindow
    }

    fun setPreviewAddedToWindow(previewAddedToWindow: Boolean) {
        this.previewAddedToWindow = previewAddedToWindow
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only the super state is restored; the saved side position is not read here.
        super.onRestoreInstanceState((state as VisualState).superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // Saves the current dock's side position, or the default when there is no dock.
        return VisualState(superState).apply {
            setSidePosition(hoverViewViewModel.getDock()?.getSidePosition() ?: DEFAULT_SIDE_POSITION)
        }
    }

    /**
     * Each callback throws NullPointerException unless a subclass overrides it.
     */
    open class StateChangeListenerAdapter : OnStateChangeListener {
        override fun onPreviewed() {
            throw NullPointerException()
        }

        override fun onClosed() {
            throw NullPointerException()
        }

        override fun onCollapsed() {
            throw NullPointerException()
        }

        override fun onHidden() {
            throw NullPointerException()
        }
    }

    /**
     * onPreviewed comes from showPreview, onClosed from onCloseFinished, onCollapsed from
     * collapse, and onHidden when the hide animation ends.
     */
    interface OnStateChangeListener {
        fun onPreviewed()
        fun onClosed()
        fun onCollapsed()
        fun onHidden()
    }

    /**
     * onDocked fires after the dock animation; onDragStart and onTap come from the tab. Each gets
     * the state at that moment.
     */
    interface OnFloatingTabInteractionListener {
        fun onDocked(state: HoverState)
        fun onDragStart(state: HoverState)
        fun onTap(state: HoverState)
    }

    fun setExitViewAddedToWindow(exitViewAddedToWindow: Boolean) {
        this.exitViewAddedToWindow = exitViewAddedToWindow
    }

    fun setHoverContent(hoverContent: HoverContent?) {
        // Content goes to DockController with this view; addIconView and showPreview read it from
        // there.
        hoverViewViewModel.setContent(hoverContent, this)
    }

    fun setSideDock(dockSide: Dock.SidePosition?) {
        // Replaces the dock without calling saveDock, unlike a drop in animateIconToDock.
        hoverViewViewModel.setDock(Dock(this, tabSize, dockSide ?: DEFAULT_SIDE_POSITION))
    }

    abstract class MessageViewInteractionListener : DragEventListener<HoverMessageView>
    /**
     * changeState runs when the idle countdown fires while collapsed; restoreState runs on every
     * touch-down.
     */
    interface IdleAction {
        fun restoreState(hoverTabView: View)
        fun changeState(hoverTabView: View)
    }

    /**
     * Passes each overshoot value to the listener, so callers can move windowed views by hand each
     * frame. Values rise past 1 near the end, then return to 1.
     */
    class TabInterpolator : OvershootInterpolator() {
        private var listener: InterpolationListener? = null
        fun setListener(listener: InterpolationListener?) {
            this.listener = listener
        }

        override fun getInterpolation(input: Float): Float {
            listener?.onInterpolate(super.getInterpolation(input))
            return super.getInterpolation(input)
        }

        interface InterpolationListener {
            fun onInterpolate(input: Float)
        }
    }
}

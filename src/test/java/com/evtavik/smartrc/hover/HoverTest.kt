package com.evtavik.smartrc.hover

import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import io.eldavik.hover.Dock
import io.eldavik.hover.HoverContent
import io.eldavik.hover.HoverMessageView
import io.eldavik.hover.HoverTabView
import io.eldavik.hover.HoverView
import io.eldavik.hover.window.WindowViewManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The SDK's floating bubble (io.eldavik.hover) as an app uses it, on the window manager, as HoverExample does;
 * its tab and exit target when one is shown again while it is still hiding. */
@RunWith(RobolectricTestRunner::class)
class HoverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private fun content(message: String) = object : HoverContent(
        HoverContent.HoverContentView(TextView(context).apply { text = "B" }),
        HoverContent.HoverContentView(TextView(context).apply { text = message })
    ) {}

    private fun windows() = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views

    /** A bubble on the window manager, docked on the right, with a short message. */
    private fun bubbleOnTheRight() = HoverView.create(context, WindowViewManager(windowManager), Dock.SidePosition(1, 0.5f)).apply {
        setHoverContent(content("Hi"))
        addIconView()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Closing a bubble that no one listens to takes its tab and its message away. */
    @Test
    fun closeWithoutListenersRemovesItsViews() {
        val hover = HoverView.createDefault(context)
        hover.setHoverContent(content("New message"))
        hover.addIconView()
        hover.showPreview()
        idle()
        hover.close()
        idle()
        assertEquals(0, hover.childCount)
    }

    /** A second, wider message is placed by its own width: its right edge meets the bubble docked on the right. */
    @Test
    fun secondPreviewIsPlacedByItsOwnWidth() {
        val hover = bubbleOnTheRight()
        hover.showPreview()
        idle()
        hover.collapse()
        idle()
        hover.setHoverContent(content("A longer message"))
        hover.showPreview()
        idle()
        val tab = windows().single { it is HoverTabView }.layoutParams as WindowManager.LayoutParams
        val preview = windows().single { it is HoverMessageView }
        assertEquals(tab.x, (preview.layoutParams as WindowManager.LayoutParams).x + preview.width)
    }

    /** A tab shown again while it still hides stays shown, at full size. */
    @Test
    fun tabShownWhileHidingStaysShown() {
        val tab = HoverTabView(context, 0)
        tab.show(null)
        idle()
        tab.hide(null)
        tab.show(null)
        idle()
        assertEquals(View.VISIBLE, tab.visibility)
        assertEquals(1f, tab.scaleX)
    }

    /** A drag begun while the exit target still hides keeps the target on the window. */
    @Test
    fun dragBegunWhileExitHidesKeepsTheExit() {
        val hover = bubbleOnTheRight()
        hover.tabIconView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        hover.tabIconView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // The next touch comes while the exit's 200 ms hide still runs.
        hover.tabIconView.dispatchTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        idle()
        assertTrue("exit target on the window during the drag", windows().contains(hover.exitView))
        assertEquals(View.VISIBLE, hover.exitView.visibility)
    }
}

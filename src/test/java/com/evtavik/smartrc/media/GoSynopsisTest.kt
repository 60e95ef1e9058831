package com.evtavik.smartrc.media

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.people.ui.activity.PeopleInfoActivity
import com.evtavik.smartrc.useStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** Job 14: a content card on the home tab and one in a person's filmography open the media screen with its synopsis (GO_SYNOP). */
@RunWith(RobolectricTestRunner::class)
class GoSynopsisTest {
    @Test
    fun cardsOpenSynopsis() {
        val server = BackendServer.start(0)
        try {
            useStandIn(server)
            val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
            click(main.window.decorView, "The Last Lighthouse")
            assertEquals("E0002", openedEpisode(main))

            val person = Intent().putExtra("com.evtavik.smartrc.action.INTENT_EXTRA_PERSON_ID", "P001")
            val people = Robolectric.buildActivity(PeopleInfoActivity::class.java, person).setup().get()
            click(people.window.decorView, "Sea of Stars")
            assertEquals("E0001", openedEpisode(main))
        } finally {
            server.stop()
        }
    }

    private fun openedEpisode(main: MainContainerActivity): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MediaActivity::class.java.name, next?.component?.className)
        return (next.getSerializableExtra("updateParams") as UpdateParams).keyId
    }

    /** Waits until a view shows [label] (as text or read-aloud description), then clicks it as a user taps it. */
    private fun click(root: View, label: String) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            var view = find(root, label)
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            if (view != null) { view.performClick(); return }
            Thread.sleep(50)
        }
        fail("not shown: $label")
    }

    private fun find(view: View, label: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if ((view as? TextView)?.text?.toString() == label || view.contentDescription?.toString() == label) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), label)?.let { return it }
        return null
    }
}

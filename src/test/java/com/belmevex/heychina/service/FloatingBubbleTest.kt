/*
 * Creates FloatingBubbleViewService under Robolectric and finds the bubble among the windows it
 * has added. Each test taps one of the bubble's buttons, runs the main looper, and checks the
 * activity started and whether the service stopped itself.
 */
package com.belmevex.heychina.service

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** The floating bubble: started, it floats over other apps; its buttons open a tab of MainActivity or stop it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FloatingBubbleTest {

    private fun startBubble(): Pair<FloatingBubbleViewService, View> {
        // Only create() runs, so the bubble window has to be added in onCreate for the lookup
        // below to find it.
        val service = Robolectric.buildService(FloatingBubbleViewService::class.java).create().get()
        // The shadow window manager keeps the views added to it; single fails if no window, or
        // more than one, holds bubble_image.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE)).views
        return service to windows.single { it.findViewById<View>(R.id.bubble_image) != null }
    }

    private fun tap(bubble: View, id: Int) {
        // requireViewById throws if the button is missing; the second of looper time lets posted
        // work finish.
        bubble.requireViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun userButtonOpensTheAccountTabAndStopsTheBubble() {
        val (service, bubble) = startBubble()
        tap(bubble, R.id.ib_bubble_person)

        // The start is recorded on the application context, through which the service starts the
        // activity.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        // The default of -1 makes a missing "bubble" extra fail the check.
        assertEquals(1, opened.getIntExtra("bubble", -1))
        // isStoppedBySelf is true only after the service has called stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun closeButtonStopsTheBubble() {
        val (service, bubble) = startBubble()
        tap(bubble, R.id.ib_bubble_close)

        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}

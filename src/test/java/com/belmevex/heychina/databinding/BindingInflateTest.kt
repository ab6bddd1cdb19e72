/*
 * Inflates every compiled binding class against the app's resources and collects each failure
 * instead of stopping at the first. The class list comes from the build output directory, with the
 * two navigation-host bindings left out. The test fails with one line per binding that could not
 * inflate.
 */
package com.belmevex.heychina.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Inflates every hand-kept binding class in the build against the app's resources: a layout that
 * lacks a view its binding looks up, or holds it under another view class, fails here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {

    companion object {
        /** Their FragmentContainerView starts a navigation graph: they inflate in their activities. */
        val NAV_HOSTS = setOf("ActivityMainBinding", "ActivitySigninBinding")
    }

    private fun bindingClasses(): List<Class<*>> {
        // The path is relative to the working directory; !! throws if that directory does not
        // exist.
        return File("target/classes/com/belmevex/heychina/databinding").listFiles()!!
            .map { it.name }
            .filter { it.endsWith("Binding.class") && it.removeSuffix(".class") !in NAV_HOSTS }
            .map { Class.forName("com.belmevex.heychina.databinding." + it.removeSuffix(".class")) }
    }

    @Test
    fun everyBindingInflatesFromItsLayout() {
        // Themed with AppTheme_Light so that theme attributes used by the layouts resolve.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme_Light)
        val inflater = LayoutInflater.from(context)
        val classes = bindingClasses()
        // The floor of 150 makes a wrong or empty class directory fail the test instead of passing
        // with nothing checked.
        assertTrue("binding classes found: ${classes.size}", classes.size > 150)
        val failures = classes.mapNotNull { cls ->
            val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                Boolean::class.javaPrimitiveType)
            // attachToParent is false, so the FrameLayout only supplies layout params. Reflection
            // wraps errors in InvocationTargetException, so the cause chain is followed to its
            // root to report the real error.
            runCatching { inflate.invoke(null, inflater, FrameLayout(context), false) }
                .exceptionOrNull()?.let { e ->
                    generateSequence(e) { it.cause }.last().let { "${cls.simpleName}: $it" }
                }
        }
        // The assertion message lists every failing binding at once.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}

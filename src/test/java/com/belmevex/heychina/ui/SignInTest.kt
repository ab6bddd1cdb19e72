package com.belmevex.heychina.ui

import StandInServer
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.SignInActivity
import com.belmevex.heychina.ui.widgets.LoginItemView
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Sign in (job 13) against the stand-in backend: SignInActivity opens logInFragment, a wrong
 * password is refused with a warning, and the account's password signs in: the profile and its
 * token are stored, the expired account stays non-premium, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private lateinit var server: StandInServer
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val base get() = "http://127.0.0.1:${server.port()}/"

    @Before
    fun startServer() {
        server = StandInServer.start(0, "stubs/server/data")
        System.setProperty(BuildConfig.SERVER_URL_PROPERTY, base)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(BuildConfig.SERVER_URL_PROPERTY)
    }

    private fun waitUntil(seconds: Long, what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun accountOfTheServerSignsInAndAWrongPasswordIsRefused() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val register = URL("${base}api/auth/register").openConnection() as HttpURLConnection
        register.requestMethod = "POST"
        register.doOutput = true
        register.setRequestProperty("Content-Type", "application/json")
        register.outputStream.use { it.write("""{"name":"Lan","email":"lan@mail.example","password":"secret1"}""".toByteArray()) }
        assertEquals(200, register.responseCode)
        // Splash stores the server's time (in seconds) before anyone signs in.
        Thread.sleep(1000)
        SharedPreferenceHelper(context).timeServer = JsonParser.parseString(URL("${base}api/time").readText())
            .asJsonObject["data"].asLong / 1000

        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        fun logIn(password: String) {
            activity.findViewById<LoginItemView>(R.id.item_email_login)!!.content = "lan@mail.example"
            activity.findViewById<LoginItemView>(R.id.item_password_login)!!.content = password
            activity.findViewById<CheckBox>(R.id.cb_policy_login)!!.isChecked = true
            activity.findViewById<TextView>(R.id.btn_login)!!.performClick()
        }
        val warning = activity.findViewById<TextView>(R.id.tv_warning_login)!!

        logIn("wrong12")
        waitUntil(30, "the refusal") { warning.isShown && warning.text == context.getString(R.string.signin_error) }
        assertEquals(0, SharedPreferenceHelper(context).statusSignIn)

        logIn("secret1")
        waitUntil(30, "the sign-in") { activity.isFinishing }
        val pref = SharedPreferenceHelper(context)
        assertEquals(1, pref.statusSignIn)
        assertTrue(pref.profileUser.contains("lan@mail.example"))
        assertTrue(pref.accessToken.isNotEmpty())
        assertFalse(pref.isPremium)
    }
}

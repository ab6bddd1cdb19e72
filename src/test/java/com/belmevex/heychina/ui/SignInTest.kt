package com.belmevex.heychina.ui

import android.view.View
import android.widget.TextView
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.SignInActivity
import com.belmevex.heychina.ui.widgets.LoginItemView
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Sign up and sign in from the account tab against the stand-in backend: the new account
 * signs up, a wrong password is refused with a warning, the right one signs in, the account,
 * which has never paid, stays non-premium, and the tab's edit button opens its profile.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val app = AppRun()

    @After
    fun close() = app.close()

    @Test
    fun signUpThenSignInKeepsAnUnpaidAccountNonPremiumAndOpensItsProfile() {
        app.startToHome()
        val signUp = app.openSignIn()
        assertFalse(signUp.findViewById<View>(R.id.tv_warning_login)!!.isShown)
        signUp.findViewById<View>(R.id.btn_register_now)!!.performClick()
        app.waitUntil(10, "the sign-up screen") { signUp.findViewById<View>(R.id.btn_register)?.isShown == true }
        mapOf(R.id.item_name_register to "Lan", R.id.item_email_register to "lan@mail.example",
            R.id.item_password_register to "secret1", R.id.item_confirm_password_register to "secret1")
            .forEach { (id, text) -> signUp.findViewById<LoginItemView>(id)!!.content = text }
        signUp.findViewById<View>(R.id.cb_policy_register)!!.performClick()
        signUp.findViewById<View>(R.id.btn_register)!!.performClick()
        app.waitUntil(30, "the sign-up") { signUp.isFinishing }

        val signIn = Robolectric.buildActivity(SignInActivity::class.java, signUp.intent).setup().get()
        val warning = signIn.findViewById<TextView>(R.id.tv_warning_login)!!
        app.logIn(signIn, "lan@mail.example", "wrong12")
        app.waitUntil(30, "the refusal") { warning.isShown && warning.text == app.context.getString(R.string.signin_error) }
        app.logIn(signIn, "lan@mail.example", "secret1")
        app.waitUntil(30, "the sign-in") { signIn.isFinishing }
        val pref = SharedPreferenceHelper(app.context)
        assertEquals(1, pref.statusSignIn)
        assertTrue(pref.profileUser.contains("lan@mail.example"))
        assertFalse(pref.isPremium)

        // The account tab's edit button opens the profile of the signed-in account.
        app.waitUntil(10, "the signed-in account row") { app.activity.findViewById<View>(R.id.ib_edit_profile)?.isShown == true }
        app.click(R.id.ib_edit_profile)
        app.waitUntil(10, "edit profile") { app.destination() == R.id.editProfileFragment }
        assertEquals("Lan", app.activity.findViewById<TextView>(R.id.edt_name)!!.text.toString())
        // No birthday was picked at sign-up, so none is shown.
        assertEquals("", app.activity.findViewById<TextView>(R.id.edt_dob)!!.text.toString())
    }
}

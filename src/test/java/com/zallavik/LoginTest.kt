/*
 * Drives the Login screen under Robolectric against the local ApiServer, then checks the started
 * activity, the latest toast and the app_prefs preferences. A good login stores the user and opens
 * Dashboard. A wrong or empty password stores nothing. A user whom loginAs has already marked as
 * logged in skips the form.
 */
package com.zallavik

import android.widget.EditText

import apiserver.ApiServer
import com.zallavik.ui.Dashboard
import com.zallavik.ui.accountCreation.Login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Starts the server first so that the click has something to answer it; start returns early
     * when the server already runs.
     */
    private fun submit(phone: String, password: String): Login {
        ApiServer.start()
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        login.findViewById<EditText>(R.id.phone).setText(phone)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<android.view.View>(R.id.login).performClick()
        return login
    }

    @Test
    fun loginStoresTheUserAndOpensDashboard() {
        val login = submit("9876543210", "pass123")
        // peek leaves the intent queued, so the next line can still take it with
        // nextStartedActivity.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(Dashboard::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val prefs = login.prefs
        assertEquals("9876543210", prefs["phone_number"])
        assertEquals("Ravi Kumar", prefs["name"])
        // This is compared with Boolean true, so the flag must be stored as a boolean, not as a
        // string.
        assertEquals(true, prefs["ActiveStatus"])
        assertTrue(login.isLogin())
    }

    @Test
    fun wrongPasswordOrEmptyFieldStoresNothing() {
        val login = submit("9876543210", "wrong")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast())
        val empty = submit("9876543210", "")
        // There is no waitFor here, so the empty-field toast is expected during the click itself.
        assertEquals("Enter your phone number and password", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(shadowOf(empty).nextStartedActivity)
        // Reads the application's preferences, which Robolectric gives each test fresh, so any key
        // written by either attempt would show here.
        assertTrue(RuntimeEnvironment.getApplication().prefs.isEmpty())
    }

    @Test
    fun loggedInUserGoesStraightToDashboard() {
        loginAs(active = true)
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        // There is no waitFor, so the redirect is expected during setup, and isFinishing shows
        // that Login closed itself.
        assertEquals(Dashboard::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }
}

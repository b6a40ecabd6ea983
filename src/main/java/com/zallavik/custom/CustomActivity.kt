package com.zallavik.custom

import android.app.Activity
import android.view.View
import android.widget.Toast

import com.zallavik.utils.MyApplication

/**
 * Base of the app's screens: registers views for clicks on the screen itself and holds the login
 * state.
 */
open class CustomActivity : Activity(), View.OnClickListener {

    /** Subclasses call this first for every registered view; nothing is shared by all of them yet. */
    override fun onClick(v: View) {
    }

    /** The view with [id] reports its clicks to [onClick]. */
    fun setTouchNClick(id: Int) {
        findViewById<View>(id).setOnClickListener(this)
    }

    /** A short message at the bottom of the screen. */
    fun showSnackBar(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    fun isLogin(): Boolean = MyApplication.getSharedPrefBoolean(LOGIN)

    /** Forgets the logged-in user and everything stored for it. */
    fun logout() = MyApplication.clearSharedPref()

    companion object {
        /** The shared preference that holds the logged-in state. */
        const val LOGIN = "isLogin"
    }
}

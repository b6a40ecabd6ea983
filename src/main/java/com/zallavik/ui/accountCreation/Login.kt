/*
 * Launcher screen. It skips straight to Dashboard when the login preference is set; otherwise it
 * sends the typed phone number and password to the login endpoint. When success is "1" it stores
 * the number, name and active flag that Dashboard reads, sets the login flag and opens Dashboard.
 * Any other answer shows the server's message. The spinner runs from the click until either
 * callback.
 */
package com.zallavik.ui.accountCreation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.zallavik.R
import com.zallavik.custom.CustomActivity
import com.zallavik.network.ApiCall
import com.zallavik.network.IApiCallback
import com.zallavik.response.LoginResponse
import com.zallavik.ui.Dashboard
import com.zallavik.utils.MyApplication

import retrofit2.Response

/**
 * The launcher: logs in with phone number and password and stores what Dashboard reads. A user
 * who is logged in already goes straight on to Dashboard.
 */
class Login : CustomActivity(), IApiCallback {

    private lateinit var phone: EditText
    private lateinit var password: EditText
    private var number = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A logged-in user never gets the layout, so phone and password stay uninitialised.
        // onClick cannot run then, because no view was registered for clicks.
        if (isLogin()) {
            openDashboard()
            return
        }
        setContentView(R.layout.activity_login)
        phone = findViewById(R.id.phone)
        password = findViewById(R.id.password)
        setTouchNClick(R.id.login)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Kept in a field so that onSuccess stores the number that was sent, not whatever the
        // field holds when the answer arrives.
        number = phone.text.toString().trim()
        if (number.isEmpty() || password.text.isEmpty()) {
            showSnackBar("Enter your phone number and password")
            return
        }
        val map = HashMap<String, String>()
        map["phone_number"] = number
        map["password"] = password.text.toString()
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.login(map, this)
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        // An HTTP error reaches here with a null body. success is then null, not "1", so the user
        // sees "Login failed".
        val response = (data as Response<*>).body() as LoginResponse?
        if (response?.success != "1") {
            showSnackBar(response?.message ?: "Login failed")
            return
        }
        MyApplication.setSharedPrefString("phone_number", number)
        MyApplication.setSharedPrefString("name", response.name)
        MyApplication.setSharedPrefBoolean("ActiveStatus", response.active)
        // The login flag is written last, after the values Dashboard reads.
        MyApplication.setSharedPrefBoolean(LOGIN, true)
        openDashboard()
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showSnackBar("Could not reach the server")
    }

    private fun openDashboard() {
        startActivity(Intent(this, Dashboard::class.java))
        finish()
    }
}

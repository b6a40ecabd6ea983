package com.zallavik.custom

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zallavik.network.IApiCallback
import com.zallavik.utils.MyApplication

import retrofit2.Response

/** A screen that is one list, asked from the API when the screen is created. */
abstract class ApiListActivity : CustomActivity(), IApiCallback {

    lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        setContentView(list)
        MyApplication.spinnerStart(this)
        load()
    }

    /** Sends the request whose answer fills the list. */
    abstract fun load()

    /** Fills the list from the body of a successful answer. */
    abstract fun show(body: Any)

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        val body = (data as Response<*>).body()
        if (body != null) show(body)
    }

    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showSnackBar("Could not reach the server")
    }
}

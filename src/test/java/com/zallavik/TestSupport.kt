package com.zallavik

import android.content.Context
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import apiserver.ApiServer
import com.zallavik.custom.CustomActivity
import com.zallavik.utils.MyApplication

import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Starts the API stand-in and logs in the stand-in's [active] or inactive user, as Login stores it. */
fun loginAs(active: Boolean) {
    ApiServer.start()
    MyApplication.setSharedPrefString("phone_number", if (active) "9876543210" else "9123456780")
    MyApplication.setSharedPrefString("name", if (active) "Ravi Kumar" else "Sita Devi")
    MyApplication.setSharedPrefBoolean("ActiveStatus", active)
    MyApplication.setSharedPrefBoolean(CustomActivity.LOGIN, true)
}

/** Runs the main looper until [done] holds, for up to about ten seconds. */
fun waitFor(done: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}

/** The rows of [list], laid out as a tall screen would show them. */
fun rows(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, list.measuredHeight)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

fun text(row: View, id: Int): String = row.findViewById<android.widget.TextView>(id).text.toString()

val Context.prefs get() = getSharedPreferences("app_prefs", Context.MODE_PRIVATE).all

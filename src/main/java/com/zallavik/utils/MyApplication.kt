/*
 * The Application object, reached statically through its companion. It sets instance on start and
 * wraps one private preferences file with typed getters and setters. It also compares a market
 * time with the clock and keeps at most one progress dialog open across screens.
 */
package com.zallavik.utils

import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Application: shared preferences, the market time check and the one progress spinner.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before any activity is created; the companion functions and ApiCall's first use
        // depend on it.
        instance = this
    }

    companion object {
        /** Market times, as the API sends them, for example "09:30 PM". */
        const val TIME_FORMAT = "hh:mm a"

        lateinit var instance: MyApplication
        private var spinner: ProgressDialog? = null

        private fun prefs(): SharedPreferences =
            instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

        fun getSharedPrefString(key: String): String = prefs().getString(key, "") ?: ""

        /**
         * apply writes to disk in the background, but the new value can be read at once.
         */
        fun setSharedPrefString(key: String, value: String?) = prefs().edit().putString(key, value).apply()

        fun getSharedPrefBoolean(key: String): Boolean = prefs().getBoolean(key, false)

        fun setSharedPrefBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

        fun clearSharedPref() = prefs().edit().clear().apply()

        /** "yes" while the current time of day is before [time] (TIME_FORMAT), else "no". */
        fun check(time: String?): String {
            val given = try {
                SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time ?: "")
            } catch (e: ParseException) {
                return "no"
            }
            // Both times become zero-padded 24-hour text, so string order matches time order. For
            // example, "09:30 PM" gives "21:30": at 14:05 the answer is "yes", and at 21:30 itself
            // it is "no".
            val minutes = SimpleDateFormat("HH:mm", Locale.US)
            return if (minutes.format(Date()) < minutes.format(given)) "yes" else "no"
        }

        @Suppress("DEPRECATION")
        fun spinnerStart(activity: Activity) {
            // Dismisses any open spinner first, so only one exists at a time.
            spinnerStop()
            spinner = ProgressDialog.show(activity, null, "Please wait...", true)
        }

        fun spinnerStop() {
            spinner?.dismiss()
            spinner = null
        }
    }
}

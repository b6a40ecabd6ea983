// Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: just the
// one call the app makes. The binding class is found by the layout's name, as data binding names
// it (activity_dashboard -> <package>.databinding.ActivityDashboardBinding), and built on the root.
package androidx.databinding

import android.app.Activity
import android.view.View

object DataBindingUtil {
    @JvmStatic
    fun <T> setContentView(activity: Activity, layoutId: Int): T {
        val root = activity.layoutInflater.inflate(layoutId, null)
        activity.setContentView(root)
        val name = activity.resources.getResourceEntryName(layoutId).split('_')
            .joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        @Suppress("UNCHECKED_CAST")
        return Class.forName("${activity.packageName}.databinding.${name}Binding")
            .getConstructor(View::class.java).newInstance(root) as T
    }
}

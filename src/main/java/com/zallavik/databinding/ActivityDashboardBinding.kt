/*
 * Holds typed references to the views of an inflated activity_dashboard layout, each looked up
 * once by id when the binding is built from its root. Dashboard and its tests reach the views
 * through these fields instead of calling findViewById again. Each lookup is assigned to a
 * non-null type, so building the binding on a root that lacks any of these ids throws at
 * construction.
 */
package com.zallavik.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.denzcoskun.imageslider.ImageSlider
import com.zallavik.R

/** The views of layout activity_dashboard, written out as data binding would generate them. */
class ActivityDashboardBinding(val root: View) {
    /**
     * The test opens this drawer at its start edge through menu, and expects a click on a drawer
     * item to close it again.
     */
    val dashboardDrawer: DrawerLayout = root.findViewById(R.id.dashboardDrawer)
    val drawer: View = root.findViewById(R.id.drawer)
    val menu: TextView = root.findViewById(R.id.menu)
    val walletBalance: TextView = root.findViewById(R.id.walletBalance)
    val marqeT: TextView = root.findViewById(R.id.marqeT)
    /**
     * A refresh of this layout loads the wallet again, as the pull-to-refresh test checks.
     */
    val refreshLayout: SwipeRefreshLayout = root.findViewById(R.id.refreshLayout)
    val f: View = root.findViewById(R.id.f)
    val slider: ImageSlider = root.findViewById(R.id.slider)
    val wp: LinearLayout = root.findViewById(R.id.wp)
    val call: TextView = root.findViewById(R.id.call)
    val whatsapp: TextView = root.findViewById(R.id.whatsapp)
    val addWithLay: LinearLayout = root.findViewById(R.id.addWithLay)
    val addFund: TextView = root.findViewById(R.id.addFund)
    val withdrawFund: TextView = root.findViewById(R.id.withdrawFund)
    val addMoneyY: LinearLayout = root.findViewById(R.id.add_money_y)
    val addMoneyTextY: TextView = root.findViewById(R.id.add_money_text_y)
    val withdrawY: TextView = root.findViewById(R.id.withdraw_y)
    val whatsappY: TextView = root.findViewById(R.id.whatsapp_y)
    val starLine: TextView = root.findViewById(R.id.starLine)
    val starlineBTN: TextView = root.findViewById(R.id.starlineBTN)
    val gameRV: RecyclerView = root.findViewById(R.id.gameRV)
    val bnMybids: TextView = root.findViewById(R.id.bn_mybids)
    val bnPassbook: TextView = root.findViewById(R.id.bn_passbook)
    val bnFunds: TextView = root.findViewById(R.id.bn_funds)
    val bnGr: TextView = root.findViewById(R.id.bn_gr)
}

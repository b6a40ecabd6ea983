/*
 * Robolectric tests of Dashboard against the API answers the tests expect. Each test gets a
 * started Dashboard from dashboard(), clicks views, and checks the Intent started next through the
 * activity's shadow; screen() turns that Intent into a short class name. Some market checks depend
 * on the time of day, so they compare LocalTime.now() with the market times the tests expect. The
 * drawer is slid by hand because nothing is drawn.
 */
package com.zallavik

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zallavik.modals.PlaceBidModel
import com.zallavik.response.GetWalletResponse
import com.zallavik.ui.Dashboard
import com.zallavik.utils.MyApplication

import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalTime
import java.util.Calendar
import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    /**
     * Logs in as an active or inactive account and runs Dashboard through its whole start-up with
     * setup(). It then waits until the wallet text shows the expected balance and the market list
     * has both rows, so every test starts after the wallet and games answers have arrived.
     */
    private fun dashboard(active: Boolean = true): Dashboard {
        loginAs(active)
        val dashboard = Robolectric.buildActivity(Dashboard::class.java).setup().get()
        val wallet = if (active) "1500" else "0"
        waitFor { dashboard.binding.walletBalance.text.toString() == wallet && dashboard.binding.gameRV.adapter?.itemCount == 2 }
        return dashboard
    }

    private fun click(activity: Activity, id: Int): Intent {
        activity.findViewById<View>(id).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Gives the started screen's class relative to the app package, without the ui prefix. For
     * example, com.zallavik.ui.wallet.AddFund has the short name ".ui.wallet.AddFund" and becomes
     * "wallet.AddFund".
     */
    private fun Intent.screen() = component!!.shortClassName.removePrefix(".ui.")

    @Test
    fun loadsWalletSliderAndMarketsOnStartAndOnPullToRefresh() {
        val dashboard = dashboard()
        val binding = dashboard.binding
        assertEquals("9000000001", binding.call.text.toString())
        assertEquals("Ravi Kumar", dashboard.findViewById<android.widget.TextView>(R.id.userMobile).text.toString())
        waitFor { binding.slider.childCount == 2 && (0..1).all { (binding.slider.getChildAt(it) as ImageView).drawable != null } }
        val first = rows(binding.gameRV)[0]
        assertEquals("MILAN DAY", text(first, R.id.gameName))
        assertEquals("123-68-459", text(first, R.id.openCloseResult))

        // Blanking the balance first means the next wait passes only if the refresh delivers a new
        // wallet answer.
        binding.walletBalance.text = ""
        // The refresh listener is private, so reflection fetches it and fires onRefresh as a pull
        // gesture would.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        refresh.isAccessible = true
        (refresh.get(binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { binding.walletBalance.text.toString() == "1500" }
    }

    @Test
    fun marketRowShowsPlayOnlyWhileItsCloseTimeIsAhead() {
        val rows = rows(dashboard().binding.gameRV)
        // The first market is expected to stay playable until 23:59, and the label must match
        // exactly, padding spaces included. The second market shows CLOSE at any time.
        val open = LocalTime.now() < LocalTime.of(23, 59)
        assertEquals(if (open) "  PLAY  " else "CLOSE", text(rows[0], R.id.tvPlayClose))
        assertEquals("CLOSE", text(rows[1], R.id.tvPlayClose))
    }

    @Test
    fun checkSaysYesOnlyBeforeTheGivenTimeOfDay() {
        val format = SimpleDateFormat(MyApplication.TIME_FORMAT, Locale.US)
        val now = Calendar.getInstance()
        // Formatting drops seconds, so the current minute is equal to now, not before it, and
        // gives "no". "12:00 AM" is 00:00, which no time of day precedes.
        assertEquals("no", MyApplication.check(format.format(now.time)))
        assertEquals("no", MyApplication.check("12:00 AM"))
        // A minute ahead gives "yes" unless it wraps to midnight, which the next line excludes.
        now.add(Calendar.MINUTE, 1)
        if (now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) > 0) // no time of day is before midnight
            assertEquals("yes", MyApplication.check(format.format(now.time)))
    }

    @Test
    fun marketRowActionsOpenGameItemOrChartAndAClosedMarketShakesAndVibrates() {
        val dashboard = dashboard()
        val rows = rows(dashboard.binding.gameRV)
        rows[0].findViewById<View>(R.id.calendarView).performClick()
        val chart = shadowOf(dashboard).nextStartedActivity
        assertEquals("wallet.GameResultView", chart.screen())
        assertEquals("MILAN DAY", chart.getStringExtra("GameName"))

        // Play is only checked while the first market is open. The test expects its open session
        // to count as open before 23:30, and the bid limits to be 10 and 10000.
        if (LocalTime.now() < LocalTime.of(23, 59)) {
            rows[0].findViewById<View>(R.id.playLayout).performClick()
            val play = shadowOf(dashboard).nextStartedActivity
            assertEquals("GameItem", play.screen())
            val model = play.getSerializableExtra("PlaceBidModel") as PlaceBidModel
            assertEquals("MILAN DAY", model.gameName)
            assertEquals(LocalTime.now() < LocalTime.of(23, 30), model.openSessionStatus)
            assertEquals(10, model.minBidAmount)
            assertEquals(10000, model.maxBidAmount)

            // The test server answers this number without wallet data, and play must still open
            // GameItem.
            MyApplication.setSharedPrefString("phone_number", "9000000000") // gets no wallet
            val noWallet = Robolectric.buildActivity(Dashboard::class.java).setup().get()
            waitFor { noWallet.binding.gameRV.adapter?.itemCount == 2 }
            rows(noWallet.binding.gameRV)[0].findViewById<View>(R.id.playLayout).performClick()
            assertEquals("GameItem", shadowOf(noWallet).nextStartedActivity.screen())
        }

        // The closed second market shakes its row with a TranslateAnimation and vibrates for 200
        // ms.
        rows[1].findViewById<View>(R.id.playLayout).performClick()
        assertTrue(rows[1].animation is TranslateAnimation)
        assertEquals(200, shadowOf(dashboard.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun inactiveAccountGetsTheReducedDashboard() {
        val dashboard = dashboard(active = false)
        // The inactive account hides these views and the play area of every market row.
        for (id in listOf(R.id.walletBankLay, R.id.gameRate, R.id.howToPlay, R.id.addWithLay, R.id.starlineBTN,
            R.id.add_money_y, R.id.withdraw_y, R.id.slider, R.id.wp, R.id.marqeT, R.id.f))
            assertEquals(View.GONE, dashboard.findViewById<View>(id).visibility)
        for (row in rows(dashboard.binding.gameRV))
            assertEquals(View.GONE, row.findViewById<View>(R.id.playLayout).visibility)
    }

    @Test
    fun drawerAndButtonsOpenEachScreenWithItsExtras() {
        val dashboard = dashboard()
        val screens = mapOf(
            R.id.walletBalance to "WalletSelection", R.id.addFund to "wallet.AddFund", R.id.addFundDrawer to "wallet.AddFund",
            R.id.withdrawFund to "wallet.WithdrawFund", R.id.withdrawFundDrawer to "wallet.WithdrawFund",
            R.id.starLine to "starline.StarDash", R.id.walletStatement to "wallet.WalletStatement",
            R.id.transferPoint to "wallet.TransferPoint", R.id.winningHistory to "wallet.WinningHistory",
            R.id.bidHistory to "wallet.BidHistory", R.id.manageBankDetail to "bankAccount.ManageBankDetails",
            R.id.gameRate to "more.GameRate", R.id.enquiry to "more.Enquiry", R.id.changePassword to "accountCreation.ForgotPassword",
            R.id.starlineBTN to "starline.StarDash", R.id.bn_mybids to "wallet.BidHistory", R.id.bn_passbook to "wallet.WalletStatement",
            R.id.bn_funds to "WalletSelection", R.id.bn_gr to "more.GameRate", R.id.add_money_y to "wallet.AddFund",
            R.id.withdraw_y to "wallet.WithdrawFund"
        )
        // The resource name is the failure message, so a failing case names the clicked view.
        for ((id, screen) in screens)
            assertEquals(dashboard.resources.getResourceEntryName(id), screen, click(dashboard, id).screen())
        // The three payment buttons open one screen and differ only in the type extra.
        for ((id, type) in listOf(R.id.paytm to 1, R.id.googlePay to 2, R.id.phonePay to 3)) {
            val intent = click(dashboard, id)
            assertEquals("bankAccount.ManagePaymentNumber", intent.screen())
            assertEquals(type, intent.getIntExtra("type", 0))
        }
        val howToPlay = click(dashboard, R.id.howToPlay)
        assertEquals("more.HowToPlay", howToPlay.screen())
        assertEquals("Pick a market, then a game type, before the market closes.\nhttp://localhost:8085/how-to-play", howToPlay.getStringExtra("data"))
        val contactUs = click(dashboard, R.id.contactUs)
        assertEquals("more.ContactUs", contactUs.screen())
        // The whole wallet Data object travels as the AdminData extra.
        assertEquals("919000000001", (contactUs.getSerializableExtra("AdminData") as GetWalletResponse.Data).admin_wp)

        // The drawer slides while it is drawn: run its frames by hand
        val drawer = dashboard.binding.dashboardDrawer
        // Nothing draws under Robolectric, so each of 40 steps advances the main looper by 20 ms
        // and calls computeScroll: 800 ms of sliding in all.
        val slide = { repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); drawer.computeScroll() } }
        dashboard.binding.menu.performClick()
        slide()
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        // Choosing a drawer item also closes the drawer.
        click(dashboard, R.id.enquiry)
        slide()
        assertFalse(drawer.isDrawerVisible(Gravity.START))
    }

    @Test
    fun shareRateCallAndWhatsAppCarryTheWalletValues() {
        val dashboard = dashboard()
        // Share starts a chooser, and the ACTION_SEND intent it wraps sits in EXTRA_INTENT.
        val share = click(dashboard, R.id.shareWithFriend).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Play the markets with me\nhttp://localhost:8085/app", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("market://details?id=com.zallavik", click(dashboard, R.id.rateApp).dataString)
        val call = click(dashboard, R.id.call)
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:9000000001", call.dataString)
        // whatsapp and whatsapp_y open the same link, which carries the admin_wp value seen in the
        // ContactUs extra.
        for (id in listOf(R.id.whatsapp, R.id.whatsapp_y))
            assertEquals("https://api.whatsapp.com/send?phone=919000000001", click(dashboard, id).dataString)

        // With no store app, rate app opens the store's web page
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.zallavik"))
        shadowOf(dashboard.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        // Activity checks are turned on, so starting an intent that nothing resolves now fails.
        // The market link fails that way, and Dashboard falls back to the web page registered just
        // above.
        shadowOf(dashboard.application).checkActivities(true)
        assertEquals(web.dataString, click(dashboard, R.id.rateApp).dataString)
    }

    @Test
    fun logoutAsksThenClearsTheLoginAndOpensLogin() {
        val dashboard = dashboard()
        dashboard.findViewById<View>(R.id.logout).performClick()
        // Logout first asks for confirmation, and only the positive button clears anything.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Are you sure you want to logout this app", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets work posted by the button run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dashboard.isLogin())
        assertTrue(dashboard.prefs.isEmpty())
        assertEquals("accountCreation.Login", shadowOf(dashboard).nextStartedActivity.screen())
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun walletAnswerWithSuccessOtherThanOneChangesNothing() {
        val dashboard = dashboard()
        // Called directly with a wallet answer whose success is "0": the balance and call number
        // must keep their values from the first load.
        dashboard.onSuccess("GetWallet", Response.success(GetWalletResponse().apply { success = "0" }))
        assertEquals("1500", dashboard.binding.walletBalance.text.toString())
        assertEquals("9000000001", dashboard.binding.call.text.toString())
    }
}

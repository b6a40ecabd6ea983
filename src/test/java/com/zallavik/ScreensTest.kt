/*
 * Checks the app's list and plain screens under Robolectric. open logs a user in and waits for a
 * screen's list to be filled from the local ApiServer. rows lays the list out and hands back its
 * row views. The tests then read texts, colours, toasts, vibration and started intents from them.
 * shows builds a screen straight from an intent with extras and reads the text it puts in
 * android.R.id.text1, with no login or server involved.
 */
package com.zallavik

import android.content.Intent
import android.graphics.Color
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zallavik.custom.ApiListActivity
import com.zallavik.modals.PlaceBidModel
import com.zallavik.response.GetWalletResponse
import com.zallavik.ui.GameItem
import com.zallavik.ui.bankAccount.ManagePaymentNumber
import com.zallavik.ui.more.ContactUs
import com.zallavik.ui.more.GameRate
import com.zallavik.ui.more.HowToPlay
import com.zallavik.ui.starline.StarDash
import com.zallavik.ui.wallet.GameResultView
import com.zallavik.ui.wallet.WinningHistory
import com.zallavik.ui.wallet.WithdrawFund

import java.time.LocalTime

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * The adapter appears only once the screen's reply has been handled, so waitFor pumps the main
     * looper until then. The bound ApiListActivity is what supplies list.
     */
    private fun <T : ApiListActivity> open(screen: Class<T>, active: Boolean = true): T {
        loginAs(active)
        val activity = Robolectric.buildActivity(screen).setup().get()
        waitFor { activity.list.adapter != null }
        return activity
    }

    /**
     * setClass retargets the intent to screen, so callers pass a bare Intent holding only extras.
     */
    private fun shows(screen: Class<out android.app.Activity>, intent: Intent): String {
        val activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get()
        return activity.findViewById<TextView>(android.R.id.text1).text.toString()
    }

    @Test
    fun starDashListsStarlineMarketsAndActsOnTheirRows() {
        val starDash = open(StarDash::class.java)
        val rows = rows(starDash.list)
        assertEquals(listOf("STAR NIGHT", "STAR DAWN"), rows.map { text(it, R.id.gameName) })
        // The first row is expected to read PLAY before 23:59 local time and CLOSE after it; at
        // 22:00, for example, it must read PLAY. The second row reads CLOSE at any hour.
        assertEquals(if (LocalTime.now() < LocalTime.of(23, 59)) "PLAY" else "CLOSE", text(rows[0], R.id.tvPlayClose))
        assertEquals("CLOSE", text(rows[1], R.id.tvPlayClose))

        // Clicking the calendar icon of a row starts an activity that carries that row's name as
        // GameName.
        rows[1].findViewById<View>(R.id.calendarView).performClick()
        assertEquals("STAR DAWN", shadowOf(starDash).nextStartedActivity.getStringExtra("GameName"))
        // Playing is checked only while the first row is open. It must start GameItem with the
        // row's PlaceBidModel.
        if (LocalTime.now() < LocalTime.of(23, 59)) {
            rows[0].findViewById<View>(R.id.playLayout).performClick()
            val play = shadowOf(starDash).nextStartedActivity
            assertEquals(GameItem::class.java.name, play.component!!.className)
            assertEquals("STAR NIGHT", (play.getSerializableExtra("PlaceBidModel") as PlaceBidModel).gameName)
        }
        // Clicking play on a closed row vibrates for 200 ms instead, which the shadow vibrator
        // records.
        rows[1].findViewById<View>(R.id.playLayout).performClick()
        assertEquals(200, shadowOf(starDash.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun gameItemShowsTheSevenTypesAndTellsWhichWasPicked() {
        // GameItem is built straight from its PlaceBidModel extra, with no login, server or
        // waitFor.
        val model = PlaceBidModel().apply { gameName = "MILAN DAY" }
        val intent = Intent(RuntimeEnvironment.getApplication(), GameItem::class.java).putExtra("PlaceBidModel", model)
        val gameItem = Robolectric.buildActivity(GameItem::class.java, intent).setup().get()
        assertEquals("MILAN DAY", gameItem.title)
        // The list is the first child of the content frame, so GameItem is expected to set a
        // RecyclerView as its whole layout.
        val rows = rows(gameItem.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView)
        assertEquals(listOf("single digit", "jodi digit", "single panna", "double panna", "triple panna", "half sangam", "full sangam"),
            rows.map { text(it, R.id.name) })
        rows.forEach { assertNotNull(it.findViewById<ImageView>(R.id.typeImage).drawable) }
        // Row 5 is half sangam, and the toast joins the type and the game name as "type - game".
        rows[5].performClick()
        assertEquals("half sangam - MILAN DAY", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun gameRateListsTheRates() {
        val rows = rows(open(GameRate::class.java).list)
        assertEquals(listOf("Single Digit", "Jodi Digit", "Full Sangam"), rows.map { text(it, R.id.name) })
        assertEquals("10-950", text(rows[1], R.id.rate))
    }

    @Test
    fun winningHistoryShowsTheUsersWinsWithOnlyTheDigitsTheyName() {
        // Each row's dijit text lists only the digits that win names. A win with just an open
        // digit gives one line, and one with both pannas gives two lines joined by a newline.
        val rows = rows(open(WinningHistory::class.java).list)
        assertEquals("MILAN DAY / Single Digit", text(rows[0], R.id.gameNameType))
        assertEquals("OpenDigit:5", text(rows[0], R.id.dijit))
        assertEquals("OpenPanna:140\nClosePanna:459", text(rows[1], R.id.dijit))
        // The inactive user still gets an adapter, so open returns, but it holds zero rows.
        assertEquals(0, open(WinningHistory::class.java, active = false).list.adapter!!.itemCount)
    }

    @Test
    fun withdrawFundShowsTheUsersRequestsWithStatusLabelsAndColours() {
        val rows = rows(open(WithdrawFund::class.java).list)
        assertEquals("Request points : 500", text(rows[0], R.id.points))
        val status = rows.map { it.findViewById<TextView>(R.id.status) }
        assertEquals(listOf("Status : Accepted", "Status : Pending", "Status : Rejected"), status.map { it.text.toString() })
        // Colours follow the status row by row: Accepted is green, Pending yellow and Rejected
        // red.
        assertEquals(listOf(Color.GREEN, Color.YELLOW, Color.RED), status.map { it.currentTextColor })
    }

    @Test
    fun plainScreensShowWhatTheyAreHanded() {
        assertEquals("How\nhttp://x", shows(HowToPlay::class.java, Intent().putExtra("data", "How\nhttp://x")))
        assertEquals("KALYAN", shows(GameResultView::class.java, Intent().putExtra("GameName", "KALYAN")))
        // Each payment type code maps to its own title: 1 to Paytm, 2 to Google Pay and 3 to
        // PhonePe.
        for ((type, name) in listOf(1 to "Paytm", 2 to "Google Pay", 3 to "PhonePe"))
            assertEquals(name, shows(ManagePaymentNumber::class.java, Intent().putExtra("type", type)))
        val admin = GetWalletResponse.Data().apply { admin_mobile = "90001"; admin_wp = "9190001" }
        assertEquals("Mobile: 90001\nWhatsApp: 9190001", shows(ContactUs::class.java, Intent().putExtra("AdminData", admin)))
    }
}

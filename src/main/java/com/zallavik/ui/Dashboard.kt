/*
 * Builds the main screen shown after login: an image slider, a game list, wallet shortcuts and a
 * side drawer whose entries open other screens. onCreate binds the layout, init looks up and
 * registers the drawer views, and setLayout hides wallet and game features for inactive accounts.
 * onStart and pull-to-refresh then fire three requests, and their results come back through
 * onSuccess, chosen by a type string. The wallet result fills walletResponse, which the bid,
 * share, call, contact and WhatsApp actions read later, while the games result fills gameItems,
 * which the adapter and the bid and chart launchers index by position.
 */
package com.zallavik.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.app.AlertDialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import com.zallavik.R
import com.zallavik.adapter.GameListAdapter
import com.zallavik.custom.CustomActivity
import com.zallavik.databinding.ActivityDashboardBinding
import com.zallavik.modals.PlaceBidModel
import com.zallavik.network.ApiCall
import com.zallavik.network.IApiCallback
import com.zallavik.response.GetGamesResponse
import com.zallavik.response.GetSliderResponse
import com.zallavik.response.GetWalletResponse
import com.zallavik.ui.accountCreation.ForgotPassword
import com.zallavik.ui.accountCreation.Login
import com.zallavik.ui.bankAccount.ManageBankDetails
import com.zallavik.ui.bankAccount.ManagePaymentNumber
import com.zallavik.ui.more.ContactUs
import com.zallavik.ui.more.Enquiry
import com.zallavik.ui.more.GameRate
import com.zallavik.ui.more.HowToPlay
import com.zallavik.ui.starline.StarDash
import com.zallavik.ui.wallet.AddFund
import com.zallavik.ui.wallet.BidHistory
import com.zallavik.ui.wallet.GameResultView
import com.zallavik.ui.wallet.TransferPoint
import com.zallavik.ui.wallet.WalletStatement
import com.zallavik.ui.wallet.WinningHistory
import com.zallavik.ui.wallet.WithdrawFund
import com.zallavik.utils.MyApplication

import retrofit2.Response

class Dashboard : CustomActivity(), IApiCallback {

    /**
     * These bottom-bar views are filled in onCreate from the binding, and each gets its own click
     * listener there, not through the shared onClick.
     */
    private var bn_funds: View? = null
    private var bn_passbook: View? = null
    private var bn_mybids: View? = null
    private var bn_gr: View? = null
    private var starlineButton: View? = null
    private var logout: View? = null
    private var changePassword: View? = null
    private var rateApp: View? = null
    private var shareWithFriend: View? = null
    private var enquiry: View? = null
    private var contactUs: View? = null
    private var howToPlay: View? = null
    private var gameRate: View? = null
    /**
     * The three payment-app entries all open ManagePaymentNumber and differ only in the integer
     * "type" extra they pass, 3, 1 and 2 for phonePay, paytm and googlePay.
     */
    private var phonePay: View? = null
    private  var paytm: View? = null
    private var googlePay: View? = null
    private var manageBankDetail: View? = null
    private var bidHistory: View? = null
    private var winningHistory: View? = null
    private var transferPoint: View? = null
    private var walletStatement: View? = null
    private var withdrawFund: View? = null
    private var addFund: View? = null
    private var home: View? = null
    private var userName: TextView? = null
    /**
     * Drawer section that setLayout hides for inactive accounts; it stays null until init looks it
     * up, so setLayout has to run after init.
     */
    private var walletBankLay: LinearLayout? = null

    lateinit var binding: ActivityDashboardBinding
    private val sliderItem = ArrayList<SlideModel>()
    /**
     * Adapter positions index straight into this list, so move and moveChartActivity read the same
     * entry the user tapped. Each GetGames result clears it and refills it.
     */
    private val gameItems = ArrayList<GetGamesResponse.Result>()
    private lateinit var gameRV: RecyclerView
    /**
     * Null until the first GetWallet response with success "1" arrives; until then the actions
     * that read it build their intents from null fields.
     */
    private var walletResponse: GetWalletResponse.Data? = null
    private var withdraw_y: View? = null
    private var whatsapp_y: View? = null
    private var add_money_y: View? = null
    private var add_money_text_y: View? = null
    /**
     * Read from shared preferences in init and sent as the phone_number field of the wallet
     * request in callApis.
     */
    private var phone = ""
    var vibrator: Vibrator? = null
    private var add_money_image_y: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be set before init, because init reads binding.drawer and the other
        // bound views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        // init has to run before setLayout: setLayout changes userName, walletBankLay, gameRate
        // and howToPlay through null-safe calls, so if they were still null it would skip them
        // without any error.
        init()
        setLayout()
        gameRV = binding.gameRV
        add_money_y = binding.addMoneyY
        add_money_text_y = binding.addMoneyTextY
        bn_mybids = binding.bnMybids
        bn_passbook = binding.bnPassbook
        bn_funds = binding.bnFunds
        bn_gr = binding.bnGr
        starlineButton = binding.starlineBTN
        // These bottom-bar listeners are set directly, so clicks on these views don't go through
        // onClick and never close the drawer.
        starlineButton?.apply { setOnClickListener { startActivity(Intent(this@Dashboard, StarDash::class.java)) }}
        bn_mybids?.apply { setOnClickListener { startActivity(Intent(this@Dashboard, BidHistory::class.java)) } }
        bn_passbook?.apply{setOnClickListener { startActivity(Intent(this@Dashboard, WalletStatement::class.java)) }}
        bn_funds?.apply{setOnClickListener {startActivity(Intent(this@Dashboard, WalletSelection::class.java))}}
        bn_gr?.apply{setOnClickListener { startActivity(Intent(this@Dashboard, GameRate::class.java)) } }
        withdraw_y = binding.withdrawY
        whatsapp_y = binding.whatsappY
        add_money_y?.apply {
            setOnClickListener {
                startActivity(Intent(this@Dashboard, AddFund::class.java))
            }
        }
        withdraw_y?.apply{ setOnClickListener {
            startActivity(Intent(this@Dashboard, WithdrawFund::class.java))
        } }

        whatsapp_y?.apply {
            setOnClickListener {
                // The admin WhatsApp number comes from the last wallet response; if no app can
                // handle the VIEW intent, a snackbar is shown instead of the activity crashing.
                val url = "https://api.whatsapp.com/send?phone=${walletResponse?.admin_wp}"
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showSnackBar("Whatsapp app not installed in your phone")
                    e.printStackTrace()
                }
            }
        }
    }

    private fun init() {

        // Loaded once per activity creation; a number that changes while the activity lives is
        // only picked up after it is recreated.
        phone = MyApplication.getSharedPrefString("phone_number")
        // Every drawer entry is looked up inside the drawer layout, not through the binding, so
        // these fields are the same instances that onClick compares against.
        val lay: View = binding.drawer
        walletBankLay = lay.findViewById(R.id.walletBankLay)

        userName = lay.findViewById(R.id.userMobile)
        home = lay.findViewById(R.id.home)
        addFund = lay.findViewById(R.id.addFundDrawer)
        withdrawFund = lay.findViewById(R.id.withdrawFundDrawer)
        walletStatement = lay.findViewById(R.id.walletStatement)
        transferPoint = lay.findViewById(R.id.transferPoint)
        winningHistory = lay.findViewById(R.id.winningHistory)
        bidHistory = lay.findViewById(R.id.bidHistory)
        manageBankDetail = lay.findViewById(R.id.manageBankDetail)
        paytm = lay.findViewById(R.id.paytm)
        googlePay = lay.findViewById(R.id.googlePay)
        phonePay = lay.findViewById(R.id.phonePay)
        gameRate = lay.findViewById(R.id.gameRate)
        howToPlay = lay.findViewById(R.id.howToPlay)
        contactUs = lay.findViewById(R.id.contactUs)
        enquiry = lay.findViewById(R.id.enquiry)
        shareWithFriend = lay.findViewById(R.id.shareWithFriend)
        rateApp = lay.findViewById(R.id.rateApp)
        changePassword = lay.findViewById(R.id.changePassword)
        logout = lay.findViewById(R.id.logout)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Each view registered here, whether bound or from the drawer, is one that onClick checks
        // by identity; a new drawer entry needs both a registration here and a branch there.
        setTouchNClick(binding.menu.id)
        setTouchNClick(binding.walletBalance.id)
        // The !! here means a layout without one of these drawer ids makes onCreate throw, rather
        // than letting the entry quietly do nothing.
        setTouchNClick(home!!.id)
        setTouchNClick(addFund!!.id)
        setTouchNClick(withdrawFund!!.id)
        setTouchNClick(walletStatement!!.id)
        setTouchNClick(transferPoint!!.id)
        setTouchNClick(winningHistory!!.id)
        setTouchNClick(bidHistory!!.id)

        setTouchNClick(manageBankDetail!!.id)
        setTouchNClick(paytm!!.id)
        setTouchNClick(googlePay!!.id)
        setTouchNClick(phonePay!!.id)

        setTouchNClick(gameRate!!.id)
        setTouchNClick(howToPlay!!.id)
        setTouchNClick(contactUs!!.id)
        setTouchNClick(enquiry!!.id)
        setTouchNClick(shareWithFriend!!.id)
        setTouchNClick(rateApp!!.id)
        setTouchNClick(changePassword!!.id)
        setTouchNClick(logout!!.id)
        setTouchNClick(binding.call.id)
        setTouchNClick(binding.whatsapp.id)
        setTouchNClick(binding.addFund.id)
        setTouchNClick(binding.withdrawFund.id)
        setTouchNClick(binding.starLine.id)

        binding.refreshLayout.setOnRefreshListener {
            // The swipe indicator is cleared at once, and callApis shows the application spinner
            // in its place while the requests run.
            binding.refreshLayout.isRefreshing = false
            callApis()
        }
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so coming back from AddFund, WithdrawFund or other screens
        // reloads the wallet, slider and games.
        callApis()
    }

    private fun callApis() {
        val map = HashMap<String, String>()
        map["phone_number"] = phone

        // One spinner covers all three requests, and onSuccess and onFailure each stop it, so it
        // goes away when the first response of any kind arrives.
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.getWallet(map, this)

        ApiCall.getInstance()?.getSlider(this)

        ApiCall.getInstance()?.getGames(this)
    }

    private fun setLayout() {
        userName?.apply { text = MyApplication.getSharedPrefString("name") }
        // Inactive accounts get a reduced dashboard without wallet and game features
        val active = MyApplication.getSharedPrefBoolean("ActiveStatus")
        val gone = View.GONE
        if (!active) {
            walletBankLay?.apply { visibility = gone }
            gameRate?.apply { visibility = gone }
            howToPlay?.apply { visibility = gone }
            binding.addWithLay.visibility = gone
        }
        // Unlike the block above, these lines set visibility both ways, so they also bring the
        // views back if the stored status is true.
        binding.starlineBTN.visibility = if (active) View.VISIBLE else gone
        binding.addMoneyY.visibility = if (active) View.VISIBLE else gone
        binding.withdrawY.visibility = if (active) View.VISIBLE else gone
        binding.slider.visibility = if (active) View.VISIBLE else gone
        binding.wp.visibility = if (active) View.VISIBLE else gone
        binding.marqeT.visibility = if (active) View.VISIBLE else gone
        binding.f.visibility = if (active) View.VISIBLE else gone
    }

    private fun setRV() {
        // A new adapter is built over the shared gameItems list on each successful GetGames, so
        // the list shows the freshly filled data.
        gameRV.adapter = GameListAdapter(gameItems, this, object : GameListAdapter.OnClickListener {
            override fun onClick(position: Int, type: String) {
                // The adapter reports which control was tapped as a string; any other value is
                // ignored.
                when(type){
                    "calendar" -> moveChartActivity(position)
                    "play" -> move(position)
                    "close" -> {
                        // VibrationEffect exists from API 26 onward; older devices use the
                        // deprecated vibrate(long), and both give a 200 ms pulse.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            vibrator?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                        else
                            @Suppress("DEPRECATION")  vibrator?.vibrate(200)
                    }
                }
            }
        })
    }

    private fun move(pos: Int) {
        val model = PlaceBidModel()
        model.gameName = gameItems[pos].games_name
        // The open-session flag is true only when MyApplication.check returns exactly "yes" for
        // the game's open time.
        model.openSessionStatus = MyApplication.check(gameItems[pos].open_time) == "yes"
        // Until walletResponse has arrived the limits stay 0; min_limit and max_limit must parse
        // as integers.
        model.minBidAmount = walletResponse?.min_limit?.toInt() ?: 0
        model.maxBidAmount = walletResponse?.max_limit?.toInt() ?: 0

        // The whole bid setup travels to GameItem as one extra under the key "PlaceBidModel".
        startActivity(Intent(this, GameItem::class.java).putExtra("PlaceBidModel", model))
    }

    private fun moveChartActivity(pos: Int) {
        val intent = Intent(this, GameResultView::class.java)
        // GameResultView is told only the game's name, taken from the same position in gameItems.
        intent.putExtra("GameName", gameItems[pos].games_name)
        startActivity(intent)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The branches compare v by identity with bound or drawer views, and at most one matches;
        // a view registered in init that has no branch here only goes through the drawer-closing
        // check at the end.
        if (v == binding.menu){
            binding.dashboardDrawer.openDrawer(Gravity.START)
        }else if (v == home){
            binding.dashboardDrawer.closeDrawers()
        }else if (v == binding.walletBalance){
            startActivity(Intent(this, WalletSelection::class.java))
        }else if (v == binding.addFund || v==addFund){
            startActivity(Intent(this, AddFund::class.java))
        }else if (v == binding.withdrawFund || v==withdrawFund){
            startActivity(Intent(this, WithdrawFund::class.java))
        }else if (v == binding.starLine){
            startActivity(Intent(this, StarDash::class.java))
        }else if (v == walletStatement){
            startActivity(Intent(this, WalletStatement::class.java))
        }else if (v == transferPoint){
            startActivity(Intent(this, TransferPoint::class.java))
        }else if (v == winningHistory){
            startActivity(Intent(this, WinningHistory::class.java))
        }else if (v == bidHistory) {
            startActivity(Intent(this, BidHistory::class.java))
        }else if (v == manageBankDetail) {
            startActivity(Intent(this, ManageBankDetails::class.java))
        }else if (v == paytm) {
            startActivity(Intent(this, ManagePaymentNumber::class.java).putExtra("type", 1))
        }else if (v == googlePay) {
            startActivity(Intent(this, ManagePaymentNumber::class.java).putExtra("type", 2))
        }else if (v == phonePay) {
            startActivity(Intent(this, ManagePaymentNumber::class.java).putExtra("type", 3))
        }else if (v == gameRate) {
            startActivity(Intent(this, GameRate::class.java))
        }else if (v == howToPlay) {
            // The help text and its URL are joined with a newline into one "data" extra.
            startActivity(Intent(this, HowToPlay::class.java).putExtra("data", walletResponse?.how_to_play + "\n" + walletResponse?.how_to_play_url))
        }else if (v == contactUs) {
            // The whole wallet data object is passed as the "AdminData" extra, so ContactUs gets
            // whatever the last wallet response contained.
            startActivity(Intent(this, ContactUs::class.java).putExtra("AdminData", walletResponse))
        }else if (v == enquiry) {
            startActivity(Intent(this, Enquiry::class.java))
        }else if (v == shareWithFriend) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            // The shared text is the server's share message and share URL, joined with a newline,
            // and the chooser lets the user pick the target app.
            val data= walletResponse?.share_message+"\n"+walletResponse?.share_url
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Game App")
            sendIntent.putExtra(Intent.EXTRA_TEXT, data)
            startActivity(Intent.createChooser(sendIntent, "Share via"))
        }else if (v == rateApp) {
            try {
                // The market scheme opens the store app directly; if no app handles it, the web
                // store page for the same package name is opened instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
            }
        }else if (v == changePassword) {
            startActivity(Intent(this, ForgotPassword::class.java))
        }else if (v == logout) {
            logoutAlertDialog()
        }else if (v == binding.call) {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only fills in the dialer with the admin number from the wallet response;
            // it does not place the call.
            intent.data = Uri.parse("tel:${walletResponse?.admin_mobile}")
            startActivity(intent)
        }else if (v == binding.whatsapp) {
           val url = "https://api.whatsapp.com/send?phone=${walletResponse?.admin_wp}"
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                showSnackBar("Whatsapp app not installed in your phone")
                e.printStackTrace()
            }
        }

        // Any tap except the menu button closes an open drawer, so a drawer entry closes the
        // drawer after starting its screen, while the menu tap that just opened it is left alone.
        if (binding.dashboardDrawer.isDrawerOpen(Gravity.START) && binding.menu != v)
            binding.dashboardDrawer.closeDrawers()
    }

    private fun logoutAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.logout)
        builder.setMessage("Are you sure you want to logout this app")
        builder.setIcon(R.drawable.logout_icon)
        builder.setPositiveButton("Yes") { _, _ ->
            if(isLogin()){
                logout()
                startActivity(Intent(this, Login::class.java))
                finishAffinity()
            }
        }
        builder.setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
        val alertDialog = builder.create()
        // The dialog can't be cancelled, so it only closes through the Yes or No button.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        // The type string chosen by the API layer picks the branch; each branch casts data to a
        // Retrofit Response before reading it.
        when(type){
            "GetProfile" -> {
                data as Response<*>
                Log.e("response : ", "GetProfile ${data.body()}")
            }

            "GetSlider" -> {
                data as Response<*>
                if (data.isSuccessful){
                    val response = data.body() as GetSliderResponse
                    // Clearing first means a refresh replaces the slides instead of adding copies
                    // to them.
                    sliderItem.clear()
                    for (i in response.result.indices){
                        // Each slide URL is the image_url string resource with the server's image
                        // path appended, shown with FIT scaling.
                        val model = SlideModel(getString(R.string.image_url)+response.result[i].image)
                        model.scaleType = ScaleTypes.FIT
                        sliderItem.add(model)
                    }
                    binding.slider.setImageList(sliderItem)
                }
            }

            "GetWallet" -> {
                data as Response<*>
                if (data.isSuccessful){
                    val response = data.body() as GetWalletResponse
                    // A response with HTTP success but a success field other than "1" leaves the
                    // previous walletResponse and the balance text unchanged.
                    if(response.success == "1") {
                        walletResponse = response.data
                        binding.walletBalance.text = walletResponse?.wallet
                        binding.call.text = walletResponse?.admin_mobile
                        // The UPI and payment settings from the wallet response are stored in
                        // shared preferences under these keys each time the wallet loads.
                        MyApplication.setSharedPrefString("UPI_ID", walletResponse?.upi_phone)
                        MyApplication.setSharedPrefString("HOLDER_NAME", walletResponse?.upi_name)
                        MyApplication.setSharedPrefString("LG_APP_ID", walletResponse?.lg_app_id)
                        MyApplication.setSharedPrefString("LG_SECRET_KEY", walletResponse?.lg_secret_key)
                        MyApplication.setSharedPrefString("IS_LG_ENABLE", walletResponse?.is_lg_enable())
                        Log.i("LG_APP_ID", walletResponse!!.lg_app_id)
                        Log.i("IS_LG_ENABLE", walletResponse!!.is_lg_enable())
                    }
                }
            }

            "GetGames" -> {
                data as Response<*>
                if (data.isSuccessful){
                    val response = data.body() as GetGamesResponse
                    // Cleared and refilled in place, because the adapter from setRV holds a
                    // reference to this same list.
                    gameItems.clear()
                    for (i in response.result.indices){
                        gameItems.add(response.result[i])
                    }
                    setRV()
                }
            }
        }
    }

    override fun onFailure(data: Any?) {
        // Failure only stops the spinner, so the screen keeps whatever wallet, slider and game
        // data it already showed.
        MyApplication.spinnerStop()
    }
}

/*
 * Sends every request of the app through one Retrofit service and hands each answer to an
 * IApiCallback. ApiService declares the endpoints. ApiCall wraps each endpoint in a method that
 * tags the call with a type string, and send enqueues the call so its result comes back on the
 * main thread. A screen that makes several requests with one callback tells the answers apart by
 * that type string.
 */
package com.zallavik.network

import android.os.Handler
import android.os.Looper

import com.zallavik.R
import com.zallavik.response.GameRateResponse
import com.zallavik.response.GetGamesResponse
import com.zallavik.response.GetSliderResponse
import com.zallavik.response.GetWalletResponse
import com.zallavik.response.LoginResponse
import com.zallavik.response.WinningHistoryResponse
import com.zallavik.response.WithdrawHistoryResponse
import com.zallavik.response.starLine.GetStarGamesResponse
import com.zallavik.utils.MyApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The API's endpoints; per-user calls send the user's phone_number as a form field. */
interface ApiService {
    /**
     * The form-encoded POSTs send each map entry as a form field; the GETs carry no parameters.
     */
    @FormUrlEncoded @POST("login")
    fun login(@FieldMap map: HashMap<String, String>): Call<LoginResponse>
    @FormUrlEncoded @POST("get_wallet")
    fun getWallet(@FieldMap map: HashMap<String, String>): Call<GetWalletResponse>
    @GET("get_slider")
    fun getSlider(): Call<GetSliderResponse>
    @GET("get_games")
    fun getGames(): Call<GetGamesResponse>
    @GET("star_games")
    fun getStarGames(): Call<GetStarGamesResponse>
    @GET("game_rates")
    fun getGameRates(): Call<GameRateResponse>
    @FormUrlEncoded @POST("winning_history")
    fun getWinningHistory(@FieldMap map: HashMap<String, String>): Call<WinningHistoryResponse>
    @FormUrlEncoded @POST("withdraw_history")
    fun getWithdrawHistory(@FieldMap map: HashMap<String, String>): Call<WithdrawHistoryResponse>
}

/**
 * Sends the app's requests. Each answer reaches the callback on the main thread as
 * onSuccess(type, retrofit2.Response), or onFailure(Throwable) when the request failed.
 */
class ApiCall private constructor() {

    /**
     * Built once, when the single instance is first made. The base URL comes from a string
     * resource through MyApplication.instance, so the Application's onCreate must have run first.
     * The callback executor posts each answer to the main looper, so callbacks may touch views.
     */
    private val service: ApiService = Retrofit.Builder()
        .baseUrl(MyApplication.instance.getString(R.string.base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(ApiService::class.java)

    fun login(map: HashMap<String, String>, cb: IApiCallback) = send(service.login(map), "Login", cb)

    fun getWallet(map: HashMap<String, String>, cb: IApiCallback) = send(service.getWallet(map), "GetWallet", cb)

    fun getSlider(cb: IApiCallback) = send(service.getSlider(), "GetSlider", cb)

    fun getGames(cb: IApiCallback) = send(service.getGames(), "GetGames", cb)

    fun getStarGames(cb: IApiCallback) = send(service.getStarGames(), "GetStarGames", cb)

    fun getGameRates(cb: IApiCallback) = send(service.getGameRates(), "GameRate", cb)

    fun getWinningHistory(map: HashMap<String, String>, cb: IApiCallback) =
        send(service.getWinningHistory(map), "WinningHistory", cb)

    fun getWithdrawHistory(map: HashMap<String, String>, cb: IApiCallback) =
        send(service.getWithdrawHistory(map), "WithdrawHistory", cb)

    /**
     * Retrofit calls onResponse for every HTTP answer, error statuses included, so onSuccess also
     * gets responses whose body() is null. onFailure gets only network or conversion failures.
     */
    private fun <T> send(call: Call<T>, type: String, cb: IApiCallback) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) = cb.onSuccess(type, response)

            override fun onFailure(call: Call<T>, t: Throwable) = cb.onFailure(t)
        })
    }

    /**
     * getInstance makes the instance on its first call and returns that same instance on every
     * later call.
     */
    companion object {
        private var instance: ApiCall? = null

        fun getInstance(): ApiCall? {
            if (instance == null) instance = ApiCall()
            return instance
        }
    }
}

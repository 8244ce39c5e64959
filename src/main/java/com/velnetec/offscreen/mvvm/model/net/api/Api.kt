/*
 * Declares the app's server calls as Retrofit suspend functions. A Retrofit instance built
 * elsewhere turns each call into an HTTP request and resumes the caller with the decoded
 * ApiResponse. Form posts carry their arguments as url-encoded fields and GETs carry theirs as
 * query parameters. The record upload and the plan sync calls send whole objects as the request
 * body, through the Retrofit instance's converter. The sync calls pair up per table: a pull by
 * syncTime fetches the server's changed rows, and one update call per local row pushes that row
 * and returns the server's result for it.
 */
package com.velnetec.offscreen.mvvm.model.net.api

import com.velnetec.offscreen.mvvm.model.db.Fast
import com.velnetec.offscreen.mvvm.model.db.LockHistory
import com.velnetec.offscreen.mvvm.model.db.Schedule
import com.velnetec.offscreen.mvvm.model.db.Tomato
import com.velnetec.offscreen.mvvm.view.tab1lock.punch_card.PunchCardsBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's server. Every reply is an [ApiResponse]: code 200 with its data, else the error code
 * and message (20002 and 20003: sign in again).
 */
interface Api {
    // Sign-in: type 1 sends the code by SMS, 2 by a voice call; social type 1 QQ, 2 WeChat,
    // 3 Weibo, 4 Huawei.
    @FormUrlEncoded
    @POST("user/verifyCode")
    suspend fun getVerifyCode(@Field("type") type: Int, @Field("phone") phone: String): ApiResponse<Any>

    @FormUrlEncoded
    @POST("user/verifyLogin")
    suspend fun verifyLogin(@Field("phone") phone: String, @Field("code") code: String): ApiResponse<LoginResponse>

    /**
     * The type takes the social codes listed above. All five values are non-null Strings, so a
     * missing name or avatar still has to be passed as some String.
     */
    @FormUrlEncoded
    @POST("user/socialLogin")
    suspend fun socialLogin(
        @Field("type") type: Int,
        @Field("uid") uid: String,
        @Field("username") username: String,
        @Field("avatar") avatar: String,
        @Field("gender") gender: String
    ): ApiResponse<LoginResponse>

    @GET("user/state")
    suspend fun refreshState(): ApiResponse<RefreshStateResponse>

    // The account
    @GET("user/info")
    suspend fun getUserInfo(): ApiResponse<UserInfo>

    @FormUrlEncoded
    @POST("user/bindQq")
    suspend fun bindQq(@Field("uid") uid: String): ApiResponse<Any>

    @FormUrlEncoded
    @POST("user/bindWx")
    suspend fun bindWx(@Field("uid") uid: String): ApiResponse<Any>

    @FormUrlEncoded
    @POST("user/bindSina")
    suspend fun bindSina(@Field("uid") uid: String): ApiResponse<Any>

    @POST("user/unbindQq")
    suspend fun unbindQq(): ApiResponse<Any>

    @POST("user/unbindWx")
    suspend fun unbindWx(): ApiResponse<Any>

    @POST("user/unbindSina")
    suspend fun unbindSina(): ApiResponse<Any>

    @FormUrlEncoded
    @POST("user/nickname")
    suspend fun updateNickname(@Field("username") username: String): ApiResponse<Any>

    @FormUrlEncoded
    @POST("user/gender")
    suspend fun updateGender(@Field("gender") gender: String): ApiResponse<Any>

    @FormUrlEncoded
    @POST("user/word")
    suspend fun updateWord(@Field("word") word: String): ApiResponse<Any>

    /**
     * The avatar goes as a plain form string, so this call uploads no image bytes.
     */
    @FormUrlEncoded
    @POST("user/avatar")
    suspend fun updateAvatar(@Field("avatar") avatar: String): ApiResponse<Any>

    /**
     * Takes the same phone and code pair as verifyLogin.
     */
    @FormUrlEncoded
    @POST("user/bindPhone")
    suspend fun bindPhone(@Field("phone") phone: String, @Field("code") code: String): ApiResponse<Any>

    @POST("user/delete")
    suspend fun deleteAccount(): ApiResponse<Any>

    // The newest release of the app
    @GET("app/version")
    suspend fun getNewestVersion(): ApiResponse<AppVersion>

    // The settings the server decides (stored as they come, by key)
    @GET("app/config")
    suspend fun getConfig(): ApiResponse<Map<String, Any>>

    // VIP: a gift code, prices, orders (a fine of bId yuan, or VIP at a listed price), the notice
    // that an order was paid, and the user's orders
    @FormUrlEncoded
    @POST("vip/duihuanma")
    suspend fun duihuanma(@Field("code") code: String): ApiResponse<Any>

    /**
     * A Money's currentPrice from this reply is the value that the VIP order calls send as price.
     */
    @GET("vip/money")
    suspend fun getVipMoney(): ApiResponse<VIPMoney>

    /**
     * Shares order/alipay with getAlipayVipOrder. This call sends only the fine field, while that
     * one sends price with p1 to p3.
     */
    @FormUrlEncoded
    @POST("order/alipay")
    suspend fun getAlipayOrder(@Field("fine") bId: Int): ApiResponse<AlipayOrder>

    /**
     * The counterpart of getAlipayOrder on order/wx, with the same fine field; its WxOrder reply
     * is shaped for PayReq.
     */
    @FormUrlEncoded
    @POST("order/wx")
    suspend fun getWxOrder(@Field("fine") bId: Int): ApiResponse<WxOrder>

    @FormUrlEncoded
    @POST("order/alipay")
    suspend fun getAlipayVipOrder(
        @Field("price") price: Int,
        @Field("p1") p1: String,
        @Field("p2") p2: String,
        @Field("p3") p3: String
    ): ApiResponse<AlipayOrder>

    @FormUrlEncoded
    @POST("order/wx")
    suspend fun getWxVipOrder(
        @Field("price") price: Int,
        @Field("p1") p1: String,
        @Field("p2") p2: String,
        @Field("p3") p3: String
    ): ApiResponse<WxOrder>

    /**
     * Posts with no fields, so the request does not name which order was paid.
     */
    @POST("order/paid")
    suspend fun getOrderSuccess(): ApiResponse<Any>

    @GET("order/history")
    suspend fun getBuyHistory(): ApiResponse<List<BuyHistory>>

    // The word of the day
    @GET("word")
    suspend fun getWellKnowWord(): ApiResponse<WellKnowWord>

    @FormUrlEncoded
    @POST("word/star")
    suspend fun starWellKnowWord(@Field("id") id: Int): ApiResponse<Any>

    @FormUrlEncoded
    @POST("word/share")
    suspend fun shareWellKnowWord(@Field("id") id: Int): ApiResponse<Any>

    // Punch cards: the user's own card, making one after a lock, the cards of all (or only the
    // user's) older than ageId, and liking one
    @GET("punchCard/msg")
    suspend fun getPunchCardMsg(): ApiResponse<PunchCardMsg>

    /**
     * Boolean and Long fields go out as their text, for example share=true and length=3600.
     */
    @FormUrlEncoded
    @POST("punchCard")
    suspend fun punchCard(
        @Field("length") length: Long,
        @Field("word") word: String,
        @Field("share") isShare: Boolean
    ): ApiResponse<Any>

    /**
     * Both values go in the query string, for example punchCards?ageId=120&mine=true for the
     * user's own cards older than 120.
     */
    @GET("punchCards")
    suspend fun getPunchCards(@Query("ageId") ageId: Long, @Query("mine") mine: Boolean): ApiResponse<PunchCardsBean>

    @FormUrlEncoded
    @POST("punchCard/star")
    suspend fun starPunchCard(@Field("punchCardId") punchCardId: Long): ApiResponse<Any>

    // Rankings and trends, from the lock records sent: day 0 is today, -1 yesterday; the lock
    // length is 14 days of seconds, last week's then this week's, Monday first
    @GET("rank/myTrend")
    suspend fun getMyTrend(@Query("day") day: Int): ApiResponse<MyTrend>

    /**
     * getTodayTop and getYesterdayTop use the same path and differ only in the default day, so
     * getYesterdayTop() requests rank/top?day=-1. An explicit day overrides either default.
     */
    @GET("rank/top")
    suspend fun getTodayTop(@Query("day") day: Int = 0): ApiResponse<List<OffTimeDetail>>

    @GET("rank/top")
    suspend fun getYesterdayTop(@Query("day") day: Int = -1): ApiResponse<List<OffTimeDetail>>

    @GET("rank/trend")
    suspend fun getTodayTrend(): ApiResponse<List<OffTimeDetail>>

    /**
     * The 14 values are indexed by day: 0 to 6 run from last Monday to Sunday and 7 to 13 cover
     * this week, so index 9 is this Wednesday.
     */
    @GET("rank/lockLength")
    suspend fun getLockLength(): ApiResponse<List<Int>>

    // Study rooms: type 100 the hottest, 101 the newest, else a kind; mode 1 pages on from the
    // last room shown
    @GET("room/joined")
    suspend fun getJoinedRooms(): ApiResponse<List<MyJoinedRoom>>

    /**
     * All four values go in the query, and lastRoomId and lastLevelCount are sent on every call
     * whatever the mode.
     */
    @GET("room/list")
    suspend fun getRooms(
        @Query("type") type: Int,
        @Query("mode") mode: Int,
        @Query("lastRoomId") lastRoomId: Long,
        @Query("lastLevelCount") lastLevelCount: Long
    ): ApiResponse<List<AllRoom>>

    /**
     * Replies with the created room in the same AllRoom shape that the room list uses.
     */
    @FormUrlEncoded
    @POST("room/create")
    suspend fun createRoom(
        @Field("roomName") roomName: String,
        @Field("type") type: Int,
        @Field("roomCoverUrl") roomCoverUrl: String
    ): ApiResponse<AllRoom>

    // The lock: backgrounds, the force-unlock password, a blocked page to allow, being online
    @GET("lockBgs")
    suspend fun getLockBgs(
        @Query("page") page: Int,
        @Query("cursor") cursor: Long,
        @Query("count") count: Int
    ): ApiResponse<List<LockBg>>

    /**
     * The password travels as a form field in the request body, not in the url.
     */
    @FormUrlEncoded
    @POST("lock/unlockPwd")
    suspend fun getForceUnlockPwd(@Field("pwd") pwd: String): ApiResponse<ForceUnlockPwd>

    @FormUrlEncoded
    @POST("lock/deny")
    suspend fun uploadDenyPkgInfo(
        @Field("appName") appName: String,
        @Field("pkgName") pkgName: String,
        @Field("activityName") activityName: String
    ): ApiResponse<Any>

    @POST("lock/online")
    suspend fun syncOnline(): ApiResponse<Any>

    // Sync: lock records up; allowed apps and app limits both ways, by uuid, each row answered
    // with its new version and sync time; a pull gives the rows changed after syncTime
    @POST("sync/history")
    suspend fun uploadLockHistories(@Body histories: List<LockHistory>): ApiResponse<Any>

    /**
     * Rows come back as PullWhiteResult, and the syncTime sent decides how far back the changes
     * reach.
     */
    @GET("sync/white")
    suspend fun pullWhiteApps(@Query("syncTime") syncTime: Long): ApiResponse<List<PullWhiteResult>>

    /**
     * Sends every column of one allowed-app row as a form field. The uuid names the row, while
     * version and syncState give its local state.
     */
    @FormUrlEncoded
    @POST("sync/white")
    suspend fun updateWhiteApp(
        @Field("uuid") uuid: Long,
        @Field("tomatoIndexId") tomatoIndexId: String,
        @Field("scheduleIndexId") scheduleIndexId: String,
        @Field("pkg") pkg: String,
        @Field("mainActivity") mainActivity: String,
        @Field("maxLen") maxLen: Int,
        @Field("trend") trend: Int,
        @Field("syncState") syncState: Int,
        @Field("version") version: Int
    ): ApiResponse<UpdateWhiteResult>

    @GET("sync/appLimit")
    suspend fun pullAppLimits(@Query("syncTime") syncTime: Long): ApiResponse<List<PullAppLimitResult>>

    /**
     * Follows the same scheme as updateWhiteApp for one app-limit row. The times and limitLength
     * are Long fields, and ifAllDay is a Boolean sent as text.
     */
    @FormUrlEncoded
    @POST("sync/appLimit")
    suspend fun updateAppLimit(
        @Field("uuid") uuid: Long,
        @Field("appPkg") appPkg: String,
        @Field("ifAllDay") ifAllDay: Boolean,
        @Field("startTime") startTime: Long,
        @Field("endTime") endTime: Long,
        @Field("limitLength") limitLength: Long,
        @Field("trend") trend: Int,
        @Field("syncState") syncState: Int,
        @Field("version") version: Int
    ): ApiResponse<UpdateAppLimitResult>

    // The plans both ways as whole rows, by uuid, each answered as the server stored it
    @GET("sync/fast")
    suspend fun pullFasts(@Query("syncTime") syncTime: Long): ApiResponse<List<Fast>>

    /**
     * Unlike the allowed-app and app-limit updates, plans go as a whole object in the body and
     * come back as the same type.
     */
    @POST("sync/fast")
    suspend fun updateFast(@Body fast: Fast): ApiResponse<Fast>

    @GET("sync/tomato")
    suspend fun pullTomatoes(@Query("syncTime") syncTime: Long): ApiResponse<List<Tomato>>

    @POST("sync/tomato")
    suspend fun updateTomato(@Body tomato: Tomato): ApiResponse<Tomato>

    @GET("sync/schedule")
    suspend fun pullSchedules(@Query("syncTime") syncTime: Long): ApiResponse<List<Schedule>>

    @POST("sync/schedule")
    suspend fun updateSchedule(@Body schedule: Schedule): ApiResponse<Schedule>
}

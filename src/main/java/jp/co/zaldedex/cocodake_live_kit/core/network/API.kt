/*
 * Builds server URLs for the API and holds the endpoint paths and request parameter names used to
 * call it. baseURL turns a ServerType's domain into an https root and passes it through serverURL.
 * serverURL can redirect any URL to a server named by the cocodake.server system property. Path
 * values are relative to that root, and Request values are the field names sent with requests.
 */
package jp.co.zaldedex.cocodake_live_kit.core.network

import jp.co.zaldedex.cocodake_live_kit.core.ServerType

/**
 * Stateless object; serverURL reads the system property on every call, so setting it at runtime
 * affects only URLs built afterwards.
 */
object API {
    fun baseURL(type: ServerType): String {
        return serverURL("https://${type.domain}/")
    }

    /**
     * With the system property cocodake.server set (e.g. http://127.0.0.1:8080), a server URL
     * such as https://host/path or wss://host/path is sent to that server as <server>/host/path;
     * unset, the URL stays as it is.
     */
    fun serverURL(url: String): String {
        // With the property unset the method returns at once, so no part of the URL is touched.
        val server = System.getProperty("cocodake.server") ?: return url
        val scheme = if (url.startsWith("wss:")) server.replaceFirst("http", "ws") else server
        return scheme.trimEnd('/') + "/" + url.substringAfter("://")
    }

    /**
     * Endpoint paths in group/action form, written without a leading slash because baseURL already
     * ends with one. Apart from schedule_request, each constant name is the same pair joined by an
     * underscore.
     */
    object Path {
        const val app_config = "app/config"
        const val user_useraddress = "user/useraddress"
        const val login = "login/login"
        const val app_status = "app/status"
        const val profile_edit = "profile/edit"
        const val device_register = "device/register"
        const val schedule_register = "schedule/register"
        const val schedule_feed = "schedule/feed"
        const val block_feed = "block/feed"
        const val block_edit = "block/edit"
        const val yell_edit = "yell/edit"
        const val yell_feed = "yell/feed"
        const val banner_feed = "banner/feed"
        const val search_feed = "search/feed"
        const val search_pickup = "search/pickup"
        const val user_delete = "user/delete"
        const val signup = "signup/signup"
        const val user_editaddress = "user/editaddress"
        const val user_changepassword = "user/changepassword"
        const val user_resetpassword = "user/resetpassword"
        const val notice = "notice/notice"
        const val app_savelog = "app/savelog"
        const val app_inquiry = "app/inquiry"
        const val app_inquirylist = "app/inquirylist"
        const val photo_feed = "photo/feed"
        const val photo_register = "photo/register"
        const val notes_edit = "notes/edit"
        const val notes_feed = "notes/feed"
        const val live_feed = "live/feed"
        const val live_auth = "live/auth"
        const val live_token = "live/token"
        const val live_broadcast = "live/broadcast"
        const val user_detail = "user/detail"
        const val live_presentlist = "live/presentlist"
        const val live_record = "live/record"
        const val follow_edit = "follow/edit"
        const val follow_feed = "follow/feed"
        const val follower_feed = "follower/feed"
        const val booking_feed = "booking/feed"
        const val storeby_auth = "storeby/auth"
        const val point_feed = "point/feed"
        const val schedule_requestfeed = "schedule/requestfeed"
        const val schedule_interest = "schedule/interest"
        const val point_feedfan = "point/feedfan"
        const val pay_amounts = "pay/amounts"
        const val pay_subscription = "pay/subscription"
        const val schedule_log = "schedule/log"
        const val live_addinterest = "live/addinterest"
        const val schedule_edit = "schedule/edit"
        const val idol_groupdetail = "idol/groupdetail"
        const val live_ranking = "live/ranking"
        const val point_livebuy = "point/livebuy"
        const val user_editmailaddress = "user/editmailaddress"
        const val pay_consumable = "pay/consumable"
        const val point_subtraction = "point/subtraction"
        const val user_report = "user/report"
        const val live_apply = "live/apply"
        const val pay_goodslog = "pay/goodslog"
        const val live_goodslist = "live/goodslist"
        const val live_audiencestream = "live/audiencestream"
        const val schedule_reserved = "schedule/reserved"
        const val point_videobuy = "point/videobuy"
        const val schedule_winning = "schedule/winning"
        /**
         * The constant name differs from its path: schedule_request sends
         * schedule/livetimerequest, so search by path value as well as by name.
         */
        const val schedule_request = "schedule/livetimerequest"
    }

    /**
     * Request parameter keys. Each value equals its constant's name, but renaming a constant does
     * not change what the server receives unless the string is edited too.
     */
    object Request {
        const val userId = "userId"
        const val deleteFlag = "deleteFlag"
        const val deleteId = "deleteId"
        const val videoFlag = "videoFlag"
        const val audioFlag = "audioFlag"
        const val limitFlag = "limitFlag"

        const val deviceName = "deviceName"
        const val deviceId = "deviceId"
        const val deviceToken = "deviceToken"
        const val resultStatus = "resultStatus"
        const val productId = "productId"
        const val settlementWay = "settlementWay"
        const val token = "token"
        const val timeStamp = "timeStamp"
        const val lastName = "lastName"
        const val firstName = "firstName"
        const val category = "category"
        const val aboutMe = "aboutMe"
        const val email = "email"
        const val password = "password"
        const val confirmationPassword = "confirmationPassword"
        const val postalCode = "postalCode"
        const val zipcode = "zipcode"
        const val prefectures = "prefectures"
        const val address = "address"
        const val buildingName = "buildingName"
        const val phoneNumber = "phoneNumber"
        const val drmId = "drmId"
        const val flag = "flag"
        const val message = "message"
        const val startTime = "startTime"
        const val endTime = "endTime"
        const val type = "type"
        const val functionType = "functionType"
        const val functionId = "functionId"
        const val comment = "comment"
        const val id = "id"
        const val lastId = "lastId"
        const val userToken = "userToken"
        const val code = "code"
        const val isRefresh = "isRefresh"
        const val sort = "sort"
        const val page = "page"
        const val keyword = "keyword"
        const val name = "name"
        const val title = "title"
        const val inquiryIds = "inquiryIds"
        const val numberSeats = "numberSeats"
        const val liveId = "liveId"
        const val liveType = "liveType"
        const val reportTypeId = "reportTypeId"
        const val accessToken = "accessToken"
        const val manageId = "manageId"
        const val newPassword = "newPassword"
        const val lastRank = "lastRank"
        const val lastTime = "lastTime"
        const val transactionReceipt = "transactionReceipt"
    }
}

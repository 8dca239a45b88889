/*
 * Builds a Retrofit instance for the chosen server type. Its OkHttp client uses 60-second read and
 * connect timeouts. An interceptor adds to every request a User-Agent naming the app, build, time
 * zone and language, plus a Basic Authorization header from fixed credentials. Responses go
 * through a lenient Gson converter, and service methods may return RxJava2 types.
 */
package jp.co.zaldedex.cocodake_live_kit.core.network

import com.google.gson.GsonBuilder
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import jp.co.zaldedex.cocodake_live_kit.core.CocodakeLiveKit
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.ServerType
import jp.co.zaldedex.cocodake_live_kit.core.UserType
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

open class BaseHandler {

    /**
     * Nothing is cached: each call builds a new client, Gson and Retrofit, so callers that want
     * reuse must keep the result.
     */
    fun retrofit(type: ServerType = ServerType.DEFAULT): Retrofit {
        val okHttpClient = OkHttpClient.Builder()
            .apply {
                readTimeout(60, TimeUnit.SECONDS)
                connectTimeout(60, TimeUnit.SECONDS)
                // Runs on every outgoing request before it is sent and returns the response
                // unchanged.
                addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        // NOTE: User-Agent内に記載する情報
                        // アプリ/アプリバージョン/ビルド番号/OS/OSバージョン/タイムゾーン/言語
                        val userAgentValue = with(StringBuilder()) {
                            // May be null, and in that case StringBuilder appends the text "null".
                            val original = System.getProperty("http.agent")
                            // IDOL users get "CocodakeLive" and every other user type gets
                            // "CocodakeLive-Fan"; for example, versionName 2.1 for a fan gives
                            // "CocodakeLive-Fan/2.1 (".
                            val name = if (InternalUtility.userType == UserType.IDOL) "CocodakeLive" else "CocodakeLive-Fan"
                            append(name)
                            append("/")
                            append(CocodakeLiveKit.versionName)
                            append(" (")
                            append(CocodakeLiveKit.applicationId)
                            append("; ")
                            append("build:")
                            append(CocodakeLiveKit.versionCode)
                            append(";")
                            append(") ")
                            append(original)
                            append(") ")
                            append("TZ:")
                            append(TimeZone.getDefault().id)
                            append(" ")
                            append("LanguageCode:")
                            append(Locale.getDefault().language)
                            toString()
                        }
                        // Joined as name:password before base64 encoding, the form Basic
                        // authentication expects.
                        val userCredential = with(StringBuilder()) {
                            append(Constants.BASIC_USER_NAME)
                            append(":")
                            append(Constants.BASIC_PASSWORD)
                            toString()
                        }
                        // header replaces any existing User-Agent, while addHeader appends
                        // Authorization beside any already present; method and body are copied so
                        // the request is otherwise unchanged.
                        val requestBuilder = request.newBuilder()
                            .header("User-Agent", userAgentValue)
                            .addHeader("Authorization", "Basic " + CoreUtility.base64Encode(userCredential))
                            .method(request.method, request.body)
                        val response = chain.proceed(requestBuilder.build())
                        return response
                    }
                })
            }
            .build()

        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        // The base URL comes from API.baseURL for the given type.
        return Retrofit.Builder()
            .baseUrl(API.baseURL(type))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }
}

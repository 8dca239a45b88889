/*
 * Subscribes to request Observables on a new thread and delivers their outcome on the Android main
 * thread as a Kotlin Result. request checks the status field of APIEntityInterface responses,
 * while outsideRequest passes any response through as a success.
 */
package jp.co.zaldedex.cocodake_live_kit.core.network

import android.annotation.SuppressLint
import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object APIClient {

    // リクエスト処理
    @SuppressLint("CheckResult")
    fun <T: APIEntityInterface>request(observable: Observable<T>, completion: (Result<T>) -> Unit) {
        observable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiei ->
                when (apiei.status) {
                    APIStatus.SUCCESS.ordinal -> completion(Result.success(apiei))
                    APIStatus.FAILURE.ordinal -> completion(Result.failure(apiei.error!!))
                }
            }, { error ->
                completion(Result.failure(APIError.networkError(error.localizedMessage ?: error.toString())))
            })
    }

    @SuppressLint("CheckResult")
    fun <T>outsideRequest(observable: Observable<T>, completion: (Result<T>) -> Unit) {
        // As in request, errors become APIError.networkError, falling back to toString when
        // localizedMessage is null. The Log.d calls run after completion.
        observable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                completion(Result.success(response))
                Log.d("API_TEST_SUCCESS", "$response")
            }, { error ->
                completion(Result.failure(APIError.networkError(error.localizedMessage ?: error.toString())))
                Log.d("API_TEST_ERROR", error.toString())
                Log.d("API_TEST_ERROR", "${error.localizedMessage}")
                Log.d("API_TEST_ERROR", "${error.message}")
            })
    }

    fun booleanToString(b: Boolean): String {
        // Encodes a Boolean as the string 1 or 0.
        return if (b) "1" else "0"
    }
}

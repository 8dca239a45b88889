/*
 * Sends three form-encoded POST calls: listing purchase amounts, recording a subscription and
 * recording a consumable purchase. Each public method has the inner APIObservable build a Retrofit
 * observable from a map of string fields, then passes it with the caller's callback to
 * APIClient.request. The amount list goes to the server used by the no-argument retrofit(), while
 * both purchases go to ServerType.REGISTER.
 */
package jp.co.zaldedex.cocodake_live_kit.data.purchase

import io.reactivex.Observable

import jp.co.zaldedex.cocodake_live_kit.core.ServerType
import jp.co.zaldedex.cocodake_live_kit.core.SubscriptionResultStatus
import jp.co.zaldedex.cocodake_live_kit.core.network.APIClient
import jp.co.zaldedex.cocodake_live_kit.core.network.BaseHandler

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class PurchaseRepository: PurchaseRepositoryInterface {
    private val mApi = APIObservable()

    // MEMO: 購入金額アイテム一覧
    override fun fetchAmountFeed(
        token: String,
        settlementWay: String,
        completion: (Result<AmountFeedEntity>) -> Unit
    ) {
        val observable = mApi.fetchAmountFeed(token, settlementWay)
        // A Retrofit observable is cold, so no request is sent until APIClient.request subscribes
        // to it.
        APIClient.request(observable, completion)
    }

    // MEMO: サブスクリプションの購入
    override fun subscription(
        token: String,
        productId: String,
        resultStatus: SubscriptionResultStatus,
        transactionReceipt: String,
        completion: (Result<SubscriptionEntity>) -> Unit
    ) {
        // The receipt is passed as given, while mApi turns resultStatus into text.
        val observable = mApi.subscription(
            token,
            productId,
            resultStatus,
            transactionReceipt)
        APIClient.request(observable, completion)
    }

    override fun consumable(
        token: String,
        productId: String,
        transactionReceipt: String,
        completion: (Result<ConsumableEntity>) -> Unit
    ) {
        val observable = mApi.consumable(token, productId, transactionReceipt)
        APIClient.request(observable, completion)
    }

    private interface Service {
        // MEMO: 購入金額アイテム一覧
        @FormUrlEncoded
        @POST("pay/amounts")
        fun fetchAmountFeed(@FieldMap fields: Map<String, String>):
                Observable<AmountFeedEntity>
        // MEMO: サブスクリプションの購入
        @FormUrlEncoded
        @POST("pay/subscription")
        fun subscription(@FieldMap fields: Map<String, String>):
                Observable<SubscriptionEntity>
        // MEMO: 購入金額アイテムの購入
        @FormUrlEncoded
        @POST("pay/consumable")
        fun consumable(@FieldMap fields: Map<String, String>):
                Observable<ConsumableEntity>
    }

    private inner class APIObservable : BaseHandler() {
        // MEMO: 購入金額アイテム一覧
        fun fetchAmountFeed(
            accessToken: String,
            settlementWay: String
        ): Observable<AmountFeedEntity> {
            // The map keys become the form field names, so renaming accessToken or settlementWay
            // changes what the server receives.
            val fields: MutableMap<String, String> = HashMap()
            fields["accessToken"] = accessToken
            fields["settlementWay"] = settlementWay

            // No ServerType is given, so this list goes to the server that retrofit() uses when
            // called without a ServerType, unlike the two purchase calls.
            return retrofit()
                .create(Service::class.java)
                .fetchAmountFeed(fields)
        }

        // MEMO: サブスクリプションの購入
        fun subscription(
            accessToken: String,
            productId: String,
            resultStatus: SubscriptionResultStatus,
            transactionReceipt: String
        ): Observable<SubscriptionEntity> {
            val fields: MutableMap<String, String> = HashMap()
            fields["accessToken"] = accessToken
            fields["productId"] = productId
            // resultStatus is sent as the toString of its rawValue, so if rawValue is 1 the field
            // is "1".
            fields["resultStatus"] = resultStatus.rawValue.toString()
            fields["transactionReceipt"] = transactionReceipt

            return retrofit(ServerType.REGISTER)
                .create(Service::class.java)
                .subscription(fields)
        }

        fun consumable(
            accessToken: String,
            productId: String,
            transactionReceipt: String
        ): Observable<ConsumableEntity> {
            // Same keys as subscription, but without resultStatus.
            val fields: MutableMap<String, String> = HashMap()
            fields["accessToken"] = accessToken
            fields["productId"] = productId
            fields["transactionReceipt"] = transactionReceipt

            // Sent to ServerType.REGISTER, the same server as subscription.
            return retrofit(ServerType.REGISTER)
                .create(Service::class.java)
                .consumable(fields)
        }
    }
}

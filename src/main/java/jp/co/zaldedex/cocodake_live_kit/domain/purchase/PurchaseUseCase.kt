/*
 * Runs the purchase calls against PurchaseRepository with the current authentication token. Each
 * successful entity is translated into a domain object, and either that object or the failure's
 * exception is passed to the completion. A call made while another call of its kind is in flight,
 * or made with no authentication token, returns at once and never invokes its completion. Feed
 * fetches have their own busy flag, while subscription and consumable calls share one.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.purchase

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.SubscriptionResultStatus
import jp.co.zaldedex.cocodake_live_kit.data.purchase.PurchaseRepository

internal class PurchaseUseCase: PurchaseUseCaseInterface{
    private var fetchInProgress = false
    /**
     * Shared by subscription and consumable, so a consumable call made while a subscription is
     * pending is dropped, and the reverse is also true.
     */
    private var loadInProgress = false
    private val repository = PurchaseRepository()

    override fun fetchAmountFeed(settlementWay: String, completion: (Result<AmountFeed>) -> Unit) {
        if (this.fetchInProgress){
            return
        }

        // With no current token or no authentication token the block is skipped, the flag stays
        // false and the caller gets no callback.
        AccessToken.current?.authenticationToken?.let { token ->

            this.fetchInProgress = true

            // The flag is cleared before the completion runs, so a completion that starts another
            // fetch is not dropped.
            repository.fetchAmountFeed(token, settlementWay) { result ->
                this.fetchInProgress = false

                if (result.isSuccess) {
                    val data = AmountFeedTranslator.translate(result.getOrThrow())
                    completion(Result.success(data))
                } else {
                    completion(Result.failure(result.exceptionOrNull()!!))
                }

            }

        }
    }

    override fun subscription(
        productId: String,
        resultStatus: SubscriptionResultStatus,
        transactionReceipt: String,
        completion: (Result<Subscription>) -> Unit
    ) {
        if (this.loadInProgress){
            return
        }

        AccessToken.current?.authenticationToken?.let { token ->

            this.loadInProgress = true

            repository.subscription(token, productId, resultStatus, transactionReceipt) { result ->
                this.loadInProgress = false

                if (result.isSuccess) {
                    val data = SubscriptionTranslator.translate(result.getOrThrow())
                    completion(Result.success(data))
                } else {
                    completion(Result.failure(result.exceptionOrNull()!!))
                }
            }

        }
    }

    override fun consumable(
        productId: String,
        transactionReceipt: String,
        completion: (Result<Consumable>) -> Unit
    ) {
        if (this.loadInProgress){
            return
        }

        AccessToken.current?.authenticationToken?.let { token ->

            this.loadInProgress = true

            repository.consumable(token, productId, transactionReceipt) { result ->
                this.loadInProgress = false

                if (result.isSuccess) {
                    val data = ConsumableTranslator.translate(result.getOrThrow())
                    completion(Result.success(data))
                } else {
                    completion(Result.failure(result.exceptionOrNull()!!))
                }
            }

        }
    }
}

/*
 * Hosts the app's root screen and prepares data that other screens read. onCreate loads the remote
 * config and only then places RootFragment into R.id.container; alongside this, it fetches the
 * subscription and consumable product feeds and caches their store prices in SettingsRepository.
 * The in-app feed is requested only after the subscription feed succeeds. A pending consumable
 * purchase stored in AccessToken is resumed at startup. Back presses are routed through nested
 * fragments before the default behaviour, and application start/stop and user logout events are
 * relayed as broadcasts or trigger a reset to TopActivity.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.root

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.core.InternalUtil
import jp.co.zaldedex.cocodake_live_fan.presentation.purchase.PurchaseBasePresenter
import jp.co.zaldedex.cocodake_live_fan.presentation.purchase.PurchaseBasePresenterInterface
import jp.co.zaldedex.cocodake_live_fan.presentation.top.TopActivity
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.ExternalStorageUtility
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.internal.AccessTokenCache
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserObserver
import jp.co.zaldedex.cocodake_live_kit.domain.app.AppUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile.OnBackPressedListener
import jp.co.jalvovo.jalvovo_core.observer.ApplicationEventType
import jp.co.jalvovo.jalvovo_core.observer.ApplicationObserver

class RootActivity : AppCompatActivity() {

    /**
     * Read only by onBackPressed: while true, a container fragment implementing
     * OnBackPressedListener takes the back press and the nested-fragment search is skipped.
     */
    @Suppress("MemberVisibilityCanPrivate")
    var isFloating: Boolean = true
    /**
     * Assigned in onCreate before any purchase feed call can reach the callbacks that use it.
     */
    private lateinit var purchaseBasePresenter: PurchaseBasePresenterInterface

    /** UseCase */
    val appUseCase: AppUseCase = AppUseCase()
    private val purchaseUseCase: PurchaseUseCase = PurchaseUseCase()

    /** Observer */
    private val applicationObserver: ApplicationObserver by lazy { ApplicationObserver() }
    /**
     * Both observers are subscribed in addObserver and disposed in onDestroy, so event handling is
     * tied to this activity's lifetime.
     */
    private val userObserver: UserObserver by lazy { UserObserver() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_root)
        // RootFragment is added only when the config fetch succeeds. On failure an error dialog
        // appears only if the exception is an APIError, and the container is left empty.
        appUseCase.fetchConfig { appConfigResult ->
            if (appConfigResult.isFailure) {
                (appConfigResult.exceptionOrNull() as? APIError)?.let { InternalUtility.errorDialog(it, this).show() }
                return@fetchConfig
            }

            // Load RootFragment
            val fragment = RootFragment()
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, fragment)
                commit()
            }
        }

        // SKU
        purchaseBasePresenter = PurchaseBasePresenter(this)
        // SKU Subscription
        purchaseUseCase.fetchAmountFeed(Constants.SettlementWay.ANDROID_INAPP_SUBSCRIPTION) {
            if (it.isSuccess) {
                val feed = it.getOrThrow()
                // Only the first subscription item is used. An empty feed skips the subscription
                // price lookup, but the in-app feed below is still requested.
                feed.items.firstOrNull()?.productId?.let { productId ->
                    SettingsRepository.subscriptionProductId = productId
                    // The "subs" product type is queried for that single id. A null or empty
                    // result leaves the stored localized price unchanged.
                    purchaseBasePresenter.fetchSkuDetails("subs", listOf(productId)) inAppBlock@ { skuDetailsList ->
                        val skuDetails = skuDetailsList?.firstOrNull() ?: return@inAppBlock
                        skuDetails.price?.let { price -> SettingsRepository.subscriptionLocalizedPrice = price }
                    }
                }

                // SKU InApp
                purchaseUseCase.fetchAmountFeed(Constants.SettlementWay.ANDROID_INAPP_PURCHASE) inAppResult@ { result ->
                    if (result.isSuccess) {
                        val feedInApp = result.getOrThrow()
                        // Every item's id goes into one query, so a feed with three items asks for
                        // three SKU details at once.
                        val productIdList = feedInApp.items.map { item -> item.productId }
                        purchaseBasePresenter.fetchSkuDetails("inapp", productIdList) inAppBlock@ { skuDetailsList ->
                            skuDetailsList?.forEach { skuDetails ->
                                SettingsRepository.consumableLocalizedPrices[skuDetails.sku] = skuDetails.price
                            }
                            // The presenter's connection is ended only from this final callback,
                            // after consumable prices have been stored.
                            purchaseBasePresenter.endConnection()
                        }
                    }
                }
            } else {
                val apiError = it.exceptionOrNull() as APIError
                InternalUtility.errorDialog(apiError, this).show()
            }
        }

        // Recover PurchaseConsumable
        val purchaseConsumableId = AccessToken.currentPurchaseConsumable
        // A non-null stored id means a consumable purchase was left unfinished, so it is resumed
        // on every launch of this activity.
        if (purchaseConsumableId != null) {
            InternalUtil.purchaseConsumable(this)
        }

        // Relay Notification Observer
        addObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        applicationObserver.dispose()
        userObserver.dispose()
    }

    // Back Button
    override fun onBackPressed() {
        val supportFragmentManager = supportFragmentManager
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)

        // When floating, let the current fragment handle the back press
        if (isFloating && currentFragment != null && currentFragment is OnBackPressedListener) {
            currentFragment.onBackPressed()
            return
        }

        // Fragment
        supportFragmentManager.fragments.forEach { topFragment ->
            if (topFragment.isVisible) {
                // Second Fragment
                val child = topFragment.childFragmentManager
                child.fragments.forEach secondForEach@ { secondFragment ->
                    if (!secondFragment.isVisible || !secondFragment.isMenuVisible) return@secondForEach

                    // Fragment inside the second fragment's container
                    val childSupportFragmentManager = secondFragment.childFragmentManager
                    val childFragment = childSupportFragmentManager.findFragmentById(R.id.container)
                    if (childFragment != null && childFragment is OnBackPressedListener) {
                        childFragment.onBackPressed()
                        return@onBackPressed
                    }

                    childFragment?.childFragmentManager?.let {
                        if (it.backStackEntryCount > 0) {
                            it.popBackStack()
                            return@onBackPressed
                        }
                    }

                    if (childSupportFragmentManager.backStackEntryCount > 0) {
                        childSupportFragmentManager.popBackStack()
                        return@onBackPressed
                    }
                }
            }
        }
        // Reached only when no nested fragment handled or popped anything.
        super.onBackPressed()
    }

    /* Observer */
    private fun addObserver() {
        // Application
        applicationObserver.observe(this) { event ->
            when (event.type) {
                // START and STOP become broadcasts with these action strings; every other
                // application event is ignored.
                ApplicationEventType.START -> sendBroadcast("ApplicationRelayStartAction")
                ApplicationEventType.STOP -> sendBroadcast("ApplicationRelayStopAction")
                else -> { /* NOP */ }
            }
        }

        // User
        userObserver.observe(this) { event ->
            when (event.type) {
                UserEventType.LOGOUT -> {
                    // On logout the session token, its cache and the stored files are cleared
                    // before TopActivity is launched.
                    AccessToken.current = null
                    AccessTokenCache.clearCache()
                    ExternalStorageUtility.deleteFile(this)

                    val intent = Intent(this, TopActivity::class.java)
                    // CLEAR_TASK with NEW_TASK removes this activity and the rest of the task, so
                    // back cannot return to the logged-out screens.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    AccessToken.current
                }
                else -> { /* NOP */ }
            }
        }
    }

    /** broadcast */
    private fun sendBroadcast(targetAction: String) {
        // The intent carries only an action, with no component or package. Calling sendBroadcast
        // with an Intent resolves to the Context method, not this String overload, so it does not
        // recurse.
        Intent().apply {
            action = targetAction
            sendBroadcast(this)
        }
    }
}

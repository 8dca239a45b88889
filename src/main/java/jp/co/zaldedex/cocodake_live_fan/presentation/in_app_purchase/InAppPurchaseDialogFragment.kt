/*
 * Shows a dialog that lists point packages from the purchase use case along with the user's
 * current point balance, and starts a billing flow when a package is picked. onCreateView inflates
 * the layout, creates the billing presenter, retries any unfinished consumption and requests the
 * amount feed asynchronously. The feed items go to a ConsumableRecyclerAdapter built with this
 * fragment. onActivityCreated wires the links and the close button, and subscribes to user events
 * to refresh the balance. onDestroy ends the presenter's billing connection and disposes the
 * observer, so it relies on onCreateView having already set the presenter.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.core.InternalUtil
import jp.co.zaldedex.cocodake_live_fan.presentation.purchase.PurchaseBasePresenter
import jp.co.zaldedex.cocodake_live_fan.presentation.purchase.PurchaseBasePresenterInterface
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserObserver
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseUseCaseInterface
import jp.co.zaldedex.cocodake_live_kit.ui.scene.webview.WebViewActivity
import jp.co.jalvovo.jalvovo_core.extensions.formattedJPString
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * onItemClick comes from InAppPurchaseViewInput; this fragment is passed to
 * ConsumableRecyclerAdapter as its first argument.
 */
class InAppPurchaseDialogFragment: DialogFragment(), InAppPurchaseViewInput {

    private lateinit var contentView: View
    /**
     * Built on first use, which is the fetchAmountFeed call in onCreateView.
     */
    private val purchaseUseCase: PurchaseUseCaseInterface by lazy {
        PurchaseUseCase()
    }
    /**
     * Set in onCreateView; onItemClick and onDestroy both depend on it being set by then.
     */
    private lateinit var purchaseBasePresenter: PurchaseBasePresenterInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the XML root's layout params are not applied; the window
        // size is set by the layout listener below instead.
        contentView = inflater.inflate(R.layout.layout_in_app_purchase, null)
        purchaseBasePresenter = PurchaseBasePresenter(requireContext())
        contentView.findViewById<RelativeLayout>(R.id.display_point_layout).background =
            CoreUtility.backgroundDrawable(requireContext(), R.color.white, 6f)

        // Shows the balance formatted as a Japanese-style number, or "0" when there is no current
        // user or no point value.
        contentView.findViewById<TextView>(R.id.display_point_num).text =
            AccessToken.currentUser?.point?.formattedJPString() ?: "0"

        //ダイアログのcloseボタン
        contentView.findViewById<ImageView>(R.id.closeButtonImage)
            .setImageDrawable(CoreUtility.setDrawableColorFilter(requireContext(),
                R.drawable.ic_close_black_24dp, R.color.black
            ))
        contentView.findViewById<ImageView>(R.id.closeButtonImage).visibility = View.VISIBLE

        // Requested before the dialog's content is attached, because window features cannot be
        // requested afterwards.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        //レイアウト時にダイアログのwindowサイズを設定する
        contentView.findViewById<RecyclerView>(R.id.inAppPurchaseRecyclerView)
            .viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // The listener is never removed, so every layout pass of the list re-applies full
                // width and wrap-content height.
                override fun onGlobalLayout() {
                    dialog?.window?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                }
            })

        // A consumable purchase still recorded in AccessToken means an earlier consumption did not
        // finish, so it is retried before new purchases are offered.
        if (AccessToken.currentPurchaseConsumable != null) {
            InternalUtil.purchaseConsumable(requireContext())    // 消費完了処理不完全の場合は実行
        }

        purchaseUseCase.fetchAmountFeed(Constants.SettlementWay.ANDROID_INAPP_PURCHASE){ result->
            if (!isDetached) {
                when {
                    result.isSuccess -> {
                        // This cannot throw, because this branch runs only when the result is a
                        // success.
                        val feed = result.getOrThrow()
                        val adapter = ConsumableRecyclerAdapter(this, feed.items)
                        contentView.findViewById<RecyclerView>(R.id.inAppPurchaseRecyclerView).adapter = adapter
                        contentView.findViewById<RecyclerView>(R.id.inAppPurchaseRecyclerView).layoutManager =
                            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    }
                    else -> {
                        // Failures are expected to carry an APIError, which is what the error
                        // dialog takes.
                        val e = result.exceptionOrNull() as APIError
                        InternalUtility.errorDialog(e, requireContext()).show()
                    }
                }
            }
        }
        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        contentView.findViewById<TextView>(R.id.consumable_money_settlement_method).run {
            // This assigns the flags rather than adding to them, so the text ends up with only the
            // underline flag set.
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
        contentView.findViewById<TextView>(R.id.consumable_money_settlement_method).setOnClickListener {
            showWebView(Constants.WebURL.MONEY_SETTLEMENT_METHOD)
        }
        contentView.findViewById<TextView>(R.id.consumable_specified_commercial_transaction_law).run {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
        contentView.findViewById<TextView>(R.id.consumable_specified_commercial_transaction_law).setOnClickListener {
            showWebView(Constants.WebURL.SPECIFIED_COMMERCIAL_TRANSACTUIN_LAW)
        }
        contentView.findViewById<ImageView>(R.id.closeButtonImage).setOnClickListener {
            dialog?.dismiss()
        }

        // Only PROFILE events refresh the balance, reading it again from AccessToken. The
        // subscription stays active until onDestroy.
        userObserver.observe(requireContext()){
            when (it.type) {
                UserEventType.PROFILE  -> {
                    contentView.findViewById<TextView>(R.id.display_point_num).text =
                        AccessToken.currentUser?.point?.formattedJPString() ?: "0"
                }
                else -> Unit
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing connection opened by the presenter.
        purchaseBasePresenter.endConnection()
        userObserver.dispose()
    }


    override fun onItemClick(productId: String) {
        // Uses requireActivity, so the fragment must still be attached when a row is clicked.
        purchaseBasePresenter.launchBillingFlow(requireActivity(), BillingClient.SkuType.INAPP, productId)
    }

    /**
     * URLをWebViewActivityで開く
     */
    private fun showWebView(url: String) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        // WebViewActivity receives the page address under the "url" extra key.
        intent.putExtra("url", url)
        requireContext().startActivity(intent)
    }

    /**
     * Created lazily at the first observe call; if onActivityCreated never ran, dispose in
     * onDestroy creates it first.
     */
    private val userObserver by lazy { UserObserver() }
}

/*
 * Shows the settings list inside a fragment. It inflates the layout, sets up a toolbar that offers
 * only a back button, filters the SettingsValues entries by device language, and hands them to
 * SettingAdapter with itself as the SettingViewInput. The adapter calls back into showWebView,
 * showActivity and logout when rows are tapped. A visibility hint stored by setUserVisibleHint
 * decides in onStart whether a screen-view event is sent or the hint is passed on to a child
 * fragment.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.top.TopActivity
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.ExternalStorageUtility
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.SettingsValues
import jp.co.zaldedex.cocodake_live_kit.core.internal.AccessTokenCache
import jp.co.zaldedex.cocodake_live_kit.ui.scene.webview.WebViewActivity
import java.util.Locale

class SettingFragment : Fragment(), SettingViewInput {
    /**
     * Defaults to true, so the screen is tracked in onStart even if no host ever sets a hint.
     */
    private var isVisibleToUser: Boolean = true
    lateinit var mView: View
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_setting, container, false)
        // Copies the enum constants in declaration order, which becomes the row order.
        val settingsValues = Array(SettingsValues.values().size) { index ->
            SettingsValues.values()[index]
        }

        val toolbar = mView.findViewById<RelativeLayout>(jp.co.jalvovo.jalvovo_ui.R.id.toolbar)
        val title = toolbar.findViewById<TextView>(com.daasuu.bl.R.id.title)
        val backButton = toolbar.findViewById<ImageView>(R.id.back_button_image)
        val sendButton = toolbar.findViewById<TextView>(R.id.send_button_text)
        val easing = toolbar.findViewById<View>(R.id.easing_view)
        title.text = getString(R.string.setting_title)
        sendButton.visibility = View.GONE
        easing.visibility = View.GONE
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener {
            // The fragment can run in SettingActivity or on another host's back stack. Back closes
            // the activity in the first case and pops one back-stack entry in the second.
            if (activity is SettingActivity) {
                activity?.finish()
            } else {
                fragmentManager?.popBackStack()
            }
        }

        val finialSettingsValues = mutableListOf<SettingsValues>()

        // The locale is read on each view creation. For example, with language "en" the three
        // goods-related entries are skipped and the rest keep their order.
        val lang = Locale.getDefault()

        // Goods-related entries are only listed for Japanese
        when (lang.language) {
            "ja" -> {
                settingsValues.forEach {
                    finialSettingsValues.add(it)
                }
            }
            else -> {
                settingsValues.forEach {
                    when (it) {
                        SettingsValues.GOODS, SettingsValues.DELIVERY_SETTING, SettingsValues.GOODS_LOG -> {
                        }
                        else -> {
                            finialSettingsValues.add(it)
                        }
                    }
                }
            }
        }

        // Passes this fragment so the adapter can take its context and route row taps back here.
        val adapter = SettingAdapter(this, finialSettingsValues.toTypedArray())

        val settingRecyclerView = mView.findViewById<RecyclerView>(R.id.settingRecyclerView)
        settingRecyclerView.adapter = adapter

        mView.findViewById<RecyclerView>(R.id.settingRecyclerView).run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        return mView
    }

    override fun onStart() {
        super.onStart()
        // When child fragments exist, the stored hint goes to the last one in the list and no
        // tracking is sent here. Otherwise a screen-view event is sent only while the fragment is
        // visible.
        val fragments = childFragmentManager.fragments
        if (fragments.size > 0) {
            fragments[fragments.size - 1].setUserVisibleHint(isVisibleToUser)
        } else {
            if (isVisibleToUser) {
                FATrackingManager.sendScreenTracking(
                    requireContext(),
                    getString(R.string.screen_name_setting)
                )
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    override fun showWebView(url: String) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        // The page address travels under the "url" extra key.
        intent.putExtra("url", url)
        showActivity(intent)
    }

    override fun showActivity(intent: Intent) {
        // Starts the activity through the fragment's context; requireContext throws if the
        // fragment is detached.
        requireContext().startActivity(intent)
    }

    override fun logout() {
        val confirmDialog = DialogBuilder.confirmDialog(
            requireContext(),
            getString(R.string.setting_logout),
            getString(R.string.setting_logout),
            getString(R.string.setting_logout_message)
        )

        // Only the OK button gets a handler here; the dialog's other buttons keep whatever
        // DialogBuilder gave them.
        confirmDialog.findViewById<Button>(R.id.confirm_dialog_button_ok).setOnClickListener {

            // Session state is cleared before navigating: first the in-memory token, then the
            // token cache, then the stored file.
            AccessToken.current = null
            AccessTokenCache.clearCache()
            ExternalStorageUtility.deleteFile(requireContext())
            startActivity(Intent(requireContext(), TopActivity::class.java).apply {
                // Clearing the task removes the existing activities, including this one, so
                // TopActivity starts as the only screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            })
            confirmDialog.dismiss()
        }
        confirmDialog.show()
        AccessToken.current
    }
}

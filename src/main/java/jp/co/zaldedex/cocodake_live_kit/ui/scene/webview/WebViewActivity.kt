package jp.co.zaldedex.cocodake_live_kit.ui.scene.webview

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows WebViewFragment full screen. The "url" and optional "title" extras become the fragment's
 * arguments; the fragment finishes this activity when it is dismissed.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val fragment = WebViewFragment()
            fragment.arguments = Bundle().apply {
                putString("url", intent.getStringExtra("url"))
                putString("title", intent.getStringExtra("title"))
            }
            // The fragment is the whole screen, so it counts as visible for screen tracking.
            fragment.userVisibleHint = true
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }
}

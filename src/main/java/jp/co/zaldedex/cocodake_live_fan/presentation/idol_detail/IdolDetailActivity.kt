/*
 * Hosts the idol detail screen. On first creation it reads a Profile extra and places an
 * IdolDetailFragment over the content area under a fixed tag. Back presses go to that tagged
 * fragment when it implements OnBackPressedListener; otherwise the default back handling runs.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile.OnBackPressedListener

class IdolDetailActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idol_detail)

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            intent.extras?.let {
                // A missing or non-Profile extra adds no fragment, which leaves the screen empty.
                val profile = it.getSerializable("profile") as? Profile ?: return@let

                val fragment = IdolDetailFragment.newInstance(profile)
                fragment.userVisibleHint = true
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(android.R.id.content, fragment, "tagHandlingBackPress")
                fragmentTransaction.commit()
            }
        }
    }

    override fun onBackPressed() {
        val fragmentByTag = supportFragmentManager.findFragmentByTag("tagHandlingBackPress")
        // When the fragment takes the back press, super is not called, so the activity does not
        // finish on its own.
        if (fragmentByTag is OnBackPressedListener) {
            fragmentByTag.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }
}

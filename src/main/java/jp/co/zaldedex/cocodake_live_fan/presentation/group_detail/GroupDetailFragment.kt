/*
 * Shows a group's detail screen. The header is drawn at once from the Group in the arguments, then
 * GroupUseCase fetches the group again with its idols, which fill a two-column grid through
 * GroupDetailAdapter. Scrolling fades in the toolbar and darkens the back button past the header
 * image, and pull-to-refresh repeats the fetch. setUserVisibleHint stores a visibility flag that
 * onStart later uses.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.group_detail

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentGroupDetailBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail.IdolDetailActivity
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.MarginItemDecoration
import jp.co.zaldedex.cocodake_live_kit.core.MarginType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.group.Group
import jp.co.zaldedex.cocodake_live_kit.domain.group.GroupUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile
import jp.co.jalvovo.jalvovo_core.extensions.toPx
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import kotlin.math.abs

/**
 * グループメインゲストユーザー　グループ詳細画面
 * 主な表示仕様
 * - アイドル一覧
 */
class GroupDetailFragment: Fragment(), GroupDetailAdapter.Listener {

    companion object {
        /**
         * Stores the group under the key "group", which onCreateView reads back with an unchecked
         * cast, so the fragment should be created through this method.
         */
        fun newInstance(item: Group): GroupDetailFragment {
            val args = Bundle()
            args.putSerializable("group", item)

            val fragment = GroupDetailFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var binding: FragmentGroupDetailBinding

    private lateinit var group: Group
    private lateinit var groupDetailAdapter: GroupDetailAdapter
    /**
     * Set only by setUserVisibleHint and read in onStart; it stays false until a host calls
     * setUserVisibleHint(true).
     */
    private var isVisibleToUser = false
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    private val useCase = GroupUseCase()

    private var idolFeedArrayList = arrayListOf<Profile>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentGroupDetailBinding.inflate(inflater, container, false)

        group = arguments?.getSerializable("group") as Group
        binding.group = this.group
        // Starts the fetch while the header still shows the group from the arguments; a successful
        // reply replaces group and fills the grid.
        fetchGroup(group.id)

        // 紹介文が空なら非表示
        binding.aboutWeTextView.visibility = if (group.aboutWe == "") View.GONE else View.VISIBLE

        // 背景に透過グラデーション反映
        val startColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        val endColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.gradeImageView.background = CoreUtility.setGradientDrawable(requireContext(), startColor, endColor, null, orientation = GradientDrawable.Orientation.TOP_BOTTOM)

        // Toolbarの上にうっすらグラデーション反映
        val startTopColor = ContextCompat.getColor(requireContext(), R.color.blackAlpha20)
        val endTopColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        binding.gradeTopImageView.background = CoreUtility.setGradientDrawable(requireContext(), startTopColor, endTopColor, null, orientation = GradientDrawable.Orientation.TOP_BOTTOM)

        // Toolbar設定
        binding.backButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.ic_disclosure, R.color.white)
        binding.toolbar.findViewById<TextView>(R.id.title).text = group.groupName
        binding.toolbar.alpha = 0f

        // Scroll時の動作設定
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            val scrollY = binding.scrollView.scrollY

            // Scroll events can arrive while the fragment is detached, and requireContext would
            // throw then.
            if (isAdded) {
                // Past the header image's height the back icon is tinted mainBlack; at or above
                // it, it stays white.
                if (scrollY > binding.groupImageView.height) {  // 背景以下であれば
                    binding.backButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.ic_disclosure, R.color.mainBlack)
                } else {  // 背景の範囲であれば
                    binding.backButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.ic_disclosure, R.color.white)
                }
                // Alpha is the ratio of scroll offset to header height: with a 600-pixel image,
                // scrolling 300 pixels gives 0.5 and scrolling 600 gives 1.
                binding.toolbar.alpha = abs(scrollY.toFloat() / binding.groupImageView.height)
            }
        }.also { binding.scrollView.viewTreeObserver.addOnScrollChangedListener(it) }

        // 戻るボタン
        binding.backButton.setOnClickListener {
            fragmentManager?.popBackStack()
        }

        // 引っ張ってリロード
        binding.refresh.setOnRefreshListener {
            fetchGroup(this.group.id)
            binding.refresh.isRefreshing = false
        }

        return binding.root
    }

    /**
     * Loads the group and its idols by id, rebuilding the grid on success and showing an error
     * dialog on failure; both branches first check isAdded, so a reply that arrives after
     * detachment does nothing.
     */
    private fun fetchGroup(groupId: Int) {
        this.useCase.fetch(groupId) {
            it.onSuccess { groupDetail ->
                if (!isAdded) return@onSuccess
                this.group = groupDetail.group

                this.idolFeedArrayList = arrayListOf()
                this.idolFeedArrayList.addAll(groupDetail.items)

                // A new adapter and a new two-column layout manager are set up on every fetch,
                // including each pull-to-refresh.
                this.groupDetailAdapter = GroupDetailAdapter(this.idolFeedArrayList, requireContext())
                val gridLayoutManager = GridLayoutManager(requireContext(), 2)
                binding.recyclerView.layoutManager = gridLayoutManager
                // The margin decoration is added only on the first fetch, because adding it again
                // on each refresh would stack the 6-dp margins.
                if (binding.recyclerView.itemDecorationCount == 0) {
                    binding.recyclerView.addItemDecoration(MarginItemDecoration(6.toPx(requireContext()), MarginType.GROUP_IDOL))
                }
                binding.recyclerView.adapter = groupDetailAdapter
                groupDetailAdapter.setListener(this)
            }
            // A failure shows an error dialog built from the APIError, and only while the fragment
            // is attached.
            it.onFailure {
                if (isAdded) {
                    val error = it as APIError
                    InternalUtility.errorDialog(error, requireContext()).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The view has already left the window here, so the listener comes off the window's observer.
        scrollChangedListener?.let { requireActivity().window.decorView.viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollChangedListener = null
        super.onDestroyView()
    }

    /**
     * Called by GroupDetailAdapter when a card is tapped; the Profile is passed to
     * IdolDetailActivity as the "profile" extra.
     */
    override fun showIdolDetail(item: Profile) {
        val detailIntent = Intent(requireContext(), IdolDetailActivity::class.java)
        detailIntent.putExtra("profile", item)
        startActivity(detailIntent)
    }

    override fun onStart() {
        super.onStart()

        // With child fragments present, the flag goes to the last one and nothing is tracked here;
        // otherwise the screen view is tracked only if the flag is true.
        if (childFragmentManager.fragments.size > 0) {
            val targetFragment = childFragmentManager.fragments[childFragmentManager.fragments.size - 1]
            targetFragment.userVisibleHint = this.isVisibleToUser
        } else {
            if (this.isVisibleToUser) {
                FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_group_detail))
            }
        }
    }

    /**
     * Stores the hint for onStart, so a hint given before the fragment starts decides whether the
     * screen is tracked.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

}

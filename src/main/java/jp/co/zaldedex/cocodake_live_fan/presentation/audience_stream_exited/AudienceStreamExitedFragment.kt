/*
 * Shows the screen a viewer lands on after leaving a live stream, with buttons to go home, move to
 * the next reserved live, or open yell comments. newInstance packs the schedule item, the reserved
 * queue and optional media into the arguments, and onCreateView unpacks them and binds the item
 * and media URL to the layout. onActivityCreated then styles the buttons, wires the clicks, trims
 * the queue and asks LiveUseCase for a fresh queue, which replaces the local one on success. Going
 * home or to the next live both finish the host activity and send two broadcasts.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.audience_stream_exited

import android.content.Intent
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentAudienceStreamExitedBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.audience_stream.AudienceStreamBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.yell_comment.YellCommentBuilder
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media
import jp.co.zaldedex.cocodake_live_kit.domain.live.AudienceStreamItem
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.jalvovo.jalvovo_core.drawables.TileDrawable
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

import kotlinx.android.synthetic.main.fragment_audience_stream_exited.*

class AudienceStreamExitedFragment : Fragment() {
    private lateinit var item: ScheduleItem
    private var media: Media? = null
    private var useCase = LiveUseCase()
    private var reservedItems: MutableList<AudienceStreamItem> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentAudienceStreamExitedBinding.inflate(inflater, container, false)
        // The "item" argument must be present; newInstance always puts one there.
        item = arguments?.getSerializable("item") as ScheduleItem

        // The argument is copied into a mutable list so that updateNextButton can remove the head
        // entry.
        reservedItems = (arguments?.getSerializable("reservedItems") as Array<AudienceStreamItem>).toMutableList()
        // The safe cast keeps media optional, and with no media the bound url is null.
        media = arguments?.getSerializable("media") as? Media

        binding.item = item
        binding.url = media?.url
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setup()
        setupCallback()
        updateNextButton()
        fetchAudienceStream()
    }

    override fun onStart() {
        super.onStart()
        FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_audience_stream_exited))
    }

    private fun setup() {
        backgroundView.setImageDrawable(
            TileDrawable(
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.ic_bg_screen,
                    null
                )!!,
                Shader.TileMode.REPEAT
            )
        )

        homeButton.background = CoreUtility.backgroundDrawable(
            requireContext(),
            null,
            4f,
            1,
            R.color.white
        )

        nextButton.background = CoreUtility.backgroundDrawable(requireContext(), R.color.pink, 4f)

        val startColor = ContextCompat.getColor(requireContext(), R.color.green)
        val endColor = ContextCompat.getColor(requireContext(), R.color.blue)
        yellButton.background = CoreUtility.setGradientDrawable(
            requireContext(),
            startColor,
            endColor,
            4f,
            GradientDrawable.Orientation.LEFT_RIGHT
        )

        // With one entry or none, the button is hidden at first. updateNextButton runs right after
        // this and sets the visibility again from the trimmed queue.
        if (reservedItems.size <= 1) {
            nextButton.visibility = View.GONE
        }
    }

    private fun updateNextButton() {
        // Drop the live that was just left if it heads the queue
        if (item.liveId == reservedItems.firstOrNull()?.liveId) {
            // Only one head entry is removed. For example, if the item is A and the queue is [A,
            // B], the queue becomes [B] and the button stays visible.
            reservedItems.removeAt(0)
        }
        nextButton.visibility = if (reservedItems.isEmpty()) View.GONE else View.VISIBLE
    }

    // Overwrites liveId and roomId on the same item object with those of the queue head, then
    // opens a new stream screen. It does nothing when the queue is empty.
    private fun updateScheduleItem() {
        reservedItems.firstOrNull()?.let {
            item.liveId = it.liveId
            item.roomId = it.roomId
            transitionWaitAudience(item)
        }

    }

    private fun transitionWaitAudience(item: ScheduleItem) {
        requireContext().startActivity(AudienceStreamBuilder().build(requireContext(), item))
    }

    private fun setupCallback() {
        homeButton.setOnClickListener {
            dismiss()
        }
        nextButton.setOnClickListener {
            // finish only schedules the activity's end, so the fragment is still attached when
            // updateScheduleItem calls requireContext.
            dismiss()
            updateScheduleItem()
        }

        yellButton.setOnClickListener {
            // The yell screen needs a live id, so a tap does nothing while liveId is null.
            item.liveId?.let {
                val id = it
                YellCommentBuilder().also { builder ->
                    val intent = builder.build(requireContext(), id)
                    startActivity(intent)
                }
            }
        }
    }

    private fun dismiss() {
        requireActivity().finish()

        // The broadcasts are implicit and identified only by their action strings, so any receiver
        // must match these exact names.
        Intent().also {
            it.action = "WaitAudiencePopBackStackAction"
            requireActivity().sendBroadcast(it)
        }
        Intent().also {
            it.action = "UpdateLiveEndAction"
            requireActivity().sendBroadcast(it)
        }
    }

    private fun fetchAudienceStream() {
        useCase.fetchAudienceStream(item.id) {
            // The callback can arrive after the fragment is detached, when its views and context
            // are gone.
            if (!isAdded) {
                return@fetchAudienceStream
            }
            if (it.isSuccess) {
                val stream = it.getOrThrow()
                // The server list replaces the whole queue. updateNextButton then drops the
                // current live again if it is at the head.
                reservedItems = stream.items.toMutableList()
                updateNextButton()
            }
        }
    }

    companion object {
        /**
         * The queue is passed as an Array so that it can go into the Bundle through
         * putSerializable.
         */
        fun newInstance(
            item: ScheduleItem, reservedItems: Array<AudienceStreamItem>, media: Media?
        ): AudienceStreamExitedFragment {
            val fragment = AudienceStreamExitedFragment()
            val args = Bundle()
            args.putSerializable("item", item)
            args.putSerializable("reservedItems", reservedItems)
            args.putSerializable("media", media)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Lists the kinds of empty state and maps each one to a localized title, a localized message and
 * an icon drawable. All three lookups use a `when` over `this` as an expression, so that `when`
 * must cover every constant. Adding a constant therefore fails to compile until title, message and
 * image each give it a resource. Every lookup goes through the Context it is passed, so the text
 * comes from whatever resources that Context resolves.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.empty

import android.content.Context
import android.graphics.drawable.Drawable

import jp.co.zaldedex.cocodake_live_kit.R

enum class EmptyDataType {
    /**
     * EmptyData falls back to DEFAULT when it is built without a type, and DEFAULT shows the
     * ic_alert icon.
     */
    DEFAULT,
    FOLLOW,
    ARCHIVE,
    SCHEDULE,
    SCHEDULE_IDOL_DETAIL,
    SCHEDULE_LOG,
    SCHEDULE_INTEREST,
    POINT_HISTORY,
    PHOTO_FEED,
    SCHEDULE_TODAY,
    SCHEDULE_NEXT_DAY,
    RESERVED,
    YELL_FEED,
    /**
     * The semicolon after the last constant is required because the enum body declares functions
     * after its entries.
     */
    SEARCH;
    /**
     * Resolves the string on every call instead of caching it, so the same constant can give
     * different text for Contexts with different configurations.
     */
    fun title(context: Context): String {
        return context.getString(when (this) {
            DEFAULT -> R.string.empty_data_title_default
            FOLLOW -> R.string.empty_data_title_follow
            ARCHIVE -> R.string.empty_data_title_archive
            SCHEDULE -> R.string.empty_data_title_schedule
            SCHEDULE_IDOL_DETAIL -> R.string.empty_data_title_schedule_idol_detail
            SCHEDULE_LOG -> R.string.empty_data_title_schedule_log
            SCHEDULE_INTEREST -> R.string.empty_data_title_schedule_interest
            POINT_HISTORY -> R.string.empty_data_title_point_history
            PHOTO_FEED -> R.string.empty_data_title_photo_feed
            SCHEDULE_TODAY -> R.string.empty_data_title_schedule_today
            SCHEDULE_NEXT_DAY -> R.string.empty_data_title_schedule_next_day
            RESERVED -> R.string.empty_data_title_reserved
            YELL_FEED -> R.string.empty_data_title_yell_feed
            SEARCH -> R.string.empty_data_title_search
        })
    }

    /**
     * Follows the same pattern as title, but uses a separate set of string resources, so the title
     * and message of one constant are edited independently.
     */
    fun message(context: Context): String {
        return context.getString(when (this) {
            DEFAULT -> R.string.empty_data_message_default
            FOLLOW -> R.string.empty_data_message_follow
            ARCHIVE -> R.string.empty_data_message_archive
            SCHEDULE -> R.string.empty_data_message_schedule
            SCHEDULE_IDOL_DETAIL -> R.string.empty_data_message_schedule_idol_detail
            SCHEDULE_LOG -> R.string.empty_data_message_schedule_log
            SCHEDULE_INTEREST -> R.string.empty_data_message_schedule_interest
            POINT_HISTORY -> R.string.empty_data_message_point_history
            PHOTO_FEED -> R.string.empty_data_message_photo_feed
            SCHEDULE_TODAY -> R.string.empty_data_message_schedule_today
            SCHEDULE_NEXT_DAY -> R.string.empty_data_message_schedule_next_day
            RESERVED -> R.string.empty_data_message_reserved
            YELL_FEED -> R.string.empty_data_message_yell_feed
            SEARCH -> R.string.empty_data_message_search
        })
    }

    /**
     * Icons are shared between kinds. SCHEDULE, SCHEDULE_IDOL_DETAIL and SCHEDULE_INTEREST all use
     * ic_calendar, and SCHEDULE_LOG, SCHEDULE_TODAY and SCHEDULE_NEXT_DAY all use ic_viewing_ver1.
     * Changing one of those drawables changes every kind that uses it.
     */
    fun image(context: Context): Drawable {
        return context.getDrawable(when (this) {
            DEFAULT -> R.drawable.ic_alert
            FOLLOW -> R.drawable.ic_heart
            ARCHIVE -> R.drawable.ic_video
            SCHEDULE -> R.drawable.ic_calendar
            SCHEDULE_IDOL_DETAIL -> R.drawable.ic_calendar
            SCHEDULE_LOG -> R.drawable.ic_viewing_ver1
            SCHEDULE_INTEREST -> R.drawable.ic_calendar
            POINT_HISTORY -> R.drawable.ic_point_gray
            PHOTO_FEED -> R.drawable.ic_camera_gray
            SCHEDULE_TODAY -> R.drawable.ic_viewing_ver1
            SCHEDULE_NEXT_DAY -> R.drawable.ic_viewing_ver1
            RESERVED -> R.drawable.ic_ticket
            YELL_FEED -> R.drawable.ic_yell
            SEARCH -> R.drawable.ic_search
        })
    }

}

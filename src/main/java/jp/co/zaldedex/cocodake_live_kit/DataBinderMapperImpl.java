/*
 * Turns an inflated layout root into its typed binding object for 23 layouts of this module, and
 * converts between layout tags, layout resource ids and property names. getDataBinder first
 * translates the resource id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the expected string before constructing the matching
 * BindingImpl. getLayoutId and convertBrIdToString read two tables held in nested classes, and
 * collectDependencies names further mappers for layouts that this one does not list.
 */
package jp.co.zaldedex.cocodake_live_kit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.zaldedex.cocodake_live_kit.databinding.DialogBuyGoodsBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.DialogReserveBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.DialogReserveDoneBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.FragmentChooserDialogBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.FragmentLiveOverlayBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.FragmentUserOverlayDialogBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.GridItemChooserBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemCommonFeedBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemCommonScheduleDateBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemCommonShceduleFeedBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemEmptyDataBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemGoodsFeedBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemLiveAnnounceBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemLiveCommentBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemPhotoBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemProfileBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemProgressBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemReportBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemScheduleFeedBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemScheduleLogBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ListItemSectionTitleBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ViewAudioPlayBindingImpl;
import jp.co.zaldedex.cocodake_live_kit.databinding.ViewChooserDisplayBindingImpl;

/**
 * Holds only static tables, filled once in static initializers and not changed by any method here,
 * so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 23 with no gaps, one per layout. 0 is left unused because a
   * SparseIntArray lookup of a missing key returns 0, which getDataBinder reads as a layout this
   * mapper does not know.
   */
  private static final int LAYOUT_DIALOGBUYGOODS = 1;

  private static final int LAYOUT_DIALOGRESERVE = 2;

  private static final int LAYOUT_DIALOGRESERVEDONE = 3;

  private static final int LAYOUT_FRAGMENTCHOOSERDIALOG = 4;

  private static final int LAYOUT_FRAGMENTLIVEOVERLAY = 5;

  private static final int LAYOUT_FRAGMENTUSEROVERLAYDIALOG = 6;

  private static final int LAYOUT_GRIDITEMCHOOSER = 7;

  private static final int LAYOUT_LISTITEMCOMMONFEED = 8;

  private static final int LAYOUT_LISTITEMCOMMONSCHEDULEDATE = 9;

  private static final int LAYOUT_LISTITEMCOMMONSHCEDULEFEED = 10;

  private static final int LAYOUT_LISTITEMEMPTYDATA = 11;

  private static final int LAYOUT_LISTITEMGOODSFEED = 12;

  private static final int LAYOUT_LISTITEMLIVEANNOUNCE = 13;

  private static final int LAYOUT_LISTITEMLIVECOMMENT = 14;

  private static final int LAYOUT_LISTITEMPHOTO = 15;

  private static final int LAYOUT_LISTITEMPROFILE = 16;

  private static final int LAYOUT_LISTITEMPROGRESS = 17;

  private static final int LAYOUT_LISTITEMREPORT = 18;

  private static final int LAYOUT_LISTITEMSCHEDULEFEED = 19;

  private static final int LAYOUT_LISTITEMSCHEDULELOG = 20;

  private static final int LAYOUT_LISTITEMSECTIONTITLE = 21;

  private static final int LAYOUT_VIEWAUDIOPLAY = 22;

  private static final int LAYOUT_VIEWCHOOSERDISPLAY = 23;

  /**
   * Maps R.layout resource ids, which are large arbitrary ints, to the dense local ids above so
   * getDataBinder can switch on small constants. It is sized for the 23 entries the static block
   * adds.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Every layout with a case in getDataBinder needs a line here as well; otherwise its lookup
    // yields 0 and getDataBinder returns null for it instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_goods, LAYOUT_DIALOGBUYGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reserve, LAYOUT_DIALOGRESERVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reserve_done, LAYOUT_DIALOGRESERVEDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chooser_dialog, LAYOUT_FRAGMENTCHOOSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_overlay, LAYOUT_FRAGMENTLIVEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_overlay_dialog, LAYOUT_FRAGMENTUSEROVERLAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_chooser, LAYOUT_GRIDITEMCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_common_feed, LAYOUT_LISTITEMCOMMONFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_common_schedule_date, LAYOUT_LISTITEMCOMMONSCHEDULEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_common_shcedule_feed, LAYOUT_LISTITEMCOMMONSHCEDULEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_empty_data, LAYOUT_LISTITEMEMPTYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_goods_feed, LAYOUT_LISTITEMGOODSFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_live_announce, LAYOUT_LISTITEMLIVEANNOUNCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_live_comment, LAYOUT_LISTITEMLIVECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_photo, LAYOUT_LISTITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_profile, LAYOUT_LISTITEMPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_progress, LAYOUT_LISTITEMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_report, LAYOUT_LISTITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_schedule_feed, LAYOUT_LISTITEMSCHEDULEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_schedule_log, LAYOUT_LISTITEMSCHEDULELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_section_title, LAYOUT_LISTITEMSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_audio_play, LAYOUT_VIEWAUDIOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chooser_display, LAYOUT_VIEWCHOOSERDISPLAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.list_item_photo yields 15, so the LAYOUT_LISTITEMPHOTO case runs,
    // while a resource id this table lacks yields 0 and skips straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of unlisted layouts may carry any tag or
      // none without reaching the exception below.
      final Object tag = view.getTag();
      // An untagged root of a known layout cannot be matched to its expected tag, so it fails fast
      // with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGBUYGOODS: {
          // The expected tag is the layout name with a layout/ prefix and an _0 suffix. Calling
          // equals on the constant string also returns false for a non-String tag, so such a tag
          // reaches the IllegalArgumentException rather than a ClassCastException.
          if ("layout/dialog_buy_goods_0".equals(tag)) {
            return new DialogBuyGoodsBindingImpl(component, view);
          }
          // A tag naming another layout, or carrying a suffix other than _0, is rejected even
          // though the resource id was known. The message includes the tag that was received.
          throw new IllegalArgumentException("The tag for dialog_buy_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESERVE: {
          if ("layout/dialog_reserve_0".equals(tag)) {
            return new DialogReserveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reserve is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESERVEDONE: {
          if ("layout/dialog_reserve_done_0".equals(tag)) {
            return new DialogReserveDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reserve_done is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSERDIALOG: {
          if ("layout/fragment_chooser_dialog_0".equals(tag)) {
            return new FragmentChooserDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chooser_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEOVERLAY: {
          if ("layout/fragment_live_overlay_0".equals(tag)) {
            return new FragmentLiveOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSEROVERLAYDIALOG: {
          if ("layout/fragment_user_overlay_dialog_0".equals(tag)) {
            return new FragmentUserOverlayDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_overlay_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMCHOOSER: {
          if ("layout/grid_item_chooser_0".equals(tag)) {
            return new GridItemChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMONFEED: {
          if ("layout/list_item_common_feed_0".equals(tag)) {
            return new ListItemCommonFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_common_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMONSCHEDULEDATE: {
          if ("layout/list_item_common_schedule_date_0".equals(tag)) {
            return new ListItemCommonScheduleDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_common_schedule_date is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMONSHCEDULEFEED: {
          if ("layout/list_item_common_shcedule_feed_0".equals(tag)) {
            return new ListItemCommonShceduleFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_common_shcedule_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEMPTYDATA: {
          if ("layout/list_item_empty_data_0".equals(tag)) {
            return new ListItemEmptyDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_empty_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGOODSFEED: {
          if ("layout/list_item_goods_feed_0".equals(tag)) {
            return new ListItemGoodsFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_goods_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLIVEANNOUNCE: {
          if ("layout/list_item_live_announce_0".equals(tag)) {
            return new ListItemLiveAnnounceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_live_announce is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLIVECOMMENT: {
          if ("layout/list_item_live_comment_0".equals(tag)) {
            return new ListItemLiveCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_live_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPHOTO: {
          if ("layout/list_item_photo_0".equals(tag)) {
            return new ListItemPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPROFILE: {
          if ("layout/list_item_profile_0".equals(tag)) {
            return new ListItemProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPROGRESS: {
          if ("layout/list_item_progress_0".equals(tag)) {
            return new ListItemProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMREPORT: {
          if ("layout/list_item_report_0".equals(tag)) {
            return new ListItemReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_report is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCHEDULEFEED: {
          if ("layout/list_item_schedule_feed_0".equals(tag)) {
            return new ListItemScheduleFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_schedule_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCHEDULELOG: {
          if ("layout/list_item_schedule_log_0".equals(tag)) {
            return new ListItemScheduleLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_schedule_log is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSECTIONTITLE: {
          if ("layout/list_item_section_title_0".equals(tag)) {
            return new ListItemSectionTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_section_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAUDIOPLAY: {
          if ("layout/view_audio_play_0".equals(tag)) {
            return new ViewAudioPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_audio_play is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHOOSERDISPLAY: {
          if ("layout/view_chooser_display_0".equals(tag)) {
            return new ViewChooserDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chooser_display is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local id is 0, since every id from 1 to 23 either returns or throws
    // inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only a missing tag throws. Every other path, known layout or not, ends in
    // null, because this method has no case that constructs a binding from several roots.
    if(localizedLayoutId > 0) {
      // Only the first root is inspected; tags on views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the reverse of the tag check in getDataBinder. A tag such as layout/dialog_reserve_0
    // maps back to R.layout.dialog_reserve, while null or an unrecognized tag maps to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only when the map had an entry, since unboxing a null Integer would
    // throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry. So 14 gives viewModel, but any id from
    // 17 to 29, such as user at 26, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on every call with two mappers: the data binding base adapters mapper
    // first, then the mapper from a second package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.jalvovo.jalvovo_ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * This nested holder class is initialized by Java, and so fills sKeys, only on first use from
   * convertBrIdToString, not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Keys match the BR constants 0 to 16. The capacity of 18 is only an initial size, and a
     * SparseArray grows if more entries are put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "mediaUrl");
      sKeys.put(3, "comboText");
      sKeys.put(4, "toProfile");
      sKeys.put(5, "profile");
      sKeys.put(6, "photo");
      sKeys.put(7, "point");
      sKeys.put(8, "enabled");
      sKeys.put(9, "empty");
      sKeys.put(10, "presentUrl");
      sKeys.put(11, "layout");
      sKeys.put(12, "search");
      sKeys.put(13, "imageUrl");
      sKeys.put(14, "viewModel");
      sKeys.put(15, "comment");
      sKeys.put(16, "config");
    }
  }

  /**
   * Built on first use, like InnerBrLookup, which means the first getLayoutId call with a non-null
   * tag. Its keys are exactly the tag strings getDataBinder compares against, so a layout added in
   * one place needs matching entries here and in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Each value is an R.layout resource id, not a local id; turning it into a local id still
     * takes a pass through INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/dialog_buy_goods_0", R.layout.dialog_buy_goods);
      sKeys.put("layout/dialog_reserve_0", R.layout.dialog_reserve);
      sKeys.put("layout/dialog_reserve_done_0", R.layout.dialog_reserve_done);
      sKeys.put("layout/fragment_chooser_dialog_0", R.layout.fragment_chooser_dialog);
      sKeys.put("layout/fragment_live_overlay_0", R.layout.fragment_live_overlay);
      sKeys.put("layout/fragment_user_overlay_dialog_0", R.layout.fragment_user_overlay_dialog);
      sKeys.put("layout/grid_item_chooser_0", R.layout.grid_item_chooser);
      sKeys.put("layout/list_item_common_feed_0", R.layout.list_item_common_feed);
      sKeys.put("layout/list_item_common_schedule_date_0", R.layout.list_item_common_schedule_date);
      sKeys.put("layout/list_item_common_shcedule_feed_0", R.layout.list_item_common_shcedule_feed);
      sKeys.put("layout/list_item_empty_data_0", R.layout.list_item_empty_data);
      sKeys.put("layout/list_item_goods_feed_0", R.layout.list_item_goods_feed);
      sKeys.put("layout/list_item_live_announce_0", R.layout.list_item_live_announce);
      sKeys.put("layout/list_item_live_comment_0", R.layout.list_item_live_comment);
      sKeys.put("layout/list_item_photo_0", R.layout.list_item_photo);
      sKeys.put("layout/list_item_profile_0", R.layout.list_item_profile);
      sKeys.put("layout/list_item_progress_0", R.layout.list_item_progress);
      sKeys.put("layout/list_item_report_0", R.layout.list_item_report);
      sKeys.put("layout/list_item_schedule_feed_0", R.layout.list_item_schedule_feed);
      sKeys.put("layout/list_item_schedule_log_0", R.layout.list_item_schedule_log);
      sKeys.put("layout/list_item_section_title_0", R.layout.list_item_section_title);
      sKeys.put("layout/view_audio_play_0", R.layout.view_audio_play);
      sKeys.put("layout/view_chooser_display_0", R.layout.view_chooser_display);
    }
  }
}

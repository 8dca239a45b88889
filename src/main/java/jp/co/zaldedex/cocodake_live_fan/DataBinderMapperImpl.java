/*
 * Maps this module's data-binding layouts to their binding classes so the binding framework can
 * build a typed binding for an inflated view. A layout resource id is first turned into a small
 * local id through a static sparse table. A switch on that local id then checks the root view's
 * tag string before constructing the matching binding implementation. Two more static tables run
 * the other way: one resolves a root tag string back to its layout resource id, the other turns a
 * numeric bindable-property id into its name. Unknown layouts get null or 0, and three dependency
 * mappers are handed to the framework to consult as well.
 */
package jp.co.zaldedex.cocodake_live_fan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentAudienceStreamExitedBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentFloatingBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentGroupDetailBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentHomeBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentIdolDetailBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentReservedBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentScheduleBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentSearchBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentWaitAudienceBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.LayoutNoticeBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.LayoutRecyclerViewBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.LayoutSectionBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.LayoutWinningBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemArchiveBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemBannerBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemConsumableBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemGoodsLogBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemIdolBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemMyPageBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemMyPageFollowBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemNoticeBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemPickupBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemPointHistoryBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemRankingBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemRankingTopBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemReservedCardBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemScheduleBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemScheduleCardBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemSearchBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemSettingAppVersionBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemSettingSectionItemBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemSettingTitleBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemWaitBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemWinningCardBindingImpl;
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemYellBindingImpl;

/**
 * Apart from reading the static tables, no method here keeps or changes any state, so one instance
 * can answer any number of lookups in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids run from 1 to 35 with no gaps, in alphabetical order of the layout names.
   * Each must stay above zero because getDataBinder treats a lookup result of 0 as a layout it
   * does not own. Each must be unique because it is used as a switch case label.
   */
  private static final int LAYOUT_FRAGMENTAUDIENCESTREAMEXITED = 1;

  private static final int LAYOUT_FRAGMENTFLOATING = 2;

  private static final int LAYOUT_FRAGMENTGROUPDETAIL = 3;

  private static final int LAYOUT_FRAGMENTHOME = 4;

  private static final int LAYOUT_FRAGMENTIDOLDETAIL = 5;

  private static final int LAYOUT_FRAGMENTRESERVED = 6;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 7;

  private static final int LAYOUT_FRAGMENTSEARCH = 8;

  private static final int LAYOUT_FRAGMENTWAITAUDIENCE = 9;

  private static final int LAYOUT_LAYOUTNOTICE = 10;

  private static final int LAYOUT_LAYOUTRECYCLERVIEW = 11;

  private static final int LAYOUT_LAYOUTSECTION = 12;

  private static final int LAYOUT_LAYOUTWINNING = 13;

  private static final int LAYOUT_LISTITEMARCHIVE = 14;

  private static final int LAYOUT_LISTITEMBANNER = 15;

  private static final int LAYOUT_LISTITEMCONSUMABLE = 16;

  private static final int LAYOUT_LISTITEMGOODSLOG = 17;

  private static final int LAYOUT_LISTITEMIDOL = 18;

  private static final int LAYOUT_LISTITEMMYPAGE = 19;

  private static final int LAYOUT_LISTITEMMYPAGEFOLLOW = 20;

  private static final int LAYOUT_LISTITEMNOTICE = 21;

  private static final int LAYOUT_LISTITEMPICKUP = 22;

  private static final int LAYOUT_LISTITEMPOINTHISTORY = 23;

  private static final int LAYOUT_LISTITEMRANKING = 24;

  private static final int LAYOUT_LISTITEMRANKINGTOP = 25;

  private static final int LAYOUT_LISTITEMRESERVEDCARD = 26;

  private static final int LAYOUT_LISTITEMSCHEDULE = 27;

  private static final int LAYOUT_LISTITEMSCHEDULECARD = 28;

  private static final int LAYOUT_LISTITEMSEARCH = 29;

  private static final int LAYOUT_LISTITEMSETTINGAPPVERSION = 30;

  private static final int LAYOUT_LISTITEMSETTINGSECTIONITEM = 31;

  private static final int LAYOUT_LISTITEMSETTINGTITLE = 32;

  private static final int LAYOUT_LISTITEMWAIT = 33;

  private static final int LAYOUT_LISTITEMWINNINGCARD = 34;

  /**
   * Highest local id. Adding a layout needs a new constant, a put in both layout tables and a new
   * switch case; leaving out the case makes the layout resolve to null.
   */
  private static final int LAYOUT_LISTITEMYELL = 35;

  /**
   * Keyed by this module's R.layout resource id, holding the local id. SparseIntArray.get returns
   * 0 for a missing key, and that is how layouts of other modules are told apart. It is sized for
   * the 35 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // One put per layout pairs its resource id with its local constant; a repeated resource id
    // would overwrite the earlier pairing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_audience_stream_exited, LAYOUT_FRAGMENTAUDIENCESTREAMEXITED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_floating, LAYOUT_FRAGMENTFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_group_detail, LAYOUT_FRAGMENTGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_idol_detail, LAYOUT_FRAGMENTIDOLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_reserved, LAYOUT_FRAGMENTRESERVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_wait_audience, LAYOUT_FRAGMENTWAITAUDIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.layout_notice, LAYOUT_LAYOUTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.layout_recycler_view, LAYOUT_LAYOUTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.layout_section, LAYOUT_LAYOUTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.layout_winning, LAYOUT_LAYOUTWINNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_archive, LAYOUT_LISTITEMARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_banner, LAYOUT_LISTITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_consumable, LAYOUT_LISTITEMCONSUMABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_goods_log, LAYOUT_LISTITEMGOODSLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_idol, LAYOUT_LISTITEMIDOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_my_page, LAYOUT_LISTITEMMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_my_page_follow, LAYOUT_LISTITEMMYPAGEFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_notice, LAYOUT_LISTITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_pickup, LAYOUT_LISTITEMPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_point_history, LAYOUT_LISTITEMPOINTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_ranking, LAYOUT_LISTITEMRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_ranking_top, LAYOUT_LISTITEMRANKINGTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_reserved_card, LAYOUT_LISTITEMRESERVEDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_schedule, LAYOUT_LISTITEMSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_schedule_card, LAYOUT_LISTITEMSCHEDULECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_search, LAYOUT_LISTITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_setting_app_version, LAYOUT_LISTITEMSETTINGAPPVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_setting_section_item, LAYOUT_LISTITEMSETTINGSECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_setting_title, LAYOUT_LISTITEMSETTINGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_wait, LAYOUT_LISTITEMWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_winning_card, LAYOUT_LISTITEMWINNINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_yell, LAYOUT_LISTITEMYELL);
  }

  /**
   * Builds the binding for one inflated layout root. The resource id becomes a local id, the root
   * view's tag must be non-null, and the tag must equal the expected layout tag before the
   * matching BindingImpl is built from the given component and view. Ids outside this module's
   * table return null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_home yields 4, which selects the LAYOUT_FRAGMENTHOME case; a
    // resource id from another module yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids are handled, so for a result of 0 view.getTag() is never called and
    // control goes to the final return.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. For a known layout a null tag is an error and raises a
      // RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: the literal "layout/<name>_0" is compared with equals. A
      // tag of any other type or any other string reaches an IllegalArgumentException that names
      // the expected layout and echoes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAUDIENCESTREAMEXITED: {
          if ("layout/fragment_audience_stream_exited_0".equals(tag)) {
            return new FragmentAudienceStreamExitedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audience_stream_exited is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLOATING: {
          if ("layout/fragment_floating_0".equals(tag)) {
            return new FragmentFloatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_floating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPDETAIL: {
          if ("layout/fragment_group_detail_0".equals(tag)) {
            return new FragmentGroupDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          // Example: a view inflated from list_item_banner but passed with the fragment_home id
          // carries "layout/list_item_banner_0", fails the equals check above and is thrown here.
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDOLDETAIL: {
          if ("layout/fragment_idol_detail_0".equals(tag)) {
            return new FragmentIdolDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idol_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESERVED: {
          if ("layout/fragment_reserved_0".equals(tag)) {
            return new FragmentReservedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reserved is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAITAUDIENCE: {
          if ("layout/fragment_wait_audience_0".equals(tag)) {
            return new FragmentWaitAudienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wait_audience is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTICE: {
          if ("layout/layout_notice_0".equals(tag)) {
            return new LayoutNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECYCLERVIEW: {
          if ("layout/layout_recycler_view_0".equals(tag)) {
            return new LayoutRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSECTION: {
          if ("layout/layout_section_0".equals(tag)) {
            return new LayoutSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWINNING: {
          if ("layout/layout_winning_0".equals(tag)) {
            return new LayoutWinningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_winning is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARCHIVE: {
          if ("layout/list_item_archive_0".equals(tag)) {
            return new ListItemArchiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_archive is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBANNER: {
          if ("layout/list_item_banner_0".equals(tag)) {
            return new ListItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONSUMABLE: {
          if ("layout/list_item_consumable_0".equals(tag)) {
            return new ListItemConsumableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_consumable is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGOODSLOG: {
          if ("layout/list_item_goods_log_0".equals(tag)) {
            return new ListItemGoodsLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_goods_log is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMIDOL: {
          if ("layout/list_item_idol_0".equals(tag)) {
            return new ListItemIdolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_idol is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMYPAGE: {
          if ("layout/list_item_my_page_0".equals(tag)) {
            return new ListItemMyPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_my_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMYPAGEFOLLOW: {
          if ("layout/list_item_my_page_follow_0".equals(tag)) {
            return new ListItemMyPageFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_my_page_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNOTICE: {
          if ("layout/list_item_notice_0".equals(tag)) {
            return new ListItemNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPICKUP: {
          if ("layout/list_item_pickup_0".equals(tag)) {
            return new ListItemPickupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_pickup is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPOINTHISTORY: {
          if ("layout/list_item_point_history_0".equals(tag)) {
            return new ListItemPointHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_point_history is invalid. Received: " + tag);
        }
        // The comparison is exact, so "layout/list_item_ranking_top_0" never satisfies this case
        // even though it starts with the same name; that tag has its own case below.
        case  LAYOUT_LISTITEMRANKING: {
          if ("layout/list_item_ranking_0".equals(tag)) {
            return new ListItemRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRANKINGTOP: {
          if ("layout/list_item_ranking_top_0".equals(tag)) {
            return new ListItemRankingTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ranking_top is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRESERVEDCARD: {
          if ("layout/list_item_reserved_card_0".equals(tag)) {
            return new ListItemReservedCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_reserved_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCHEDULE: {
          if ("layout/list_item_schedule_0".equals(tag)) {
            return new ListItemScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCHEDULECARD: {
          if ("layout/list_item_schedule_card_0".equals(tag)) {
            return new ListItemScheduleCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_schedule_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCH: {
          if ("layout/list_item_search_0".equals(tag)) {
            return new ListItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSETTINGAPPVERSION: {
          if ("layout/list_item_setting_app_version_0".equals(tag)) {
            return new ListItemSettingAppVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_setting_app_version is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSETTINGSECTIONITEM: {
          if ("layout/list_item_setting_section_item_0".equals(tag)) {
            return new ListItemSettingSectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_setting_section_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSETTINGTITLE: {
          if ("layout/list_item_setting_title_0".equals(tag)) {
            return new ListItemSettingTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_setting_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMWAIT: {
          if ("layout/list_item_wait_0".equals(tag)) {
            return new ListItemWaitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_wait is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMWINNINGCARD: {
          if ("layout/list_item_winning_card_0".equals(tag)) {
            return new ListItemWinningCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_winning_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMYELL: {
          if ("layout/list_item_yell_0".equals(tag)) {
            return new ListItemYellBindingImpl(component, view);
          }
          // Last case. Each local id from 1 to 35 has a case here that either returns a binding or
          // throws.
          throw new IllegalArgumentException("The tag for list_item_yell is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout is not one of this module's. The
    // caller reads null as "not handled by this mapper".
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. A null or empty array gives
   * null. For a known layout it checks only that the first view has a tag. It constructs no
   * binding, so every path that returns gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause an index exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 for layouts outside this module, which skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup for when only the root tag string is known. For example,
   * "layout/fragment_home_0" maps to R.layout.fragment_home. A null tag and an unknown tag both
   * give 0, the same "not mine" value the local-id table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map lookup. No entry has a null key, so the result is 0 either
    // way, but the map is not touched.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here loads that holder class and runs its static
    // block. The map is therefore built on first use, not when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing the stored Integer, so an unknown tag gives 0 instead
    // of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property id into its name: 14 gives "viewModel" and 0 gives "_all".
   * SparseArray.get returns null for any id without an entry, such as 30 or a negative id, and
   * that null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout holder, the first access here runs InnerBrLookup's static initializer.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding three fresh mapper instances: the data-binding
   * library's base-adapters mapper and one mapper from each of two other modules. Their layouts
   * and property ids can then be resolved alongside this module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.zaldedex.cocodake_live_kit.DataBinderMapperImpl());
    result.add(new jp.co.jalvovo.jalvovo_ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for property names indexed by property id. It is filled once when first touched by
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Holds 30 entries for ids 0 to 29; get on any key outside that range returns null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Id 0 is "_all". Ids 1 to 29 each map to one property name, and no name appears twice, so
      // each name has one id.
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
      sKeys.put(17, "goodsLog");
      sKeys.put(18, "pointHistory");
      sKeys.put(19, "url");
      sKeys.put(20, "paymentType");
      sKeys.put(21, "rank1");
      sKeys.put(22, "rank2");
      sKeys.put(23, "liveFeed");
      sKeys.put(24, "rank3");
      sKeys.put(25, "noticeItem");
      sKeys.put(26, "user");
      sKeys.put(27, "liveStatus");
      sKeys.put(28, "notice");
      sKeys.put(29, "group");
    }
  }

  /**
   * Holder for the tag-string to layout-id map that getLayoutId reads. The same 35 tag literals
   * appear in the switch of getDataBinder, so a tag edited in one place must be edited in the
   * other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A plain HashMap with initial capacity 35 for 35 keys. It is written only during class
     * initialization, which the JVM completes once before any read through getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and each value is the same R.layout
      // id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. So getLayoutId("layout/fragment_home_0")
      // returns the id that getDataBinder maps to local id 4, whose case accepts that same tag.
      sKeys.put("layout/fragment_audience_stream_exited_0", jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_audience_stream_exited);
      sKeys.put("layout/fragment_floating_0", jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_floating);
      sKeys.put("layout/fragment_group_detail_0", jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_group_detail);
      sKeys.put("layout/fragment_home_0", jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_home);
      sKeys.put("layout/fragment_idol_detail_0", jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_idol_detail);
      sKeys.put("layout/fragment_reserved_0", jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_reserved);
      sKeys.put("layout/fragment_schedule_0", jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_schedule);
      sKeys.put("layout/fragment_search_0", jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_search);
      sKeys.put("layout/fragment_wait_audience_0", jp.co.zaldedex.cocodake_live_fan.R.layout.fragment_wait_audience);
      sKeys.put("layout/layout_notice_0", jp.co.zaldedex.cocodake_live_fan.R.layout.layout_notice);
      sKeys.put("layout/layout_recycler_view_0", jp.co.zaldedex.cocodake_live_fan.R.layout.layout_recycler_view);
      sKeys.put("layout/layout_section_0", jp.co.zaldedex.cocodake_live_fan.R.layout.layout_section);
      sKeys.put("layout/layout_winning_0", jp.co.zaldedex.cocodake_live_fan.R.layout.layout_winning);
      sKeys.put("layout/list_item_archive_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_archive);
      sKeys.put("layout/list_item_banner_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_banner);
      sKeys.put("layout/list_item_consumable_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_consumable);
      sKeys.put("layout/list_item_goods_log_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_goods_log);
      sKeys.put("layout/list_item_idol_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_idol);
      sKeys.put("layout/list_item_my_page_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_my_page);
      sKeys.put("layout/list_item_my_page_follow_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_my_page_follow);
      sKeys.put("layout/list_item_notice_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_notice);
      sKeys.put("layout/list_item_pickup_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_pickup);
      sKeys.put("layout/list_item_point_history_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_point_history);
      sKeys.put("layout/list_item_ranking_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_ranking);
      sKeys.put("layout/list_item_ranking_top_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_ranking_top);
      sKeys.put("layout/list_item_reserved_card_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_reserved_card);
      sKeys.put("layout/list_item_schedule_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_schedule);
      sKeys.put("layout/list_item_schedule_card_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_schedule_card);
      sKeys.put("layout/list_item_search_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_search);
      sKeys.put("layout/list_item_setting_app_version_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_setting_app_version);
      sKeys.put("layout/list_item_setting_section_item_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_setting_section_item);
      sKeys.put("layout/list_item_setting_title_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_setting_title);
      sKeys.put("layout/list_item_wait_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_wait);
      sKeys.put("layout/list_item_winning_card_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_winning_card);
      sKeys.put("layout/list_item_yell_0", jp.co.zaldedex.cocodake_live_fan.R.layout.list_item_yell);
    }
  }
}

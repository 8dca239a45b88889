/*
 * Holds typed references to the views of the list_item_ranking_top layout, plus three
 * LiveRankingItem slots for the first, second and third entries of a ranking. The static inflate
 * and bind methods build an instance from the layout resource or from a view that already exists.
 * When no component is given they use DataBindingUtil's default component, and every path ends in
 * ViewDataBinding. Subclasses implement the three setters and fill the views; the getters here
 * only read the protected fields that those setters write.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveRankingItem;
import jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView;

/**
 * Abstract, so the concrete ListItemRankingTopBindingImpl supplies setRank1 to setRank3 and the
 * binding pass; callers get instances only through inflate or bind.
 */
public abstract class ListItemRankingTopBinding extends ViewDataBinding {
  /**
   * Found by ID only; the binding pass in the subclass never writes to it, so any content it shows
   * must be set by callers or by the layout.
   */
  @NonNull
  public final DynamicHeightView gradeHalfImageView;

  @NonNull
  public final TextView groupNameTextView1;

  @NonNull
  public final TextView groupNameTextView2;

  @NonNull
  public final TextView groupNameTextView3;

  @NonNull
  public final TextView idolNameTextView1;

  @NonNull
  public final TextView idolNameTextView2;

  @NonNull
  public final TextView idolNameTextView3;

  @NonNull
  public final TextView minTextView1;

  @NonNull
  public final TextView minTextView2;

  @NonNull
  public final TextView minTextView3;

  /**
   * The suffixes 1, 2 and 3 match mRank1, mRank2 and mRank3 in the subclass's binding pass;
   * profile image views receive the profile media URL of their item.
   */
  @NonNull
  public final ImageView profileImageView1;

  @NonNull
  public final ImageView profileImageView2;

  @NonNull
  public final ImageView profileImageView3;

  /**
   * Only slots 2 and 3 have Sub views, and the subclass loads the same URL into each Sub view as
   * into its main one.
   */
  @NonNull
  public final ImageView profileImageViewSub2;

  @NonNull
  public final ImageView profileImageViewSub3;

  /**
   * The rank images, time logos, min texts and the layouts are found by ID but not written by the
   * binding pass, so their content comes from the layout or from callers.
   */
  @NonNull
  public final ImageView rankImageView1;

  @NonNull
  public final ImageView rankImageView2;

  @NonNull
  public final ImageView rankImageView3;

  @NonNull
  public final ImageView rankImageViewSub2;

  @NonNull
  public final ImageView rankImageViewSub3;

  @NonNull
  public final LinearLayout rankingLayout;

  @NonNull
  public final RelativeLayout rankingLayout1;

  @NonNull
  public final RelativeLayout rankingLayout2;

  @NonNull
  public final RelativeLayout rankingLayout3;

  /**
   * Receives a string resource formatted with the item's rank string; see executeBindings in the
   * subclass.
   */
  @NonNull
  public final TextView rankingStatus1;

  @NonNull
  public final TextView rankingStatus2;

  @NonNull
  public final TextView rankingStatus3;

  @NonNull
  public final RelativeLayout timeLayout1;

  @NonNull
  public final RelativeLayout timeLayout2;

  @NonNull
  public final RelativeLayout timeLayout3;

  @NonNull
  public final ImageView timeLogo1;

  @NonNull
  public final ImageView timeLogo2;

  @NonNull
  public final ImageView timeLogo3;

  /**
   * Shows the item's total time passed through formattedJPString; a null item gives
   * formattedJPString(0).
   */
  @NonNull
  public final TextView timeTextView1;

  @NonNull
  public final TextView timeTextView2;

  @NonNull
  public final TextView timeTextView3;

  /**
   * Backing field for getRank1, written only by the subclass's setRank1, which also marks slot 1
   * dirty so the next binding pass redraws it; may be null.
   */
  @Bindable
  protected LiveRankingItem mRank1;

  @Bindable
  protected LiveRankingItem mRank2;

  @Bindable
  protected LiveRankingItem mRank3;

  /**
   * The parameters follow the field order, and the subclass passes its mapped views in exactly
   * this order, casting each one; adding or reordering a view means changing both lists together,
   * or views land in the wrong fields or a cast fails at runtime.
   */
  protected ListItemRankingTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicHeightView gradeHalfImageView, TextView groupNameTextView1,
      TextView groupNameTextView2, TextView groupNameTextView3, TextView idolNameTextView1,
      TextView idolNameTextView2, TextView idolNameTextView3, TextView minTextView1,
      TextView minTextView2, TextView minTextView3, ImageView profileImageView1,
      ImageView profileImageView2, ImageView profileImageView3, ImageView profileImageViewSub2,
      ImageView profileImageViewSub3, ImageView rankImageView1, ImageView rankImageView2,
      ImageView rankImageView3, ImageView rankImageViewSub2, ImageView rankImageViewSub3,
      LinearLayout rankingLayout, RelativeLayout rankingLayout1, RelativeLayout rankingLayout2,
      RelativeLayout rankingLayout3, TextView rankingStatus1, TextView rankingStatus2,
      TextView rankingStatus3, RelativeLayout timeLayout1, RelativeLayout timeLayout2,
      RelativeLayout timeLayout3, ImageView timeLogo1, ImageView timeLogo2, ImageView timeLogo3,
      TextView timeTextView1, TextView timeTextView2, TextView timeTextView3) {
    // The subclass passes 0 as the local field count, which matches its onFieldChange ignoring
    // every change.
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeHalfImageView = gradeHalfImageView;
    this.groupNameTextView1 = groupNameTextView1;
    this.groupNameTextView2 = groupNameTextView2;
    this.groupNameTextView3 = groupNameTextView3;
    this.idolNameTextView1 = idolNameTextView1;
    this.idolNameTextView2 = idolNameTextView2;
    this.idolNameTextView3 = idolNameTextView3;
    this.minTextView1 = minTextView1;
    this.minTextView2 = minTextView2;
    this.minTextView3 = minTextView3;
    this.profileImageView1 = profileImageView1;
    this.profileImageView2 = profileImageView2;
    this.profileImageView3 = profileImageView3;
    this.profileImageViewSub2 = profileImageViewSub2;
    this.profileImageViewSub3 = profileImageViewSub3;
    this.rankImageView1 = rankImageView1;
    this.rankImageView2 = rankImageView2;
    this.rankImageView3 = rankImageView3;
    this.rankImageViewSub2 = rankImageViewSub2;
    this.rankImageViewSub3 = rankImageViewSub3;
    this.rankingLayout = rankingLayout;
    this.rankingLayout1 = rankingLayout1;
    this.rankingLayout2 = rankingLayout2;
    this.rankingLayout3 = rankingLayout3;
    this.rankingStatus1 = rankingStatus1;
    this.rankingStatus2 = rankingStatus2;
    this.rankingStatus3 = rankingStatus3;
    this.timeLayout1 = timeLayout1;
    this.timeLayout2 = timeLayout2;
    this.timeLayout3 = timeLayout3;
    this.timeLogo1 = timeLogo1;
    this.timeLogo2 = timeLogo2;
    this.timeLogo3 = timeLogo3;
    this.timeTextView1 = timeTextView1;
    this.timeTextView2 = timeTextView2;
    this.timeTextView3 = timeTextView3;
  }

  /**
   * Implementations store the item, mark slot 1 dirty and request a rebind; the views change on
   * the next binding pass, not during this call.
   */
  public abstract void setRank1(@Nullable LiveRankingItem Rank1);

  @Nullable
  public LiveRankingItem getRank1() {
    return mRank1;
  }

  public abstract void setRank2(@Nullable LiveRankingItem Rank2);

  @Nullable
  public LiveRankingItem getRank2() {
    return mRank2;
  }

  public abstract void setRank3(@Nullable LiveRankingItem Rank3);

  @Nullable
  public LiveRankingItem getRank3() {
    return mRank3;
  }

  @NonNull
  public static ListItemRankingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, so a custom default component
    // set there applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemRankingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; when attachToRoot is true the inflated view is also added to
    // it.
    return ViewDataBinding.<ListItemRankingTopBinding>inflateInternal(inflater, R.layout.list_item_ranking_top, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRankingTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemRankingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false creates the view detached, without parent layout params, so
    // the caller must attach it.
    return ViewDataBinding.<ListItemRankingTopBinding>inflateInternal(inflater, R.layout.list_item_ranking_top, null, false, component);
  }

  public static ListItemRankingTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ListItemRankingTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_ranking_top, the layout ID that bind
    // is given.
    return (ListItemRankingTopBinding)bind(component, view, R.layout.list_item_ranking_top);
  }
}

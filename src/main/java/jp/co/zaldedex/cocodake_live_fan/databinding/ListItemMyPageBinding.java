/*
 * Holds the views of the My Page list item layout, covering the profile, point, premium, notice,
 * follow-list and archive sections, plus two bindable values: a User and a Notice. As with the
 * other row bindings, the overloads without a component use DataBindingUtil's default component
 * and delegate to deprecated overloads. Those inflate R.layout.list_item_my_page or bind an
 * existing root. A subclass supplies setUser and setNotice, and each getter returns the last value
 * stored, which is null before any set.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice;
import jp.co.zaldedex.cocodake_live_kit.domain.user.User;

public abstract class ListItemMyPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView archiveTitleText;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final TextView editProfileText;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View end;

  @NonNull
  public final ImageView followAllViewImage;

  @NonNull
  public final TextView followAllViewText;

  /**
   * Nothing in this class sets an adapter or layout manager on this list; callers must attach
   * them.
   */
  @NonNull
  public final RecyclerView followRecyclerView;

  @NonNull
  public final RelativeLayout followRecyclerViewLayout;

  @NonNull
  public final TextView followTitleText;

  @NonNull
  public final RelativeLayout myPageArchiveSectionTitleLayout;

  @NonNull
  public final RelativeLayout myPageNoticeContent;

  @NonNull
  public final ImageView myPageNoticeImage;

  @NonNull
  public final TextView myPageNoticeText;

  @NonNull
  public final RelativeLayout myPageProfileLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView photoAllViewImage;

  @NonNull
  public final TextView photoAllViewText;

  @NonNull
  public final ImageView pointHistoryAllViewImage;

  @NonNull
  public final TextView pointHistoryAllViewText;

  @NonNull
  public final ImageView pointImage;

  @NonNull
  public final RelativeLayout pointLayout;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final TextView pointTitleText;

  @NonNull
  public final ImageView premiumIconImage;

  @NonNull
  public final RelativeLayout premiumLabelLayout;

  @NonNull
  public final RelativeLayout premiumMemberLayout;

  @NonNull
  public final ImageView profileImage;

  /**
   * Also a plain View, like end.
   */
  @NonNull
  public final View start;

  @NonNull
  public final ImageView upgradeImage;

  /**
   * Last user passed to setUser; null until the first call.
   */
  @Bindable
  protected User mUser;

  /**
   * Last notice passed to setNotice; null until the first call, and held independently of mUser.
   */
  @Bindable
  protected Notice mNotice;

  /**
   * Takes the 29 views in alphabetical order of field name, and a subclass must pass them in
   * exactly this order. Many share a type (11 TextViews, 8 ImageViews, 7 RelativeLayouts, 2
   * Views), so a swapped argument still compiles but binds the wrong view.
   */
  protected ListItemMyPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView archiveTitleText, TextView chargeText, TextView editProfileText, View end,
      ImageView followAllViewImage, TextView followAllViewText, RecyclerView followRecyclerView,
      RelativeLayout followRecyclerViewLayout, TextView followTitleText,
      RelativeLayout myPageArchiveSectionTitleLayout, RelativeLayout myPageNoticeContent,
      ImageView myPageNoticeImage, TextView myPageNoticeText, RelativeLayout myPageProfileLayout,
      TextView nicknameText, ImageView photoAllViewImage, TextView photoAllViewText,
      ImageView pointHistoryAllViewImage, TextView pointHistoryAllViewText, ImageView pointImage,
      RelativeLayout pointLayout, TextView pointText, TextView pointTitleText,
      ImageView premiumIconImage, RelativeLayout premiumLabelLayout, RelativeLayout premiumMemberLayout,
      ImageView profileImage, View start, ImageView upgradeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archiveTitleText = archiveTitleText;
    this.chargeText = chargeText;
    this.editProfileText = editProfileText;
    this.end = end;
    this.followAllViewImage = followAllViewImage;
    this.followAllViewText = followAllViewText;
    this.followRecyclerView = followRecyclerView;
    this.followRecyclerViewLayout = followRecyclerViewLayout;
    this.followTitleText = followTitleText;
    this.myPageArchiveSectionTitleLayout = myPageArchiveSectionTitleLayout;
    this.myPageNoticeContent = myPageNoticeContent;
    this.myPageNoticeImage = myPageNoticeImage;
    this.myPageNoticeText = myPageNoticeText;
    this.myPageProfileLayout = myPageProfileLayout;
    this.nicknameText = nicknameText;
    this.photoAllViewImage = photoAllViewImage;
    this.photoAllViewText = photoAllViewText;
    this.pointHistoryAllViewImage = pointHistoryAllViewImage;
    this.pointHistoryAllViewText = pointHistoryAllViewText;
    this.pointImage = pointImage;
    this.pointLayout = pointLayout;
    this.pointText = pointText;
    this.pointTitleText = pointTitleText;
    this.premiumIconImage = premiumIconImage;
    this.premiumLabelLayout = premiumLabelLayout;
    this.premiumMemberLayout = premiumMemberLayout;
    this.profileImage = profileImage;
    this.start = start;
    this.upgradeImage = upgradeImage;
  }

  /**
   * Implementations must store the user into mUser and request a rebind. Null is accepted.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Implementations must store the notice into mNotice and request a rebind. Null is accepted.
   */
  public abstract void setNotice(@Nullable Notice notice);

  @Nullable
  public Notice getNotice() {
    return mNotice;
  }

  @NonNull
  public static ListItemMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, LayoutInflater takes layout params from it, and attachToRoot true also
    // adds the inflated item to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMyPageBinding>inflateInternal(inflater, R.layout.list_item_my_page, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMyPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMyPageBinding>inflateInternal(inflater, R.layout.list_item_my_page, null, false, component);
  }

  public static ListItemMyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMyPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when view is the root of a list_item_my_page hierarchy, because the layout id
    // selects the concrete binding being cast.
    return (ListItemMyPageBinding)bind(component, view, R.layout.list_item_my_page);
  }
}

/*
 * Abstract binding for a notice list item: it exposes the layout, the time and title text views
 * and a right-hand image, and holds the Notice being shown in mNotice. The concrete subclass
 * implements setNotice and decides which views are filled. The static inflate and bind overloads
 * all end in ViewDataBinding calls for layout list_item_notice, using the default binding
 * component when none is given.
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

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice;

public abstract class ListItemNoticeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout noticeLayout;

  @NonNull
  public final TextView noticeTimeTextView;

  @NonNull
  public final TextView noticeTitleTextView;

  @NonNull
  public final ImageView rightImageView;

  @Bindable
  protected Notice mNotice;

  protected ListItemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout noticeLayout, TextView noticeTimeTextView, TextView noticeTitleTextView,
      ImageView rightImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeLayout = noticeLayout;
    this.noticeTimeTextView = noticeTimeTextView;
    this.noticeTitleTextView = noticeTitleTextView;
    this.rightImageView = rightImageView;
  }

  /**
   * Implementations store the notice, mark it dirty and request a rebind.
   */
  public abstract void setNotice(@Nullable Notice notice);

  @Nullable
  public Notice getNotice() {
    return mNotice;
  }

  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot decides whether the new view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemNoticeBinding>inflateInternal(inflater, R.layout.list_item_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ListItemNoticeBinding>inflateInternal(inflater, R.layout.list_item_notice, null, false, component);
  }

  public static ListItemNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view, which must come from list_item_notice for the cast to
    // succeed.
    return (ListItemNoticeBinding)bind(component, view, R.layout.list_item_notice);
  }
}

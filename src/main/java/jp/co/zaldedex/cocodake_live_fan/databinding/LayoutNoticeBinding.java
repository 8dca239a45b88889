/*
 * Typed access to the views of the layout_notice layout, plus one bindable Notice property. The
 * constructor fixes nine final view references supplied by a concrete subclass. setNotice is
 * abstract, so the subclass decides how a notice reaches the views, while getNotice simply returns
 * mNotice. The inflate overloads pass DataBindingUtil's default component when none is given and
 * inflate R.layout.layout_notice through ViewDataBinding. The bind pair does the same for a view
 * that already exists.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.notice.Notice;

public abstract class LayoutNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout deliveryNoticeLayout;

  @NonNull
  public final TextView deliverySetting;

  @NonNull
  public final RelativeLayout deliverySettingLayout;

  @NonNull
  public final TextView deliveryValue;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final TextView noticeValue;

  @NonNull
  public final TextView showDetail;

  @NonNull
  public final RelativeLayout showDetailLayout;

  @Bindable
  protected Notice mNotice;

  protected LayoutNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout deliveryNoticeLayout, TextView deliverySetting,
      RelativeLayout deliverySettingLayout, TextView deliveryValue, LinearLayout noticeLayout,
      TextView noticeTitle, TextView noticeValue, TextView showDetail,
      RelativeLayout showDetailLayout) {
    // The base class stores component, root and local field count before the nine views are kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryNoticeLayout = deliveryNoticeLayout;
    this.deliverySetting = deliverySetting;
    this.deliverySettingLayout = deliverySettingLayout;
    this.deliveryValue = deliveryValue;
    this.noticeLayout = noticeLayout;
    this.noticeTitle = noticeTitle;
    this.noticeValue = noticeValue;
    this.showDetail = showDetail;
    this.showDetailLayout = showDetailLayout;
  }

  /**
   * Implementations must assign mNotice for getNotice to return the new value. A null notice is
   * allowed by the annotation.
   */
  public abstract void setNotice(@Nullable Notice notice);

  @Nullable
  public Notice getNotice() {
    // Returns null until setNotice has stored a value.
    return mNotice;
  }

  @NonNull
  public static LayoutNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without an explicit component, DataBindingUtil's current default is used.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the root is sized against parent but not added to it.
    return ViewDataBinding.<LayoutNoticeBinding>inflateInternal(inflater, R.layout.layout_notice, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the inflated root unattached.
    return ViewDataBinding.<LayoutNoticeBinding>inflateInternal(inflater, R.layout.layout_notice, null, false, component);
  }

  public static LayoutNoticeBinding bind(@NonNull View view) {
    // Not annotated @NonNull, unlike the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of a layout_notice layout.
    return (LayoutNoticeBinding)bind(component, view, R.layout.layout_notice);
  }
}

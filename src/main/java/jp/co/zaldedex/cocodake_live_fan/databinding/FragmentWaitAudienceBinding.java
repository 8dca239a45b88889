/*
 * Typed access to the views of the fragment_wait_audience layout, plus one bindable ScheduleItem
 * property. The constructor fixes 25 final view references supplied by a concrete subclass.
 * setItem is left abstract so that the subclass both stores the item in mItem and schedules the
 * rebind that pushes it into the views; getItem reads that same field back. The inflate and bind
 * overloads pass DataBindingUtil's default component when none is given. They then route through
 * ViewDataBinding with R.layout.fragment_wait_audience, the same way for every entry point.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;

public abstract class FragmentWaitAudienceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout audienceFrameLayout;

  @NonNull
  public final ImageView audienceVideoImageView;

  @NonNull
  public final FrameLayout audienceVideoView;

  @NonNull
  public final RadioButton audioRadioButton;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout goodsContainerView;

  @NonNull
  public final RecyclerView goodsRecyclerView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView reservedCountTextView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView subTextView;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TextView submitTextView;

  @NonNull
  public final LinearLayout switchFilterImageView;

  @NonNull
  public final RadioButton textRadioButton;

  /**
   * Typed only as View, so callers must cast before using anything toolbar-specific.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final LinearLayout topLinearLayout;

  @NonNull
  public final RadioButton videoRadioButton;

  @NonNull
  public final TextView waitNonTextView;

  @NonNull
  public final RecyclerView waitRecyclerView;

  @Bindable
  protected ScheduleItem mItem;

  protected FragmentWaitAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout audienceFrameLayout, ImageView audienceVideoImageView,
      FrameLayout audienceVideoView, RadioButton audioRadioButton, ImageView backgroundView,
      LinearLayout bottomLayout, RelativeLayout container, LinearLayout containerView,
      TextView dateTextView, EditText editText, LinearLayout goodsContainerView,
      RecyclerView goodsRecyclerView, RadioGroup radioGroup, TextView reservedCountTextView,
      Button sendButton, TextView subTextView, LinearLayout submitLayout, TextView submitTextView,
      LinearLayout switchFilterImageView, RadioButton textRadioButton, View toolbar,
      LinearLayout topLinearLayout, RadioButton videoRadioButton, TextView waitNonTextView,
      RecyclerView waitRecyclerView) {
    // The base class records component, root and local field count first. Each final field below
    // keeps the view it receives for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.audienceFrameLayout = audienceFrameLayout;
    this.audienceVideoImageView = audienceVideoImageView;
    this.audienceVideoView = audienceVideoView;
    this.audioRadioButton = audioRadioButton;
    this.backgroundView = backgroundView;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.containerView = containerView;
    this.dateTextView = dateTextView;
    this.editText = editText;
    this.goodsContainerView = goodsContainerView;
    this.goodsRecyclerView = goodsRecyclerView;
    this.radioGroup = radioGroup;
    this.reservedCountTextView = reservedCountTextView;
    this.sendButton = sendButton;
    this.subTextView = subTextView;
    this.submitLayout = submitLayout;
    this.submitTextView = submitTextView;
    this.switchFilterImageView = switchFilterImageView;
    this.textRadioButton = textRadioButton;
    this.toolbar = toolbar;
    this.topLinearLayout = topLinearLayout;
    this.videoRadioButton = videoRadioButton;
    this.waitNonTextView = waitNonTextView;
    this.waitRecyclerView = waitRecyclerView;
  }

  /**
   * Implementations must store the argument in mItem for getItem to see it. A null item is allowed
   * by the annotation.
   */
  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    // Returns null until setItem has been called, or after it has been called with null.
    return mItem;
  }

  @NonNull
  public static FragmentWaitAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers without a component use DataBindingUtil's current default one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWaitAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the root is laid out against parent but not added to it.
    return ViewDataBinding.<FragmentWaitAudienceBinding>inflateInternal(inflater, R.layout.fragment_wait_audience, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentWaitAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as above with no parent, so the layout is inflated standalone.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWaitAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the caller to attach the root.
    return ViewDataBinding.<FragmentWaitAudienceBinding>inflateInternal(inflater, R.layout.fragment_wait_audience, null, false, component);
  }

  public static FragmentWaitAudienceBinding bind(@NonNull View view) {
    // Not annotated @NonNull, unlike the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentWaitAudienceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of a fragment_wait_audience layout.
    return (FragmentWaitAudienceBinding)bind(component, view, R.layout.fragment_wait_audience);
  }
}

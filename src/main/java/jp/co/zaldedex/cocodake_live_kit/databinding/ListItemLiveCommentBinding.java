/*
 * Declares the views and bindable inputs of one live comment row: four values (view model, present
 * URL, point text and combo text) and fourteen view references, among them a Lottie animation
 * view. The concrete subclass passes the views to the constructor and implements the four setters,
 * while the getters return the stored fields. Static factories inflate or bind
 * R.layout.list_item_live_comment, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.view_model.LiveOverlayViewModel;

public abstract class ListItemLiveCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView announceTextView;

  @NonNull
  public final TextView comboTextView;

  @NonNull
  public final TextView commentTextView;

  /**
   * Like presentIcon, presentLayout, stampLayout and userNameLayout, this view gets no bound value
   * in the subclass and is exposed only for direct use by callers.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView pointTextView;

  @NonNull
  public final ImageView presentIcon;

  @NonNull
  public final ImageView presentImageView;

  @NonNull
  public final LinearLayout presentLayout;

  @NonNull
  public final ImageView stampImageView;

  @NonNull
  public final FrameLayout stampLayout;

  @NonNull
  public final ImageView userActionImageView;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userNameLayout;

  @Bindable
  protected String mComboText;

  @Bindable
  protected String mPoint;

  @Bindable
  protected String mPresentUrl;

  /**
   * Supplies the comment, announce, profile and media. A change inside the view model does not
   * rebind the row by itself; only setViewModel does.
   */
  @Bindable
  protected LiveOverlayViewModel mViewModel;

  /**
   * The argument order must match the casts in the subclass, which pass mapped views by index.
   * Swapping two views of the same type, such as two TextViews, would still compile but would bind
   * values to the wrong view.
   */
  protected ListItemLiveCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView announceTextView, TextView comboTextView, TextView commentTextView,
      LottieAnimationView lottieView, TextView pointTextView, ImageView presentIcon,
      ImageView presentImageView, LinearLayout presentLayout, ImageView stampImageView,
      FrameLayout stampLayout, ImageView userActionImageView, ImageView userImageView,
      TextView userName, LinearLayout userNameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announceTextView = announceTextView;
    this.comboTextView = comboTextView;
    this.commentTextView = commentTextView;
    this.lottieView = lottieView;
    this.pointTextView = pointTextView;
    this.presentIcon = presentIcon;
    this.presentImageView = presentImageView;
    this.presentLayout = presentLayout;
    this.stampImageView = stampImageView;
    this.stampLayout = stampLayout;
    this.userActionImageView = userActionImageView;
    this.userImageView = userImageView;
    this.userName = userName;
    this.userNameLayout = userNameLayout;
  }

  @Nullable
  public LiveOverlayViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LiveOverlayViewModel liveOverlayViewModel);

  @Nullable
  public String getPresentUrl() {
    return mPresentUrl;
  }

  public abstract void setPresentUrl(@Nullable String presentUrl);

  @Nullable
  public String getPoint() {
    return mPoint;
  }

  public abstract void setPoint(@Nullable String point);

  @Nullable
  public String getComboText() {
    return mComboText;
  }

  public abstract void setComboText(@Nullable String comboText);

  @NonNull
  public static ListItemLiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the row is added to root; with false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemLiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemLiveCommentBinding>inflateInternal(inflater, R.layout.list_item_live_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemLiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the row is returned unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ListItemLiveCommentBinding>inflateInternal(inflater, R.layout.list_item_live_comment, null, false, component);
  }

  public static ListItemLiveCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemLiveCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated list_item_live_comment layout.
    return (ListItemLiveCommentBinding)bind(component, view, R.layout.list_item_live_comment);
  }
}

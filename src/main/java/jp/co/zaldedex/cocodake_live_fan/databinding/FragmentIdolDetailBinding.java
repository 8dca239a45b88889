/*
 * Gives typed access to the views of the fragment_idol_detail layout and holds one Profile
 * variable that a subclass pushes into some of those views. Callers get an instance through the
 * static inflate or bind methods. These pass the fragment_idol_detail layout id to ViewDataBinding
 * and return the concrete binding it creates for that layout. The constructor receives every view
 * already resolved and stores each one in a final public field, so no field is ever reassigned.
 * Setting the profile is left abstract, and reading it returns whatever setProfile last stored.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile;
import jp.co.jalvovo.jalvovo_ui.dynamic_view.DynamicHeightView;

public abstract class FragmentIdolDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutMeTextView;

  @NonNull
  public final RecyclerView archiveRecyclerView;

  @NonNull
  public final TextView archiveTextView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Root of the layout; the subclass fills it from slot 0 of its mapped view array.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final DynamicHeightView coverImageView;

  @NonNull
  public final ImageView firstRankImageView;

  @NonNull
  public final ConstraintLayout floatingLayout;

  @NonNull
  public final DynamicHeightView gradeHalfImageView;

  @NonNull
  public final DynamicHeightView gradeImageView;

  @NonNull
  public final TextView groupNameTextView;

  @NonNull
  public final TextView idolFollowButton;

  @NonNull
  public final TextView idolNameTextView;

  @NonNull
  public final LinearLayout idolShareButton;

  /**
   * Typed only as View, like toolbar, so any widget-specific call on it needs a cast.
   */
  @NonNull
  public final View invisibleToolbar;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView rankingTextView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView requestTextView;

  @NonNull
  public final RecyclerView scheduleRecyclerView;

  @NonNull
  public final TextView scheduleTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView secondRankImageView;

  @NonNull
  public final ImageView thirdRankImageView;

  @NonNull
  public final View toolbar;

  @Bindable
  protected Profile mProfile;

  /**
   * Only stores references; the local field count goes to ViewDataBinding, which uses it to size
   * its tracking of observed fields. Views must arrive in exactly the order of the parameters: two
   * TextViews passed in swapped order would still compile and land in each other's fields.
   */
  protected FragmentIdolDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutMeTextView, RecyclerView archiveRecyclerView, TextView archiveTextView,
      ImageView backButton, LinearLayout bottomLayout, RelativeLayout container,
      DynamicHeightView coverImageView, ImageView firstRankImageView,
      ConstraintLayout floatingLayout, DynamicHeightView gradeHalfImageView,
      DynamicHeightView gradeImageView, TextView groupNameTextView, TextView idolFollowButton,
      TextView idolNameTextView, LinearLayout idolShareButton, View invisibleToolbar,
      LinearLayout nameLayout, ImageView profileImageView, RelativeLayout profileLayout,
      ProgressBar progressbar, TextView rankingTextView, SwipeRefreshLayout refresh,
      TextView requestTextView, RecyclerView scheduleRecyclerView, TextView scheduleTextView,
      NestedScrollView scrollView, ImageView secondRankImageView, ImageView thirdRankImageView,
      View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutMeTextView = aboutMeTextView;
    this.archiveRecyclerView = archiveRecyclerView;
    this.archiveTextView = archiveTextView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.coverImageView = coverImageView;
    this.firstRankImageView = firstRankImageView;
    this.floatingLayout = floatingLayout;
    this.gradeHalfImageView = gradeHalfImageView;
    this.gradeImageView = gradeImageView;
    this.groupNameTextView = groupNameTextView;
    this.idolFollowButton = idolFollowButton;
    this.idolNameTextView = idolNameTextView;
    this.idolShareButton = idolShareButton;
    this.invisibleToolbar = invisibleToolbar;
    this.nameLayout = nameLayout;
    this.profileImageView = profileImageView;
    this.profileLayout = profileLayout;
    this.progressbar = progressbar;
    this.rankingTextView = rankingTextView;
    this.refresh = refresh;
    this.requestTextView = requestTextView;
    this.scheduleRecyclerView = scheduleRecyclerView;
    this.scheduleTextView = scheduleTextView;
    this.scrollView = scrollView;
    this.secondRankImageView = secondRankImageView;
    this.thirdRankImageView = thirdRankImageView;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, which stores the value, marks the profile bit dirty and requests
   * a rebind.
   */
  public abstract void setProfile(@Nullable Profile profile);

  @Nullable
  public Profile getProfile() {
    // Null both when no profile was ever set and when null was set explicitly.
    return mProfile;
  }

  @NonNull
  public static FragmentIdolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the inflated tree is added to
    // root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIdolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here: inflateInternal inflates fragment_idol_detail and returns
    // the binding created for it, typed as this class.
    return ViewDataBinding.<FragmentIdolDetailBinding>inflateInternal(inflater, R.layout.fragment_idol_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIdolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the root element are not applied until the view
    // is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIdolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIdolDetailBinding>inflateInternal(inflater, R.layout.fragment_idol_detail, null, false, component);
  }

  public static FragmentIdolDetailBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIdolDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_idol_detail, the layout id passed
    // alongside it.
    return (FragmentIdolDetailBinding)bind(component, view, R.layout.fragment_idol_detail);
  }
}

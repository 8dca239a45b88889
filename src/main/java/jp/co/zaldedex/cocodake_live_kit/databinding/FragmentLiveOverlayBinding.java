/*
 * Binding class for the live overlay layout (R.layout.fragment_live_overlay). It holds final
 * references to thirty-one views and two bindable variables: a LiveConfig and a Profile for the
 * receiving user. Getters return the stored fields; the setters are abstract and are supplied by
 * the concrete class that the Data Binding library creates for this layout, which is what writes
 * those values into views. Every inflate and bind factory passes this layout id to
 * ViewDataBinding, so the returned object always comes from that layout. Callers use the public
 * view fields directly for listeners and visibility and set the two variables to drive the bound
 * parts.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.daasuu.bl.BubbleLayout;

import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveConfig;
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile;
import jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.views.AudioPlayView;
import jp.co.zaldedex.cocodake_live_kit.ui.scene.live_overlay.views.ChooserDisplayArea;

/**
 * Abstract; instances come only from inflate or bind, and the public fields are fixed for the
 * binding's lifetime.
 */
public abstract class FragmentLiveOverlayBinding extends ViewDataBinding {
  @NonNull
  public final AudioPlayView audioPlayView;

  @NonNull
  public final FrameLayout bottomFrameLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final TextView bubbleTextView;

  @NonNull
  public final ChooserDisplayArea chooserDisplayArea;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RelativeLayout contentsLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  @NonNull
  public final ImageView goodsImageView;

  @NonNull
  public final TextView invalidTextView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout listViewLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView recTimeTextView;

  /**
   * Declared as a LinearLayout despite its name, so code that treats it as an ImageView will fail
   * to compile; the same holds for the three switch fields below.
   */
  @NonNull
  public final LinearLayout reloadImageView;

  @NonNull
  public final ImageView requestImageView;

  @NonNull
  public final LinearLayout rightBottomLayout;

  /**
   * A RelativeLayout with this field's own id; the binding's overall root view is returned
   * separately by getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ImageView stampImageView;

  @NonNull
  public final LinearLayout switchAudioImageView;

  @NonNull
  public final LinearLayout switchFilterImageView;

  @NonNull
  public final LinearLayout switchVideoImageView;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView toUserImageView;

  @NonNull
  public final LinearLayout toUserLayout;

  @NonNull
  public final TextView toUserName;

  @NonNull
  public final LinearLayout topRightLayout;

  /**
   * Backing field for the config variable; read by getConfig and by the concrete class when it
   * rebinds.
   */
  @Bindable
  protected LiveConfig mConfig;

  /**
   * Backing field for the target profile; null until setToProfile is called.
   */
  @Bindable
  protected Profile mToProfile;

  /**
   * Takes views already found by the subclass, in the same order as the fields; _localFieldCount
   * is the number of observable fields the base class watches.
   */
  protected FragmentLiveOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioPlayView audioPlayView, FrameLayout bottomFrameLayout, LinearLayout bottomLayout,
      BubbleLayout bubbleLayout, TextView bubbleTextView, ChooserDisplayArea chooserDisplayArea,
      ImageView closeImageView, RelativeLayout contentsLayout, EditText editText,
      FadingEdgeLayout fadingEdgeLayout, ImageView goodsImageView, TextView invalidTextView,
      ListView listView, LinearLayout listViewLayout, ProgressBar progressBar,
      TextView recTimeTextView, LinearLayout reloadImageView, ImageView requestImageView,
      LinearLayout rightBottomLayout, RelativeLayout rootView, Button sendButton,
      ImageView stampImageView, LinearLayout switchAudioImageView,
      LinearLayout switchFilterImageView, LinearLayout switchVideoImageView,
      LinearLayout timerLayout, TextView titleTextView, ImageView toUserImageView,
      LinearLayout toUserLayout, TextView toUserName, LinearLayout topRightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayView = audioPlayView;
    this.bottomFrameLayout = bottomFrameLayout;
    this.bottomLayout = bottomLayout;
    this.bubbleLayout = bubbleLayout;
    this.bubbleTextView = bubbleTextView;
    this.chooserDisplayArea = chooserDisplayArea;
    this.closeImageView = closeImageView;
    this.contentsLayout = contentsLayout;
    this.editText = editText;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.goodsImageView = goodsImageView;
    this.invalidTextView = invalidTextView;
    this.listView = listView;
    this.listViewLayout = listViewLayout;
    this.progressBar = progressBar;
    this.recTimeTextView = recTimeTextView;
    this.reloadImageView = reloadImageView;
    this.requestImageView = requestImageView;
    this.rightBottomLayout = rightBottomLayout;
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.stampImageView = stampImageView;
    this.switchAudioImageView = switchAudioImageView;
    this.switchFilterImageView = switchFilterImageView;
    this.switchVideoImageView = switchVideoImageView;
    this.timerLayout = timerLayout;
    this.titleTextView = titleTextView;
    this.toUserImageView = toUserImageView;
    this.toUserLayout = toUserLayout;
    this.toUserName = toUserName;
    this.topRightLayout = topRightLayout;
  }

  /**
   * Implemented by the concrete class, which stores the value and schedules a rebind instead of
   * updating views at once.
   */
  public abstract void setConfig(@Nullable LiveConfig config);

  @Nullable
  public LiveConfig getConfig() {
    return mConfig;
  }

  /**
   * Same rule as setConfig: views reflect the new profile only after the pending bindings run.
   */
  public abstract void setToProfile(@Nullable Profile toProfile);

  @Nullable
  public Profile getToProfile() {
    return mToProfile;
  }

  /**
   * Shortcut for the four-argument form using the default binding component.
   */
  @NonNull
  public static FragmentLiveOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot go to the inflater unchanged; with attachToRoot false, root only
   * provides layout params.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveOverlayBinding>inflateInternal(inflater, R.layout.fragment_live_overlay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment; the caller adds the root view itself.
   */
  @NonNull
  public static FragmentLiveOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveOverlayBinding>inflateInternal(inflater, R.layout.fragment_live_overlay, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_live_overlay rather than inflating a new one.
   */
  public static FragmentLiveOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from this layout, because the layout id decides
    // which concrete binding class is made.
    return (FragmentLiveOverlayBinding)bind(component, view, R.layout.fragment_live_overlay);
  }
}

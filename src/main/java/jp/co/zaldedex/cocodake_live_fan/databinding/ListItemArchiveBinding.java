/*
 * Declares the views and two bindable variables, a LiveItem and a LiveStatus, of the
 * list_item_archive layout. The protected constructor receives eighteen views and stores each in a
 * final field. The subclass must implement setLiveFeed and setLiveStatus, and the getters return
 * mLiveFeed and mLiveStatus as they stand, null until assigned. Instances come from the static
 * inflate overloads, which pass DataBindingUtil's default component and R.layout.list_item_archive
 * to ViewDataBinding.inflateInternal, or from bind for an already inflated view.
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
import jp.co.zaldedex.cocodake_live_kit.core.LiveStatus;
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveItem;

public abstract class ListItemArchiveBinding extends ViewDataBinding {
    @Bindable
    protected LiveItem mLiveFeed;
    @Bindable
    protected LiveStatus mLiveStatus;
    @NonNull
    public final RelativeLayout archiveLayout;
    @NonNull
    public final ImageView archiveLiveImage;
    @NonNull
    public final TextView archiveLiveTitleText;
    @NonNull
    public final RelativeLayout archiveMaskLayout;
    @NonNull
    public final ImageView archivePhotoImage;
    @NonNull
    public final RelativeLayout archivePhotoImageLayout;
    @NonNull
    public final TextView archiveStatusConverting;
    @NonNull
    public final TextView archiveStatusFailed;
    @NonNull
    public final ImageView archiveTextGradationImage;
    @NonNull
    public final RelativeLayout archiveTextLayout;
    @NonNull
    public final TextView archiveTimeText;
    @NonNull
    public final View centerView;
    @NonNull
    public final View endView;
    @NonNull
    public final TextView idolNameText;
    @NonNull
    public final RelativeLayout progressBar;
    @NonNull
    public final RelativeLayout purchasedLayout;
    @NonNull
    public final TextView purchasedText;
    @NonNull
    public final View startView;

    protected ListItemArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout archiveLayout, ImageView archiveLiveImage, TextView archiveLiveTitleText,
        RelativeLayout archiveMaskLayout, ImageView archivePhotoImage,
        RelativeLayout archivePhotoImageLayout, TextView archiveStatusConverting,
        TextView archiveStatusFailed, ImageView archiveTextGradationImage,
        RelativeLayout archiveTextLayout, TextView archiveTimeText, View centerView, View endView,
        TextView idolNameText, RelativeLayout progressBar, RelativeLayout purchasedLayout,
        TextView purchasedText, View startView) {
        // Each field takes the parameter of the same name. Six parameters are RelativeLayout and
        // three are ImageView, so passing views in the wrong order would still compile but would
        // put the wrong view in a field.
        super(_bindingComponent, _root, _localFieldCount);
        this.archiveLayout = archiveLayout;
        this.archiveLiveImage = archiveLiveImage;
        this.archiveLiveTitleText = archiveLiveTitleText;
        this.archiveMaskLayout = archiveMaskLayout;
        this.archivePhotoImage = archivePhotoImage;
        this.archivePhotoImageLayout = archivePhotoImageLayout;
        this.archiveStatusConverting = archiveStatusConverting;
        this.archiveStatusFailed = archiveStatusFailed;
        this.archiveTextGradationImage = archiveTextGradationImage;
        this.archiveTextLayout = archiveTextLayout;
        this.archiveTimeText = archiveTimeText;
        this.centerView = centerView;
        this.endView = endView;
        this.idolNameText = idolNameText;
        this.progressBar = progressBar;
        this.purchasedLayout = purchasedLayout;
        this.purchasedText = purchasedText;
        this.startView = startView;
    }

    /**
     * Implemented by the subclass, and a null LiveItem is allowed by the annotation.
     */
    public abstract void setLiveFeed(@Nullable LiveItem liveFeed);

    @Nullable
    public LiveItem getLiveFeed() {
        // Returns the stored field directly, which is null before any value has been assigned.
        return mLiveFeed;
    }

    /**
     * Implemented by the subclass, and a null LiveStatus is allowed.
     */
    public abstract void setLiveStatus(@Nullable LiveStatus liveStatus);

    @Nullable
    public LiveStatus getLiveStatus() {
        // Returns mLiveStatus unchanged, null until it is set.
        return mLiveStatus;
    }

    @NonNull
    public static ListItemArchiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new layout is added to root. A null root gives a view with no
        // parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemArchiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_archive, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemArchiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemArchiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false give a detached item view, which the caller places in a list or
        // parent.
        return ViewDataBinding.<ListItemArchiveBinding>inflateInternal(inflater, R.layout.list_item_archive, null, false, component);
    }

    public static ListItemArchiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemArchiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by list_item_archive's id. The cast assumes the view was inflated
        // from that layout.
        return (ListItemArchiveBinding)bind(component, view, R.layout.list_item_archive);
    }
}

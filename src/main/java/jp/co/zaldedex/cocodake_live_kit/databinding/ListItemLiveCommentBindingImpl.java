/*
 * Binds one live comment row. Four setters store a value, set their own bit (present URL 0x1,
 * combo 0x2, point 0x4, view model 0x8) and request a rebind, and invalidateAll sets 0x10.
 * executeBindings takes and clears the bits and updates each group of views only when its input
 * bit or 0x10 is set. The view model drives the comment, the announce, the user name and two
 * images, while the three strings go straight to their text or image views.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;

public class ListItemLiveCommentBindingImpl extends ListItemLiveCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These five views have ids but no binding expressions, so mapBindings finds them by id
        // and stores them at indexes 10 to 14; the views at 0 to 9 are found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userNameLayout, 10);
        sViewsWithIds.put(R.id.presentIcon, 11);
        sViewsWithIds.put(R.id.presentLayout, 12);
        sViewsWithIds.put(R.id.stampLayout, 13);
        sViewsWithIds.put(R.id.lottieView, 14);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ListItemLiveCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 slots cover indexes 0 through 14, which are used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ListItemLiveCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot fixed by the layout tags or by sViewsWithIds; for example,
        // presentIcon comes from slot 11, its entry in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Only the tagged views at slots 0 to 9 have their tags cleared; the id-mapped views at 10
        // to 14 carry no binding tag.
        this.announceTextView.setTag(null);
        this.comboTextView.setTag(null);
        this.commentTextView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pointTextView.setTag(null);
        this.presentImageView.setTag(null);
        this.stampImageView.setTag(null);
        this.userActionImageView.setTag(null);
        this.userImageView.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside all four masks used below (0x18, 0x12, 0x14 and 0x11), so the
                // first pass writes every bound view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presentUrl == variableId) {
            setPresentUrl((java.lang.String) variable);
        }
        else if (BR.comboText == variableId) {
            setComboText((java.lang.String) variable);
        }
        else if (BR.point == variableId) {
            setPoint((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((jp.co.zaldedex.cocodake_live_kit.view_model.LiveOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresentUrl(@Nullable java.lang.String PresentUrl) {
        this.mPresentUrl = PresentUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presentUrl);
        super.requestRebind();
    }
    @Override
    public void setComboText(@Nullable java.lang.String ComboText) {
        this.mComboText = ComboText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.comboText);
        super.requestRebind();
    }
    @Override
    public void setPoint(@Nullable java.lang.String Point) {
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.zaldedex.cocodake_live_kit.view_model.LiveOverlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a setter called during binding sets a
        // new bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presentUrl = mPresentUrl;
        java.lang.String comboText = mComboText;
        java.lang.String point = mPoint;
        jp.co.zaldedex.cocodake_live_kit.view_model.LiveOverlayViewModel viewModel = mViewModel;
        int viewModelCommentVisibility = 0;
        int viewModelAnnounceVisibility = 0;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media viewModelGetMedia = null;
        java.lang.String viewModelGetProfileMediaUrl = null;
        java.lang.String viewModelGetProfileName = null;
        java.lang.String viewModelComment = null;
        java.lang.String viewModelAnnounce = null;
        jp.co.zaldedex.cocodake_live_kit.domain.user.Profile viewModelProfile = null;
        jp.co.zaldedex.cocodake_live_kit.domain.common.Media viewModelProfileMedia = null;
        java.lang.String viewModelGetMediaUrl = null;

        // Example: setViewModel alone gives 0x8, and 0x8 & 0x18 is nonzero, so only the view-model
        // reads and writes run. The combo, point and present blocks test 0x2, 0x4 and 0x1 together
        // with 0x10, so they are skipped.
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null view model every derived value stays null, so both texts become GONE
                // and the user name and the two view-model images receive null.
                if (viewModel != null) {
                    // read viewModel.media
                    viewModelGetMedia = viewModel.getMedia();
                    // read viewModel.profile
                    viewModelProfile = viewModel.getProfile();
                    // read viewModel.comment
                    viewModelComment = viewModel.getComment();
                    // read viewModel.announce
                    viewModelAnnounce = viewModel.getAnnounce();
                }


                // read viewModel?.media?.url
                viewModelGetMediaUrl = viewModelGetMedia != null ? viewModelGetMedia.getUrl() : null;
                // The profile name and media are read only when a profile exists, and the media
                // URL is null-guarded too, so a missing profile or missing media gives a null URL.
                if (viewModelProfile != null) {
                    // read viewModel?.profile?.name
                    viewModelGetProfileName = viewModelProfile.getName();
                    // read viewModel?.profile?.media
                    viewModelProfileMedia = viewModelProfile.getMedia();
                }
                // read viewModel?.comment == null
                boolean viewModelCommentIsNull = viewModelComment == null;
                // read viewModel?.announce == null
                boolean viewModelAnnounceIsNull = viewModelAnnounce == null;
                dirtyFlags |= viewModelCommentIsNull ? 0x40L : 0x20L;
                dirtyFlags |= viewModelAnnounceIsNull ? 0x100L : 0x80L;
                // hide the comment and announce texts when they are missing
                viewModelCommentVisibility = viewModelCommentIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
                // Only null hides a text; an empty string is not null, so its view stays VISIBLE.
                viewModelAnnounceVisibility = viewModelAnnounceIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
                // read viewModel?.profile?.media?.url
                viewModelGetProfileMediaUrl = viewModelProfileMedia != null ? viewModelProfileMedia.getUrl() : null;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.announceTextView, viewModelAnnounce);
            this.announceTextView.setVisibility(viewModelAnnounceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentTextView, viewModelComment);
            this.commentTextView.setVisibility(viewModelCommentVisibility);
            ImageView_ExtensionsKt.imageUrl(this.userActionImageView, viewModelGetMediaUrl, false);
            ImageView_ExtensionsKt.imageUrl(this.userImageView, viewModelGetProfileMediaUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelGetProfileName);
        }
        // Example: after setComboText alone, 0x2 & 0x12 is 0x2, so only the combo text is
        // rewritten.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comboTextView, comboText);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointTextView, point);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The same present URL feeds both the present image and the stamp image, so one
            // setPresentUrl call updates both.
            ImageView_ExtensionsKt.imageUrl(this.presentImageView, presentUrl, false);
            ImageView_ExtensionsKt.imageUrl(this.stampImageView, presentUrl, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presentUrl
        flag 1 (0x2L): comboText
        flag 2 (0x4L): point
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel?.comment != null
        flag 6 (0x40L): viewModel?.comment == null
        flag 7 (0x80L): viewModel?.announce != null
        flag 8 (0x100L): viewModel?.announce == null
    flag mapping end*/
}

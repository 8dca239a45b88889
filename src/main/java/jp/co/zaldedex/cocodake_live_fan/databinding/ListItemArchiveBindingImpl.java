/*
 * Binds one archived live item to its list row: the title, the profile name, the live image URL,
 * the photo image URL, and the visibility of the photo, placeholder and status views. Setting a
 * LiveFeed stores it, marks dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x4. The
 * data binding framework then calls executeBindings, which takes and clears the flags under the
 * lock. If bit 0x1 or 0x4 is set, it reads every value null-safely and pushes them all to the
 * views in one pass.
 */
package jp.co.zaldedex.cocodake_live_fan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.zaldedex.cocodake_live_fan.R;
import jp.co.zaldedex.cocodake_live_kit.core.LiveStatus;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media;
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveItem;
import jp.co.zaldedex.cocodake_live_kit.domain.user.Profile;

public class ListItemArchiveBindingImpl extends ListItemArchiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The 12 ids listed here fill slots 8–19 of the 20-slot bindings array, while slots 0–7
        // hold the tagged views whose contents are set in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.archiveLayout, 8);
        sViewsWithIds.put(R.id.startView, 9);
        sViewsWithIds.put(R.id.endView, 10);
        sViewsWithIds.put(R.id.archiveTimeText, 11);
        sViewsWithIds.put(R.id.archiveTextLayout, 12);
        sViewsWithIds.put(R.id.centerView, 13);
        sViewsWithIds.put(R.id.archiveTextGradationImage, 14);
        sViewsWithIds.put(R.id.purchasedLayout, 15);
        sViewsWithIds.put(R.id.purchasedText, 16);
        sViewsWithIds.put(R.id.archiveMaskLayout, 17);
        sViewsWithIds.put(R.id.archivePhotoImageLayout, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView7;
    /**
     * All bits start set so that hasPendingBindings reports true before the first bind; the
     * constructor's invalidateAll then narrows the flags to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemArchiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ListItemArchiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes must line up with the argument order of the parent constructor;
        // swapping two entries would hand a view to the wrong field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[17]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[14]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[11]
            , (View) bindings[13]
            , (View) bindings[10]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[16]
            , (View) bindings[9]
            );
        // Clearing the tags that mapBindings used to locate these views leaves them free for other
        // use once binding is set up.
        this.archiveLiveImage.setTag(null);
        this.archiveLiveTitleText.setTag(null);
        this.archivePhotoImage.setTag(null);
        this.archiveStatusConverting.setTag(null);
        this.archiveStatusFailed.setTag(null);
        this.idolNameText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the row is filled even if no LiveFeed is ever set; with a
        // null LiveFeed every text and URL binds as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means "rebind everything"; it falls inside the 0x5 mask that
                // executeBindings tests, so all views are refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock that executeBindings uses to clear the flags keeps the
            // two views of pending work consistent.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 23 is routed to setLiveFeed and 27 to setLiveStatus; any other id returns
        // false, and the value is cast without a check, so a wrong type throws ClassCastException.
        if (23 == variableId) {
            setLiveFeed((LiveItem) variable);
        }
        else if (27 == variableId) {
            setLiveStatus((LiveStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveFeed(@Nullable LiveItem LiveFeed) {
        this.mLiveFeed = LiveFeed;
        synchronized(this) {
            // Bit 0x1 marks the LiveFeed as changed; together with the rebind request that
            // follows, it makes the next executeBindings refresh every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setLiveStatus(@Nullable LiveStatus LiveStatus) {
        // Only the field is stored: no dirty bit is set and no rebind is requested, so this call
        // alone changes nothing on screen.
        this.mLiveStatus = LiveStatus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local observable fields, there is nothing to watch, so no change notification
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setter running during the bind
        // sets fresh bits and gets its own later pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveItem liveFeed = mLiveFeed;
        String liveFeedProfileName = null;
        Media liveFeedMedia = null;
        String liveFeedMediaUrl = null;
        String liveFeedPhotoUrl = null;
        String liveFeedTitle = null;
        int liveFeedLiveStatus = 0;
        boolean liveFeedLiveStatusConversionFailedGetRawValueBoolean = false;
        boolean liveFeedLiveStatusEqualsLiveStatusCONVERTINGMethodOverloadCount1Boolean = false;
        Media liveFeedPhoto = null;
        Profile liveFeedProfile = null;
        boolean liveFeedPhotoUrlNonNull = false;
        boolean liveFeedPhotoUrlNull = false;
        int liveFeedLiveStatusConversionFailedGetRawValueIntViewVISIBLEViewGONE = 0;
        int liveFeedLiveStatusEqualsLiveStatusCONVERTINGMethodOverloadCount1IntViewVISIBLEViewGONE = 0;
        int liveFeedPhotoUrlNonNullIntViewVISIBLEViewGONE = 0;
        int liveFeedPhotoUrlNullIntViewVISIBLEViewGONE = 0;

        // Mask 0x5 covers the LiveFeed bit 0x1 and the invalidate-all bit 0x4; if neither is set,
        // no view is touched.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null LiveFeed leaves title, media, photo and profile null and the status at 0,
                // so both status views are shown only if 0 equals their raw value.
                if (liveFeed != null) {
                    // read LiveFeed.title
                    liveFeedTitle = liveFeed.getTitle();
                    // read LiveFeed.liveStatus
                    liveFeedLiveStatus = liveFeed.getLiveStatus();
                    // read LiveFeed.media
                    liveFeedMedia = liveFeed.getMedia();
                    // read LiveFeed.photo
                    liveFeedPhoto = liveFeed.getPhoto();
                    // read LiveFeed.profile
                    liveFeedProfile = liveFeed.getProfile();
                }


                // read LiveFeed.liveStatus == LiveStatus.CONVERSION_FAILED.rawValue
                liveFeedLiveStatusConversionFailedGetRawValueBoolean = (liveFeedLiveStatus) == (LiveStatus.CONVERSION_FAILED.getRawValue());
                // read LiveFeed.liveStatus == LiveStatus.CONVERTING.rawValue
                liveFeedLiveStatusEqualsLiveStatusCONVERTINGMethodOverloadCount1Boolean = liveFeedLiveStatus == LiveStatus.CONVERTING.getRawValue();
            if((dirtyFlags & 0x5L) != 0) {
                if(liveFeedLiveStatusConversionFailedGetRawValueBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(liveFeedLiveStatusEqualsLiveStatusCONVERTINGMethodOverloadCount1Boolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // Each nested read is guarded separately, so a missing media, photo or profile
                // yields a null URL or name instead of a NullPointerException.
                if (liveFeedMedia != null) {
                    // read LiveFeed.media.url
                    liveFeedMediaUrl = liveFeedMedia.getUrl();
                }
                if (liveFeedPhoto != null) {
                    // read LiveFeed.photo.url
                    liveFeedPhotoUrl = liveFeedPhoto.getUrl();
                }
                if (liveFeedProfile != null) {
                    // read LiveFeed.profile.name
                    liveFeedProfileName = liveFeedProfile.getName();
                }


                // read LiveFeed.liveStatus == LiveStatus.CONVERSION_FAILED.rawValue ? View.VISIBLE : View.GONE
                liveFeedLiveStatusConversionFailedGetRawValueIntViewVISIBLEViewGONE = ((liveFeedLiveStatusConversionFailedGetRawValueBoolean) ? (View.VISIBLE) : (View.GONE));
                // read LiveFeed.liveStatus == LiveStatus.CONVERTING.rawValue ? View.VISIBLE : View.GONE
                liveFeedLiveStatusEqualsLiveStatusCONVERTINGMethodOverloadCount1IntViewVISIBLEViewGONE = ((liveFeedLiveStatusEqualsLiveStatusCONVERTINGMethodOverloadCount1Boolean) ? (View.VISIBLE) : (View.GONE));
                // read LiveFeed.photo.url != null
                liveFeedPhotoUrlNonNull = (liveFeedPhotoUrl) != (null);
                // read LiveFeed.photo.url == null
                liveFeedPhotoUrlNull = (liveFeedPhotoUrl) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(liveFeedPhotoUrlNonNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(liveFeedPhotoUrlNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read LiveFeed.photo.url != null ? View.VISIBLE : View.GONE
                liveFeedPhotoUrlNonNullIntViewVISIBLEViewGONE = ((liveFeedPhotoUrlNonNull) ? (View.VISIBLE) : (View.GONE));
                // read LiveFeed.photo.url == null ? View.VISIBLE : View.GONE
                liveFeedPhotoUrlNullIntViewVISIBLEViewGONE = ((liveFeedPhotoUrlNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Every bound view is written together whenever the mask matches; there is no per-field
        // granularity, because a single bit covers the whole LiveFeed.
        if ((dirtyFlags & 0x5L) != 0) {

                ImageView_ExtensionsKt.imageUrl(this.archiveLiveImage, liveFeedMediaUrl, false);
                TextViewBindingAdapter.setText(this.archiveLiveTitleText, liveFeedTitle);
                // The photo image and the placeholder view swap on the photo URL. For example, a
                // URL of "a.jpg" makes archivePhotoImage VISIBLE and mboundView7 GONE, and a null
                // URL reverses them, so exactly one of the two is shown.
                this.archivePhotoImage.setVisibility(liveFeedPhotoUrlNonNullIntViewVISIBLEViewGONE);
                ImageView_ExtensionsKt.imageUrl(this.archivePhotoImage, liveFeedPhotoUrl, false);
                // Each status view is VISIBLE only when liveStatus equals that constant's raw
                // value, and GONE otherwise.
                this.archiveStatusConverting.setVisibility(liveFeedLiveStatusEqualsLiveStatusCONVERTINGMethodOverloadCount1IntViewVISIBLEViewGONE);
                this.archiveStatusFailed.setVisibility(liveFeedLiveStatusConversionFailedGetRawValueIntViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.idolNameText, liveFeedProfileName);
                this.mboundView7.setVisibility(liveFeedPhotoUrlNullIntViewVISIBLEViewGONE);
        }
    }
}

/*
 * Fills the fields from the view tree and, on each rebind, copies the item's title, comment count
 * and media URL into three views. setItem sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the mask under the object lock and refreshes those views when
 * either bit is present. The date, time, comment icon, border, progress bar and card are only
 * located, never written by the bindings.
 */
package jp.co.zaldedex.cocodake_live_kit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.zaldedex.cocodake_live_kit.BR;
import jp.co.zaldedex.cocodake_live_kit.R;
import jp.co.zaldedex.cocodake_live_kit.core.extension.ImageView_ExtensionsKt;
import jp.co.zaldedex.cocodake_live_kit.domain.common.Media;
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem;
import jp.co.jalvovo.jalvovo_core.extensions.Int_ExtensionsKt;

public class ListItemScheduleLogBindingImpl extends ListItemScheduleLogBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Views located by id fill slots 4 to 10 of the 11 passed to mapBindings. Slots 0 to 3
		// hold the tagged views that receive data: the root, the media image, the title and the
		// comment count.
		sViewsWithIds.put(R.id.scheduleLogLayout, 4);
		sViewsWithIds.put(R.id.mediaImageView, 5);
		sViewsWithIds.put(R.id.dateTextView, 6);
		sViewsWithIds.put(R.id.timeTextView, 7);
		sViewsWithIds.put(R.id.commentImageView, 8);
		sViewsWithIds.put(R.id.border, 9);
		sViewsWithIds.put(R.id.progressBar, 10);
	}

	/**
	 * The root and the media image have no public field in the base class, so this class keeps
	 * them itself; the root only needs its tag cleared.
	 */
	@NonNull
	private final RelativeLayout mboundView0;

	@NonNull
	private final ImageView mboundView1;
	private long mDirtyFlags;

	public ListItemScheduleLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private ListItemScheduleLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0, (android.view.View)bindings[9], (android.widget.TextView)bindings[3], (android.widget.ImageView)bindings[8], (android.widget.TextView)bindings[6], (androidx.cardview.widget.CardView)bindings[5], (android.widget.ProgressBar)bindings[10], (android.widget.RelativeLayout)bindings[4], (android.widget.TextView)bindings[7], (android.widget.TextView)bindings[2]);
		// Starts fully dirty, but invalidateAll at the end of the constructor narrows the mask to
		// 0x2.
		this.mDirtyFlags = -1L;
		this.commentCountTextView.setTag(null);
		this.mboundView0 = (android.widget.RelativeLayout)bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.widget.ImageView)bindings[1];
		this.mboundView1.setTag(null);
		this.titleTextView.setTag(null);
		this.setRootTag(root);

		this.invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			// 0x2 alone is enough for a full bind, since executeBindings tests 0x3.
			this.mDirtyFlags = 0x2L;
		}

		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			if(this.mDirtyFlags != 0)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		// Only BR.item is handled; other ids return false and change nothing.
		boolean variableSet = true;

		if(BR.item == variableId)
		{
			this.setItem((ScheduleItem)variable);
		}
		else
		{
			variableSet = false;
		}

		return variableSet;
	}

	@Override
	public void setItem(@Nullable ScheduleItem Item)
	{
		// Stored before locking so getItem returns it immediately; the views catch up when the
		// scheduled bind runs.
		this.mItem = Item;

		synchronized(this)
		{
			this.mDirtyFlags |= 0x1L;
		}

		this.notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Nothing observable is registered, so field changes never trigger a rebind.
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;

		synchronized(this)
		{
			// Reading and clearing the mask together means a setItem made during the view updates
			// leaves its bit for the next pass.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}

		ScheduleItem item = this.mItem;

		String titleTextViewTitle = null;
		java.lang.String mediaImageUrlJavaLangObjectNull = null;
		java.lang.String commentCountTextViewIntFormattedJPString = null;
		java.lang.Integer itemCommentCount = null;
		Media itemMedia = null;

		if((dirtyFlags & 0x3L) != 0)
		{
			if(item != null)
			{
				itemMedia = item.getMedia();
				titleTextViewTitle = item.getTitle();
				itemCommentCount = item.getCommentCount();
			}

			// A null item or null media leaves the URL null for imageUrl.
			mediaImageUrlJavaLangObjectNull = (itemMedia == null) ? null : itemMedia.getUrl();
			// A null comment count unboxes to 0, so an item whose commentCount is null, or no item
			// at all, shows the same formatted zero as a count of 0 instead of throwing.
			commentCountTextViewIntFormattedJPString = Int_ExtensionsKt.formattedJPString(ViewDataBinding.safeUnbox(itemCommentCount));
		}

		if((dirtyFlags & 0x3L) != 0)
		{
			TextViewBindingAdapter.setText(this.commentCountTextView, commentCountTextViewIntFormattedJPString);
			// The URL goes to the private ImageView in slot 1, not to the public mediaImageView
			// card.
			ImageView_ExtensionsKt.imageUrl(this.mboundView1, mediaImageUrlJavaLangObjectNull, false);
			TextViewBindingAdapter.setText(this.titleTextView, titleTextViewTitle);
		}
	}
}

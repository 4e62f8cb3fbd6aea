/*
 * Fills a friend row from two plain values. setText and setObserved each store their value, set a
 * dirty bit and request a rebind. executeBindings then writes the text into one text view and the
 * observed user's name into the other. Nothing is observed for changes, so the row updates only
 * when a setter or invalidateAll is called again.
 */
package com.dalvevel.location.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.liannai.zhaoren.R;
import com.dalvevel.location.data.entity.ObserverObserved;

public class FriendItemBindingImpl extends FriendItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // ivHead is found by id and placed in slot 3. It is passed to the parent, but nothing in
        // this class binds data to it.
        sViewsWithIds.put(R.id.ivHead, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvUsername;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvText;

    // dirty flags: 0x1 text, 0x2 observed, 0x4 everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FriendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: the root at 0, the two text views at 1 and 2, and ivHead at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private FriendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are declared, which is why onFieldChange below never has anything
        // to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvUsername = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.tvUsername.setTag(null);
        this.tvText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tvText.setTag(null);
        setRootTag(root);
        // This schedules the first pass, so both text views are set even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 1 takes the text and id 2 takes the observed entry. A value of the wrong type throws
        // ClassCastException in the cast, and any other id returns false.
        if (1 == variableId) {
            setText((String) variable);
        }
        else if (2 == variableId) {
            setObserved((ObserverObserved) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // Only 0x1 is set, so the next pass rewrites tvText and skips the username lookup.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setObserved(@Nullable ObserverObserved Observed) {
        this.mObserved = Observed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        com.dalvevel.location.data.entity.ObserverObserved observed = mObserved;
        java.lang.String ObservedObservedUsername = null;

        // Example: after setObserved alone, the flags are 0x2. 0x2 & 0x6 is nonzero, so the name
        // is read, while 0x2 & 0x5 is zero, so tvText is untouched.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null entry leaves the name null. That null is still written to tvUsername, so
                // the name view is blanked rather than keeping an earlier value.
                if (observed != null) {
                    // read observed.ObservedUsername
                    ObservedObservedUsername = observed.getObservedUsername();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, ObservedObservedUsername);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, text);
        }
    }
}

/*
 * Binds a search layout made of a root ConstraintLayout, a clear ImageView and the search EditText
 * to a FileFragmentModel, and its only binding gives the model's clickedManager to the clear
 * image. Setting the model or invalidating raises a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the instance lock, and applies the click
 * binding when either bit was set.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.record.R;

public class ViewSearchFakeBindingImpl extends ViewSearchFakeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The EditText is found by its id and put in slot 2 of the three-slot array that
        // mapBindings fills; slots 0 and 1, the root and the clear image, are not listed here.
        sViewsWithIds.put(R.id.search_edit, 2);
    }

    public ViewSearchFakeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSearchFakeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.imgClearEdit.setTag(null);
        this.viewSearchFake.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 2 is accepted; any other id leaves the binding unchanged and reports
        // false.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModelChild((com.sq.tool.record.moudle.ui.fragment.file.FileFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModelChild(@Nullable com.sq.tool.record.moudle.ui.fragment.file.FileFragmentModel ViewModelChild) {
        this.mViewModelChild = ViewModelChild;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Copying and zeroing the flags in one locked block means a change made during this pass
        // sets fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModelChild
        com.sq.tool.record.moudle.ui.fragment.file.FileFragmentModel viewModelChild = mViewModelChild;
        // Mask 0x3 covers both bits, so a model change (0x1) or a full invalidation (0x2)
        // re-applies the click binding; a null model passes a null command.
        if ((dirtyFlags & 0x3L) != 0) {

            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.imgClearEdit, (viewModelChild != null) ? viewModelChild.clickedManager : null, false, 0, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelChild
        flag 1 (0x2L): null
        flag mapping end*/
}

/*
 * Concrete binding for the web page layout. It looks up four view slots, passes three of them to
 * the base constructor, and on each binding pass hands the model's clickManager to the back
 * control. setModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock before it reads the model.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.web.activity.H5ActivityModel;

public class SqActivityWebBindingImpl extends SqActivityWebBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title text and the WebView are found by id, in slots 2 and 3. Slot 0, the root, and
     * slot 1, the back control, are absent from this map, and the constructor clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.h5_title_sub, 2);
        sViewsWithIds.put(R.id.webview, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SqActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, numbered 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SqActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.sq.tool.record.moudle.ui.util.RippleView) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        setRootTag(root);
        // The first pass runs with flag 0x2 set, so the back control gets a command even before a
        // model is set; without a model that command is null.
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
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((H5ActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable H5ActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks a model change; setting it under the lock keeps it from being lost
            // when a concurrent pass clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        H5ActivityModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickManager = null;

        // Either bit triggers the pass: 0x1 from setModel, 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.clickManager
                    modelClickManager = model.clickManager;
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    // the last argument identifies the clicked view
                    com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickManager, false, 0, 1);
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

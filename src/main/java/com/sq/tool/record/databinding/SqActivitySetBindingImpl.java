/*
 * Implements the settings binding: it maps the layout into an 11-slot view array and keeps a
 * two-bit dirty mask. On each rebind it hands the model's clickedManager command to five views,
 * each with its own trailing index. Construction passes the cast slots up, clears the tags on the
 * root and the five clickable views, and calls invalidateAll to queue the first pass. setModel,
 * directly or through setVariable with id 1, sets bit 0x1 and requests a rebind; executeBindings
 * clears the mask under the lock and applies the command. Nothing observable is watched, so only
 * replacing the model or calling invalidateAll causes work.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class SqActivitySetBindingImpl extends SqActivitySetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 6 to 10. Slots 0 to 5 are the root, rippleBack, accountSecurity,
        // cbShowWifi, aboutUs and exitLayout, matching the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 6);
        sViewsWithIds.put(R.id.title_bar_text, 7);
        sViewsWithIds.put(R.id.audio_output_format, 8);
        sViewsWithIds.put(R.id.item_only_wifi_enable, 9);
        sViewsWithIds.put(R.id.tv_only_wifi_enable, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SqActivitySetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are cast in the parent's parameter order, so for example slot 8 becomes
     * audioOutputFormat and slot 3 becomes cbShowWifi. The 0 means no observable fields are
     * tracked.
     */
    private SqActivitySetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.sq.tool.record.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Clears tags on the six views that have no id entry; views found by id are not touched.
        this.aboutUs.setTag(null);
        this.accountSecurity.setTag(null);
        this.cbShowWifi.setTag(null);
        this.exitLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        // Records this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Sets the mask to 0x2, replacing the all-ones value from the field initializer, and
        // queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR. 0x2 still passes the 0x3 test, so the model is
                // reread.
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
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.activity.setting.SetingActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1 under the lock, announces property 1, then requests a rebind.
     * A null model results in a null command for all five views.
     */
    public void setModel(@Nullable com.sq.tool.record.moudle.ui.activity.setting.SetingActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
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
            // Taking and zeroing the mask under one lock means a concurrent setModel sets a fresh
            // bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.activity.setting.SetingActivityModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickedManagerGetCamera2 = null;

        // Either bit of 0x3 triggers the reread; a zero mask skips all work.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.clickedManager
                    modelClickedManagerGetCamera2 = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets the same command with its own last argument: 1 for rippleBack, 2 for
            // accountSecurity, 3 for aboutUs, 4 for cbShowWifi and 5 for exitLayout.
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.aboutUs, modelClickedManagerGetCamera2, false, 0, 3);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.accountSecurity, modelClickedManagerGetCamera2, false, 0, 2);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cbShowWifi, modelClickedManagerGetCamera2, false, 0, 4);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.exitLayout, modelClickedManagerGetCamera2, false, 0, 5);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManagerGetCamera2, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}

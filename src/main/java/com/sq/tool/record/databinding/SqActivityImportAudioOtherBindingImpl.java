/*
 * Implements the import-audio binding: it finds the layout's views once, keeps a dirty-bit mask,
 * and on each rebind wires one click command from the model to three views. Construction maps the
 * view tree into a 13-slot array, passes the slots to the parent constructor, clears tags and
 * calls invalidateAll, so a first pass is always queued. setModel and setVariable set bit 0x1 and
 * request a rebind. executeBindings takes and clears the mask under the object's lock, reads
 * model.clickedManager and passes it to ViewAdapter.onClickCommand. No observable fields are
 * tracked, so only replacing the model or calling invalidateAll causes work.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class SqActivityImportAudioOtherBindingImpl extends SqActivityImportAudioOtherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 12 of the bindings array. Slots 0 to 3 hold the root and the
        // three views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 4);
        sViewsWithIds.put(R.id.iv_btn_title_bar_back, 5);
        sViewsWithIds.put(R.id.title_bar_text, 6);
        sViewsWithIds.put(R.id.search_view, 7);
        sViewsWithIds.put(R.id.icon_search, 8);
        sViewsWithIds.put(R.id.search_edit, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.tv_tips, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Has no id entry, so it is kept privately; executeBindings gives it the click command with
     * index 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public SqActivityImportAudioOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, covering indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its field type. If a layout's views no longer match these types or slots,
     * this throws ClassCastException. The 0 tells the parent that no observable fields are
     * watched.
     */
    private SqActivityImportAudioOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        // Tags are cleared on slots 0 to 3 once mapping is done; views found by id are not
        // touched.
        this.btnTitleBarBack.setTag(null);
        this.imgClearEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Records this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Sets the mask to 0x2 and schedules the first executeBindings. This replaces the all-ones
        // value from the field initializer, which has already run by this point in the
        // constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. A pending model bit is replaced, but 0x2 alone still
                // passes the 0x3 test in executeBindings, so the model is reread anyway.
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
            setModel((com.sq.tool.record.moudle.ui.activity.importfile.ImportFileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then sets bit 0x1 under the lock, announces property 1 and requests a
     * rebind. A null model leads executeBindings to pass a null command to all three views.
     */
    public void setModel(@Nullable com.sq.tool.record.moudle.ui.activity.importfile.ImportFileModel Model) {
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
            // Copy and reset happen under one lock. A setModel that lands during the pass
            // therefore sets a fresh bit and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses the same model even if setModel runs
        // meanwhile.
        com.sq.tool.record.moudle.ui.activity.importfile.ImportFileModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickedManagerGetCamera3 = null;

        // 0x3 covers both the model bit and the invalidate-all bit, so either one causes a reread;
        // with a zero mask the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.clickedManager
                    modelClickedManagerGetCamera3 = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views get the same command and differ only in the last argument: 2 for
            // btnTitleBarBack, 3 for imgClearEdit and 1 for mboundView2.
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnTitleBarBack, modelClickedManagerGetCamera3, false, 0, 2);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.imgClearEdit, modelClickedManagerGetCamera3, false, 0, 3);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView2, modelClickedManagerGetCamera3, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}

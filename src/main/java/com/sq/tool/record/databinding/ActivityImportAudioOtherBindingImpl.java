/*
 * Finds the views of activity_import_audio_other once and connects three of them to the model's
 * clickedManager command through ViewAdapter.onClickCommand. mapBindings fills 13 slots: 0–3 from
 * tags in the layout and 4–12 from sViewsWithIds. The private constructor hands these to the
 * parent and keeps the root (a ConstraintLayout) and slot 2 privately. Pending work lives in
 * mDirtyFlags. invalidateAll and setModel set bits and request a rebind, and executeBindings swaps
 * the bits out under the lock and reapplies the command. Because no model field is observed,
 * changes inside the model are not picked up; only replacing the model or invalidating does that.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

@SuppressWarnings("unused")
public class ActivityImportAudioOtherBindingImpl extends ActivityImportAudioOtherBinding {

    /**
     * Nothing is included from other layouts, so mapBindings receives null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4–12 of the bindings array; the constructor casts depend on these
     * numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title bar gets slot 4, while its back button container is tag-located in slot 1. The
        // two are separate views with separate fields.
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
     * Slot 2 has no public field and no entry in sViewsWithIds, so executeBindings attaches its
     * command through this reference.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityImportAudioOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots because the highest index used is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityImportAudioOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 registers no observable fields, which matches onFieldChange
        // returning false. For example, bindings[5] is ivBtnTitleBarBack because
        // R.id.iv_btn_title_bar_back maps to 5.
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
        // Clears the tags that located the tag-based views (slots 0–3) once they are stored.
        this.btnTitleBarBack.setTag(null);
        this.imgClearEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Forces a first binding pass even when no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with bit 1 (0x2), which is enough because
                // executeBindings checks only whether any bit in 0x3 is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, which means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted and routed to setModel. Other ids return false with no change, and
        // an object that is not an ImportFileModel fails the cast.
        if (1 == variableId) {
            setModel((com.sq.tool.record.ui.activity.importfile.ImportFileModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.record.ui.activity.importfile.ImportFileModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps any pending invalidation. For example, 0x2 becomes 0x3, and a cleared 0
            // becomes 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Fires a change for property id 1, the id that setVariable maps to the model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a concurrent setModel either lands before
        // the copy or sets bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.ui.activity.importfile.ImportFileModel model = mModel;
        com.sq.tool.record.binding.command.BindingCommand modelClickedManager = null;

        // Runs whenever a bit in 0x3 is set. With no model, the command stays null and null is
        // still passed to all three views.
        if ((dirtyFlags & 0x3L) != 0) {



                // Null-checks the model so a missing model yields a null command instead of an
                // exception.
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }


                // read com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(btnTitleBarBack, modelClickedManager, false, 0, 2)
                com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(
                    this.btnTitleBarBack, modelClickedManager, false, 0, 2);
                // read com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(imgClearEdit, modelClickedManager, false, 0, 3)
                com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(
                    this.imgClearEdit, modelClickedManager, false, 0, 3);
                // read com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(mboundView2, modelClickedManager, false, 0, 1)
                com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(
                    this.mboundView2, modelClickedManager, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

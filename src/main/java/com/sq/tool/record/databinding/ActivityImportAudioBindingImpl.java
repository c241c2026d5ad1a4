/*
 * Finds each view of activity_import_audio once, then keeps three views connected to the model's
 * clickedManager command through ViewAdapter.onClickCommand. Construction fills a 14-slot array
 * with mapBindings: slots 0–3 come from tags in the layout, slots 4–13 come from the ids in
 * sViewsWithIds, and the private constructor passes those slots to the parent. Pending work is
 * tracked as bits in mDirtyFlags. invalidateAll and setModel set bits and request a rebind, and
 * executeBindings takes and clears the bits under the object lock before applying them. No field
 * inside the model is observed, so only setModel or invalidateAll cause the commands to be applied
 * again.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

@SuppressWarnings("unused")
public class ActivityImportAudioBindingImpl extends ActivityImportAudioBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, starting at 4 after the tag-located
        // slots 0–3. The casts in the private constructor depend on these slot numbers, so the two
        // have to change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.view_layout, 5);
        sViewsWithIds.put(R.id.serach_layout, 6);
        sViewsWithIds.put(R.id.icon_search, 7);
        sViewsWithIds.put(R.id.search_edit, 8);
        sViewsWithIds.put(R.id.view2_layout, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.view3_layout, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
        sViewsWithIds.put(R.id.tv_tips, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 2 is not in sViewsWithIds and has no public field, so executeBindings reaches it only
     * through this private reference.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityImportAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns 14 slots, indexed by the layout's
        // tags and by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityImportAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which matches
        // onFieldChange always returning false. Each cast takes its view's slot; for example,
        // bindings[7] is iconSearch because R.id.icon_search maps to 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.sq.tool.record.ui.util.RippleView) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        // Clears the tag that mapBindings used to locate each tag-based view (slots 0–3) once that
        // view is stored.
        this.imgClearEdit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rippleBack.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks the binding dirty, so the first binding pass runs even if setModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2) and replaces any earlier bits. executeBindings treats
                // every bit in 0x3 the same way, so the model bit is not needed here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings consumes the flags, and true
            // again after each setModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is recognized. Any other id leaves the binding untouched and returns
        // false; a value of the wrong type makes the cast throw ClassCastException.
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
            // Bit 0 (0x1) records the model change, and the OR keeps any pending invalidateAll
            // bit. For example, 0x2 becomes 0x3 and 0 becomes 0x1, and the 0x3 mask in
            // executeBindings catches both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A setModel that arrives during the pass
        // then sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.ui.activity.importfile.ImportFileModel model = mModel;
        com.sq.tool.record.binding.command.BindingCommand modelClickedManager = null;

        // Any pending bit runs the block. With flags 0x2 and no model set, modelClickedManager
        // stays null, and null is still handed to all three calls.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the command null instead of throwing.
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }


                // read com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(imgClearEdit, modelClickedManager, false, 0, 3)
                com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(
                    this.imgClearEdit, modelClickedManager, false, 0, 3);
                // read com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(mboundView2, modelClickedManager, false, 0, 1)
                com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(
                    this.mboundView2, modelClickedManager, false, 0, 1);
                // read com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(rippleBack, modelClickedManager, false, 0, 2)
                com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(
                    this.rippleBack, modelClickedManager, false, 0, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

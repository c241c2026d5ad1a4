/*
 * Implements the batch file handling binding: it maps the layout's fourteen views into slots,
 * hands them to the parent constructor, and attaches the BatchFilesModel's click command to three
 * views. setModel and invalidateAll set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings takes and clears the bits and, when either is set, calls
 * ViewAdapter.onClickCommand for three views: the cancel text, the LinearLayout in slot 1 and the
 * ImageView in slot 3. hasPendingBindings reports whether any bit is still waiting.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class SqActivityBatchFilesHandleBindingImpl extends SqActivityBatchFilesHandleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 13 hold the views that have ids. Slots 0 to 3 are absent here and are reached
        // without an id; apart from the root in slot 0, these are the views bound to the click
        // command below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.select_all, 5);
        sViewsWithIds.put(R.id.select_all_txt, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.recycler_view_empty, 8);
        sViewsWithIds.put(R.id.img_no_file, 9);
        sViewsWithIds.put(R.id.empty_view, 10);
        sViewsWithIds.put(R.id.list, 11);
        sViewsWithIds.put(R.id.layout_bottom_view, 12);
        sViewsWithIds.put(R.id.unenable, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Kept only in this class because the slot 1 view has no id yet still receives a click
     * command.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public SqActivityBatchFilesHandleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indices 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SqActivityBatchFilesHandleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[13]
            );
        // The tags of the four views mapped without an id are reset to null once they are in their
        // slots.
        this.btnTitleBarCancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value. 0x2 forces the click bindings to run on
                // the first pass even when no model is set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Id 1 is the only variable handled; other ids return false. A value of another type
            // makes the cast throw.
            setModel((com.sq.tool.record.moudle.ui.activity.file.BatchFilesModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.sq.tool.record.moudle.ui.activity.file.BatchFilesModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock, so bits set while this pass runs survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.activity.file.BatchFilesModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickedManager = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views share one command and differ only in the last integer: 1, 2 and 3.
            // After invalidateAll, 0x2 & 0x3 is 2, so these calls run even when model is null, and
            // the command passed is then null.
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnTitleBarCancel, modelClickedManager, false, 0, 1);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView1, modelClickedManager, false, 0, 2);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, modelClickedManager, false, 0, 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

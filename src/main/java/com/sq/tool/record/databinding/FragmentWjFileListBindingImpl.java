/*
 * Connects the fragment_wj_file_list views to a FileListModel. The only bound behaviour is the
 * click command on imgClearEdit. mapBindings fills eight slots, and the private constructor passes
 * them to the parent, clears the tags of the views found by tag, and queues a first pass. setModel
 * marks flag 0x1 and requests a rebind. executeBindings copies and clears the flags, and when
 * either bit is set it reads the model's clickedManager and attaches it to imgClearEdit.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.record.R;

public class FragmentWjFileListBindingImpl extends FragmentWjFileListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 are found by id. Slot 0, the root, and slot 1, imgClearEdit, have no entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.serach_layout, 2);
        sViewsWithIds.put(R.id.icon_search, 3);
        sViewsWithIds.put(R.id.search_edit, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(R.id.empty_icon, 6);
        sViewsWithIds.put(R.id.list, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentWjFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWjFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // imgClearEdit and the root are the views not listed in sViewsWithIds, so their tags are
        // cleared after mapping.
        this.imgClearEdit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, separate from the model bit 0x1.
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
        // Variable id 1 is the model. Any other id is ignored and returns false.
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.activity.voicetool.FileListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.sq.tool.record.moudle.ui.activity.voicetool.FileListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets the model bit so the next executeBindings rereads clickedManager.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock lets a setModel that arrives during the pass set a new bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.activity.voicetool.FileListModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickedManager = null;

        // Mask 0x3 is the model bit 0x1 plus the full bit 0x2. After invalidateAll, dirtyFlags is
        // 0x2, and 0x2 & 0x3 = 0x2, so the command is read. A null model leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.imgClearEdit, modelClickedManager, false, 0, 0x2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

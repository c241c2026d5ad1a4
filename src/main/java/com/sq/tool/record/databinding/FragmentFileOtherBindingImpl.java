/*
 * Wires the fragment_file_other layout to a FileFragmentModel. It finds 28 views and embeds
 * view_search_fake as searchView. On rebind it gives five views the model's clickedManager command
 * and passes the model on to searchView. Pending work lives in mDirtyFlags: 0x1 marks a searchView
 * change, 0x2 a new model and 0x4 a full invalidation. setModel, onChangeSearchView and
 * invalidateAll set these bits, and executeBindings reads and clears them under the same lock.
 * Invalidation, pending checks, the lifecycle owner and execution are each forwarded to searchView
 * as well.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.record.R;

public class FragmentFileOtherBindingImpl extends FragmentFileOtherBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The 28 slots cover the root at 0, the five data-bound views at 1 to 5, the include at 6
        // and the id-only views at 7 to 27.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // The include lives under slot 0 (the root), and its binding, built from view_search_fake,
        // goes to slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"view_search_fake"},
            new int[] {6},
            new int[] {R.layout.view_search_fake});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at 7 because slots 0 to 6 are already taken by the root, the data-bound views
        // and the include.
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.title_bar_back, 8);
        sViewsWithIds.put(R.id.title_bar_root_folder, 9);
        sViewsWithIds.put(R.id.tv_menu_title, 10);
        sViewsWithIds.put(R.id.numbers, 11);
        sViewsWithIds.put(R.id.title_bar_text, 12);
        sViewsWithIds.put(R.id.title_menu_file_sort, 13);
        sViewsWithIds.put(R.id.title_menu_multi_select, 14);
        sViewsWithIds.put(R.id.place_view1, 15);
        sViewsWithIds.put(R.id.place_view2, 16);
        sViewsWithIds.put(R.id.place_view3, 17);
        sViewsWithIds.put(R.id.divide_view1, 18);
        sViewsWithIds.put(R.id.divide_view2, 19);
        sViewsWithIds.put(R.id.add_folder_iv, 20);
        sViewsWithIds.put(R.id.over_scroll_layout, 21);
        sViewsWithIds.put(R.id.list, 22);
        sViewsWithIds.put(R.id.empty_view, 23);
        sViewsWithIds.put(R.id.img_no_file, 24);
        sViewsWithIds.put(R.id.tv_recycler_view_empty, 25);
        sViewsWithIds.put(R.id.guide_start, 26);
        sViewsWithIds.put(R.id.guide_end, 27);
    }

    public FragmentFileOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 28-slot array from the root's hierarchy, and the private
        // constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentFileOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed (slot 0, searchView). The arguments follow the base
        // constructor's parameter order, not slot order, so for example addFolderIv comes from
        // slot 20 and addFolderTv from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.sq.tool.record.scrollview.OverScrollLayout) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.sq.tool.record.databinding.ViewSearchFakeBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            );
        // Only the views bound to data (slots 0 to 5) have their tags cleared, and the id-only
        // views are left untouched.
        this.addFolderTv.setTag(null);
        this.cloudIv.setTag(null);
        this.cloudTv.setTag(null);
        this.moreTv.setTag(null);
        this.rootLayout.setTag(null);
        this.titleBarImportAudio.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind request comes after every view and the include are in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any other bits, which is harmless because 0x4 alone
                // passes the 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so a full rebind reaches both layouts.
        searchView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, so this returns true even when this binding's
        // own flags are 0.
        if (searchView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            // Anything that is not a FileFragmentModel throws ClassCastException, while null is
            // accepted and clears the model.
            setModel((com.sq.tool.record.ui.fragment.file.FileFragmentModel) variable);
        }
        else {
            // Unknown ids change nothing and are reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.record.ui.fragment.file.FileFragmentModel Model) {
        // The field is written before the flag, so executeBindings, which reads mModel after
        // taking the flags, sees the new value.
        this.mModel = Model;
        synchronized(this) {
            // OR keeps any pending searchView or full-invalidation bit.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners that property id 1, the model, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings share one lifecycle.
        searchView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the included searchView, and any other id returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchView((com.sq.tool.record.databinding.ViewSearchFakeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchView(com.sq.tool.record.databinding.ViewSearchFakeBinding SearchView, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only 0x1 is set, and executeBindings skips the model block for it (0x1 & 0x6
                    // = 0), so just the include is re-executed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so changes made during this pass set
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every view in this pass uses the same model.
        com.sq.tool.record.ui.fragment.file.FileFragmentModel model = mModel;
        com.sq.tool.record.binding.command.BindingCommand model$clickedManager = null;
        // 0x6 joins the model bit 0x2 and the full bit 0x4. For example, after setModel the flags
        // are 0x2, and 0x2 & 0x6 = 2, so the block runs.
        if ((dirtyFlags & 0x6L) != 0) {
            if(model != null) {
                // With a null model the command stays null and null is passed to every view.
                model$clickedManager = model.clickedManager;
            }
            // Every view gets the same clickedManager command with its own final number: 4 for
            // addFolderTv, 3 for both cloud views, and 1 for moreTv and titleBarImportAudio.
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.addFolderTv, model$clickedManager, false, 0, 4);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.cloudIv, model$clickedManager, false, 0, 3);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.cloudTv, model$clickedManager, false, 0, 3);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.moreTv, model$clickedManager, false, 0, 1);
            // The include receives the whole model, not just the command.
            this.searchView.setViewModelChild(model);
            com.sq.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.titleBarImportAudio, model$clickedManager, false, 0, 1);
        }
        // Runs on every pass, even when this binding's own bits were 0, so pending work in the
        // include is carried out.
        executeBindingsOn(searchView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchView
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Concrete binding for fragment_file that finds its views, tracks changes in a bit mask and pushes
 * click commands from the model onto the views. The constructor collects the views into a 28-slot
 * array, passes them to the parent constructor in field order and then forces a first full bind.
 * setModel and changes reported by the search bar set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the mask and redoes only the work those bits cover. The
 * included search bar binding is kept in step through invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindingsOn.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFileBindingImpl extends FragmentFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 28 slots: 0 is the root, 1 to 5 are views tagged for binding expressions, 6 is the
        // included search bar, and 7 to 27 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // The include sits inside slot 0, the root, and its view_search_fake binding is stored in
        // slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"view_search_fake"},
            new int[] {6},
            new int[] {com.sq.tool.record.R.layout.view_search_fake});
        // Views referenced only by id get a fixed slot here so mapBindings can place them in the
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sq.tool.record.R.id.title_bar, 7);
        sViewsWithIds.put(com.sq.tool.record.R.id.title_bar_back, 8);
        sViewsWithIds.put(com.sq.tool.record.R.id.title_bar_root_folder, 9);
        sViewsWithIds.put(com.sq.tool.record.R.id.tv_menu_title, 10);
        sViewsWithIds.put(com.sq.tool.record.R.id.numbers, 11);
        sViewsWithIds.put(com.sq.tool.record.R.id.title_bar_text, 12);
        sViewsWithIds.put(com.sq.tool.record.R.id.title_menu_file_sort, 13);
        sViewsWithIds.put(com.sq.tool.record.R.id.title_menu_multi_select, 14);
        sViewsWithIds.put(com.sq.tool.record.R.id.place_view1, 15);
        sViewsWithIds.put(com.sq.tool.record.R.id.place_view2, 16);
        sViewsWithIds.put(com.sq.tool.record.R.id.place_view3, 17);
        sViewsWithIds.put(com.sq.tool.record.R.id.divide_view1, 18);
        sViewsWithIds.put(com.sq.tool.record.R.id.divide_view2, 19);
        sViewsWithIds.put(com.sq.tool.record.R.id.add_folder_iv, 20);
        sViewsWithIds.put(com.sq.tool.record.R.id.over_scroll_layout, 21);
        sViewsWithIds.put(com.sq.tool.record.R.id.list, 22);
        sViewsWithIds.put(com.sq.tool.record.R.id.empty_view, 23);
        sViewsWithIds.put(com.sq.tool.record.R.id.img_no_file, 24);
        sViewsWithIds.put(com.sq.tool.record.R.id.tv_recycler_view_empty, 25);
        sViewsWithIds.put(com.sq.tool.record.R.id.guide_start, 26);
        sViewsWithIds.put(com.sq.tool.record.R.id.guide_end, 27);
    }

    public FragmentFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array by tag, include and id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the search bar binding is observed, as field id 0.
        // Slots are cast in the parent constructor's parameter order, e.g. addFolderIv comes from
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
        // These six views were found through their layout tags, which are cleared once the lookup
        // is done.
        this.addFolderTv.setTag(null);
        this.cloudIv.setTag(null);
        this.cloudTv.setTag(null);
        this.moreTv.setTag(null);
        this.rootLayout.setTag(null);
        this.titleBarImportAudio.setTag(null);
        // Stores this binding on the root view so a later bind call on that view returns the same
        // binding.
        setRootTag(root);
        // Queues the first full bind so click commands are applied even before a model is set.
        invalidateAll();
    }

    /**
     * Bit 0x1 means the search bar changed, 0x2 the model changed and 0x4 a full rebind. The field
     * starts as all ones, but the constructor's invalidateAll resets it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 alone makes executeBindings redo all of
                // its work.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        searchView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding or the included search bar still has unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: model
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.fragment.file.FileFragmentModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.record.moudle.ui.fragment.file.FileFragmentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Only the model bit is set; notifyPropertyChanged(1) then tells observers of this
            // binding that model changed before a rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included search bar observes the same lifecycle.
        searchView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the included search bar, is the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchView((com.sq.tool.record.databinding.ViewSearchFakeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchView(com.sq.tool.record.databinding.ViewSearchFakeBinding SearchView, int fieldId) {
        // field id 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 alone fails the 0x6 check in executeBindings, so a search bar change
                    // reruns only the search bar's own bindings at the end.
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
            // Taking and clearing the flags under the lock means changes that arrive during
            // binding set fresh bits and get a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.binding.command.BindingCommand clickedManagerCommand = null;
        com.sq.tool.record.moudle.ui.fragment.file.FileFragmentModel model = mModel;

        // 0x6 means the model changed or a full rebind is due: flags 0x4 after invalidateAll pass,
        // while 0x1 alone skips this block.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no model, clickedManagerCommand stays null and that null is what the views
                // receive below.
                if (model != null) {
                    // read model.clickedManager
                    clickedManagerCommand = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All five views share the model's single command and differ only in the last int: 4
            // for add folder, 3 for both cloud views, and 1 for more and import audio.
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.addFolderTv, clickedManagerCommand, false, 0, 4);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cloudIv, clickedManagerCommand, false, 0, 3);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cloudTv, clickedManagerCommand, false, 0, 3);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.moreTv, clickedManagerCommand, false, 0, 1);
            // The search bar gets the same model, which may be null.
            this.searchView.setViewModelChild(model);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.titleBarImportAudio, clickedManagerCommand, false, 0, 1);
        }
        // Runs outside the flag checks so the search bar's own pending changes are applied on
        // every pass.
        executeBindingsOn(searchView);
    }
    /* flag mapping
        flag 0 (0x1L): searchView
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}

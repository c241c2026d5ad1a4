/*
 * Binds the home screen layout to a HomeFragmentModel and forwards that model to an included
 * header binding. The constructor maps the inflated view tree into a 12-slot array, passes typed
 * views to the superclass, then marks everything dirty so the first pass binds all views. setModel
 * and change reports from the header set bits in mDirtyFlags under a lock. executeBindings takes a
 * snapshot of those bits and clears them, gives the model to the header, attaches the model's
 * clickedManager command to the title view, then runs the header's own pending bindings.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.binding.adapter.ViewAdapter;

public class FragmentHomeOtherBindingImpl extends FragmentHomeOtherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 12 slots match the array size given to mapBindings; slot 1 (the app bar) includes
        // the header layout, whose binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_main_head"},
            new int[] {3},
            new int[] {com.sq.tool.record.R.layout.item_main_head});
        // Views that have ids but no binding expressions get slots 4 to 11, so the constructor can
        // pick each one out by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 4);
        sViewsWithIds.put(R.id.convenientBanner, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.logo_img, 7);
        sViewsWithIds.put(R.id.nested_scroll_view, 8);
        sViewsWithIds.put(R.id.list, 9);
        sViewsWithIds.put(R.id.emptyView, 10);
        sViewsWithIds.put(R.id.img_no_file, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root once and fills the 12-slot array according to sIncludes and
     * sViewsWithIds; the private constructor then unpacks that array.
     */
    public FragmentHomeOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHomeOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, here only the header; each cast must
        // match the slot the static tables assigned, e.g. slot 1 is the AppBarLayout and slot 3 is
        // the header binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (com.sq.tool.record.databinding.ItemMainHeadBinding) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // These tags were used by mapBindings to find the bound views; clearing them leaves the
        // views' tags free for other use.
        this.appbarlayout.setTag(null);
        this.lottieTitleVip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs every binding even when no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything; 0x1 (header changed) and 0x2 (model changed)
                // are ORed in later.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated as well, so its bindings rerun in the same pass.
        head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if this binding's flags are non-zero or the header has pending work
        // of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the model variable; any other id returns false, which tells the caller the
        // variable was not accepted.
        if (1 == variableId) {
            setModel((com.sq.tool.record.ui.fragment.home.HomeFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.record.ui.fragment.home.HomeFragmentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 is one of the two bits in the 0x6 mask that executeBindings tests.
            mDirtyFlags |= 0x2L;
        }
        // id of the model variable
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header is given the same lifecycle owner as this binding.
        head.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHead((com.sq.tool.record.databinding.ItemMainHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHead(com.sq.tool.record.databinding.ItemMainHeadBinding Head, int fieldId) {
        // 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // This makes hasPendingBindings return true; the header's own bindings are
                    // then applied by executeBindingsOn at the end of executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setModel call during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.ui.fragment.home.HomeFragmentModel model = mModel;
        com.sq.tool.record.binding.command.BindingCommand clickedManagerAndroidxDatabindingViewDataBindingModel = null;

        // 0x6 is the model bit 0x2 plus the rebind-all bit 0x4. After setModel, 0x2 & 0x6 = 2 and
        // the block runs; after only a header change, 0x1 & 0x6 = 0 and it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null model the command stays null, so the header receives null and the
                // title view receives a null command.
                if (model != null) {
                    // read model.clickedManager
                    clickedManagerAndroidxDatabindingViewDataBindingModel = model.clickedManager;
                }

            if ((dirtyFlags & 0x6L) != 0) {
                this.head.setViewModelChild(model);
                ViewAdapter.onClickCommand(this.lottieTitleVip, clickedManagerAndroidxDatabindingViewDataBindingModel, false, 0, 9);
            }
        }
        // This runs after the model has been passed to the header, so the header's pass sees the
        // new model.
        executeBindingsOn(head);
    }
}

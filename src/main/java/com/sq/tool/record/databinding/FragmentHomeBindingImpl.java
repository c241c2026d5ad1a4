/*
 * Binds fragment_home to a HomeFragmentModel: the model is passed into the included head binding,
 * and its clickedManager command is attached to lottieTitleVip. setModel and changes reported by
 * head set bits in mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and
 * clears those bits, does the model work only when the model or full-refresh bit is set, and
 * always runs head's pending work. Invalidation, pending checks and the lifecycle owner are all
 * forwarded to head, so the two act as one unit.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.binding.adapter.ViewAdapter;

/**
 * Binds fragment_home: the root CoordinatorLayout in slot 0, the app bar in slot 1 holding the
 * item_main_head include (slot 3), and the views with ids in slots 4 to 7.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 2 is in neither table below; it is reached through its binding tag and becomes
        // lottieTitleVip.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include lives inside the view in slot 1, and its binding is stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"item_main_head"},
            new int[] {3},
            new int[] {com.sq.tool.record.R.layout.item_main_head});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.convenientBanner, 4);
        sViewsWithIds.put(R.id.logo_img, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree once and fills the eight-slot array that the private
     * constructor unpacks by index; the slot numbers in the tables above must match those casts.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the included head binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.sq.banner.VipBanner) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.sq.tool.record.databinding.ItemMainHeadBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags used to find these views during mapping; setRootTag then tags the root
        // with this binding.
        this.appbarlayout.setTag(null);
        this.lottieTitleVip.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so head and the click command are bound even before setModel
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0x4 alone already opens every branch in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stays true while head has work queued, so a caller waiting for no pending bindings waits
        // on both.
        if (head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model; any other id returns false to report that it was not set.
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.fragment.home.HomeFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.record.moudle.ui.fragment.home.HomeFragmentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks the model as changed; notifyPropertyChanged(1) then tells listeners on
            // this binding that the model property changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps head on the same lifecycle owner as this binding.
        head.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id reports no change.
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
                    // Bit 0x1 does not meet the 0x6 mask in executeBindings, so a change of head
                    // reruns only head's own bindings.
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
            // Reading and clearing under the setters' lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.fragment.home.HomeFragmentModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickedManager = null;

        // Example: after setModel alone the flags are 0x2, and 0x2 & 0x6 = 0x2, so this branch
        // runs; a null model leaves modelClickedManager null and head receives null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.head.setViewModelChild(model);
            // 9 = HomeFragmentModel.OPERATION_GO_TO_OPEN_VIP
            ViewAdapter.onClickCommand(this.lottieTitleVip, modelClickedManager, false, 0, 9);
        }
        // Runs on every pass whatever the flags, so head's pending bindings are applied together
        // with this binding's.
        executeBindingsOn(head);
    }
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}

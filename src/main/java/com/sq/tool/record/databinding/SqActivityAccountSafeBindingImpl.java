/*
 * Connects the account screen's model to its views: its single binding rule installs the model's
 * clickedManager command as the click handler of the back ripple and the about row. setModel and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock before rerunning the wiring. The other five views are mapped by id
 * only and are never updated here.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.binding.adapter.ViewAdapter;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.ui.activity.account.AccountActivityModel;
import com.sq.tool.record.moudle.ui.util.RippleView;

public class SqActivityAccountSafeBindingImpl extends SqActivityAccountSafeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are absent because the back ripple and about row carry binding rules and
        // are found by tag; with the root in slot 0 that makes eight slots.
        sViewsWithIds.put(R.id.layout_title_bar, 3);
        sViewsWithIds.put(R.id.title_bar_text, 4);
        sViewsWithIds.put(R.id.audio_output_format, 5);
        sViewsWithIds.put(R.id.phone_name, 6);
        sViewsWithIds.put(R.id.phone_num, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SqActivityAccountSafeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SqActivityAccountSafeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to the parent's parameter order, e.g. aboutUs comes from slot 2
        // and audioOutputFormat from slot 5.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (RippleView) bindings[1]
            , (TextView) bindings[4]
            );
        this.aboutUs.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind and 0x1 a model change; executeBindings tests both bits
                // with the mask 0x3.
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
        // Only id 1, the model variable, is accepted; it is also the id announced by
        // notifyPropertyChanged in setModel.
        if (1 == variableId) {
            setModel((AccountActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AccountActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change first; the rebind is only requested, so several setModel
        // calls in a row can collapse into one pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together, so a setModel during this rebind leaves
            // a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountActivityModel model = mModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // read model.clickedManager
            BindingCommand modelClickedManager = null;
            if (model != null) {
                modelClickedManager = model.clickedManager;
            }

            // Both views share the command; only the trailing integer given to ViewAdapter
            // differs.
            ViewAdapter.onClickCommand(this.aboutUs, modelClickedManager, false, 0, 2);
            ViewAdapter.onClickCommand(this.rippleBack, modelClickedManager, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

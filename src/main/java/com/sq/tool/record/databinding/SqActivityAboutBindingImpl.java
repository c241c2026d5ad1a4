/*
 * Connects the about screen's model to its views: its one binding rule installs the model's
 * clickedManager command as the click handler of the back ripple and both link rows. setModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, and reruns the click wiring when either bit is set. Views that
 * only have ids are mapped for access and never updated.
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
import com.sq.tool.record.moudle.ui.activity.about.AboutActivityModel;
import com.sq.tool.record.moudle.ui.util.RippleView;

public class SqActivityAboutBindingImpl extends SqActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Lists only views without a binding rule. Slots 1 to 3 hold the back ripple and the two
        // link rows, which mapBindings finds through their binding tags instead, so with the root
        // in slot 0 there are seven slots.
        sViewsWithIds.put(R.id.layout_title_bar, 4);
        sViewsWithIds.put(R.id.title_bar_text, 5);
        sViewsWithIds.put(R.id.tv_app_version, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SqActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SqActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (RippleView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // The tags used to locate views are cleared once mapped, on exactly the slot 1 to 3 views
        // and the root.
        this.btnPrivateLink.setTag(null);
        this.btnServerProtocol.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 is the model variable, the same id setModel reports through notifyPropertyChanged;
        // any other id returns false.
        if (1 == variableId) {
            setModel((AboutActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AboutActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll; e.g. flags 0x2 become 0x3 and the next
            // rebind still runs once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setModel arriving during this rebind
            // sets a fresh bit and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutActivityModel model = mModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // read model.clickedManager
            BindingCommand modelClickedManager = null;
            if (model != null) {
                modelClickedManager = model.clickedManager;
            }

            // All three views share one command and differ only in the trailing integer given to
            // ViewAdapter.
            ViewAdapter.onClickCommand(this.btnPrivateLink, modelClickedManager, false, 0, 3);
            ViewAdapter.onClickCommand(this.btnServerProtocol, modelClickedManager, false, 0, 2);
            ViewAdapter.onClickCommand(this.rippleBack, modelClickedManager, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

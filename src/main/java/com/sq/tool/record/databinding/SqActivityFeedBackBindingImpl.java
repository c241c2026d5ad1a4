/*
 * Implements the feedback binding: it maps eight slots from the inflated layout and passes seven
 * to the parent. It attaches the FeedActivityModel's click command to the ripple back button and
 * the save TextView. setModel and invalidateAll mark mDirtyFlags under the object lock and request
 * a rebind. executeBindings clears the flags and rewires both clicks whenever bit 0x1 or 0x2 was
 * set. The EditText fields get no bindings here.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class SqActivityFeedBackBindingImpl extends SqActivityFeedBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 7 hold the views with ids. Slots 0 to 2, the root, rippleBack and
        // savePhoneSeting, are mapped without an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 3);
        sViewsWithIds.put(R.id.title_bar_text, 4);
        sViewsWithIds.put(R.id.phone, 5);
        sViewsWithIds.put(R.id.email, 6);
        sViewsWithIds.put(R.id.content, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SqActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SqActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.sq.tool.record.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared on the three views mapped without an id.
        this.rippleBack.setTag(null);
        this.savePhoneSeting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so the constructor's call replaces the initial all-ones value
                // with just 0x2, which executeBindings still sees through its 0x3 mask.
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
        // Accepts only id 1 and returns false for other ids. A value of the wrong type makes the
        // cast throw.
        if (1 == variableId) {
            setModel((com.sq.tool.record.moudle.ui.activity.feedback.FeedActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.sq.tool.record.moudle.ui.activity.feedback.FeedActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 1 are told first, then a rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags inside the lock means changes made during this pass set new bits
            // and are not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.record.moudle.ui.activity.feedback.FeedActivityModel model = mModel;
        com.sq.tool.record.moudle.binding.command.BindingCommand modelClickedManager = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The two views share one command; the back button passes 1 and the save text 2 as the
            // last argument. With a null model, both get a null command.
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManager, false, 0, 1);
            com.sq.tool.record.moudle.binding.adapter.ViewAdapter.onClickCommand(this.savePhoneSeting, modelClickedManager, false, 0, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

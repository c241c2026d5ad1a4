/*
 * Concrete binding for the audio tool layout. It maps the view tree into a 6-slot array, keeps the
 * root and the back ripple as bound views, and tracks pending work in mDirtyFlags. In mDirtyFlags,
 * 0x1 means a new model and 0x2 means full invalidation. setModel and invalidateAll set bits and
 * request a rebind, and executeBindings clears them under the same lock and attaches the model's
 * clickedManager command to rippleBack.
 */
package com.sq.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.record.R;
import com.sq.tool.record.binding.adapter.ViewAdapter;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.ui.activity.voicetool.AudioModel;

public class ActivityAudioToolBindingImpl extends ActivityAudioToolBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are found by id; slot 0 (the root) and slot 1 (rippleBack) are not in this
        // map, and the constructor clears their tags.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.audio_tool_title, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    /**
     * All bits start set, so pending bindings are reported until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAudioToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAudioToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.sq.tool.record.ui.util.RippleView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // The root has no public field in the parent, so it is held here and its tag is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the invalidate bit; the 0x3 mask in executeBindings
                // still triggers a full pass.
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
        // Only variable id 1 (the model) is accepted; any other id returns false.
        if (1 == variableId) {
            setModel((AudioModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AudioModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 1, then schedules one pass that merges with any other pending
        // requests.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioModel model = mModel;
        BindingCommand command = null;
        // With a null model the command stays null and the back view gets a null command.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            command = model.clickedManager;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 2 is the only value this screen sends to the command, marking a click on the back
            // view.
            ViewAdapter.onClickCommand(this.rippleBack, command, false, 0, 2);
        }
    }
}

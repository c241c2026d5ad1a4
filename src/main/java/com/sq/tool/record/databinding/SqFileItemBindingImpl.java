/*
 * Concrete binding for sq_file_item. A static table maps twenty-one view ids to slots 1 to 21 of
 * the array mapBindings fills, with the root LinearLayout in slot 0. The private constructor casts
 * each slot into the base constructor's field-name order. The root is kept only as the base
 * itemRoot field, not as a separate field. A dirty-flag long under the instance lock tracks
 * pending rebinds; with no bound values, executeBindings only clears it.
 */
package com.sq.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public class SqFileItemBindingImpl extends SqFileItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: create_time maps to slot 8, and bindings[8] is cast to TextView as the first
        // constructor argument, createTime; changing a slot here means changing that cast too.
        sViewsWithIds.put(R.id.iv_guide_start, 1);
        sViewsWithIds.put(R.id.iv_guide_end, 2);
        sViewsWithIds.put(R.id.operation_icon, 3);
        sViewsWithIds.put(R.id.more, 4);
        sViewsWithIds.put(R.id.share, 5);
        sViewsWithIds.put(R.id.is_new, 6);
        sViewsWithIds.put(R.id.layout_info, 7);
        sViewsWithIds.put(R.id.create_time, 8);
        sViewsWithIds.put(R.id.tv_file_size, 9);
        sViewsWithIds.put(R.id.duration, 10);
        sViewsWithIds.put(R.id.layout_labels, 11);
        sViewsWithIds.put(R.id.tv_label_1, 12);
        sViewsWithIds.put(R.id.tv_label_2, 13);
        sViewsWithIds.put(R.id.tv_label_3, 14);
        sViewsWithIds.put(R.id.file_name, 15);
        sViewsWithIds.put(R.id.tv_guide_2, 16);
        sViewsWithIds.put(R.id.tv_file_state, 17);
        sViewsWithIds.put(R.id.layout_play, 18);
        sViewsWithIds.put(R.id.seek_bar, 19);
        sViewsWithIds.put(R.id.tv_play_time, 20);
        sViewsWithIds.put(R.id.tv_play_duration, 21);
    }

    public SqFileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 is one slot for the root plus the twenty-one mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SqFileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (ConstraintLayout) bindings[18]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (SeekBar) bindings[19]
            , (ImageView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            );
        // Clears the root's plain tag, reached through itemRoot since slot 0 has no field of its
        // own here. setRootTag then records this binding on the root so a later bind can find it.
        this.itemRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True right after construction, because the constructor's invalidateAll leaves
                // the flags at 1; false once executeBindings has set them to 0.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and nothing is stored; the class keeps no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

// A small replacement for the androidx data-binding runtime (databinding-runtime), which no registry here serves.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * The base of the generated bindings: it finds the layout's views by their binding tags and ids, binds the
 * included layouts, and runs the generated executeBindings when something was changed.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mIsExecutingPendingBindings;
    private boolean mRebindRequested;
    private boolean mRebindPosted;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mRebindPosted = false;
            }
            executePendingBindings();
        }
    };

    /**
     * bindingComponent and localFieldCount are ignored: the androidx class keeps one listener per
     * observed local field so that changes reach onFieldChange and request a rebind, but this stub
     * registers none.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract void executeBindings();

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only stored: the androidx class also observes the owner's lifecycle to run pending
        // bindings on start and to observe LiveData with it.
        mLifecycleOwner = lifecycleOwner;
    }

    protected void setRootTag(View view) {
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        return (ViewDataBinding) view.getTag(androidx.databinding.library.R.id.dataBinding);
    }

    /**
     * An included binding: its rebinds are run by the binding that contains it.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /**
     * Runs executeBindings at once on the main thread, or posts it there from another thread.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mIsExecutingPendingBindings) {
            mRebindRequested = true;
            return;
        }
        // On the main thread the bindings run at once, whereas the androidx class always defers
        // them to the next frame or a handler post and skips the request while the lifecycle owner
        // is below STARTED.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else {
            postRebind();
        }
    }

    private void postRebind() {
        synchronized (this) {
            if (mRebindPosted) {
                return;
            }
            mRebindPosted = true;
        }
        MAIN_HANDLER.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            mRebindRequested = true;
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        mRebindRequested = false;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
        // A change made while the bindings ran gets its own pass.
        if (mRebindRequested && hasPendingBindings()) {
            mRebindRequested = false;
            postRebind();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
                                                                   @Nullable ViewGroup parent, boolean attachToParent,
                                                                   @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the layout's views into slots: the root by its tag layout/name_N, a view tagged binding_N
     * into slot N, an untagged view whose id is in viewsWithIds into that id's slot, and each included
     * layout, bound, into the slot its IncludedLayouts entry gives.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object viewTag = view.getTag();
        String tag = viewTag instanceof String ? (String) viewTag : null;
        int tagIndex = -1;
        if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            tagIndex = parseIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            tagIndex = parseIndex(tag, BINDING_TAG_PREFIX.length());
        }
        if (tagIndex >= 0) {
            if (bindings[tagIndex] == null) {
                bindings[tagIndex] = view;
            }
        } else if (viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // Includes are looked for only among the children of the tagged view that holds them.
        int includeSlot = includes != null && tagIndex >= 0 && tagIndex < includes.layouts.length
                && includes.layouts[tagIndex] != null ? tagIndex : -1;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includeSlot >= 0 ? findInclude(child, includes.layouts[includeSlot], nextInclude) : -1;
            if (include >= 0) {
                nextInclude = include + 1;
                int index = includes.indexes[includeSlot][include];
                if (bindings[index] == null) {
                    bindings[index] = DataBindingUtil.bind(bindingComponent, child,
                            includes.layoutIds[includeSlot][include]);
                }
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /**
     * The position in layouts, from start on, of the layout whose root child is (tag layout/name_0), or -1.
     */
    private static int findInclude(View child, String[] layouts, int start) {
        Object childTag = child.getTag();
        if (!(childTag instanceof String)) {
            return -1;
        }
        String tag = (String) childTag;
        // Only a single-root include is matched: androidx also binds an included merge layout
        // whose roots are tagged _0, _1 and so on, as one binding, while here the later roots are
        // walked as ordinary children.
        if (!tag.startsWith(LAYOUT_TAG_PREFIX) || !tag.endsWith("_0")) {
            return -1;
        }
        String name = tag.substring(LAYOUT_TAG_PREFIX.length(), tag.length() - 2);
        for (int i = start; i < layouts.length; i++) {
            if (layouts[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static int parseIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int index = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            index = index * 10 + (c - '0');
        }
        return index;
    }

    /**
     * The layouts included in a binding's layout: for each holding slot, their names, the slots their
     * bindings go to and their layout ids.
     */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}

/*
 * Fragment that shows the member benefit list and, once the user scrolls to the bottom, swaps the
 * same RecyclerView over to the user comment list. init sets a vertical linear layout and
 * HuiyAdapter, then adds a scroll listener that installs CommentAdapter the first time onBottom
 * fires. The commentAdapter field guards the swap so the comments adapter is built only once per
 * setup.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sq.tool.record.R;
import com.sq.tool.record.databinding.SqActivityTqListBinding;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.ui.util.OnRecyclerViewScrollListener;

public class HytqListFragment extends BaseFragment<SqActivityTqListBinding, BaseViewModel> {

    @Override
    public void init() {

        initRecyclerView();
    }

    private HuiyAdapter mAdapter;
    private void initRecyclerView() {
        // The benefit adapter is kept across init calls, so a rebuilt list reuses the same
        // instance.
        if(null == mAdapter){
            mAdapter = new HuiyAdapter(getContext());
        }
        binding().list.setVisibility(View.VISIBLE);

        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.sq_dsivider_file_manager);
        if (null != drawable) {
            dividerItemDecoration.setDrawable(drawable);
        }
        // Clearing the comment adapter on each setup lets the swap to comments happen again after
        // the list is reset to benefits.
        commentAdapter = null;
        binding().list.setAdapter(mAdapter);
        // On reaching the bottom, switch the list over to the user comments
        binding().list.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                // After the first swap this guard makes later onBottom calls do nothing, so the
                // comment list stays in place.
                if(null == commentAdapter){
                    commentAdapter = new CommentAdapter(getContext());
                    binding().list.setAdapter(commentAdapter);
                }
            }
        });

    }

    private CommentAdapter commentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_tq_list;
    }
    @Override
    public void safeHandleMessage(Message msg) {

    }
    public interface OnBottomListener {

        void onBottom();
    }
}

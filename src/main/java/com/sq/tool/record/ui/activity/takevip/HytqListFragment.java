/*
 * Shows a vertical list that starts with the six HuiyAdapter entries and switches to a
 * CommentAdapter once scrolling reaches the bottom. init is the only entry point here and
 * delegates to initRecyclerView, which sets the layout manager, the first adapter and the scroll
 * listener.
 */
package com.sq.tool.record.ui.activity.takevip;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseFragment;
import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.databinding.ActivityTqListBinding;
import com.sq.tool.record.ui.util.OnRecyclerViewScrollListener;

public class HytqListFragment extends BaseFragment<ActivityTqListBinding, BaseViewModel> {


    @Override
    protected int getLayoutId() {

        return R.layout.activity_tq_list;
    }

    @Override
    public void init() {

        initRecyclerView();
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * Created lazily and kept across init calls, so the same adapter instance is reused.
     */
    private HuiyAdapter mAdapter;
    private CommentAdapter commentAdapter;


    private void initRecyclerView() {

        if (mAdapter == null) {

            mAdapter = new HuiyAdapter(getContext());
        }

        binding().list.setVisibility(View.VISIBLE);
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable verticalDrawable  = ContextCompat.getDrawable(getActivity(), R.drawable.divider_file_manager);
        if (verticalDrawable != null){
            dividerItemDecoration.setDrawable(verticalDrawable);
        }
        binding().list.setAdapter(mAdapter);

        // Detecting the bottom is left to OnRecyclerViewScrollListener; this code only reacts to
        // its onBottom call.
        binding().list.addOnScrollListener(new OnRecyclerViewScrollListener() {

            @Override
            public void onBottom() {

                // The null check makes the swap happen once, so later bottom events leave the
                // comment list in place instead of rebuilding it.
                if(commentAdapter == null) {
                    commentAdapter = new CommentAdapter(getContext());
                    binding().list.setAdapter(commentAdapter);
                }
            }
        });
    }

    // 底部回调
    public interface OnBottomListener {

        void onBottom();

    }
}

/*
 * Feeds a RecyclerView a fixed list of six entries, each made of an image, a title and a body text
 * held as resource IDs. The constructor fills the list once. onCreateViewHolder inflates
 * item_user_tq into a VH that looks up its three views, and onBindViewHolder copies the entry at
 * the given position into those views.
 */
package com.sq.tool.record.ui.activity.takevip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;

import java.util.ArrayList;
import java.util.List;

public class HuiyAdapter extends RecyclerView.Adapter<HuiyAdapter.VH> {
    /**
     * Filled only in the constructor and never changed afterwards, so getItemCount always reports
     * six.
     */
    private List<UserCommentBean> mList = new ArrayList<>();
    // 上下文
    private Context mContext;

    public HuiyAdapter(Context context) {

        mContext = context;
        // Rows appear in the order they are added here, starting with tq_1.
        mList.add(new UserCommentBean(R.mipmap.tq_1, R.string.pla_user_qx_1_title, R.string.pla_user_qx_1_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_2, R.string.pla_user_qx_2_title, R.string.pla_user_qx_2_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_3, R.string.pla_user_qx_3_title, R.string.pla_user_qx_3_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_4, R.string.pla_user_qx_4_title, R.string.pla_user_qx_4_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_5, R.string.pla_user_qx_5_title, R.string.pla_user_qx_5_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_6, R.string.pla_user_qx_6_title, R.string.pla_user_qx_6_content, 0));

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself rather than the inflater
        // adding it to parent immediately.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_tq, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        UserCommentBean bean = mList.get(position);
        // A null entry leaves the recycled row showing whatever it was last bound to.
        if (bean != null) {
            holder.imageView.setImageResource(bean.getImgId());
            holder.tvTitle.setText(bean.getTitleId());
            holder.tvContent.setText(bean.getContentId());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static
    class VH extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tvTitle;
        private TextView tvContent;

        /**
         * Looks up the three views once per row, so binding does not repeat findViewById every
         * time a row is reused while scrolling.
         */
        VH(View root) {

            super(root);
            imageView = (ImageView) root.findViewById(R.id.image_view);
            tvTitle = (TextView) root.findViewById(R.id.tv_title);
            tvContent = (TextView) root.findViewById(R.id.tv_content);
        }
    }
}

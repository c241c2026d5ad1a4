/*
 * RecyclerView adapter over a fixed list of six member benefits, each an image, a title and a
 * content string resource. The constructor fills the list with type-0 beans, onCreateViewHolder
 * inflates item_user_tq for every row, and onBindViewHolder copies each bean's three resource IDs
 * into the holder. It has the same structure as CommentAdapter but a different layout and
 * different data.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;

import java.util.ArrayList;
import java.util.List;

public class HuiyAdapter extends RecyclerView.Adapter<HuiyAdapter.VH> {

    private Context mContext;
    private List<UserCommentBean> mList = new ArrayList<>();

    public HuiyAdapter(Context context) {
        this.mContext = context;
        // Type 0 matches the item_user_tq branch in CommentMainAdapter, the same layout this
        // adapter inflates.
        mList.add(new UserCommentBean(R.mipmap.tq_1, R.string.pla_user_qx_1_title, R.string.pla_user_qx_1_content,0));
        mList.add(new UserCommentBean(R.mipmap.tq_2, R.string.pla_user_qx_2_title, R.string.pla_user_qx_2_content,0));
        mList.add(new UserCommentBean(R.mipmap.tq_3, R.string.pla_user_qx_3_title, R.string.pla_user_qx_3_content,0));
        mList.add(new UserCommentBean(R.mipmap.tq_4, R.string.pla_user_qx_4_title, R.string.pla_user_qx_4_content,0));
        mList.add(new UserCommentBean(R.mipmap.tq_5, R.string.pla_user_qx_5_title, R.string.pla_user_qx_5_content,0));
        mList.add(new UserCommentBean(R.mipmap.tq_6, R.string.pla_user_qx_6_title, R.string.pla_user_qx_6_content,0));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, so viewType is never read.
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_user_tq, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        UserCommentBean bean = mList.get(position);
        // A null bean leaves a recycled holder showing the previous row's content.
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

    /**
     * Caches the three views once per inflated row so binding avoids repeated lookups.
     */
    static class VH extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView tvTitle;
        private TextView tvContent;

        VH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}

/*
 * RecyclerView adapter over a fixed list of seven user comments, each an image, a title and a
 * content string resource. The constructor fills the list, onCreateViewHolder inflates
 * item_user_comment for every row, and onBindViewHolder copies the three resource IDs of the row's
 * bean into the holder's views. Nothing in this class changes the list after construction, so
 * getItemCount returns seven.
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

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.VH> {

    private Context mContext;
    /**
     * Items hold resource IDs rather than text, so setText resolves the strings at bind time
     * against the current resources.
     */
    private List<UserCommentBean> mList = new ArrayList<>();

    public CommentAdapter(Context context) {
        this.mContext = context;
        // The last argument 1 is the bean type; CommentMainAdapter maps type 1 to the
        // item_user_comment layout, the one this adapter uses for all rows.
        mList.add(new UserCommentBean(R.mipmap.ic_pla_1, R.string.pla_user_comment_1_title, R.string.pla_user_comment_1_content,1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_2, R.string.pla_user_comment_2_title, R.string.pla_user_comment_2_content,1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_3, R.string.pla_user_comment_3_title, R.string.pla_user_comment_3_content,1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_4, R.string.pla_user_comment_4_title, R.string.pla_user_comment_4_content,1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_5, R.string.pla_user_comment_5_title, R.string.pla_user_comment_5_content,1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_6, R.string.pla_user_comment_6_title, R.string.pla_user_comment_6_content,1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_7, R.string.pla_user_comment_7_title, R.string.pla_user_comment_7_content,1));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_user_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        UserCommentBean bean = mList.get(position);
        // A null bean leaves the holder's views untouched, which on a recycled holder means the
        // previous row's content stays visible.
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
     * Looks the three views up once per inflated row so that binding needs no findViewById calls.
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

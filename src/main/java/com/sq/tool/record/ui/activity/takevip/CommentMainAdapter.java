/*
 * Lists UserCommentBean items using two row layouts. getItemViewType returns 1 for beans of type 1
 * and 0 for any other type or a null bean. onCreateViewHolder inflates the comment layout for 1
 * and the other layout for 0. Both layouts use the same holder, so each must contain the
 * image_view, tv_title and tv_content ids.
 */
package com.sq.tool.record.ui.activity.takevip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.tool.record.R;

import java.util.List;

public class CommentMainAdapter extends BaseRecyclerAdapter<CommentMainAdapter.DynamicIssueHolder, UserCommentBean>{
    private Context mContext;

    /**
     * findViewById returns null for an id missing from the inflated layout, and onBindViewHolder
     * would then fail on that field.
     */
    static class DynamicIssueHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {

        ImageView image_view;
        TextView tv_title;
        TextView tv_content;

        public DynamicIssueHolder(View itemView) {
            super(itemView);
            image_view = itemView.findViewById(R.id.image_view);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
    public CommentMainAdapter(Context context,  List<UserCommentBean> list) {
        super(list);
        mContext = context;
    }


    @Override
    public DynamicIssueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1){
            return new DynamicIssueHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_comment, parent, false));
        }
        return new DynamicIssueHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_tq, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        UserCommentBean bean = this.getDataList().get(position);
        if (bean != null){
            if (bean.getType() == 1){
                return 1;
            }
            return 0;
        }
        return 0;
    }
    @Override
    public void onBindViewHolder(DynamicIssueHolder holder, int position, UserCommentBean entity) {
        // entity must be non-null here, since its getters are called without a check.
        holder.image_view.setImageResource(entity.getImgId());
        holder.tv_title.setText(entity.getTitleId());
        holder.tv_content.setText(entity.getContentId());
    }
}

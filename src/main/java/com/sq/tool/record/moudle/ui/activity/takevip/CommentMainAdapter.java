/*
 * Adapter over a caller-supplied UserCommentBean list that picks a layout per row from the bean's
 * type. getItemViewType returns 1 for type-1 beans and 0 otherwise; onCreateViewHolder inflates
 * item_user_comment for 1 and item_user_tq for anything else. Both layouts are read through one
 * holder by the IDs image_view, tv_title and tv_content. The list is handed to BaseRecyclerAdapter
 * and read back through getDataList.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.tool.record.R;

import java.util.List;

public class CommentMainAdapter extends BaseRecyclerAdapter<CommentMainAdapter.DynamicIssueHolder, UserCommentBean> {
    private Context mContext;

    public CommentMainAdapter(Context context, List<UserCommentBean> list){
        super(list);
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        UserCommentBean bean = getDataList().get(position);
        // A null bean falls through to 0, so beans of type 0, of type 2, or null all get the
        // item_user_tq layout.
        if(null != bean){
            if(bean.getType() == 1){
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(DynamicIssueHolder holder, int position, UserCommentBean bean) {
        // The bean is used without a null check, so a null bean here would throw.
        holder.image_view.setImageResource(bean.getImgId());
        holder.tv_title.setText(bean.getTitleId());
        holder.tv_content.setText(bean.getContentId());
    }

    @Override
    public DynamicIssueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_comment, parent, false);
            return new DynamicIssueHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_tq, parent, false);
        return new CommentMainAdapter.DynamicIssueHolder(view);
    }

    /**
     * The views are looked up in whichever layout was inflated; findViewById returns null for any
     * of the three IDs a layout lacks.
     */
    static class DynamicIssueHolder extends BaseRecyclerViewHolder {
        ImageView image_view;
        TextView tv_title;
        TextView tv_content;

        public DynamicIssueHolder(View itemView) {
            super(itemView);
            image_view = (ImageView) itemView.findViewById(R.id.image_view);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}

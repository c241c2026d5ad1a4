/*
 * Shows the text templates of one category as expandable rows and passes a chosen text to a shared
 * model. The host gives the template id as the "template_id" argument and the receiving model
 * through setHomeModel; templates load through this fragment's own view model on the first init
 * only. A row tap toggles between a short and a full view of the text; the select button sends the
 * full text, with escaped line breaks turned into real ones, to that shared model.
 */
package com.sq.tool.record.ui.activity.txt2voice;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseBindingAdapter;
import com.sq.tool.record.base.BaseFragment;
import com.sq.tool.record.databinding.FragmentTextTemplateBinding;
import com.sq.tool.record.databinding.ItemTextTemplateBinding;
import com.sq.tool.record.network.req.data.SpecificTemplate;

import java.util.List;

public class TextTemplateFragment extends BaseFragment<FragmentTextTemplateBinding, TextTemplateModel> {

    /**
     * ViewModel
     */
    TextTemplateModel homeModel;

    private Adapter mAdapter;

    public void setHomeModel(TextTemplateModel homeModel) {
        this.homeModel = homeModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_template;
    }

    @Override
    public void init() {
        getViewModel().setSafeHandler(getHandler());

        // The observer and the request are set up once; a view created again reuses the retained
        // adapter and its items.
        boolean firstLoad = mAdapter == null;
        if (firstLoad) {
        getViewModel().specificTemplateData.observe(this, new Observer<List<SpecificTemplate>>() {
            @Override
            public void onChanged(List<SpecificTemplate> specificTemplates) {
               if (mAdapter != null){
                   mAdapter.addAll(specificTemplates);
               }
            }
        });
        }

        String templateId = getArguments().getString("template_id");
        // The adapter is kept across view rebuilds, so rows already loaded come back without a new
        // request.
        initRecyclerView(binding().list);
        if (firstLoad) {
            getViewModel().requestTextTemplateById(templateId);
        }
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * Each call adds a divider to the RecyclerView it is given; a new view gets its own.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_file_manager);
        if (dividerDrawable != null){
            dividerItemDecoration.setDrawable(dividerDrawable);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        if (mAdapter == null) {
            mAdapter = new Adapter();
        }
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Binds one template row with a short and a full view of the same text.
     */
    class Adapter extends BaseBindingAdapter<SpecificTemplate, ItemTextTemplateBinding> {


        @Override
        public void bind(ItemTextTemplateBinding mViewBinding, SpecificTemplate specificTemplate, int position) {
            mViewBinding.title.setText(specificTemplate.getTitle());
            mViewBinding.contentSimple.setText(specificTemplate.getContent());
            // Turns each two-character backslash-n sequence into a real line break, so a stored
            // "a\nb" shows as two lines here, while contentSimple keeps the raw text.
            mViewBinding.content.setText(specificTemplate.getContent().replace("\\n", "\n"));

            mViewBinding.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeModel != null){
                        // Does nothing if setHomeModel was never called.
                        homeModel.selectText(specificTemplate.getContent().replace("\\n", "\n"));
                    }
                }
            });

            // The flag lives on the item itself, so the state survives scrolling and rebinding.
            mViewBinding.getRoot().setOnClickListener(v -> {
                if (specificTemplate.isExpanded()){
                    specificTemplate.setExpanded(false);
                }else {
                    specificTemplate.setExpanded(true);
                }
                // Redraws only this row, which runs bind again and applies the visibility switch
                // below.
                notifyItemChanged(position);
            });

            // Expanded shows the full text with an up arrow; collapsed shows the raw short text
            // with a down arrow.
            if (specificTemplate.isExpanded()){
                mViewBinding.btnExpand.setBackgroundResource(R.mipmap.arrow_up);
                mViewBinding.contentSimple.setVisibility(View.GONE);
                mViewBinding.content.setVisibility(View.VISIBLE);
            }else {
                mViewBinding.btnExpand.setBackgroundResource(R.mipmap.arrow_down);
                mViewBinding.contentSimple.setVisibility(View.VISIBLE);
                mViewBinding.content.setVisibility(View.GONE);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_text_template;
        }

    }
}

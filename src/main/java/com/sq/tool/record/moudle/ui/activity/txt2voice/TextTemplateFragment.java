/*
 * Lists the text templates of one template_id and lets the user expand one or take its text. init
 * registers on specificTemplateData, which feeds the adapter, and requests the templates once per
 * fragment instance, while each view creation reattaches the same adapter. The select button sends
 * the content, with literal backslash-n pairs turned into line breaks, to the TextTemplateModel
 * given through setHomeModel rather than to this fragment's own view model. A row tap toggles the
 * item's expanded flag and rebinds it.
 */
package com.sq.tool.record.moudle.ui.activity.txt2voice;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.databinding.FragmentTextTemplateBinding;
import com.sq.tool.record.databinding.ItemTextTemplateBinding;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.network.req.data.SpecificTemplate;

import java.util.List;

public class TextTemplateFragment extends BaseFragment<FragmentTextTemplateBinding, TextTemplateModel> {

    private Adapter mAdapter;
    /**
     * Receives the chosen text; while unset, select does nothing.
     */
    TextTemplateModel homeModel;

    public void setHomeModel(TextTemplateModel homeModel) {
        this.homeModel = homeModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_template;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void init() {
        getViewModel().setSafeHandler(getHandler());
        // mAdapter is null only on this instance's first init, so the observer and the request
        // happen once even if the view is rebuilt; the observer is tied to the fragment's
        // lifetime, not the view's.
        boolean firstInit = mAdapter == null;
        if (firstInit) {
            getViewModel().specificTemplateData.observe(this, new Observer<List<SpecificTemplate>>() {
                @Override
                public void onChanged(List<SpecificTemplate> texts) {
                    if (mAdapter != null) {
                        mAdapter.addAll(texts);
                    }
                }
            });
        }
        // The template_id argument must be present; a null arguments bundle would throw here.
        String id = getArguments().getString("template_id");
        initRecyclerView(binding().list);
        if (firstInit) {
            getViewModel().requestTextTemplateById(id);
        }
    }

    private void initRecyclerView(RecyclerView listView) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                OrientationHelper.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.sq_dsivider_file_manager);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        listView.addItemDecoration(dividerItemDecoration);
        if (mAdapter == null) {
            mAdapter = new Adapter();
        }
        listView.setAdapter(mAdapter);
    }


    class Adapter extends BaseBindingAdapter<SpecificTemplate, ItemTextTemplateBinding> {
        @Override
        public void bind(ItemTextTemplateBinding binding, SpecificTemplate data, int position) {
            binding.title.setText(data.getTitle());
            binding.contentSimple.setText(data.getContent());
            // contentSimple shows the raw text, while content turns each two-character backslash-n
            // into a real newline: a stored Hi, backslash, n, Bob becomes the two lines Hi and
            // Bob.
            binding.content.setText(data.getContent().replace("\\n", "\n"));

            binding.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeModel != null) {
                        homeModel.selectText(data.getContent().replace("\\n", "\n"));
                    }
                }
            });

            // Toggles only this item's flag; rebinding its position applies the visibility switch
            // below.
            binding.getRoot().setOnClickListener(v -> {
                if (data.isExpanded()) {
                    data.setExpanded(false);
                } else {
                    data.setExpanded(true);
                }
                notifyItemChanged(position);
            });
            // Expanded shows the full converted text under an up arrow, collapsed shows
            // contentSimple under a down arrow; the flag lives on the item, so it survives
            // scrolling.
            if (data.isExpanded()) {
                binding.btnExpand.setBackgroundResource(R.mipmap.arrow_up_list);
                binding.contentSimple.setVisibility(View.GONE);
                binding.content.setVisibility(View.VISIBLE);
            } else {
                binding.btnExpand.setBackgroundResource(R.mipmap.arrow_down_list);
                binding.contentSimple.setVisibility(View.VISIBLE);
                binding.content.setVisibility(View.GONE);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_text_template;
        }
    }

}

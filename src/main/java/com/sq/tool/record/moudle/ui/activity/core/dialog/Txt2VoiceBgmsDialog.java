/*
 * Lists background music in a bottom sheet half the screen tall and tracks two separate things.
 * currentBgm is the chosen track, shown by a check mark; the track FileItemBgmPlayerMgr is
 * previewing is shown by a pause icon. Choosing a row stores it, closes the sheet and tells the
 * listener, while the play button starts or stops a preview without choosing anything. The player
 * manager calls back with the row position so only that row is redrawn, and any dismissal of the
 * sheet stops the preview.
 */
package com.sq.tool.record.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.databinding.ItemVoiceBgBinding;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;
import com.sq.tool.record.moudle.core.player.FileItemBgmPlayerMgr;
import com.sq.tool.record.network.req.data.VoiceBgm;

import java.util.List;

/**
 * Bottom sheet listing the background music: a row's play button previews it, tapping the row
 * picks it. A VoiceBgm of type -1 stands for no music and has nothing to preview.
 */
public class Txt2VoiceBgmsDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<VoiceBgm>,
        FileItemBgmPlayerMgr.FilePlayModelCallback {
    private View content;
    private Dialog mDialog;
    private Context mContext;

    Adapter adapter;
    RecyclerView list;
    private OnBgmSelectedListener onBgmSelectedListener;
    private FileItemBgmPlayerMgr bgmPlayerMgr;
    /**
     * The chosen track; while it is null, the no-music row shows as checked.
     */
    private VoiceBgm currentBgm;

    public Txt2VoiceBgmsDialog(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void initRecyclerView(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decor = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // The default divider stays in use when this drawable cannot be loaded.
        Drawable decorDrawable = ContextCompat.getDrawable(mContext, R.drawable.sq_divider_select_online_music);
        if (decorDrawable != null) {
            decor.setDrawable(decorDrawable);
        }
        list.addItemDecoration(decor);
        adapter = new Adapter();
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_txt2voice_bgms, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setCancelable(true);
        content.findViewById(R.id.ok).setOnClickListener(this);
        list = content.findViewById(R.id.list);
        initRecyclerView(list);

        // The player gets the application context and reports each start and stop back to this
        // dialog.
        bgmPlayerMgr = new FileItemBgmPlayerMgr(mContext.getApplicationContext(), this);
        // However the sheet closes (choosing a row, the ok button or back), the preview is
        // stopped.
        mDialog.setOnDismissListener(dialog -> bgmPlayerMgr.onStop());

        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Half the screen height, so a screen 2000 pixels tall gives a 1000 pixel sheet.
        lp.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.5);
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    private boolean isPreviewing(VoiceBgm voiceBgm) {
        // A track counts as previewing only while the manager is playing and holds an equal
        // VoiceBgm.
        return bgmPlayerMgr.isPlaying() && voiceBgm.equals(bgmPlayerMgr.getVoiceBgm());
    }

    /**
     * A second tap on the previewing track stops it. Any other tap stops the current preview
     * first, so only one track plays at a time.
     */
    private void playOrStop(VoiceBgm voiceBgm, int position) {
        if (isPreviewing(voiceBgm)) {
            bgmPlayerMgr.onStop();
        } else {
            bgmPlayerMgr.onStop();
            bgmPlayerMgr.onStart(voiceBgm, position);
        }
    }

    @Override
    public void onItemClick(int position, VoiceBgm voiceBgm, View v) {
        currentBgm = voiceBgm;
        // Redraws every row so the check mark moves; the dismiss that cancel triggers also stops
        // any preview.
        adapter.notifyDataSetChanged();
        cancel();
        if (onBgmSelectedListener != null) {
            onBgmSelectedListener.onBgmSelected(voiceBgm);
        }
    }

    @Override
    public void onFilePlayStart(VoiceBgm voiceBgm, int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStop(VoiceBgm voiceBgm, int position) {
        adapter.notifyItemChanged(position);
    }

    public class Adapter extends BaseBindingAdapter<VoiceBgm, ItemVoiceBgBinding> {

        @Override
        public void bind(@NonNull ItemVoiceBgBinding viewDataBinding, VoiceBgm voiceBgm, int position) {
            viewDataBinding.title.setText(voiceBgm.getTitle());
            viewDataBinding.size.setVisibility(View.GONE);
            // Type -1 is the no-music entry, which gets no play button.
            boolean noMusic = voiceBgm.getType() == -1;
            // With nothing chosen, the no-music row gets the check mark.
            boolean checked = currentBgm == null ? noMusic : currentBgm.equals(voiceBgm);
            viewDataBinding.imgCheck.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            viewDataBinding.btnPlay.setVisibility(noMusic ? View.INVISIBLE : View.VISIBLE);
            viewDataBinding.btnPlay.setImageResource(isPreviewing(voiceBgm) ? R.mipmap.icon_pause_transcriber : R.mipmap.file_item_play);
            // The click captures this bind's position, which the player manager passes back so
            // that row can be redrawn.
            viewDataBinding.btnPlay.setOnClickListener(v -> playOrStop(voiceBgm, position));
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_voice_bg;
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    public void show(List<VoiceBgm> voiceBgms, VoiceBgm current) {
        if (mDialog != null) {
            // Set before the rows are added so they bind with the right check mark.
            currentBgm = current;
            adapter.addAll(voiceBgms);
            mDialog.show();
        }
    }

    public void setOnBgmSelectedListener(OnBgmSelectedListener onBgmSelectedListener) {
        this.onBgmSelectedListener = onBgmSelectedListener;
    }

    @Override
    public void onClick(View view) {
        // The ok button only closes the sheet; a choice is made by tapping a row.
        if (view.getId() == R.id.ok) {
            cancel();
        }
    }

    public interface OnBgmSelectedListener {
        void onBgmSelected(VoiceBgm voiceBgm);
    }
}

/*
 * Lists audio files found on the device and lets the user play, search, cut or convert them. After
 * binding, two scanners run asynchronously, and each scan callback appends its results to the
 * shared mList on the handler thread before showing it. Searches are debounced through
 * searchRunnable; a SearchTask filters a copy of mList on a worker thread and posts the result
 * back as MESSAGE_SEARCH_COMPLETE. Playback goes through one lazily created ScanItemPlayerMgr,
 * whose start and stop callbacks flip each row's playing flag and redraw that row.
 */
package com.sq.tool.record.moudle.ui.activity.voicetool;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.FragmentWjFileListBinding;
import com.sq.tool.record.databinding.SqFileWjItemBinding;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.core.player.ScanItemPlayerMgr;
import com.sq.tool.record.moudle.tool.EditTextUtil;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.PatternUtils;
import com.sq.tool.record.moudle.tool.ThreadManager;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.tool.ffmpeg.AudioFormat;
import com.sq.tool.record.moudle.tool.scan.bean.EnScanStatus;
import com.sq.tool.record.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.record.moudle.tool.scan.callback.AudioScannerCallback;
import com.sq.tool.record.moudle.tool.scan.filescan.DbAudioScanner;
import com.sq.tool.record.moudle.tool.scan.filescan.FullAudioScanner;
import com.sq.tool.record.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.record.moudle.ui.activity.cut.AudioCutActivity;
import com.sq.tool.record.moudle.ui.activity.importfile.FileModeUtil;
import com.sq.tool.record.moudle.ui.dialog.FileScanFileDialog;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class OutFileListFragment extends BaseFragment<FragmentWjFileListBinding, FileListModel>
	implements BaseBindingAdapter.OnItemClickListener< ScanFile>,
		FileListCommands, TextWatcher, ScanItemPlayerMgr.FilePlayModelCallback,
		FileScanFileDialog.AudioFormatSelectDialogCallback, AudioScannerCallback {

	/**
	 * Value of Message.what sent by SearchTask; its obj holds the filtered List<ScanFile>, cast
	 * back in safeHandleMessage.
	 */
	public static final int MESSAGE_SEARCH_COMPLETE = 1;
	/**
	 * When true, rows are labelled "convert format" and a click opens the format dialog; when
	 * false, rows are labelled "cut" and a click opens AudioCutActivity.
	 */
	private boolean isCutAudio;
	private ScanItemPlayerMgr itemPlayerMgr;
	private FileScanFileDialog fileScanFileDialog;

	public void setCutAudio(boolean cutAudio) {
		isCutAudio = cutAudio;
	}

	/**
	 * Last trimmed query, re-read from the edit box in setList and editCompleted.
	 */
	String searchStr;

	@Override
	public void init() {
		bindData();
		// Posting defers the scan until after init returns, so bindData has already created the
		// adapter that results are shown in.
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				startScan();
			}
		});
	}

	private void startScan() {
		mDbScanner = new DbAudioScanner(getContext(), this);
		mDbScanner.scanAsync();
		mFullAudioScanner = new FullAudioScanner(this);
		mFullAudioScanner.scanAsync();
	}


	private void bindData() {
		// The view model gets the handler and commands before the binding receives the model.
		getViewModel().setSafeHandler(getHandler());
		getViewModel().setCommands(this);
		binding().setModel(getViewModel());

		binding().searchEdit.addTextChangedListener(this);
		binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		fileAdapter = new Adapter();
		fileAdapter.setOnItemClickListener(this);
		binding().list.setAdapter(fileAdapter);
		// Paired with the unregister in onDestroy.
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("MESSAGE_REFRESH_FILE_LIST"));

		getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
			@Override
			public void onChanged(FileItem item) {
				// The progress dialog shown for a format conversion is dismissed here.
				hideProgress();
				FileDetailActivity.start(getActivity(), item, true);
			}
		});

		binding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Only a non-blank query starts a search from the keyboard; a blank box is
					// restored to the full list through clearSearch.
					if (!TextUtils.isEmpty(binding().searchEdit.getText().toString().trim())) {
						binding().searchEdit.clearFocus();
						EditTextUtil.hideSoftKeyboard(binding().searchEdit);
						getHandler().post(new Runnable() {
							@Override
							public void run() {
								// Removing the pending runnable first collapses repeated triggers
								// within 600 ms into one search.
								getHandler().removeCallbacks(searchRunnable);
								getHandler().postDelayed(searchRunnable, 600);
							}
						});
					}
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs.
				return false;
			}
		});
	}

	private Adapter fileAdapter;

	/**
	 * Binds ScanFile rows; the label, highlight and play icon all depend on fragment state, so
	 * rows must be rebound when that state changes.
	 */
	public class Adapter extends BaseBindingAdapter<ScanFile, SqFileWjItemBinding> {

		private String searchWord;

		public void setSearchWord(String searchWord) {
			this.searchWord = searchWord;
		}

		@Override
		public void bind(SqFileWjItemBinding binding, final ScanFile fileItem, final int position) {
			if (isCutAudio) {
				binding.itemTitle.setText("转换格式");
			} else {
				binding.itemTitle.setText("裁剪");
			}
			// With a query set, the matching part of the name is coloured blue.
			if (!TextUtils.isEmpty(searchWord)) {
				binding.fileName.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), fileItem.getFileName(), searchWord));
			} else {
				binding.fileName.setText(fileItem.getFileName());
			}
			binding.createTime.setText(TimeTool.formatCreateTime3(fileItem.getLastModification()));
			// Only the last row shows the bottom divider; with 5 items, position 4 shows it and
			// positions 0 to 3 hide it.
			if (position == getItemCount() - 1) {
				binding.bottomDivider.setVisibility(View.VISIBLE);
			} else {
				binding.bottomDivider.setVisibility(View.GONE);
			}
			binding.operationIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					playOrStop(fileItem, position);
				}
			});
			// Shows pause while this item plays and play otherwise; onFilePlayStart and
			// onFilePlayStop refresh the row so this runs again.
			if (fileItem.isPlaying()) {
				binding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
			} else {
				binding.operationIcon.setImageResource(R.mipmap.file_item_play);
			}
		}

		@Override
		public int getLayoutId() {
			return R.layout.sq_file_wj_item;
		}
	}

	private List<ScanFile> searchItems = new ArrayList<>();

	/**
	 * Updates the adapter's highlight word before the rows are drawn. A null or empty list clears
	 * the adapter and shows the empty view.
	 */
	private void setList(List<ScanFile> list) {
		searchStr = binding().searchEdit.getText().toString().trim();
		fileAdapter.setSearchWord(searchStr);
		if (list != null && list.size() > 0) {
			fileAdapter.addAll(list);
			binding().emptyView.setVisibility(View.GONE);
		} else {
			fileAdapter.clear();
			binding().emptyView.setVisibility(View.VISIBLE);
		}
	}

	private Runnable searchRunnable = new Runnable() {
		@Override
		public void run() {
			editCompleted();
		}
	};

	/**
	 * A blank query shows the full scan list directly; any other query is filtered off the main
	 * thread.
	 */
	private void editCompleted() {
		searchStr = binding().searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(searchStr)) {
			setList(mList);
		} else {
			asyncSearch(searchStr);
		}
	}

	private void asyncSearch(String searchStr) {
		ThreadManager.getInstance().execute(new SearchTask(searchStr));
	}


	/**
	 * Holds its own copy of the query, so later edits to the fragment's searchStr do not affect a
	 * running search.
	 */
	public class SearchTask implements Runnable {
		private String searchStr;
		public SearchTask(String searchStr) {
			this.searchStr = searchStr;
		}
		@Override
		public void run() {
			// Each task builds its own result list from a copy of mList. Matching is a
			// case-sensitive substring test, and files with an empty name never match. The
			// result reaches the UI only through MESSAGE_SEARCH_COMPLETE.
			List<ScanFile> result = new ArrayList<>();
			List<ScanFile> source;
			synchronized (mList) {
				source = new ArrayList<>(mList);
			}
			for (ScanFile item : source) {
				if (!TextUtils.isEmpty(item.getFileName()) && item.getFileName().contains(searchStr)) {
					result.add(item);
				}
			}
			getHandler().obtainMessage(MESSAGE_SEARCH_COMPLETE, result).sendToTarget();
		}
	}

	/**
	 * With the box emptied, the delayed searchRunnable reaches editCompleted with a blank query
	 * and redisplays mList.
	 */
	@Override
	public void clearSearch() {
		binding().searchEdit.setText("");
		EditTextUtil.hideSoftKeyboard(binding().searchEdit);
		getHandler().removeCallbacks(searchRunnable);
		getHandler().postDelayed(searchRunnable, 600);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The clear icon is hidden only while the trimmed text is empty, so a box holding only
		// spaces hides it.
		if (TextUtils.isEmpty(s.toString().trim())) {
			binding().imgClearEdit.setVisibility(View.INVISIBLE);
		} else {
			binding().imgClearEdit.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The player is created once with the application context, and only when an activity is
	 * attached; without one, the click does nothing. Tapping the playing item stops it; tapping
	 * another stops any current playback first, so only one file plays at a time.
	 */
	private void playOrStop(ScanFile model, int position) {
		Activity activity = getActivity();
		if (activity != null && itemPlayerMgr == null) {
			itemPlayerMgr = new ScanItemPlayerMgr(activity.getApplicationContext(), this);
		}
		if (itemPlayerMgr != null) {
			if (model.isPlaying()) {
				itemPlayerMgr.onStop();
			} else {
				if (itemPlayerMgr.isPlaying()) {
					itemPlayerMgr.onStop();
				}
				itemPlayerMgr.onStart(model, position);
			}
		}
	}

	@Override
	public void onFilePlayStart(ScanFile model, int position) {
		// The player reports the position it was started with, and that row is rebound to show the
		// pause icon.
		model.setPlaying(true);
		fileAdapter.notifyItemChanged(position);
	}

	@Override
	public void onFilePlayStop(ScanFile model, int position) {
		model.setPlaying(false);
		fileAdapter.notifyItemChanged(position);
	}

	/**
	 * Shared between the handler thread and SearchTask workers; every access in this class that
	 * adds to it or copies it holds its lock.
	 */
	private List<ScanFile> mList = new ArrayList<>();
	@Override
	public void onAudioScannerQueryAllResult(String device, String fileType, List<ScanFile> listWeChat, List<ScanFile> listQQ, List<ScanFile> listRecorder, List<ScanFile> listOther) {
		// Both scanners call back here, and each call appends its four lists, so results from both
		// scans accumulate in mList before the whole list is shown.
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				synchronized (mList) {
					mList.addAll(listWeChat);
					mList.addAll(listQQ);
					mList.addAll(listRecorder);
					mList.addAll(listOther);
				}
				setList(mList);
			}
		});
	}

	@Override
	public void onAudioScannerQueryFail(String device, String fileType, String message) {}

	@Override
	public void onAudioScannerStatusChange(String device, EnScanStatus status) {}

	DbAudioScanner mDbScanner;
	FullAudioScanner mFullAudioScanner;

	@Override
	public void safeHandleMessage(Message msg) {
		if (msg.what == MESSAGE_SEARCH_COMPLETE) {
			// The unchecked cast of msg.obj is what the class-level @SuppressWarnings covers.
			searchItems = (List<ScanFile>) msg.obj;
			setList(searchItems);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_wj_file_list;
	}

	@Override
	public void onAudioFormatSelectDialogSelect(AudioFormat audioFormat, ScanFile model) {
		// Suffix and chosen format are compared with equals, so the conversion is skipped only on
		// an exact match, with a toast naming the current format.
		String oldFormat = FileModeUtil.getFileNameSuffix(model.getFilePath());
		if (oldFormat.equals(audioFormat.getFormat())) {
			ToastUtils.showSingleToast(getActivity(), String.format(getActivity().getString(R.string.currently_is_format_no_conversion_is_required), oldFormat));
			return;
		}
		showProgressDialog("格式转换中");
		getViewModel().onAudioConversion(getContext(), model.getFilePath(), audioFormat);
	}

	@Override
	public void onItemClick(int pos, ScanFile model, View view) {
		// Any playing preview stops before the dialog or cutter opens.
		if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
			itemPlayerMgr.onStop();
		}
		if (isCutAudio) {
			showFormatDialog(model);
		} else {
			// The suffix test is case-sensitive: "a.amr" is rejected with a "convert to mp3"
			// toast, while "a.AMR" is sent on to the cutter.
			if (model.getFileName().endsWith(".m4a") || model.getFileName().endsWith(".aac") || model.getFileName().endsWith(".amr")) {
				ToastUtils.showToast(getActivity(), "不支持该格式，请转为mp3格式", 500);
				return;
			}
			Intent intent = new Intent(getActivity(), AudioCutActivity.class);
			// The cutter receives the duration, the display name and the file path under the keys
			// "duration", "file_name" and "mp3_path".
			intent.putExtra("duration", FileUtils.getAudioDuration(model.getFilePath()));
			intent.putExtra("file_name", model.getFileName());
			intent.putExtra("mp3_path", model.getFilePath());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * Fires on the local "MESSAGE_REFRESH_FILE_LIST" broadcast registered in bindData and asks the
	 * view model to reload the list.
	 */
	BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshList();
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
	}

	public void refreshList() {
		getViewModel().getAllList();
	}

	private void showFormatDialog(ScanFile model) {
		// Any earlier dialog is cancelled and dropped, so each click gets a fresh dialog bound to
		// its own ScanFile.
		if (fileScanFileDialog != null) {
			if (fileScanFileDialog.isShowing()) {
				fileScanFileDialog.cancel();
			}
			fileScanFileDialog = null;
		}
		fileScanFileDialog = new FileScanFileDialog(getActivity());
		fileScanFileDialog.setCallback(OutFileListFragment.this);
		fileScanFileDialog.show(model);
	}

	public void onActivityPause() {
		// Called by the host activity so that a preview stops when the activity pauses.
		if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
			itemPlayerMgr.onStop();
		}
	}

	public void notifyCurFragmentChange(int pos) {
		// Switching to any page index other than FRAGMENT_1 stops the current preview.
		if (pos != MoreToolActivity.EnMainFragment.FRAGMENT_1) {
			if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
				itemPlayerMgr.onStop();
			}
		}
	}
}

/*
 * Lets the user browse device storage and pick an audio file to hand back to the calling screen.
 * Browsing starts at external storage when it is mounted, otherwise at the app's files directory.
 * initData fills mFileList, which the adapter shares, with a folder's subdirectories and audio
 * files. mTopFileList holds the breadcrumb of opened folders, mirrored as radio-button tabs in
 * radioGroup; opening a folder appends to both, while tabs, back and root truncate or clear them
 * before reloading. A tapped file is returned as the "file_path" extra with RESULT_OK only after
 * it passes the path, duration and import-limit checks.
 */
package com.sq.tool.record.moudle.ui.activity.importfile

import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat

import com.sq.tool.record.R
import com.sq.tool.record.databinding.SqActivityFileManagerBinding
import com.sq.tool.record.moudle.base.BaseActivity
import com.sq.tool.record.moudle.tool.ScreenMgr
import com.sq.tool.record.moudle.tool.scan.util.MediaPlayerFileUtils
import com.sq.tool.record.moudle.ui.toast.ToastUtils
import com.sq.tool.record.moudle.ui.util.DialogUtil
import com.sq.tool.record.moudle.ui.util.UploadLimitConfig

import java.io.File
import java.util.Arrays
import java.util.Comparator

class FileManagerActivity : BaseActivity<SqActivityFileManagerBinding, ImportFileModel>() {

    /**
     * sd卡文件根目录
     */
    val folderPath: String by lazy { if ("mounted" == Environment.getExternalStorageState())
        Environment.getExternalStorageDirectory().absolutePath else filesDir.toString() }
    /**
     * Rows of the folder on screen. The adapter holds this same list object, so it is cleared and
     * refilled in place and never reassigned, with notifyDataSetChanged after each refill.
     */
    private val mFileList: MutableList<FileItemKt> = ArrayList()
    private lateinit var mAdapter: FileManagerAdapter
    /**
     * Breadcrumb of opened folders, from the first folder below folderPath up to the one now
     * shown, which is last.
     */
    private val mTopFileList: MutableList<FileItemKt> = ArrayList()
    private var mPosition = 0
    private var mSaveFolderName: String? = null

    override fun getLayoutId(): Int {
        return R.layout.sq_activity_file_manager
    }

    override fun initData() {
        mAdapter = FileManagerAdapter(this, R.layout.item_file_manager, mFileList)
        binding().fileListView.adapter = mAdapter
        initData(folderPath)
        initListener()
    }

    override fun safeHandleMessage(msg: Message) {}

    /**
     * 返回根目录
     *
     * @param file
     */
    private fun backRootDirectory(file: String) {
        // Both lists and all tabs are emptied first because initData only appends to mFileList.
        mFileList.clear()
        binding().radioGroup.removeAllViews()
        mTopFileList.clear()
        initData(file)
    }

    private fun tabSelect(item: FileItemKt) {
        // Keeps the chosen entry and everything before it. For example, with [A, B, C] and B
        // chosen, index is 1 and take(2) leaves [A, B]. An absent item gives -1, and take(0)
        // empties the breadcrumb.
        val index = mTopFileList.indexOf(item)
        val result = mTopFileList.take(index + 1)
        mTopFileList.clear()
        mTopFileList.addAll(result)

        // removeAllViews drops every tab, so tabs are rebuilt below from the truncated breadcrumb.
        binding().radioGroup.removeAllViews()
        mFileList.clear()
        initData(item.path)
        mTopFileList.forEach {
            initTab(it)
        }
    }

    /**
     * 初始化tab
     *
     * @param file
     */
    private fun initTab(file: FileItemKt) {
        val radioButton = RadioButton(this)
        val params = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Uses the random id from initData, so the check-change listener can map a tab back to its
        // breadcrumb entry.
        radioButton.id = file.id
        radioButton.layoutParams = params
        radioButton.text = file.name
        radioButton.setButtonDrawable(android.R.color.transparent)
        radioButton.gravity = Gravity.CENTER
        radioButton.setPadding(ScreenMgr.dp2px(this, 10f), 0, 0, 0)
        radioButton.setTextColor(Color.parseColor("#676869"))
        radioButton.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(this, R.mipmap.right_arrow_ex),
            null
        )
        radioButton.compoundDrawablePadding = ScreenMgr.dp2px(this, 5f)
        radioButton.setBackgroundResource(android.R.color.transparent)
        binding().radioGroup.addView(radioButton)
        binding().horizontalScrollView.postDelayed({
            // The scroll is posted after a delay so the new tab is laid out before scrolling to the
            // end.
            binding().horizontalScrollView.fullScroll(View.FOCUS_RIGHT)
        }, 100)
    }

    private fun clickEvent(view: View) {
        if (view === binding().back) {
            if (mTopFileList.size != 0) {
                // With [A, B] the parent index is 0 and A is reopened. With only [A] it is -1, so
                // the root is shown instead.
                val parentIndex = mTopFileList.size - 2
                if (parentIndex >= 0) {
                    tabSelect(mTopFileList[parentIndex])
                } else {
                    backRootDirectory(folderPath)
                }
            } else {
                // Back pressed with no folder open leaves the screen with no result set.
                finish()
            }
        } else if (view === binding().tvRootDirectory) {
            backRootDirectory(folderPath)
        }
    }

    fun initListener() {
        binding().back.setOnClickListener { v: View -> clickEvent(v) }
        binding().fileListView.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            val clickedItem = mFileList[position]
            val path = clickedItem.path
            if (clickedItem.isDirectory) {
                mFileList.clear()
                initData(path)
                // The tab is added after the reload, so the breadcrumb ends with the folder now
                // listed.
                mTopFileList.add(clickedItem)
                initTab(clickedItem)
            } else {
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showToast(
                        this,
                        "当前为损坏音频请重新选"
                    )
                    return@setOnItemClickListener
                }
                // A negative duration is treated as an unreadable or damaged audio file.
                val duration = MediaPlayerFileUtils.getAudioDuration(path).toLong()
                mPosition = position
                if (duration < 0) {
                    ToastUtils.showToast(
                        this,
                        "当前为损坏音频请重新选"
                    )
                    return@setOnItemClickListener
                }
                if (!UploadLimitConfig.isImportLimitCheckPass(path)) {
                    DialogUtil.showTipsDialog(
                        this,
                        getString(R.string.ada_import_limit_tips),
                        "确定"
                    )
                    return@setOnItemClickListener
                }
                // The result carries the absolute path of the chosen file.
                val intent = Intent()
                intent.putExtra("file_path", path)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        binding().tvRootDirectory.setOnClickListener { v: View -> clickEvent(v) }
        binding().radioGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val first = mTopFileList.first { it.id == checkedId }
            tabSelect(first)
        }
    }

    private fun initData(file: String) {
        val fileFolder = File(file)
        // listFiles gives null for a path that is not a readable directory. The list then stays
        // empty, but the adapter is still notified below.
        val filePaths = fileFolder.listFiles()
        if (filePaths != null && filePaths.isNotEmpty()) {
            // directories first, then files, each group by name
            Arrays.sort(filePaths, object : Comparator<File> {
                override fun compare(file1: File, file2: File): Int {
                    return if (file1.isDirectory && file2.isDirectory) {
                        file1.name.compareTo(file2.name)
                    } else if (file1.isDirectory && !file2.isDirectory) {
                        -1
                    } else if (file2.isDirectory && !file1.isDirectory) {
                        1
                    } else {
                        file1.name.compareTo(file2.name)
                    }
                }

                override fun equals(other: Any?): Boolean {
                    return true
                }
            })
            for (f in filePaths) {
                // The suffix is taken from the lowercased name, so "SONG.MP3" matches "mp3", while
                // the row keeps the original name.
                val fileName = f.name.lowercase()
                val type = FileModeUtil.getFileNameSuffix(fileName)
                if (f.isDirectory) {
                    mFileList.add(
                        FileItemKt(
                            (Math.random() * 1000000).toInt(),
                            f.name,
                            f.absolutePath,
                            f.isDirectory,
                            R.mipmap.file_dir
                        )
                    )
                } else if (type in listOf("mp3", "wav", "m4a", "3gp", "amr", "wma")) {
                    mFileList.add(
                        FileItemKt(
                            (Math.random() * 1000000).toInt(),
                            f.name,
                            f.absolutePath,
                            f.isDirectory,
                            R.mipmap.file_item
                        )
                    )
                }
            }
        }
        // Runs even when nothing was added, so rows from the previous folder disappear.
        mAdapter.notifyDataSetChanged()
    }
}

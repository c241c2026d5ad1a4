/*
 * Lets the user browse folders from the external storage root, or from the app's files directory
 * when storage is not mounted, and pick an audio file to hand back to the caller. initData(path)
 * appends a sorted listing of one folder to mFileList, which FileManagerAdapter displays, so
 * callers clear mFileList first to replace the listing. mTopFileList keeps the trail of opened
 * folders and mirrors the radio buttons in the breadcrumb bar; tabSelect, the back button and the
 * root button trim both and reload. Picking a file checks its duration and the import limit, then
 * finishes with RESULT_OK and the path in the "file_path" extra.
 */
package com.sq.tool.record.ui.activity.importfile

import android.content.Context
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
import com.sq.tool.record.base.BaseActivity
import com.sq.tool.record.databinding.ActivityFileManagerBinding
import com.sq.tool.record.tool.ScreenMgr
import com.sq.tool.record.tool.scan.util.MediaPlayerFileUtils
import com.sq.tool.record.ui.toast.ToastUtils
import com.sq.tool.record.ui.util.DialogUtil
import com.sq.tool.record.ui.util.UploadLimitConfig
import java.io.File
import java.util.Arrays
import java.util.Locale
import java.util.NoSuchElementException

open class FileManagerActivity: BaseActivity<ActivityFileManagerBinding, ImportFileModel>() {
    /**
     * Entries of the folder on screen; the adapter holds this same list, so it is changed in place
     * and never replaced.
     */
    private val mFileList: MutableList<FileItemKt> = ArrayList()
    private lateinit var mAdapter: FileManagerAdapter
    private var mSaveFolderName: String? = null
    /**
     * Folders opened from the root, in order; entry i matches the i-th tab button, and the last
     * entry is the folder on screen.
     */
    private val mTopFileList = mutableListOf<FileItemKt>()
    private var mPosition: Int = 0

    // filesDir needs an attached context, so the path is resolved on first use
    val folderPath: String by lazy {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) Environment
            .getExternalStorageDirectory().absolutePath else filesDir.toString() + ""
    }

    /**
     * Order matters: the adapter must exist before initData(path) calls notifyDataSetChanged on
     * the lateinit mAdapter.
     */
    override fun initData() {
        mAdapter = FileManagerAdapter(this, R.layout.item_file_manager, mFileList)
        binding().fileListView.adapter = mAdapter
        initData(folderPath)
        initListener()
    }

    /**
     * Empties the trail and tabs, then lists path; used by the root button and by back from the
     * first folder.
     */
    private fun backRootDirectory(path: String) {
        mFileList.clear()
        binding().radioGroup.removeAllViews()
        mTopFileList.clear()
        initData(path)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_file_manager
    }

    override fun safeHandleMessage(msg: Message) {

    }

    /**
     * 选中选项卡pos处
     */
    private fun tabSelect(fileItem: FileItemKt) {
        // Cuts the trail after fileItem, e.g. trail [A, B, C] with B chosen gives indexOf 1, and
        // take(2) keeps [A, B]; an item not in the trail gives -1 and take(0) empties it.
        val indexOf = mTopFileList.indexOf(fileItem)
        val list = mTopFileList.take(indexOf + 1)
        mTopFileList.clear()
        mTopFileList.addAll(list)

        // Tabs are rebuilt from the trimmed trail, and the listing is replaced by the chosen
        // folder's contents.
        binding().radioGroup.removeAllViews()
        mFileList.clear()
        initData(fileItem.path)
        for (topItem in mTopFileList) {
            initTab(topItem)
        }
    }


    /**
     * 初始化选项卡
     */
    private fun initTab(fileItem: FileItemKt) {
        val ctx: Context = this
        val radioButton = RadioButton(ctx)
        val params = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The item's random id becomes the view id, which lets the checked-change listener map a
        // tab back to its trail entry.
        radioButton.id = fileItem.id
        radioButton.layoutParams = params
        radioButton.text = fileItem.name
        radioButton.setButtonDrawable(android.R.color.transparent)
        radioButton.gravity = Gravity.CENTER
        radioButton.setPadding(ScreenMgr.dp2px(ctx, 10f), 0, 0, 0)
        radioButton.setTextColor(Color.parseColor("#676869"))
        radioButton.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(ctx, R.mipmap.right_arrow_ex),
            null
        )
        radioButton.compoundDrawablePadding = ScreenMgr.dp2px(ctx, 5f)
        radioButton.setBackgroundResource(android.R.color.transparent)
        binding().radioGroup.addView(radioButton)
        // Posted with a 100 ms delay so the scroll runs after the new button has been added,
        // bringing the newest tab into view.
        binding().horizontalScrollView.postDelayed(
            {
                binding().horizontalScrollView
                    .fullScroll(View.FOCUS_RIGHT)
            }, 100
        )
    }

    /**
     * Back steps up one folder: with two or more trail entries it reopens the second-to-last, with
     * one it returns to the root, with none it closes the screen without setting a result.
     */
    private fun clickEvent(view: View) {
        if (view == binding().back) {
            if (mTopFileList.size != 0) {
                // E.g. trail [A, B]: size - 2 is 0, so A is reopened and B is dropped.
                if (mTopFileList.size - 2 >= 0) {
                    val fileItem = mTopFileList[mTopFileList.size - 2]
                    tabSelect(fileItem)
                } else {
                    backRootDirectory(folderPath)
                }
            } else {
                finish()
            }
        } else if (view == binding().tvRootDirectory) {
            backRootDirectory(folderPath)
        }
    }

    fun initListener() {
        binding().back.setOnClickListener { v: View -> clickEvent(v) }
        binding().fileListView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val fileItem = mFileList[position]
                val fileName = fileItem.path
                // Folder click replaces the listing, appends the folder to the trail and adds its
                // tab, keeping trail and tabs in step.
                if (fileItem.isDirectory) {
                    mFileList.clear()
                    initData(fileName)
                    // 记录选中的文件夹
                    mTopFileList.add(fileItem)
                    initTab(fileItem)
                } else {
                    // A file goes on only if its path is non-empty and getAudioDuration returns 0
                    // or more; otherwise a damaged-audio toast is shown and the screen stays open.
                    if (TextUtils.isEmpty(fileName)) {
                        ToastUtils.showToast(this@FileManagerActivity, "当前为损坏音频请重新选")
                        return@OnItemClickListener
                    } else {
                        val duration = MediaPlayerFileUtils.getAudioDuration(fileName)
                        mPosition = position
                        if (duration < 0) {
                            ToastUtils.showToast(this@FileManagerActivity, "当前为损坏音频请重新选")
                            return@OnItemClickListener
                        }
                    }
                    // On failure a tips dialog is shown and the screen stays open.
                    if (!UploadLimitConfig.isImportLimitCheckPass(fileName)) {
                        DialogUtil.showTipsDialog(this,getString(R.string.ada_import_limit_tips),"确定")

                    } else {
                        val intent = Intent()
                        // The caller reads the chosen path from the "file_path" extra.
                        intent.putExtra("file_path", fileName)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        binding().tvRootDirectory.setOnClickListener { v: View -> clickEvent(v) }
        // Maps the checked tab's id back to its trail entry and jumps there.
        binding().radioGroup.setOnCheckedChangeListener { group, checkedId ->
            for (fileItem in mTopFileList) {
                if (fileItem.id==checkedId){
                    tabSelect(fileItem)
                    return@setOnCheckedChangeListener
                }
            }
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
    }

    private fun initData(path: String) {
        val fileAll = File(path)
        // listFiles gives null for a path that is not a readable folder, and an empty array adds
        // nothing; either way the adapter is still notified below.
        fileAll.listFiles()?.let {
            // 将所有文件、文件夹存入list中,文件夹在前，文件在后
            val allFiles = it
            if (allFiles.isEmpty()) return@let
            // Folders come before files, and each group is ordered by String.compareTo on the
            // name, which is case-sensitive, so "B" sorts before "a".
            Arrays.sort(allFiles, object : Comparator<File> {
                override fun compare(f1: File, f2: File): Int {
                    return if (f1.isDirectory && f2.isDirectory) {
                        // 都是文件夹，直接比较文件名
                        f1.name.compareTo(f2.name)
                    } else if (f1.isDirectory && !f2.isDirectory) {
                        // 文件夹靠前
                        -1
                    } else if (f2.isDirectory && !f1.isDirectory) {
                        // 文件夹靠前
                        1
                    } else {
                        // 都是文件，直接比较文件名
                        f1.name.compareTo(f2.name)
                    }
                }

                // 暂时不考虑
                override fun equals(obj: Any?): Boolean {
                    return true
                }
            })
            for (file in allFiles) {
                // The name is lower-cased before the suffix is taken, so the when below only needs
                // lower-case entries.
                val fileType = file.name.lowercase(Locale.ROOT)
                val fileNameSuffix = FileModeUtil.getFileNameSuffix(fileType)
                // Every folder is listed, hidden ones included; files are kept only for the six
                // audio suffixes, and all other files are skipped.
                if (file.isDirectory) {
                    mFileList.add(
                        FileItemKt(
                            (Math.random() * 1000000f).toInt(),
                            file.name,
                            file.absolutePath,
                            file.isDirectory,
                            R.mipmap.file_dir
                        )
                    )
                } else {
                    when (fileNameSuffix) {
                        "mp3", "wav", "m4a", "3gp", "amr", "wma" -> {
                            mFileList.add(
                                FileItemKt(
                                    (Math.random() * 1000000f).toInt(),
                                    file.name,
                                    file.absolutePath,
                                    file.isDirectory,
                                    R.mipmap.file_item
                                )
                            )
                        }
                    }
                }
            }
        }
        // Runs even when nothing was added, so a cleared list shows as empty.
        mAdapter.notifyDataSetChanged()
    }
}

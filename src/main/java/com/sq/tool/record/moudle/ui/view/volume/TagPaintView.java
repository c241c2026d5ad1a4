/*
 * Draws one small marker per saved tag, placed down the view's height in proportion to the tag's
 * time over the audio file's duration. display() loads the tag list from the text file whose path
 * is held in the FileItem's extJson2. addTag() appends a tag, rewrites that file as JSON, stores
 * the path on the FileItem, updates the database record and broadcasts a file-list refresh.
 * display() must run before the first draw, because onDraw reads the FileItem.
 */
package com.sq.tool.record.moudle.ui.view.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.ui.share.FileRWExtUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TagPaintView extends View {
    
    private Context mContext;
    
    /**
     * Stored as each new tag's position entry; nothing in this class changes it from 0.
     */
    protected int mViewCount = 0;
    
    private static final String TAG_POS = "tag_position";
    private static final String TAG_INFO = "tag_info";
    private static final String TAG_TIME = "tag_time";
    
    private static final int DEFAULT_POINT_RADIUS = 7;
    
    float tagTime = 0;
    float totalTime = 0;
    float total = 0;
    
    Paint paint;
    List<HashMap<String, String>> tagList = new ArrayList<>();
    
    private FileItem fileItem;
    
    private Gson gson;
    
    public TagPaintView(Context context) {
        super(context);
        init(context);
    }
    
    public TagPaintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public TagPaintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    private void init(Context context) {
        this.mContext = context;
        gson = new Gson();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#1675FE"));
        // getHeight() is 0 during construction; onDraw reads the height again before using it.
        total = getHeight();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Duration is queried on every draw; a zero result makes the float division give
        // non-finite marker positions.
        totalTime = FileUtils.getAudioDuration(fileItem.getMp3FilePath());
    
        total = getHeight();
        if (tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                tagTime = Float.parseFloat(tagList.get(i).get(TAG_TIME));
                // Each marker spans x 2 to 17 and sits 10 to 20 px above y = time / duration *
                // height. For example, 30000 of 120000 at height 400 gives y 100, so the marker is
                // drawn from 80 to 90.
                canvas.drawRect(2, tagTime / totalTime * total - 10, 17, tagTime / totalTime * total - 20, paint);
            }
        }
    }
    
    /**
     * 展示标记信息
     *
     * @param fileItem
     */
    public void display(FileItem fileItem) {
        this.fileItem = fileItem;
    
        // builder txt
        String txt = fileItem.getExtJson2();
        if (txt != null) {
            // Reads the tag file's text, which the next call parses into the list of tag maps.
            String strings = FileRWExtUtil.readFileOnLine(txt);  // read
            // The list is loaded when a tag file path exists. Otherwise it starts
            // empty.
            tagList = FileRWExtUtil.loadAudioTrackTxt(strings);     // analysis
        } else {
            tagList = new ArrayList<>();
        }
        invalidate();
    }
    
    public void addTag(int longPosition) {
        HashMap<String, String> tagMap = new HashMap<>();
        // Compares formatted strings, so two positions that format to the same text count as one
        // tag, and the new one is rejected with a toast.
        if (tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                if (TimeTool.formatDurationMillionSecond2(longPosition).equals(TimeTool.formatDurationMillionSecond2(Long.parseLong(tagList.get(i).get(TAG_TIME))))) {
                    ToastUtils.showSingleToast(mContext, "该位置已有标记");
                    return;
                } else {
                    tagMap.put(TAG_POS, mViewCount + "");
                    // One-based sequence number: the list size before the add, plus one.
                    tagMap.put(TAG_INFO, (tagList.size() + 1) + "");
                    tagMap.put(TAG_TIME, String.valueOf(longPosition));
                    ToastUtils.showSingleToast(mContext, "标记成功");
                }
            }
        } else {
            tagMap.put(TAG_POS, mViewCount + "");
            tagMap.put(TAG_INFO, (tagList.size() + 1) + "");
            tagMap.put(TAG_TIME, String.valueOf(longPosition));
            ToastUtils.showSingleToast(mContext, "标记成功");
        }
        tagList.add(tagMap);
        if (tagList != null) {
            // An existing tag file is overwritten in place with the whole list as JSON.
            if (!TextUtils.isEmpty(fileItem.getExtJson2())) {
                FileRWExtUtil.saveText(gson.toJson(tagList), fileItem.getExtJson2());
                fileItem.setExtJson2(fileItem.getExtJson2());
            } else {
                // Sibling path built from the audio path, e.g. /rec/a.mp3 becomes /rec/a_tag.txt.
                // A path without .mp3 makes lastIndexOf return -1, and substring then throws.
                String txt = fileItem.getMp3FilePath().substring(0, fileItem.getMp3FilePath().lastIndexOf(".mp3")) + "_tag.txt";
                FileRWExtUtil.saveText(gson.toJson(tagList), txt);
                fileItem.setExtJson2(txt);
            }
            // Persists the new extJson2 path, then broadcasts so that file lists reload.
            DbManager.getInstance().update(fileItem);
            BroadcastMessageMgr.getMgr(getContext()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
        }
        invalidate();
    }
}

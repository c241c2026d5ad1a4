/*
 * Draws saved tags as small rectangles along the view's height and appends new tags to a JSON text
 * file kept beside the recording. display loads the tag list from the path in the item's second
 * extension field, and it must run before drawing or addTag because both read fileItem. addTag
 * refuses a time that formats the same as an existing tag. Otherwise it writes the whole list as
 * JSON, stores the file path on the item, updates the database record and broadcasts a file-list
 * refresh.
 */
package com.sq.tool.record.ui.view.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.tool.BroadcastMessageMgr;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.ui.share.FileRWExtUtil;
import com.sq.tool.record.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TagPaintView extends View {

    private static final String TAG_POS = "tag_position";
    private static final String TAG_INFO = "tag_info";
    private static final String TAG_TIME = "tag_time";
    private static  final int DEFAULT_POINT_RADIUS = 7;

    Paint paint;

    private Context mContext;

    protected int mViewCount = 0;

    float tagTime = 0;

    float totalTime = 0;

    float total = 0;

    List<HashMap<String,String>> tagList = new ArrayList<>();

    private FileItem fileItem;

    private Gson gson;

    public TagPaintView(Context context) {
        super(context);
        init(context);
    }

    public TagPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        gson = new Gson();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#1675FE"));
        // getHeight() is still 0 before layout, so onDraw reads the height again on every draw.
        total = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The duration is read again on each draw, and only the ratio tagTime/totalTime is used,
        // so tag times and the duration must be in the same unit.
        totalTime = FileUtils.getAudioDuration(fileItem.getMp3FilePath());
        total = getHeight();
        if(tagList.size()>0){
            for(int i =0;i<tagList.size();i++){
                tagTime = Float.parseFloat(tagList.get(i).get(TAG_TIME));
                // The tag's y is its share of the duration times the view height. A tag at 30000
                // of 60000 in a 200 px view gives y 100, and the rectangle spans x 2 to 17 between
                // y 80 and 90.
                canvas.drawRect(2,tagTime/totalTime*total-10,17,tagTime/totalTime*total-20,paint);
            }
        }

    }

    public void display(FileItem item){
        fileItem = item;
        String jsonFilePath = item.getExtJson2();
        if(jsonFilePath!=null){
            // Tags are loaded only when a path is set; otherwise the list starts empty.
            tagList =  FileRWExtUtil.loadAudioTrackTxt(FileRWExtUtil.readFileOnLine(jsonFilePath));
        }else {
            tagList = new ArrayList<>();
        }
        invalidate();
    }


    public void addTag(int time) {
        HashMap<String, String> tagMap = new HashMap<>();

        if(tagList.size()>0){
            for(int j=0;j<tagList.size();j++){
                if(TimeTool.formatDurationMillionSecond2(time).equals(TimeTool.formatDurationMillionSecond2(Long.parseLong(tagList.get(j).get(TAG_TIME))))){
                    ToastUtils.showSingleToast(mContext,"该位置已有标记");
                    return;
                }else {
                    // Nothing in this class assigns mViewCount, so the stored position stays 0
                    // here; tag_info is the 1-based number of the new tag.
                    tagMap.put(TAG_POS, mViewCount + "");
                    tagMap.put(TAG_INFO, tagList.size() + 1 + "");
                    tagMap.put(TAG_TIME, String.valueOf(time));
                    ToastUtils.showSingleToast(mContext, "标记成功");
                }
            }
        }else {
            tagMap.put(TAG_POS, mViewCount + "");
            tagMap.put(TAG_INFO, tagList.size() + 1 + "");
            tagMap.put(TAG_TIME, String.valueOf(time));
            ToastUtils.showSingleToast(mContext, "标记成功");
        }

        tagList.add(tagMap);
        
        if(this.tagList  != null){
            if(!TextUtils.isEmpty(fileItem.getExtJson2())){
                FileRWExtUtil.saveText(gson.toJson(this.tagList),fileItem.getExtJson2());
                fileItem.setExtJson2(fileItem.getExtJson2());
            }else {
                // With no tag file yet, the path is made from the MP3 path by swapping the .mp3
                // suffix, so /rec/a.mp3 becomes /rec/a_tag.txt. The path must contain .mp3, or
                // lastIndexOf returns -1 and substring throws.
                String jsonFilePath = fileItem.getMp3FilePath().substring(0,fileItem.getMp3FilePath()
                        .lastIndexOf(".mp3"))+"_tag.txt";
                FileRWExtUtil.saveText(gson.toJson(this.tagList),jsonFilePath);
                fileItem.setExtJson2(jsonFilePath);
            }
           // Saving the item stores the tag file path in the database, and the broadcast lets the
           // file list show it.
           DbManager.getInstance().update(fileItem);
            BroadcastMessageMgr.getMgr(getContext())
                    .sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
        }
        invalidate();
    }
}

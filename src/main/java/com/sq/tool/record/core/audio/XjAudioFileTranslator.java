/*
 * Transcribes an audio file through the NativeNui file-transcription engine and turns the engine's
 * result into sentence objects and two text files beside the audio. initAudioSdk must run first:
 * it initializes the engine with this object as the callback, stores the handler and applies
 * recognition options. startFileTranscriber and cancel post their work to that handler and share
 * task_list under its lock. The engine reports back through onFileTransEventCallback, which parses
 * a result with parseResult and passes it, or a failure, to the registered listener.
 */
package com.sq.tool.record.core.audio;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeFileTransCallback;
import com.alibaba.idst.nui.NativeNui;
import com.google.gson.Gson;
import com.sq.tool.record.data.bean.FIleSentence;
import com.sq.tool.record.data.bean.FIleTranscriberResult;
import com.sq.tool.record.data.bean.FileFlashResult;
import com.sq.tool.record.data.bean.SceneData;
import com.sq.tool.record.data.bean.XjFileTranscriberResult;
import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.tool.FileTool;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.scan.util.SafeCollections;
import com.sq.tool.record.ui.activity.importfile.FileModeUtil;
import com.sq.tool.record.ui.view.banner.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 音频文件转写
 */
public class XjAudioFileTranslator implements INativeFileTransCallback {
    NativeNui nui = new NativeNui();
    private SafeCollections<XjSentence> mCollections=new SafeCollections<>();
    /**
     * Becomes STATUS_READY only when initialize returns 0, and guards initAudioSdk against running
     * twice.
     */
    private RecordStatus status = RecordStatus.STATUS_NO_READY;
    /**
     * Engine task ids for the current file; start and cancel both change it, so each holds the
     * list's own lock.
     */
    private List<String>task_list=new ArrayList<>();
    private AudioRecord audioRecord;
    private int MAX_TASKS=1;

    private Handler safeHandler;
    private FileTranscriberResultListener transcriberResultListener;
    /**
     * Read later by parseResult to derive the output file names, so it must name the file whose
     * result is being parsed.
     */
    private String mFilePath="";

    public void setTranscriberResultListener(FileTranscriberResultListener transcriberResultListener) {
        this.transcriberResultListener = transcriberResultListener;
    }

    /**
     * Builds per-task JSON with file_path and a format: a wav or aac suffix is sent as is, and any
     * other suffix is sent as mp3. On a JSON error the empty string is returned.
     */
    private String genDialogParams(String filePath) {
        String params = "";
        try {
            JSONObject top_obj = new JSONObject();
            top_obj.put("file_path", filePath);
            JSONObject nls_config = new JSONObject();
            // The format follows the suffix of the file path for wav and aac, otherwise mp3 is sent.
            String suffix = FileModeUtil.getFileNameSuffix(filePath);
            nls_config.put("format", ("wav".equals(suffix) || "aac".equals(suffix)) ? suffix : "mp3");
            top_obj.put("nls_config", nls_config);
            params = top_obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * After a successful initialize, later calls return at once; after a nonzero return the status
     * stays unchanged, so a later call tries again. The handler must be set here before start or
     * cancel, because both post to it.
     */
    public void initAudioSdk(Context context,Handler safeHandler){
        if (status!=RecordStatus.STATUS_NO_READY){
            return;
        }
        this.safeHandler=safeHandler;
        int ret = nui.initialize(this,
                genInitParams(context), Constants.LogLevel.LOG_LEVEL_VERBOSE);
        if (ret==0){
            status=RecordStatus.STATUS_READY;
            nui.setParams(genParams());
        }

    }

    /**
     * The engine calls run on the handler's thread. The list is cleared first, so ids from earlier
     * starts are no longer tracked for cancel.
     */
    public void startFileTranscriber(String filePath) {

        mFilePath=filePath;

        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (task_list){
                    task_list.clear();
                    for (int i=0;i<MAX_TASKS;i++){
                        // The engine writes the new task id into this 32-byte buffer, which is
                        // then decoded with the platform default charset.
                        byte[] arr = new byte[32];
                        nui.startFileTranscriber(genDialogParams(filePath),arr);
                        String taskId=new String(arr);
                        task_list.add(taskId);
                    }
                }
            }
        });
    }

    /**
     * Posted to the same handler as start, so a cancel issued after a start runs after that start
     * has filled the list. Every tracked task is cancelled, then the list is emptied.
     */
    public void cancel() {
        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (task_list){
                    int count=task_list.size();
                    for (int i =0;i<count;i++){
                        String taskId=task_list.get(i);
                        nui.cancelFileTranscriber(taskId);
                    }
                    task_list.clear();
                }
            }
        });
    }

    /**
     * Options applied once after initialize: recognize only the first channel, and turn on
     * timestamp alignment and inverse text normalization.
     */
    private String genParams() {
        String params = "";
        try {
            JSONObject nls_config = new JSONObject();
            nls_config.put("first_channel_only",  Boolean.valueOf(true));
            nls_config.put("enable_timestamp_alignment",  Boolean.valueOf(true));
            nls_config.put("enable_inverse_text_normalization",  Boolean.valueOf(true));
            JSONObject top_obj = new JSONObject();
            top_obj.put("nls_config", nls_config);
            params = top_obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Reads the app key and token from the stored profile and builds the init JSON, including the
     * model workspace. Each call also creates a new timestamped debug directory under the external
     * cache. A JSON error yields the empty string.
     */
    private String genInitParams(Context context) {
        SceneData senceData = Profile.get(context).getToTxtData();
        String token = Profile.get(context).getAliToken();
        LogUtils.e("sence data "+senceData.getAppKey());
        String str = "";
        try {
            JSONObject top_obj = new JSONObject();
            top_obj.put("app_key", senceData.getAppKey());
            top_obj.put("token", token);
            top_obj.put("url", "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/FlashRecognizer");
            top_obj.put("device_id", Build.SERIAL);
            top_obj.put("workspace", CommonUtils.getModelPath(context));

            //debug begin
            String debugPath = context.getExternalCacheDir().getAbsolutePath()+"/debug_"+System.currentTimeMillis();
            FileTool.createDir(debugPath);
            top_obj.put("debug_path", debugPath);
            //end

            str = top_obj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }

    public void release(){
        if (nui!=null){
            nui.release();
        }
    }

    @Override
    public void onFileTransEventCallback(Constants.NuiEvent nuiEvent, int i, int i1, AsrResult result, String taskId) {
        Log.e("onFileTransEventCallback", "nuiEvent:" + nuiEvent+ "resultCode "+(result!=null ? String.valueOf(result.resultCode) : "null")+" taskid "+taskId);
        // A result event with non-empty text is parsed and reported as success. A result event
        // with a null result, or an ASR error event, reports failure. A non-null result with empty
        // text reports nothing, and so do all other events.
        switch (nuiEvent) {
            case EVENT_FILE_TRANS_RESULT: {
                if (result!=null) {
                    if (!TextUtils.isEmpty(result.asrResult)) {
                        if (transcriberResultListener!=null){
                            transcriberResultListener.fileTranscriberSuccess(parseResult(result.asrResult));
                        }
                    }
                }else {
                    if (transcriberResultListener!=null){
                        transcriberResultListener.fileTranscriberFailed();
                    }
                }
                break;
            }
            case EVENT_ASR_ERROR: {
                if (transcriberResultListener!=null){
                    transcriberResultListener.fileTranscriberFailed();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Parses the engine JSON with Gson and joins the sentence texts. The joined text goes to
     * base.txt and the sentence list, as JSON, to base_sentences.txt, where base is mFilePath
     * without its extension. Example: /r/x.wav gives /r/x.txt and /r/x_sentences.txt. With no
     * flash result or no sentences, nothing is written and no paths are set.
     */
    private XjFileTranscriberResult parseResult(String s) {
        List<XjSentence> list = new ArrayList<>();
        XjFileTranscriberResult result = new XjFileTranscriberResult();
        String transcriberText = "";
        FIleTranscriberResult fIleResult = new Gson().fromJson(s, FIleTranscriberResult.class);
        FileFlashResult fileFlashResult = fIleResult.getFlash_result();
        if (fileFlashResult != null) {
            if (fileFlashResult.getSentences() != null && fileFlashResult.getSentences().size() > 0) {
                for (FIleSentence sentence : fileFlashResult.getSentences()) {
                    XjSentence xjSentence = new XjSentence();
                    // The running count is a field, so it carries over between parses. Example: a
                    // total of 95 plus a 10-character sentence gives 105, so that sentence gets a
                    // blank line in front and the count restarts.
                    tempLineBreakWords += sentence.getText();
                    if (tempLineBreakWords.length() > 100) {
                        tempLineBreakWords = "";
                        sentence.setText(LINE_BREAK + sentence.getText());
                    } else {
                        if (lastEndSentenceTime > 0) {
                            long breakTime = System.currentTimeMillis() - lastEndSentenceTime;
                            if (breakTime >= 10 * 1000) {
                                tempLineBreakWords = "";
                            }
                        }
                    }

                    xjSentence.setStartTime(sentence.getBegin_time());
                    xjSentence.setEndTime(sentence.getEnd_time());
                    xjSentence.setSentence(sentence.getText());
                    xjSentence.setSentenceId(UUID.randomUUID().toString());
                    list.add(xjSentence);
                    transcriberText = transcriberText + xjSentence.getSentence();
                }

                String sentencesPath ="";
                String transcriberResultPath ="";

                String suffix = FileModeUtil.getFileNameSuffix(mFilePath);
                // Only the mp3, wav and aac suffixes set output paths; the base is cut at the last
                // occurrence of that extension.
                if (suffix.equals("mp3")){
                    transcriberResultPath = mFilePath.substring(0,mFilePath.lastIndexOf(".mp3")) +".txt";
                    sentencesPath = mFilePath.substring(0,mFilePath.lastIndexOf(".mp3")) +"_sentences.txt";
                }else if (suffix.equals("wav")){
                    transcriberResultPath = mFilePath.substring(0,mFilePath.lastIndexOf(".wav")) +".txt";
                    sentencesPath = mFilePath.substring(0,mFilePath.lastIndexOf(".wav")) +"_sentences.txt";
                }else if (suffix.equals("aac")){
                    transcriberResultPath = mFilePath.substring(0,mFilePath.lastIndexOf(".aac")) +".txt";
                    sentencesPath = mFilePath.substring(0,mFilePath.lastIndexOf(".aac")) +"_sentences.txt";
                }

                FileUtils.saveTxt2File(transcriberText, new File(transcriberResultPath));
                FileUtils.saveTxt2File(new Gson().toJson(list), new File(sentencesPath));
                result.setFileResultPath(transcriberResultPath);
                result.setSentencesPath(sentencesPath);
            }
        }
        return result;
    }

    /**
     * Character count carried across sentences and across parseResult calls; it is cleared once it
     * exceeds 100.
     */
    String tempLineBreakWords="";
    long lastEndSentenceTime=0;
    private final String LINE_BREAK="\n\n";



    /**
     * Receives the parsed result or a failure from onFileTransEventCallback; set it before
     * starting, or events arriving first are dropped.
     */
    public interface FileTranscriberResultListener{
        void fileTranscriberSuccess(XjFileTranscriberResult result);

        void fileTranscriberFailed();

    }
}

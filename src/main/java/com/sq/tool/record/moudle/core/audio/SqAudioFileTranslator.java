/*
 * Transcribes an audio file to text through the NativeNui file-transcription SDK and writes the
 * result next to the audio. initAudioSdk must run first: it initializes the SDK with credentials
 * read from Profile and stores the Handler that startFileTranscriber and cancel later post their
 * work to. Task ids returned by the SDK are kept in task_list under its own lock so cancel can
 * revoke them. The SDK answers through onFileTransEventCallback, which parses a successful result
 * into sentences, saves a plain text file and a sentence JSON file, and hands their paths to the
 * registered listener.
 */
package com.sq.tool.record.moudle.core.audio;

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
import com.sq.tool.record.moudle.tool.FileTool;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.scan.util.SafeCollections;
import com.sq.tool.record.moudle.ui.activity.importfile.FileModeUtil;
import com.sq.tool.record.moudle.ui.view.banner.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SqAudioFileTranslator implements INativeFileTransCallback {

    /**
     * Native SDK handle created in the constructor and freed only through release().
     */
    NativeNui nui;
    private SafeCollections<XjSentence> mCollections = new SafeCollections<>();
    private FileTranscriberResultListener transcriberResultListener;
    private AudioRecord audioRecord;

    /**
     * Starts at NO_READY and becomes READY only when nui.initialize returns 0, so after a failed
     * init a later initAudioSdk call tries again.
     */
    private RecordStatus status = RecordStatus.STATUS_NO_READY;
    /**
     * Stays null until initAudioSdk passes its NO_READY check; startFileTranscriber and cancel
     * post to it, so they need that call first.
     */
    private Handler safeHandler;

    /**
     * Ids of the tasks started by the most recent startFileTranscriber; every access is inside a
     * block synchronized on this list.
     */
    private List<String> task_list = new ArrayList<>();
    /**
     * Number of tasks started per file; with 1, each startFileTranscriber call starts a single
     * task.
     */
    private int MAX_TASKS = 1;
    /**
     * Set when a transcription starts and read by parseResult when results arrive, to build the
     * output file paths.
     */
    private String mFilePath = "";

    public SqAudioFileTranslator() {
        nui = new NativeNui();
    }

    public interface FileTranscriberResultListener {
        void fileTranscriberSuccess(XjFileTranscriberResult xjFileTranscriberResult);

        void fileTranscriberFailed();

    }

    public void setTranscriberResultListener(FileTranscriberResultListener transcriberResultListener) {
        this.transcriberResultListener = transcriberResultListener;
    }

    /**
     * wav and aac files are declared with their own format to the SDK; every other file as mp3.
     */
    private String genDialogParams(String filePath) {
        String params = "";
        try {
            JSONObject dialog_param = new JSONObject();
            dialog_param.put("file_path", filePath);

            JSONObject nls_config = new JSONObject();
            String suffix = FileModeUtil.getFileNameSuffix(filePath);
            // Any suffix other than exactly wav or aac is sent to the SDK with format mp3.
            nls_config.put("format", "wav".equals(suffix) || "aac".equals(suffix) ? suffix : "mp3");

            dialog_param.put("nls_config", nls_config);

            params = dialog_param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public void initAudioSdk(Context context, Handler handler) {
        LogUtils.e("onFileTransEventCallback AAAA");
        // Once READY, repeated calls return here without replacing the handler or touching the
        // SDK.
        if (status != RecordStatus.STATUS_NO_READY) {
            return;
        }
        LogUtils.e("onFileTransEventCallback BBBB");
        // The handler is stored before initialization, so it is set even when initialization
        // fails.
        safeHandler = handler;
        //在使用nui必须进行初始化
        int ret = nui.initialize(this, genInitParams(context), Constants.LogLevel.LOG_LEVEL_VERBOSE);
        LogUtils.e("onFileTransEventCallback BBBB" + ret);
        // A return of 0 means success; only then is the state advanced and the recognition options
        // from genParams applied.
        if (ret == 0) {
            LogUtils.e("onFileTransEventCallback CCCC");
            status = RecordStatus.STATUS_READY;
            nui.setParams(genParams());
        }
    }

    public void startFileTranscriber(String filePath) {
        mFilePath = filePath;
        // The work runs on the handler's thread, so this method returns before any task has been
        // started.
        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                // Holding the lock keeps a concurrent cancel from iterating the list while it is
                // rebuilt; clearing first drops the ids of earlier tasks.
                synchronized (task_list) {
                    task_list.clear();
                    for (int i = 0; i < MAX_TASKS; ++i) {
                        // The SDK writes the task id into this 32-byte buffer, which is then
                        // turned into a String with the platform default charset.
                        byte[] taskId = new byte[32];
                        nui.startFileTranscriber(genDialogParams(filePath), taskId);
                        String strTaskId = new String(taskId);
                        task_list.add(strTaskId);
                    }
                }
            }
        });

    }

    public void cancel() {
        // Posted to the same handler as startFileTranscriber, so it runs after any start already
        // queued and sees the ids that start recorded.
        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (task_list) {
                    int size = task_list.size();
                    for (int i = 0; i < size; ++i) {
                        String taskId = task_list.get(i);
                        nui.cancelFileTranscriber(taskId);
                    }
                    // Clearing after cancelling leaves nothing for a second cancel to revoke.
                    task_list.clear();
                }
            }
        });
    }

    /**
     * Applied once through nui.setParams, right after a successful initialization.
     */
    private String genParams() {
        String params = "";
        try {
            JSONObject nls_config = new JSONObject();

            /**
             * 是否只输出双通道的第一通道结果
             */
            nls_config.put("first_channel_only", true);

            /**
             * 是否开启时间戳校准功能
             */
            nls_config.put("enable_timestamp_alignment", true);

            /**
             * ITN (中文数字转换阿拉伯数字)
             */
            nls_config.put("enable_inverse_text_normalization", true);

            JSONObject dialog_param = new JSONObject();
            dialog_param.put("nls_config", nls_config);

            params = dialog_param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Reads the app key and token from Profile at the moment of initialization.
     */
    private String genInitParams(Context context) {
        SceneData toTxtData = Profile.get(context).getToTxtData();
        String aliToken = Profile.get(context).getAliToken();
        LogUtils.e("onFileTransEventCallback DDDD " + toTxtData.getAppKey() + " token " + aliToken);
        String params = "";
        try {
            JSONObject nls_config = new JSONObject();
            nls_config.put("app_key", toTxtData.getAppKey());
            nls_config.put("token", aliToken);
            nls_config.put("url", "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/FlashRecognizer");
            nls_config.put("device_id", Build.SERIAL);
            // The SDK's model workspace path comes from CommonUtils for this context.
            nls_config.put("workspace", CommonUtils.getModelPath(context));

            //输入音频及中间录音文件保存的路径
            String debug_path = context.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
            FileTool.createDir(debug_path);
            nls_config.put("debug_path", debug_path);

            // Unlike genParams and genDialogParams, these init parameters are the flat config
            // object, not nested under an nls_config key.
            params = nls_config.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public void release() {
        if (nui != null) {
            nui.release();
        }
    }

    @Override
    public void onFileTransEventCallback(Constants.NuiEvent nuiEvent, int i,
                                         int i1, AsrResult asrResult, String taskId) {
        Log.e("onFileTransEventCallback", "nuiEvent:" + nuiEvent + "resultCode " + (asrResult == null ? null : asrResult.resultCode) + " taskid " + taskId);
        // Only final results and errors reach the listener; every other SDK event is only logged
        // above.
        switch (nuiEvent) {
            case EVENT_FILE_TRANS_RESULT: {
                // A result event with a null AsrResult counts as a failure, while a non-null one
                // with empty text notifies nobody.
                if (asrResult != null) {
                    if (!TextUtils.isEmpty(asrResult.asrResult)) {
                        if (transcriberResultListener != null)
                            transcriberResultListener.fileTranscriberSuccess(parseResult(asrResult.asrResult));
                    }
                } else {
                    if (transcriberResultListener != null)
                        transcriberResultListener.fileTranscriberFailed();
                }

                break;
            }
            // Errors are reported to the listener without any code or message.
            case EVENT_ASR_ERROR:
                if (transcriberResultListener != null)
                    transcriberResultListener.fileTranscriberFailed();
                break;

            default:
                break;
        }
    }

    /**
     * Running text used to decide paragraph breaks; as an instance field it carries over from one
     * parseResult call to the next.
     */
    String tempLineBreakWords = "";
    long lastEndSentenceTime = 0;
    private final String LINE_BREAK = "\n\n";

    private XjFileTranscriberResult parseResult(String json) {
        List<XjSentence> xjSentenceList = new ArrayList<>();
        XjFileTranscriberResult xjFileTranscriberResult = new XjFileTranscriberResult();
        // Gson maps the SDK's JSON into beans; the sentence list sits under flash_result.
        FIleTranscriberResult fIleTranscriberResult = new Gson().fromJson(json, FIleTranscriberResult.class);
        FileFlashResult fileFlashResult = fIleTranscriberResult.getFlash_result();
        // With no sentences, nothing is written and the returned result carries no file paths.
        if (fileFlashResult != null && fileFlashResult.getSentences() != null && fileFlashResult.getSentences().size() > 0) {
            List<FIleSentence> fileSentenceList = fileFlashResult.getSentences();
            String transcrierResult = "";
            for (FIleSentence fileSentence : fileSentenceList) {
                XjSentence xjSentence = new XjSentence();
                tempLineBreakWords += fileSentence.getText();
                //超过一百字，断行
                if (tempLineBreakWords.length() > 100) {
                    tempLineBreakWords = "";
                    fileSentence.setText(LINE_BREAK + fileSentence.getText());
                } else {
                    //时间间隔大于等于10S,重新计数
                    if (lastEndSentenceTime > 0 && (System.currentTimeMillis() - lastEndSentenceTime) >= 10 * 1000) {
                        tempLineBreakWords = "";
                    }
                }
                // Times are copied as the SDK reported them, and each sentence gets a random UUID
                // as its id.
                xjSentence.setStartTime(fileSentence.getBegin_time());
                xjSentence.setEndTime(fileSentence.getEnd_time());
                xjSentence.setSentence(fileSentence.getText());
                xjSentence.setSentenceId(UUID.randomUUID().toString());
                xjSentenceList.add(xjSentence);
                // The plain text is all sentences joined in order, including any blank-line
                // prefixes added above.
                transcrierResult += xjSentence.getSentence();
            }

            String path = "";
            String  sentencePath = "";
            if(FileModeUtil.getFileNameSuffix(mFilePath)
                    .equals("mp3")){
                path = mFilePath.substring(0,mFilePath.lastIndexOf(".mp3"))+ ".txt";
                sentencePath = mFilePath.substring(0,mFilePath.lastIndexOf(".mp3"))+ "_sentences.txt";
            }else if(FileModeUtil.getFileNameSuffix(mFilePath)
                    .equals("wav")){
                path = mFilePath.substring(0,mFilePath.lastIndexOf(".wav"))+ ".txt";
                sentencePath = mFilePath.substring(0,mFilePath.lastIndexOf(".wav"))+ "_sentences.txt";
            }else if(FileModeUtil.getFileNameSuffix(mFilePath)
                    .equals("aac")){
                path = mFilePath.substring(0,mFilePath.lastIndexOf(".aac"))+ ".txt";
                sentencePath = mFilePath.substring(0,mFilePath.lastIndexOf(".aac"))+ "_sentences.txt";
            }
            // Both files are written before their paths are set on the result, so the listener
            // receives paths to files that have already been saved.
            FileUtils.saveTxt2File(transcrierResult,new File(path));
            FileUtils.saveTxt2File(new Gson().toJson(xjSentenceList),new File(sentencePath));
            xjFileTranscriberResult.setFileResultPath(
                    path);
            xjFileTranscriberResult.setSentencesPath(sentencePath);
        }
        return xjFileTranscriberResult;

    }


}

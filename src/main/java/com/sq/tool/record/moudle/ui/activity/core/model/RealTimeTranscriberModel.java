/*
 * A ViewModel that drives a live record-and-transcribe screen. Clicks arrive through
 * clickedManager as operation codes and are forwarded to a RealTimeTranscriberCommands. start,
 * pause and startAgain control an SqAudioTranscriber, which calls back into this object as its
 * receiver. Sentence callbacks build up the transcript, which is published through LiveData. save
 * stops recording, converts the PCM file to MP3 with FFmpeg, then writes the text, the sentence
 * JSON, the tags and a database row, and reports through saveSuccess or saveFailed. setSafeHandler
 * must be called before start, because callbacks post through that handler.
 */
package com.sq.tool.record.moudle.ui.activity.core.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.solnero.mediakits.fftools.FFmpegCmd;
import com.sq.tool.record.callback.RealTimeTranscriberReceiver;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;
import com.sq.tool.record.moudle.core.audio.SqAudioTranscriber;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.ThreadManager;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.moudle.ui.activity.core.data.TranscriberText;
import com.sq.tool.record.moudle.ui.share.FileRWExtUtil;
import com.sq.tool.record.moudle.ui.share.NetStatusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RealTimeTranscriberModel extends BaseViewModel implements RealTimeTranscriberReceiver {

    /**
     * These operation codes are the values clickedManager passes to dispatchClick. They are not in
     * declaration order: SAVE is 3 and EXIT is 4.
     */
    public static final int OPERATION_TRANSCRIBER_CLICKED = 1;
    public static final int OPERATION_SHOW_SETTING_DIALOG = 2;
    public static final int OPERATION_EXIT = 4;
    public static final int OPERATION_SAVE = 3;
    public static final int OPERATION_EDIT_FILE_NAME = 5;
    public static final int OPERATION_SELECT_SCENE = 6;
    public static final int OPERATION_TAKE_VIP = 7;
    public static final int OPERATION_ADD_TAG = 8;
    /**
     *初始
     */
    public static final int STATUS_INITIAL = 0;
    /**
     *开始转写
     */
    public static final int STATUS_STATED = 1;
    /**
     *暂停转写
     */
    public static final int STATUS_PAUSE = 2;

    /**
     * startAgain can replace this instance with a new transcriber, and later save or release calls
     * act on whichever instance is current.
     */
    SqAudioTranscriber audioTranscriber = new SqAudioTranscriber();
    /**
     * The finalized transcript, including any paragraph breaks that were inserted. save writes
     * this text to the .txt file.
     */
    private volatile String transcriberCache = "";
    private volatile String transcriberPartialCache = "";
    private final String LINE_BREAK = "\n\n";
    /**
     * Text collected since the last paragraph break. Once it exceeds 100 characters, the sentence
     * that pushed it over is given a leading break.
     */
    private volatile String tempLineBreakWords = "";
    /**
     * Stays 0 until the first sentence ends, so the 10-second gap rule never applies to the first
     * sentence.
     */
    private volatile long lastEndSentenceTime = 0;
    /**
     * A single TranscriberText is reused for both the final and the partial LiveData, so both
     * observers receive the same object.
     */
    private volatile TranscriberText transcriberText = new TranscriberText();
    /**
     * Updated only by onRecordStatusChanged. start(Context, ...) initializes only while this is
     * STATUS_INITIAL, and low-voice checks run only while it is STATUS_STATED.
     */
    private int recorderStatus = STATUS_INITIAL;
    public volatile MutableLiveData<TranscriberText> transcriberResult = new MutableLiveData<>();
    public volatile MutableLiveData<TranscriberText> transcriberPartialResult = new MutableLiveData<>();
    public volatile MutableLiveData<Integer> lowerVoiceResult = new MutableLiveData<>();
    public MutableLiveData<FileItem> saveSuccess =new MutableLiveData<>();
    public MutableLiveData<Integer> saveFailed = new MutableLiveData<>();
    public MutableLiveData<Integer> statusChanged = new MutableLiveData<>();
    private volatile List<XjSentence> sentences = new ArrayList<>();
    private Handler safeHandler;
    public BindingCommand clickedManager;
    private Gson gson;
    private RealTimeTranscriberCommands commands;
    /**
     * Time of the last loud-voice report or of the last start call. A low-voice warning needs more
     * than 5 seconds since this moment.
     */
    private long mLatestLowTime;

    public RealTimeTranscriberModel() {
        clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
            @Override
            public void call(Integer operation) {
                dispatchClick(operation);
            }
        });
    }



    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setCommands(RealTimeTranscriberCommands commands) {
        this.commands = commands;
    }

    /**
     * Each code maps to exactly one command method. A null commands object or an unknown code is
     * ignored.
     */
    private void dispatchClick(int operation) {
        switch (operation) {
            case OPERATION_TRANSCRIBER_CLICKED:
                if (commands != null) {
                    commands.onTranscriberClicked();
                }
                break;
            case OPERATION_SHOW_SETTING_DIALOG:
                if (commands != null) {
                    commands.showSizeSetting();
                }
                break;
            case OPERATION_SAVE:
                if (commands != null) {
                    commands.save();
                }
                break;
            case OPERATION_EXIT:
                if (commands != null) {
                    commands.exit();
                }
                break;
            case OPERATION_EDIT_FILE_NAME:
                if (commands != null) {
                    commands.editFileName();
                }
                break;
            case OPERATION_SELECT_SCENE:
                if (commands != null) {
                    commands.selectScene();
                }
                break;
            case OPERATION_TAKE_VIP:
                if (commands != null) {
                    commands.takeVip();
                }
                break;
            case OPERATION_ADD_TAG:
                if (commands != null) {
                    commands.addTagMark();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开始录音转文字
     */
    public void start(Context context, String fileName, String pcmName) {
        // Full setup happens only from the initial status, so calling this again after recording
        // began does nothing.
        if(recorderStatus==STATUS_INITIAL){
            mLatestLowTime = System.currentTimeMillis();
            audioTranscriber.setPcmName(context, fileName, pcmName);
            audioTranscriber.initAudioSdk(context, safeHandler);
            audioTranscriber.addTranscriberReceiver(this);
            audioTranscriber.startTranscriber();
            // This instance is used later by doSave to serialize the tag list.
            gson = new Gson();
        }
    }

    /**
     * 更新文件名称
     * @param context
     * @param fileName
     */
    public void updateFileName(Context context, String fileName) {
        if(audioTranscriber!=null){
            audioTranscriber.updateFileName(fileName);
        }
    }

    /**
     * 暂停录音转文字
     */
    public void pause() {
        if(audioTranscriber!=null){
            audioTranscriber.stopTranscriber();
            // When the network check returns 1, the transcriber is switched to its no-network mode
            // after it stops.
            if(NetStatusUtil.isNetworkAvailable2()==1){
                audioTranscriber.not_net_type();
            }
        }
    }
    //开启没网络自动采集
    public void start_no_net_recoard(){
        if(audioTranscriber!=null){
         audioTranscriber.no_net_recoard();
        }
    }

    /**
     * Resumes the current transcriber without rebuilding it, and resets the low-voice timer so a
     * warning isn't raised right away.
     */
    public void start() {
        if(audioTranscriber!=null){
            mLatestLowTime = System.currentTimeMillis();
            audioTranscriber.startTranscriber();
        }
    }

    public void startAgain(Context context, String fileName, String pcmName, boolean newTranscriber, String netStatus) {
        if(audioTranscriber!=null){
            mLatestLowTime = System.currentTimeMillis();

            // A netStatus of "2" switches the current transcriber to no-network mode before it
            // starts again.
            if(netStatus.equals("2")){
                audioTranscriber.not_net_type();
            }

            // When true, a new transcriber goes through the same setup steps as start(Context,
            // ...), including registering this object as its receiver.
            if(newTranscriber){
                audioTranscriber = new SqAudioTranscriber();
                audioTranscriber.setPcmName(context, fileName, pcmName);
                audioTranscriber.initAudioSdk(context, safeHandler);
                audioTranscriber.addTranscriberReceiver(this);
                audioTranscriber.startTranscriber();
            }else {
                audioTranscriber.startTranscriber();
            }
        }

    }

    public void save(final List<HashMap<String, String>> tagList) {
        if(audioTranscriber!=null){
            audioTranscriber.stopTranscriber();
            audioTranscriber.release();
            final String pcmPath = audioTranscriber.getPcmPath();
            // Sibling paths are built from the PCM path; for example "/a/rec.pcm" gives
            // "/a/rec.mp3", "/a/rec.txt", "/a/rec_sentence.txt" and "/a/rec_tag.txt". Any other
            // path saves nothing and reports neither success nor failure.
            if (!TextUtils.isEmpty(pcmPath) && pcmPath.endsWith(".pcm")) {
                final String mp3Path = pcmPath.substring(0, pcmPath.lastIndexOf(".pcm")) + ".mp3";
                final String transcriberPath = pcmPath.substring(0, pcmPath.lastIndexOf(".pcm")) + ".txt";
                final String sentencePath = pcmPath.substring(0, pcmPath.lastIndexOf(".pcm")) + "_sentence.txt";
                final String tagPath = pcmPath.substring(0, pcmPath.lastIndexOf(".pcm")) + "_tag.txt";
                ThreadManager.getInstance().executeOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pcmToMp3(pcmPath, mp3Path, transcriberPath, sentencePath, tagPath, tagList);
                    }
                });
            }
        }
    }

    public void release() {
        audioTranscriber.release();
    }

    @Override
    public void onReceiveTranscriberSentenceEnd(XjSentence xjSentence) {
        tempLineBreakWords = tempLineBreakWords + xjSentence.getSentence();
        if (tempLineBreakWords.length() > 100) {
            xjSentence.setSentence(LINE_BREAK + xjSentence.getSentence());
            tempLineBreakWords = "";
        } else {
            if (lastEndSentenceTime > 0 && System.currentTimeMillis() - lastEndSentenceTime >= 10 * 1000) {
                xjSentence.setSentence(LINE_BREAK + xjSentence.getSentence());
                tempLineBreakWords = "";
            }
        }
        transcriberCache = transcriberCache + xjSentence.getSentence();
        transcriberText.setTranscriberResult(transcriberCache);
        transcriberText.setHighlightWords(xjSentence.getSentence());
        // The partial text is cleared because the finalized sentence has now replaced it in
        // transcriberCache.
        transcriberPartialCache = "";
        transcriberResult.setValue(transcriberText);
        lastEndSentenceTime = System.currentTimeMillis();
        // This relies on XjSentence equality to keep a repeated callback from adding the same
        // sentence twice.
        if(!sentences.contains(xjSentence)){
            sentences.add(xjSentence);
        }
    }

    @Override
    public void onReceiveTranscriberSentencePartial(XjSentence xjSentence) {
        transcriberPartialCache = xjSentence.getSentence();
        Log.e("check_sentence_partial","sentence:"+xjSentence.getSentence());
        transcriberText.setTranscriberResult(transcriberCache + transcriberPartialCache);
        transcriberText.setHighlightWords(transcriberPartialCache);
        transcriberPartialResult.setValue(transcriberText);
    }

    @Override
    public void onRecordStatusChanged(int recordStatus) {
        recorderStatus = recordStatus;
        statusChanged.setValue(recordStatus);
    }

    @Override
    public void onReceiveLowerVoice(boolean isLower) {
        if (recorderStatus != STATUS_STATED) {
            return;
        }
        long time = System.currentTimeMillis() - mLatestLowTime;
        Log.e("check_lower", "isLower:" + isLower+","+"time:"+time);
        if (isLower) {
            if (time > 5 * 1000) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        lowerVoiceResult.setValue(1);
                    }
                });
            }
        } else {
            mLatestLowTime = System.currentTimeMillis();
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    lowerVoiceResult.setValue(0);
                }
            });
        }
    }

    @Override
    public void onAudioRMSChanged(final double rms) {
        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                if (commands != null) {
                    commands.onVolumeChanged(rms);
                }
            }
        });
    }


    /**
     * Writes the transcript and the sentence list as JSON, and writes tags only when a list and a
     * path are both present. It then inserts a FileItem of type RECORD_AND_TRANSLATING and reads
     * it back by its id, so observers get the stored row. The file size is read from the MP3, so
     * this must run after conversion.
     */
    private void doSave(String fileName, final String mp3Path, String transcriberCache, List<XjSentence> sentences, String transcriberPath, String sentencePath, String tagPath,
                        List<HashMap<String, String>> tagList) {
        final FileItem fileItem = new FileItem();
        File file = new File(mp3Path);
        fileItem.setFileName(fileName);
        fileItem.setMp3FilePath(mp3Path);
        fileItem.setExtJson4("录音实时转写");
        fileItem.setFileSize(FileUtils.getFormatFilesLongSize(file));
        fileItem.setCreateTime(System.currentTimeMillis());
        FileUtils.saveTxt2File(transcriberCache, new File(transcriberPath));
        String sentenceDetails = new Gson().toJson(sentences);
        FileUtils.saveTxt2File(sentenceDetails, new File(sentencePath));
        fileItem.setTranslateResultPath(transcriberPath);
        fileItem.setSentencesPath(sentencePath);
        if(tagList!=null&&!TextUtils.isEmpty(tagPath)){
            FileRWExtUtil.saveText(gson.toJson(tagList), tagPath);
            fileItem.setExtJson2(tagPath);
        }
        fileItem.setFileType(FileType.RECORD_AND_TRANSLATING);
        long id = DbManager.getInstance().insert(fileItem);
        final FileItem savedItem = DbManager.getInstance().getFileItem(id);
        Log.e("check_file_item", "file_item:" + savedItem);
        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                saveSuccess.setValue(savedItem);
            }
        });
    }

    /**
     * Runs the FFmpeg command that turns the PCM file into the MP3 at destFilePath, and only moves
     * on to doSave from the end callback.
     */
    private void pcmToMp3(final String pcmPath, final String destFilePath, final String transcriberPath, final String sentencePath, final String tagPath,
                          final List<HashMap<String, String>> tagList) {
        FFmpegCmdUtil.runCmd(FFmpegExUtil.mergePcmToMp3(pcmPath, destFilePath), new FFmpegCmd.OnCmdListener() {
            @Override
            public void onFfmpegHandlerBegin() {
                Log.e("check_merge", "onFfmpegHandlerBegin");
            }

            @Override
            public void onProgress(int progress, int allDuration) {
                Log.e("check_merge", "onProgress:" + progress);
            }

            // Only a conversion that ends with result 0 is saved; a failed one is reported
            // through saveFailed and nothing is recorded.
            @Override
            public void onFfmpegHandlerEnd(int resultCode, String resultMsg) {
                Log.e("check_merge", "onFfmpegHandlerEnd");
                if (resultCode != 0) {
                    saveFailed.postValue(resultCode);
                    return;
                }
                // The transcript and sentence fields are read when conversion finishes, not when
                // save was called.
                doSave(audioTranscriber.getFileName(), destFilePath, transcriberCache, sentences, transcriberPath, sentencePath, tagPath, tagList);
            }
        });
    }

}

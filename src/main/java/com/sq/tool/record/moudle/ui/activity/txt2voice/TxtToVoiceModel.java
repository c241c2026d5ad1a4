/*
 * Drives text-to-speech synthesis for two flows that share one request path: a trial that hands
 * back an audio URL for playback, and a save that downloads the audio, converts it to MP3 and
 * records it in the database. Both request methods store the config and set type before sending
 * the synthesis request. The success callback starts a polling loop on a worker thread, and the
 * loop routes the finished audio by type, either to tryResultUrl or to the download manager. The
 * download success callback runs the conversion and posts the saved FileItem to fileSuccess. Every
 * LiveData value is set inside a post to safeHandler, so nothing is delivered until setSafeHandler
 * has been called. A WlMedia player, rebuilt on each play call, plays a URL and reports progress
 * and completion through the commands object.
 */
package com.sq.tool.record.moudle.ui.activity.txt2voice;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.solnero.mediakits.fftools.FFmpegCmd;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.ThreadManager;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.record.network.common.DeviceUtilImei;
import com.sq.tool.record.network.download.FileDownloadMgr;
import com.sq.tool.record.network.req.data.TextToVoiceInfo;
import com.sq.tool.record.network.req.data.VoiceBgm;
import com.sq.tool.record.network.req.txt2voice.BgmListRequest;
import com.sq.tool.record.network.req.txt2voice.TextToVoiceRequest;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself as the callback to BgmListRequest, TextToVoiceRequest and FileDownloadMgr, so all
 * three report back into this one instance. Fields such as type, config, fileName and sentences
 * hold only the latest request's state.
 */
public class TxtToVoiceModel extends BaseViewModel implements BgmListRequest.VoiceBgmsReqCallback, TextToVoiceRequest.TextToVoiceReqCallback, FileDownloadMgr.FileDownloadCallback {
    /**
     * Operation codes passed to clickManager; each value from 1 to 10 maps to one branch of its
     * switch, and any other value does nothing.
     */
    public static final int OPERATION_VOICE_SETTING = 1;
    public static final int OPERATION_TEXT_TEMPLATE = 2;
    public static final int OPERATION_VOICE_SPEAKER = 3;
    public static final int OPERATION_VOICE_BGM = 4;
    public static final int OPERATION_TYT_TO_LISTENER = 5;
    public static final int OPERATION_EXIT = 6;
    public static final int OPERATION_SAVE = 7;
    public static final int OPERATION_CLEAR_TEXT = 8;
    public static final int OPERATION_RENAME = 9;
    public static final int OPERATION_STUDY = 10;

    /**
     * Values for type; the polling loop compares against them to choose between posting a trial
     * URL and downloading for a save.
     */
    private static final int TYPE_TRY = 1;
    private static final int TYPE_SAVE = 2;


    /**
     * voiceBgmData only ever receives non-empty lists. tryResultUrl receives a finished trial's
     * audio URL, or an empty string after a request, polling or download failure. fileSuccess
     * receives the database row read back after a save.
     */
    public MutableLiveData<List<VoiceBgm>> voiceBgmData = new MutableLiveData<>();
    public MutableLiveData<String> tryResultUrl = new MutableLiveData<>();
    public MutableLiveData<FileItem> fileSuccess = new MutableLiveData<>();

    private TxtToVoiceCommands commands;

    private int type;//1 试听 2 保存
    /**
     * Read only when building the polling query, at the moment the synthesis success callback
     * runs, so setToken must come before that.
     */
    private String token;//语音token

    /**
     * Null until the first play call; isPlaying, pause, isPause and release check for null first.
     */
    WlMedia mWlMedia;

    /**
     * Refilled by each successful poll and later serialized to JSON by the save conversion step.
     */
    private List<XjSentence> sentences = new ArrayList<>();
    Activity activity;

    /**
     * Every branch checks commands for null, so clicks before setCommands do nothing, except that
     * OPERATION_EXIT still releases the player.
     */
    public BindingCommand clickManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer operationType) {
            switch (operationType) {
                case OPERATION_VOICE_SETTING:
                    if (commands != null) {
                        commands.showVoiceSetting();
                    }
                    break;
                case OPERATION_TEXT_TEMPLATE:
                    if (commands != null) {
                        commands.selectTextTemplate();
                    }
                    break;
                case OPERATION_VOICE_SPEAKER:
                    if (commands != null) {
                        commands.selectVoiceSpeaker();
                    }
                    break;
                case OPERATION_VOICE_BGM:
                    if (commands != null) {
                        commands.selectVoiceBgm();
                    }
                    break;
                case OPERATION_TYT_TO_LISTENER:
                    if (commands != null) {
                        commands.tryToListen();
                    }
                    break;
                case OPERATION_EXIT:
                    // Releasing comes before commands.exit and does not depend on commands being
                    // set.
                    release();
                    if (commands != null) {
                        commands.exit();
                    }
                    break;
                case OPERATION_SAVE:
                    if (commands != null) {
                        commands.save();
                    }
                    break;
                case OPERATION_CLEAR_TEXT:
                    if (commands != null) {
                        commands.clearText();
                    }
                    break;
                case OPERATION_RENAME:
                    if (commands != null) {
                        commands.renameFile();
                    }
                    break;
                case OPERATION_STUDY:
                    if (commands != null) {
                        commands.intentStudy();
                    }
                    break;
                default:
                    break;
            }
        }
    });

    private Handler safeHandler;
    /**
     * Holds the latest finished audio URL; the trial branch assigns it on safeHandler's thread,
     * the save branch on the polling worker.
     */
    private String url = "";

    public void setToken(String token) {
        this.token = token;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public boolean isPlaying() {
        return mWlMedia != null && mWlMedia.isPlaying();
    }

    public void pause() {
        if (mWlMedia != null) {
            mWlMedia.pause();
        }
    }

    public boolean isPause() {
        if (mWlMedia != null) {
            return mWlMedia.isPause();
        }
        return false;
    }

    /**
     * Requires play to have created the player. time is in milliseconds and is only used when the
     * player is re-prepared, because onPrepared seeks to it. A paused player that still reports
     * playing is resumed where it stopped instead.
     */
    public void start(int time) {
        this.currentPlayTime = time;
        if (!mWlMedia.isPlaying()) {
            mWlMedia.prepared();
        } else if (mWlMedia.isPause()) {
            //继续播放
            mWlMedia.resume();
        }
    }

    public void playerSeek(double seconds, boolean fromUser) {
        if (fromUser) {
            return;
        }
        if (mWlMedia != null) {
            mWlMedia.seek(seconds, fromUser);
        }
    }


    public void setCommands(TxtToVoiceCommands commands) {
        this.commands = commands;
    }

    /**
     * 请求语音合集背景音乐列表
     */
    public void getBgmList() {
        // The result arrives through onVoiceBgmsReqSuccess or onVoiceBgmsReqError on this
        // instance.
        new BgmListRequest(this).requestBgmList();
    }

    @Override
    public void onVoiceBgmsReqSuccess(List<VoiceBgm> bean) {
        // Null or empty lists are dropped. The value is set through safeHandler because
        // LiveData.setValue must run on the main thread, and this callback gives no such
        // guarantee.
        if (bean != null && bean.size() > 0) {
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        voiceBgmData.setValue(bean);
                    }
                });
            }
        }
    }

    @Override
    public void onVoiceBgmsReqError(String errorMessage) {

    }

    Txt2VoiceConfig config;

    /**
     * 请求试听
     */
    public void requestTextToVoiceForTry(Txt2VoiceConfig config) {
        // config is kept so the save conversion can later read its content; type decides what the
        // polling loop does with the finished audio.
        this.config = config;
        this.type = TYPE_TRY;
        config.setIsTrial(1);

        String bgmUrl = null;

        VoiceBgm voiceBgm = config.getBgm();
        if (voiceBgm != null ) {
            bgmUrl = voiceBgm.getPath();
        }
        // The speaker code falls back to "xiaomei" when none is chosen; bgmUrl stays null when no
        // background music is set.
        String speaker = "xiaomei";
        if (config.getVoiceSpeaker() != null){
            speaker = config.getVoiceSpeaker().getCode();
        }
        // Numeric settings are sent as strings built by concatenating with an empty string. The
        // format is fixed to wav, and the save flow only converts a downloaded path ending in
        // .wav.
        new TextToVoiceRequest(this).requestText2Voice(config.getContent(),"wav", speaker, DeviceUtilImei.getImei(Utils.getApp()), config.getVolume()+"", config.getSpeechRate()+"", bgmUrl, config.getBgmVolume()+"", config.getSpeakerDelay()+"", config.getBgmDuration()+"");
    }


    /**
     * Sends the same request as the trial, but first stores fileName, outPutPath and activity for
     * the download and database steps. It also creates the FileDownloadMgr that downLoadFile uses,
     * which is only reached for TYPE_SAVE.
     */
    public void requestDoSave(String fileName, Txt2VoiceConfig config, String outPutPath, Activity activity) {
        this.fileName = fileName;
        this.config = config;
        this.outPutPath = outPutPath;
        this.activity = activity;
        this.type = TYPE_SAVE;
        config.setIsTrial(0);
        fileDownloadMgr = new FileDownloadMgr(this);

        String bgmUrl = null;

        VoiceBgm voiceBgm = config.getBgm();
        if (voiceBgm != null ) {
            bgmUrl = voiceBgm.getPath();
        }
        String speaker = "xiaomei";
        if (config.getVoiceSpeaker() != null){
            speaker = config.getVoiceSpeaker().getCode();
        }
        new TextToVoiceRequest(this).requestText2Voice(config.getContent(),"wav", speaker, DeviceUtilImei.getImei(Utils.getApp()), config.getVolume()+"", config.getSpeechRate()+"", bgmUrl, config.getBgmVolume()+"", config.getSpeakerDelay()+"", config.getBgmDuration()+"");
    }

    @Override
    public void onTextToVoiceReqError(String errorMessage) {
        // Posting an empty string lets observers of tryResultUrl treat "" as failure;
        // onFileDownloadFail reuses this method.
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tryResultUrl.setValue("");
                }
            });
        }
    }

    @Override
    public void onTextToVoiceReqSuccess(TextToVoiceInfo result) {
        // token is the field's value when the worker runs, not when the synthesis request was
        // sent.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                waitLoop4Complete(token, result.getTask_id(), result.getRequest_id());

            }
        });
    }

    /**
     * Set by requestDoSave and read by downLoadFile and onFileDownloadSuccess.
     */
    String outPutPath;
    String fileName;

    /**
     * Polls the synthesis task every 500 ms until the response has error_code 20000000 and a
     * non-empty audio_address that is not the text "null"; that case leaves the loop, and so do any
     * other error_code and a failed poll, after an empty tryResultUrl is posted. Runs on
     * a ThreadManager worker, never on the main thread, because the OkHttp call is blocking.
     */
    private void waitLoop4Complete(String token, String taskId, String requestId) {
        // The gateway host can be replaced through the sq.record.tts system property. Task id,
        // token and request id are appended as query parameters.
        String queryUrl = System.getProperty("sq.record.tts", "https://nls-gateway.cn-shanghai.aliyuncs.com") + "/rest/v1/tts/async?appkey=" +
                "YOUR_APP_KEY" + "&task_id=" + taskId +"&token="+token   + "&request_id=" + requestId;
        System.out.println("query task_id = " + taskId);
        while (true) {
            Request request = new Request.Builder().url(queryUrl).get().build();
            try {
                OkHttpClient client = new OkHttpClient();
                Response response = client.newCall(request).execute();
                String result = response.body().string();
                response.close();
                Log.e("OkHttp:", "waitLoop4Complete:" + result);
                JSONObject jsResult = new JSONObject(result);
                if (jsResult.has("error_code") && jsResult.getInt("error_code") == 20000000) {
                    // A success code with no data object skips this block and polls again. A data
                    // object without an audio_address key makes getString throw, which ends the
                    // loop through the catch. The equals check exists because getString returns
                    // the text "null" for a JSON null value.
                    if (jsResult.has("data") && !TextUtils.isEmpty(jsResult.getJSONObject("data").getString("audio_address")) && !jsResult.getJSONObject("data").getString("audio_address").equals("null")) {
                        String audiourl = jsResult.getJSONObject("data").getString("audio_address");

                        // Clearing first means a parse failure leaves an empty list rather than an
                        // earlier task's sentences. The inner catch lets a missing or malformed
                        // sentences array pass without blocking delivery of the audio URL.
                        sentences.clear();
                        try {
                            if (jsResult.getJSONObject("data").getJSONArray("sentences") != null) {
                                JSONArray jsSentences = jsResult.getJSONObject("data").getJSONArray("sentences");
                                for (int i = 0; i < jsSentences.length(); i++) {
                                    JSONObject sentence = jsSentences.getJSONObject(i);
                                    XjSentence xjSentence = new XjSentence();
                                    String sent = sentence.getString("text");
                                    if(!TextUtils.isEmpty(sent)){
                                        // Removes each bracketed tag non-greedily, so
                                        // "<s>Hello</s>" becomes "Hello".
                                        sent = sent.replaceAll("<.+?>","");
                                    }
                                    xjSentence.setSentence(sent);
                                    // Times are stored as received, and each sentence gets a
                                    // random UUID as its id.
                                    xjSentence.setStartTime(sentence.getLong("begin_time"));
                                    xjSentence.setEndTime(sentence.getLong("end_time"));
                                    xjSentence.setSentenceId(UUID.randomUUID().toString());
                                    sentences.add(xjSentence);
                                }
                            }
                        } catch (Exception e) {

                        }


                        // A trial sets url and tryResultUrl together on safeHandler's thread. A
                        // save sets url on this worker and starts the download straight away.
                        if(type == TYPE_TRY){
                            if (safeHandler != null) {
                                safeHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        url = audiourl;
                                        tryResultUrl.setValue(audiourl);
                                    }
                                });
                            }
                        }else if(type == TYPE_SAVE){
                            url = audiourl;
                            downLoadFile(audiourl);
                        }

                        break;
                    }
                } else if (jsResult.has("error_code")) {
                    // Throwing sends any other error_code into the catch below. A response with no
                    // error_code key at all falls through to the sleep and is polled again.
                    throw new IllegalStateException("task failed: " + result);
                }
                // The sleep is skipped only when the loop ends, so an unfinished task costs one
                // request per half second with no upper limit on attempts.
                Thread.sleep(500);
            } catch (Exception e) {
                // Any exception here ends polling with an empty tryResultUrl in both trial and
                // save mode. This includes a network error, a non-JSON body, a null body or an
                // interrupted sleep.
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            tryResultUrl.setValue("");
                        }
                    });
                }
                e.printStackTrace();
                break;
            }
        }
    }
    FileDownloadMgr fileDownloadMgr;
    /**
     * The outcome arrives through onFileDownloadSuccess or onFileDownloadFail.
     */
    private void downLoadFile(String url) {
        if (url != null   ) {
            //下载文件
            fileDownloadMgr.downLoad(url, outPutPath);
        }
    }

    @Override
    public void onFileDownloadSuccess(String url, String outPath) {

        // createTime is taken when the download finishes, before conversion. The MP3 name comes
        // from TimeTool.getSaveFileName; the user's fileName only goes into the database row.
        long createTime = System.currentTimeMillis();
        String mp3FileName = "语音合成" + TimeTool.getSaveFileName() + ".mp3";
        String mp3FilePath = FileUtils.getImportFilePath(activity, mp3FileName);
        // Only a non-empty path ending in .wav is converted; any other path ends the save without
        // posting to fileSuccess or tryResultUrl.
        if(!TextUtils.isEmpty(outPath) && outPath.endsWith(".wav")) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // FFmpeg writes the converted audio to mp3FilePath; the command is built by
                    // FFmpegExUtil.transformAudio.
                    String[] cmd = FFmpegExUtil.transformAudio(outPath, mp3FilePath);
                    FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
                        @Override
                        public void onFfmpegHandlerBegin() {

                        }

                        @Override
                        public void onFfmpegHandlerEnd(int code, String result) {
                            File mp3File = new File(mp3FilePath);



                            // Success is judged from the produced file through isTheAudioNormal,
                            // not from code. Only a passing file gets its text files written and
                            // its row inserted.
                            if (MediaPlayerFileUtils.isTheAudioNormal(mp3File)) {
                                // The companion files share the MP3's base name: for rec.mp3 they
                                // are rec.txt, holding the source text, and rec_sentence.txt,
                                // holding the sentences as JSON.
                                String transcribedTextPath = mp3FilePath.substring(0, mp3FilePath.lastIndexOf(".mp3")) + ".txt";
                                String sentenceFilePath = mp3FilePath.substring(0, mp3FilePath.lastIndexOf(".mp3")) + "_sentence.txt";
                                FileItem addItem = new FileItem();
                                addItem.setFileName(fileName);
                                addItem.setExtJson4("语音合成");
                                addItem.setFileSize(FileUtils.getFormatFilesLongSize(mp3File));
                                addItem.setMp3FilePath(mp3FilePath);
                                addItem.setCreateTime(createTime);
                                FileUtils.saveTxt2File(config.getContent(), new File(transcribedTextPath));
                                FileUtils.saveTxt2File(new Gson().toJson(sentences),new File(sentenceFilePath));
                                addItem.setTranslateResultPath(transcribedTextPath);
                                addItem.setSentencesPath(sentenceFilePath);
                                addItem.setFileType(FileType.TEXT_TO_VOICE);
                                // The row is read back by its new id so fileSuccess carries the
                                // item as stored.
                                long id = DbManager.getInstance().insert(addItem);
                                FileItem fileItem = DbManager.getInstance().getFileItem(id);
                                if (safeHandler != null) {
                                    safeHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            fileSuccess.setValue(fileItem);
                                        }
                                    });
                                }

                            }

                        }

                        @Override
                        public void onProgress(int position, int duration) {

                        }
                    });

                }
            });
        }
    }

    @Override
    public void onFileDownloadFail(String errorReason) {
        // A failed download is reported like a synthesis error.
        onTextToVoiceReqError(errorReason);
    }

    /**
     * Stops and releases the player but keeps the reference; play replaces it with a new instance.
     */
    public void release() {
        if (mWlMedia != null) {
            mWlMedia.stop();
            mWlMedia.release();
        }
    }


    /**
     * Milliseconds; onPrepared divides by 1000f to seek in seconds, so 2500 becomes 2.5. It stays
     * 0 unless start sets it.
     */
    private int currentPlayTime;

    /**
     * Releases the previous player and creates a new one.
     */
    public void play(String playUrl) {
        release();
        mWlMedia = new WlMedia();
        mWlMedia.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
        mWlMedia.setUseSoundTouch(true);
        mWlMedia.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        mWlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                // Playback begins once preparation finishes and then jumps to currentPlayTime.
                mWlMedia.start();
                mWlMedia.seek(currentPlayTime / 1000f);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onComplete(WlComplete type, String msg) {
                if (commands != null){
                    commands.onPlayCompleted();
                }
            }

            @Override
            public void onPause(boolean isPause) {

            }

            @Override
            public void onLoad(boolean isLoad) {

            }

            @Override
            public void onLoopPlay(int idx) {

            }

            @Override
            public void onTimeInfo(double currentTime, double totalTime) {
                if (commands != null) {
                    // currentTime is in seconds and is passed on as truncated milliseconds, so
                    // 1.2345 becomes 1234.
                    commands.onTimePlayed((int) (currentTime*1000));
                }
            }

            @Override
            public void onSeekFinish() {

            }

            @Override
            public byte[] readBuffer(int size) {
                return new byte[0];
            }

            @Override
            public byte[] decryptBuffer(byte[] b) {
                return new byte[0];
            }
        });
        mWlMedia.setSmoothTime(true);
        mWlMedia.setBufferSize(WlBufferType.BUFFER_TIME, 1);
        mWlMedia.setSource(playUrl);
        mWlMedia.prepared();
    }


}

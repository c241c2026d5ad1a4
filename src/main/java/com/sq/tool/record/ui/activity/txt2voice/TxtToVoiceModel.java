/*
 * Drives the text-to-speech screen. Click codes from bindings are forwarded to TxtToVoiceCommands,
 * and a Txt2VoiceConfig is sent as a synthesis request; on success, a worker thread polls the
 * async task until an audio address appears. For a trial, the address is posted to tryResultUrl,
 * and play() builds a player for any URL. For a save, the wav is downloaded and converted to mp3
 * with FFmpeg, its text and sentence timings are written beside it, and the new FileItem is
 * inserted and posted to fileSuccess. These steps share the last request's type, config, url and
 * sentences, plus the commands, handler and token, so those must be set before a request.
 */
package com.sq.tool.record.ui.activity.txt2voice;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.solnero.mediakits.fftools.FFmpegCmd;
import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.network.common.ChannelUtils;
import com.sq.tool.record.network.download.FileDownloadMgr;
import com.sq.tool.record.network.req.data.TextToVoiceInfo;
import com.sq.tool.record.network.req.data.VoiceBgm;
import com.sq.tool.record.network.req.txt2voice.BgmListRequest;
import com.sq.tool.record.network.req.txt2voice.TextToVoiceRequest;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.ThreadManager;
import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.record.ui.view.banner.util.LogUtils;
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
 * One instance receives the bgm list, synthesis and download results. LiveData is updated only
 * through safeHandler, because setValue must run on the main thread.
 */
public class TxtToVoiceModel extends BaseViewModel implements BgmListRequest.VoiceBgmsReqCallback, TextToVoiceRequest.TextToVoiceReqCallback, FileDownloadMgr.FileDownloadCallback {
    /**
     * Codes passed to clickManager; in the switch below, each one maps to one TxtToVoiceCommands
     * method.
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
     * Decides what waitLoop4Complete does with finished audio: hand the URL to LiveData, or
     * download and store the file.
     */
    private static final int TYPE_TRY = 0x01;
    private static final int TYPE_SAVE = 0x02;

    /**
     * Read only when polling finds the audio, so the type of the latest request decides how any
     * pending result is handled.
     */
    private int type;
    public MutableLiveData<List<VoiceBgm>> voiceBgmData = new MutableLiveData<>();
    /**
     * Carries the trial audio URL, or an empty string for any failure, including a failed save
     * download.
     */
    public MutableLiveData<String> tryResultUrl = new MutableLiveData<>();
    public MutableLiveData<FileItem> fileSuccess = new MutableLiveData<>();

    private TxtToVoiceCommands commands;
    /**
     * Every LiveData update is posted through this handler; while it is null, results are never
     * delivered.
     */
    private Handler safeHandler;
    Txt2VoiceConfig config;

    Activity activity;

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Inserted into the polling query, so it must be set before a synthesis request succeeds.
     */
    private String token;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public BindingCommand clickManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer type) {
            switch (type) {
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
                    // Stops playback before the screen is told to exit.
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

    /**
     * Returns false until play() has built a player.
     */
    public boolean isPlaying(){
        if(mWlMedia!=null)return mWlMedia.isPlaying();
        return false;
    }


    public void pause(){
        if(mWlMedia!=null)mWlMedia.pause();
    }

    public boolean isPause(){
        if(mWlMedia!=null)return mWlMedia.isPause();
        return false;
    }

    /**
     * Requires play() to have created the player. The time is stored first so that onPrepared can
     * seek to it; for example, 12500 ms becomes a seek to 12.5 s.
     */
    public void start(int currentPlayTime){
        this.currentPlayTime = currentPlayTime;
        if(!mWlMedia.isPlaying()){
            mWlMedia.prepared();
        }else{
            if(mWlMedia.isPause()){
                mWlMedia.resume();
            }
        }
    }


    /**
     * Milliseconds; onPrepared divides by 1000 because the player seeks in seconds.
     */
    private int currentPlayTime;
    public void playerSeek(double progress,boolean isPause) {
        // Returns early while paused, so seek only ever receives false for its pause argument.
        if(isPause)return;
        if (mWlMedia != null) {
            mWlMedia.seek(progress, isPause);
        }
    }


    FileDownloadMgr fileDownloadMgr;
    String outPutPath;
    String fileName;

    public void setCommands(TxtToVoiceCommands commands) {
        this.commands = commands;
    }


    public void getBgmList() {
        new BgmListRequest(this).requestBgmList();
    }


    @Override
    public void onVoiceBgmsReqSuccess(List<VoiceBgm> bean) {
        // An empty or missing list leaves voiceBgmData unchanged.
        if (bean == null || bean.size() <= 0) {
            return;
        }
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    voiceBgmData.setValue(bean);
                }
            });
        }
    }

    @Override
    public void onVoiceBgmsReqError(String msg) {

    }


    /**
     * Marks the config as a trial and sends the same parameters a save sends; numbers travel as
     * decimal strings, so a volume of 10 goes out as "10".
     */
    public void requestTextToVoiceForTry(Txt2VoiceConfig config) {
        this.config = config;
        type = TYPE_TRY;
        config.setIsTrial(1);
        VoiceBgm bgm = config.getBgm();
        String bgmPath = null;
        if (bgm != null) {
            bgmPath = bgm.getPath();
        }
        // Falls back to a fixed speaker code when none is chosen.
        String speaker = config.getVoiceSpeaker()==null?"xiaomei":config.getVoiceSpeaker().getCode();
        LogUtils.e("check_code code "+speaker+" config "+config.toString());
        new TextToVoiceRequest(this).requestText2Voice(config.getContent(), "wav",
                speaker,
                ChannelUtils.getAndroidId(Utils.getApp())
                , "" + config.getVolume(), "" + config.getSpeechRate(), bgmPath,
                "" + config.getBgmVolume(),
                "" + config.getSpeakerDelay(),
                "" + config.getBgmDuration()
        );


    }

    /**
     * Stores the name, output path and activity for the download and conversion that follow
     * polling. It creates a new FileDownloadMgr for each save, and downLoadFile relies on it.
     */
    public void requestDoSave(String fileName, Txt2VoiceConfig config, String outPutPath, Activity activity) {
        this.fileName = fileName;
        this.config = config;
        this.outPutPath = outPutPath;
        this.activity = activity;
        type = TYPE_SAVE;
        config.setIsTrial(0);
        fileDownloadMgr = new FileDownloadMgr(this);

        VoiceBgm bgm = config.getBgm();
        String bgmPath = null;
        if (bgm != null) {
            bgmPath = bgm.getPath();
        }

        String speaker = config.getVoiceSpeaker()==null?"xiaomei":config.getVoiceSpeaker().getCode();
        LogUtils.e("check_code code "+speaker+" config "+config.toString());
        new TextToVoiceRequest(this).requestText2Voice(config.getContent(), "wav",
                speaker,
                ChannelUtils.getAndroidId(Utils.getApp())
                , "" + config.getVolume(), "" + config.getSpeechRate(), bgmPath,
                "" + config.getBgmVolume(),
                "" + config.getSpeakerDelay(),
                "" + config.getBgmDuration()
        );
    }


    @Override
    public void onTextToVoiceReqError(String message) {
        // Failure is signalled by an empty URL, the same value that polling and download failures
        // post.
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
    public void onTextToVoiceReqSuccess(final TextToVoiceInfo result) {


        // Polling blocks on network calls and sleeps, so it runs on a ThreadManager worker instead
        // of the calling thread.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("wori url 111 " + result.getTask_id());
                waitLoop4Complete(token, result.getTask_id(), result.getRequest_id());
            }
        });


    }

    /**
     * Set when polling finds the audio: on the main thread for a trial, on the polling thread for
     * a save.
     */
    private String url="";
    /**
     * Rebuilt for each finished task; a save later writes the current list as JSON next to the
     * mp3.
     */
    private List<XjSentence> sentences = new ArrayList<>();

    // Polls the async TTS task until the audio address is available.
    private void waitLoop4Complete(String token, String taskId, String requestId) {

        // Built once; every pass of the loop sends this same GET.
        String queryUrl = "https://nls-gateway.cn-shanghai.aliyuncs.com/rest/v1/tts/async?" +
                "appkey=YOUR_APP_KEY&task_id=" + taskId + "&token=" + token
                + "&request_id=" + requestId;
        System.out.println("query task = " + taskId);
        Request request = null;
        // Has no attempt limit or timeout. The loop ends only on an address, a non-success code or
        // an exception; otherwise it retries every 500 ms.
        while (true) {
            request = new Request.Builder().url(queryUrl).get().build();
            Response response = null;
            try {
                // Creates a new OkHttpClient for each pass; execute() blocks this worker thread
                // until the reply arrives.
                response = new OkHttpClient().newCall(request).execute();
                String result = response.body().string();
                response.close();
                Log.e("OkHttp:", "waitLoop4Complete:" + result);
                JSONObject jsonObject = new JSONObject(result);
                // The service marks success with error_code 20000000; any other code ends the
                // polling as a failure.
                if (jsonObject.has("error_code") && jsonObject.getInt("error_code") == 20000000) {
                    if (jsonObject.has("data")) {
                        // Treats an empty value and the literal text "null" alike, as an
                        // unfinished task: wait 500 ms and query again.
                        if (TextUtils.isEmpty(jsonObject.getJSONObject("data").getString("audio_address"))
                                ||jsonObject.getJSONObject("data").getString("audio_address").equals("null")) {
                            Thread.sleep(500L);
                        } else {

                            String audioUrl = jsonObject.getJSONObject("data").getString("audio_address");
                            // Cleared only once an address arrives, so a failed poll leaves the
                            // previous task's sentences in place.
                            sentences.clear();
                            try {
                                // Any parsing error in this block is swallowed; the sentences
                                // added before it are kept and the audio is still delivered.
                                if(jsonObject.getJSONObject("data").getJSONArray("sentences")!=null){
                                    JSONArray subtitles =  jsonObject.getJSONObject("data").getJSONArray("sentences");
                                    for(int i=0;i<subtitles.length();i++){
                                        JSONObject obj = subtitles.getJSONObject(i);
                                        XjSentence sentence = new XjSentence();
                                        String sen = obj.getString("text");
                                        if(!TextUtils.isEmpty(sen)){
                                            // Removes anything in angle brackets, matched
                                            // non-greedily, so "<b>Hi</b> there" becomes "Hi
                                            // there".
                                            sen = sen.replaceAll("<.+?>", "");
                                        }
                                        sentence.setSentence(sen);
                                        // Times are stored as the service returns them; each id is
                                        // a new random UUID, so ids differ between runs of the
                                        // same text.
                                        sentence.setStartTime(obj.getLong("begin_time"));
                                        sentence.setEndTime(obj.getLong("end_time"));
                                        sentence.setSentenceId(UUID.randomUUID().toString());
                                        sentences.add(sentence);
                                    }
                                }
                            }catch (Exception e){

                            }
                            // A trial sets url on the main thread together with the LiveData,
                            // while a save downloads directly from this worker thread.
                            if(type==TYPE_TRY){
                                if (safeHandler != null) {
                                    safeHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            url = audioUrl;
                                            tryResultUrl.setValue(audioUrl);
                                        }
                                    });
                                }

                            }else if(type==TYPE_SAVE){
                                url = audioUrl;
                                downLoadFile(url);
                            }

                            // Leaves the loop once an address is found.
                            break;
                        }
                    } else {
                        // A reply without a data block counts as still running.
                        Thread.sleep(500L);
                    }
                } else {
                    // Any code other than success ends polling and posts an empty URL, for saves
                    // as well as trials.
                    if (safeHandler != null) {
                        safeHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                tryResultUrl.setValue("");
                            }
                        });
                    }
                    break;
                }

            } catch (Exception e) {
                // Network, JSON or interruption errors end polling the same way as a failed code.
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



    /**
     * Uses the fileDownloadMgr created in requestDoSave; only the save path reaches this method.
     */
    private void downLoadFile(String url) {
        if (url != null) {
            fileDownloadMgr.downLoad(url, outPutPath);
        }
    }

    WlMedia mWlMedia;

    /**
     * Keeps mWlMedia pointing at the released player until play() replaces it.
     */
    public void release() {
        if (mWlMedia != null) {
            mWlMedia.stop();
           mWlMedia.release();
        }
    }



    /**
     * Each call releases the previous player and builds a new one.
     */
    public void play(String playUrl) {

        // Releasing first keeps only one player alive at a time.
        release();
        mWlMedia = new WlMedia();
        mWlMedia.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
        mWlMedia.setUseSoundTouch(true);
        mWlMedia.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        mWlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
               // Starts, then seeks to currentPlayTime converted from milliseconds to seconds, so
               // a replay can resume from a chosen point.
               mWlMedia.start();
               mWlMedia.seek(currentPlayTime/1000f);
            }

            @Override
            public void onLoad(boolean load) {
            }

            @Override
            public void onPause(boolean pause) {

            }

            @Override
            public void onComplete(WlComplete complete,String msg) {
                if(commands!=null){
                    commands.onPlayCompleted();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onTimeInfo(double currentTime, double tatalTime) {
                if(commands!=null){
                    // Converts the player's seconds to milliseconds for the screen: 3.25 s is
                    // reported as 3250.
                    commands.onTimePlayed((int) (currentTime*1000));
                }
            }

            @Override
            public byte[] readBuffer(int total) {
                return new byte[0];
            }

            @Override
            public byte[] decryptBuffer(byte[] key) {
                return new byte[0];
            }

            @Override
            public void onLoopPlay(int currentLoop) {

            }

            @Override
            public void onSeekFinish() {

            }


        });
        mWlMedia.setSmoothTime(true);
        mWlMedia.setBufferSize(WlBufferType.BUFFER_TIME, 1d);


        mWlMedia.setSource(playUrl);


        // Playback begins in onPrepared, not here.
        mWlMedia.prepared();
    }


    @Override
    public void onFileDownloadSuccess(final String url, String outPath) {
        LogUtils.e("wori url " + url);
        final long time=System.currentTimeMillis();

        // The stored mp3 is named from the time-based save name; the user's fileName goes only
        // into the database record.
        String mp3FileName = "语音合成"+ TimeTool.getSaveFileName()+ ".mp3";
        final String outPutFilePath = FileUtils.getImportFilePath(activity,mp3FileName);
        // Only a non-empty .wav path is converted; anything else ends here and posts no result.
        if ( !TextUtils.isEmpty(outPath) &&  outPath.endsWith(".wav")) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Conversion runs on a worker thread; the result code is not read, and success
                    // is judged by checking the output file instead.
                    FFmpegCmdUtil.runCmd(FFmpegExUtil.transformAudio(outPath, outPutFilePath), new FFmpegCmd.OnCmdListener() {
                        @Override
                        public void onFfmpegHandlerBegin() {

                        }

                        @Override
                        public void onFfmpegHandlerEnd(int result, String message) {
                            File destFile = new File(outPutFilePath);
                            // If the file fails the audio check, nothing is posted and the screen
                            // receives no signal.
                            if (MediaPlayerFileUtils.isTheAudioNormal(destFile)) {
                                // Builds sibling paths by cutting at the last ".mp3": for a.mp3,
                                // the text goes to a.txt and the sentences to a_sentence.txt.
                                final String textPath = outPutFilePath.substring(0, outPutFilePath.lastIndexOf(".mp3")) + ".txt";
                                final String sentencePath = outPutFilePath.substring(0, outPutFilePath.lastIndexOf(".mp3")) + "_sentence.txt";
                                FileItem fileItem = new FileItem();
                                fileItem.setFileName(fileName);
                                fileItem.setExtJson4("语音合成");
                                long fileSize = FileUtils.getFormatFilesLongSize(destFile);
                                fileItem.setFileSize(fileSize);
                                fileItem.setMp3FilePath(outPutFilePath);
                                fileItem.setCreateTime(time);
                                // Writes the config text and the sentence list as they stand when
                                // conversion ends.
                                FileUtils.saveTxt2File(config.getContent(),new File(textPath));
                                FileUtils.saveTxt2File(new Gson().toJson(sentences),new File(sentencePath));
                                fileItem.setTranslateResultPath(textPath);
                                fileItem.setSentencesPath(sentencePath);
                                fileItem.setFileType(FileType.TEXT_TO_VOICE);
                                // Inserts the record, then reads it back by the returned id, so
                                // observers get the record as the database holds it.
                                long fileId = DbManager.getInstance().insert(fileItem);
                                final FileItem queryFileItem = DbManager.getInstance().getFileItem(fileId);
                                if(safeHandler!=null){
                                    safeHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            fileSuccess.setValue(queryFileItem);
                                        }
                                    });
                                }

                            }
                        }

                        @Override
                        public void onProgress(int progress, int progressTime) {

                        }
                    });
                }
            });
        }
    }

    @Override
    public void onFileDownloadFail(String error) {
        // A failed download is reported through tryResultUrl with an empty string, the same as a
        // failed trial.
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tryResultUrl.setValue("");
                }
            });
        }
    }




}

/*
 * Backs the file detail screen: layout clicks arrive as integer codes through clickManager and go
 * on to a FileItemDetailCommands, while the results of reading, transcribing and translating are
 * published through LiveData fields the screen observes. Playback runs through one WlMedia player
 * that initAudioPlayer builds and start prepares, and the player's progress and completion flow
 * back to the same commands object. Calls need an order: setCommands and setSafeHandler before
 * clicks or transcription, initAudioPlayer before start, and release when the screen is done.
 * currentPlayTime is the state shared between start and the player's prepared callback.
 */
package com.sq.tool.record.moudle.ui.activity;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.record.data.bean.LanguageItem;
import com.sq.tool.record.data.bean.XjFileTranscriberResult;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;
import com.sq.tool.record.moudle.core.audio.SqAudioFileTranslator;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.network.req.data.TranslateResult;
import com.sq.tool.record.network.req.translate.LanguageListRequest;
import com.sq.tool.record.network.req.translate.TxtTranslateRequest;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The file detail screen's model: sends the layout's click codes to FileItemDetailCommands, reads
 * the file's transcript, plays it, transcribes and translates it.
 */
public class FileItemDetailModel extends BaseViewModel implements LanguageListRequest.LanguageListReqCallback, TxtTranslateRequest.TxtTranslateReqCallback {
    /**
     * Click codes the layout sends through clickManager; each value selects one branch of
     * dispatchClick, and codes 12 and 15 lead to the same command.
     */
    public static final int OPERATION_TOGGLE = 1;
    public static final int OPERATION_EXIT = 2;
    public static final int OPERATION_TEN_SECONDS_FAST = 3;
    public static final int OPERATION_TEN_SECONDS_BACK = 4;
    public static final int OPERATION_TRANSLATE = 5;
    public static final int OPERATION_CUT_AUDIO = 6;
    public static final int OPERATION_SHARE = 7;
    public static final int OPERATION_CLOSE_TRANSLATE = 8;
    public static final int OPERATION_COPY = 9;
    public static final int OPERATION_SELECT_PLAY_SPEED = 10;
    public static final int OPERATION_ADD_TAGS = 11;
    public static final int OPERATION_AUDIO_TRANSCRIBER = 12;
    public static final int OPERATION_EDITOR_TEXT = 13;
    public static final int OPERATION_TAKE_VIP = 14;
    public static final int OPERATION_TO_CONVERT = 15;
    public static final int OPERATION_EDITOR_PLAY = 16;
    public static final int OPERATION_EDITOR_LEFT_NEXT = 17;
    public static final int OPERATION_EDITOR_RIGHT_NEXT = 18;
    public static final int OPERATION_EDITOR_OK = 19;
    public static final int OPERATION_XUNHUAN = 20;
    public static final int OPERATION_MANAGE_TAG = 21;

    /**
     * Transcript text set by parserFileItem; it stays unset when the file is missing or empty.
     */
    public MutableLiveData<String> result = new MutableLiveData<>();
    /**
     * The sentence file's JSON (a list of XjSentence).
     */
    public MutableLiveData<String> sentences = new MutableLiveData<>();
    /**
     * Translated text on success; translateResultFail carries the error message instead.
     */
    public MutableLiveData<String> translateResult = new MutableLiveData<>();
    public MutableLiveData<String> translateResultFail = new MutableLiveData<>();
    /**
     * Transcription outcome; on failure fileTranscriberResultFail carries the mp3 path that failed
     * rather than a message.
     */
    public MutableLiveData<XjFileTranscriberResult> fileTranscriberResult = new MutableLiveData<>();
    public MutableLiveData<String> fileTranscriberResultFail = new MutableLiveData<>();

    /**
     * Replaced as a whole by onLanguageListReqSuccess; it stays empty if the request fails.
     */
    public List<LanguageItem> languageItems = new ArrayList<>();

    /**
     * Created by initAudioPlayer and null until then, which the null-checked methods tolerate.
     */
    public WlMedia mWlMedia;

    private FileItemDetailCommands commands;
    private Handler safeHandler;
    /**
     * Start position in milliseconds; start writes it and onPrepared reads it, so a prepare begins
     * where the last start asked.
     */
    private int currentPlayTime;

    /**
     * The layout binds each button to this command and passes that button's OPERATION_ code as the
     * argument.
     */
    public BindingCommand clickManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer operation) {
            dispatchClick(operation);
        }
    });

    public void setCommands(FileItemDetailCommands commands) {
        this.commands = commands;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Does nothing until setCommands has run, and ignores codes it does not know.
     * OPERATION_XUNHUAN always passes 0 to xunhuan.
     */
    private void dispatchClick(int operation) {
        if (commands == null) {
            return;
        }
        switch (operation) {
            case OPERATION_TOGGLE:
                commands.toggle();
                break;
            case OPERATION_EXIT:
                commands.exit();
                break;
            case OPERATION_TEN_SECONDS_FAST:
                commands.tenSecondsFast();
                break;
            case OPERATION_TEN_SECONDS_BACK:
                commands.tenSecondsBack();
                break;
            case OPERATION_TRANSLATE:
                commands.translate();
                break;
            case OPERATION_CUT_AUDIO:
                commands.cutAudio();
                break;
            case OPERATION_SHARE:
                commands.share();
                break;
            case OPERATION_CLOSE_TRANSLATE:
                commands.closeTranslate();
                break;
            case OPERATION_COPY:
                commands.copy();
                break;
            case OPERATION_SELECT_PLAY_SPEED:
                commands.selectPlaySpeed();
                break;
            case OPERATION_ADD_TAGS:
                commands.addTags();
                break;
            case OPERATION_EDITOR_TEXT:
                commands.editorText();
                break;
            case OPERATION_TAKE_VIP:
                commands.takeVip();
                break;
            case OPERATION_AUDIO_TRANSCRIBER:
            case OPERATION_TO_CONVERT:
                commands.audioTranscriber();
                break;
            case OPERATION_EDITOR_PLAY:
                commands.editorPlay();
                break;
            case OPERATION_EDITOR_LEFT_NEXT:
                commands.editorLeftNext();
                break;
            case OPERATION_EDITOR_RIGHT_NEXT:
                commands.editorRightNext();
                break;
            case OPERATION_EDITOR_OK:
                commands.editorOk();
                break;
            case OPERATION_XUNHUAN:
                commands.xunhuan(0);
                break;
            case OPERATION_MANAGE_TAG:
                commands.manageTag();
                break;
            default:
                break;
        }
    }

    /**
     * Publishes the item's transcript and sentence list; a missing or empty file publishes nothing.
     */
    public void parserFileItem(FileItem fileItem) {
        // Both files are read before either value is set, and the sentences are published before
        // the text.
        String text = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
        String sentenceJson = FileUtils.readFileOnLine(fileItem.getSentencesPath());
        if (!TextUtils.isEmpty(sentenceJson)) {
            sentences.setValue(sentenceJson);
        }
        if (!TextUtils.isEmpty(text)) {
            result.setValue(text);
        }
    }

    /**
     * The translator reports from its own thread; results reach the LiveData on the handler's.
     */
    public void fileTranscriber(SqAudioFileTranslator translator, String mp3Path) {
        // setSafeHandler must have run first, since both callbacks post through the handler.
        translator.setTranscriberResultListener(new SqAudioFileTranslator.FileTranscriberResultListener() {
            @Override
            public void fileTranscriberSuccess(XjFileTranscriberResult xjFileTranscriberResult) {
                safeHandler.post(() -> fileTranscriberResult.setValue(xjFileTranscriberResult));
            }

            @Override
            public void fileTranscriberFailed() {
                safeHandler.post(() -> fileTranscriberResultFail.setValue(mp3Path));
            }
        });
        // The listener is in place before the start, so an early result has somewhere to go.
        translator.startFileTranscriber(mp3Path);
    }

    public void initLanguageList() {
        // The answer arrives in onLanguageListReqSuccess or onLanguageListReqError.
        new LanguageListRequest(this).requestLanguageList();
    }

    @Override
    public void onLanguageListReqError(String msg) {
    }

    @Override
    public void onLanguageListReqSuccess(List<LanguageItem> data) {
        languageItems = data;
    }

    /**
     * Translates into the language with the given id; the source language is detected ("auto").
     */
    public void doTranslate(String content, String to) {
        new TxtTranslateRequest(this).requestTranslate(content, "auto", to);
    }

    @Override
    public void onTranslateReqError(String msg) {
        // The request's message is published unchanged.
        translateResultFail.setValue(msg);
    }

    @Override
    public void onTranslateReqSuccess(TranslateResult result) {
        // Only the translated text is kept from the result.
        translateResult.setValue(result.getTranslated());
    }

    public void initAudioPlayer(FileItem fileItem) {
        // Builds a fresh player on each call; the player is not prepared here, because start does
        // that.
        mWlMedia = new WlMedia();
        mWlMedia.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
        mWlMedia.setUseSoundTouch(true);
        mWlMedia.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        mWlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                // Play starts first and then jumps to the kept position, so start(15500) ends here
                // as seek(15.5).
                mWlMedia.start();
                // currentPlayTime is in milliseconds and the player takes seconds.
                mWlMedia.seek(currentPlayTime / 1000f);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onComplete(WlComplete type, String msg) {
                // Completion is forwarded only while a commands object is set.
                if (commands != null) {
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
                    // The player reports seconds as a double, and commands get whole milliseconds
                    // after truncation, so 3.2507 s becomes 3250.
                    commands.onTimePlayed((int) (currentTime * 1000));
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
        // Only sets the source; nothing plays until start calls prepared.
        mWlMedia.setSource(fileItem.getMp3FilePath());
    }

    public boolean isPlaying() {
        // Returns false before initAudioPlayer has run.
        return mWlMedia != null && mWlMedia.isPlaying();
    }

    /**
     * Keeps the start position (ms) for onPrepared, then prepares a stopped player or resumes a
     * paused one.
     */
    public void start(int time) {
        currentPlayTime = time;
        // A player that is not playing is prepared, and onPrepared then seeks to time. A playing
        // player is resumed only if paused, and that branch does not use time.
        if (!mWlMedia.isPlaying()) {
            mWlMedia.prepared();
        } else if (mWlMedia.isPause()) {
            mWlMedia.resume();
        }
    }

    public void pause() {
        if (mWlMedia != null) {
            mWlMedia.pause();
        }
    }

    /**
     * A seek asked while play is true is dropped.
     */
    public void playerSeek(double seconds, boolean play) {
        if (play) {
            return;
        }
        if (mWlMedia != null) {
            mWlMedia.seek(seconds);
        }
    }

    public void setSpeed(float speed) {
        if (mWlMedia != null) {
            mWlMedia.setSpeed(speed);
        }
    }

    /**
     * Stops before releasing. Run initAudioPlayer again before any later playback.
     */
    public void release() {
        if (mWlMedia != null) {
            mWlMedia.stop();
            mWlMedia.release();
        }
    }
}

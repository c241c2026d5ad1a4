/*
 * Records 16 kHz mono 16-bit PCM from the microphone, appends it to a PCM file and feeds it to a
 * native speech recognizer. The recognizer pulls audio through onNuiNeedAudioData and reports
 * partial and final sentences through onNuiEventCallback. initAudioSdk must succeed first; then
 * setPcmName and startTranscriber open the file and start the dialog, and the SDK's audio state
 * callback starts the recorder. When the SDK pauses and the network check returns 1, or
 * no_net_recoard is called, a RecordRunnable on a thread pool reads the recorder instead so audio
 * is still saved. localRunnable and audioLock decide which reader owns the recorder.
 */
package com.sq.tool.record.moudle.core.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.google.gson.Gson;
import com.sq.tool.record.callback.RealTimeTranscriberReceiver;
import com.sq.tool.record.data.bean.AudioAsr;
import com.sq.tool.record.data.bean.SceneData;
import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.moudle.tool.FileTool;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.SentenceParser;
import com.sq.tool.record.moudle.ui.share.NetStatusUtil;
import com.sq.tool.record.moudle.ui.share.ThreadPoolWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class SqAudioTranscriber implements INativeNuiCallback {

    /**
     * With 16-bit mono samples, one second of audio at this rate is 32000 bytes.
     */
    public static final int AUDIO_SAMPLE_RATE = 16000;

    /**
     * Tags passed to handleSentence that choose which receiver method gets the parsed sentence.
     */
    public static final int SENTENCE_TYPE_END = 1;
    public static final int SENTENCE_TYPE_PARTIAL = 2;
    public static final int SAMPLE_RATE = AUDIO_SAMPLE_RATE;

    volatile Gson gson = new Gson();
    /**
     * Kept free of duplicates by addTranscriberReceiver; it is iterated both on safeHandler and on
     * whichever thread reads audio.
     */
    volatile List<RealTimeTranscriberReceiver> transcriberReceivers = new ArrayList<>();
    private AudioRecord audioRecord;
    /**
     * Set by createRecorder from getMinBufferSize; the recorder buffer is twice this and the local
     * loop reads half of it per pass.
     */
    private int bufferSizeInBytes = 0;
    /**
     * NO_READY blocks startTranscriber and allows initAudioSdk; START keeps the local loop running
     * and lets onNuiNeedAudioData hand out audio.
     */
    private RecordStatus status = RecordStatus.STATUS_NO_READY;
    /**
     * Set in initAudioSdk before the SDK is initialized, so sentence callbacks and the delayed
     * pause check always have a handler to post to.
     */
    private Handler safeHandler;
    /**
     * pcm
     */
    private String pcmFilePath;
    private String fileName;
    /**
     * Opened in append mode by setWriter; while it is null, writeAudio saves nothing and reports
     * no volume.
     */
    FileOutputStream fileWriter;
    /**
     * False after a failed create, open or write; writeAudio then skips both writing and volume
     * until setWriter opens the file again.
     */
    private boolean isWriterNormal = true;
    /**
     * Zero-length array used only as a monitor, so the local loop and the SDK pull callback never
     * read the recorder at the same time.
     */
    private final byte[] audioLock = new byte[0];
    /**
     * Current local reader, set by no_net_recoard or the pause check and cleared by
     * onNuiNeedAudioData; a loop that is no longer current exits on its next pass.
     */
    private volatile RecordRunnable localRunnable;

    private class RecordRunnable implements Runnable {
        private final byte[] lock = audioLock;

        @Override
        public void run() {
            UserManage.getIns().saveNoNetMark("noNet");
            // Half the minimum buffer: if getMinBufferSize returned 1280 bytes, each read takes
            // 640 bytes, which is 320 samples or 20 ms at 16 kHz.
            byte[] audioData = new byte[bufferSizeInBytes / 2];
            // The loop runs until status leaves STATUS_START. not_net_type, forceStopRecord and
            // release can change it, and a null recorder ends the loop itself.
            while (status == RecordStatus.STATUS_START) {
                synchronized (lock) {
                    // A newer local loop or the SDK pulling audio takes over the recorder.
                    if (localRunnable != this) {
                        break;
                    }
                    if (audioRecord != null) {
                        int read = audioRecord.read(audioData, 0, bufferSizeInBytes / 2);
                        if (read > 0)
                            writeAudio(audioData, "无网络");
                    } else {
                        status = RecordStatus.STATUS_STOP;
                        break;
                    }

                }
            }
        }
    }

    /**
     * Also updates bufferSizeInBytes as a side effect, which sizes the local loop's reads for this
     * recorder.
     */
    private AudioRecord createRecorder() {
        int audioSource = MediaRecorder.AudioSource.CAMCORDER;
        int channel = AudioFormat.CHANNEL_IN_MONO;
        int encode = AudioFormat.ENCODING_PCM_16BIT;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE, channel, encode);
        return new AudioRecord(audioSource, SAMPLE_RATE, channel, encode, bufferSizeInBytes * 2);
    }

    NativeNui nui = new NativeNui();

    /**
     * Only a zero return from initialize moves status to READY. On failure, status stays NO_READY,
     * so a later call tries again; any other status returns at once.
     */
    public void initAudioSdk(Context context, Handler safeHandler) {

        if (status != RecordStatus.STATUS_NO_READY) {
            return;
        }
        this.safeHandler = safeHandler;
        if (nui.initialize(this, genInitParams(context), Constants.LogLevel.LOG_LEVEL_VERBOSE, true) == 0) {
            status = RecordStatus.STATUS_READY;
            //设置响应参数
            nui.setParams(genParams());
        }
    }

    /**
     * Requests punctuation, inverse text normalization, semantic sentence detection, word details
     * and intermediate results; a JSON failure yields an empty string.
     */
    private String genParams() {
        String params = "";
        try {
            JSONObject nls_config = new JSONObject();
            nls_config.put("enable_punctuation_prediction", true);
            nls_config.put("enable_inverse_text_normalization", true);
            nls_config.put("enable_semantic_sentence_detection", true);
            nls_config.put("enable_words", true);
            nls_config.put("enable_intermediate_result", true);
            nls_config.put("enable_semantic_sentence_detection", true);
            JSONObject parameters = new JSONObject();
            parameters.put("nls_config", nls_config);
            parameters.put("service_type", 4);
            params = parameters.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Builds the SDK start-up settings from the scene's app key, the stored token, the device
     * serial and the model workspace. Each call creates a new debug directory in the external
     * cache, named with the current milliseconds.
     */
    private String genInitParams(Context context) {
        SceneData sceneData = Profile.get(context).getSceneData();
        String str = "";
        try {
            String aliToken = Profile.get(context).getAliToken();
            JSONObject object = new JSONObject();
            object.put("app_key", sceneData.getAppKey());
            object.put("token", aliToken);
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            object.put("device_id", Build.SERIAL);
            object.put("workspace", CommonUtils.getModelPath(context));
            String debug_path = context.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
            FileTool.createDir(debug_path);
            object.put("debug_path", debug_path);
            str = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Opens the writer before startDialog, so audio the SDK pulls right after the dialog starts
     * can already be saved.
     */
    public void startTranscriber() {
        if (status == RecordStatus.STATUS_NO_READY) {
            return;
        }
        setWriter();
        nui.startDialog(Constants.VadMode.TYPE_P2T, genDialogParams());
    }

    /**
     * Does nothing while pcmFilePath is empty. Opening in append mode lets a restarted session
     * continue the same PCM file.
     */
    private void setWriter() {
        if (!TextUtils.isEmpty(pcmFilePath)) {
            File file = new File(pcmFilePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    isWriterNormal = false;
                }
            }
            try {
                fileWriter = new FileOutputStream(file, true);
                isWriterNormal = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                isWriterNormal = false;
            }
        }
    }

    /**
     * The dialog parameters are an empty JSON object.
     */
    private String genDialogParams() {
        String params = "";
        try {
            JSONObject dialog_params = new JSONObject();
            params = dialog_params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Stops the dialog only while status is START, so after not_net_type or forceStopRecord this
     * does nothing.
     */
    public void stopTranscriber() {
        if (status == RecordStatus.STATUS_START) {
            nui.stopDialog();
        }
    }

    public void addTranscriberReceiver(RealTimeTranscriberReceiver transcriberReceiver) {
        if (!transcriberReceivers.contains(transcriberReceiver)) {
            transcriberReceivers.add(transcriberReceiver);
        }
    }


    /**
     * Builds a new recorder when there is none, for example after forceStopRecord, or when it
     * failed to initialize. If startRecording throws, status stays as it was.
     */
    public void startRecord() {
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord = createRecorder();
        }
        if (status == RecordStatus.STATUS_START) {
            //已启动
            return;
        }
        try {
            audioRecord.startRecording();
            status = RecordStatus.STATUS_START;
        } catch (Exception e) {
        }
    }

    /**
     * Exceptions, including a null recorder, are swallowed; status becomes STOP regardless, which
     * ends the local loop and makes the pull callback return -1.
     */
    public void forceStopRecord() {
        try {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        } catch (Exception e) {
        }
        status = RecordStatus.STATUS_STOP;
    }

    /**
     * Call before startTranscriber, because setWriter reads pcmFilePath; fileName is only stored
     * for callers.
     */
    public void setPcmName(Context context, String fileName, String pcmName) {
        this.fileName = fileName;
        pcmFilePath = FileUtils.createAudioPcmFile(context, pcmName);
    }

    public String getFileName() {
        return fileName;
    }

    public void updateFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPcmPath() {
        return pcmFilePath;
    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent nuiVprEvent) {

    }

    @Override
    public void onNuiEventCallback(Constants.NuiEvent nuiEvent, int resultCode, int i1,
                                   KwsResult kwsResult, AsrResult asrResult) {
        // Only four events are handled; final and partial results need a non-empty result string,
        // and every other event is ignored.
        switch (nuiEvent) {
            case EVENT_SENTENCE_END:
                if (asrResult != null && !TextUtils.isEmpty(asrResult.asrResult)) {
                    Log.e("check_sentence", "sentence:" + asrResult.asrResult);
                    handleSentence(asrResult.asrResult, SENTENCE_TYPE_END);
                }
                break;
            case EVENT_ASR_PARTIAL_RESULT:
                if (asrResult != null && !TextUtils.isEmpty(asrResult.asrResult)) {
                    handleSentence(asrResult.asrResult, SENTENCE_TYPE_PARTIAL);
                }
                break;
            case EVENT_VAD_START:
                Log.e("XjAudioTranscriber", "onNuiEventCallback:,nuiEvent:EVENT_VAD_START");
                break;
            case EVENT_VAD_END:
                Log.e("XjAudioTranscriber", "onNuiEventCallback:,nuiEvent:EVENT_VAD_END");
                break;
        }
    }

    /**
     * The result string is parsed as JSON into AudioAsr, and results without a payload are
     * dropped. Each receiver gets its own posted Runnable, so callbacks run on the handler's
     * thread in registration order.
     */
    private void handleSentence(String audioAsrString, int sentenceType) {
        AudioAsr audioAsr = gson.fromJson(audioAsrString, AudioAsr.class);
        if (audioAsr.getPayload() != null) {
            XjSentence sentence = SentenceParser.getSentence(audioAsr);
            if (transcriberReceivers.size() > 0) {
                for (RealTimeTranscriberReceiver transcriberReceiver : transcriberReceivers) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (sentenceType == SENTENCE_TYPE_END) {
                                transcriberReceiver.onReceiveTranscriberSentenceEnd(sentence);
                            } else if (sentenceType == SENTENCE_TYPE_PARTIAL) {
                                transcriberReceiver.onReceiveTranscriberSentencePartial(sentence);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Pull callback from the SDK. Returning -1 tells it no audio is available, also when there is
     * no recorder yet or any more.
     */
    @Override
    public int onNuiNeedAudioData(byte[] audioData, int len) {
        // Read into a local once, so the null check and the read use the same recorder even if
        // forceStopRecord clears the field meanwhile.
        AudioRecord record = audioRecord;
        if (record == null || record.getState() != AudioRecord.STATE_INITIALIZED) {
            return -1;
        }
        if (status != RecordStatus.STATUS_START) {
            return -1;
        }
        // Clearing this makes any local loop exit on its next pass; the lock then waits for a loop
        // that is in the middle of a read.
        localRunnable = null;
        synchronized (audioLock) {
            int read = record.read(audioData, 0, len);
            writeAudio(audioData, "有网络");
            return read;
        }
    }

    /**
     * Switches to local capture: replacing localRunnable ends any older loop, and status START
     * keeps the new one running.
     */
    public void no_net_recoard() {
        status = RecordStatus.STATUS_START;
        RecordRunnable runnable = new RecordRunnable();
        localRunnable = runnable;
        ThreadPoolWrapper.getInstance().excuseThread(runnable);
    }

    /**
     * Writes the whole array, then passes the RMS divided by 30 to every receiver on the calling
     * thread, not on safeHandler. After an IOException, setWriter tries to reopen the file.
     */
    private void writeAudio(byte[] audioData, String type) {
        if (null != fileWriter) {
            try {
                if (isWriterNormal) {
                    fileWriter.write(audioData);
                    double v = calculateVolume(bytesToShort(audioData));
                    v = v / 30;
                    for (RealTimeTranscriberReceiver transcriberReceiver : transcriberReceivers) {
                        transcriberReceiver.onAudioRMSChanged(v);
                    }
                }
            } catch (IOException e) {
                isWriterNormal = false;
                e.printStackTrace();
                setWriter();
            }
        }
    }

    /**
     * For samples 3 and -4: (9 + 16) / 2 = 12.5 and sqrt gives about 3.54, which writeAudio scales
     * to about 0.118. An empty buffer gives 0/0, which is NaN.
     */
    private double calculateVolume(short[] buffer) {
        double sumVolume = 0.0;
        for (int i = 0; i < buffer.length; i++) {
            sumVolume += buffer[i] * buffer[i];
        }
        return Math.sqrt((sumVolume / buffer.length));
    }

    /**
     * Pairs bytes little-endian: bytes 0x34, 0x12 give the sample 0x1234 = 4660. An odd trailing
     * byte is dropped.
     */
    public short[] bytesToShort(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        short[] shorts = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }

    /**
     * 通知录音状态变化
     */
    @Override
    public void onNuiAudioStateChanged(Constants.AudioState audioState) {
        // Opening or pausing audio makes sure the recorder exists and has started.
        if (audioState == Constants.AudioState.STATE_OPEN || audioState == Constants.AudioState.STATE_PAUSE) {
            startRecord();
        }
        // One second after a pause the network is checked, and only a result of 1 starts a local
        // loop, so audio keeps being saved while the SDK is not pulling.
        if (audioState == Constants.AudioState.STATE_PAUSE) {
            safeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int networkAvailable = NetStatusUtil.isNetworkAvailable2();
                    if (networkAvailable == 1) {
                        status = RecordStatus.STATUS_START;
                        RecordRunnable runnable = new RecordRunnable();
                        localRunnable = runnable;
                        ThreadPoolWrapper.getInstance().excuseThread(runnable);
                    }
                }
            }, 1000);

        }
    }


    /**
     * 录音音量
     */
    @Override
    public void onNuiAudioRMSChanged(float val) {
        // Below -80 the SDK volume counts as low voice. Every call tells every receiver,
        // with true or false.
        if (val < -80) {
            for (RealTimeTranscriberReceiver transcriberReceiver : transcriberReceivers) {
                transcriberReceiver.onReceiveLowerVoice(true);
            }
        } else {
            for (RealTimeTranscriberReceiver transcriberReceiver : transcriberReceivers) {
                transcriberReceiver.onReceiveLowerVoice(false);
            }
        }
    }

    /**
     * stopTranscriber runs first because it needs status START, which forceStopRecord replaces
     * with STOP. Errors from flushing or closing the file are ignored.
     */
    public void release() {
        stopTranscriber();
        forceStopRecord();
        if (fileWriter != null) {
            try {
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {

            }
        }
        if (nui != null) {
            nui.release();
        }
        status = RecordStatus.STATUS_STOP;
    }

    /**
     * PAUSE ends the local loop at its next check and makes onNuiNeedAudioData return -1. The
     * recorder keeps running, and stopTranscriber will no longer stop the dialog.
     */
    public void not_net_type() {
        status = RecordStatus.STATUS_PAUSE;
    }
}

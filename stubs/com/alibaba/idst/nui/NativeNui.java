package com.alibaba.idst.nui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the NUI speech SDK's engine (com.alibaba.idst.nui, not served by any registry), with the members
 * the app calls. The SDK's cloud service and its Chinese models can't be had: recognition is done by Debian's
 * pocketsphinx with its US-English model (see PocketSphinx), so it recognises English speech only.
 * <p>
 * Live: after initialize and startDialog a worker reports STATE_OPEN, then pulls 16 kHz mono 16-bit PCM through
 * onNuiNeedAudioData, reports its level through onNuiAudioRMSChanged and streams it to pocketsphinx, which cuts
 * it into sentences at silences. Each sentence comes back as EVENT_ASR_PARTIAL_RESULT events (its words so far,
 * when the params ask for intermediate results) and an EVENT_SENTENCE_END, whose asrResult is a transcriber
 * message {"header":{..},"payload":{"index","time","begin_time","result","confidence","words","status"}} with
 * times in ms from the start of the dialog. stopDialog ends the audio, waits for the last sentence and reports
 * STATE_CLOSE.
 * <p>
 * File: startFileTranscriber decodes the file_path of its JSON with the machine's ffmpeg to PCM in the workspace,
 * recognises it and answers EVENT_FILE_TRANS_RESULT with {"flash_result":{"sentences":[{"text","begin_time",
 * "end_time"}]}}, or EVENT_ASR_ERROR when the file can't be decoded or recognised.
 */
public class NativeNui {
    private static final int SUCCESS = 0;
    private static final int ERROR = -1;
    /**
     * 100 ms of 16 kHz mono 16-bit audio.
     */
    private static final int AUDIO_CHUNK_BYTES = 3200;
    private static final float SILENCE_DB = -160;
    private static final long PUMP_STOP_WAIT_MS = 2000;
    private static final long LAST_SENTENCE_WAIT_MS = 30000;

    private INativeNuiCallback nuiCallback;
    private INativeFileTransCallback fileTransCallback;
    private File workspace;
    private boolean intermediateResult;
    private boolean words;
    private Dialog dialog;
    private final Map<String, FileTask> fileTasks = new ConcurrentHashMap<>();

    /**
     * The log level and saveLog are ignored, and initJson is read only for its workspace, while
     * the SDK's initialize also takes its service credentials and address from that JSON.
     */
    public synchronized int initialize(INativeNuiCallback callback, String initJson, Constants.LogLevel level,
                                       boolean saveLog) {
        if (!readWorkspace(initJson)) {
            return ERROR;
        }
        nuiCallback = callback;
        return SUCCESS;
    }

    public synchronized int initialize(INativeFileTransCallback callback, String initJson,
                                       Constants.LogLevel level) {
        if (!readWorkspace(initJson)) {
            return ERROR;
        }
        fileTransCallback = callback;
        return SUCCESS;
    }

    private boolean readWorkspace(String initJson) {
        try {
            workspace = new File(new JSONObject(initJson).getString("workspace"));
        } catch (JSONException e) {
            return false;
        }
        return workspace.isDirectory() && PocketSphinx.isInstalled();
    }

    /**
     * Only enable_intermediate_result and enable_words are read from nls_config, and every other
     * setting is ignored, unlike the SDK, which also applies the rest of nls_config.
     */
    public synchronized int setParams(String json) {
        try {
            JSONObject nlsConfig = new JSONObject(json).optJSONObject("nls_config");
            if (nlsConfig != null) {
                intermediateResult = nlsConfig.optBoolean("enable_intermediate_result", intermediateResult);
                words = nlsConfig.optBoolean("enable_words", words);
            }
            return SUCCESS;
        } catch (JSONException e) {
            return ERROR;
        }
    }

    public synchronized int startDialog(Constants.VadMode vadMode, String dialogJson) {
        if (nuiCallback == null || dialog != null) {
            return ERROR;
        }
        try {
            dialog = new Dialog(nuiCallback, PocketSphinx.start("/dev/stdin"));
        } catch (IOException e) {
            return ERROR;
        }
        dialog.start();
        return SUCCESS;
    }

    public synchronized int stopDialog() {
        if (dialog == null) {
            return ERROR;
        }
        dialog.stop();
        dialog = null;
        nuiCallback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        return SUCCESS;
    }

    public synchronized int startFileTranscriber(String json, byte[] taskId) {
        if (fileTransCallback == null) {
            return ERROR;
        }
        String filePath;
        try {
            filePath = new JSONObject(json).getString("file_path");
        } catch (JSONException e) {
            return ERROR;
        }
        String id = newId();
        byte[] idBytes = id.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(idBytes, 0, taskId, 0, Math.min(idBytes.length, taskId.length));
        FileTask task = new FileTask(fileTransCallback, id, filePath);
        fileTasks.put(id, task);
        task.start();
        return SUCCESS;
    }

    public int cancelFileTranscriber(String taskId) {
        FileTask task = fileTasks.remove(taskId);
        if (task == null) {
            return ERROR;
        }
        task.cancel();
        return SUCCESS;
    }

    public synchronized int release() {
        if (dialog != null) {
            stopDialog();
        }
        for (String taskId : fileTasks.keySet()) {
            cancelFileTranscriber(taskId);
        }
        nuiCallback = null;
        fileTransCallback = null;
        return SUCCESS;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JSONArray wordsJson(List<PocketSphinx.Word> words) throws JSONException {
        JSONArray array = new JSONArray();
        for (PocketSphinx.Word word : words) {
            array.put(new JSONObject()
                    .put("text", word.text)
                    .put("startTime", word.beginTime)
                    .put("endTime", word.endTime));
        }
        return array;
    }

    /**
     * The level of 16-bit little-endian samples in dB below full scale.
     */
    private static float level(byte[] audio, int length) {
        double sum = 0;
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            int sample = (short) ((audio[2 * i] & 0xff) | (audio[2 * i + 1] << 8));
            sum += (double) sample * sample;
        }
        double rms = Math.sqrt(sum / samples);
        return rms == 0 ? SILENCE_DB : (float) Math.max(SILENCE_DB, 20 * Math.log10(rms / 32768));
    }

    private class Dialog {
        private final INativeNuiCallback callback;
        private final Process recogniser;
        private final String taskId = newId();
        private final Thread pump = new Thread(this::pumpAudio, "nui-audio");
        private final Thread reader = new Thread(this::readSentences, "nui-asr");
        private volatile boolean running = true;
        private int sentenceIndex;

        Dialog(INativeNuiCallback callback, Process recogniser) {
            this.callback = callback;
            this.recogniser = recogniser;
        }

        void start() {
            pump.start();
            reader.start();
        }

        void stop() {
            running = false;
            try {
                pump.join(PUMP_STOP_WAIT_MS);
                closeAudio();
                reader.join(LAST_SENTENCE_WAIT_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recogniser.destroy();
        }

        private void pumpAudio() {
            callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
            byte[] buffer = new byte[AUDIO_CHUNK_BYTES];
            OutputStream audio = recogniser.getOutputStream();
            try {
                while (running) {
                    int read = callback.onNuiNeedAudioData(buffer, buffer.length);
                    if (read <= 0) {
                        Thread.sleep(10);
                        continue;
                    }
                    audio.write(buffer, 0, read);
                    audio.flush();
                    callback.onNuiAudioRMSChanged(level(buffer, read));
                }
            } catch (IOException | InterruptedException e) {
                running = false;
            } finally {
                closeAudio();
            }
        }

        private void closeAudio() {
            try {
                recogniser.getOutputStream().close();
            } catch (IOException ignored) {
            }
        }

        private void readSentences() {
            try {
                PocketSphinx.readSentences(recogniser, this::sendSentence);
            } catch (IOException e) {
                callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR, 0, null, null);
            }
        }

        private void sendSentence(List<PocketSphinx.Word> sentence) {
            sentenceIndex++;
            try {
                if (intermediateResult) {
                    for (int count = 1; count <= sentence.size(); count++) {
                        send(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, "TranscriptionResultChanged",
                                sentence.subList(0, count));
                    }
                }
                send(Constants.NuiEvent.EVENT_SENTENCE_END, "SentenceEnd", sentence);
            } catch (JSONException e) {
                callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR, 0, null, null);
            }
        }

        private void send(Constants.NuiEvent event, String name, List<PocketSphinx.Word> sentence)
                throws JSONException {
            boolean end = event == Constants.NuiEvent.EVENT_SENTENCE_END;
            JSONObject header = new JSONObject()
                    .put("namespace", "SpeechTranscriber")
                    .put("name", name)
                    .put("status", SUCCESS)
                    .put("message_id", newId())
                    .put("task_id", taskId)
                    .put("status_text", "Success");
            JSONObject payload = new JSONObject()
                    .put("index", sentenceIndex)
                    .put("time", sentence.get(sentence.size() - 1).endTime)
                    .put("begin_time", sentence.get(0).beginTime)
                    .put("result", end ? PocketSphinx.sentence(sentence) : PocketSphinx.text(sentence))
                    .put("confidence", PocketSphinx.confidence(sentence))
                    .put("status", SUCCESS);
            if (words) {
                payload.put("words", wordsJson(sentence));
            }
            String message = new JSONObject().put("header", header).put("payload", payload).toString();
            callback.onNuiEventCallback(event, SUCCESS, 0, null, new AsrResult(SUCCESS, message));
        }
    }

    private class FileTask {
        private final INativeFileTransCallback callback;
        private final String taskId;
        private final String filePath;
        private final Thread thread = new Thread(this::transcribe, "nui-file");
        private volatile boolean cancelled;
        private volatile Process process;

        FileTask(INativeFileTransCallback callback, String taskId, String filePath) {
            this.callback = callback;
            this.taskId = taskId;
            this.filePath = filePath;
        }

        void start() {
            thread.start();
        }

        void cancel() {
            cancelled = true;
            Process running = process;
            if (running != null) {
                running.destroy();
            }
        }

        private void transcribe() {
            File pcm = new File(workspace, taskId + ".pcm");
            try {
                process = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", filePath,
                        "-ar", "16000", "-ac", "1", "-f", "s16le", pcm.getAbsolutePath())
                        .redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                        .start();
                int decoded = process.waitFor();
                if (cancelled) {
                    return;
                }
                if (decoded != 0) {
                    callback.onFileTransEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, decoded, 1, null, taskId);
                    return;
                }
                JSONArray sentences = new JSONArray();
                process = PocketSphinx.start(pcm.getAbsolutePath());
                PocketSphinx.readSentences(process, sentence -> {
                    try {
                        sentences.put(new JSONObject()
                                .put("text", PocketSphinx.sentence(sentence))
                                .put("begin_time", sentence.get(0).beginTime)
                                .put("end_time", sentence.get(sentence.size() - 1).endTime));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                });
                int recognised = process.waitFor();
                if (cancelled) {
                    return;
                }
                if (recognised != 0) {
                    callback.onFileTransEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, recognised, 1, null,
                            taskId);
                    return;
                }
                String result = new JSONObject()
                        .put("flash_result", new JSONObject().put("sentences", sentences))
                        .toString();
                callback.onFileTransEventCallback(Constants.NuiEvent.EVENT_FILE_TRANS_RESULT, SUCCESS, 1,
                        new AsrResult(SUCCESS, result), taskId);
            } catch (IOException | JSONException e) {
                if (!cancelled) {
                    callback.onFileTransEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR, 1, null, taskId);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                pcm.delete();
                fileTasks.remove(taskId);
            }
        }
    }
}

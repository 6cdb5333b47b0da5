/*
 * Drives a single recorder and player. startRecord opens the microphone, and a background thread
 * writes raw samples to a timestamped PCM file. stopRecord stops that thread, waits for it, wraps
 * the samples in a 44-byte WAV header and reports the length; the play methods hand the WAV to
 * AudioTrackPlayThread, and startListenTranscribe uploads it with OkHttp. The recording flag, the
 * current files and the play thread are shared instance state. init must supply both folders
 * before any other call, because they are used without checks.
 */
package com.gartavik.banana.wav;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gartavik.banana.callback.OnStateListener;
import com.gartavik.banana.utils.SaveDataManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Records the microphone to a PCM file, turns it into a WAV file, plays it back and sends it to speech to text.
 * States, results and failures reach the one OnStateListener on the main thread.
 */
public class WDAudio {

    /**
     * Counts the set bits in the channel mask: a mono mask gives 1, and a stereo mask (left plus
     * right) gives 2.
     */
    private static final int CHANNELS = Integer.bitCount(AudioConstants.RECORD_CHANNEL_CONFIG);
    /**
     * Bytes per second of 16-bit samples. At 16000 Hz and 2 channels this is 16000 x 2 x 2 =
     * 64000.
     */
    private static final int BYTES_PER_SECOND = AudioConstants.AUDIO_FREQUENCY * CHANNELS * 2;

    private static WDAudio instance;
    private static File pcmDir;
    private static File wavDir;

    /**
     * Every listener call is posted here, so listeners run on the main thread whichever thread
     * reports.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private OnStateListener onStateListener;
    /**
     * This flag is volatile because stopRecord clears it on the caller's thread while the record
     * thread polls it.
     */
    private volatile boolean recording;
    private boolean isWav;
    private Thread recordThread;
    private File mTmpPCMFile;
    private File mTmpWAVFile;
    private AudioTrackPlayThread playThread;

    public static void init(File pcmDir, File wavDir) {
        WDAudio.pcmDir = pcmDir;
        WDAudio.wavDir = wavDir;
    }

    public static synchronized WDAudio getInstance() {
        if (instance == null) {
            instance = new WDAudio();
        }
        return instance;
    }

    public void setOnStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
    }

    /**
     * Makes sure both folders exist and forgets the last recording.
     */
    public void initFile() {
        pcmDir.mkdirs();
        wavDir.mkdirs();
        mTmpPCMFile = null;
        mTmpWAVFile = null;
    }

    public File getmTmpWAVFile() {
        return mTmpWAVFile;
    }

    /**
     * Starts recording into a new PCM file; with isWav the stop turns it into a WAV file.
     */
    public void startRecord(boolean isWav) {
        // A second start while recording is ignored, including one that asks for a different
        // isWav.
        if (recording) {
            return;
        }
        // Any playing file is stopped before the microphone opens.
        stopPlay();
        this.isWav = isWav;
        int bufferSize = AudioRecord.getMinBufferSize(AudioConstants.AUDIO_FREQUENCY, AudioConstants.RECORD_CHANNEL_CONFIG,
                AudioConstants.AUDIO_ENCODING) * AudioConstants.RECODE_AUDIO_BUFFER_TIMES;
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AudioConstants.AUDIO_FREQUENCY,
                    AudioConstants.RECORD_CHANNEL_CONFIG, AudioConstants.AUDIO_ENCODING, bufferSize);
            audioRecord.startRecording();
        } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            e.printStackTrace();
            setState(WindState.ERROR);
            return;
        }
        // A recorder can be built and started without throwing yet still not be recording. It is
        // then released and reported as ERROR.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            setState(WindState.ERROR);
            return;
        }
        pcmDir.mkdirs();
        // The file is named by the current time in ms, and stopRecord derives the WAV name from
        // it, so 123.pcm becomes 123.wav.
        File pcmFile = new File(pcmDir, System.currentTimeMillis() + ".pcm");
        mTmpPCMFile = pcmFile;
        // The flag is set before the thread starts, so the thread's loop cannot see false on its
        // first check.
        recording = true;
        recordThread = new Thread(() -> record(audioRecord, bufferSize, pcmFile), "WDAudio-record");
        recordThread.start();
        setState(WindState.RECORDING);
    }

    private void record(AudioRecord audioRecord, int bufferSize, File pcmFile) {
        byte[] buffer = new byte[bufferSize];
        try (OutputStream out = new FileOutputStream(pcmFile)) {
            // Reads one buffer at a time until stopRecord clears the flag. A read already under
            // way when the flag clears is still written.
            while (recording) {
                int len = audioRecord.read(buffer, 0, bufferSize);
                // A negative count is an AudioRecord error code. The loop ends and ERROR is
                // posted, but the flag stays set until stopRecord is called.
                if (len < 0) {
                    setState(WindState.ERROR);
                    break;
                }
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            setState(WindState.ERROR);
        } finally {
            // The recorder is stopped and released on the record thread after the file has been
            // closed.
            audioRecord.stop();
            audioRecord.release();
        }
    }

    /**
     * Stops recording, writes the WAV file and returns the recorded length in whole seconds, rounded up;
     * 0 when nothing was recording.
     */
    public long stopRecord() {
        if (!recording) {
            return 0;
        }
        recording = false;
        try {
            // Waits until the record thread has written and closed the PCM file, so the file's
            // length and content are complete.
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The length is taken before conversion because the PCM file is deleted on success.
        long length = mTmpPCMFile.length();
        // Without isWav the PCM file stays as the result, and mTmpWAVFile keeps its last value.
        if (isWav) {
            String name = mTmpPCMFile.getName().replace(".pcm", ".wav");
            wavDir.mkdirs();
            File wavFile = new File(wavDir, name);
            try {
                pcmToWav(mTmpPCMFile, wavFile);
                mTmpWAVFile = wavFile;
                // The PCM file is deleted only after the WAV is written. On failure it stays, and
                // mTmpWAVFile keeps its old value.
                mTmpPCMFile.delete();
            } catch (IOException e) {
                e.printStackTrace();
                setState(WindState.ERROR);
                return 0;
            }
        }
        setState(WindState.STOP_RECORD);
        // Rounds up. At 64000 bytes per second, 64001 bytes give (64001 + 63999) / 64000 = 2, and
        // 0 bytes give 0.
        return (length + BYTES_PER_SECOND - 1) / BYTES_PER_SECOND;
    }

    private static void pcmToWav(File pcmFile, File wavFile) throws IOException {
        try (InputStream in = new FileInputStream(pcmFile); OutputStream out = new FileOutputStream(wavFile)) {
            out.write(wavHeader(pcmFile.length()));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    private static byte[] wavHeader(long dataLength) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII));
        // The RIFF chunk size counts everything after its own 8 bytes: the 36 remaining header
        // bytes plus the data.
        header.putInt((int) (36 + dataLength));
        header.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        header.put("fmt ".getBytes(StandardCharsets.US_ASCII));
        // 16 is the size of the fmt chunk, and the 1 that follows means uncompressed PCM.
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) CHANNELS);
        header.putInt(AudioConstants.AUDIO_FREQUENCY);
        header.putInt(BYTES_PER_SECOND);
        // Block align is the bytes for one sample of every channel, which is 4 for stereo 16-bit.
        header.putShort((short) (CHANNELS * 2));
        header.putShort((short) 16);
        header.put("data".getBytes(StandardCharsets.US_ASCII));
        header.putInt((int) dataLength);
        return header.array();
    }

    /**
     * Plays the last recording; the listener hears on the main thread when it has played to its end.
     */
    public void startPlayWAV(AudioTrackPlayThread.VoicePlayListener listener) {
        play(mTmpWAVFile, listener);
    }

    public void startPlayWAVFile(File file) {
        play(file, null);
    }

    private void play(File file, AudioTrackPlayThread.VoicePlayListener listener) {
        stopPlay();
        // The wrapper runs on the main thread only when the file ends naturally. It calls the
        // caller's listener at once, while STOP_PLAY is posted again and so arrives after it.
        playThread = new AudioTrackPlayThread(file, () -> {
            setState(WindState.STOP_PLAY);
            if (listener != null) {
                listener.playEnd();
            }
        });
        playThread.start();
        setState(WindState.PLAYING);
    }

    public void stopPlay() {
        if (playThread != null) {
            // Only the flag is set here, and this method posts no state. The stopped thread
            // reports no end either, so no STOP_PLAY follows a manual stop.
            playThread.stopPlay();
            playThread = null;
        }
    }

    /**
     * Sends the last recording to InitBean.whisper_url: POST, body the WAV bytes (audio/wav), query
     * language=langCode; the reply is {"text": "..."}. On failure onIdentifyFail gets the page name and the
     * HTTP status, or -1 when no answer came.
     */
    public void startListenTranscribe(String pageName, String langCode) {
        // The file is captured now, so the success callback reports this file even if a later
        // recording replaces the field in the meantime.
        File wavFile = mTmpWAVFile;
        String whisperUrl = SaveDataManager.getInstance().getInitBean().getWhisperUrl();
        HttpUrl url = whisperUrl == null ? null : HttpUrl.parse(whisperUrl);
        // An unset or unparsable URL, or having no recording yet, fails at once with code -1 and
        // sends no request.
        if (url == null || wavFile == null) {
            identifyFail(pageName, -1);
            return;
        }
        Request request = new Request.Builder()
                .url(url.newBuilder().addQueryParameter("language", TextUtils.isEmpty(langCode) ? "auto" : langCode).build())
                .post(RequestBody.create(MediaType.parse("audio/wav"), wavFile))
                .build();
        // OkHttp calls back on its own thread, which is why results are posted to the main
        // handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                identifyFail(pageName, -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // The body is read in full, which also closes it, before the status is checked.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    identifyFail(pageName, code);
                    return;
                }
                try {
                    // A reply that is not JSON, or that lacks "text", fails with its HTTP status,
                    // for example 200.
                    String text = new JSONObject(body).getString("text");
                    mainHandler.post(() -> {
                        if (onStateListener != null) {
                            onStateListener.getVoiceIdentifyContent(text, pageName, wavFile.getAbsolutePath());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    identifyFail(pageName, code);
                }
            }
        });
    }

    private void identifyFail(String pageName, int code) {
        mainHandler.post(() -> {
            if (onStateListener != null) {
                onStateListener.onIdentifyFail(pageName, code);
            }
        });
    }

    private void setState(WindState state) {
        mainHandler.post(() -> {
            if (onStateListener != null) {
                onStateListener.onStateChanged(state);
            }
        });
    }
}

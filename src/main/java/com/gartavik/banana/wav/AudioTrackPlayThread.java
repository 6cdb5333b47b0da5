/*
 * Plays one WAV file on its own thread. run() builds a streaming AudioTrack, skips the header and
 * copies file chunks into the track until the data ends or stopPlay() clears the flag. It then
 * reports a natural end to the listener through the main looper.
 */
package com.gartavik.banana.wav;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Streams the PCM data of a WAV file (16 kHz stereo 16-bit, after its 44-byte header) to an AudioTrack.
 */
public class AudioTrackPlayThread extends Thread {

    public interface VoicePlayListener {
        void playEnd();
    }

    private final File wavFile;
    private final VoicePlayListener listener;
    /**
     * This field is volatile because stopPlay() writes it from another thread while run() reads it
     * before every chunk.
     */
    private volatile boolean playing = true;

    /**
     * The listener is called on the main thread when the file has played to its end, not after stopPlay().
     */
    public AudioTrackPlayThread(File wavFile, VoicePlayListener listener) {
        this.wavFile = wavFile;
        this.listener = listener;
    }

    public void stopPlay() {
        playing = false;
    }

    @Override
    public void run() {
        // Each chunk read from the file is as large as the track buffer, which is the minimum size
        // times PLAY_AUDIO_BUFFER_TIMES.
        int bufferSize = AudioTrack.getMinBufferSize(AudioConstants.AUDIO_FREQUENCY, AudioConstants.PLAY_CHANNEL_CONFIG,
                AudioConstants.AUDIO_ENCODING) * AudioConstants.PLAY_AUDIO_BUFFER_TIMES;
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, AudioConstants.AUDIO_FREQUENCY,
                AudioConstants.PLAY_CHANNEL_CONFIG, AudioConstants.AUDIO_ENCODING, bufferSize, AudioTrack.MODE_STREAM);
        try (InputStream in = new FileInputStream(wavFile)) {
            byte[] buffer = new byte[bufferSize];
            // The 44 header bytes are read into the buffer and dropped, and the first data read
            // overwrites them.
            in.read(buffer, 0, 44);
            audioTrack.play();
            int len;
            // The flag is checked before each chunk, so a stop takes effect after at most one more
            // buffer write.
            while (playing && (len = in.read(buffer)) > 0) {
                audioTrack.write(buffer, 0, len);
            }
            audioTrack.stop();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        } finally {
            audioTrack.release();
        }
        // The flag is still set unless stopPlay() was called, so the end is also reported after a
        // caught read or track error.
        if (playing && listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::playEnd);
        }
    }
}

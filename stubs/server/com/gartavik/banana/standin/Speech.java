/*
 * Runs espeak-ng, lame, sox and pocketsphinx as child processes through run. run feeds stdin from
 * a separate thread while it reads stdout, so neither pipe blocks, and it throws
 * IllegalStateException on a nonzero exit. transcribe always hears US English, whatever language
 * it is given.
 */
package com.gartavik.banana.standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * The speech work of the stand-ins, handed on to Debian's espeak-ng (text to speech), lame (mp3) and
 * pocketsphinx (speech to text, US English).
 */
class Speech {

    /** Speaks the text with an espeak-ng voice at a pitch (0-99); a WAV file's bytes. */
    static byte[] speak(String text, String voice, int pitch) {
        try {
            File wav = File.createTempFile("speak", ".wav");
            try {
                run(null, "espeak-ng", "-v", voice, "-p", String.valueOf(pitch), "-w", wav.getPath(), text);
                return Files.readAllBytes(wav.toPath());
            } finally {
                wav.delete();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WAV bytes to mp3 bytes. */
    static byte[] mp3(byte[] wav) {
        return run(wav, "lame", "--quiet", "-", "-");
    }

    /** WAV bytes to mono mp3 bytes at this sample rate (kHz) and constant bit rate (kbit/s). */
    static byte[] mp3(byte[] wav, int khz, int kbps) {
        return run(wav, "lame", "--quiet", "-m", "m", "--resample", String.valueOf(khz), "-b", String.valueOf(kbps), "-", "-");
    }

    /** The words heard in a WAV recording ("" when none). */
    static String transcribe(byte[] wav, String language) {
        try {
            File in = File.createTempFile("speech", ".wav");
            File mono = File.createTempFile("speech16k", ".wav");
            try {
                Files.write(in.toPath(), wav);
                run(null, "sox", in.getPath(), "-r", "16000", "-c", "1", "-b", "16", mono.getPath());
                String text = new String(run(null, "pocketsphinx_continuous", "-infile", mono.getPath(),
                        "-logfn", "/dev/null"), "UTF-8");
                return text.trim();
            } finally {
                in.delete();
                mono.delete();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] run(byte[] input, String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            new Thread(() -> {
                try (OutputStream out = process.getOutputStream()) {
                    if (input != null) {
                        out.write(input);
                    }
                } catch (IOException ignored) {
                    // the tool stopped reading: its exit status tells
                }
            }).start();
            byte[] out = Backend.readAll(process.getInputStream());
            if (process.waitFor() != 0) {
                throw new IllegalStateException(String.join(" ", command) + " failed");
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Keeps preset and user-made voices, clone tasks and unconfirmed voices in static maps; reset
 * empties them and refills four presets. clone_voice either speaks text through espeak-ng or
 * pitch-shifts an uploaded keyboard recording with sox, then stores the mp3 as a blob and charges
 * its length from the user's seconds. voice_task reports a task pending on its first poll, and
 * from the second reports it done, or failed when it has no url. A voice is made through
 * create_voice, the sample upload and then voice_times_submit, which maps the sample's median
 * pitch to an espeak voice: 200 Hz gives cmn+f3 at pitch (200-75)*99/225 = 55.
 */
package com.gartavik.banana.standin;

import static com.gartavik.banana.standin.Backend.map;

import java.awt.Color;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's voice endpoints: the voice list (preset voices and the user's own), sample texts, and
 * cloning text into a voice, which speaks the text through espeak-ng (each voice an espeak voice at a pitch),
 * stores the audio as a blob, charges the user's time by its length and runs as a task polled until done;
 * making a voice: the avatar's upload slot, the new voice's WAV sample (its speaking derived from the sample's
 * pitch) and its confirmation, which uses up one of the user's voice slots; the voice keyboard's clone,
 * which turns its uploaded recording to the voice's pitch through sox; and ElevenLabs' text to speech in a made
 * voice, named by its unique_id.
 */
class VoiceRoutes {

    /** A voice: a preset (owner 0) or one a user made; it speaks as an espeak-ng voice at a pitch. */
    static class Voice {
        int id;
        String name;
        String imgUrl;
        int isVip;
        int owner;
        String espeak;
        int pitch;
        /** The create_voice unique_id of a made voice, its id at ElevenLabs. */
        String uniqueId;

        Voice(int id, String name, String imgUrl, int isVip, int owner, String espeak, int pitch) {
            this.id = id;
            this.name = name;
            this.imgUrl = imgUrl;
            this.isVip = isVip;
            this.owner = owner;
            this.espeak = espeak;
            this.pitch = pitch;
        }
    }

    /** A clone task; it waits in the queue for one poll round before it reports done. */
    static class Task {
        String id;
        int owner;
        String url;
        int polls;
    }

    /** Seconds the app waits before polling a task. */
    static final int REFRESH_TIME = 2;

    static final Map<Integer, Voice> voices = new LinkedHashMap<>();
    static final Map<String, Task> tasks = new LinkedHashMap<>();

    static void register(Backend b) {
        reset(b);
        registerMaking(b);
        registerKeyboard(b);
        b.route("user/voice/api/voice_list", call -> {
            Backend.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Voice voice : voices.values()) {
                if (voice.owner == 0 || voice.owner == user.id) {
                    list.add(map("id", voice.id, "name", voice.name, "img_url", voice.imgUrl, "is_vip", voice.isVip));
                }
            }
            return map("voice_count", user.voiceSlots, "list", list);
        });
        b.route("user/voice/api/prepare_txt", call -> map("list", List.of(
                map("name", "日常问候", "value", List.of("早上好，今天也要开开心心的哦。", "好久不见，最近过得怎么样？")),
                map("name", "生日祝福", "value", List.of("祝你生日快乐，天天开心，万事如意！", "又长大一岁啦，愿你心想事成。")),
                map("name", "讲故事", "value", List.of("从前有座山，山里有座庙，庙里有个老和尚在讲故事。")))));
        b.route("user/voice/api/clone_voice", call -> {
            Backend.User user = call.user();
            Voice voice = voices.get(Integer.valueOf(call.need("voice_id")));
            if (voice == null || voice.owner != 0 && voice.owner != user.id) {
                throw new Backend.ApiError(404, "音色不存在");
            }
            return call.form.containsKey("voice_unique_id") ? recordingTask(b, user, voice, call.need("voice_unique_id"))
                    : speakTask(b, user, voice, call.need("content"));
        });
        b.route("user/voice/api/voice_task", call -> {
            Backend.User user = call.user();
            Task task = tasks.get(call.need("task_id"));
            if (task == null || task.owner != user.id) {
                throw new Backend.ApiError(404, "任务不存在");
            }
            boolean done = ++task.polls > 1;
            return map("status", done ? task.url == null ? 2 : 1 : 0, "url", done ? task.url : null, "refresh_time", REFRESH_TIME);
        });
    }

    /**
     * Speaks the text in the voice, stores the mp3 and charges its length in seconds; code 500 when the user has
     * no time left. The reply of clone_voice: {task_id, refresh_time}.
     */
    static Map<String, Object> speakTask(Backend b, Backend.User user, Voice voice, String text) throws Backend.ApiError {
        if (user.gold <= 0) {
            throw new Backend.ApiError(500, "时长不足");
        }
        byte[] wav = Speech.speak(text, voice.espeak, voice.pitch);
        charge(user, wav);
        Task task = new Task();
        task.id = b.hex(8);
        task.owner = user.id;
        task.url = b.slot("clone_" + task.id + ".mp3");
        b.blobs.put("clone_" + task.id + ".mp3", Speech.mp3(wav));
        tasks.put(task.id, task);
        return map("task_id", task.id, "refresh_time", REFRESH_TIME);
    }

    // ---------------------------------------------------------------------------------------------
    // The voice keyboard: an upload slot for its recording, and clone_voice with voice_unique_id.

    /** user/voice/api/get_voice_url: a slot of the user's that the keyboard PUTs its WAV recording to. */
    static void registerKeyboard(Backend b) {
        b.route("user/voice/api/get_voice_url", call -> {
            String uniqueId = b.hex(8);
            return map("unique_id", uniqueId, "put_url", b.slot(recording(call.user(), uniqueId)));
        });
    }

    private static String recording(Backend.User user, String uniqueId) {
        return "recording_" + user.id + "_" + uniqueId + ".wav";
    }

    /**
     * The keyboard's clone: the uploaded recording turned to the voice's pitch by sox (espeak-ng's middle pitch 50
     * keeps it as it is), as mp3; charges the recording's length in seconds, code 500 when the user has no time
     * left. A recording that never arrived or holds no sound fails its task (status 2) and costs nothing.
     */
    static Map<String, Object> recordingTask(Backend b, Backend.User user, Voice voice, String uniqueId)
            throws Backend.ApiError {
        if (user.gold <= 0) {
            throw new Backend.ApiError(500, "时长不足");
        }
        byte[] wav = b.blobs.get(recording(user, uniqueId));
        Task task = new Task();
        task.id = b.hex(8);
        task.owner = user.id;
        if (wav != null && peak(wav) > Short.MAX_VALUE / 100) {
            charge(user, wav);
            byte[] voiced = Speech.run(wav, "sox", "-t", "wav", "-", "-t", "wav", "-c", "1", "-",
                    "pitch", String.valueOf((voice.pitch - 50) * 20));
            task.url = b.slot("clone_" + task.id + ".mp3");
            b.blobs.put("clone_" + task.id + ".mp3", Speech.mp3(voiced, 16, 32));
        }
        tasks.put(task.id, task);
        return map("task_id", task.id, "refresh_time", REFRESH_TIME);
    }

    /** Charges the user the WAV audio's length in whole seconds, rounded up. */
    private static void charge(Backend.User user, byte[] wav) {
        int byteRate = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN).getInt(28);
        user.gold = Math.max(0, user.gold - (wav.length - 44 + byteRate - 1) / byteRate);
    }

    /** The loudest 16-bit sample of a WAV recording. */
    private static int peak(byte[] wav) {
        ByteBuffer samples = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int peak = 0;
        for (int i = 44; i + 1 < wav.length; i += 2) {
            peak = Math.max(peak, Math.abs(samples.getShort(i)));
        }
        return peak;
    }

    // ---------------------------------------------------------------------------------------------

    static void reset(Backend b) {
        making.clear();
        voices.clear();
        tasks.clear();
        preset(b, 1, "温柔女声", 0, "cmn+f3", 60, new Color(0xF48FB1));
        preset(b, 2, "阳光男声", 0, "cmn+m3", 45, new Color(0x64B5F6));
        preset(b, 3, "沉稳大叔", 1, "cmn+m7", 20, new Color(0x8D6E63));
        preset(b, 4, "可爱童声", 1, "cmn+f4", 90, new Color(0xFFD54F));
    }

    /** A preset voice and its avatar, a square of its colour served as a blob. */
    private static void preset(Backend b, int id, String name, int isVip, String espeak, int pitch, Color color) {
        voices.put(id, new Voice(id, name, b.square("voice" + id + ".jpg", 96, color), isVip, 0, espeak, pitch));
    }

    /** How many voices this user has made. */
    static int ownVoices(Backend b, Backend.User user) {
        int count = 0;
        for (Voice voice : voices.values()) {
            if (voice.owner == user.id) {
                count++;
            }
        }
        return count;
    }

    // ---------------------------------------------------------------------------------------------
    // Making a voice (MakeVoiceActivity): get_voice_img_url, create_voice, the sample upload, voice_times_submit.

    /** Voices created but not yet confirmed, by unique_id. */
    static final Map<String, Voice> making = new LinkedHashMap<>();

    private static void registerMaking(Backend b) {
        b.route("user/voice/api/get_voice_img_url", call -> {
            call.user();
            String url = b.slot("head_" + b.hex(8) + ".jpg");
            return map("put_url", url, "header_img_url", url);
        });
        b.route("user/voice/api/create_voice", call -> {
            Backend.User user = call.user();
            if (user.voiceSlots <= 0) {
                throw new Backend.ApiError(500, "音色次数不足");
            }
            String id = b.hex(8);
            making.put(id, new Voice(b.nextId(), call.need("name"), call.form.get("img_url"), 0, user.id, null, 0));
            making.get(id).uniqueId = id;
            return map("unique_id", id, "put_url", b.slot("sample_" + id + ".wav"));
        });
        b.route("user/voice/api/voice_times_submit", call -> {
            Backend.User user = call.user();
            String id = call.need("uniqid");
            Voice voice = making.get(id);
            if (voice == null || voice.owner != user.id) {
                throw new Backend.ApiError(404, "音色不存在");
            }
            if (!call.need("type").equals("1")) {
                making.remove(id);
                return null;
            }
            byte[] sample = b.blobs.get("sample_" + id + ".wav");
            if (sample == null || user.voiceSlots <= 0) {
                throw new Backend.ApiError(400, sample == null ? "音色样本未上传" : "音色次数不足");
            }
            // the sample's voice: a low one speaks as a male espeak voice, a high one as a female, at its pitch
            double f0 = pitch(sample);
            voice.espeak = f0 < 165 ? "cmn+m3" : "cmn+f3";
            voice.pitch = (int) Math.max(0, Math.min(99, Math.round((f0 - 75) * 99 / 225)));
            making.remove(id);
            voices.put(voice.id, voice);
            user.voiceSlots--;
            return null;
        });
    }

    /**
     * ElevenLabs text to speech: the text spoken, as mp3, in the made voice whose unique_id the path names; null
     * when there is no such voice.
     */
    static byte[] speakAs(Backend b, String uniqueId, String text) {
        Voice found = null;
        synchronized (b) {
            for (Voice voice : voices.values()) {
                found = uniqueId.equals(voice.uniqueId) ? voice : found;
            }
        }
        // Only the text from the request is used, spoken by the voice's espeak-ng setting rather
        // than by a voice modelled on its sample.
        return found == null ? null : Speech.mp3(Speech.speak(text, found.espeak, found.pitch));
    }

    /**
     * A voice sample's upload is taken only when a voice is heard in it, any other WAV only when it holds at least a
     * WAV header; any other upload always.
     */
    static boolean takesUpload(String name, byte[] body) {
        return name.startsWith("sample_") ? pitch(body) > 0 : !name.endsWith(".wav") || body.length >= 44;
    }

    /**
     * The median pitch (Hz) of the voiced 40 ms frames of a 16-bit PCM WAV, each frame's period the lag of its
     * strongest autocorrelation between 60 and 400 Hz; 0 when no frame is voiced.
     */
    static double pitch(byte[] wav) {
        if (wav.length < 44) {
            return 0;
        }
        ByteBuffer in = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int channels = in.getShort(22);
        int rate = in.getInt(24);
        double[] mono = new double[(wav.length - 44) / 2 / channels];
        for (int i = 0; i < mono.length; i++) {
            for (int c = 0; c < channels; c++) {
                mono[i] += in.getShort(44 + (i * channels + c) * 2) / (double) channels;
            }
        }
        int frame = rate / 25;
        List<Double> pitches = new ArrayList<>();
        for (int start = 0; start + frame <= mono.length; start += frame) {
            double energy = 0;
            for (int i = start; i < start + frame; i++) {
                energy += mono[i] * mono[i];
            }
            if (Math.sqrt(energy / frame) < 300) {
                continue;
            }
            int bestLag = 0;
            double best = 0.6;
            for (int lag = rate / 400; lag <= rate / 60; lag++) {
                double sum = 0;
                for (int i = start; i < start + frame - lag; i++) {
                    sum += mono[i] * mono[i + lag];
                }
                if (sum / energy > best) {
                    best = sum / energy;
                    bestLag = lag;
                }
            }
            if (bestLag > 0) {
                pitches.add((double) rate / bestLag);
            }
        }
        pitches.sort(null);
        return pitches.isEmpty() ? 0 : pitches.get(pitches.size() / 2);
    }
}

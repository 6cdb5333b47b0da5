/*
 * Answers the backend's time and language routes. Through outside, it also answers the Microsoft
 * Translator, Azure speech and ElevenLabs hosts, sending the reply itself and returning null for
 * any other host or path. Translation takes the longest table word at each position, matched
 * case-insensitively but never starting or ending inside a Latin word, and brackets every leftover
 * word. Azure's voice list is built once from espeak-ng's own listing; voiceFor and espeakVoice
 * both read it, so the first request that needs a voice runs espeak-ng to fill it.
 */
package com.gartavik.banana.standin;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Stand-in for the translate side. The backend's time gate (get_user_is_pay, submit_times: the user's seconds,
 * Backend.User.gold) and language lists (lange_list); and the outside hosts Microsoft Translator (a small word
 * table; words it lacks pass through marked [so]), Azure text to speech (espeak-ng, mp3 through lame in the
 * asked rate) and Azure's voice list (espeak-ng's voices, each with a male and a female variant); ElevenLabs text
 * to speech is handed on to VoiceRoutes (a voice the user made).
 */
class TranslateRoutes {

    /** Language code and its name as the app shows it; the source languages are what Speech.transcribe hears. */
    private static final String[][] LANGUAGES = {{"zh", "中文"}, {"en", "英语"}, {"ja", "日语"}, {"fr", "法语"},
            {"de", "德语"}, {"es", "西班牙语"}};
    private static final String[][] SOURCE = {{"en", "英语"}};
    /** The translator's word table, one column a language in the order of LANGUAGES. */
    private static final String[][] WORDS = {
            {"早上好", "good morning", "おはようございます", "bonjour", "guten Morgen", "buenos días"},
            {"你好", "hello", "こんにちは", "salut", "hallo", "hola"},
            {"谢谢", "thank you", "ありがとう", "merci", "danke", "gracias"},
            {"再见", "goodbye", "さようなら", "au revoir", "auf Wiedersehen", "adiós"},
            {"你吃早饭了吗", "have you had breakfast", "朝ごはんを食べましたか", "avez-vous pris le petit déjeuner",
                    "hast du gefrühstückt", "has desayunado"},
            {"今天天气很好", "the weather is nice today", "今日はいい天気です", "il fait beau aujourd'hui",
                    "das Wetter ist heute schön", "hace buen tiempo hoy"},
            {"世界", "world", "世界", "monde", "Welt", "mundo"},
            {"朋友", "friend", "友達", "ami", "Freund", "amigo"},
    };
    private static List<Map<String, String>> voices;
    /** The espeak-ng voice (with its variant) of each listed ShortName. */
    private static final Map<String, String> ESPEAK = new LinkedHashMap<>();

    static void register(Backend b) {
        b.route("user/mobile/api/get_user_is_pay", call -> {
            Backend.User user = call.user();
            String none = user.gold > 0 ? "0" : "1";
            return Backend.map("is_vip", user.isMember() ? "1" : "0", "alert", user.isMember() ? "0" : none,
                    "duration_alert", none);
        });
        b.route("user/mobile/api/submit_times", call -> {
            Backend.User user = call.user();
            user.gold = Math.max(0, user.gold - Long.parseLong(call.need("duration")));
            return Backend.map("duration", user.gold);
        });
        b.route("user/lange/api/lange_list", call -> {
            boolean source = "2".equals(call.need("type"));
            List<Object> list = new ArrayList<>();
            for (String[] language : source ? SOURCE : LANGUAGES) {
                // a target language needs a voice to speak it
                if (source || espeakVoice(language[0]) != null) {
                    list.add(Backend.map("name", language[1], "code", language[0]));
                }
            }
            return list;
        });
    }

    static void reset(Backend b) {
    }

    /**
     * Microsoft Translator, Azure text to speech and ElevenLabs, as the outside hosts answer them;
     * null when the path is not theirs.
     */
    static byte[] outside(Backend b, String host, String path, Backend.Call call, com.sun.net.httpserver.HttpExchange exchange)
            throws java.io.IOException {
        byte[] reply = null;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (host.equals("api.cognitive.microsofttranslator.com") && path.equals("/translate")) {
            String to = call.query.get("to");
            int column = column(to);
            Object json;
            if (column < 0) {
                status = 400;
                json = Backend.map("error", Backend.map("code", 400036, "message", "The target language is not valid."));
            } else {
                List<Object> items = new ArrayList<>();
                for (Map<?, ?> item : b.gson.fromJson(new String(call.body, StandardCharsets.UTF_8), Map[].class)) {
                    items.add(Backend.map("translations", List.of(Backend.map("text",
                            translate(String.valueOf(item.get("Text")), column), "to", to))));
                }
                json = items;
            }
            reply = b.gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        } else if (host.equals("eastasia.tts.speech.microsoft.com") && path.equals("/cognitiveservices/voices/list")) {
            reply = b.gson.toJson(voices()).getBytes(StandardCharsets.UTF_8);
        } else if (host.equals("eastasia.tts.speech.microsoft.com") && path.equals("/cognitiveservices/v1")) {
            Element voice;
            try {
                voice = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(call.body)).getElementsByTagName("voice").item(0);
            } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
                throw new IllegalArgumentException("not SSML", e);
            }
            String format = call.header("X-Microsoft-OutputFormat");
            // Only the text of the first voice element is spoken, always at pitch 50, so SSML
            // prosody and other markup that Azure would honour have no effect here.
            byte[] wav = Speech.speak(voice.getTextContent(), voiceFor(voice.getAttribute("name"),
                    voice.getAttribute("xml:lang"), voice.getAttribute("xml:gender")), 50);
            // Only mono mp3 output formats are recognised; any other X-Microsoft-OutputFormat gets
            // espeak-ng's WAV as it is, where Azure would produce the format named.
            Matcher mp3 = Pattern.compile("(\\d+)khz-(\\d+)kbitrate-mono-mp3").matcher(format);
            boolean asMp3 = mp3.find();
            reply = asMp3 ? Speech.mp3(wav, Integer.parseInt(mp3.group(1)), Integer.parseInt(mp3.group(2))) : wav;
            type = asMp3 ? "audio/mpeg" : "audio/wav";
        } else if (host.equals("api.elevenlabs.io") && path.startsWith("/v1/text-to-speech/")) {
            String voiceId = path.substring("/v1/text-to-speech/".length());
            reply = VoiceRoutes.speakAs(b, voiceId, String.valueOf(b.gson.fromJson(
                    new String(call.body, StandardCharsets.UTF_8), Map.class).get("text")));
            type = "audio/mpeg";
            if (reply == null) {
                status = 400;
                type = "application/json";
                reply = b.gson.toJson(Backend.map("detail", Backend.map("status", "voice_not_found",
                        "message", "A voice with the voice_id " + voiceId + " was not found."))).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (reply != null) {
            Backend.send(exchange, status, type, reply);
        }
        return reply;
    }

    private static int column(String code) {
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i][0].equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /** Longest table entry of any language at each place, put in the target's column; the rest kept, marked. */
    private static String translate(String text, int column) {
        StringBuilder out = new StringBuilder();
        StringBuilder rest = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String[] hit = null;
            int length = 0;
            for (String[] row : WORDS) {
                for (String word : row) {
                    int end = i + word.length();
                    if (word.length() > length && text.regionMatches(true, i, word, 0, word.length())
                            && (i == 0 || !joined(text.charAt(i - 1), word.charAt(0)))
                            && (end == text.length() || !joined(word.charAt(word.length() - 1), text.charAt(end)))) {
                        hit = row;
                        length = word.length();
                    }
                }
            }
            if (hit == null) {
                rest.append(text.charAt(i++));
            } else {
                out.append(rest.toString().replaceAll("[\\p{L}\\p{N}]+", "[$0]")).append(hit[column]);
                rest.setLength(0);
                i += length;
            }
        }
        return out.append(rest.toString().replaceAll("[\\p{L}\\p{N}]+", "[$0]")).toString();
    }

    /** Two letters of a Latin script word: a table word must not start or end inside one. */
    private static boolean joined(char a, char b) {
        return Character.isLetterOrDigit(a) && Character.isLetterOrDigit(b)
                && Character.UnicodeScript.of(a) == Character.UnicodeScript.LATIN
                && Character.UnicodeScript.of(b) == Character.UnicodeScript.LATIN;
    }

    /** espeak-ng's voices in Azure's shape: each language voice, plain (its gender) and with the first female variant. */
    private static synchronized List<Map<String, String>> voices() {
        if (voices == null) {
            voices = new ArrayList<>();
            String[] female = null;
            for (String[] variant : espeakList("variant")) {
                if (female == null && variant[2].endsWith("F")) {
                    female = variant;
                }
            }
            for (String[] voice : espeakList("")) {
                String locale = Locale.forLanguageTag(voice[1]).toLanguageTag();
                addVoice(locale, voice[1], voice[3].replace('_', ' '), voice[2].endsWith("F") ? "Female" : "Male");
                addVoice(locale, voice[1] + "+" + female[4].substring(female[4].indexOf('/') + 1), female[3], "Female");
            }
        }
        return voices;
    }

    private static void addVoice(String locale, String espeak, String displayName, String gender) {
        // Each entry carries only these four fields, fewer than Azure's voice list, which also
        // gives fields such as Name, LocalName and VoiceType.
        Map<String, String> voice = new LinkedHashMap<>();
        voice.put("ShortName", locale + "-" + displayName.replaceAll("\\W", ""));
        voice.put("DisplayName", displayName);
        voice.put("Gender", gender);
        voice.put("Locale", locale);
        voices.add(voice);
        ESPEAK.putIfAbsent(voice.get("ShortName"), espeak);
    }

    /** The espeak-ng voice of a listed ShortName; else the language's first voice, in a female variant if asked. */
    private static String voiceFor(String shortName, String lang, String gender) {
        voices();
        if (ESPEAK.containsKey(shortName)) {
            return ESPEAK.get(shortName);
        }
        String voice = espeakVoice(lang) == null ? lang : espeakVoice(lang);
        for (String espeak : ESPEAK.values()) {
            if (espeak.startsWith(voice + "+") && "Female".equalsIgnoreCase(gender)) {
                return espeak;
            }
        }
        return voice;
    }

    /** The first espeak-ng language voice whose locale is the code or begins with it; null when none. */
    private static String espeakVoice(String code) {
        String lower = code.toLowerCase(Locale.ROOT);
        for (Map<String, String> voice : voices()) {
            String locale = voice.get("Locale").toLowerCase(Locale.ROOT);
            if (locale.equals(lower) || locale.startsWith(lower + "-")) {
                return ESPEAK.get(voice.get("ShortName"));
            }
        }
        return null;
    }

    /** Lines of `espeak-ng --voices[=which]`: {priority, language, age/gender, name, file}. */
    private static List<String[]> espeakList(String which) {
        List<String[]> list = new ArrayList<>();
        String out = new String(Speech.run(null, "espeak-ng", which.isEmpty() ? "--voices" : "--voices=" + which),
                StandardCharsets.UTF_8);
        for (String line : out.split("\n")) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length >= 5 && fields[0].matches("\\d+")) {
                list.add(fields);
            }
        }
        return list;
    }
}

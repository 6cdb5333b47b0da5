package com.gartavik.banana.standin;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's Info endpoints: the help centre's questions (fqa/data/api/get_list) and the
 * intro pages that init hands on, whose pictures are blobs this server makes and serves.
 */
class InfoRoutes {

    /** The help centre's questions and answers, as the operator keeps them. */
    static final List<Map<String, Object>> faq = new ArrayList<>();
    private static Backend backend;

    static void register(Backend b) {
        backend = b;
        b.route("fqa/data/api/get_list", call -> Backend.map("list", faq));
        reset(b);
    }

    static void reset(Backend b) {
        faq.clear();
        faq.add(Backend.map("question", "如何克隆自己的声音？", "answer", "在克隆页点击“+”，朗读提示文字约10秒，提交后稍等片刻即可使用。"));
        faq.add(Backend.map("question", "剩余时长是怎么计算的？", "answer", "每次用克隆的声音朗读，按生成语音的时长扣除。"));
        faq.add(Backend.map("question", "如何开启语音键盘？", "answer", "在“我的”页点击“开启语音键盘”，按提示在系统设置中启用并切换。"));
    }

    /** The intro guide's pages, as init hands them on: a picture each, no video. */
    static Object introduction() {
        return Backend.map("chat", page("chat", "用克隆的声音聊天", "在任何聊天软件里发出你的声音", Color.ORANGE),
                "clone", page("clone", "复刻你的专属声音", "录制10秒，AI 学会你的音色", Color.BLUE),
                "translate", page("translate", "用你的声音说外语", "翻译后用你的音色读出来", Color.GREEN));
    }

    private static Map<String, Object> page(String name, String title, String desc, Color color) {
        return Backend.map("img", backend.square("intro_" + name + ".jpg", 64, color), "video", "", "title", title, "desc", desc);
    }
}

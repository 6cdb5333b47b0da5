/*
 * Gathers shared string constants in one class so that callers use a single spelling of each
 * literal; the class has no state and no methods. String comparison is case-sensitive, so the
 * mixed-case values such as sp_rightName and webUA must be reached through these constants, not
 * retyped.
 */
package com.gartavik.banana.config;

public class KeyConstant {
    public static final String SP_TOKEN = "sp_token";

    public static final String SP_USER_ID = "sp_user_id";

    //是否已经同意过隐私弹窗
    public static final String SP_IS_AGREE_WITH_PRIVACY = "sp_is_agree_with_privacy";
    public static final String SP_IS_SHOW_WELCOME = "sp_is_show_welcome";

    /**
     * The value ends in _bean while the constant name does not, so code matching on the literal
     * must use sp_init_bean.
     */
    public static final String SP_INIT="sp_init_bean";

    public static final String SP_SECRET="sp_secret";

    public static final String SP_GENDER="sp_gender";

    public static final String IS_LOGIN="is_login";//记录是否注册或者登录过

    public static final String SP_RIGHTNAME="sp_rightName";  //存放文本到语音内容
    public static final String SP_RIGHTCODE="sp_rightCode";  //存放的音色的code
    public static final String SP_TIMBRECODE="sp_timbreCode";  //存放的音色的音色code
    public static final String SP_RIGHTLANGUAGE="sp_rightLanguage";  //存放的音色的语言类型
    public static final String SP_SAVE_LEFT="sp_save_left";  //存放左边的文字
    public static final String SP_SAVE_RIGHT="sp_save_right";  //存放右边的文字
    /**
     * Its value differs from SP_SAVE_RIGHT only by the trailing 2, so the two constants name
     * separate entries that can hold different text.
     */
    public static final String SP_SAVE_RIGHT2="sp_save_right2";  //存放右边的文字

    public static final String SP_IS_SHOW_DISCOUNT = "sp_is_show_discount";//记录折扣是否已经弹窗过

    public static final String SP_RECHARGE_COUNTDOWN_TIME = "sp_recharge_countdown_time";

    public static final String SP_IS_SHOW_FIVE_DIALOG = "sp_is_show_five_dialog";

    public static final String SP_IS_SHOW_PRESET_GUIDANCE = "sp_is_show_preset_guidance";//记录预设引导是否已经显示过

    public static final String SP_IS_SHOW_NOVICE_GUIDANCE = "sp_is_show_novice_guidance";//新手引导

    public static final String SP_IS_NEW_USER="sp_is_new_user";

    /**
     * These three and the constants after them carry no sp_ prefix, unlike most entries above.
     */
    public static final String VAID = "vaid";
    public static final String OAID = "oaid";
    public static final String AAID = "aaid";
    public static final String VOICE_ID="voice_id";
    public static final String HELPER_ARROW_ROTATE="helper_arrow_rotate";
    public static final String WEB_UA="webUA";
    public static final String SP_IS_SHOW_FIVE_STAR_DIALOG="sp_is_show_five_star_dialog";
}

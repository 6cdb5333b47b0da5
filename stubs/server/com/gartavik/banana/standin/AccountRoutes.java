package com.gartavik.banana.standin;

import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;

/**
 * The backend stand-in's Account endpoints: SMS codes (kept for the test, no SMS is sent), login by
 * code, by the one-click token, by QQ or WeChat openid, binding a phone (status false for a number
 * another account has), logout and deleting the account. Each login finds the user by the mobile
 * or openid, or makes a new one, and issues a token.
 */
class AccountRoutes {

    static void register(Backend b) {
        b.route("user/mobile/api/send_code", call -> {
            String mobile = call.need("mobile_no");
            if (!mobile.matches("1\\d{10}")) {
                throw new Backend.ApiError(400, "手机号格式错误");
            }
            b.smsCodes.put(mobile, String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
            return Backend.map("status", true);
        });
        b.route("user/mobile/api/code_login", call -> {
            String mobile = checkCode(b, call);
            Backend.User user = find(b, u -> mobile.equals(u.mobile));
            if (user == null) {
                user = b.newUser();
                user.mobile = mobile;
            }
            return b.login(call, user);
        });
        // Only the one-click SDK issues these tokens, and its stand-in (no SIM) issues none.
        b.route("user/mobile/api/auto_login", call -> {
            call.need("token");
            throw new Backend.ApiError(400, "号码认证失败");
        });
        b.route("user/third/api/qq", call -> {
            String openid = call.need("openid");
            Backend.User user = find(b, u -> openid.equals(u.qqOpenid));
            if (user == null) {
                user = b.newUser();
                user.qqOpenid = openid;
            }
            return b.login(call, user);
        });
        b.route("user/third/api/wechat", call -> {
            String openid = call.need("openid");
            Backend.User user = find(b, u -> openid.equals(u.wechatOpenid));
            if (user == null) {
                user = b.newUser();
                user.wechatOpenid = openid;
            }
            return b.login(call, user);
        });
        b.route("user/mobile/api/bind_mobile", call -> {
            Backend.User user = call.user();
            String mobile = call.need("mobile_no");
            // a number another account has stays with it
            if (find(b, u -> u != user && mobile.equals(u.mobile)) != null) {
                return Backend.map("status", false);
            }
            user.mobile = checkCode(b, call);
            return Backend.map("status", true);
        });
        // True when the request's session was ended; false when it carried none.
        b.route("user/mobile/api/logout", call -> end(b, call.header("X-Token")) != null);
        b.route("user/mobile/api/logoff", call -> {
            Backend.User user = call.user();
            b.users.remove(user.id);
            b.sessions.values().removeIf(s -> s.userId == user.id);
            for (Backend.Device device : b.devices.values()) {
                if (device.token != null && !b.sessions.containsKey(device.token)) {
                    device.token = null;
                }
            }
            return true;
        });
    }

    static void reset(Backend b) {
    }

    /** The mobile of the request when its code is the one last sent there; the code is used up. */
    private static String checkCode(Backend b, Backend.Call call) throws Backend.ApiError {
        String mobile = call.need("mobile_no");
        String code = call.need("code");
        if (!code.equals(b.smsCodes.get(mobile))) {
            throw new Backend.ApiError(400, "验证码错误");
        }
        b.smsCodes.remove(mobile);
        return mobile;
    }

    private static Backend.User find(Backend b, Predicate<Backend.User> test) {
        for (Backend.User user : b.users.values()) {
            if (test.test(user)) {
                return user;
            }
        }
        return null;
    }

    private static Backend.Session end(Backend b, String token) {
        for (Backend.Device device : b.devices.values()) {
            if (token.equals(device.token)) {
                device.token = null;
            }
        }
        return b.sessions.remove(token);
    }
}

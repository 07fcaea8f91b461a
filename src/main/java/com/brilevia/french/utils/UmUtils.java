/*
 * Sends analytics events through MobclickAgent with the application context. Each event carries a
 * map of exactly one key and value: sendLearnTest lets the caller choose the key, and the other
 * three senders always use "name".
 */
package com.brilevia.french.utils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng statistics events.
 */
public class UmUtils {

    private static void send(String event, String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventObject(MyApp.getInstance(), event, map);
    }

    public static void sendFunction(String name) {
        send("function", "name", name);
    }

    public static void sendMarketingAddCard(String name) {
        send("marketing_add_card", "name", name);
    }

    public static void sendMarketingExposure(String name) {
        send("marketing_exposure", "name", name);
    }

    public static void sendLearnTest(String key, String value) {
        send("learn_test", key, value);
    }
}

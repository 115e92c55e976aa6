// Stand-in for the app's own HTTP server (not to be had here): answers the app's api/ requests on loopback, each answer computed from the request, settings.json and what it was sent before.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every answer is {"errcode", "message", "data"}; a refused request has errcode 1 and says why.
 * POST api/platform/add_message.html is the platforms' side: it adds a message that each user is
 * then sent once by api/message/get_new_message_record.html.
 */
public class StandInServer {

    private final HttpServer http;
    private final JsonObject settings;
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, Integer> sentCount = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();

    public StandInServer(int port, File settingsFile) throws IOException {
        settings = JsonParser.parseString(new String(Files.readAllBytes(settingsFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2)
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        JsonObject answer = new JsonObject();
        try {
            answer.add("data", answer(exchange.getRequestURI().getPath(), form));
            answer.addProperty("errcode", 0);
            answer.addProperty("message", "获取成功");
        } catch (IllegalArgumentException e) {
            answer.addProperty("errcode", 1);
            answer.addProperty("message", e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String path, Map<String, String> form) {
        switch (path) {
            case "/api/tokens/get_token.html":
                return new JsonPrimitive(UUID.randomUUID().toString());
            case "/api/common/get_app_configs.html":
                JsonArray platforms = settings.getAsJsonArray("platforms");
                JsonObject configs = new JsonObject();
                configs.add("app_theme_color", settings.get("app_theme_color"));
                configs.addProperty("platform_count", platforms.size());
                configs.add("platform_data", platforms.size() == 0 ? JsonNull.INSTANCE : platforms.get(0));
                return configs;
            case "/api/member/wx_login.html":
                return signIn(required(form, "code"));
            case "/api/platform/add_message.html":
                return addMessage(form);
            case "/api/message/get_new_message_record.html":
                return newMessages(required(form, "user_id"));
            default:
                throw new IllegalArgumentException("未知接口 " + path);
        }
    }

    private static String required(Map<String, String> form, String name) {
        String value = form.get(name);
        if (value == null || value.isEmpty())
            throw new IllegalArgumentException("缺少参数 " + name);
        return value;
    }

    private JsonObject platform(String platformNum) {
        for (JsonElement platform : settings.getAsJsonArray("platforms"))
            if (platform.getAsJsonObject().get("platform_num").getAsString().equals(platformNum))
                return platform.getAsJsonObject();
        throw new IllegalArgumentException("未知平台 " + platformNum);
    }

    /**
     * A WeChat code signs a new member in once.
     */
    private JsonObject signIn(String code) {
        if (!usedCodes.add(code))
            throw new IllegalArgumentException("授权码已使用");
        JsonObject member = new JsonObject();
        member.addProperty("user_id", String.valueOf(usedCodes.size()));
        member.addProperty("nick_name", "微信用户" + usedCodes.size());
        return member;
    }

    private JsonPrimitive addMessage(Map<String, String> form) {
        JsonObject platform = platform(required(form, "platform_num"));
        JsonObject message = new JsonObject();
        message.addProperty("pid", String.valueOf(messages.size() + 1));
        message.add("platform_num", platform.get("platform_num"));
        message.add("platform_name", platform.get("platform_name"));
        message.addProperty("title", required(form, "title"));
        message.addProperty("brief_description", form.getOrDefault("brief_description", ""));
        message.addProperty("create_time", required(form, "create_time"));
        messages.add(message);
        return message.getAsJsonPrimitive("pid");
    }

    /**
     * The messages this user has not been sent yet, a record a platform: the platform's fields,
     * its latest title and time, msg_list and new_msg_count.
     */
    private JsonArray newMessages(String userId) {
        Map<String, JsonObject> records = new LinkedHashMap<>();
        for (JsonObject message : messages.subList(sentCount.getOrDefault(userId, 0), messages.size())) {
            String platformNum = message.get("platform_num").getAsString();
            JsonObject record = records.get(platformNum);
            if (record == null) {
                record = platform(platformNum).deepCopy();
                record.add("msg_list", new JsonArray());
                record.addProperty("is_system_platform", "0");
                records.put(platformNum, record);
            }
            JsonArray msgList = record.getAsJsonArray("msg_list");
            msgList.add(message);
            record.add("title", message.get("title"));
            record.add("create_time", message.get("create_time"));
            record.addProperty("new_msg_count", msgList.size());
        }
        sentCount.put(userId, messages.size());
        JsonArray data = new JsonArray();
        records.values().forEach(data::add);
        return data;
    }
}

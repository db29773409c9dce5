// Part of the api.php stand-in: the users it holds in memory and their access tokens.
package com.galranor.emister.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Users {

    public static class User {
        public String mail;
        public String pass;
        public String vk;
        public String facebook;
        public String name = "";
        public int icon = 0;
        public int premium = 0;
        public int profileFull = 0;
        public int score;
        public int gameCount;
        public int winCount;

        /** The user object of the replies, with its tournament stats. */
        public Map<String, Object> json() {
            Map<String, Object> tournament = new LinkedHashMap<>();
            tournament.put("score", score);
            tournament.put("gameCount", gameCount);
            tournament.put("winCount", winCount);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("user_name", name);
            user.put("user_icon", icon);
            user.put("mail", mail);
            user.put("premium", premium);
            user.put("profile_full", profileFull);
            user.put("tournament", tournament);
            return user;
        }
    }

    public final List<User> all = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();

    public synchronized User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized User find(String field, String value) {
        if (value == null) return null;
        for (User user : all) {
            String own = field.equals("mail") ? user.mail : field.equals("vk") ? user.vk
                    : field.equals("facebook") ? user.facebook : user.name;
            if (value.equalsIgnoreCase(String.valueOf(own))) return user;
        }
        return null;
    }

    public synchronized User add(User user) {
        all.add(user);
        return user;
    }

    /** A new token for the user: the AuthObject reply {"access_token":…,"user":…}. */
    public synchronized Map<String, Object> auth(User user) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String token = null;
        if (user != null) {
            token = UUID.randomUUID().toString();
            tokens.put(token, user);
        }
        reply.put("access_token", token);
        reply.put("user", user == null ? null : user.json());
        return reply;
    }
}

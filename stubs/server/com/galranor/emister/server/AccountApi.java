// Part of the api.php stand-in: sign-up, sign-in, password reset, profile and promo-code sections.
package com.galranor.emister.server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class AccountApi {

    static void register(ApiServer server) {
        Users users = server.users;

        // mail+pass registers (a used mail answers "user":null); a vk or facebook token signs
        // in the user it belongs to, or makes one.
        server.on("user/createUser", request -> {
            for (String social : new String[]{"vk", "facebook"}) {
                String token = request.param(social);
                if (token == null) continue;
                if (token.isEmpty()) return ApiServer.error(400, "empty token");
                Users.User user = users.find(social, token);
                if (user == null) {
                    user = new Users.User();
                    if (social.equals("vk")) user.vk = token; else user.facebook = token;
                    users.add(user);
                }
                return ApiServer.ok(users.auth(user));
            }
            String mail = request.param("mail");
            String pass = request.param("pass");
            if (mail == null || pass == null) return ApiServer.error(400, "mail and pass required");
            if (users.find("mail", mail) != null) return ApiServer.ok(users.auth(null));
            Users.User user = new Users.User();
            user.mail = mail;
            user.pass = pass;
            return ApiServer.ok(users.auth(users.add(user)));
        });

        server.on("user/authorizeUser", request -> {
            Users.User user = users.find("mail", request.param("mail"));
            boolean match = user != null && user.pass != null && user.pass.equals(request.param("pass"));
            return ApiServer.ok(users.auth(match ? user : null));
        });

        server.on("user/resetPassword", request -> {
            boolean known = users.find("mail", request.param("mail")) != null;
            return ApiServer.ok(Collections.singletonMap("message", known
                    ? "Инструкция по восстановлению пароля отправлена на ваш e-mail"
                    : "Пользователь с таким e-mail не найден"));
        });

        server.on("app/install", request -> ApiServer.ok(Collections.emptyMap()));

        // user_name (5-20 characters checked by the app) must be free; user_icon alone changes
        // the avatar.
        server.on("user/updateUser", request -> {
            Users.User user = request.user;
            if (user == null) return ApiServer.error(401, "access_token required");
            String name = request.param("user_name");
            if (name != null) {
                Users.User owner = users.find("name", name);
                if (owner != null && owner != user) {
                    Map<String, Object> taken = new LinkedHashMap<>();
                    taken.put("access_token", request.token);
                    taken.put("user", null);
                    return ApiServer.ok(taken);
                }
                user.name = name;
                user.profileFull = 1;
            }
            if (request.param("user_icon") != null) user.icon = Integer.parseInt(request.param("user_icon"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("access_token", request.token);
            reply.put("user", user.json());
            return ApiServer.ok(reply);
        });

        // A licence-like check: this stand-in accepts no promo code.
        server.on("user/checkPremium", request -> {
            if (request.user == null) return ApiServer.error(401, "access_token required");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("isValid", false);
            reply.put("message", "Промокод недействителен");
            return ApiServer.ok(reply);
        });
    }
}

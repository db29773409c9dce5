// Part of the api.php stand-in: the Tournament sections. The signed-in user's stats, task sets
// (data/tournament/tournament_task1..3.json, seven rounds each), three bots drawn from
// data/tournament/bots.json, and the rating of the users who played rated games.
package com.galranor.emister.server;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TournamentApi {

    static void register(ApiServer server) {
        Users users = server.users;

        server.on("user/getUser", request -> request.user == null
                ? ApiServer.error(401, "access_token required") : ApiServer.ok(reply(request)));

        for (int tier = 1; tier <= 3; tier++) {
            String name = "tournament_task" + tier;
            server.on("tournament/" + name, request -> new ApiServer.Reply(200, read(server, name + ".json")));
        }

        server.on("user/getBot", request -> {
            List<Object> bots = ApiServer.GSON.fromJson(read(server, "bots.json"), new TypeToken<List<Object>>() {}.getType());
            Collections.shuffle(bots);
            return ApiServer.ok(bots.subList(0, 3));
        });

        server.on("user/getTournamentRating", request -> {
            List<Users.User> played = new ArrayList<>();
            synchronized (users) {
                for (Users.User user : users.all) if (user.gameCount > 0) played.add(user);
            }
            played.sort((a, b) -> b.score - a.score);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Users.User user : played) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_icon", user.icon);
                row.put("user_name", user.name);
                row.put("score", user.score);
                row.put("winCount", user.winCount);
                rows.add(row);
            }
            return ApiServer.ok(rows);
        });

        // A rated game's score. The request carries no place, so winCount is not guessed here.
        server.on("user/setTournamentRating", request -> {
            Users.User user = request.user;
            if (user == null) return ApiServer.error(401, "access_token required");
            int score = Integer.parseInt(request.param("score"));
            synchronized (users) {
                user.score += score;
                user.gameCount++;
            }
            return ApiServer.ok(reply(request));
        });
    }

    private static Map<String, Object> reply(ApiServer.Request request) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("access_token", request.token);
        reply.put("user", request.user.json());
        return reply;
    }

    private static String read(ApiServer server, String file) throws java.io.IOException {
        return new String(Files.readAllBytes(server.dataDir.resolve("tournament").resolve(file)), StandardCharsets.UTF_8);
    }
}

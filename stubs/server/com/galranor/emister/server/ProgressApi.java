// Part of the api.php stand-in: the progress sections. Keeps each user's level results per world
// (stars 1..3, null = not done) in memory; what the app sends is merged in by the per-level
// maximum and the merged list of all the user's worlds is the reply.
package com.galranor.emister.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ProgressApi {

    /** One world's results, as the app's UserProgressObject. */
    static class World {
        String worldName;
        Integer[] allLevels;

        World(String worldName, Integer[] allLevels) {
            this.worldName = worldName;
            this.allLevels = allLevels;
        }
    }

    static void register(ApiServer server) {
        Map<Users.User, Map<String, Integer[]>> progress = new HashMap<>();

        server.on("user/getUserProgress", request -> {
            if (request.user == null) return ApiServer.error(401, "access_token required");
            synchronized (progress) {
                return ApiServer.ok(list(progress.get(request.user)));
            }
        });

        server.on("user/setUserProgress", request -> {
            if (request.user == null) return ApiServer.error(401, "access_token required");
            String sent = request.param("user_progress");
            if (sent == null) return ApiServer.error(400, "user_progress required");
            World[] worlds = ApiServer.GSON.fromJson(sent, World[].class);
            synchronized (progress) {
                Map<String, Integer[]> own = progress.computeIfAbsent(request.user, user -> new LinkedHashMap<>());
                for (World world : worlds) {
                    Integer[] kept = own.getOrDefault(world.worldName, new Integer[0]);
                    Integer[] merged = Arrays.copyOf(kept, Math.max(kept.length, world.allLevels.length));
                    for (int i = 0; i < world.allLevels.length; i++) {
                        Integer stars = world.allLevels[i];
                        if (stars != null && (merged[i] == null || stars > merged[i])) merged[i] = stars;
                    }
                    own.put(world.worldName, merged);
                }
                return ApiServer.ok(list(own));
            }
        });
    }

    private static List<World> list(Map<String, Integer[]> own) {
        List<World> list = new ArrayList<>();
        if (own != null) own.forEach((name, levels) -> list.add(new World(name, levels)));
        return list;
    }
}

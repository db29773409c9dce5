// Part of the api.php stand-in: the world sections (world/<name>). Each world's levels are built
// from the data files in data/worlds: worlds.txt (a world's level count and word groups),
// words.txt (groups of 8 English;Russian[;hint] words) and rules.json (grammar rules with their
// four exercises). Every 4th level is a training (uncommon) level over the words of the three
// lessons before it; the other levels are lessons (common) of one word group each.
package com.galranor.emister.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WorldApi {

    static void register(ApiServer server) {
        Path dir = server.dataDir.resolve("worlds");
        try {
            Map<String, List<String[]>> groups = new HashMap<>();
            List<String[]> group = null;
            for (String line : lines(dir.resolve("words.txt"))) {
                if (line.startsWith("= ")) groups.put(line.substring(2), group = new ArrayList<>());
                else group.add(line.split(";"));
            }
            JsonArray rules = ApiServer.GSON.fromJson(
                    new String(Files.readAllBytes(dir.resolve("rules.json")), StandardCharsets.UTF_8), JsonArray.class);
            List<String> worlds = lines(dir.resolve("worlds.txt"));
            for (int w = 0; w < worlds.size(); w++) {
                String[] world = worlds.get(w).split(" ", 3);
                int count = Integer.parseInt(world[1]);
                List<String> lessons = Arrays.asList(world[2].split("\\|"));
                int ruleShift = w;
                server.on("world/" + world[0], request -> ApiServer.ok(levels(count, lessons, groups, rules, ruleShift)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<String> lines(Path file) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) lines.add(line);
        }
        return lines;
    }

    /** The reply: one level object a tile, in the shape the app's LevelObject reads. */
    private static JsonArray levels(int count, List<String> lessons, Map<String, List<String[]>> groups,
                                    JsonArray rules, int ruleShift) {
        JsonArray levels = new JsonArray();
        int lesson = 0;
        for (int i = 0; i < count; i++) {
            boolean training = (i + 1) % 4 == 0;
            JsonArray eng = new JsonArray();
            JsonArray rus = new JsonArray();
            StringBuilder hints = new StringBuilder();
            for (int l = training ? lesson - 3 : lesson; l <= (training ? lesson - 1 : lesson); l++) {
                for (String[] word : groups.get(lessons.get(l % lessons.size()))) {
                    eng.add(word[0]);
                    rus.add(word[1]);
                    if (word.length > 2) hints.append(hints.length() > 0 ? "#" : "").append(word[0]).append('#').append(word[2]);
                }
            }
            JsonObject rule = rules.get((ruleShift + lesson) % rules.size()).getAsJsonObject();
            JsonObject level = new JsonObject();
            level.addProperty("levelNumber", i + 1);
            level.addProperty("levelName", training ? "Тренировка"
                    : "Урок " + (lesson + 1) + ". " + lessons.get(lesson % lessons.size()));
            level.addProperty("levelType", training ? "uncommon" : "common");
            level.add("levelWordsEng", eng);
            level.add("levelWordsRus", rus);
            level.addProperty("levelHints", hints.length() > 0 ? hints.toString() : "#");
            level.add("levelRule", rule.get("levelRule"));
            level.add("levelRuleTrain", rule.get("levelRuleTrain"));
            levels.add(level);
            if (!training) lesson++;
        }
        return levels;
    }
}

/*
 * Holds a world's name, level count and LevelObject list; the list starts empty and has no json
 * annotations.
 */
package com.galranor.emister.objects;

import java.util.ArrayList;

public class WorldObject {
    public String worldName;
    public int lvlCount;
    public ArrayList<LevelObject> allLevels;

    public WorldObject() {
        this.worldName = "";
        this.allLevels = new ArrayList<>();
    }
}

package com.galranor.emister.all_worlds;

import com.galranor.emister.R;

// Главный класс мира под номером 7

public class World7Activity extends AdventureWorldActivity {

    // Книга Paper этого мира; совпадает с константой в AdventureListActivity
    public static final String BASIC_LEVEL = "world7";

    /**
     * The system creates this activity through this public no-argument constructor.
     */
    public World7Activity() {
        super(BASIC_LEVEL, R.layout.activity_world7);
    }
}

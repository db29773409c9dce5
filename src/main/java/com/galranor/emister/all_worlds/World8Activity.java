package com.galranor.emister.all_worlds;

import com.galranor.emister.R;

// Главный класс мира под номером 8

public class World8Activity extends AdventureWorldActivity {

    // Книга Paper этого мира; совпадает с константой в AdventureListActivity
    public static final String BASIC_LEVEL = "world8";

    /**
     * The system creates this activity through this public no-argument constructor.
     */
    public World8Activity() {
        super(BASIC_LEVEL, R.layout.activity_world8);
    }
}

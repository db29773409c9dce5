package com.galranor.emister.all_worlds;

import com.galranor.emister.R;

// Главный класс мира под номером 1

public class World1Activity extends AdventureWorldActivity {

    // Книга Paper этого мира; совпадает с константой в AdventureListActivity
    public static final String BASIC_LEVEL = "world1";

    /**
     * The system creates this activity through this public no-argument constructor.
     */
    public World1Activity() {
        super(BASIC_LEVEL, R.layout.activity_world1);
    }
}

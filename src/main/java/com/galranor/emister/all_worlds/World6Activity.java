package com.galranor.emister.all_worlds;

import com.galranor.emister.R;

// Главный класс мира под номером 6

public class World6Activity extends AdventureWorldActivity {

    // Книга Paper этого мира; совпадает с константой в AdventureListActivity
    public static final String BASIC_LEVEL = "world6";

    /**
     * The system creates this activity through this public no-argument constructor.
     */
    public World6Activity() {
        super(BASIC_LEVEL, R.layout.activity_world6);
    }
}

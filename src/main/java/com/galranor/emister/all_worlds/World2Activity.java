package com.galranor.emister.all_worlds;

import com.galranor.emister.R;

// Главный класс мира под номером 2

public class World2Activity extends AdventureWorldActivity {

    // Книга Paper этого мира; совпадает с константой в AdventureListActivity
    public static final String BASIC_LEVEL = "world2";

    /**
     * The system creates this activity through this public no-argument constructor.
     */
    public World2Activity() {
        super(BASIC_LEVEL, R.layout.activity_world2);
    }
}

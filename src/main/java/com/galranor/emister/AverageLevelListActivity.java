package com.galranor.emister;

// PLACEHOLDER (build baseline): replaced by the real screen in its own issue.
import android.support.v7.app.AppCompatActivity;


public class AverageLevelListActivity extends AppCompatActivity {


}

package com.galranor.emister.all_worlds;

// PLACEHOLDER (build baseline): replaced by the real screen in its own issue.
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class World1Activity extends AppCompatActivity {
    FrameLayout mainFrame;
    TextView lvl1Text;
    TextView lvl2Text;
    TextView lvl3Text;
    TextView lvl4Text;
    TextView lvl5Text;
    TextView lvl6Text;
    TextView lvl7Text;
    TextView lvl8Text;
    TextView lvl9Text;
    TextView lvl10Text;
    TextView lvl11Text;
    TextView lvl12Text;
    TextView lvl13Text;
    TextView lvl14Text;
    TextView lvl15Text;
    TextView lvl16Text;

}

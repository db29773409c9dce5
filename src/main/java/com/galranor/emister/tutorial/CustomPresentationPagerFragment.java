package com.galranor.emister.tutorial;

// PLACEHOLDER (build baseline): replaced by the real tutorial in its own issue.
public class CustomPresentationPagerFragment extends android.support.v4.app.Fragment {
}

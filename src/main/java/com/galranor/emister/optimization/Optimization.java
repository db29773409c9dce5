/*
 * Scales the sizes, margins, text size and text padding of views laid out for a 1080x1920 pixel
 * screen to the screen size stored under the Paper keys "width" and "height". optimize and
 * optimizeLinear first load that size into the shared fields through getScreenParams. They then
 * walk a container's children and hand each one to totalOptimization or totalOptimizationLinear,
 * which replace the child's layout params with newly scaled ones. Horizontal values scale by
 * width/1080 and vertical ones by height/1920. The scaled params replace the originals, so running
 * a pass twice on the same views scales them twice.
 */
package com.galranor.emister.optimization;

import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.paperdb.Paper;

public class Optimization {

    /**
     * Stored screen size in pixels, shared by every scaling method. Both stay 0 until
     * getScreenParams runs, and with 0 every scaled size and margin comes out as 0, so calling a
     * totalOptimization method directly needs getScreenParams first.
     */
    int height, width;

    /**
     * A child that is itself a FrameLayout is scaled, and then its own direct children are scaled
     * too. This goes only one level deeper, so views nested further inside those are left
     * unchanged.
     */
    public void optimize(FrameLayout layout) {

        getScreenParams();

        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) layout.getChildAt(i);
                totalOptimization(layout, i);
                for (int j = 0; j < frameLayout.getChildCount(); j++) {
                    totalOptimization(frameLayout, j);
                }
            } else {
                totalOptimization(layout, i);
            }
        }
    }

    /**
     * Only the direct children are visited here; totalOptimizationLinear itself descends one level
     * into any FrameLayout child.
     */
    public void optimizeLinear(LinearLayout layout) {

        getScreenParams();

        for (int i = 0; i < layout.getChildCount(); i++) {
            totalOptimizationLinear(layout, i);
        }
    }

    // Scales sizes laid out for a 1080x1920 screen to the stored screen size
    public void totalOptimization(FrameLayout layout, int count) {

        // The cast needs the child to carry FrameLayout.LayoutParams, which holds for children of
        // a FrameLayout; any other params type throws ClassCastException.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.getChildAt(count).getLayoutParams();

        // Multiplying before dividing keeps integer precision. For example, on a 720x1280 screen a
        // 300px width becomes 300*720/1080 = 200 and a 150px height becomes 150*1280/1920 = 100.
        // The flags MATCH_PARENT (-1) and WRAP_CONTENT (-2) also pass through this math and come
        // out as 0 or -1, which the checks below override.
        int lp_height = (lp.height * height) / 1920;
        int lp_width = (lp.width * width) / 1080;

        int lp_leftMargin = (lp.leftMargin * width) / 1080;
        int lp_rightMargin = (lp.rightMargin * width) / 1080;
        int lp_topMargin = (lp.topMargin * height) / 1920;
        int lp_bottomMargin = (lp.bottomMargin * height) / 1920;

        int par = 0;

        // A square view takes the height-scaled value for its width too, so it stays square. For
        // example, 300x300 on 720x1440 becomes 225x225 rather than 200 wide by 225 high.
        if (lp.height == lp.width) {
            par = lp_height;
        } else {
            par = lp_width;
        }

        // MATCH_PARENT is replaced by the full stored width rather than kept as a flag.
        if (lp.width == FrameLayout.LayoutParams.MATCH_PARENT) {
            par = width;
        }
        // WRAP_CONTENT must stay as the flag, since scaling it would give a meaningless
        // small value.
        if (lp.width == FrameLayout.LayoutParams.WRAP_CONTENT) {
            par = FrameLayout.LayoutParams.WRAP_CONTENT;
        }

        int h = 0;
        // A MATCH_PARENT height becomes the full stored height in pixels, while WRAP_CONTENT is
        // kept as the flag.
        if (lp.height == FrameLayout.LayoutParams.MATCH_PARENT) {
            h = height;
        } else if (lp.height == FrameLayout.LayoutParams.WRAP_CONTENT) {
            h = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            h = lp_height;
        }

        // A size of exactly 1px stays 1, because scaling would round it down to 0 on any screen
        // smaller than the design size (1*720/1080 = 0).
        if (lp.width == 1) {
            par = 1;
        }
        if (lp.height == 1) {
            h = 1;
        }

        // Fresh params replace the old ones, so any field not copied here (only margins and
        // gravity are) falls back to its default.
        FrameLayout.LayoutParams resLP = new FrameLayout.LayoutParams(par, h);
        resLP.setMargins(lp_leftMargin, lp_topMargin, lp_rightMargin, lp_bottomMargin);

        //Gravity
        resLP.gravity = lp.gravity;

        layout.getChildAt(count).setLayoutParams(resLP);

        //Text
        if (layout.getChildAt(count) instanceof TextView) {
            TextView tv = (TextView) layout.getChildAt(count);
            float ts = tv.getTextSize();
            // getTextSize is in pixels, and it is rounded to a whole pixel before the integer
            // scaling. For example, 48px on a 720px-wide screen becomes 48*720/1080 = 32px, which
            // is set back in pixel units so no density scaling is added.
            float res_ts = (Math.round(ts) * width) / 1080;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res_ts);
            // Padding scales like margins: left and right by width, top and bottom by height.
            int left_p = (tv.getPaddingLeft() * width) / 1080;
            int right_p = (tv.getPaddingRight() * width) / 1080;
            tv.setPadding(left_p, (tv.getPaddingTop() * height) / 1920, right_p, (tv.getPaddingBottom() * height) / 1920);
            tv.setGravity(tv.getGravity());
        }

        //Button
        if (layout.getChildAt(count) instanceof Button) {
            Button tv = (Button) layout.getChildAt(count);
            tv.setGravity(tv.getGravity());
        }
    }

    /**
     * Applies the same scaling as totalOptimization to children of a LinearLayout, with three
     * differences. Width and height always scale independently, with no square rule. Weight is
     * copied along with gravity. A FrameLayout child then has its own direct children scaled with
     * totalOptimization.
     */
    public void totalOptimizationLinear(LinearLayout layout, int count) {

        // Logs the child count under a debug tag on every call.
        Log.d("Кол-во", String.valueOf(layout.getChildCount()));

        // With no children, nothing is read or changed, so getChildAt is never called on an empty
        // layout.
        if (layout.getChildCount() != 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getChildAt(count).getLayoutParams();

            int lp_height = (lp.height * height) / 1920; //h
            int lp_width = (lp.width * width) / 1080; //w

            int lp_leftMargin = (lp.leftMargin * width) / 1080;
            int lp_rightMargin = (lp.rightMargin * width) / 1080;
            int lp_topMargin = (lp.topMargin * height) / 1920;
            int lp_bottomMargin = (lp.bottomMargin * height) / 1920;

            int par = lp_width;
            int h = lp_height;

            // MATCH_PARENT becomes the stored screen size in pixels, while WRAP_CONTENT stays a
            // flag. The FrameLayout constant used here has the same value as LinearLayout's, since
            // both come from ViewGroup.LayoutParams.
            if (lp.width == LinearLayout.LayoutParams.MATCH_PARENT) {
                par = width;
            }
            if (lp.width == LinearLayout.LayoutParams.WRAP_CONTENT) {
                par = FrameLayout.LayoutParams.WRAP_CONTENT;
            }

            if (lp.height == LinearLayout.LayoutParams.MATCH_PARENT) {
                h = height;
            }
            if (lp.height == LinearLayout.LayoutParams.WRAP_CONTENT) {
                h = FrameLayout.LayoutParams.WRAP_CONTENT;
            }

            if (lp.width == 1) {
                par = 1;
            }
            if (lp.height == 1) {
                h = 1;
            }

            LinearLayout.LayoutParams resLP = new LinearLayout.LayoutParams(par, h);
            resLP.setMargins(lp_leftMargin, lp_topMargin, lp_rightMargin, lp_bottomMargin);

            //Weight
            resLP.weight = lp.weight;

            //Gravity
            resLP.gravity = lp.gravity;

            layout.getChildAt(count).setLayoutParams(resLP);

            //Text
            if (layout.getChildAt(count) instanceof TextView) {
                TextView tv = (TextView) layout.getChildAt(count);
                float ts = tv.getTextSize();
                float res_ts = (Math.round(ts) * width) / 1080;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res_ts);
                int left_p = (tv.getPaddingLeft() * width) / 1080;
                int right_p = (tv.getPaddingRight() * width) / 1080;
                tv.setPadding(left_p, (tv.getPaddingTop() * height) / 1920, right_p, (tv.getPaddingBottom() * height) / 1920);
                tv.setGravity(tv.getGravity());
            }

            //Button
            if (layout.getChildAt(count) instanceof Button) {
                Button tv = (Button) layout.getChildAt(count);
                tv.setGravity(tv.getGravity());
            }

            // The FrameLayout itself was scaled above; this loop scales its direct children
            // against the same stored screen size.
            if (layout.getChildAt(count) instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) layout.getChildAt(count);
                for (int j = 0; j < frameLayout.getChildCount(); j++) {
                    totalOptimization(frameLayout, j);
                }
            }
        }
    }

    /**
     * Scales a single child like totalOptimization, except gravity is not copied, so the new
     * params keep their default gravity. It neither loops nor loads the screen size, so the caller
     * must have run getScreenParams beforehand.
     */
    public void totalOptimizationRecycler(FrameLayout layout, int count) {

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.getChildAt(count).getLayoutParams();

        int lp_height = (lp.height * height) / 1920;
        int lp_width = (lp.width * width) / 1080;

        int lp_leftMargin = (lp.leftMargin * width) / 1080;
        int lp_rightMargin = (lp.rightMargin * width) / 1080;
        int lp_topMargin = (lp.topMargin * height) / 1920;
        int lp_bottomMargin = (lp.bottomMargin * height) / 1920;

        int par = 0;

        if (lp.height == lp.width) {
            par = lp_height;
        } else {
            par = lp_width;
        }

        if (lp.width == FrameLayout.LayoutParams.MATCH_PARENT) {
            par = width;
        }
        if (lp.width == FrameLayout.LayoutParams.WRAP_CONTENT) {
            par = FrameLayout.LayoutParams.WRAP_CONTENT;
        }

        int h = 0;
        if (lp.height == FrameLayout.LayoutParams.MATCH_PARENT) {
            h = height;
        } else if (lp.height == FrameLayout.LayoutParams.WRAP_CONTENT) {
            h = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            h = lp_height;
        }

        if (lp.width == 1) {
            par = 1;
        }
        if (lp.height == 1) {
            h = 1;
        }

        FrameLayout.LayoutParams resLP = new FrameLayout.LayoutParams(par, h);
        resLP.setMargins(lp_leftMargin, lp_topMargin, lp_rightMargin, lp_bottomMargin);

        layout.getChildAt(count).setLayoutParams(resLP);

        //Text
        if (layout.getChildAt(count) instanceof TextView) {
            TextView tv = (TextView) layout.getChildAt(count);
            float ts = tv.getTextSize();
            float res_ts = (Math.round(ts) * width) / 1080;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res_ts);
            int left_p = (tv.getPaddingLeft() * width) / 1080;
            int right_p = (tv.getPaddingRight() * width) / 1080;
            tv.setPadding(left_p, (tv.getPaddingTop() * height) / 1920, right_p, (tv.getPaddingBottom() * height) / 1920);
            tv.setGravity(tv.getGravity());
        }

        //Button
        if (layout.getChildAt(count) instanceof Button) {
            Button tv = (Button) layout.getChildAt(count);
            tv.setGravity(tv.getGravity());
        }
    }

    /**
     * Reads the stored screen size from Paper's default book; a missing key gives 0.
     */
    public void getScreenParams() {
        height = Paper.book().read("height", 0);
        width = Paper.book().read("width", 0);
    }

}

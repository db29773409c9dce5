/*
 * Holds the list of face icon drawable ids in one fixed order.
 */
package com.galranor.emister.objects;

import com.galranor.emister.R;

public class AllIcons {
    /**
     * Builds a new 34-element array on each call: indices 0 to 19 hold the twenty common icons and
     * 20 to 33 the fourteen premium ones. Any code that keeps a position instead of a drawable id
     * depends on this order staying the same.
     */
    public Integer[] getIcons(){
        return new Integer[]{R.drawable.common_face_icon1,R.drawable.common_face_icon2,R.drawable.common_face_icon3,
                R.drawable.common_face_icon4,R.drawable.common_face_icon5,R.drawable.common_face_icon6,R.drawable.common_face_icon7,
                R.drawable.common_face_icon8,R.drawable.common_face_icon9,R.drawable.common_face_icon10,R.drawable.common_face_icon11,
                R.drawable.common_face_icon12,R.drawable.common_face_icon13,R.drawable.common_face_icon14,R.drawable.common_face_icon15,
                R.drawable.common_face_icon16,R.drawable.common_face_icon17,R.drawable.common_face_icon18,R.drawable.common_face_icon19,
                R.drawable.common_face_icon20,R.drawable.premium_face_icon1,R.drawable.premium_face_icon2,R.drawable.premium_face_icon3,
                R.drawable.premium_face_icon4,R.drawable.premium_face_icon5,R.drawable.premium_face_icon6,R.drawable.premium_face_icon7,
                R.drawable.premium_face_icon8,R.drawable.premium_face_icon9,R.drawable.premium_face_icon10,R.drawable.premium_face_icon11,
                R.drawable.premium_face_icon12,R.drawable.premium_face_icon13,R.drawable.premium_face_icon14};
    }
}

/*
 * Fourteen body keypoints whose ordinals 0 to 13 match the pointsCoord indexes that the result
 * classes print.
 */
package com.syronix.sport;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 人体骨骼点枚举类
 *
 */
public enum BodyPart {
    right_shoulder,
    right_elbow,
    right_hand,
    left_shoulder,
    left_elbow,
    left_hand,
    right_buttocks,
    right_knee,
    right_foot,
    left_buttocks,
    left_knee,
    left_foot,
    head,
    neck;

    public static ChangeQuickRedirect changeQuickRedirect;
}

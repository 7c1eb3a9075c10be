/*
 * Holds titles and toasts for up to three sub-tabs as public strings, filled only through the
 * constructors.
 */
package com.dradenor.camera.entity;

/**
 * <p>Description: 子Tab布局上方的标题和Toast
 */
public class SubTabTitleAndToastEntity {

    /**
     * 左Tab标题
     */
    public String mLeftTitle;

    /**
     * 右Tab标题
     */
    public String mRightTitle;

    /**
     * 第三个Tab标题
     */
    public String mThirdTitle;

    /**
     * 各Tab对应的Toast
     */
    public String mLeftToast;
    public String mRightToast;
    public String mThirdToast;

    /**
     * Two-tab form: it delegates with empty strings for the third title and toast, so those fields
     * read "" rather than null.
     */
    public SubTabTitleAndToastEntity(String leftTitle, String rightTitle, String leftToast, String rightToast) {
        this(leftTitle, rightTitle, "", leftToast, rightToast, "");
    }

    public SubTabTitleAndToastEntity(String leftTitle, String rightTitle,
                                     String thirdTitle, String leftToast,
                                     String rightToast, String thirdToast) {
        // The fields are set in a different order from the parameters, but each field takes its
        // matching argument.
        mLeftTitle = leftTitle;
        mThirdTitle = thirdTitle;
        mRightTitle = rightTitle;
        mLeftToast = leftToast;
        mThirdToast = thirdToast;
        mRightToast = rightToast;
    }
}

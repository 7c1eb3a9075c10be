/*
 * Rotates views to match an orientation in degrees, and fades one of three direction labels in
 * while fading the other two out. Both rotation paths keep state in each view's tag, which holds
 * the last angle applied and is compared before any work, so a repeated call with the same angle
 * changes nothing. setRotation animates the turn with a ValueAnimator. setViewRotation waits for
 * layout through post, then sets a translation and rotation at once so the view sits against one
 * edge of its parent. Each public method and each non-empty callback first calls PatchProxy.proxy
 * and returns at once when it reports isSupported.
 */
package com.dradenor.camera.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.camera.core.RotateAnimImageView;

public class RotateViewAnimUtils {
    /**
     * LEFT, RIGHT and NORMAL serve both as rotation angles in degrees and as the direction codes
     * matched in updateTextSearchDirection.
     */
    private static final int LEFT = 270;
    private static final int RIGHT = 90;
    private static final int NORMAL = 0;
    /**
     * Default length in milliseconds of the rotation animation, used by the two-argument
     * setRotation.
     */
    private static final int ROTATION_ANIM_DURATION = 200;
    /**
     * Length in milliseconds of every label fade-in and fade-out.
     */
    private static final int TEXT_SEARCH_SHOW_DURATION = 300;
    /**
     * Read by PatchProxy.proxy in each static method; when that call reports isSupported, the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setRotation(View view, float rotation) {
        // A null view returns here, before the overload below reads the view's tag.
        if (PatchProxy.proxy(new Object[]{view, new Float(rotation)}, null, changeQuickRedirect, true, 43646, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported || view == null) {
            return;
        }
        setRotation(view, rotation, ROTATION_ANIM_DURATION);
    }

    public static void setRotation(final View view, float rotation, int duration) {
        if (PatchProxy.proxy(new Object[]{view, new Float(rotation), new Integer(duration)}, null, changeQuickRedirect, true, 43645, new Class[]{View.class, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The view's tag holds the last rotation that was applied
        float lastRotation = (view.getTag() == null) ? -1F : NumberParseUtils.parseFloat(view.getTag().toString());
        // Same angle as last time: nothing is animated and the tag is left as it is.
        if (lastRotation == rotation) {
            return;
        }
        // The tag gets the requested angle before the remapping below, so the next call compares
        // against 270 or 0, not -90 or 360.
        view.setTag(rotation);
        // Take the short way between 0 and 270 degrees
        if (lastRotation == NORMAL && rotation == LEFT) {
            rotation = -90;
        }
        // Likewise 270 to 0 becomes 270 to 360, a quarter turn forward. Other pairs, such as 90 to
        // 270, interpolate straight across 180 degrees.
        if (lastRotation == LEFT && rotation == NORMAL) {
            rotation = 360;
        }
        // Runs from the old angle to the new one over the given duration; the listener writes each
        // frame's value to the view.
        ValueAnimator valueAnimAtor = ValueAnimator.ofFloat(lastRotation, rotation);
        valueAnimAtor.setDuration(duration);
        valueAnimAtor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43650, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A RotateAnimImageView receives the angle through its own setRotate; any other
                // view gets plain setRotation.
                if (view instanceof RotateAnimImageView) {
                    ((RotateAnimImageView) view).setRotate(((float) animation.getAnimatedValue()));
                } else {
                    view.setRotation((float) animation.getAnimatedValue());
                }
            }
        });
        // Any exception thrown by start is caught and dropped, so the method returns normally with
        // the tag already holding the new angle.
        try {
            valueAnimAtor.start();
        } catch (Exception e) {
        }
    }
    /**
     * Always places the view against the bottom-anchored edges (isTop false) and passes delay on
     * as isShow.
     */
    public static void setViewRotation(final View view, final float rotation, final int padding, boolean delay) {
        if (PatchProxy.proxy(new Object[]{view, new Float(rotation), new Integer(padding), delay ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 43647, new Class[]{View.class, Float.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setViewRotation(view, rotation, padding, false, delay);
    }

    public static void setViewRotation(final View view, final float rotation, final int padding, final boolean isTop, final boolean isShow) {
        if (PatchProxy.proxy(new Object[]{view, new Float(rotation), new Integer(padding), new Byte(isTop ? (byte) 1 : (byte) 0), new Byte(isShow ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 43648, new Class[]{View.class, Float.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Object tag = view.getTag();
        // Same tag scheme as setRotation; both families read and write the same tag, so mixing
        // them on one view makes each see the other's last angle.
        float lastRotation = (tag == null) ? -1F : NumberParseUtils.parseFloat(tag.toString());
        if (lastRotation == rotation) {
            // An unchanged angle still honours isShow, so a hidden view can be revealed without
            // being placed again.
            if (isShow) {
                view.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The tag is written now, before the posted runnable runs, so a second call with the same
        // angle before layout returns early instead of posting again.
        view.setTag(rotation);

        // Positions are computed after layout, once the measured sizes are known
        view.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43653, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The parent must be a ViewGroup for this cast; the sizes used are the measured
                // ones from the last layout.
                ViewGroup parentView = (ViewGroup) view.getParent();
                int parentWidth = parentView.getMeasuredWidth();
                int parentHeight = parentView.getMeasuredHeight();
                int viewWidth = view.getMeasuredWidth();
                int viewHeight = view.getMeasuredHeight();
                // Translations are offsets from the view's laid-out position, so these values
                // place it correctly when that position is the parent's top-left corner. Rotation
                // turns about the view's centre, which swaps its visible width and height at 90
                // and 270 degrees; hence viewWidth and viewHeight are mixed below.
                int translationX;
                int translationY;
                // Top-anchored: 0 sits at the top, 90 at the right edge, 180 at the bottom, 270 at
                // the left edge, each centred along the other axis.
                if (isTop) {
                    if (rotation == 0) {
                        // Example with parent 1080x1920, view 200x60 and padding 40: X = (1080 -
                        // 200) / 2 = 440, Y = 40.
                        translationX = (parentWidth - viewWidth) / 2;
                        translationY = padding;
                    } else if (rotation == 90) {
                        // Same example at 90: X = 1080 - 100 - 40 - 30 = 910; the centre lands at
                        // 1010 and the turned view is 60 wide, so its right edge is 1040, which is
                        // 40 inside the parent.
                        translationX = parentWidth - viewWidth / 2 - padding - viewHeight / 2;
                        translationY = (parentHeight - viewHeight) / 2;
                    } else if (rotation == 180) {
                        translationX = (parentWidth - viewWidth) / 2;
                        translationY = parentHeight - padding - viewHeight;
                    } else if (rotation == 270) {
                        // Same example at 270: X = -100 + 40 + 30 = -30; the centre lands at 70,
                        // so the turned view's left edge is 40, the padding.
                        translationX = -viewWidth / 2 + padding + viewHeight / 2;
                        translationY = (parentHeight - viewHeight) / 2;
                    } else {
                        translationX = (parentWidth - viewWidth) / 2;
                        translationY = padding;
                    }
                } else {
                    if (rotation == 0) {
                        translationX = (parentWidth - viewWidth) / 2;
                        // Example with parent height 1920, view height 60 and padding 40: Y = 1920
                        // - 40 - 60 = 1820, so the bottom edge is at 1880, which is 40 above the
                        // parent's bottom.
                        translationY = parentHeight - padding - viewHeight;
                    } else if (rotation == 90) {
                        translationX = -viewWidth / 2 + padding + viewHeight / 2;
                        translationY = (parentHeight - viewHeight) / 2;
                    } else if (rotation == 180) {
                        translationX = (parentWidth - viewWidth) / 2;
                        translationY = padding;
                    } else if (rotation == 270) {
                        translationX = parentWidth - viewWidth / 2 - padding - viewHeight / 2;
                        translationY = (parentHeight - viewHeight) / 2;
                    } else {
                        translationX = (parentWidth - viewWidth) / 2;
                        translationY = parentHeight - padding - viewHeight;
                    }
                }
                // Position and angle are set together with no animation.
                view.setTranslationX(translationX);
                view.setTranslationY(translationY);
                view.setRotation(rotation);
                // The view becomes visible only after it is placed, so a view hidden until now
                // first appears in its new spot.
                if (isShow) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * direction picks the label to show: NORMAL (0), RIGHT (90) or LEFT (270). The chosen label
     * fades in and the other two fade out.
     */
    public static void updateTextSearchDirection(final boolean show, final TextView leftDirectionView, final TextView normalDirectionView, final TextView rightDirectionView, final int direction) {
        // If any of the three labels is null, nothing changes.
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), leftDirectionView, normalDirectionView, rightDirectionView, new Integer(direction)}, null, changeQuickRedirect, true, 43649, new Class[]{Boolean.TYPE, TextView.class, TextView.class, TextView.class, Integer.TYPE}, Void.TYPE).isSupported || leftDirectionView == null || normalDirectionView == null || rightDirectionView == null) {
            return;
        }
        // Hiding is instant: all three labels go GONE with no fade.
        if (!show) {
            leftDirectionView.setVisibility(View.GONE);
            normalDirectionView.setVisibility(View.GONE);
            rightDirectionView.setVisibility(View.GONE);
            return;
        }
        // Stops fades started by an earlier call before new ones begin. Each setListener call
        // below replaces the listener on that view's animator.
        leftDirectionView.animate().cancel();
        normalDirectionView.animate().cancel();
        rightDirectionView.animate().cancel();

        // A direction other than 0, 90 or 270 matches no case, so the labels stay as they were
        // once the fades are cancelled.
        switch (direction) {
            case NORMAL:
                // The label is made visible at alpha 0 so that it fades in from fully transparent.
                normalDirectionView.setVisibility(View.VISIBLE);
                normalDirectionView.setAlpha(0f);
                normalDirectionView.animate().alpha(1).setDuration(TEXT_SEARCH_SHOW_DURATION).setListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 43654, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Alpha ends at exactly 1 when the fade-in finishes.
                        normalDirectionView.setAlpha(1);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                // The two labels not chosen fade to alpha 0 and become GONE only when their fade
                // ends. A label that is already GONE still runs the fade and is set GONE again.
                rightDirectionView.animate().alpha(0).setDuration(TEXT_SEARCH_SHOW_DURATION).setListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 43655, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        rightDirectionView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                leftDirectionView.animate().alpha(0).setDuration(TEXT_SEARCH_SHOW_DURATION).setListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 43656, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        leftDirectionView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                break;
            case RIGHT:
                // Mirrors the NORMAL case with the right label as the one shown.
                rightDirectionView.setVisibility(View.VISIBLE);
                rightDirectionView.setAlpha(0f);
                rightDirectionView.animate().alpha(1).setDuration(TEXT_SEARCH_SHOW_DURATION).setListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 43657, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The right label ends fully opaque.
                        rightDirectionView.setAlpha(1);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                // The normal and left labels fade out and are removed from layout when the fade
                // ends.
                normalDirectionView.animate().alpha(0).setDuration(TEXT_SEARCH_SHOW_DURATION).setListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 43658, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        normalDirectionView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                leftDirectionView.animate().alpha(0).setDuration(TEXT_SEARCH_SHOW_DURATION).setListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 43659, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        leftDirectionView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                break;
            case LEFT:
                // Mirrors the other cases with the left label as the one shown.
                leftDirectionView.setVisibility(View.VISIBLE);
                leftDirectionView.setAlpha(0f);
                leftDirectionView.animate().alpha(1).setDuration(TEXT_SEARCH_SHOW_DURATION).setListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 43660, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The left label ends fully opaque.
                        leftDirectionView.setAlpha(1);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                // The right and normal labels fade out, then go GONE when their fades end.
                rightDirectionView.animate().alpha(0).setDuration(TEXT_SEARCH_SHOW_DURATION).setListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 43651, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        rightDirectionView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                normalDirectionView.animate().alpha(0).setDuration(TEXT_SEARCH_SHOW_DURATION).setListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 43652, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        normalDirectionView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                break;
        }
    }
}

/*
 * Static facade over two instances created at class load and shared by every caller: Practice_Impl
 * receives the calls that take a context with an id, an info string or a PaperDataBean, and
 * OperateHandler_Impl receives the calls that take an activity, such as page moves and saving
 * answers or collected state. Each method forwards its arguments unchanged and catches any
 * Exception, printing it instead of passing it on. Methods that return a value fall back to a
 * default when the call throws: getWebSourceId gives 199 and getAnswerJsonByTid gives null.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;

import com.dradenor.practice.wrapper.OperateHandler_Impl;
import com.dradenor.practice.wrapper.Practice_Impl;
import com.dradenor.practice.wrapper.bean.PaperDataBean;

import org.json.JSONObject;

/**
 * Static entry points to the practice module; failures are logged and ignored.
 */
public class PracticeWrapperNew{
    public static boolean useNew;

    private static Practice_Impl api = new Practice_Impl();
    private static OperateHandler_Impl operateHandler = new OperateHandler_Impl();


    public static void fromMoRen(Context context, String str) {
        if (api != null) {
            try {
                api.fromMoRen(context, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void nextPage(Activity activity) {
        // Only nextPage and orientSubject skip a null activity; the other activity methods forward
        // null as given.
        if (operateHandler != null && activity != null) {
            try {
                operateHandler.nextPage(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void orientSubject(Activity activity, int index) {
        if (operateHandler != null && activity != null) {
            try {
                operateHandler.orientSubject(activity, index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getWebSourceId() {
        if (operateHandler != null) {
            try {
                return operateHandler.getWebSourceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when the handler is null or its call throws, so a failure yields 199 rather than
        // an exception.
        return 199;
    }

    public static void fromTongBuPractice(Context context, PaperDataBean paperBean) {
        if (api != null) {
            try {
                api.fromTongBuPractice(context, paperBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void fromSearchPractice(Context context, PaperDataBean paperBean, String info, String extra) {
        if (api != null) {
            try {
                api.fromSearchPractice(context, paperBean, info, extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void fromSearchResult(Context context, String info) {
        if (api != null) {
            try {
                api.fromSearchResult(context, info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void fromZhuanXiangTest(Context context, String id, String extra) {
        if (api != null) {
            try {
                api.fromZhuanXiangTest(context, id, extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void fromTinyCourseTest(Context context, String id, String extra) {
        if (api != null) {
            try {
                api.fromTinyCourseTest(context, id, extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static JSONObject getAnswerJsonByTid(Activity activity, String tid) {
        if (operateHandler != null) {
            try {
                return operateHandler.getAnswerJsonByTid(activity, tid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null here comes from a failed lookup, so callers must handle null before reading the
        // result.
        return null;
    }

    public static void saveUserAnswer(Activity activity, String tid, String answer, String answerContent, String answerExtra, long time, boolean isRight, int status, String examId) {
        if (operateHandler != null) {
            try {
                // All nine values, including time, isRight, status and examId, go through
                // unchanged; a failed save is only printed, so the caller cannot tell it happened.
                operateHandler.saveUserAnswer(activity, tid, answer, answerContent, answerExtra, time, isRight, status, examId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveUserCollected(Activity activity, String tid, int collected, String examId) {
        if (operateHandler != null) {
            try {
                // A failed save is only printed; collected is passed through as given.
                operateHandler.saveUserCollected(activity, tid, collected, examId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startActivity(Context context, PaperDataBean paperBean) {
        if (api != null) {
            try {
                // Same forwarding pattern: an exception from the launch is printed and the call
                // returns normally.
                api.startActivity(context, paperBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

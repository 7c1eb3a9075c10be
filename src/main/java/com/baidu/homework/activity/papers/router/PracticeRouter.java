/*
 * Static facade over two services, Practice and OperateHandler, each fetched once from
 * ModuleManager when the class loads. The Practice methods build or start paper and reader
 * screens, including one that starts from a raw JSON string. The OperateHandler methods turn
 * pages, set subject orientation, and read or save per-question answers and collections keyed by
 * tid. Every method checks its service for null and catches, prints and drops any Exception. A
 * missing module therefore makes the calls silent no-ops, and the two methods that return values
 * yield null.
 */
package com.baidu.homework.activity.papers.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.module.ModuleManager;
import com.dradenor.practice.wrapper.OperateHandler;
import com.dradenor.practice.wrapper.Practice;
import com.dradenor.practice.wrapper.bean.PaperDataBean;
import com.dradenor.practice.wrapper.bean.ReaderBean;

import org.json.JSONObject;

public class PracticeRouter {
    /**
     * Either service may be null on its own, so one group of methods can work while the other does
     * nothing.
     */
    private static Practice practice = ModuleManager.getService(Practice.class);
    private static OperateHandler operateHandler = ModuleManager.getService(OperateHandler.class);
    public static boolean enabled;

    public static Intent createIntent(Context context, PaperDataBean intentBean) {
        if (practice != null) {
            try {
                return practice.createIntent(context, intentBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null when Practice is absent or its call threw.
        return null;
    }

    public static void openReader(Context context, ReaderBean intentBean) {
        if (practice != null) {
            try {
                practice.startReadActivity(context, intentBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startActivity(Context context, PaperDataBean intentBean) {
        if (practice != null) {
            try {
                practice.startActivity(context, intentBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startActivityForResult(Activity context, PaperDataBean intentBean, int resultCode) {
        if (practice != null) {
            try {
                practice.startActivityForResult(context, intentBean, resultCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void goNextPage(Activity activity) {
        // Only this method and setSubjectOrientation also skip a null activity. The other
        // OperateHandler wrappers pass a null activity straight to the service.
        if (operateHandler != null && activity != null) {
            try {
                operateHandler.nextPage(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setSubjectOrientation(Activity activity, int subject) {
        if (operateHandler != null && activity != null) {
            try {
                operateHandler.orientSubject(activity, subject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startFromDefault(Context context, String jsonString) {
        if (practice != null) {
            try {
                // The JSON string is handed over unparsed, so any parse error raised as an
                // Exception inside the service is caught just below.
                practice.fromMoRen(context, jsonString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static JSONObject getAnswerJson(Activity context, String tid) {
        if (operateHandler != null) {
            try {
                // Whatever the handler returns is passed through unchanged.
                return operateHandler.getAnswerJsonByTid(context, tid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The caller cannot tell a missing handler apart from a call that threw, because both end
        // here with null.
        return null;
    }

    public static void saveUserAnswer(Activity activity, String tid, String answer, String ptnId, String duration,
                                      long gotDuration, boolean isSubmit, int questionFlag, String baidulife) {
        if (operateHandler != null) {
            try {
                // All nine arguments are forwarded in the same order. duration is a String while
                // gotDuration is a long, so keep the types straight when changing this signature.
                operateHandler.saveUserAnswer(activity, tid, answer, ptnId, duration,
                        gotDuration, isSubmit, questionFlag, baidulife);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveUserCollected(Activity activity, String tid, int datafrom, String extraJsonStr) {
        if (operateHandler != null) {
            try {
                // datafrom and extraJsonStr are passed through without checks, so a null JSON
                // string reaches the service as is.
                operateHandler.saveUserCollected(activity, tid, datafrom, extraJsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void showDownloadBtn(Activity activity, int actionType, String valueName, String value) {
        if (operateHandler != null) {
            try {
                // This wrapper returns nothing, so the caller cannot tell whether the button was
                // shown.
                operateHandler.showDownloadBtn(activity, actionType, valueName, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

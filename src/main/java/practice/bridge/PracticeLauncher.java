/*
 * Static facade that forwards answer and collection saving to an OperateHandler, and reader and
 * homework launches to a Practice object, both obtained once from InstanceFactory. Each method
 * first offers the call to a Robust patch hook, then calls the target only if it is non-null,
 * inside a try that prints any exception. A missing target or a thrown exception therefore turns
 * the void methods into no-ops and makes createIntent return null.
 */
package practice.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.wrapper.OperateHandler;
import com.dradenor.practice.wrapper.Practice;
import com.dradenor.practice.wrapper.bean.PaperDataBean;
import com.dradenor.practice.wrapper.bean.ReaderBean;

import factory.InstanceFactory;

/** 调用上层的作业启动方式 */
public final class PracticeLauncher {

    /**
     * Robust patch slot; each method passes its own hook id with boxed arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once at class load. It may be null, and each method that uses practice checks for
     * that first.
     */
    public static final Practice practice = InstanceFactory.create(Practice.class);
    /**
     * Backs only saveAnswer and saveCollected, with the same null check.
     */
    public static final OperateHandler operateHandler = InstanceFactory.create(OperateHandler.class);

    /**
     * All nine values reach saveUserAnswer unchanged; isHomework is boxed as Byte 1 or 0 and
     * consumeTime as Long only for the hook.
     */
    public static void saveAnswer(Activity activity, String questionId, String answer, String userId, String paperId, long consumeTime, boolean isHomework, int homeworkType, String biFrom) {
        if (PatchProxy.proxy(new Object[]{activity, questionId, answer, userId, paperId, new Long(consumeTime), new Byte(isHomework ? (byte) 1 : (byte) 0), new Integer(homeworkType), biFrom}, null, changeQuickRedirect, true, 5825, new Class[]{Activity.class, String.class, String.class, String.class, String.class, Long.TYPE, Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (operateHandler != null) {
            try {
                operateHandler.saveUserAnswer(activity, questionId, answer, userId, paperId, consumeTime, isHomework, homeworkType, biFrom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isCollected is an int flag forwarded unchanged to saveUserCollected; this method does not
     * validate its value.
     */
    public static void saveCollected(Activity activity, String questionId, int isCollected, String biFrom) {
        if (PatchProxy.proxy(new Object[]{activity, questionId, new Integer(isCollected), biFrom}, null, changeQuickRedirect, true, 5826, new Class[]{Activity.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (operateHandler != null) {
            try {
                operateHandler.saveUserCollected(activity, questionId, isCollected, biFrom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动阅读页
     */
    public static void openReader(Context context, ReaderBean bean) {
        // Nothing is returned, so callers cannot tell whether the reader started.
        if (PatchProxy.proxy(new Object[]{context, bean}, null, changeQuickRedirect, true, 5811, new Class[]{Context.class, ReaderBean.class}, Void.TYPE).isSupported) {
            return;
        } else if (practice != null) {
            try {
                practice.startReadActivity(context, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建作业Intent
     */
    public static Intent createIntent(Context context, PaperDataBean bean) {
        // Callers must check for null before starting the Intent. For example, with practice null
        // the call returns null without trying practice.createIntent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bean}, null, changeQuickRedirect, true, 5810, new Class[]{Context.class, PaperDataBean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        if (practice != null) {
            try {
                return practice.createIntent(context, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 启动作业
     */
    public static void startActivity(Context context, PaperDataBean bean) {
        // Starts from any Context; failures are printed and swallowed. Unlike createIntent, it
        // gives no sign of failure, so use createIntent when the caller needs to know.
        if (PatchProxy.proxy(new Object[]{context, bean}, null, changeQuickRedirect, true, 5813, new Class[]{Context.class, PaperDataBean.class}, Void.TYPE).isSupported) {
            return;
        } else if (practice != null) {
            try {
                practice.startActivity(context, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 以 startActivityForResult 方式启动作业
     */
    public static void startActivityForResult(Activity activity, PaperDataBean bean, int requestCode) {
        // requestCode is forwarded unchanged to practice.startActivityForResult.
        if (PatchProxy.proxy(new Object[]{activity, bean, new Integer(requestCode)}, null, changeQuickRedirect, true, 5814, new Class[]{Activity.class, PaperDataBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (practice != null) {
            try {
                practice.startActivityForResult(activity, bean, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

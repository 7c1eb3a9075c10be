/*
 * Builds a PaperDataBean step by step: the constructor creates the bean with an exam id, each
 * setter writes one field onto that same bean and returns the builder for chaining, and build
 * hands back the bean. Because build returns the held instance, setters called after build still
 * change the bean already returned, and two build calls give the same object. Each setter first
 * offers its argument to PatchProxy.proxy; when the hook reports isSupported, its returned builder
 * is used and the bean is left untouched.
 */
package com.dradenor.practice.wrapper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.wrapper.bean.PaperDataBean;

public class PaperDataBeanBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once in the constructor and never replaced, so every setter and build work on the
     * same instance.
     */
    private PaperDataBean paperDataBean = null;

    public PaperDataBeanBuilder(String examId) {
        this.paperDataBean = new PaperDataBean(examId);
    }

    /**
     * Returns the held bean itself, not a copy; build checks nothing, so an empty exam id passes
     * through.
     */
    public PaperDataBean build() {
        return this.paperDataBean;
    }

    public PaperDataBeanBuilder setDifficulty(int difficulty) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(difficulty)}, this, changeQuickRedirect, false, 51849, new Class[]{Integer.TYPE}, PaperDataBeanBuilder.class);
        if (proxy.isSupported) {
            return (PaperDataBeanBuilder) proxy.result;
        }
        // Like the other int setters, the value is stored as given with no range check here.
        this.paperDataBean.setDifficulty(difficulty);
        return this;
    }

    public PaperDataBeanBuilder setExamId(String examId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{examId}, this, changeQuickRedirect, false, 51844, new Class[]{String.class}, PaperDataBeanBuilder.class);
        if (proxy.isSupported) {
            return (PaperDataBeanBuilder) proxy.result;
        }
        // Overwrites the exam id given to the constructor.
        this.paperDataBean.setExamId(examId);
        return this;
    }

    public PaperDataBeanBuilder setExtra(String extra) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{extra}, this, changeQuickRedirect, false, 51854, new Class[]{String.class}, PaperDataBeanBuilder.class);
        if (proxy.isSupported) {
            return (PaperDataBeanBuilder) proxy.result;
        }
        this.paperDataBean.setExtra(extra);
        return this;
    }

    public PaperDataBeanBuilder setFeFrom(int feFrom) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(feFrom)}, this, changeQuickRedirect, false, 51850, new Class[]{Integer.TYPE}, PaperDataBeanBuilder.class);
        if (proxy.isSupported) {
            return (PaperDataBeanBuilder) proxy.result;
        }
        this.paperDataBean.setFeFrom(feFrom);
        return this;
    }

    public PaperDataBeanBuilder setFromDifficulty(boolean fromDifficulty) {
        // The boolean is boxed as a Byte 1 or 0 for the proxy arguments while the declared type
        // stays Boolean.TYPE; setLookUp packs its flag the same way.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(fromDifficulty ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 51852, new Class[]{Boolean.TYPE}, PaperDataBeanBuilder.class);
        if (proxy.isSupported) {
            return (PaperDataBeanBuilder) proxy.result;
        }
        this.paperDataBean.setFromDifficulty(fromDifficulty);
        return this;
    }

    public PaperDataBeanBuilder setLookUp(boolean isLookUp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isLookUp ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 51848, new Class[]{Boolean.TYPE}, PaperDataBeanBuilder.class);
        if (proxy.isSupported) {
            return (PaperDataBeanBuilder) proxy.result;
        }
        this.paperDataBean.setLookUp(isLookUp);
        return this;
    }

    public PaperDataBeanBuilder setPageComeFrom(String from) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 51851, new Class[]{String.class}, PaperDataBeanBuilder.class);
        if (proxy.isSupported) {
            return (PaperDataBeanBuilder) proxy.result;
        }
        // A null or empty source is replaced with "moren", so this setter never stores an empty
        // page source; for example setPageComeFrom("") stores "moren", while "search" is stored
        // unchanged.
        if (TextUtils.isEmpty(from)) {
            from = "moren";
        }
        this.paperDataBean.setPageComeFrom(from);
        return this;
    }

    public PaperDataBeanBuilder setPagePos(int pagePos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(pagePos)}, this, changeQuickRedirect, false, 51845, new Class[]{Integer.TYPE}, PaperDataBeanBuilder.class);
        if (proxy.isSupported) {
            return (PaperDataBeanBuilder) proxy.result;
        }
        this.paperDataBean.setPagePos(pagePos);
        return this;
    }

    public PaperDataBeanBuilder setReview(int isReview) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(isReview)}, this, changeQuickRedirect, false, 51846, new Class[]{Integer.TYPE}, PaperDataBeanBuilder.class);
        if (proxy.isSupported) {
            return (PaperDataBeanBuilder) proxy.result;
        }
        // isReview is an int, not a boolean, and is forwarded as given.
        this.paperDataBean.setReview(isReview);
        return this;
    }

    public PaperDataBeanBuilder setSubjectPos(int subjectPos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(subjectPos)}, this, changeQuickRedirect, false, 51847, new Class[]{Integer.TYPE}, PaperDataBeanBuilder.class);
        if (proxy.isSupported) {
            return (PaperDataBeanBuilder) proxy.result;
        }
        this.paperDataBean.setSubjectPos(subjectPos);
        return this;
    }

    public PaperDataBeanBuilder setmType(int mType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(mType)}, this, changeQuickRedirect, false, 51853, new Class[]{Integer.TYPE}, PaperDataBeanBuilder.class);
        if (proxy.isSupported) {
            return (PaperDataBeanBuilder) proxy.result;
        }
        this.paperDataBean.setmType(mType);
        return this;
    }
}

/*
 * Data holder for one evaluation result. It carries status, segment, finality flags, a source tag
 * and raw origin text, and wraps a ResultEntity whose list of HypothesesEntity items each wrap one
 * Hypotheses. Fields start non-null (empty strings, an empty list, new objects), so getters and
 * toString only meet null if a setter or deserializer stores one.
 */
package com.dradenor.voice.v1.evaluate.news;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.router.annotation.FiledKeeper;
import com.dradenor.voice.v1.evaluate.model_net.Hypotheses;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateResponse {
    /**
     * Possible values for resultSource; nothing in this class assigns resultSource itself.
     */
    public static final String RESULT_SOURCE_MIX = "Zyb_Mix";
    public static final String RESULT_SOURCE_ZYB = "Zyb_Cloud";
    public static final String RESULT_SOURCE_ZYB_NATIVE = "Zyb_Native";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * isFinalV2 and is_final sit beside ResultEntity.isFinal. No getter, setter or toString here
     * reads them, so they are only reachable through direct field access.
     */
    public boolean isFinalV2;
    public int is_final;
    public int segment;
    public int status;
    public String resultOrigin = "";
    public String resultSource = "";
    public ResultEntity result = new ResultEntity();
    public String id = "";
    public String type = "";

    @FiledKeeper
    public static class ResultEntity implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isFinal;
        public List<HypothesesEntity> hypotheses = new ArrayList();

        @FiledKeeper
        public static class HypothesesEntity implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public Hypotheses hypotheses = new Hypotheses();

            public Hypotheses getHypotheses() {
                return this.hypotheses;
            }

            public void setHypotheses(Hypotheses hypotheses) {
                this.hypotheses = hypotheses;
            }

            @Override
            public String toString() {
                // When PatchProxy reports the call as supported, its string is returned instead of
                // the built text.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54193, new Class[0], String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                // The output nests Hypotheses.toString, for example
                // HypothesesEntity{hypotheses=...}.
                StringBuilder append = new StringBuilder().append("HypothesesEntity{hypotheses=");
                return append.append(this.hypotheses).append('}').toString();
            }
        }

        public List<HypothesesEntity> getHypotheses() {
            return this.hypotheses;
        }

        /**
         * The accessor pair for isFinal goes by the names isFinalX and setFinalX.
         */
        public boolean isFinalX() {
            return this.isFinal;
        }

        public void setFinalX(boolean isFinal) {
            this.isFinal = isFinal;
        }

        /**
         * Stores whatever list it is given, including null. toString then prints hypotheses=null,
         * because StringBuilder appends "null" for a null object.
         */
        public void setHypotheses(List<HypothesesEntity> list) {
            this.hypotheses = list;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54192, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder append = new StringBuilder().append("ResultEntity{isFinal=").append(this.isFinal).append(", hypotheses=");
            return append.append(this.hypotheses).append('}').toString();
        }
    }

    public String getId() {
        return this.id;
    }

    public ResultEntity getResult() {
        return this.result;
    }

    public int getSegment() {
        return this.segment;
    }

    public int getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setResult(ResultEntity resultEntity) {
        this.result = resultEntity;
    }

    public void setSegment(int i) {
        this.segment = i;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setType(String str) {
        this.type = str;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54191, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Prints resultSource, status, segment, result, id, type and resultOrigin in that order.
        // It leaves out isFinalV2 and is_final, and the result part expands through
        // ResultEntity.toString.
        StringBuilder append = new StringBuilder().append("EvaluateResponse{, resultSource='").append(this.resultSource).append('\'').append(", status=").append(this.status).append(", segment=").append(this.segment).append(", result=").append(this.result).append(", id='").append(this.id).append('\'').append(", type='").append(this.type).append('\'').append(", resultOrigin='");
        return append.append(this.resultOrigin).append('\'').append('}').toString();
    }
}

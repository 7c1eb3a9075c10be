/*
 * Collects key/value parameters for one statistics event and sends them through StatisticsLogger,
 * subject to a sampling rate. create starts the rate at 100, and addParam calls add pairs or
 * replace them. report draws against the rate, then uses forceSend to pick which logEvent overload
 * to call.
 */
package com.syronix.zpm.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.stat2.StatisticsLogger;

import java.util.ArrayList;
import java.util.List;

public class ReportBuilder {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Percentage of report calls, from 1 to 100, that are actually sent; create sets it to 100.
    */
   private int sampleRate;
   private final String tag;
   // Flat list of key, value pairs.
   private final List<String> params;
   private boolean forceSend;

   private ReportBuilder(String tag) {
      this.sampleRate = 1;
      this.params = new ArrayList();
      this.tag = tag;
   }

   public static ReportBuilder create(String tag) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, (Object)null, changeQuickRedirect, true, 30304, new Class[]{String.class}, ReportBuilder.class);
      return proxy.isSupported ? (ReportBuilder)proxy.result : (new ReportBuilder(tag)).setSampleRate(100);
   }

   /**
    * Values outside 1 to 100, including 0 and negatives, are ignored and the previous rate is
    * kept.
    */
   public ReportBuilder setSampleRate(int rate) {
      if (rate > 0 && rate <= 100) {
         this.sampleRate = rate;
      }

      return this;
   }

   public ReportBuilder addParam(String key, String value) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 30308, new Class[]{String.class, String.class}, ReportBuilder.class);
      if (proxy.isSupported) {
         return (ReportBuilder)proxy.result;
      }

      // Null or empty keys and null values are dropped without notice; an empty value is kept.
      if (key != null && key.length() != 0 && value != null) {
         this.putParam(key, value);
      }

      return this;
   }

   /**
    * Keys sit at even indexes with their values at the next odd index. The loop steps by 2, so a
    * value that equals the key is never matched. Adding a=1, b=2, then a=3 leaves [a, 3, b, 2].
    */
   private void putParam(String key, String value) {
      if (!PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 30309, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
         int i = 0;

         while(i < this.params.size()) {
            if (key.equals(this.params.get(i))) {
               this.params.set(i + 1, value);
               return;
            }

            i += 2;
         }

         this.params.add(key);
         this.params.add(value);
      }
   }

   public void report() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30310, new Class[0], Void.TYPE).isSupported) {
         if (this.shouldSample(this.sampleRate)) {
            this.send(this.forceSend, this.tag, (String[])this.params.toArray(new String[0]));
            if (this.forceSend) {
            }

         }
      }
   }

   /**
    * When isForce is set, uses the logEvent overload that takes an extra argument of 100;
    * otherwise uses the plain tag-and-params overload.
    */
   private void send(boolean isForce, String tag, String[] params) {
      if (!PatchProxy.proxy(new Object[]{new Byte(isForce ? (byte) 1 : (byte) 0), tag, params}, this, changeQuickRedirect, false, 30311, new Class[]{Boolean.TYPE, String.class, String[].class}, Void.TYPE).isSupported) {
         if (isForce) {
            StatisticsLogger.logEvent(tag, 100, params);
         } else {
            StatisticsLogger.logEvent(tag, params);
         }

      }
   }

   /**
    * Math.random() lies in [0, 1), so r lies in [0, 100) and a rate of 30 passes about 30% of the
    * time. A rate of 100 skips the draw and always passes.
    */
   private boolean shouldSample(int sampleRate) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sampleRate}, this, changeQuickRedirect, false, 30312, new Class[]{Integer.TYPE}, Boolean.TYPE);
      if (proxy.isSupported) {
         return (Boolean)proxy.result;
      } else if (sampleRate == 100) {
         return true;
      } else {
         double r = 100.0D * Math.random();
         return r < (double)sampleRate;
      }
   }
}

/*
 * Gives two device strings and caches each in a static field: a brand-and-model label built from
 * android.os.Build, and a device token read from a MIUI analytics content provider. The public
 * getters first offer the call to PatchProxy, and a handled result wins. Otherwise they fall
 * through to private helpers that fill the cache on first use. On ROMs other than MIUI the token
 * is empty.
 */
package com.baidu.homework.common.utils;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public final class DeviceInfo2 {

      public static ChangeQuickRedirect changeQuickRedirect;

      /**
       * Null means not fetched yet. The empty result on other ROMs is cached like any value, so
       * the provider is queried only while this field stays null.
       */
      public static String deviceToken;

      /**
       * Built on the first getDeviceModel call and rebuilt whenever it is empty.
       */
      public static String deviceModel;

      public static String getDeviceToken(Application application) {
          Class[] paramTypes = {Context.class};
          PatchProxyResult proxy = PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 20809, paramTypes, String.class);
          if (proxy.isSupported) {
              return (String) proxy.result;
          }
          return getDeviceToken2(application);
      }

      /** getDeviceModel under the name some callers use. */
      public static String getDeviceName() {
          return getDeviceModel();
      }

      public static String getDeviceModel() {
          Class[] paramTypes = new Class[0];
          PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20811, paramTypes, String.class);
          if (proxy.isSupported) {
              return (String) proxy.result;
          }
          return getDeviceModel2();
      }

      private static String getDeviceModel2() {
          if (TextUtils.isEmpty(deviceModel)) {
              // Example: BRAND "acme" and MODEL "X1" give "acme X1".
              deviceModel = android.os.Build.BRAND + " " + android.os.Build.MODEL;
          }
          return deviceModel;
      }

      private static String getDeviceToken2(Context context) {
          if (deviceToken == null) {
              deviceToken = getMiToken(context);
          }
          return deviceToken;
      }

      private static String getMiToken(Context context) {
          PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 20810, new Class[]{Context.class}, String.class);
          if (proxy.isSupported) {
              return (String) proxy.result;
          }
          String string;
          // Only a MIUI ROM, as RomUtils2.getRomType reports it, queries the provider; every other
          // ROM gets the empty string at once.
          if (RomUtils2.RomType.MIUI.equals(RomUtils2.getRomType())) {
              // stays null on failure, so the next call tries again
              string = null;
              ContentProviderClient contentProviderClient = null;
              try {
                  // The provider's getDeviceValidationToken call returns a Bundle. Its
                  // device_token_json string is parsed as JSON and the token field is taken. Any
                  // Throwable on the way, such as a missing provider, a missing key or bad JSON,
                  // is swallowed.
                  contentProviderClient = context.getContentResolver().acquireContentProviderClient(Uri.parse("content://com.miui.analytics.server.AnalyticsProvider"));
                  Bundle bundle = contentProviderClient.call("getDeviceValidationToken", "", new Bundle());
                  String string2 = bundle.getString("device_token_json");
                  string = new JSONObject(string2).getString("token");
              } catch (Throwable e) {
              } finally {
                  // The release runs in finally, so the client is given back on both the success
                  // and the failure paths.
                  if (contentProviderClient != null) {
                      contentProviderClient.release();
                  }
              }
          } else {
              string = "";
          }
          return string;
      }
}

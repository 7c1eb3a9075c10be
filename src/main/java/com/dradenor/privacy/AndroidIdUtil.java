/*
 * Returns the device's ANDROID_ID and caches it, so later calls need not query Settings.Secure.
 * getAndroidId picks one of two caches using ContextHolder.cacheAndroidIdBySp. loadAndroidIdBySP
 * keeps the value in SharedPreferences, writes only from the main process, and uses an empty
 * marker file in the no-backup directory to record that a write happened. loadAndroidId keeps the
 * value in an AtomicFile in that directory, guarded by a cross-process file lock that
 * tryLockAndroidId polls for up to 50 ms. Both paths return an empty string instead of an id when
 * nothing usable is found.
 */
package com.dradenor.privacy;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.AtomicFile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public class AndroidIdUtil {

  public static ChangeQuickRedirect changeQuickRedirect;

  private static final String ANDROID_ID_PREFERENCES = "zybPrivacy_328ea2f1ebd623bf";
  private static final String ANDROID_ID_CACHE_KEY = "328ea2f1ebd623bf";
  /**
   * 跨进程获取 android_id 文件锁最长等待时间；超时后直接读取系统值。
   */
  private static final long ANDROID_ID_LOCK_TIMEOUT_NS = TimeUnit.MILLISECONDS.toNanos(50L);

  @SuppressLint("HardwareIds")
  private static String getAndroidFromSystem(@NonNull Context context) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 51887, new Class[]{Context.class}, String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    try {
      String fromSystem = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      if (fromSystem != null) {
        return fromSystem;
      }
    } catch (Exception ignored) {
    }
    return "";
  }

  /**
   * The flag is read on every call, so changing it switches which cache later calls use.
   */
  public static String getAndroidId(@NonNull Context context) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 51884, new Class[]{Context.class}, String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    if (ContextHolder.cacheAndroidIdBySp) {
      return loadAndroidIdBySP(context);
    } else {
      return loadAndroidId(context);
    }
  }

  /**
   * 获取 app 安装标记文件（无备份目录）。
   *
   * @return 标记文件，获取失败时返回 null
   */
  @Nullable
  private static File getInstallationMarker(@NonNull Context context) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 51886, new Class[]{Context.class}, File.class);
    if (proxy.isSupported) {
      return (File) proxy.result;
    }
    try {
      File base = context.getNoBackupFilesDir();
      if (base != null && base.isDirectory()) {
        return new File(base, ANDROID_ID_PREFERENCES + ".initialized");
      }
    } catch (RuntimeException ignored) {
    }
    return null;
  }

  /**
   * 从通过ActivityThread获取进程名称
   */
  @SuppressLint({"DiscouragedPrivateApi", "PrivateApi"})
  public static String getProcessNameByActivityThread() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51889, new Class[0], String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    String currentProcessName = null;
    try {
      @SuppressLint("PrivateApi") final Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader()).getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
      declaredMethod.setAccessible(true);
      final Object invoke = declaredMethod.invoke(null);
      if (invoke instanceof String) {
        currentProcessName = (String) invoke;
      }
    } catch (Throwable e) {
    }
    return currentProcessName;
  }

  /**
   * 判断是否在主进程中
   */
  private static boolean isMainProcess(Context application) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 51888, new Class[]{Context.class}, boolean.class);
    if (proxy.isSupported) {
      return (boolean) proxy.result;
    }
    final String name = application.getPackageName();
    if (name == null || name.isEmpty()) {
      return false;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return name.equals(Application.getProcessName());
    }
    return name.equals(getProcessNameByActivityThread());
  }

  /**
   * 获取 android_id
   * 缓存在无备份目录中，通过文件锁在进程间同步。
   */
  @SuppressLint("HardwareIds")
  @NonNull
  public static String loadAndroidId(@NonNull Context context) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 51890, new Class[]{Context.class}, String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    SystemClock.elapsedRealtimeNanos();
    try {
      File noBackupFilesDir = context.getNoBackupFilesDir();
      // Without a no-backup directory, this returns an empty string and does not fall back to the
      // system value.
      if(noBackupFilesDir == null){
        return "";
      }
      // The lock is taken on a separate file because AtomicFile replaces the cache file on write.
      // A lock held on the cache file itself would not carry over to the replaced file.
      File lockFile = new File(noBackupFilesDir, ANDROID_ID_CACHE_KEY + ".lock");
      File cacheKeyFile = new File(noBackupFilesDir, ANDROID_ID_CACHE_KEY);
      AtomicFile atomicFile = new AtomicFile(cacheKeyFile);
      try (final RandomAccessFile accessFile = new RandomAccessFile(lockFile, "rw");){
        final String androidIdFromSystem;
        try (FileLock randomLock = tryLockAndroidId(accessFile.getChannel())) {
          // If the lock cannot be obtained within the deadline, the live system value is returned
          // and nothing is cached.
          if (randomLock == null) {
            return getAndroidFromSystem(context);
          }
          String androidId = "";
          try {
            // 读取已保存的 cacheKeyFile
            androidId = new String(atomicFile.readFully(), StandardCharsets.UTF_8);
          } catch (FileNotFoundException ignored) {
          }
          // A non-empty cached value is returned without comparing it to the current system value.
          if (!androidId.isEmpty()) {
            return androidId;
          }
          androidIdFromSystem = getAndroidFromSystem(context);
          // An empty system value is never written, so the next call tries the system again.
          if (androidIdFromSystem.isEmpty()) {
            return "";
          }
          // The write happens while the lock is still held, so another process waiting on the lock
          // reads a finished file. A failed write is swallowed, and the value is still returned.
          writeAndroidId(atomicFile, androidIdFromSystem);
        }
        return androidIdFromSystem;
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return "";
      } catch (IOException ignored) {
        return "";
      }
    } finally {
      SystemClock.elapsedRealtimeNanos();
    }
  }

  @SuppressLint("HardwareIds")
  @NonNull
  public static String loadAndroidIdBySP(@NonNull Context context) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 51885, new Class[]{Context.class}, String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    File marker = getInstallationMarker(context);
    SharedPreferences sp = null;
    String androidId = "";
    // marker 存在说明曾经写入过 SP
    if (marker != null) {
      try {
        // Without the marker, the stored preference is not read, even if one exists, and the
        // system value is used.
        if (marker.isFile()) {
          sp = ContextHolder.getSP(context);
          androidId = sp.getString(ANDROID_ID_CACHE_KEY, "");
        }
      } catch (RuntimeException e) {
      }
    }
    if (androidId.isEmpty()) {
      androidId = getAndroidFromSystem(context);
      if (androidId.isEmpty()) {
        return "";
      }
      // Only the main process writes the cache, so other processes query the system on each call
      // until the main process has written. The preference is written before the marker is
      // created, so the marker exists only after the write has been queued with apply().
      if (marker != null && isMainProcess(context)) {
        try {
          if (sp == null) {
            sp = ContextHolder.getSP(context);
          }
          sp.edit().putString(ANDROID_ID_CACHE_KEY, androidId).apply();
          // 标记已经写入过了
          marker.createNewFile();
        } catch (Exception ignored) {
        }
      }
    }
    return androidId;
  }

  /**
   * 在截止时间前轮询 {@link FileChannel#tryLock()}，避免无限阻塞。
   *
   * @return 获取到文件锁时返回锁对象（调用方负责释放），超时返回 null
   */
  @Nullable
  private static FileLock tryLockAndroidId(FileChannel channel) throws IOException, InterruptedException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{channel}, null, changeQuickRedirect, true, 51891, new Class[]{FileChannel.class}, FileLock.class);
    if (proxy.isSupported) {
      return (FileLock) proxy.result;
    }
    final long deadline = System.nanoTime() + ANDROID_ID_LOCK_TIMEOUT_NS;
    // Comparing the difference of two nanoTime readings against zero, instead of comparing the
    // readings directly, keeps the check correct even if nanoTime wraps around.
    while (deadline - System.nanoTime() > 0L) {
      FileLock lock;
      try {
        lock = channel.tryLock();
      } catch (OverlappingFileLockException e) {
        // Another thread in this process holds the lock; retry until the deadline.
        lock = null;
      }
      if (lock != null) {
        return lock;
      }
      long remaining = deadline - System.nanoTime();
      if (remaining > 0L) {
        // Sleeps whichever is shorter: the time left or 5 ms. For example, with 3 ms left it
        // sleeps 3 ms, and the loop then ends without another attempt.
        TimeUnit.NANOSECONDS.sleep(Math.min(remaining, TimeUnit.MILLISECONDS.toNanos(5L)));
      }
    }
    return null;
  }

  /**
   * On an IOException, failWrite discards the partial write, so the previous file content stays in
   * place. The failure is not reported to the caller.
   */
  private static void writeAndroidId(@NonNull AtomicFile file, @NonNull String value) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, value}, null, changeQuickRedirect, true, 51892, new Class[]{AtomicFile.class, String.class}, void.class);
    if (proxy.isSupported) {
      return;
    }
    FileOutputStream out = null;
    try {
      out = file.startWrite();
      out.write(value.getBytes(StandardCharsets.UTF_8));
      file.finishWrite(out);
    } catch (IOException e) {
      file.failWrite(out);
    }
  }
}

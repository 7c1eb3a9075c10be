/*
 * Serves one read-only file to content-provider clients. On every call, openFile rebuilds an
 * app-private data file that holds the logged-in user's phone number, passport token and today's
 * date. It encrypts the content with RC4 under a key derived from the current day and returns a
 * read-only descriptor. The other provider operations are inert stubs that return zero, null or a
 * fixed type string, and onCreate reports false. openFile first defers to PatchProxy and returns
 * its result when the call is reported as supported.
 */
package com.baidu.homework.common.login;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.constraintlayout.core.BuilderMapHelper;

import com.baidu.android.common.security.RC4;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileNotFoundException;

import app.task3.CryptoHelper;
import stats.LoginManager;
import stats.SessionPrefs;

public class UserInfoProvider extends ContentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Uri uri = Uri.parse("content://com.baidu.homework.provider");

    static {
        UriMatcher uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI("com.baudu.homework", "zybduss", 1);
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "empty";
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String str) throws FileNotFoundException {
        Uri uri2 = uri;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri2, str}, this, changeQuickRedirect, false, 16962, new Class[]{Uri.class, String.class}, ParcelFileDescriptor.class);
        if (result.isSupported) {
            return (ParcelFileDescriptor) result.result;
        }
        // The file is deleted and written again on each open, so its content always matches the
        // login state at the moment of this call.
        File file = new File(BaseApplication.getApplication().getFilesDir(), "zybduss.data");
        if (file.exists()) {
            file.delete();
        }
        // Both halves hash the same formatted day, so the key changes once per day and a reader
        // must derive it from the same date. The two values differ only if the day rolls over
        // between these two lines.
        String n = StringUtils.md5(TimeUtils.formatDay(System.currentTimeMillis()));
        String n2 = StringUtils.md5(TimeUtils.formatDay(System.currentTimeMillis()));
        String str3 = n + n2;
        // The key is BuilderMapHelper.c(str3) followed by characters 17 to 31 and then 0 to 15 of
        // str3, leaving out index 16. str3 must be at least 32 characters long or substring
        // throws.
        String str4 = BuilderMapHelper.c(str3).append(str3.substring(17, 32)).append(str3.substring(0, 16)).toString();
        RC4 rc4 = new RC4(str4);
        String path = file.getPath();
        // Content is "phone\naccount\ndate", written RC4-encrypted with a date-derived key
        PatchProxyResult contentResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16961, new Class[0], String.class);
        String str5;
        if (contentResult.isSupported) {
            str5 = (String) contentResult.result;
        } else if (LoginManager.getInstance().isLogin()) {
            String phone = LoginManager.getInstance().getPhoneNumber();
            // When LoginManager has no phone, the value stored under KEY_PHONE_NUMBER in
            // SessionPrefs is used. If one is found, it is moved into LoginManager and removed
            // from the preferences, so later calls read it from LoginManager.
            if (TextUtils.isEmpty(phone)) {
                LoginModulePreference preference = LoginModulePreference.KEY_PHONE_NUMBER;
                phone = SessionPrefs.getPreferenceString(preference.name());
                if (!TextUtils.isEmpty(phone)) {
                    LoginManager.getInstance().setPhoneNumber(phone);
                    SessionPrefs.removePreference(preference.name());
                }
            }
            StringBuilder builder = androidx.constraintlayout.core.SuffixBuilder.c(phone, "\n");
            PassportSession session = PassportSession.INSTANCE;
            // A null token is written as an empty field, which keeps the three newline-separated
            // fields in place.
            str5 = builder.append(session.zybussToken == null ? "" : session.zybussToken).append("\n").append(TimeUtils.formatDay(System.currentTimeMillis())).toString();
        } else {
            // The logged-out placeholder keeps the same three-line shape, with blank fields and
            // the epoch date, so a reader can parse it the same way.
            str5 = " \n \n1970-01-01";
        }
        // The encrypted string is stored as bytes in the platform default charset. The mode
        // argument is ignored and the descriptor is always opened read-only.
        FileUtils.writeBytes(path, CryptoHelper.encrypt(str5, rc4).getBytes());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }
}

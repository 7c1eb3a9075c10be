/*
 * Handler that returns the raw bytes of the first signature in the app's own PackageInfo, fetched
 * through PackageManagerAdapter, or null when no signatures are listed.
 */
package app.probe.Pgl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.dradenor.privacy.PackageManagerAdapter;

public final class SignatureProvider extends HandlerRegistry.Handler {
    @Override
    public Object handle(long id, String str, Object obj) throws Throwable {
        Context context = SdkContext.getInstance().getContext();
        // 64 = PackageManager.GET_SIGNATURES
        PackageInfo packageInfo = PackageManagerAdapter.getPackageInfo(context.getPackageManager(), context.getPackageName(), 64);
        Signature[] signatureArr = packageInfo.signatures;
        if (signatureArr == null || signatureArr.length <= 0) {
            return null;
        }
        // Only the signature at index 0 is returned; any others are ignored.
        return signatureArr[0].toByteArray();
    }
}

// Stand-in for the ad network SDK (com.kwad, not served by any registry): a loaded native
// ad; the stand-in never loads one.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;

public interface KsNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    int getECPM();

    void setBidEcpm(int ecpm, int highestLossEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews,
                                    AdInteractionListener listener);

    void reportAdVideoPlayStart();

    void reportAdVideoPlayEnd();
}

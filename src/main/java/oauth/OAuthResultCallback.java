/*
 * Ends a WebViewActivity with the outcome of an OAuth request reported through AuthCallback. Both
 * paths cast the BaseResult to OAuthResult, so any other subtype throws ClassCastException.
 * Failure returns an intent that AuthHelper builds from the error code and message. Success
 * returns the result JSON under extra_oauth_result_json and sets i0 before finishing.
 */
package oauth;

import android.content.Intent;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;

import auth.util.AuthHelper;
import callback.AuthCallback;
import result.BaseResult;
import result.OAuthResult;

public final class OAuthResultCallback extends AuthCallback {
    public final WebViewActivity activity;

    public OAuthResultCallback(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onFailure(BaseResult response) {
        OAuthResult oAuthResult = (OAuthResult) response;
        Intent intent = AuthHelper.buildResultIntent(oAuthResult.errorCode, oAuthResult.getErrorMessage());
        WebViewActivity webViewActivity = this.activity;
        // Result code 0 equals Activity.RESULT_CANCELED.
        webViewActivity.setResult(0, intent);
        webViewActivity.finish();
    }

    @Override
    public final void onSuccess(BaseResult response) {
        Intent intent = new Intent();
        intent.putExtra("extra_oauth_result_json", ((OAuthResult) response).resultJson.toString());
        WebViewActivity webViewActivity = this.activity;
        webViewActivity.i0 = true;
        // Result code -1 equals Activity.RESULT_OK.
        webViewActivity.setResult(-1, intent);
        webViewActivity.finish();
    }
}

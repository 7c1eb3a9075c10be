/*
 * Handles a OneKeyCallback result by writing straight into the activity it holds as owner. Any
 * nonzero code is recorded as errorCode and falls back to the choose-login screen. Code 0 enables
 * the login button, stores the operator and masked number, fills the login view, the operator tip
 * and the agreement text, and shows the agreement checkbox.
 */
package com.baidu.homework.activity.user.newpassport;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.approve.OneKeyCallback;
import com.dradenor.approve.VerifyResult;

public class OneKeyApproveNewActivity$1
  implements OneKeyCallback
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final OneKeyApproveNewActivity owner;
  
  public OneKeyApproveNewActivity$1(OneKeyApproveNewActivity activity) {
    this.owner = activity;
  }
  
  public void loginResult(VerifyResult verifyResult)
  {
     if (PatchProxy.proxy(new Object[] { verifyResult }, this, changeQuickRedirect, false,11966, new Class[] { VerifyResult.class }, Void.TYPE).isSupported) {
      return;
    }
    // Dismissed before the branch so the waiting dialog closes on both the failure and the success
    // path.
    this.owner.loadingDialog.dismissDialog();
    if ( verifyResult.getCode() != 0) {
      // Stored as text (code 5 becomes "5"), so the non-empty check in goToChoiceLogin reports it.
      this.owner.errorCode =  verifyResult.getCode()+"";
      this.owner.goToChoiceLogin();
      return;
    }
    this.owner.loginButton.setEnabled(true);
    this.owner.operatorType =  verifyResult.getOperator();
    this.owner.secureNum =  verifyResult.getSecureNum();
    this.owner.loginView.setPhoneSecureNum(this.owner.secureNum);
    TextView tipView = this.owner.operatorTip;
    int i;
    // The tip is VISIBLE (0) only when operatorType is 3. Otherwise it is INVISIBLE (4), which
    // still keeps its space in the layout.
    if (this.owner.operatorType == 3) {
      i = 0;
    } else {
      i = 4;
    }
    tipView.setVisibility(i);
    LoginUtil.setAgreementText(this.owner, this.owner.protocolText, this.owner.operatorType, LoginUtil.primaryColor);
    if (this.owner.agreementCheckBox != null) {
      this.owner.agreementCheckBox.setVisibility(View.VISIBLE);
    }
  }
}

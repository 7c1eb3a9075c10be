/*
 * Runs the carrier one-key login panel inside a login dialog, from the start-up check through
 * number pre-fetch and token login to a fallback switch. onStart calls loginLogic; if one-key is
 * usable, initOneKey is called, then preLogin shows the masked number, stores the operator and
 * reveals the agreement checkbox. A button tap, once the agreement is checked, goes through
 * loginAuth to sessionLogin, which stores the token and fetches user info before reporting
 * success. Every failure path ends in startOtherLogin, which closes the shared waiting dialog and
 * asks the listener to change panels. The hosting context must be an Activity because several
 * steps cast it, and flowPond, loginFrom and the listener should be set before onStart so that
 * events and callbacks carry them.
 */
package com.baidu.homework.activity.user.login;

import com.baidu.homework.common.login.util.DateFormatter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.baidu.homework.activity.user.newpassport.OneKeyLoginManager;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.approve.OneKeyCallback;
import com.dradenor.approve.OneKeyRequestCallback;
import com.dradenor.approve.VerifyResult;

import ui.ToastUtil;
import stats.StatsReporter;
import stats.LoginManager;

/**
 * A LinearLayout that fills itself from its own layout and reports results to a
 * LoginDialogView.ContainerLoginListener.
 */
public class LoginDialogOneKeyView extends LinearLayout {

  /**
   * Passed as the first argument of every listener callback this panel makes.
   */
  private static final String QUICK_LOGIN = "quickLogin";
  /**
   * Static, so all instances share it; each method passes it to PatchProxy.proxy, and when the
   * proxy reports the call as supported, the method returns without running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private TextView oneClickNumber;
  private TextView mOperatorHintContent;
  private CheckBox checkboxSelector;
  private View oneClickOther, oneClickBtn, oneClickContainer;
  /**
   * One waiting dialog shared by every step; loginLogic, proLoginPhoneNum and oneKeyApprove show
   * it, and each success or failure path dismisses it.
   */
  private final ToastUtil dialogUtil = new ToastUtil();
  /**
   * Stays 0 until preLogin succeeds; initBottom, showProtocolToast and both stat events read it.
   */
  private int operator = 0;
  private View oneClickHint, userContainer;
  private LoginDialogView.ContainerLoginListener changeListener;
  private String flowPond, loginFrom;
  /**
   * elapsedRealtime of the last accepted button tap; starting at 0 means the first tap passes once
   * the device has been up longer than a second.
   */
  private long clickTime = 0;

  public LoginDialogOneKeyView(Context context) {
    this(context, null);
  }

  public LoginDialogOneKeyView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoginDialogOneKeyView(Context context, AttributeSet attrs, int defStyleAttrs) {
    super(context, attrs, defStyleAttrs);
    // Inflates with this view as the parent, so the findViewById calls in initView can find the
    // ids; calling initView first would leave every field null.
    View.inflate(context, R.layout.dialog_oncke_view, this);
    initView();
  }

  /**
   * Only the preLogin success path calls this; an operator of 0 or less leaves the default hint
   * invisible, but the checkbox is shown either way.
   */
  private void initBottom(int operator) {
    if (PatchProxy.proxy(new Object[]{new Integer(operator)},
        this, changeQuickRedirect, false, 11627, new Class[]{Integer.TYPE},
        Void.TYPE).isSupported) {
      return;
    }
    if (operator > 0) {
      mOperatorHintContent.setVisibility(View.VISIBLE);
      LoginUtil.setAgreementText((Activity) getContext(), mOperatorHintContent, operator, LoginUtil.primaryColor);
    }

    checkboxSelector.setVisibility(VISIBLE);
  }

  /**
   * 初始化 view
   */
  private void initView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11625, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    oneClickNumber = findViewById(R.id.one_click_number);
    oneClickBtn = findViewById(R.id.one_click_btn);
    oneClickOther = findViewById(R.id.one_click_other);
    oneClickContainer = findViewById(R.id.one_click_container);
    checkboxSelector = findViewById(R.id.checkbox_selector);
    mOperatorHintContent = findViewById(R.id.operator_hint_content);
    // Until preLogin succeeds, the hint holds the default text and stays INVISIBLE so that it
    // keeps its space, and the checkbox stays GONE.
    mOperatorHintContent.setText(getResources().getString(R.string.default_login_hint));
    mOperatorHintContent.setVisibility(View.INVISIBLE);
    oneClickContainer.setVisibility(View.VISIBLE);
    checkboxSelector.setVisibility(View.GONE);
    checkboxSelector.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11651,
            new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        // 2 means unchecked and 1 means checked after the tap; IQR_006 is sent only when the tap
        // checks the box.
        int protocolStatus = 2;
        if (checkboxSelector.isChecked()) {
          StatsReporter.reportEventWithParams("IQR_006", "flowPond",
              flowPond, "from", loginFrom);
          protocolStatus = 1;
        }
        StatsReporter.reportRegisterWithStatus("NB_N54_8_2",
            loginFrom, protocolStatus + "");
      }
    });
    oneClickOther.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11652,
            new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        startOtherLogin();
        statLogOtherLogin();
      }
    });
    oneClickBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11653,
            new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        // 时间小于1秒不让点击
        if (SystemClock.elapsedRealtime() - clickTime < 1000) {
          return;
        }

        StatsReporter.reportEventWithParams("IQR_003", "clickType", "1",
            "flowPond", flowPond, "from", loginFrom);
        // Set before the agreement check, so a tap rejected for an unchecked box still starts a
        // new one-second window.
        clickTime = SystemClock.elapsedRealtime();
        // oneKeyApprove runs only when showProtocolToast reports the box as checked.
        if (showProtocolToast()) {
          oneKeyApprove();
          statLogLoginBtn();
        }
      }
    });
  }

  /**
   * Leaves the waiting dialog alone; each caller dismisses it first.
   */
  private void loginError() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11632, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    ToastUtil.showToast("登录失败，请稍后重试！");
    if (changeListener != null) {
      changeListener.onLoginFailure(QUICK_LOGIN);
    }
  }

  /**
   * 登录逻辑
   */
  private void loginLogic() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11626, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    // When one-key is unavailable, no dialog is shown, and the panel switches with flag 0.
    if (!OneKeyLoginManager.isUseOneKeyLogin(getContext())) {
      startOtherLogin(false/*isUserOneKey*/);
      return;
    }
    StatsReporter.reportRegisterWithSource("NB_N54_3_3", loginFrom);
    dialogUtil.showWaitingDialog((Activity) getContext(), "...");
    // Asynchronous. Result code 0 moves on to fetching the number; any other code records msg as
    // the error and switches with flag 0.
    OneKeyLoginManager.initOneKey(getContext(), new OneKeyRequestCallback() {
      @Override
      public void onResult(int resultCode, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), msg}, this, changeQuickRedirect, false, 11654,
            new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
          return;
        }
        if (resultCode == 0) {
          proLoginPhoneNum();
        } else {
          statLoginFailure(msg);
          startOtherLogin(false/*isUserOneKey*/);
        }
      }
    });
  }

  /**
   * 登录成功
   */
  private void loginSuccess() {
    // Shows a toast, notifies the listener if one is set and logs the success event; sessionLogin
    // calls it only after it saves the user data.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11631, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    ToastUtil.showToast("登录成功");
    if (changeListener != null) {  // 回调
      changeListener.onLoginSuccess(QUICK_LOGIN);
    }
    LoginUtil.logEvent("yijian", "success", "", loginFrom);

  }

  /**
   * 一键登录按钮
   */
  private void oneKeyApprove() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11629, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    // This dialog stays open until a sessionLogin path or the null-result branch below dismisses
    // it.
    dialogUtil.showWaitingDialog((Activity) getContext(), "正在登录...");
    LoginUtil.logEvent("yijian", "start", "", loginFrom);
    OneKeyLoginManager.loginAuth(getContext(), new OneKeyCallback() {
      @Override
      public void loginResult(VerifyResult verifyResult) {
        if (PatchProxy.proxy(new Object[]{verifyResult}, this, changeQuickRedirect, false, 11656,
            new Class[]{VerifyResult.class}, Void.TYPE).isSupported) {
          return;
        }
        // A non-null result is always passed on, whatever its code; sessionLogin decides by
        // whether the session token is empty and only logs errorCode.
        if (null != verifyResult) {
          String sessionId = verifyResult.getZybss();
          int errorCode = verifyResult.getCode();
          sessionLogin(sessionId, errorCode);
          LoginUtil.logEvent("yijian", "tokenSuccess", "", loginFrom);
        } else {
          // Order here is dismiss, toast with failure callback, stat, then switch with flag 1.
          dialogUtil.dismissWaitingDialog();
          loginError();
          statLoginFailure("网络请求失败");
          startOtherLogin();
          LoginUtil.logEvent("yijian", "tokenFail", "网络请求失败", loginFrom);
        }
      }
    }, "");
  }

  /**
   * 认证本机号码
   */
  private void proLoginPhoneNum() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11628, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    // Shows a dialog only when none is already up, so the one loginLogic opened is reused and not
    // stacked.
    if (!dialogUtil.isShowing() && getContext() instanceof Activity) {
      dialogUtil.showWaitingDialog((Activity) getContext(), "...");
    }
    StatsReporter.reportRegisterWithSource("NB_N54_3_3", loginFrom);
    StatsReporter.reportEventWithParams("IQR_001", "loginType", "1",
        "flowPond", flowPond, "from", loginFrom);
    OneKeyLoginManager.preLogin(getContext(), new OneKeyCallback() {
      @Override
      public void loginResult(VerifyResult verifyResult) {
        if (PatchProxy.proxy(new Object[]{verifyResult}, this, changeQuickRedirect, false, 11655,
            new Class[]{VerifyResult.class}, Void.TYPE).isSupported) {
          return;
        }
        dialogUtil.dismissWaitingDialog();
        // On code 0, the secure number is shown, the button is enabled, the operator is saved and
        // the agreement row is built from it; any other code is sent as the error string, and the
        // panel switches with flag 0.
        if (verifyResult.getCode() == 0) {
          String number = verifyResult.getSecureNum();
          oneClickNumber.setText(number);
          oneClickBtn.setEnabled(true);
          String phone = verifyResult.getSecureNum();
          oneClickNumber.setText(phone);
          operator = verifyResult.getOperator();
          initBottom(operator);
        } else {
          statLoginFailure(String.valueOf(verifyResult.getCode()));
          startOtherLogin(false/*isUserOneKey*/);
        }
      }
    });
  }

  /***
   * 判断是否检查了协议，是否需要toast提示
   */
  private boolean showProtocolToast() {
    // When patched, the proxied result is unboxed and returned as is; otherwise the return value
    // is just the checkbox state.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11633, new Class[0],
        Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    boolean isCheck = checkboxSelector.isChecked();
    // An unchecked box redraws the agreement text in the secondary colour and shows a toast before
    // returning false.
    if (!isCheck) {
      LoginUtil.setAgreementText((Activity) getContext(), mOperatorHintContent,
          operator, LoginUtil.secondaryColor);
      ToastUtil.showToast("同意下方协议才可继续登录哦~");
    }
    return isCheck;
  }

  private void statLogLoginBtn() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11640, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    StatsReporter.reportRegisterWithSource("NB_N54_3_2", loginFrom);
  }

  private void statLogOtherLogin() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11638, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    StatsReporter.reportRegisterWithSource("NB_N54_1_2", loginFrom);
  }

  private void statLoginFailure(String error) {
    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 11637,
        new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    // operatorType is the current operator field, so it reads 0 when the failure happens before
    // preLogin succeeds.
    StatsReporter.reportEventWithParams("SUYAN_LOGIN_SDK_ERROR", "operatorType", operator + "",
        "times", DateFormatter.formatTime(System.currentTimeMillis()), "error", error, "zhucerukou", loginFrom);
  }

  private void statLoginSuccess(long uid) {
    if (PatchProxy.proxy(new Object[]{new Long(uid)}, this, changeQuickRedirect, false,
        11636, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    StatsReporter.reportEventWithParams("SUYAN_LOGIN_SUCCESS", "uid", uid + "", "operatorType",
        operator + "", "times", DateFormatter.formatTime(System.currentTimeMillis()), "zhucerukou", loginFrom);
  }

  /**
   * Entry point of the whole flow; nothing in this class starts it on its own.
   */
  public void onStart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11624, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    loginLogic();
  }

  public void sessionLogin(String sessionId, int errorCode) {
    if (PatchProxy.proxy(new Object[]{sessionId, new Integer(errorCode)}, this,
        changeQuickRedirect, false, 11630,
        new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // The token is handed to PassportSession before fetchUserInfo is called.
    if (!TextUtils.isEmpty(sessionId)) {
      PassportSession.INSTANCE.setZybussToken(sessionId);
      LoginManager.getInstance().fetchUserInfo(getContext(), new NetRequest.ResponseListener<UserInfo>() {
        @Override
        public void onResponse(final UserInfo response) {
          if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
              11657,
              new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
          }
          dialogUtil.dismissWaitingDialog();
          // A missing response or user counts as failure: toast, failure callback, then switch
          // with flag 1.
          if (response == null || response.user == null) {
            loginError();
            startOtherLogin();
            return;
          }
          // On success, the uid is reported first, then account data is cleared, the returned
          // phone is saved, and only then is the success callback made.
          statLoginSuccess(response.user.uid);
          LoginManager.getInstance().clearAccountData(true);
          LoginManager.getInstance().savePhoneNumber(response.user.phone);
          loginSuccess();

        }
      }, new NetRequest.ErrorListener() {
        @Override
        public void onErrorResponse(NetException error) {
          if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 11659,
              new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
          }
          dialogUtil.dismissWaitingDialog();
          loginError();
          startOtherLogin();
        }
      });
    } else {
      // An empty or null token skips the network call; errorCode only ends up in the tokenFail
      // log.
      dialogUtil.dismissWaitingDialog();
      startOtherLogin();
      loginError();
      LoginUtil.logEvent("yijian", "tokenFail", errorCode + "", loginFrom);
    }

  }


  /**
   * May be left null; every callback site checks before calling it.
   */
  public void setOnLoginChangeListener(LoginDialogView.ContainerLoginListener changeListener) {
    this.changeListener = changeListener;
  }

  /**
   * 其他方式登录
   */
  public void startOtherLogin() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11635, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    startOtherLogin(true/*isUserOneKey*/);
  }

  /**
   * Flag 0 comes from paths where one-key could not start (unavailable, init or preLogin failure),
   * and 1 from the no-argument form.
   */
  public void startOtherLogin(boolean isUserOneKey) {
    // The boolean reaches the proxy boxed as a Byte, 1 or 0.
    if (PatchProxy.proxy(new Object[]{new Byte(isUserOneKey ? (byte) 1 : (byte) 0)}, this,
        changeQuickRedirect, false, 11634, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Dismisses only a dialog that is showing, so this is harmless on paths that have already
    // closed it.
    if (dialogUtil.isShowing()) {
      dialogUtil.dismissWaitingDialog();
    }
    // Called before the listener is told to switch panels.
    OneKeyLoginManager.resetPreLogin();
    if (changeListener != null) {
      changeListener.onChange(QUICK_LOGIN, isUserOneKey ? 1 : 0);
    }
  }

  /**
   * 上报关闭事件
   */
  public void statLogClose() {
    // Public so that the container can report a close; it carries loginFrom like the other stats.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11639, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    StatsReporter.reportRegisterWithSource("NB_N54_2_2", loginFrom);
  }

  /**
   * Read by the IQR event reports; a value set after a report leaves that report unchanged.
   */
  public void setFlowPond(String flowPond) {
    this.flowPond = flowPond;
  }

  /**
   * Sent with almost every stat and log event as the source or entry, so it should be set before
   * onStart.
   */
  public void setFrom(String loginFrom) {
    this.loginFrom = loginFrom;
  }
}

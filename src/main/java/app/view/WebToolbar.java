/*
 * Declares the toolbar operations a web page host exposes. Share data can be set as a bean or as
 * separate fields with a script callback. It also sets the visibility of the share, back, close
 * and refresh controls and the title text.
 */
package app.view;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.core.CoreShareWebAction;

import java.util.List;

public interface WebToolbar {

    void setShareBean(CoreShareWebAction.CommonShareBean shareBean);

    void setShareInfo(String shareTitle, String shareContent, String shareImg, String shareUrl, String shareImgUrl, String shareShortUrl, List<Integer> shareDomains, HybridWebView.JsCallback jsCallback);

    void setShareVisible(boolean visible);

    void setBackVisible(boolean show);

    void setCloseVisible(boolean show);

    void setRefreshVisible(boolean show);

    void setTitleText(String title);

}

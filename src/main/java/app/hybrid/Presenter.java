package app.hybrid;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.ui.widget.HybridWebView;

import java.util.List;

/**
 * Shows the share panel a page asks for: title, text, picture name, link, description, path and
 * the channels; the result goes back through the callback.
 */
public interface Presenter extends Component {
    void showShare(FragmentActivity activity, String title, String text, String pictureName, String link,
                   String extra, String tag, List channelList, HybridWebView.JsCallback jsCallback);
}

/*
 * Describes one ad to the ping code: its ids, its list item, its track URLs, its ping source and
 * the extra URL parameters for the ping request.
 */
package ads;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;

import java.util.List;

public interface AdInfo {
    String getPsId();

    AdxAdExchange.ListItem getListItem();

    /**
     * 获取外链
     */
    List<String> getTrackUrls();

    String getPingSource();

    /**
     * 获取外链参数数组
     */
    String[] getExtraParams();
}

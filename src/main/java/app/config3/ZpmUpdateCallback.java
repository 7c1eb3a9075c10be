package app.config3;

import com.syronix.zpm.bean.Record;
import com.syronix.zpm.bean.ZPMBean;

import java.util.List;

/**
 * Called with a ZPMBean together with a list of Record entries.
 */
public interface ZpmUpdateCallback {
    void update(ZPMBean zpmBean, List<Record> list);
}

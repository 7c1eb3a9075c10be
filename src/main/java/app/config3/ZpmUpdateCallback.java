package app.config3;

import com.syronix.zpm.bean.Record;
import com.syronix.zpm.bean.ZPMBean;
import com.syronix.zpm.router.callback.UpdateListener;

import java.util.List;

/**
 * Called with a ZPMBean together with a list of Record entries (the module sync's UpdateListener).
 */
public interface ZpmUpdateCallback extends UpdateListener {
    @Override
    void update(ZPMBean zpmBean, List<Record> list);
}

/*
 * Handles a tap on the popup's tab bar by switching the save/export mode. It first moves the bar's
 * refresh indicator to the tab; then, if the host has its data, it records the tab as the mode,
 * picks the export or print presenter as the active selector, refreshes the adapter, and refreshes
 * display and counts. Each step sits behind a PatchProxy guard so a patch can take it over
 * separately.
 */
package listener;

import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.pop.PopSaveExportController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

import java.util.ArrayList;

import export.ExportPresenter;

public final class TabReselectListener implements TabPageIndicatorV2.OnTabReselectedListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final PopSaveExportController popHost;

	public TabReselectListener(PopSaveExportController popHost) {
		this.popHost = popHost;
	}

	@Override
	public void onTabReselected(int tabPosition) {
		if (!PatchProxy.proxy(new Object[]{new Integer(tabPosition)}, this, changeQuickRedirect, false, 31929, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			PopSaveExportController host = this.popHost;
			// The indicator moves even when data is missing and the rest is skipped.
			host.tabBar.setRefreshIndicator(tabPosition);

			if (!PatchProxy.proxy(new Object[]{host, new Integer(tabPosition)}, (Object) null, PopSaveExportController.changeQuickRedirect, true, 31924, new Class[]{PopSaveExportController.class, Integer.TYPE}, Void.TYPE).isSupported) {

				if (!PatchProxy.proxy(new Object[]{new Integer(tabPosition)}, host, PopSaveExportController.changeQuickRedirect, false, 31912, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {

					if (!host.isDataMissing()) {

						host.mode = tabPosition;
						// Tabs 0 and 1 share the export presenter: tab 1 marks every photo and the
						// presenter to use the original picture, tab 0 clears that flag. With an
						// empty photo list only useOriginal changes.
						if (tabPosition == 0 || tabPosition == 1) {
							ExportPresenter tempTask = host.exportTask;
							host.selector = tempTask;
							boolean saveOriginPhoto = tabPosition == 1;
							if (!PatchProxy.proxy(new Object[]{new Byte((byte) (saveOriginPhoto ? 1 : 0))}, tempTask, ExportPresenter.changeQuickRedirect, false, 31818, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
								ArrayList mPhotos = tempTask.photos;
								int n2 = mPhotos.size();
								for (int i = 0; i < n2; ++i) {
									((PhotoInfo) mPhotos.get(i)).isSelOrignPic = saveOriginPhoto;
								}
								tempTask.useOriginal = saveOriginPhoto;
							}
						} else {
							// Any other tab selects the print presenter and leaves the photo flags
							// as they were.
							host.selector = host.printTask;
						}
						host.refreshAdapter();
						if (!PatchProxy.proxy(new Object[0], host, PopSaveExportController.changeQuickRedirect, false, 31910, new Class[0], Void.TYPE).isSupported) {
							host.refreshDisplay();
							host.updateCounts();
						}
						return;
					}
				}
			}
		}
	}
}

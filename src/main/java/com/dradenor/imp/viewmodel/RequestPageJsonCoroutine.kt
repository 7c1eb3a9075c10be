/*
 * Posts a page JSON request through the view model's repository. The input is built from the three
 * strings plus the router's app id, and both listeners report back to the same view model.
 */
package com.dradenor.imp.viewmodel

import com.dradenor.imp.models.PageJson
import com.dradenor.imp.router.ImpRouter

internal suspend fun requestPageJson(
    extdata: String,
    flowPond: String,
    pageIds: String,
    viewModel: ImpViewModel
) {
    viewModel.mRepo.post(
        PageJson.Input.buildInput(
            extdata, flowPond, ImpRouter.getAppInfo().appId, pageIds
        ), PageJsonResponseListener(viewModel), PageJsonErrorListener(viewModel)
    )
}

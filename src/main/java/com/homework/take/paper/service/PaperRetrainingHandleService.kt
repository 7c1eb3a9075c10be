package com.homework.take.paper.service

import com.dradenor.router.IServiceProvider

interface PaperRetrainingHandleService : IServiceProvider {

    fun handleRetraining() : Unit

    /** Takes over the details page's export, in place of the save-and-export sheet. */
    fun handleExport() : Unit
}

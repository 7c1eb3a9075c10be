package com.homework.take.paper.service

import com.dradenor.router.IServiceProvider

interface PaperRetrainingHandleService : IServiceProvider {

    fun handleRetraining() : Unit
}

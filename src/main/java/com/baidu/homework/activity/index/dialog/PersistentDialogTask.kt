package com.baidu.homework.activity.index.dialog

/**
 * Marks a home dialog task that is not removable: the manager shows it even after the page went
 * to the background (see DialogTask.isRemovable).
 */
interface PersistentDialogTask

package com.dradenor.base.ui.mvi

/**
 * A one-off thing the BaseViewModel asks the screen to do (setEffect).
 */
interface IUiEffect

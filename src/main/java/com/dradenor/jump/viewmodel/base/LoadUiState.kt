/*
 * Models a page's load state: loading with a visibility flag, main view shown, or error with a
 * message.
 */
package com.dradenor.jump.viewmodel.base

sealed class LoadUiState{//页面的加载状态

    data class Loading(var isShow: Boolean) : LoadUiState() //加载中
    object  ShowMainView : LoadUiState()//显示主界面
    data class Error(val msg: String) : LoadUiState() //error状态的msg

}

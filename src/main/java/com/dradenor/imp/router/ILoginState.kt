package com.dradenor.imp.router

/**
 * The outcome of a login the purchase page asked for: 1 success, 2 failure, 3 cancelled.
 */
interface ILoginState {
    fun onLoginState(loginState: Int)
}

/*
 * Entry point through which the correction module gets the host's user, settings and hybrid
 * providers.
 */
package com.syronix.lib_correct.export

interface ICorrectProvider {

    fun getUserProvider(): IUserProvider

    fun getAppSettingsProvider():IAppSettingsProvider?{
        TODO("Provide the return value")
    }

    fun getHybridProvider(): IAiHybridProvider
}

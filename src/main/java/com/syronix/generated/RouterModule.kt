/*
 * Holds one list seeded with AnnoBean(0); both getters return that same mutable list.
 */
package com.syronix.generated

import anno.AnnoBean

class RouterModule {
    private val list = ArrayList<AnnoBean>()

    init {
        list.add(AnnoBean(0))
    }

    fun getList(): ArrayList<AnnoBean> = list

    fun getModules(): ArrayList<AnnoBean> = list
}

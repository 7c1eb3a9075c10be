/*
 * Binds one advertisement into a home-page list row and sets that row's corner radius. bind takes
 * the first AdItem from the HPListItem and passes it to bindAdItem. bindAdItem lets the base
 * holder fill the view, then applies the radius. roundCorners is the only state, and
 * setRoundCorners must be called before the bind it should affect.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder

import app.display2.DisplayUtils
import com.baidu.homework.activity.ask_feed.widget.RoundRelativeLayout
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.nativ.AdItem
open class ADNewGroupSinglePagerHolder  protected constructor():ADNewGroupBaseHolder(null, 0, null, null){

    private var roundCorners = false

    override fun bind(position: Int, item: HPListItem?) {
        if (PatchProxy.proxy(arrayOf(position ,item), this, changeQuickRedirect, false, 4994, arrayOf(Integer.TYPE ,HPListItem::class.java), Void.TYPE).isSupported) {
            return
        }
        // Each check guards an index-0 read below. For a null or empty list, a null first wrapper
        // or no ad items, nothing is bound.
        if(item?.adItemWrappers != null && item.adItemWrappers.isNotEmpty() && item.adItemWrappers[0] != null && !item.adItemWrappers[0].adItems.isEmpty()){
            bindAdItem(position, item.adItemWrappers[0].adItems[0])
        }
    }

    override fun bindAdItem(position: Int, item: AdItem?) {
        if (PatchProxy.proxy(arrayOf(position ,item), this, changeQuickRedirect, false, 4993, arrayOf(Integer.TYPE ,AdItem::class.java), Void.TYPE).isSupported) {
            return
        }
        super.bindAdItem(position, item)
        // This runs after super, so the radius lands on the view the base class has just bound.
        applyRoundCorners()
    }

    private fun applyRoundCorners(){
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 4992, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        (itemView as? RoundRelativeLayout)?.let {
            // The radius is 8dp when the flag is on and explicitly 0dp when it is off, so a reused
            // row loses corners from an earlier bind. Other view types are left untouched.
            if(roundCorners){
                it.setRoundLayoutRadius(DisplayUtils.dpToPx(it.context,8f))
            }else{
                it.setRoundLayoutRadius(DisplayUtils.dpToPx(it.context,0f))
            }
        }
    }

    /**
     * This only stores the flag; it takes effect at the next bindAdItem.
     */
    fun setRoundCorners(roundCorners:Boolean){
        this.roundCorners = roundCorners
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

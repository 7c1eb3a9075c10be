/*
 * Routes homepage voice-test actions through a.a. A homepage click forwards only the context, with
 * blank query and sid. Opening a news page either forwards the query and sid, or closes the
 * calling screen.
 */
package com.baidu.homework.activity.newhomepage.ab_voice

import android.app.Activity
import android.content.Context
import com.baidu.homework.activity.ask_feed.c.a

class VoiceABTestHelper {
    companion object {
        /**
         * 用户点击首页时的逻辑
         * @param contex 上下文
         */
        fun setHomepageClick(contex: Context?){
            a.a(contex, "","")
        }

        /**
         * fromType为0时通过sid跳转并返回true，
         * 否则关闭当前Activity并返回false
         * @param contex 上下文
         * @param query 跳转参数
         */
        fun startNewsPage(contex: Context?,query:String?,fromType:Int,sid:String?): Boolean{
            if(fromType == 0){ //sid跳转
                a.a(contex,query,sid)
                return true
            } else if (contex is Activity){
                contex.finish()
                return false
            }
            return false
        }
    }
}

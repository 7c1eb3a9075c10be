/*
 * Tallies sit-up errors of types 1 to 9 with add and reports them together in one EUE_042 event.
 * The inherited reset does not clear these counters, so the same instance accumulates counts
 * across sessions.
 */
package com.dradenor.jump.template

import com.dradenor.jump.utils.log

/**
 * SitUp 模板
 */
class TemplateSitUp : BaseTemplate() {


    private var err1Count = 0
    private var err2Count = 0
    private var err3Count = 0
    private var err4Count = 0
    private var err5Count = 0
    private var err6Count = 0
    private var err7Count = 0
    private var err8Count = 0
    private var err9Count = 0

    override fun add(errType: Int) {
        // Values other than 1 to 9 change nothing; for example add(7) once leaves only error7 at
        // "1".
        when (errType) {
            1-> {
                err1Count++
            }
            2-> {
                err2Count++
            }
            3-> {
                err3Count++
            }
            4-> {
                err4Count++
            }
            5-> {
                err5Count++
            }
            6-> {
                err6Count++
            }
            7-> {
                err7Count++
            }
            8-> {
                err8Count++
            }
            9-> {
                err9Count++
            }
        }
    }

    /**
     * All nine counts are sent on every call, each converted with toString, even when they are
     * zero.
     */
    override fun buryPointErrState() {
        "EUE_042".log("error1",err1Count.toString(),"error2",err2Count.toString(),"error3",err3Count.toString(),"error4",err4Count.toString(),"error5",err5Count.toString(),"error6",err6Count.toString(),"error7",err7Count.toString(),"error8",err8Count.toString(),"error9",err9Count.toString())
    }

}

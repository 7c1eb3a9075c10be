package com.dradenor.jump.utils

import com.dradenor.jump.models.SportsSportKsquestions
import com.syronix.util.GsonUtils2

/**
 * Written for its callers (not from the first commit): the touch-ball question data used when the
 * server gives none. No default question set ships with the code, so this is an empty question
 * set in the server's SportsSportKsquestions JSON form.
 */
object DataUtil {

    @JvmStatic
    fun getDefaultKsTouchBallData(): String {
        return GsonUtils2.toJson3(SportsSportKsquestions())
    }
}

/*
 * Open base dialog type that only subclasses can construct, through its protected constructor.
 */
package com.homework.ai_tab.utils

import android.app.Dialog

open class AiCalculatorDialog protected constructor() : Dialog(null)

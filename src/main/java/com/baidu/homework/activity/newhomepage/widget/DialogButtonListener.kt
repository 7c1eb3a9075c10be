package com.baidu.homework.activity.newhomepage.widget

import ui.ToastUtil

/**
 * Button listener of the phone sign-up dialog AdClickListener opens. That dialog sets no left or
 * right button text, so no button shows and the interface's default callbacks are all it needs.
 */
class DialogButtonListener(val session: AdPhoneSubmitSession) : ToastUtil.DialogButtonListener

/*
 * Shows a switch for personalized ads, starting from isPersonalAdsAllowed. Turning it on saves at
 * once through update(true). Turning it off is undone until the OK button in a confirmation dialog
 * saves update(false). The initial state and listener are set right away if the switch is already
 * laid out, otherwise on its first layout change. updatingSwitch lets the code move the switch
 * without the listener treating that move as a user action.
 */
package com.baidu.homework.activity.init

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect
import com.baidu.homework.common.utils.StatusBarHelper
import com.syronix.design.button.SwitchButton
import kotlin.math.roundToInt
import app.splashad.PersonalAdsKt.isPersonalAdsAllowed
import app.splashad.PersonalAdsKt.update

class PersonalAdsSettingActivity : FragmentActivity() {
    /**
     * Kept so that setSwitchChecked can move the switch from outside the onCreate listeners.
     */
    private var switchButton: SwitchButton? = null
    /**
     * True only while setSwitchChecked runs; the change listeners return at once while it is set.
     */
    private var updatingSwitch = false
    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_set_ad_state)
        // The bar color is set only when dark status-bar mode could be applied.
        if (StatusBarHelper.setStatusBarDarkMode(this)) {
            StatusBarHelper.setStatusBarColor2(this, -1)
        }
        findViewById<View?>(R.id.return_button)!!
            .setOnClickListener { v: View? -> finish() }
        val switchBtn = findViewById<SwitchButton?>(R.id.switch_button)
        this.switchButton = switchBtn
        // Both branches install the same state and listener; this branch waits for the switch's
        // next layout change.
        if (!ViewCompat.isLaidOut(switchBtn!!) || switchBtn.isLayoutRequested()) {
            switchBtn.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int,
                    top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing itself first makes the setup run once, not on every later layout
                    // change.
                    v.removeOnLayoutChangeListener(this)
                    val state = isPersonalAdsAllowed()
                    // The listener is attached after setChecked, so applying the saved state does
                    // not call update.
                    switchBtn.setChecked(state)
                    switchBtn.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(isChecked: Boolean) {
                            if (updatingSwitch) {
                                return
                            }
                            if (isChecked) {
                                update(true)
                                return
                            }
                            // Puts the switch back on while the user decides. Cancel, back, or a
                            // tap outside leaves it on, and nothing is saved.
                            setSwitchChecked(true)
                            val dialog = Dialog(this@PersonalAdsSettingActivity)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setContentView(R.layout.dialog_recommend_switch)
                            dialog.setCancelable(true)
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.getWindow()?.setDimAmount(0.56f)
                            dialog.findViewById<TextView>(R.id.tv_title)!!.text = ("确认关闭推荐吗")
                            dialog.findViewById<TextView>(R.id.tv_content)!!.text = ("关闭后，我们将不再收集和处理您的OAID和Android ID用于个性化广告推荐，您看到的广告数量不变但相关性会降低。")
                            dialog.findViewById<TextView>(R.id.tv_statement)!!
                                .setOnClickListener {
                                    // Opens the statement page over the dialog without closing it.
                                    startActivity(
                                        Intent(this@PersonalAdsSettingActivity, PersonalAdsStatementActivity::class.java)
                                    )
                                }
                            dialog.findViewById<TextView>(R.id.cancel_button)!!
                                .setOnClickListener {
                                    dialog.dismiss()
                                }
                            dialog.findViewById<TextView>(R.id.ok_button)!!
                                .setOnClickListener {
                                    // Saves first, then moves the switch to off through the guard,
                                    // so the listener does not reopen the dialog.
                                    update(false)
                                    dialog.dismiss()
                                    setSwitchChecked(false)
                                }
                            // 280 dp in pixels, for example 840 at density 3.0; the -2 height is
                            // WRAP_CONTENT.
                            val width =
                                (280f * getResources().getDisplayMetrics().density).roundToInt()
                            if (dialog.getWindow() != null) {
                                dialog.getWindow()?.setLayout(width, -2)
                            }
                            dialog.show()
                        }
                    })
                }
            })
        } else {
            // Layout is already done, so the saved state is set and the same listener logic is
            // attached at once.
            switchBtn.setChecked(isPersonalAdsAllowed())
            switchBtn.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(isChecked: Boolean) {
                    if (updatingSwitch) {
                        return
                    }
                    if (isChecked) {
                        update(true)
                        return
                    }
                    // Same flow as the deferred branch: the switch returns to on, and only the
                    // dialog's OK button turns it off and saves.
                    setSwitchChecked(true)
                    val dialog = Dialog(this@PersonalAdsSettingActivity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_recommend_switch)
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.getWindow()?.setDimAmount(0.56f)
                    dialog.findViewById<TextView>(R.id.tv_title)!!.text = ("确认关闭推荐吗")
                    dialog.findViewById<TextView>(R.id.tv_content)!!.text = ("关闭后，我们将不再收集和处理您的OAID和Android ID用于个性化广告推荐，您看到的广告数量不变但相关性会降低。")
                    dialog.findViewById<TextView>(R.id.tv_statement)!!
                        .setOnClickListener {
                            startActivity(
                                Intent(this@PersonalAdsSettingActivity, PersonalAdsStatementActivity::class.java)
                            )
                        }
                    dialog.findViewById<TextView>(R.id.cancel_button)!!
                        .setOnClickListener {
                            dialog.dismiss()
                        }
                    dialog.findViewById<TextView>(R.id.ok_button)!!
                        .setOnClickListener {
                            update(false)
                            dialog.dismiss()
                            setSwitchChecked(false)
                        }
                    // Same 280 dp width; at density 2.0 it is 560 px.
                    val width = (280f * getResources().getDisplayMetrics().density).roundToInt()
                    if (dialog.getWindow() != null) {
                        dialog.getWindow()?.setLayout(width, -2)
                    }
                    dialog.show()
                }
            })
        }
    }

    /**
     * Raises updatingSwitch around setChecked, so a change callback fired during that call is
     * ignored. The flag is cleared right after, so a callback delivered later would not be
     * ignored.
     */
    private fun setSwitchChecked(checked: Boolean) {
        updatingSwitch = true
        switchButton?.setChecked(checked)
        updatingSwitch = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Pairs a reward dialog with its view so both return together.
 */
package app.splash2

import android.app.Dialog
import android.view.View

data class RewardDialogResult(
    val dialog: Dialog,
    val view: View
)

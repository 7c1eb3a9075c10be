/*
 * A ViewModel that only holds shared channels for the ai_tab screens, so writers call setValue or
 * postValue on the fields directly and readers observe them. Plain MutableLiveData fields hand
 * their latest value to new observers. toolsEvent, intState and textEvent are AiSingleLiveEvent
 * fields whose observers are wrapped in OnceObserver. The Pair2 and Triple fields deliver several
 * values in a single update.
 */
package com.homework.ai_tab.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.homework.ai_dialog.bean.AiDialogBottomTagModel
import com.homework.ai_tab.bean.AICalculatorData
import com.homework.ai_tab.bean.AiKeyboardMsgBean
import com.homework.ai_tab.bean.AiToolsData
import com.baidu.homework.base.Pair2

class AiStateModel : ViewModel() {
    val calculatorState: MutableLiveData<Pair2<Int, AICalculatorData>> = MutableLiveData()
    val keyboardMsgState: MutableLiveData<AiKeyboardMsgBean> = MutableLiveData()
    val textState: MutableLiveData<String> = MutableLiveData()
    val intTextState: MutableLiveData<Pair2<Int, String>> = MutableLiveData()
    val intBoolState: MutableLiveData<Pair2<Int, Boolean>> = MutableLiveData()
    /**
     * Has the same type as intBoolState and intToggleState, but it is a separate LiveData, so
     * observers of one never see updates to the others.
     */
    val secondIntBoolState: MutableLiveData<Pair2<Int, Boolean>> = MutableLiveData()
    val stringBoolState: MutableLiveData<Pair2<String, Boolean>> = MutableLiveData()
    val intTextTripleState: MutableLiveData<Triple<Int, String, String>> = MutableLiveData()
    val secondIntTextState: MutableLiveData<Pair2<Int, String>> = MutableLiveData()
    val toolsEvent: AiSingleLiveEvent<AiToolsData> = AiSingleLiveEvent()
    /**
     * Unlike most states here, this is an AiSingleLiveEvent rather than a plain MutableLiveData.
     */
    val intState: AiSingleLiveEvent<Int> = AiSingleLiveEvent()
    val flagState: MutableLiveData<Boolean> = MutableLiveData()
    val countState: MutableLiveData<Int> = MutableLiveData()
    val textEvent: AiSingleLiveEvent<String> = AiSingleLiveEvent()
    val bottomTagState: MutableLiveData<AiDialogBottomTagModel> = MutableLiveData()
    val intToggleState: MutableLiveData<Pair2<Int, Boolean>> = MutableLiveData()
    val intPairState: MutableLiveData<Pair2<Int, Int>> = MutableLiveData()
    val stringPairState: MutableLiveData<Pair2<String, String>> = MutableLiveData()
}

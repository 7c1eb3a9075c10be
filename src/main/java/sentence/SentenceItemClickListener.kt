package sentence

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.homework.translate.model.SentionListItm
import com.homework.translate.router.TranslateService
import com.homework.translate.sentence.adapter.TranslateSentenceAdapter

/**
 * A tap on a sentence row of the translate result that has an analysis (parser) opens that
 * sentence's detail page; rows without one do nothing.
 */
class SentenceItemClickListener(
    private val item: SentionListItm,
    private val adapter: TranslateSentenceAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!item.parser.isParser) return
        ARouter.getInstance().navigation(TranslateService::class.java)
            ?.startSentenceTranslate(adapter.activity, adapter.sid, item.src, adapter.serveset)
    }
}

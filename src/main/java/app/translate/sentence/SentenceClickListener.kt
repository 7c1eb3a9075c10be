/*
 * A click plays the item's single-sentence audio in the holder's radio view, using the adapter's
 * sid and language. The click then makes this row the adapter's playing position.
 */
package app.translate.sentence

import android.view.View
import com.homework.translate.model.SentionListItm
import com.homework.translate.sentence.adapter.TranslateSentenceAdapter
import com.baidu.homework.base.ResultCallback
import reading.guide.DispatchCallback

class SentenceClickListener(val holder: TranslateSentenceAdapter.SentenceViewHolder, val item: SentionListItm, val adapter: TranslateSentenceAdapter,val position:Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        //播放全文里的单句音频
        @Suppress("UNCHECKED_CAST")
        holder.radioView?.playURL(item.src, adapter.sid, adapter.language, item.audio?.audioUrl, DispatchCallback(item, 1) as ResultCallback<String>);
        // The old row is refreshed before playingPosition changes, so it redraws as not playing.
        // Clicking the row that is already playing refreshes nothing.
        if(adapter.playingPosition!=position){
            adapter.notifyItemChanged(adapter.playingPosition)
            adapter.playingPosition = position
        }
    }
}

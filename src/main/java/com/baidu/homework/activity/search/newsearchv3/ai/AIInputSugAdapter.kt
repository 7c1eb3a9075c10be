/*
 * Shows a list of suggestion rows in a RecyclerView, each with an optional icon and a text, and
 * passes a tapped row's Item to the supplied CallbackHandler. onCreateViewHolder inflates
 * item_ai_sug_box into a MyViewHolder, and onBindViewHolder casts each holder back to
 * MyViewHolder, so the two must stay in step. The highlighted flag chooses the row background at
 * bind time, so a change affects only rows bound afterwards. dataList is read directly for the
 * count, the binding and the clicks.
 */
package com.baidu.homework.activity.search.newsearchv3.ai

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.user.passport.CallbackHandler
import com.baidu.homework.common.utils.INoProguard
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AIInputSugAdapter(
    val context: Context,
    val dataList: List<Item>,
    val listener: CallbackHandler?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var selectedId = -1L
    /**
     * Read during binding to choose the leaf background over the plain one; rows already bound
     * keep their background until they are bound again.
     */
    var highlighted = false

    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(),this,changeQuickRedirect,false,6827,emptyArray<Class<*>>(),Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        return dataList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(PatchProxy.proxy(arrayOf<Any>(holder,position),this,changeQuickRedirect,false,6830,arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java,Integer.TYPE),Void.TYPE).isSupported){
            return
        }
        // The cast relies on onCreateViewHolder creating a MyViewHolder.
        val viewHolder = holder as MyViewHolder
        if(PatchProxy.proxy(arrayOf<Any>(viewHolder,position),this,changeQuickRedirect,false,6826,arrayOf<Class<*>>(MyViewHolder::class.java,Integer.TYPE),Void.TYPE).isSupported){
            return
        }
        val iconTmp = viewHolder.iconView
        val drawableId = if (highlighted) R.drawable.ai_search_bg_v_box_sug_row_leaf else R.drawable.ai_search_bg_v_box_sug_row
        viewHolder.itemView.background = context.getResources().getDrawable(drawableId)

        val item = dataList[position]
        // A null or empty icon hides the icon view. Because holders are reused, visibility is set
        // on both branches, so a recycled row does not keep an earlier icon.
        if (TextUtils.isEmpty(item.icon)) {
            iconTmp.visibility = View.GONE
        } else {
            iconTmp.visibility = View.VISIBLE
            Glide.with(context).load(item.icon).into(iconTmp)
        }
        viewHolder.textView.text = item.text
        // The click reads dataList at the position captured when the row was bound, and with a
        // null listener a tap does nothing.
        viewHolder.itemView.setOnClickListener {
            listener?.callback(dataList[position])
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType),this,changeQuickRedirect,false,6829,arrayOf<Class<*>>(ViewGroup::class.java,Integer.TYPE),RecyclerView.ViewHolder::class.java)
        if(result.isSupported){
            return result.result as RecyclerView.ViewHolder
        }
        val createResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType),this,changeQuickRedirect,false,6825,arrayOf<Class<*>>(ViewGroup::class.java,Integer.TYPE),MyViewHolder::class.java)
        if(createResult.isSupported){
            return createResult.result as MyViewHolder
        }
        // Inflated against parent without being attached, so the row gets parent's layout params
        // and RecyclerView adds it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_sug_box, parent, false)
        return MyViewHolder(view)
    }


    /**
     * One suggestion row. This adapter reads only icon and text, and the whole Item goes to the
     * listener on a tap.
     */
    data class Item(
        val type: Int?,
        val icon: String?,
        val text: String?,
        val sendText: String?,
        val promptId: String?,
        val source: String?
    ) : INoProguard

    /**
     * Finds the text and icon views once per holder, so binding does not search the layout again.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val textView: TextView = view.findViewById(R.id.smart_text)
        val iconView: ImageView = view.findViewById(R.id.sug_icon)
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

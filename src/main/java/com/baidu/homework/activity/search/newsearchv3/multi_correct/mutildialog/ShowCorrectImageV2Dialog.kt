/*
 * Shows a full-screen dialog that lists the manager's correction photos in a two-column grid with
 * a close button. onCreate wires the RecyclerView to the adapter, whose holders come from
 * ShowCorrectImageHolderFactory. It then copies the manager's models into the adapter and logs the
 * opening with the activity's search id. Each inner holder reads the dialog's selectedIndex while
 * binding, so the matching cell gets a border, a selected index badge and small badge margins.
 * Every method first asks PatchProxy whether a patch handles the call and returns early if one
 * does.
 */
package com.baidu.homework.activity.search.newsearchv3.multi_correct.mutildialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import click.ClickListener
import app.display2.DisplayUtils
import app.search.correct.CorrectImageItemListener
import app.search.share.MultiPhotoCorrectManager
import com.baidu.homework.R
import com.baidu.homework.activity.homepage2.adapter.BaseAdapter
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.activity.newhomepage.widget.RoundedCornerProcessor
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.multi_correct.bean.FuseMultiV2Model
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.decoration.GirdItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.SafeScreenUtil
import java.io.File

/**
 * bindInitCallback is not kept as a field; it only goes into the CorrectImageItemListener that is
 * handed to the adapter.
 */
class ShowCorrectImageV2Dialog(context: Context, fuseMultiDataManager: MultiPhotoCorrectManager, bindInitCallback: ClickGuard<FuseMultiV2Model>) : Dialog(context, R.style.BottomDialogStyle) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val dataManager: MultiPhotoCorrectManager = fuseMultiDataManager
    /**
     * The holder factory and the item listener both receive this dialog instance.
     */
    val adapter: BaseAdapter<FuseMultiV2Model> = BaseAdapter(ShowCorrectImageHolderFactory(this), CorrectImageItemListener(bindInitCallback, this, context))
    /**
     * Adapter position of the highlighted picture. It starts at 0, so the first cell is drawn as
     * selected. Holders compare it with the position they bind, so after it changes the affected
     * cells must be rebound before their borders and badges update.
     */
    var selectedIndex = 0
    /**
     * Stays null until onCreate has run.
     */
    var recyclerView: RecyclerView? = null

    public override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 8064, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(bundle)
        setContentView(R.layout.show_correct_image_dialog_v2)
        // -1 for both sizes is MATCH_PARENT, so the dialog fills the window's width and height.
        window?.setLayout(-1, -1)
        findViewById<View>(R.id.close_view).setOnClickListener {
            dismiss()
        }
        recyclerView = findViewById<View>(R.id.correct_recycler_view) as RecyclerView?
        val gridLayoutManager = GridLayoutManager(context, 2)
        (recyclerView)?.layoutManager = gridLayoutManager
        // The same pixel gap is used by the decoration in both directions; at density 3, for
        // example, it is 36 px.
        val dpToPx: Int = DisplayUtils.dpToPx(AppContext.context, 12.0f)
        (recyclerView)?.addItemDecoration(GirdItemDecoration(dpToPx, dpToPx))
        (recyclerView)?.itemAnimator = null
        (recyclerView)?.adapter = adapter
        // Models the manager returns as null are skipped. Once any model is missing, an adapter
        // position can differ from the manager index, and selectedIndex and the badge numbers
        // follow adapter positions.
        val arrayList = ArrayList<FuseMultiV2Model>()
        (0 until dataManager.modelCount).forEach {
            dataManager.getModel(it)?.apply {
                arrayList.add(this)
            }
        }
        adapter.appendItems(arrayList)
        // If the context is not an AbstractSearchV2Activity, the log gets an empty search id
        // instead of throwing.
        val activity = context as? AbstractSearchV2Activity<*>
        log("F1P_029", "mode", "9", "mSid", activity?.searchSid ?: "")
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8065, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Any Exception from super.show is caught and dropped, so a failed show leaves the dialog
        // hidden and the caller sees nothing.
        return try {
            super.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Declared as an inner class so each bind can read the dialog's selectedIndex. The sizes, the
     * border settings and the Glide builder are created once per holder instance.
     */
    inner class ShowCorrectImageHolder(context: Context, viewGroup: ViewGroup) : BaseViewHolder<Any?>(
        context, viewGroup, R.layout.item_large_pic_multi_v2
    ) {
        val imageView: RecyclingImageView = bind(R.id.picture_view) as RecyclingImageView
        val indexView: TextView = bind(R.id.index_view) as TextView
        /**
         * Bitmap loads skip both the memory cache and the disk cache, so each bind decodes the
         * file or uri again.
         */
        val requestBuilder: RequestBuilder<Bitmap> = Glide.with(context)
            .asBitmap()
            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        val borderWidth: Int = DisplayUtils.dpToPx(AppContext.context, 2.0f)
        val selectedColor: Int = Color.parseColor("#0F8FFF")
        /**
         * There is one transform object per holder. onBindView rewrites its border width and
         * colour before every load, so the border follows the latest bind.
         */
        val borderTransform: RoundedCornerProcessor = RoundedCornerProcessor(context, DisplayUtils.dpToPx(AppContext.context, 16.0f), borderWidth, selectedColor, 15)
        /**
         * Half of the screen width after 48 dp is removed. For example, a 1080 px screen at
         * density 3 gives (1080 - 144) / 2 = 468 px, and itemHeight becomes about 627.9, which is
         * truncated to 627 when used as the override height.
         */
        val itemWidth: Int = (SafeScreenUtil.getScreenWidth() - DisplayUtils.dpToPx(AppContext.context, 48.0f)) / 2
        val itemHeight: Float = ((1.0f * itemWidth) * 1.3417722f)

        override fun bindClick(clickListener: ClickListener<Any?>) {
            if (PatchProxy.proxy(arrayOf<Any>(clickListener), this, changeQuickRedirect, false, 8068, arrayOf<Class<*>>(ClickListener::class.java), Void.TYPE).isSupported) {
                return
            }
            itemView.setOnClickListener(clickListener)
        }

        /**
         * A card with neither a path nor a uri is left untouched, so a recycled holder keeps
         * showing whatever it bound last.
         */
        override fun onBindView(obj: Any?, i: Int) {
            if (PatchProxy.proxy(arrayOf(obj, Integer.valueOf(i)), this, changeQuickRedirect, false, 8070, arrayOf<Class<*>>(Any::class.java, Integer.TYPE), Void.TYPE).isSupported) {
                return
            }
            // The cast is unchecked, so an item of any other type throws ClassCastException.
            val selectedCorrectModel: FuseMultiV2Model = obj as FuseMultiV2Model
            if (PatchProxy.proxy(arrayOf<Any>(selectedCorrectModel, Integer.valueOf(i)), this, changeQuickRedirect, false, 8069, arrayOf<Class<*>>(FuseMultiV2Model::class.java, Integer.TYPE), Void.TYPE).isSupported) {
                return
            }
            if (!TextUtils.isEmpty(selectedCorrectModel.path) || selectedCorrectModel.uri != null) {
                // The selected picture gets a coloured border, the others none
                if (selectedIndex == i) {
                    borderTransform.border_width = borderWidth
                    borderTransform.border_color = selectedColor
                    indexView.setSelected(true)
                } else {
                    borderTransform.border_width = 0
                    borderTransform.border_color = R.color.CL_N00
                    indexView.setSelected(false)
                }
                // A non-empty path takes precedence; the uri is used only when path is empty.
                if (TextUtils.isEmpty(selectedCorrectModel.path)) {
                    if (selectedCorrectModel.uri != null) {
                        requestBuilder.load(selectedCorrectModel.uri)
                    }
                } else {
                    requestBuilder.load(File(selectedCorrectModel.path!!))
                }
                // The image is loaded at exactly itemWidth by itemHeight before the border
                // transform is applied.
                requestBuilder.override(itemWidth, itemHeight.toInt()).transform(borderTransform).into(imageView)
                // The selected badge gets 1 dp right and bottom margins and the others get 0, so
                // each bind resets what an earlier bind set.
                val dpToPx: Int = if (selectedIndex == i) {
                    DisplayUtils.dpToPx(AppContext.context, 1.0f)
                } else {
                    0
                }
                val marginLayoutParams: ViewGroup.MarginLayoutParams = indexView.layoutParams as ConstraintLayout.LayoutParams
                marginLayoutParams.rightMargin = dpToPx
                marginLayoutParams.bottomMargin = dpToPx
                indexView.layoutParams = marginLayoutParams
                // The badge shows the 1-based adapter position; position 0, for example, shows 1.
                indexView.setText((i + 1).toString())
            }
        }
    }
}

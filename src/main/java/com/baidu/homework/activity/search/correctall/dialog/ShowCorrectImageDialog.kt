/*
 * Shows the multi-photo search images in a full-screen, two-column grid and lets the user pick
 * one. onCreate builds the grid, keeps only the manager items that have an image path, and gives
 * them to the adapter. Each cell is an inner holder that reads the dialog's selectedIndex to draw
 * a blue border and move its number badge. A tap forwards the item to the caller's callback,
 * closes the dialog and logs an event tagged with the host activity's sid.
 */
package com.baidu.homework.activity.search.correctall.dialog

import app.display2.DisplayUtils
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.homepage2.adapter.BaseAdapter
import com.baidu.homework.activity.homepage2.click.OnItemClickCallback
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import click.ClickGuard
import click.ClickListener
import homework.holder.HolderFactory
import com.baidu.homework.activity.newhomepage.widget.RoundedTransformation
import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.activity.search.correctall.FuseMultiModel
import com.baidu.homework.activity.search.correctall.MultiPhotoSearchManager
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.camera.CameraStatistics
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.decoration.GirdItemDecoration
import com.bumptech.glide.Glide
import com.alrato.ks.R
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.SafeScreenUtil
import java.io.File

class ShowCorrectImageDialog(
    context: Context,
    itemClick: OnItemClickCallback<in FuseMultiModel>
) : Dialog(context, R.style.common_alert_dialog_theme) {

    /**
     * The constructor context is kept because Dialog.getContext() returns a themed wrapper, so the
     * AbstractSearchActivity cast for the sid has to use this one.
     */
    private val hostContext: Context = context

    private var recyclerView: RecyclerView? = null

    /**
     * The initializer writes the backing field without running the setter; later writes refresh
     * every row, because both the old and the new selected cell must redraw their border and
     * badge.
     */
    var selectedIndex = 0
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    /**
     * The factory ignores viewType, so every row uses the same holder.
     */
    private val adapter: BaseAdapter<FuseMultiModel> =
        BaseAdapter(object : HolderFactory {
            override fun getHolderByItemType(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return ShowCorrectImageHolder(context, parent)
            }
        }, ClickGuard<FuseMultiModel> { v, pos, data ->
            try {
                // The caller's callback runs first; if it throws, dismiss and the log are skipped
                // and the stack trace is printed.
                itemClick.itemClick(v, pos, data)
                dismiss()
                log(CameraStatistics.F1P_032,"mode", "9","mSid", (context as? AbstractSearchActivity<*>)?.getSid() ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.syronix.knowledge.R.layout.show_correct_image_dialog)
        // -1 is MATCH_PARENT for width and height, so the dialog fills the screen.
        window?.setLayout(-1, -1)

        findViewById<View>(com.syronix.knowledge.R.id.imageClose).setOnClickListener {
            log(CameraStatistics.F1P_030,"mode", "9","mSid", (hostContext as? AbstractSearchActivity<*>)?.getSid() ?: "")
            dismiss()
        }
        recyclerView = findViewById(com.syronix.knowledge.R.id.recyclerView)
        val layoutManager = GridLayoutManager(context, 2)
        recyclerView?.layoutManager = layoutManager

        // The same 12dp gap is used horizontally and vertically between cells.
        val spaceSize = DisplayUtils.dpToPx(AppContextHolder.getApplication(), 12f)
        recyclerView?.addItemDecoration(GirdItemDecoration(spaceSize, spaceSize))
        recyclerView?.itemAnimator = null //去掉条目变化的动画

        recyclerView?.adapter = adapter

        //没有地址的图片，这里过滤一遍
        val data = mutableListOf<FuseMultiModel>()
        // Null items and items without a path are dropped, so adapter positions can differ from
        // manager indices. For example, if manager item 1 of 3 has no path, adapter position 1
        // shows manager item 2, and selectedIndex is compared against adapter positions.
        for (index in 0 until MultiPhotoSearchManager.instance.getItemCount()) {
            (MultiPhotoSearchManager.instance.getItem(index))?.let {
                if (!it.path.isNullOrEmpty()) {
                    data.add(it)
                }
            }
        }
        adapter.replaceItems(data)
        log(CameraStatistics.F1P_029,"mode", "9","mSid", (hostContext as? AbstractSearchActivity<*>)?.getSid() ?: "")
    }

    /**
     * Any exception from showing the window is discarded, and the dialog simply does not appear.
     */
    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Declared inner so that bindData can read the dialog's selectedIndex.
     */
    inner class ShowCorrectImageHolder(
        context: Context,
        parent: ViewGroup,
        layoutId: Int = com.syronix.knowledge.R.layout.show_correct_image_item
    ) :
        BaseViewHolder<FuseMultiModel>(context, parent, layoutId) {

        private val correctImage: RecyclingImageView = bind(com.syronix.knowledge.R.id.correctImage) as RecyclingImageView
        private val imageCorrectIndex: TextView = bind(com.syronix.knowledge.R.id.correctImageIndex) as TextView

        /**
         * One Glide bitmap request builder is created per holder and reused on every bind.
         */
        private val bitmapGlide = Glide.with(context).asBitmap()
        private val radius = DisplayUtils.dpToPx(AppContextHolder.getApplication(), 4f)
        private val borderColor: Int = Color.parseColor("#0F8FFF")
        /**
         * This transformation is built once per holder, and bindData changes its border width and
         * colour before each load.
         */
        private val bitmapTransForm =
            RoundedTransformation(
                context,
                DisplayUtils.dpToPx(AppContextHolder.getApplication(), 16f),
                0,
                radius,
                borderColor,
                15
            )
        /**
         * Cell width is the screen width minus 44dp of spacing, split in half. For example, 1080px
         * at density 3 gives (1080 − 132) / 2 = 474px, and the image height is then about 636px.
         */
        private val viewSize =
            (SafeScreenUtil.getScreenWidth() - DisplayUtils.dpToPx(AppContextHolder.getApplication(), 44f)) / 2
        private val imageHeight = viewSize * 1.3417722f

        override fun onBindView(item: FuseMultiModel, position: Int) {
            bindData(item, position)
        }

        override fun bindClick(clickListener: ClickListener<FuseMultiModel>) {
            itemView.setOnClickListener(clickListener)
        }

        fun bindData(item: FuseMultiModel, position: Int) {
            // A row without a path returns at once and leaves the view as it was.
            if (item.path.isNullOrEmpty()) {
                return
            }
            //加载图片
            val file = File(item.path)
            if (selectedIndex == position) {
                // The selected border is as wide as the 4dp corner radius value.
                bitmapTransForm.setBorderWidth(radius)
                bitmapTransForm.setBorderColor(borderColor)
                imageCorrectIndex.isSelected = true
            } else {
                bitmapTransForm.setBorderWidth(0)
                bitmapTransForm.setBorderColor(android.R.color.transparent)
                imageCorrectIndex.isSelected = false
            }
            bitmapGlide.load(file)
                .override(viewSize, imageHeight.toInt())
                .transform(bitmapTransForm)
                .into(correctImage)

            var imageIndexOffset = 0
            if (selectedIndex == position) {
                // When selected, the badge is pulled in by 3dp on the right and bottom so it sits
                // inside the border.
                imageIndexOffset = DisplayUtils.dpToPx(AppContextHolder.getApplication(), 3f)
            }
            (imageCorrectIndex.layoutParams as ConstraintLayout.LayoutParams).apply {
                rightMargin = imageIndexOffset
                bottomMargin = imageIndexOffset
            }.also { imageCorrectIndex.layoutParams = it }
            // The badge shows a 1-based number, so position 0 displays "1".
            imageCorrectIndex.text = (position + 1).toString()
        }
    }
}

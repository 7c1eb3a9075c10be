/*
 * Shows a four-column grid of jump scenes the user can pick from. The list is a leading "无" item
 * followed by scenes fetched from the network, or by two built-in scenes when the fetch fails or
 * returns nothing. requestSceneData rebuilds the view's mModels and passes it to
 * SceneAdapter.submitList, which copies it into the adapter's own list and animates the
 * difference. Tapping an owned item moves the selection inside the adapter, then calls the
 * listener registered through setOnItemClick. A request counter lets only the latest request's
 * callbacks change the list.
 */
package com.dradenor.jump.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.RecyclingImageView
import com.dradenor.jump.R
import com.dradenor.jump.models.JumpScene
import com.dradenor.jump.models.SportsSportProplist
import com.dradenor.jump.utils.SceneDiffUtil

/**
 * 我的场景 view
 */
class JumpShowSceneView : ConstraintLayout {
    companion object {
        /**
         * 可爱老虎场景id
         */
        const val SCENE_TIGER_ID = 1

        /**
         * 萌萌熊猫场景id
         */
        const val SCENE_PANDA_ID = 2
    }

    private lateinit var mRvScene: RecyclerView
    private lateinit var mAdapter: SceneAdapter

    /**
     * Id of the scene to mark selected when items are built; 0 marks the "无" item.
     */
    private var mSelectId: Int = 0
    /**
     * Incremented by each request; callbacks compare their captured value with it so results of an
     * earlier request are dropped.
     */
    private var mRequestSeq: Int = 0
    /**
     * Working list built by requestSceneData and loadLocalData; the adapter copies it on submit,
     * so edits here show only after the next submit.
     */
    val mModels: MutableList<JumpScene> = mutableListOf()


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflate(context, R.layout.layout_jump_scene, this)
        mRvScene = findViewById(R.id.rv_jump_scene)
        // Four items per row.
        mRvScene.layoutManager = GridLayoutManager(context, 4)
        mAdapter = SceneAdapter()
        mRvScene.adapter = mAdapter
    }

    /**
     * 请求场景数据
     */
    fun requestSceneData(type: Int, selectId: Int = 0) {
        // Stored first so every item built here or in the callbacks compares its id against this
        // value.
        mSelectId = selectId
        // Restarts the list with only the "无" item; it is not submitted here, so the grid shows
        // its old items until a callback submits.
        loadLocalData(isNoSceneItem = true)
        val seq = ++mRequestSeq
        NetRequest.request(
            context,
            SportsSportProplist.Input.buildInput(type),
            object : NetRequest.ResponseListener<SportsSportProplist?>() {
                override fun onResponse(response: SportsSportProplist?) {
                    // A newer call has already cleared mModels, so appending here would mix two
                    // results; e.g. calls get seq 1 and 2, and a response for 1 arriving later is
                    // ignored.
                    if (seq != mRequestSeq) return
                    if (response != null && response.propList.size > 0) {
                        // Server items are appended after the "无" item, in server order.
                        response.propList.forEach { prop ->
                            mModels.add(
                                (
                                        JumpScene(
                                            prop.id,
                                            prop.name,
                                            prop.mode,
                                            prop.img,
                                            prop.url,
                                            prop.hasGot == 1,
                                            isSelected = mSelectId == prop.id
                                        )
                                        )
                            )
                        }
                        mAdapter.submitList(mModels)
                    } else {
                        // A null or empty response falls back to the built-in tiger and panda
                        // after "无".
                        loadLocalData(false)
                    }
                }
            },
            object : NetRequest.ErrorListener() {
                override fun onErrorResponse(error: NetException?) {
                    if (seq != mRequestSeq) return
                    loadLocalData(false)
                }
            }
        )
    }

    /**
     * 加载本地数据
     */
    private fun loadLocalData(isNoSceneItem: Boolean = false) {
        // true starts a fresh list without submitting it; false appends the two built-ins to
        // whatever mModels holds and submits the result.
        if (isNoSceneItem) {
            mModels.clear()
            mModels.add(
                JumpScene(
                    0,
                    "无",
                    hasGet = true,
                    useLocalRes = true,
                    localRes = R.drawable.icon_no_scene,
                    isSelected = mSelectId == 0
                )
            )
        } else {
            mModels.add(
                JumpScene(
                    SCENE_TIGER_ID,
                    "可爱老虎",
                    2,
                    hasGet = true,
                    useLocalRes = true,
                    localRes = R.drawable.icon_tiger_big,
                    isSelected = mSelectId == SCENE_TIGER_ID
                )
            )
            mModels.add(
                JumpScene(
                    SCENE_PANDA_ID,
                    "萌萌熊猫",
                    2,
                    hasGet = true,
                    useLocalRes = true,
                    localRes = R.drawable.icon_panda_big,
                    isSelected = mSelectId == SCENE_PANDA_ID
                )
            )
            mAdapter.submitList(mModels)
        }
    }

    /**
     * 条目点击事件
     */
    fun setOnItemClick(clickFunc: (scene: JumpScene) -> Unit) {
        mAdapter.setOnItemClick(clickFunc)
    }

    /**
     * Keeps its own copy of the items, and the selection state shown in the grid lives in that
     * copy after a tap.
     */
    class SceneAdapter() : RecyclerView.Adapter<SceneAdapter.ViewHolder>() {
        private val mModels: MutableList<JumpScene> = mutableListOf()
        private var clickListener: ((item: JumpScene) -> Unit)? = null
        fun submitList(newList: List<JumpScene>) {
            // The diff is computed against the current contents before they are replaced, and
            // dispatched after, so rebinding reads the new items.
            val diffResult = DiffUtil.calculateDiff(SceneDiffUtil(mModels, newList))
            setModels(newList)
            diffResult.dispatchUpdatesTo(this)
        }

        fun setModels(models: List<JumpScene>) {
            mModels.clear()
            mModels.addAll(models)
        }

        fun setOnItemClick(clickFunc: (scene: JumpScene) -> Unit) {
            clickListener = clickFunc
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_jump_scene, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Skips binding a position past the end of the list.
            if (mModels.lastIndex < position) return
            val scene = mModels[position]
            holder.tvName.text = scene.sceneName
            // Scenes not owned show the lock icon and a faded image at 30% opacity.
            if (scene.hasGet) {
                holder.ivSceneLock.visibility = View.GONE
                holder.ivScene.alpha = 1f
            } else {
                holder.ivSceneLock.visibility = View.VISIBLE
                holder.ivScene.alpha = 0.3f
            }
            if (scene.useLocalRes) {
                holder.ivScene.setImageResource(scene.localRes)
            } else {
                holder.ivScene.bind(
                    scene.sceneImg,
                    R.drawable.jump_loading_scene_default,
                    R.drawable.jump_loading_scene_default
                )
            }
            // Selected state drives the item's look through the container's selected state.
            holder.clScene.isSelected = scene.isSelected
            holder.itemView.setOnClickListener {
                // Position is read at click time rather than at bind time, since items can move
                // after binding.
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // Only owned scenes move the selection; the listener is still called for locked
                // ones.
                if (scene.hasGet) {
                    submitList(makeNewModels(pos))
                }
                // Receives the item as it was bound, not the entry from the rebuilt list.
                clickListener?.invoke(scene)
            }
        }

        /**
         * Builds a list where only the item at position is marked selected; e.g. with three items
         * and position 1, the flags become false, true, false.
         */
        private fun makeNewModels(position: Int): List<JumpScene> {
            val newList = mutableListOf<JumpScene>()
            mModels.forEachIndexed { index, jump ->
                var newItem = jump.copy()
                newItem.isSelected = index == position
                newList.add(newItem)
            }
            return newList
        }

        override fun getItemCount(): Int {
            return mModels.size
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var ivScene: RecyclingImageView = itemView.findViewById(R.id.iv_scene)
            var tvName: TextView = itemView.findViewById(R.id.tv_scene_name)
            var ivSceneLock: ImageView = itemView.findViewById(R.id.iv_scene_lock)
            var clScene: ConstraintLayout = itemView.findViewById(R.id.cl_scene)
        }

    }

}

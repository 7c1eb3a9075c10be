/*
 * Holds one photo row's image view and delete button; both are nullable because findViewById
 * returns null for a missing id, and the adapter skips null ones.
 */
package com.syronix.homework.video.clip.ui.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import com.syronix.homework.video.clip.R

class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView? = itemView.findViewById(R.id.iv_comment_photo)
    val deleteIcon: ImageView? = itemView.findViewById(R.id.iv_photo_delete)
}

/*
 * Shows a bottom-sheet picker in which the user chooses a grade, then a semester, then a book,
 * from the BookListItem tree passed to setResData. showDialog copies the caller's selection,
 * flattens the tree into grid rows through PracticeDataUtils.getItemDataFromList, sizes the
 * RecyclerView from the book count and shows the sheet. onItemClick edits only that private copy,
 * and picks a new semester and book whenever a higher level changes. Only the OK button passes the
 * copy to the listener and saves the book id; the close button drops it.
 */
package com.dradenor.parent.activity.practice.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.base.AppContext
import com.dradenor.parent.R
import com.dradenor.parent.common.net.model.v1.KspracticePracticeBookPanel.BookListItem
import com.dradenor.parent.common.net.model.v1.KspracticePracticeBookPanel.BookListItem.SubSemestersItem
import com.dradenor.parent.common.net.model.v1.KspracticePracticeBookPanel.BookListItem.SubSemestersItem.SubBooksItem
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.SafeScreenUtil
import app.dialog2.DialogFactory
import app.display2.DisplayUtils
import ui.dialog.CloseListener
import kotlin.math.ceil

class PracticeDialogHelper(
    private val mActivity: Activity,
    private val mSubjectId: Int,
    private val mModuleType: Int,
) : View.OnClickListener {
    private val mDialogUtil = DialogFactory()
    private val mLayout: View =
        LayoutInflater.from(mActivity).inflate(R.layout.practice_book_dialog_layout, null)
    private val mCloseImg: View = mLayout.findViewById(R.id.dialog_close_img)
    private val mRecyclerView: RecyclerView = mLayout.findViewById(R.id.book_recycler)
    private val mOkBtn: View = mLayout.findViewById(R.id.dialog_book_ok)

    /**
     * Shared by every lookup below; setResData replaces its contents in place, and showDialog does
     * nothing while it is empty.
     */
    private var mResData: MutableList<BookListItem> = arrayListOf()
    /**
     * Working selection, replaced in showDialog by a copy of the caller's SelectData so that
     * clicks change only the copy.
     */
    private var mSelectData: SelectData = SelectData()
    private val mAdapter: PracticeGridAdapter = PracticeGridAdapter { _, position, entity ->
        onItemClick(position, entity)
    }

    /**
     * Upper limit for the list height set in showDialog.
     */
    private val maxHeight = SafeScreenUtil.getScreenHeight() -
            DisplayUtils.dpToPx(AppContext.context, 80f) -
            DisplayUtils.dpToPx(AppContext.context, 48f) -
            DisplayUtils.dpToPx(AppContext.context, 68f)

    /**
     * Height used when there are at most three books, and the base that extra rows are added to.
     */
    private val minHeight = DisplayUtils.dpToPx(AppContext.context, 350f)

    var mOnDialogChangeListener: OnDialogChangeListener? = null

    init {
        mCloseImg.setOnClickListener(this)
        mOkBtn.setOnClickListener(this)

        // Six spans let the lookup below give 6, 3 or 2 spans for one, two or three items per row.
        val gridLayoutManager = GridLayoutManager(mActivity, 6)
        // Headers span the full row; books take half a row when a name is too long, otherwise a third
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val gridItemData = mAdapter.getItemData(position)
                return when {
                    gridItemData.itemType == 1 -> 6
                    // hasBookNameOverLength takes no position, so one long name switches every
                    // book to two per row.
                    gridItemData.itemType == 0 && gridItemData.type == 4 && mAdapter.hasBookNameOverLength() -> 3
                    else -> 2
                }
            }
        })

        // With no item animator, the notifyItemChanged calls in onItemClick redraw the changed
        // rows at once.
        mRecyclerView.itemAnimator = null
        mRecyclerView.layoutManager = gridLayoutManager
        mRecyclerView.addItemDecoration(
            ChildItemSpaceDecoration(DisplayUtils.dpToPx(AppContext.context, 16f),
                DisplayUtils.dpToPx(AppContext.context, 16f))
        )
        mRecyclerView.adapter = mAdapter

        // The sheet is dismissed when the activity is destroyed, but only if the activity is a
        // LifecycleOwner.
        if (mActivity is LifecycleOwner) {
            mActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    mDialogUtil.dismissDialog()
                }
            })
        }
    }

    /**
     * After a grade change, keeps the semester with the same name if the new grade has one,
     * otherwise takes its first semester, then keeps the book with the same name or takes the
     * first. It changes nothing if the grade id is not found.
     */
    private fun resetSelectSemester(selectData: SelectData) {
        val gradeItem = PracticeDataUtils.getGradeItemById(mResData, selectData.gradeId) ?: return

        var itemSub: SubSemestersItem? = gradeItem.subSemesters.find {
            it.semesterName == selectData.semesterName
        }

        // Grade 61 always uses the fixed book 6111
        if (gradeItem.gradeId == 61) {
            selectData.bookId = 6111
            return
        }

        // If the grade has no semesters, itemSub stays null and the old semester and book remain.
        itemSub = itemSub ?: gradeItem.subSemesters.firstOrNull()
        if (itemSub != null) {
            selectData.semesterId = itemSub.semesterId
            selectData.semesterName = itemSub.semesterName

            if (itemSub.subBooks.isNotEmpty()) {
                var itemBook: SubBooksItem? = itemSub.subBooks.find { subBooksItem ->
                    subBooksItem.bookName == selectData.bookName
                }
                itemBook = itemBook ?: itemSub.subBooks[0]
                if (itemBook != null) {
                    selectData.bookId = itemBook.bookId
                    selectData.bookName = itemBook.bookName
                }
            }
        }
    }

    /**
     * After a semester change, keeps the book with the same name or falls back to the first book.
     * It returns unchanged if the semester is missing or has no books.
     */
    private fun resetSelectBook(selectData: SelectData) {
        val semesterItem = PracticeDataUtils.getSemesterItemById(
            mResData,
            selectData.gradeId,
            selectData.semesterId
        )
        if (semesterItem == null || semesterItem.subBooks.isEmpty()) {
            return
        }
        var itemBook: SubBooksItem? = semesterItem.subBooks.find { subBooksItem ->
            subBooksItem.bookName == selectData.bookName
        }
        itemBook = itemBook ?: semesterItem.subBooks[0]
        if (itemBook != null) {
            selectData.bookId = itemBook.bookId
            selectData.bookName = itemBook.bookName
        }
    }

    // Marks the book with the given id as selected and returns the position of the previously selected one, or -1
    private fun resetSelectBookItem(list: List<GridItemData>, bookId: Int): Int {
        var oldPosition = -1
        // Walks back from the end and stops at the first header, so only the last section is
        // touched. Example: for [header, b1 selected, b2], choosing b2 sets b2 true, records 1 for
        // b1, clears b1 and stops at index 0.
        for (i in list.size - 1 downTo 0) {
            if (list[i].itemType == 1) {
                break
            }
            if (list[i].isSelected) {
                oldPosition = i
            }
            list[i].isSelected = list[i].id == bookId
        }

        return oldPosition
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_close_img -> {
                mDialogUtil.dismissDialog()
                log("G11_016",
                    "subjectId", mSubjectId.toString(),
                    "moduleType", mModuleType.toString())
            }
            // The listener gets the copy before the book id is saved and the sheet is dismissed.
            R.id.dialog_book_ok -> {
                mOnDialogChangeListener?.onBookSelect(mSelectData)
                PracticeDataUtils.saveSelectBookId(
                    mSelectData.bookId,
                    mSubjectId
                )
                mDialogUtil.dismissDialog()
                log(
                    "G11_015",
                    "subjectId", mSubjectId.toString(),
                    "moduleType", mModuleType.toString()
                )
            }
        }
    }

    /**
     * Selected or null items are ignored. Grade and semester clicks rebuild the whole list; book
     * clicks only flip selection flags.
     */
    fun onItemClick(position: Int, entity: GridItemData?) {
        if (entity == null || entity.isSelected) {
            return
        }
        when (entity.type) {
            2 -> {
                mSelectData.gradeId = entity.id
                mSelectData.gradeName = entity.name
                resetSelectSemester(mSelectData)
                val dataFromList = PracticeDataUtils.getItemDataFromList(
                    mResData,
                    mSelectData.gradeId,
                    mSelectData.semesterId,
                    mSelectData.bookId
                )
                // The list is rebuilt from the new grade, semester and book ids, so all three
                // sections show the new selection.
                mAdapter.submit(dataFromList)
            }
            3 -> {
                mSelectData.semesterId = entity.id
                mSelectData.semesterName = entity.name
                resetSelectBook(mSelectData)
                val dataFromList = PracticeDataUtils.getItemDataFromList(
                    mResData,
                    mSelectData.gradeId,
                    mSelectData.semesterId,
                    mSelectData.bookId
                )
                mAdapter.submit(dataFromList)
            }
            4 -> {
                mSelectData.bookId = entity.id
                mSelectData.bookName = entity.name
                // The adapter's current items are changed in place, not resubmitted, so only the
                // two rows notified below are rebound.
                val dataList = mAdapter.currentList

                val oldPosition = resetSelectBookItem(dataList, mSelectData.bookId)

                // -1 means no book was selected before, so there is no old row to redraw.
                if (oldPosition != -1) {
                    mAdapter.notifyItemChanged(oldPosition)
                }
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Replaces the tree; it does not refresh an open sheet.
     */
    fun setResData(data: List<BookListItem>) {
        mResData.clear()
        mResData.addAll(data)
    }

    fun showDialog(selectData: SelectData) {
        if (mResData.isEmpty()) {
            return
        }

        // Later clicks mutate this copy and not the caller's object.
        mSelectData = selectData.copy()
        var dataList = PracticeDataUtils.getItemDataFromList(
            mResData,
            selectData.gradeId,
            selectData.semesterId,
            selectData.bookId
        )

        var bookList = arrayListOf<GridItemData>()
        for (item in dataList) {
            if (4 == item.type) {
                bookList.add(item)
            }
        }

        // Three books per row; each extra row adds 44dp, capped at maxHeight
        if (bookList.size <= 3) {
            val layoutParams = mRecyclerView.layoutParams
            layoutParams.height = minHeight
            mRecyclerView.layoutParams = layoutParams
        } else {
            // Example: 7 books give 3 rows, so 2 × 44 = 88dp is added to minHeight and the result
            // is capped at maxHeight.
            var row = ceil(bookList.size / 3.0).toInt()
            var height = (row - 1) * 44

            height = DisplayUtils.dpToPx(AppContext.context, height.toFloat()) + minHeight

            if (height > maxHeight) {
                height = maxHeight
            }

            val layoutParams = mRecyclerView.layoutParams
            layoutParams.height = height
            mRecyclerView.layoutParams = layoutParams
        }

        mAdapter.submit(dataList)

        val bottomDialog = mDialogUtil.createBottomSheet(mActivity)
        // A finishing activity returns after the adapter is filled but before the sheet is shown,
        // so onDialogShow is not called.
        if (mActivity.isFinishing || mLayout == null) {
            return
        }
        bottomDialog.setMargins(0, 0, 0)
        bottomDialog.contentView = mLayout
        bottomDialog.showClose = true
        bottomDialog.callback = CloseListener { mDialogUtil.dismissDialog() }

        // The dismiss listener reports onDialogDismiss however the sheet closes, including the OK
        // button, the close button and activity destroy.
        bottomDialog.build()
            .setOnDismissListener {
                mOnDialogChangeListener?.onDialogDismiss()
            }

        mOnDialogChangeListener?.onDialogShow()
    }

    /**
     * onBookSelect fires only from the OK button; onDialogShow fires right after the sheet is
     * built.
     */
    interface OnDialogChangeListener {
        fun onBookSelect(selectData: SelectData)

        fun onDialogDismiss()

        fun onDialogShow()
    }
}

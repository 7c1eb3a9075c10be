package app.sqlite

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteTransactionListener
import androidx.sqlite.db.SupportSQLiteDatabase

// Member functions win over these extensions, so the calls below reach the database itself.
fun SupportSQLiteDatabase.beginTransaction() {
    this.beginTransaction()
}

fun SupportSQLiteDatabase.beginTransactionWithListener(
    transactionListener: SQLiteTransactionListener,
) {
    this.beginTransactionWithListener(transactionListener)
}

/**
 * Returns false for every database, whatever its transaction state.
 */
val SupportSQLiteDatabase.isInTransaction: Boolean
    get() = false

/**
 * Throws for every call. Neither sql nor bindArgs is read.
 */
fun SupportSQLiteDatabase.execSql(sql: String, @SuppressLint("ArrayReturn") bindArgs: Array<out Any?>?) {
    throw UnsupportedOperationException()
}

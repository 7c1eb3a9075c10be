/*
 * Bridges Room auto-migration hooks: runPostMigrate calls the spec's onPostMigrate only when the
 * connection is a SupportSQLiteConnection, passing its db and skipping other connection types,
 * while skipPostMigrate does nothing.
 */
package migration

import androidx.room.driver.SupportSQLiteConnection
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

object MigrationUtils {

    @JvmStatic
    fun runPostMigrate(spec: AutoMigrationSpec, connection: SQLiteConnection) {
        if (connection is SupportSQLiteConnection) {
            spec.onPostMigrate(connection.db)
        }
    }

    @JvmStatic
    fun skipPostMigrate(spec: AutoMigrationSpec, db: SupportSQLiteDatabase) {
        // Do nothing.
    }
}

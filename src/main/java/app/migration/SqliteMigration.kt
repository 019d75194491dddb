package app.migration

import app.runtime.OperationNotImplementedError
import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class SqliteMigration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int,
) {
    /**
     * Only a connection that is also a SupportSQLiteConnection is unwrapped and passed to migrate2; any other
     * connection throws.
     */
    open fun applyMigration(connection: SQLiteConnection) {
        if (connection is SupportSQLiteConnection) {
            migrate2(connection.db)
        } else {
            throw OperationNotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection)" +
                        " function."
            )
        }
    }

    abstract fun migrate2(db: SupportSQLiteDatabase)
}

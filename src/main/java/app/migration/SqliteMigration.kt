package app.migration

import app.runtime.OperationNotImplementedError
import f2.b_2
import g2.c_2

abstract class SqliteMigration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int,
) {
    /**
     * Only a connection that is also a z1.a_2 is unwrapped and passed to migrate2; any other
     * connection throws.
     */
    open fun applyMigration(connection: b_2) {
        if (connection is z1.a_2) {
            migrate2(connection.g())
        } else {
            throw OperationNotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection)" +
                        " function."
            )
        }
    }

    abstract fun migrate2(db: c_2)
}

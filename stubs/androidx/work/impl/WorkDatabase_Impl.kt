// Stands in for WorkManager's Room database: its tables in an in-memory SQLite database, with Room's obfuscated transaction calls.
package androidx.work.impl

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import unnamed.RoomQuery
import unnamed.RoomSQL

class WorkDatabase_Impl {
    @JvmField val database: SQLiteDatabase = SQLiteDatabase.create(null)
    /** The database callbacks. */
    @JvmField val g: List<Any?>? = null

    /** assertNotSuspendingTransaction: nothing to check here. */
    fun b() = Unit
    fun c() = database.beginTransaction()
    fun j() = database.setTransactionSuccessful()
    fun g() = database.endTransaction()
    fun i(query: RoomQuery): Cursor = RoomSQL.run(database, query)
}

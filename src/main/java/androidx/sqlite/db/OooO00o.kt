/*
 * Static fallbacks for SupportSQLiteDatabase: per-connection SQL support is reported as absent,
 * and executing it always throws UnsupportedOperationException.
 */
package androidx.sqlite.db

object OooO00o {
    @JvmStatic
    fun `$default$isExecPerConnectionSQLSupported`(database: SupportSQLiteDatabase): Boolean {
        return false
    }

    @JvmStatic
    fun `$default$execPerConnectionSQL`(database: SupportSQLiteDatabase, sql: String, os: Array<Any?>?) {
        throw UnsupportedOperationException()
    }
}

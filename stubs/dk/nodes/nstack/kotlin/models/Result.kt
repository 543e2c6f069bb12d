/*
 * Stand-in for NStack's call result (dk.nodes.nstack.kotlin.models.Result; the library is not served
 * here): a success with its data (`a()` is the name shrunk callers use) or an error.
 */
package dk.nodes.nstack.kotlin.models

sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>() {
        fun a(): T = data
    }

    class Error(val error: Throwable) : Result<Nothing>()
}

/*
 * Stand-in for NStack's call result (dk.nodes.nstack.kotlin.models.Result; the library is not served
 * here): a success with its data or an error.
 */
package dk.nodes.nstack.kotlin.models

sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()

    class Error(val error: Throwable) : Result<Nothing>()
}

/*
 * Two message kinds; callers pick success or error colours by them.
 */
package com.jalriza.scripinevent

/**
 * The kind of a message shown to the user, which picks its colours.
 */
enum class MessageType {
    SUCCESS,
    ERROR
}

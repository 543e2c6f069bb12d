/*
 * Data class carrying one Int, pendingScripelUploadCount, compared by value.
 */
package com.jalriza.scripinevent.data.model.events

data class ScripelUploadStatusUpdateEvent(val pendingScripelUploadCount: Int)

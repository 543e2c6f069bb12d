/*
 * A Task reporting pending uploads as a List, where GetPendingScripelUploadsInteractor gives a
 * String-keyed map.
 */
package com.jalriza.scripinevent.domain.worktasks

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest

/**
 * Results come back through the Output callback, not as a return value from execute.
 */
interface GetPendingScripelUploadsTask : Task {

  var output: Output?

  interface Output {
    fun onPendingScripelUploadsAvailable(value: List<ScripelUploadRequest>)
  }
}

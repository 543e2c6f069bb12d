/*
 * Single-method contract for a unit of work that is run through execute.
 */
package com.jalriza.scripinevent.domain.worktasks;

public abstract interface Task {
  void execute();
}

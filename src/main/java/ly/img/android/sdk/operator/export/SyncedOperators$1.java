/*
 * Subclass of ThreadUtils.SequencedThreadRunnable that passes null to its super constructor.
 */
package ly.img.android.sdk.operator.export;

import ly.img.android.sdk.utils.ThreadUtils;

class SyncedOperators$1 extends ThreadUtils.SequencedThreadRunnable {
  
  protected SyncedOperators$1() {
    super(null);
  }
}

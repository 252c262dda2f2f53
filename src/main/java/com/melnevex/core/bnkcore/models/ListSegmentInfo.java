/*
 * A segment list is valid only when none of its elements is a SegmentUnknown, so an empty list
 * counts as valid.
 */
package com.melnevex.core.bnkcore.models;

import java.util.ArrayList;

public class ListSegmentInfo extends ArrayList<BaseSegment> {
  public boolean isSegmentValid() {
    for (BaseSegment item : this) {
      if (item instanceof SegmentUnknown) {
        return false;
      }
    }
    return true;
  }
}

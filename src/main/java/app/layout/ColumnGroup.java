/*
 * Holds a GridSpec, a list of CellSpan arrays and a span count in final fields, with no behavior
 * of its own.
 */
package app.layout;

import cells.CellSpan;

import java.util.List;

import grids.GridSpec;

public final class ColumnGroup {
  public final GridSpec layout;
  public final List<CellSpan[]> groups;
  public final int spanCount;

  public ColumnGroup(GridSpec layout, List<CellSpan[]> groups, int spanCount) {
    this.layout = layout;
    this.groups = groups;
    this.spanCount = spanCount;
  }
}

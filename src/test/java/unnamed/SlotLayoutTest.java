/*
 * Tests low-level helpers of the slot table and layout code using hand-built tables and stub
 * nodes. Group arrays use five ints per group and slot arrays may contain a gap, so the table
 * literals here are laid out in runs of five. Other tests check alignment-line lookup through a
 * child node, flow measurement through a FlowPolicy stub, a density delegate that forwards to a
 * proxy, and the modifier chain and bounds helpers.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.AppUtils.*;

import android.graphics.Rect;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;

public class SlotLayoutTest {
  @Test
  public void resetReleaseAndApply() {
    // Groups A, gap, B; slots x, gap, y.
    SlotTableWriter w = new SlotTableWriter(new int[]{1,0,0,1,0, 0,0,0,0,0, 2,0,0,1,1}, 1, 1, new Object[]{"x", null, "y"}, 1, 1);
    // Moves every cursor past the first group so the reset has something to undo.
    w.currentGroup = w.currentSlot = w.currentSlotEnd = w.nodeCount = 2;
    OperationList l = new OperationList();
    l.operations.add(SlotWriterReset.INSTANCE);
    l.operations.add(new SlotOperation(0, 0, 0) {
      public void execute(OperationArgs a, NodeApplier n, SlotTableWriter s, RememberTracker r, OperationList c) { s.nodeCount = 7; }
    });
    // applyChanges runs the operations in list order.
    new AppUtils().applyChanges(null, w, null, l);
    // After the reset, groups[5] and currentGroupEnd are both 2. The sum of 7 matches cursors back
    // at 0 plus the nodeCount set by the second operation.
    assertEquals(2, w.groups[5]);
    assertEquals(2, w.currentGroupEnd);
    assertEquals(7, w.currentGroup + w.currentSlot + w.currentSlotEnd + w.nodeCount);
    w.insertCount = 1;
    // The reset is refused while an insert is in progress.
    assertThrows(IllegalStateException.class, () -> SlotWriterReset.INSTANCE.execute(null, null, w, null, null));
    // Slot 1 sits past the gap, at physical index 2.
    releaseSlot(w, 1, "y");
    assertSame(SlotMarkers.EMPTY, w.slots[2]);
    // Slot 0 holds x, not z, so the call throws, but the slot has already been emptied by then.
    assertThrows(IllegalStateException.class, () -> releaseSlot(w, 0, "z"));
    assertSame(SlotMarkers.EMPTY, w.slots[0]);
  }

  @Test
  public void collectNodesAndRanges() {
    int n = SlotTableReader.NODE_FLAG;
    // 0 holds node 1 and group 2, which holds node 3.
    ArrayList nodes = new ArrayList();
    collectNodes(new SlotTableReader(new int[]{0,0,0,4,0, 0,n,0,1,0, 0,0,0,2,0, 0,n,0,1,1}, new Object[]{"a", "b"}), nodes, 0);
    assertEquals(Arrays.asList("a", "b"), nodes);
    List<LocationEntry> l = new ArrayList<>();
    for (int x : new int[]{2, 5, 9}) l.add(new LocationEntry(x));
    // −3 is −(insertion point 2) − 1.
    assertEquals(-3, binarySearchIndex(6, l));
    // Removes locations in [5, 9), which leaves 9 at index 1.
    removeRange(l, 5, 9);
    assertEquals(9, l.get(1).location);
  }

  static class Node extends PlaceableNode {
    /**
     * Each field feeds one overridden member, so tests can set a line, a child, a position or
     * measured lines directly.
     */
    Node child; int line = Integer.MIN_VALUE, replaced; long pos; Map lines = new HashMap();
    public int calculateAlignmentLine(HorizontalAlignment l) { return line; }
    public PlaceableNode getChild() { return child; }
    public LayoutResult getMeasureResult() { return () -> lines; }
    public long getPosition() { return pos; }
    /**
     * Counts replacements made while both the shallow flag and the child's alignment flag are set.
     */
    public void replace() { if (shallowPlacing && child.placingForAlignment) replaced++; }
  }

  @Test
  public void alignmentLine() {
    HorizontalAlignment h = new HorizontalAlignment() {};
    Node node = new Node();
    assertThrows(IllegalStateException.class, () -> getAlignmentLine(node, h));
    node.child = new Node();
    assertEquals(Integer.MIN_VALUE, getAlignmentLine(node, h));
    node.child.line = 10;
    node.child.pos = 3L << 32 | 20;
    node.placingForAlignment = true;
    assertEquals(30, getAlignmentLine(node, h));
    assertEquals(1, node.replaced);
    assertFalse(node.child.placingForAlignment || node.shallowPlacing);
    // A line already present in the measured result wins over asking the child.
    node.lines.put(h, 4);
    assertEquals(4, getAlignmentLine(node, h));
  }

  static class M implements Measurable, Placeable {
    public Object getParentData() { return null; }
    public Placeable measure(long c) { return this; }
  }

  @Test
  public void measureAndArrange() {
    List<Integer> seen = new ArrayList<>();
    FlowPolicy p = new FlowPolicy() {
      public void arrange(int m, int[] s, int[] q, ArrangementSpec x) { seen.add(m); }
      public FlowResult place(Placeable[] p, ArrangementSpec x, int[] q, int m, int c) { seen.add(c); return null; }
      public int crossAxisSize(Placeable x) { return 30; }
      public int mainAxisSize(Placeable x) { return 40; }
      public long createConstraints(int m, int c) { seen.add(m); return m; }
    };
    M m = new M();
    Placeable[] out = {m, null};
    // The first child is already measured, with a main size of 40. The second is measured with 100
    // − 40 − 8 = 52. Both are arranged over 40 + 8 + 40 = 88 and placed with the largest cross
    // size, 30.
    AppUtils2.measureAndArrange(p, 0, 10, 100, 50, 8, null, Arrays.asList(m, m), out, 2);
    assertEquals(Arrays.asList(52, 88, 30), seen);
    assertSame(m, out[1]);
  }

  @Test
  public void delegateForwards() {
    LayoutResult lr = () -> null;
    var r = Map.of(float.class, 3f, long.class, 3L, int.class, 3, boolean.class, true, Direction.class, Direction.Rtl, LayoutResult.class, lr);
    // Each proxied method returns the map's entry for its return type: 3 for numbers, true, Rtl or
    // lr. So the sums count the forwarded calls: six float calls give 18, and three int or long
    // calls give 9.
    DensityScope d = (DensityScope) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{DensityScope.class}, (o, m, a) -> r.get(m.getReturnType()));
    ScopeState st = new ScopeState() {};
    DensityDelegate dd = new DensityDelegate(new ScopeHost(() -> st), d);
    assertSame(st, dd.scopeState);
    assertEquals(18, dd.unitToPx(2) + dd.pxToDp(3) + dd.dpToPx(2) + dd.unitToDp(2) + dd.getDensity() + dd.getFontScale(), 0);
    assertEquals(9, dd.toUnit(2f) + dd.convertSize(2) + dd.roundToPx(2));
    assertSame(lr, dd.layout(1, 2, null, null));
    assertSame(Direction.Rtl, dd.getLayoutDirection());
    assertTrue(dd.isLookingAhead());
  }

  @Test
  public void transformModifiersAndBounds() {
    assertEquals(-5L, new IdentityTransform(null, null, 0).mapLong(-5L));
    assertSame(horizontalFill, createFill(1f));
    ModifierChain half = createFill(.5f);
    ModifierCallback cb = new ModifierCallback() {};
    // withHandler puts the callback element in inner and the filtered chain in outer. That chain's
    // outer is half and its inner is a default element.
    ModifierChain c = withHandler(withFilter(half), cb);
    assertSame(cb, ((CallbackModifierElement) c.inner).callback);
    assertSame(half, c.outer.outer);
    assertTrue(c.outer.inner instanceof DefaultModifierElement);
    // Rounds half upward: 1.5 gives 2 and 2.6 gives 3, but −1.5 gives −1.
    IntBounds b = toRoundedRect(new FloatBounds(1.4f, 1.5f, -1.5f, 2.6f));
    assertArrayEquals(new int[]{1, 2, -1, 3}, new int[]{b.left, b.top, b.right, b.bottom});
    assertEquals(new Rect(1, 2, 3, 4), AppUtils2.toRect(new IntBounds(1, 2, 3, 4)));
  }
}

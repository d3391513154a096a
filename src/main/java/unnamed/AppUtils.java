/*
 * Static helpers shared across the app, with one instance method. Durations are packed into a long
 * whose low bit marks the unit: `durationToNanos` shifts nanoseconds left, `encodeInline` tags
 * milliseconds with a 1, and `addDurations` treats ±(2^62−1) as infinite. `binarySearchIndex` and
 * `removeRange` work together on lists of `LocationEntry` sorted by location. `findCommonTagIndex`
 * and `getComposeViewContext` feed `findRootComposeView`, which walks up the view tree. Other
 * members send a file over TCP, start coroutines, read slot tables and pack floats or bitmap and
 * colour values.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.welroto.tv.R;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sun.misc.Unsafe;

public final class AppUtils {
   public static final FloatVector1 posInfinity1;
   public static final FloatVector2 posInfinity2;
   public static final FloatVector3 posInfinity3;
   public static final FloatVector4 posInfinity4;
   public static final FloatVector1 negInfinity1;
   public static final FloatVector2 negInfinity2;
   public static final FloatVector3 negInfinity3;
   public static final FloatVector4 negInfinity4;
   /**
    * Created by each constructor call; `applyChanges` forwards all of its work to this object.
    */
   public final ChangeExecutor stateHolder;
   public static final ResumeToken resumeToken;
   public static final Object lock;
   public static final UnitScale unitScale;
   public static final ByteVariant byteTwo;
   public static final StateInit byteTwentyTwo;
   public static final StackTraceElement[] EMPTY_STACK_TRACE;
   public static final FillScale horizontalFill;
   public static final FillScale bothFill;
   public static final DirectionPair pair1;
   public static final DirectionPair pair2;
   public static final DirectionPair pair3;
   public static final DirectionPair pair4;
   public static final DirectionPair pair5;
   public static final DirectionPair pair6;
   public static final DirectionPair pair7;
   public static final DirectionPair pair8;
   public static final DirectionPair pair9;

   public AppUtils() {
      this.stateHolder = new ChangeExecutor();
   }

   /**
    * Rounds each edge on its own, so a rect of 0.4, 0.5, 2.6, 3.5 becomes 0, 1, 3, 4.
    */
   public static final IntBounds toRoundedRect(final FloatBounds rect) {
      return new IntBounds(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
   }

   // Wire format: name length (4 bytes, little-endian), name bytes, size (8 bytes, little-endian), then the content.
   public static final boolean sendFile(String host, String fileName, long fileSize, InputStream input, ProgressListener onProgress) {
      // Kept outside the try so the catch block can close a socket that connected but failed
      // later.
      Socket connection = null;

      try {
         Socket socket = new Socket();
         connection = socket;
         // Disables Nagle batching so the small header writes go out without delay; the connect
         // waits at most 8000 ms on port 9512.
         socket.setTcpNoDelay(true);
         socket.connect(new InetSocketAddress(host, 9512), 8000);

         OutputStream out = socket.getOutputStream();
         byte[] nameBytes = fileName.getBytes(TextEncoding.CHARSET);
         int nameLen = nameBytes.length;
         // The low byte is written first, so a 300-byte name is sent as 44, 1, 0, 0.
         byte[] nameLenBytes = new byte[]{(byte)(nameLen & 255), (byte)(nameLen >>> 8 & 255), (byte)(nameLen >>> 16 & 255), (byte)(nameLen >>> 24 & 255)};
         out.write(nameLenBytes);
         out.write(nameBytes);
         // A negative size is sent as 0, but the original value still decides whether progress is
         // reported.
         long normalizedSize = fileSize < 0L ? 0L : fileSize;
         byte[] sizeBytes = new byte[8];

         for(int i = 0; i < 8; ++i) {
            sizeBytes[i] = (byte)(normalizedSize >>> i * 8 & 255L);
         }

         out.write(sizeBytes);
         byte[] buffer = new byte[32768];
         long total = 0L;

         while(true) {
            int n = input.read(buffer);
            // A read of 0 or −1 ends the copy, so a stream with nothing left sends only the
            // header.
            if (n <= 0) {
               break;
            }

            out.write(buffer, 0, n);
            total += n;
            // With an unknown or zero size no percentage can be worked out, so only the final 100
            // is reported. For example, 250 of 1000 bytes reports 25. The clamp holds the value at
            // 100 if the stream is longer than the size that was declared.
            if (fileSize > 0L) {
               int pct = RangeUtils.clampInt((int)(100L * total / fileSize), 0, 100);
               onProgress.report(pct);
            }
         }

         out.flush();
         onProgress.report(100);
         String message = "文件已发：" + fileName + "（" + total + "B）→ " + host;
         AppLog.log(LogLevel.INFO, "FileSender", message);
      } catch (Throwable e) {
         // The failure is logged and the socket closed, and any error from close is swallowed so
         // the method still returns false.
         try {
            AppLog.error("FileSender", "发送失败：" + e.getMessage(), null);
         } finally {
            if (connection != null) {
               try {
                  connection.close();
               } catch (Throwable ignored) {
               }
            }

         }

         return false;
      }

      // Reached only after success, when the connection is known to be non-null.
      try {
         connection.close();
      } catch (Throwable ignored) {
      }

      return true;
   }

   public static final String toIdentityString(Object value) {
      String className;
      // Anonymous classes have an empty simple name, so their full binary name is used instead.
      if (value.getClass().isAnonymousClass()) {
         className = value.getClass().getName();
      } else {
         className = value.getClass().getSimpleName();
      }

      // Pads the hex hash to at least seven digits; a hash of 0x1a2b for a class `Foo` gives
      // "Foo@0001a2b".
      String hexString = String.format("%07x", System.identityHashCode(value));
      return Strings.concat(className, "@", hexString);
   }

   public static final Bitmap.Config toBitmapConfig(int configIndex) {
      Bitmap.Config config;
      // Indices 0 to 2 map directly. Indices 3 and 4 map only on API 26 and later, and any other
      // index, or 3 or 4 on older devices, falls back to ARGB_8888.
      if (configIndex == 0) {
         config = Bitmap.Config.ARGB_8888;
      } else if (configIndex == 1) {
         config = Bitmap.Config.ALPHA_8;
      } else if (configIndex == 2) {
         config = Bitmap.Config.RGB_565;
      } else if (Build.VERSION.SDK_INT >= 26 && configIndex == 3) {
         config = Bitmap.Config.RGBA_F16;
      } else if (Build.VERSION.SDK_INT >= 26 && configIndex == 4) {
         config = Bitmap.Config.HARDWARE;
      } else {
         config = Bitmap.Config.ARGB_8888;
      }

      return config;
   }

   // The low 6 bits hold an id; ids that this SDK level cannot handle use the fallback conversion.
   public static final long normalizeColor(long packed) {
      long raw = packed & 0x3fL;
      int unitIndex = (int)raw;
      long result;
      // Ids up to 15 pass through unchanged. Any other id is either sent to the fallback
      // conversion or, where the SDK check allows, decremented in place. For example, an id of 20
      // that is not a fallback id becomes 19, and the upper bits are kept.
      if (unitIndex <= 15) {
         result = packed;
      } else if (unitIndex == ColorSpaceKind.FALLBACK_ALWAYS.id) {
         result = SharedHelpers.convertColorFallback(packed);
      } else if ((unitIndex != ColorSpaceKind.FALLBACK_BELOW_34_PRIMARY.id && unitIndex != ColorSpaceKind.FALLBACK_BELOW_34_SECONDARY.id || Build.VERSION.SDK_INT >= 34) && (unitIndex != ColorSpaceKind.FALLBACK_BELOW_36.id || Build.VERSION.SDK_INT >= 36)) {
         result = packed & ~0x3fL | raw - 1L;
      } else {
         result = SharedHelpers.convertColorFallback(packed);
      }

      return result;
   }

   public static final long durationToNanos(long value, TimeUnitKind sourceUnit) {
      TimeUnit unit = sourceUnit.timeUnit;
      TimeUnit nanos = TimeUnit.NANOSECONDS;
      // Largest magnitude, in the source unit, that fits in the nanosecond range. For seconds this
      // is about 4611686018, so 5 seconds gives 5000000000 ns, which is shifted to 10000000000
      // with a low bit of 0.
      long limit = unit.convert(4611686018426999999L, nanos);
      if (-limit <= value && value <= limit) {
         long converted = nanos.convert(value, unit);
         return converted << 1;
      } else if (sourceUnit.compareTo(TimeUnitKind.MILLISECONDS) >= 0) {
         long sign = Long.signum(value);
         // Long.MIN_VALUE is raised by one first, because its absolute value cannot be
         // represented.
         long magnitude = Math.abs(value < -9223372036854775807L ? -9223372036854775807L : value);
         long millisMultiplier;
         switch (sourceUnit.ordinal()) {
            case 2:
               millisMultiplier = 1L;
               break;
            case 3:
               millisMultiplier = 1000L;
               break;
            case 4:
               millisMultiplier = 60000L;
               break;
            case 5:
               millisMultiplier = 3600000L;
               break;
            case 6:
               millisMultiplier = 86400000L;
               break;
            default:
               Errors.failWith(sourceUnit, "Wrong unit for millisMultiplier: ");
               return 0L;
         }

         long millis = magnitude;
         if (magnitude != 0L) {
            millis = 4611686018427387903L;
            if (magnitude == 1L) {
               if (millisMultiplier <= 4611686018427387903L) {
                  millis = millisMultiplier;
               }
            } else if (millisMultiplier == 1L) {
               millis = magnitude;
               if (magnitude > 4611686018427387903L) {
                  millis = 4611686018427387903L;
               }
            } else {
               // Adds the bit lengths of the two factors. Below 63 the product cannot exceed
               // 2^62−1. At exactly 63 it still fits a signed long but may need clamping, and
               // above 63 it saturates. Example: 100000000 minutes has 27 bits and the multiplier
               // 60000 has 16, giving 43, so the product 6000000000000 ms is used directly.
               int bits = 128 - Long.numberOfLeadingZeros(magnitude) - Long.numberOfLeadingZeros(millisMultiplier);
               if (bits < 63) {
                  millis = magnitude * millisMultiplier;
               } else if (bits <= 63) {
                  millis = magnitude * millisMultiplier;
                  if (millis > 4611686018427387903L) {
                     millis = 4611686018427387903L;
                  }
               } else {
                  millis = 4611686018427387903L;
               }
            }
         }

         return encodeInline(sign * millis);
      } else {
         // Covers units finer than milliseconds that overflowed nanoseconds: the value is
         // converted to milliseconds, clamped to ±(2^62−1), then tagged.
         return encodeInline(RangeUtils.clampLong(TimeUnit.MILLISECONDS.convert(value, unit), -4611686018427387903L, 4611686018427387903L));
      }
   }

   public static final Object runCoroutine(ExecutionContext context, SuspendBlock block, ScopedContinuation completion) {
      try {
         ExecutionContext oldContext = completion.context;
         ExecutionContext newContext;
         // The result of the fold over the added context picks between appending the context with
         // plus and merging it through `combineContexts`.
         if (!(Boolean)context.fold(new ContextFoldOperation((byte)13), Boolean.FALSE)) {
            newContext = oldContext.plus(context);
         } else {
            newContext = CoroutineSupport.combineContexts(oldContext, context, false);
         }

         SharedHelpers.checkCompletion(newContext);
         Object result;
         // An unchanged context runs the block on this thread as a plain scoped coroutine.
         if (newContext == oldContext) {
            SameContextCoroutine newCoroutine = new SameContextCoroutine(completion, newContext);
            result = CoroutineSupport.startUndispatchedOrReturn(newCoroutine, newCoroutine, block);
         } else {
            ContextKey interceptorKey = ContextKey.INTERCEPTOR;
            // A different interceptor means the block must be dispatched, so it is created,
            // intercepted and resumed with `Unit`.
            if (!Comparisons.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
               DispatchingCoroutine dispatched = new DispatchingCoroutine(completion, newContext);

               try {
                  CoroutineSupport.resumeCancellable(CoroutineSupport.intercepted(CoroutineSupport.createCoroutine(dispatched, dispatched, block)), Unit.INSTANCE);
               } catch (Throwable e) {
                  // The result is completed with the failure before the exception is rethrown.
                  dispatched.resumeWith(new FailureResult(e));
                  throw e;
               }

               Unsafe unsafe;
               long offset;
               // Races with the coroutine's completion on the decision field. A 0 is swapped to 1
               // to mark suspension, and the suspended marker is returned. A 2 means the block
               // already finished, so its state is unboxed and a failure is rethrown. Any other
               // value is a second suspension and is treated as an error.
               do {
                  unsafe = UnsafeAccess.UNSAFE;
                  offset = DispatchingCoroutine.DECISION_OFFSET;
                  int decision = unsafe.getIntVolatile(dispatched, offset);
                  if (decision != 0) {
                     if (decision == 2) {
                        result = CoroutineSupport.unboxState(dispatched.getState());
                        if (result instanceof ExceptionalCompletion) {
                           throw ((ExceptionalCompletion)result).cause;
                        }

                        return result;
                     }

                     Errors.fail("Already suspended");
                     return null;
                  }
               } while(!unsafe.compareAndSwapInt(dispatched, offset, 0, 1));

               return SuspendMarker.COROUTINE_SUSPENDED;
            }

            // Same interceptor but a different context: the block starts here. The thread context
            // for the new scope is installed first and restored in the finally block, even if the
            // block throws.
            UndispatchedScopeCoroutine undispatchedCoroutine = new UndispatchedScopeCoroutine(newContext, completion);
            ExecutionContext scopeContext = undispatchedCoroutine.scopeContext;
            Object oldValue = SharedHelpers.updateThreadContext(scopeContext, null);

            try {
               result = CoroutineSupport.startUndispatchedOrReturn(undispatchedCoroutine, undispatchedCoroutine, block);
            } finally {
               SharedHelpers.restoreThreadContext(scopeContext, oldValue);
            }
         }

         return result;
      } catch (Throwable thrown) {
         // Rethrows checked exceptions unchanged without wrapping; `sneakyThrow` never actually
         // returns.
         throw sneakyThrow(thrown);
      }
   }

   public static final long packFloats(float val1, float val2) {
      long v1 = Float.floatToRawIntBits(val1);
      long v2 = Float.floatToRawIntBits(val2);
      // `val1` fills the high 32 bits and `val2` the low 32 bits. The mask stops `val2`'s sign
      // bits from spilling into the high half when its bit pattern is negative.
      return v1 << 32 | v2 & 4294967295L;
   }

   public static final long addDurations(long left, long right) {
      // Values of ±(2^62−1) act as infinities. A finite sum is clamped to that range. An infinity
      // added to a finite value, or to an infinity of the same sign, returns the infinity.
      if (left != 4611686018427387903L && left != -4611686018427387903L) {
         if (right != 4611686018427387903L && right != -4611686018427387903L) {
            long sum = left + right;
            return RangeUtils.clampLong(sum, -4611686018427387903L, 4611686018427387903L);
         } else {
            return right;
         }
      } else if (-4611686018427387903L < right && right < 4611686018427387903L) {
         return left;
      } else if ((right ^ left) >= 0L) {
         return left;
      } else {
         return 9223372036854759646L;
      }
   }

   public static final int getAlignmentLine(PlaceableNode node, HorizontalAlignment line) {
      PlaceableNode child = node.getChild();
      if (child == null) {
         Errors.fail("Child of " + node + " cannot be null when calculating alignment line");
      }

      // A line already in the measure result returns its cached value, or Integer.MIN_VALUE if the
      // map holds null.
      if (node.getMeasureResult().getAlignmentLines().containsKey(line)) {
         Integer cached = (Integer)node.getMeasureResult().getAlignmentLines().get(line);
         if (cached != null) {
            return cached;
         }
      } else {
         // Computes the line from the child. The node is then re-placed with both alignment flags
         // set, and the flags are restored afterwards so any outer placement state survives.
         int position = child.calculateAlignmentLine(line);
         if (position != Integer.MIN_VALUE) {
            boolean wasPlacingForAlignment = child.placingForAlignment;
            boolean wasShallowPlacing = node.shallowPlacing;
            child.placingForAlignment = true;
            node.shallowPlacing = true;
            node.replace();
            child.placingForAlignment = wasPlacingForAlignment;
            node.shallowPlacing = wasShallowPlacing;
            // Converts the child-relative line into this node's coordinates by adding one half of
            // the child's packed position: the low 32 bits for a `HorizontalAlignment` line,
            // otherwise the high 32 bits.
            return position + (int)(line instanceof HorizontalAlignment ? child.getPosition() & 4294967295L : child.getPosition() >> 32);
         }
      }

      return Integer.MIN_VALUE;
   }

   public static void checkRadix(int radix) {
      // Accepts only radixes from 2 to 36 inclusive.
      if (2 > radix || radix >= 37) {
         throw new IllegalArgumentException("radix " + radix + " was not in valid range " + (new IntStepRange(2, 36, 1)));
      }
   }

   public static final void collectNodes(SlotTableReader reader, ArrayList nodes, int index) {
      // A node group is collected as a whole, and its descendants are not visited.
      if (reader.isNode(index)) {
         nodes.add(reader.node(index));
      } else {
         // Each group takes 5 ints, and slot 3 holds its size in groups. Children are visited by
         // jumping over each child's size. For example, a group of size 4 with children at 1 (size
         // 2) and 3 (size 1) visits 1, then 3, and stops at 4.
         int end = index + reader.groups[index * 5 + 3];
         int i = index + 1;

         while(i < end) {
            collectNodes(reader, nodes, i);
            i += reader.groups[i * 5 + 3];
         }
      }

   }

   public static final FloatVector copyVector(FloatVector vector) {
      // The copy's own size bounds the loop, so `newVector` must create a vector as large as the
      // source.
      FloatVector result = vector.newVector();
      int size = result.getSize();

      for(int i = 0; i < size; ++i) {
         result.set(vector.get(i), i);
      }

      return result;
   }

   public static Handler createHandler(Looper looper) {
      Handler handler;
      // On API 28 and later the public async factory is used. Below that, the three-argument
      // constructor is called by reflection with async set to true.
      if (Build.VERSION.SDK_INT >= 28) {
         handler = HandlerApi28.createAsync(looper);
      } else {
         try {
            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            handler = constructor.newInstance(looper, null, true);
         } catch (NoSuchMethodException e) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
            return new Handler(looper);
         } catch (IllegalAccessException e) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
            return new Handler(looper);
         } catch (InstantiationException e) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
            return new Handler(looper);
         } catch (InvocationTargetException e) {
            // An exception thrown inside the constructor is unwrapped, so callers see the original
            // runtime exception or error.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
               throw (RuntimeException)cause;
            } else {
               if (cause instanceof Error) {
                  throw (Error)cause;
               }

               throw new RuntimeException(cause);
            }
         }
      }

      return handler;
   }

   public static final ContextBundle createMetrics(Context context) {
      SelectorFunction defaults = new SelectorFunction((byte)5);
      context.getApplicationContext();
      int mode;
      // Below API 31 the mode is always 0.
      if (Build.VERSION.SDK_INT >= 31) {
         mode = Api31Helper.INSTANCE.resolveMode(context);
      } else {
         mode = 0;
      }

      ModeValue colorMode = new ModeValue(mode);
      return new ContextBundle(defaults, colorMode);
   }

   public static ModifierChain withFilter(ModifierChain chain) {
      return chain.then(new DefaultModifierElement());
   }

   // Deletes the files below a directory; the directory itself is kept.
   public static boolean deleteRecursively(File file) {
      boolean result;
      if (file.isDirectory()) {
         File[] files = file.listFiles();
         // `listFiles` returns null when the directory cannot be read, which counts as failure.
         if (files == null) {
            return false;
         }

         boolean success = true;

         for(File child : files) {
            // One failed child still lets the remaining children be tried; the overall result is
            // false if any child fails.
            if (!deleteRecursively(child) || !success) {
               success = false;
            }
         }

         result = success;
      } else {
         result = file.delete();
      }

      return result;
   }

   public static final long encodeInline(long value) {
      // Tags a millisecond value with a low bit of 1, so 5 becomes 11. The nanosecond path in
      // `durationToNanos` leaves that bit at 0.
      return (value << 1) + 1L;
   }

   public static final boolean equalsIgnoringCase(char value, char other, boolean ignoreCase) {
      if (value == other) {
         return true;
      }

      if (!ignoreCase) {
         return false;
      }

      char upperChar = Character.toUpperCase(value);
      char otherUpperChar = Character.toUpperCase(other);
      // Comparing the upper-case forms first, then their lower-case forms, also matches characters
      // whose upper-case forms differ but whose lower-case forms agree.
      return upperChar == otherUpperChar || Character.toLowerCase(upperChar) == Character.toLowerCase(otherUpperChar);
   }

   public static final boolean isEqualLong(long a, long b) {
      return a == b;
   }

   public static final ModifierChain createFill(float fraction) {
      // A fraction of exactly 1 reuses the shared `horizontalFill` instance instead of allocating
      // a new one.
      return fraction == 1.0F ? horizontalFill : new FillScale(FillDirection.Horizontal, fraction);
   }

   // Returns the depth of the topmost ancestor carrying the same tag value, or Integer.MAX_VALUE.
   public static final int findCommonTagIndex(View view, int tagKey) {
      int index = 0;
      int linkedTagIndex = Integer.MAX_VALUE;
      Object firstTag = null;

      // Walks from the view up through parent views, counting depth. For example, tags A at depth
      // 0, none at 1, A at 2 and B at 3 give 2. A view tree with no tag gives MAX_VALUE.
      while(view != null) {
         Object tag = view.getTag(tagKey);
         if (tag != null) {
            if (firstTag == null) {
               firstTag = tag;
            } else if (!tag.equals(firstTag)) {
               return linkedTagIndex;
            }

            linkedTagIndex = index;
         }

         ++index;
         ViewParent parent = ViewCompatHelper.getParentOrNull(view);
         if (parent instanceof View) {
            view = (View)parent;
         } else {
            view = null;
         }
      }

      return linkedTagIndex;
   }

   // Returns the index when found, else -(insertion point + 1).
   public static final int binarySearchIndex(int x, List list) {
      int low = 0;
      // The list must be sorted by ascending location. For example, with locations 2, 5 and 9,
      // searching for 6 ends with low at 2 and returns −3.
      int high = list.size() - 1;

      while(low <= high) {
         int mid = low + high >>> 1;
         int comparison = Comparisons.compare(((LocationEntry)list.get(mid)).location, x);
         if (comparison < 0) {
            low = mid + 1;
         } else {
            if (comparison <= 0) {
               return mid;
            }

            high = mid - 1;
         }
      }

      return -(low + 1);
   }

   public static final View findRootComposeView(final View view) {
      // A detached view is returned unchanged.
      if (!view.isAttachedToWindow()) {
         return view;
      } else {
         int lifecycleIndex = findCommonTagIndex(view, R.id.view_tree_lifecycle_owner);
         int registryIndex = findCommonTagIndex(view, R.id.view_tree_saved_state_registry_owner);
         // The walk stops at the shallower of the two depths where a lifecycle owner or a
         // saved-state owner last matched.
         int stopIndex = Math.min(lifecycleIndex, registryIndex);
         View candidate = view;
         int index = 0;
         View last = candidate;

         for(View current = view; current != null; ++index) {
            if (index == stopIndex) {
               // At the stop depth the current view is returned if its parent is a ViewGroup;
               // otherwise the view just below it is returned.
               if (!(current.getParent() instanceof ViewGroup)) {
                  return candidate;
               }

               return current;
            }

            if (getComposeViewContext(current) != null) {
               return current;
            }

            ViewParent parent = ViewCompatHelper.getParentOrNull(current);
            View next;
            if (parent instanceof View) {
               next = (View)parent;
            } else {
               next = null;
            }

            // `last` trails `candidate` by one step, so if the walk runs off the top, the child of
            // the topmost view is returned.
            last = candidate;
            candidate = current;
            current = next;
         }

         return last;
      }
   }

   public static final ComposeViewContext getComposeViewContext(View view) {
      Object tag = view.getTag(R.id.androidx_compose_ui_view_compose_view_context);
      Reference reference;
      // The context is stored as a weak reference. A missing tag, a tag of another type or a
      // cleared reference all give null.
      if (tag instanceof WeakReference) {
         reference = (WeakReference)tag;
      } else {
         reference = null;
      }

      if (reference != null) {
         return (ComposeViewContext)reference.get();
      }

      return null;
   }

   public static boolean isWhitespaceOrSpace(char value) {
      return Character.isWhitespace(value) || Character.isSpaceChar(value);
   }

   public static LaunchedJob launchCoroutine(ScopeProvider scope, ExecutionContext context, SuspendBlock block, int dispatchMode) {
      ExecutionContext effectiveContext;
      StartMode startMode;
      // Bit 1 of `dispatchMode` replaces the given context with the empty one. Bit 2 selects the
      // DEFAULT start mode, and without it the job starts UNDISPATCHED.
      if ((dispatchMode & 1) != 0) {
         effectiveContext = DefaultContexts.EMPTY;
      } else {
         effectiveContext = context;
      }

      if ((dispatchMode & 2) != 0) {
         startMode = StartMode.DEFAULT;
      } else {
         startMode = StartMode.UNDISPATCHED;
      }

      ExecutionContext newContext = CoroutineSupport.combineContexts(scope.getCoroutineContext(), effectiveContext, true);
      DispatcherContext defaultDispatcher = DispatcherRegistry.DEFAULT;
      // A context with no interceptor gets the default dispatcher added, so the job always has
      // somewhere to run.
      if (newContext != defaultDispatcher && newContext.get(ContextKey.INTERCEPTOR) == null) {
         newContext = newContext.plus(defaultDispatcher);
      }

      LaunchedJob job;
      if (startMode == StartMode.LAZY) {
         job = new LazyLaunchedJob(newContext, block);
      } else {
         job = new LaunchedJob(newContext, true);
      }

      job.start(startMode, job, block);
      return job;
   }

   public static final ModifierChain withHandler(ModifierChain chain, ModifierCallback onPreDrawModifierNode) {
      return chain.then(new CallbackModifierElement(onPreDrawModifierNode));
   }

   // First non-loopback IPv4 address of an active interface, or null.
   public static String getLocalIpAddress() {
      String result = null;

      try {
         // Any exception while listing interfaces or addresses ends the search, and the method
         // returns null.
         ArrayList<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
         ArrayList<NetworkInterface> activeInterfaces = new ArrayList<>();

         for(NetworkInterface it : interfaces) {
            if (it.isUp() && !it.isLoopback()) {
               activeInterfaces.add(it);
            }
         }

         ArrayList<InetAddress> addresses = new ArrayList<>();

         for(NetworkInterface it : activeInterfaces) {
            ArrayList<InetAddress> interfaceAddresses = Collections.list(it.getInetAddresses());
            addresses.addAll(interfaceAddresses);
         }

         InetAddress found = null;

         for(InetAddress it : addresses) {
            if (it.isLoopbackAddress()) {
               continue;
            }

            String hostAddress = it.getHostAddress();
            // An address without a colon is taken to be IPv4, and the first such address in
            // enumeration order wins.
            if (hostAddress != null && !hostAddress.contains(":")) {
               found = it;
               break;
            }
         }

         if (found != null) {
            result = found.getHostAddress();
         }

         return result;
      } catch (Throwable e) {
      }

      return result;
   }

   public static String getRemoteAddress(Socket socket) {
      InetAddress inetAddress = socket.getInetAddress();
      // An unconnected socket, or one with no textual host, yields "?"; otherwise the result is
      // "host:port".
      if (inetAddress != null) {
         String hostAddress = inetAddress.getHostAddress();
         if (hostAddress != null) {
            int port = socket.getPort();
            return new StringBuilder(hostAddress).append(":").append(port).toString();
         }
      }

      return "?";
   }

   public final void applyChanges(NodeApplier applier, SlotTableWriter slots, RememberTracker rememberManager, OperationList changeList) {
      this.stateHolder.applyChanges(applier, slots, rememberManager, changeList);
   }

   public static final void releaseSlot(SlotTableWriter writer, int slotsIndex, Object value) {
      int index = writer.dataIndex(slotsIndex);
      Object[] slots = writer.slots;
      Object previous = slots[index];
      // The slot is cleared before the check, so it is empty even when the mismatch error is
      // raised. The check compares identity, not equals.
      slots[index] = SlotMarkers.EMPTY;
      if (value != previous) {
         Errors.fail("Slot table is out of sync (expected " + value + ", got " + previous + ")");
      }

   }

   public static final void removeRange(List list, int from, int toExclusive) {
      // A missing key is turned into its insertion point, giving the first entry whose location is
      // at least `from`. For example, with locations 2, 5 and 9, `from` 4 and `toExclusive` 9,
      // only 5 is removed.
      int index = binarySearchIndex(from, list);
      int start = index;
      if (index < 0) {
         start = -(index + 1);
      }

      while(start < list.size() && ((LocationEntry)list.get(start)).location < toExclusive) {
         list.remove(start);
      }

   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The type parameter is inferred as an unchecked type at the call site, so checked
      // exceptions pass undeclared. The declared return type lets callers write `throw`.
      throw (T)thrown;
   }

   static {
      posInfinity1 = new FloatVector1(Float.POSITIVE_INFINITY);
      posInfinity2 = new FloatVector2(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      posInfinity3 = new FloatVector3(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      posInfinity4 = new FloatVector4(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      negInfinity1 = new FloatVector1(Float.NEGATIVE_INFINITY);
      negInfinity2 = new FloatVector2(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
      negInfinity3 = new FloatVector3(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
      negInfinity4 = new FloatVector4(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
      resumeToken = new ResumeToken("RESUME_TOKEN", (byte)1);
      lock = new Object();
      unitScale = new UnitScale(1.0F, 1.0F);
      byteTwo = new ByteVariant((byte)2);
      byteTwentyTwo = new StateInit((byte)22);
      EMPTY_STACK_TRACE = new StackTraceElement[0];
      horizontalFill = new FillScale(FillDirection.Horizontal, 1.0F);
      bothFill = new FillScale(FillDirection.Both, 1.0F);
      pair1 = new DirectionPair(new ByteTag((byte)3), new ByteTag((byte)20));
      pair2 = new DirectionPair(new ByteTag((byte)4), new ByteTag((byte)5));
      pair3 = new DirectionPair(new ByteTag((byte)6), new ByteTag((byte)7));
      pair4 = new DirectionPair(new ByteTag((byte)8), new ByteTag((byte)9));
      pair5 = new DirectionPair(new ByteTag((byte)10), new ByteTag((byte)11));
      pair6 = new DirectionPair(new ByteTag((byte)12), new ByteTag((byte)13));
      pair7 = new DirectionPair(new ByteTag((byte)14), new ByteTag((byte)15));
      pair8 = new DirectionPair(new ByteTag((byte)16), new ByteTag((byte)17));
      pair9 = new DirectionPair(new ByteTag((byte)18), new ByteTag((byte)19));
   }
}

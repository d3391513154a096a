/*
 * Touch defaults: zero flags and the platform tap timeout, read once at class load.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewTouchDefaults {
   public static final int DEFAULT_FLAGS;
   public static final long tapTimeout;

   static {
      DEFAULT_FLAGS = 0;
      tapTimeout = (long)ViewConfiguration.getTapTimeout();
   }
}

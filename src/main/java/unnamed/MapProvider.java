/*
 * Hands out a new, empty, insertion-ordered LinkedHashMap on every call to bZ.
 */
package unnamed;

import C.From;
import C.thing;

import java.util.LinkedHashMap;

public final class MapProvider implements From {
   public MapProvider(thing factory) {
   }

   @Override
   public final Object bZ() {
      return new LinkedHashMap();
   }
}

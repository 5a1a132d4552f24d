/*
 * Presents the keys of a SortedMap held by a BackedMultimap as a SortedSet. Ordering queries go to
 * the backing map. headSet, subSet and tailSet wrap the matching sub-map in a new view with the
 * same owner, so the ranges stay backed by the one map. first and last throw
 * NoSuchElementException on an empty map, per SortedMap.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeysView extends MapKeySetBase implements SortedSet {
   public final BackedMultimap owner;

   public SortedKeysView(BackedMultimap owner, SortedMap map) {
      super(owner, map);
      Objects.requireNonNull(owner);
      this.owner = owner;
   }

   /**
    * The map field comes from the superclass, and the cast holds because the constructor only
    * accepts a SortedMap.
    */
   public SortedMap backingMap() {
      return (SortedMap)this.map;
   }

   @Override
   public final Comparator comparator() {
      return this.backingMap().comparator();
   }

   @Override
   public final Object first() {
      return this.backingMap().firstKey();
   }

   @Override
   public SortedSet headSet(Object toKey) {
      return new SortedKeysView(this.owner, this.backingMap().headMap(toKey));
   }

   @Override
   public final Object last() {
      return this.backingMap().lastKey();
   }

   @Override
   public SortedSet subSet(Object fromKey, Object toKey) {
      return new SortedKeysView(this.owner, this.backingMap().subMap(fromKey, toKey));
   }

   @Override
   public SortedSet tailSet(Object fromKey) {
      return new SortedKeysView(this.owner, this.backingMap().tailMap(fromKey));
   }
}

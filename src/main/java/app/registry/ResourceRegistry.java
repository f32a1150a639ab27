/*
 * Groups registry entries under string keys, remembering the order in which keys were first used.
 * It answers which output classes can be produced from a given input class.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import t3.j_2;

public final class ResourceRegistry {

  /**
   * Keys in first-use order; findRegistered walks them in this order, so outputs under earlier
   * keys come first.
   */
  public final ArrayList<String> keys = new ArrayList();

  public final HashMap entriesByKey = new HashMap();

  /**
   * Returns the stored list for key, creating an empty one on first use; callers add entries to
   * that list directly.
   */
  public final synchronized List<RegistryEntry<?, ?>> entriesFor(String key) {
    if (!keys.contains(key)) {
      keys.add(key);
    }
    List entries = (List) entriesByKey.get(key);
    if (entries == null) {
      entries = new ArrayList();
      entriesByKey.put(key, entries);
    }
    return entries;
  }

  /**
   * Collects each distinct output class from entries whose input class is source or a supertype of
   * it and whose output class is target or a subtype of it. For example, an entry Object→String
   * matches source Integer and target CharSequence. No match yields an empty list.
   */
  public final synchronized ArrayList findRegistered(Class source, Class target) {
    boolean hierarchyMatch;
    ArrayList list;
    list = new ArrayList();
    Iterator iterator = keys.iterator();
    while (iterator.hasNext()) {
      List entries = (List) entriesByKey.get((String) iterator.next());
      if (entries != null) {
        Iterator iterator2 = entries.iterator();
        while (iterator2.hasNext()) {
          RegistryEntry entry = (RegistryEntry) iterator2.next();
          if (entry.inputClass.isAssignableFrom(source)) {
            hierarchyMatch = true;
          } else {
            hierarchyMatch = false;
          }
          // The contains check keeps an output class listed once, even when several entries
          // produce it.
          if (hierarchyMatch && target.isAssignableFrom(entry.outputClass) && !list.contains(entry.outputClass)) {
            list.add(entry.outputClass);
          }
        }
      }
    }
    return list;
  }

  public static final class RegistryEntry<T, R> {

    public final Class<T> inputClass;

    public final Class<R> outputClass;

    public final j_2<T, R> factory;

    public RegistryEntry(Class<T> modelClass, Class<R> dataClass, j_2<T, R> factory) {
      this.inputClass = modelClass;
      this.outputClass = dataClass;
      this.factory = factory;
    }
  }
}

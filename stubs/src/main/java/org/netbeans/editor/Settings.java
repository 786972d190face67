/*
 * Stand-in for the NetBeans editor host: the settings registry of the editor library. Initializers
 * fill the settings map of a kit class; reset makes the kits and the installed editors rebuild
 * their actions and keymap from them.
 */
package org.netbeans.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Settings {

  /** Fills the settings map of a kit class. */
  public interface Initializer {
    String getName();
    void updateSettingsMap(Class kitClass, Map settingsMap);
  }

  /** Initializer that carries its name. */
  public static abstract class AbstractInitializer implements Initializer {
    private final String name;

    public AbstractInitializer(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }
  }

  // registered initializers with their priorities, lowest priority first
  private static final List<Initializer> initializers = new ArrayList<>();
  private static final List<Integer> priorities = new ArrayList<>();

  /** Registers an initializer; one of higher priority runs later and so may override. */
  public static synchronized void addInitializer(Initializer i, int priority) {
    int at = 0;
    while (at < priorities.size() && priorities.get(at) <= priority) {
      at++;
    }
    initializers.add(at, i);
    priorities.add(at, priority);
  }

  public static synchronized void removeInitializer(String name) {
    for (int i = initializers.size() - 1; i >= 0; i--) {
      if (initializers.get(i).getName().equals(name)) {
        initializers.remove(i);
        priorities.remove(i);
      }
    }
  }

  /** Settings map of a kit class: every initializer runs for the class and its superclasses. */
  static synchronized Map getSettingsMap(Class kitClass) {
    List<Class> classes = new ArrayList<>();
    for (Class c = kitClass; c != null; c = c.getSuperclass()) {
      classes.add(0, c);
    }
    Map m = new HashMap();
    for (Class c : classes) {
      for (Initializer i : initializers) {
        i.updateSettingsMap(c, m);
      }
    }
    return m;
  }

  /** Makes every kit and installed editor rebuild its actions and keymap. */
  public static void reset() {
    BaseKit.settingsChanged();
  }

  public static synchronized String initializersToString() {
    StringBuilder sb = new StringBuilder("Settings initializers:");
    for (int i = 0; i < initializers.size(); i++) {
      sb.append("\n  ").append(initializers.get(i).getName())
          .append(" priority ").append(priorities.get(i));
    }
    return sb.toString();
  }
}

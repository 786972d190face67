/*
 * Stand-in for the NetBeans editor host: the list of installed editor components.
 */
package org.netbeans.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.JTextComponent;

public class Registry {

  private static final List<JTextComponent> components = new ArrayList<>();

  static synchronized void addComponent(JTextComponent c) {
    if (!components.contains(c)) {
      components.add(c);
    }
  }

  static synchronized void removeComponent(JTextComponent c) {
    components.remove(c);
  }

  /** Iterates over a copy, so editors may come and go meanwhile. */
  public static synchronized Iterator getComponentIterator() {
    return new ArrayList<>(components).iterator();
  }
}

/*
 * Stand-in for the NetBeans editor host: a binding of one key stroke or a sequence of them to an
 * action name.
 */
package org.netbeans.editor;

import javax.swing.KeyStroke;

public class MultiKeyBinding {

  public final KeyStroke[] keys;

  public final String actionName;

  public MultiKeyBinding(KeyStroke[] keys, String actionName) {
    this.keys = keys;
    this.actionName = actionName;
  }

  public MultiKeyBinding(KeyStroke key, String actionName) {
    this(new KeyStroke[]{key}, actionName);
  }
}

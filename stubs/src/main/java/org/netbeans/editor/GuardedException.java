/*
 * Stand-in for the NetBeans editor host: thrown when a change touches a guarded block.
 */
package org.netbeans.editor;

import javax.swing.text.BadLocationException;

public class GuardedException extends BadLocationException {

  public GuardedException(String s, int offs) {
    super(s, offs);
  }
}

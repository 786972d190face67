/*
 * Stand-in for the NetBeans editor host: an editor action that is handed its text component.
 */
package org.netbeans.editor;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

public abstract class BaseAction extends TextAction {

  public BaseAction(String name) {
    super(name);
  }

  /** Finds the target component and performs the action on it. */
  public void actionPerformed(ActionEvent evt) {
    JTextComponent target = getTextComponent(evt);
    if (target != null) {
      actionPerformed(evt, target);
    }
  }

  public abstract void actionPerformed(ActionEvent evt, JTextComponent target);
}

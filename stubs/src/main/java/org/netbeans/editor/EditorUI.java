/*
 * Stand-in for the NetBeans editor host: the UI parts around one editor, here its status bar.
 */
package org.netbeans.editor;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class EditorUI {

  private final StatusBar statusBar = new StatusBar();

  EditorUI(final JTextComponent c) {
    statusBar.setText(StatusBar.CELL_TYPING_MODE, "INS");
    // the position cell follows the caret as line:column
    c.addCaretListener(e -> {
      try {
        int dot = e.getDot();
        int line = c.getDocument().getDefaultRootElement().getElementIndex(dot);
        statusBar.setText(StatusBar.CELL_POSITION,
            (line + 1) + ":" + (dot - Utilities.getRowStart(c, dot) + 1));
      }
      catch (BadLocationException ex) {
        statusBar.setText(StatusBar.CELL_POSITION, "");
      }
    });
    statusBar.setText(StatusBar.CELL_POSITION, "1:1");
  }

  public StatusBar getStatusBar() {
    return statusBar;
  }
}

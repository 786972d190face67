/*
 * Stand-in for the NetBeans editor host: the editor's document.
 */
package org.netbeans.editor;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class BaseDocument extends PlainDocument {

  public BaseDocument() {
    // chunk size for readers that scan the document piece by piece
    putProperty("read-buffer-size", Integer.valueOf(4096));
  }

  public char[] getChars(int pos, int len) throws BadLocationException {
    return getText(pos, len).toCharArray();
  }
}

/*
 * Stand-in for the NetBeans editor host: static helpers over editor components and documents.
 */
package org.netbeans.editor;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

public class Utilities {

  /** Change-case type that turns upper case letters to lower case and the other way round. */
  public static final int CASE_SWITCH = 2;

  public static EditorUI getEditorUI(JTextComponent c) {
    return (EditorUI) c.getClientProperty(EditorUI.class);
  }

  public static BaseKit getKit(JTextComponent c) {
    return (BaseKit) c.getUI().getEditorKit(c);
  }

  public static BaseDocument getDocument(JTextComponent c) {
    return (BaseDocument) c.getDocument();
  }

  private static Element getRow(JTextComponent c, int offset) throws BadLocationException {
    if (offset < 0 || offset > c.getDocument().getLength()) {
      throw new BadLocationException("Invalid offset", offset);
    }
    Element root = c.getDocument().getDefaultRootElement();
    return root.getElement(root.getElementIndex(offset));
  }

  /** Offset of the first character of the line holding offset. */
  public static int getRowStart(JTextComponent c, int offset) throws BadLocationException {
    return getRow(c, offset).getStartOffset();
  }

  /** Offset of the end of the line holding offset, where its line break stands. */
  public static int getRowEnd(JTextComponent c, int offset) throws BadLocationException {
    return getRow(c, offset).getEndOffset() - 1;
  }

  /**
   * End of the word at offset: past its run of letters and digits, or past the one other
   * character there; -1 at the end of the document.
   */
  public static int getWordEnd(JTextComponent c, int offset) throws BadLocationException {
    String text = c.getDocument().getText(0, c.getDocument().getLength());
    if (offset < 0 || offset >= text.length()) {
      return -1;
    }
    int end = offset;
    while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
      end++;
    }
    return end == offset ? offset + 1 : end;
  }

  /** First offset at or after offset that holds no white space, or -1 when there is none. */
  public static int getFirstNonWhiteFwd(BaseDocument doc, int offset) throws BadLocationException {
    if (offset < 0 || offset > doc.getLength()) {
      throw new BadLocationException("Invalid offset", offset);
    }
    String text = doc.getText(offset, doc.getLength() - offset);
    for (int i = 0; i < text.length(); i++) {
      if (!Character.isWhitespace(text.charAt(i))) {
        return offset + i;
      }
    }
    return -1;
  }

  /** Changes the case of len characters from offset; only CASE_SWITCH is known. */
  public static void changeCase(BaseDocument doc, int offset, int len, int type)
      throws BadLocationException {
    char[] ch = doc.getChars(offset, len);
    for (int i = 0; i < ch.length; i++) {
      if (type == CASE_SWITCH) {
        ch[i] = Character.isUpperCase(ch[i]) ? Character.toLowerCase(ch[i])
            : Character.toUpperCase(ch[i]);
      }
    }
    doc.replace(offset, len, new String(ch), null);
  }
}

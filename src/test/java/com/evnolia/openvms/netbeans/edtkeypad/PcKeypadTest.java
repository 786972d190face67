/*
 * The keypad functions on the PC layout (Num Lock is gold), then the branches they rest on.
 */
package com.evnolia.openvms.netbeans.edtkeypad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.netbeans.core.Launcher;
import org.netbeans.editor.Utilities;

/**
 * Every test starts from freshText, with TEXT in the first editor, the caret at 0, the direction
 * Forward and no selection in progress. digit presses a keypad digit with Num Lock on, and gold
 * presses Num Lock.
 */
class PcKeypadTest extends KeypadTestSupport {

  @Test
  void installPutsForwardInEveryEditorsStatusBar() throws Exception {
    // Tab 1 is added only after EDTInitializer.main has run, so its Forward shows that editors
    // opened later get the status cell too.
    assertEquals("Forward", direction());
    assertEquals("Forward", Utilities.getEditorUI(Launcher.editorAt(tabs, 1)).getStatusBar()
        .getText(EDTInitializer.CELL_DIRECTION));
  }

  @Test
  void goldKeyOnceTwiceOrThriceRunsTheGoldFunction() throws Exception {
    gold();
    digit(4);
    // Gold 4 jumps to the end of TEXT, at 51, and gold 5 jumps back to 0. A second or third gold
    // before the digit still acts as one gold.
    assertEquals(TEXT.length(), caret());
    gold();
    gold();
    digit(5);
    assertEquals(0, caret());
    gold();
    gold();
    gold();
    digit(4);
    assertEquals(TEXT.length(), caret());
    // Neither the gold presses nor the digits they precede insert anything.
    assertEquals(TEXT, text());
  }

  @Test
  void advanceBackupAndResetSetTheDirection() throws Exception {
    digit(5);
    assertEquals("Reverse", direction());
    digit(4);
    assertEquals("Forward", direction());
    digit(5);
    // Select after a backup starts a range. Gold Reset then ends it and also puts the direction
    // back to Forward.
    key(KeyEvent.VK_DECIMAL, 0, NUMPAD, '.');
    assertTrue(EDTCustomActions.bSelectionInProgress);
    gold();
    key(KeyEvent.VK_DECIMAL, 0, NUMPAD, '.');
    assertEquals("Forward", direction());
    assertFalse(EDTCustomActions.bSelectionInProgress);
    assertEquals(TEXT, text());
  }

  @Test
  void movementFollowsTheDirection() throws Exception {
    digit(0);
    assertEquals(17, caret());
    digit(1);
    assertEquals(24, caret());
    digit(2);
    assertEquals(33, caret());
    digit(3);
    assertEquals(34, caret());
    caret(0);
    // 8 runs to the end, 51, while 7 from 0 stops at 35, just past the form feed.
    digit(8);
    assertEquals(TEXT.length(), caret());
    caret(0);
    digit(7);
    assertEquals(35, caret());
    gold();
    digit(5);
    assertEquals(0, caret());
    assertEquals(TEXT, text());
  }

  @Test
  void reverseMovesBackForEachKind() throws Exception {
    // The Reverse set here holds for every step below.
    digit(5);
    caret(40);
    // From 40, inside "third", 8 goes back to 0, 7 goes back to the form feed at 34, and 3 moves
    // one character to 39.
    digit(8);
    assertEquals(0, caret());
    caret(40);
    digit(7);
    assertEquals(34, caret());
    caret(40);
    digit(3);
    assertEquals(39, caret());
    // From 28, the space after "line", 1 goes to the word start 24. 0 goes to the line start 17
    // and, pressed again, on to 0. 2 goes back to the previous line's end at 16.
    caret(28);
    digit(1);
    assertEquals(24, caret());
    caret(28);
    digit(0);
    assertEquals(17, caret());
    digit(0);
    assertEquals(0, caret());
    caret(28);
    digit(2);
    assertEquals(16, caret());
  }

  @Test
  void keypadKeyAndNavigationBlockKeyTakeDifferentRoles() throws Exception {
    // Keypad End (keypad 1 with Num Lock off) moves a word, to 6, while End in the editing block
    // goes to the line end at 16. Keypad Delete (keypad period) starts a selection, while the
    // block's Delete removes one character.
    key(KeyEvent.VK_END, NUMPAD);
    assertEquals(6, caret());
    key(KeyEvent.VK_END, STANDARD);
    assertEquals(16, caret());
    key(KeyEvent.VK_HOME, STANDARD);
    assertEquals(0, caret());
    key(KeyEvent.VK_DELETE, STANDARD);
    assertEquals(TEXT.substring(1), text());
    key(KeyEvent.VK_DELETE, NUMPAD);
    assertTrue(EDTCustomActions.bSelectionInProgress);
  }

  @Test
  void selectExtendsTheSelectionUntilReset() throws Exception {
    key(KeyEvent.VK_DECIMAL, 0, NUMPAD, '.');
    digit(1);
    digit(1);
    // The two word moves extend the selection to 11, the start of "gamma".
    assertEquals("alpha beta ", selected());
    gold();
    key(KeyEvent.VK_DECIMAL, 0, NUMPAD, '.');
    digit(1);
    assertNull(selected());
    assertEquals(TEXT, text());
  }

  @Test
  void deletedLineWordAndCharacterComeBackAtTheCaret() throws Exception {
    // UND L before any DEL L inserts nothing
    gold();
    key(KeyEvent.VK_SUBTRACT, 0, NUMPAD, '-');
    assertEquals(TEXT, text());
    // DEL L from 0 takes the first line's 17 characters, its break included.
    key(KeyEvent.VK_SUBTRACT, 0, NUMPAD, '-');
    assertEquals(TEXT.substring(17), text());
    gold();
    key(KeyEvent.VK_SUBTRACT, 0, NUMPAD, '-');
    assertEquals(TEXT, text());
    // Shift keypad plus deletes "alpha ". Gold is pressed with Shift still held, and the Shift
    // plus that follows restores the word.
    key(KeyEvent.VK_ADD, KeyEvent.SHIFT_MASK, NUMPAD, '+');
    assertEquals(TEXT.substring(6), text());
    key(KeyEvent.VK_NUM_LOCK, KeyEvent.SHIFT_MASK, NUMPAD, (char) 0);
    key(KeyEvent.VK_ADD, KeyEvent.SHIFT_MASK, NUMPAD, '+');
    assertEquals(TEXT, text());
    key(KeyEvent.VK_ADD, 0, NUMPAD, '+');
    assertEquals(TEXT.substring(1), text());
    gold();
    key(KeyEvent.VK_ADD, 0, NUMPAD, '+');
    assertEquals(TEXT, text());
    // From 6, gold 2 deletes "beta gamma" up to the break at 16. The undelete-line that follows
    // restores it, so that text went to the line buffer.
    caret(6);
    gold();
    digit(2);
    assertEquals("alpha " + TEXT.substring(16), text());
    gold();
    key(KeyEvent.VK_SUBTRACT, 0, NUMPAD, '-');
    assertEquals(TEXT, text());
    // DEL W on a line's last word leaves its line break
    caret(11);
    key(KeyEvent.VK_ADD, KeyEvent.SHIFT_MASK, NUMPAD, '+');
    assertEquals("alpha beta " + TEXT.substring(16), text());
  }

  @Test
  void cutAppendPasteReplaceAndSubstitute() throws Exception {
    // The cut sends "alpha " to the system clipboard and ends the range.
    key(KeyEvent.VK_DECIMAL, 0, NUMPAD, '.');
    digit(1);
    digit(6);
    assertEquals(TEXT.substring(6), text());
    assertEquals("alpha ", Toolkit.getDefaultToolkit().getSystemClipboard()
        .getData(DataFlavor.stringFlavor));
    assertFalse(EDTCustomActions.bSelectionInProgress);
    // The text now starts "beta gamma", so 1 moves to 5 and gold 6 pastes "alpha " there.
    digit(1);
    gold();
    digit(6);
    assertEquals("beta alpha gamma", text().substring(0, 16));
    caret(0);
    // 9 removes the selected "beta " and adds it to the clipboard, so the paste at 6 inserts
    // "alpha beta ".
    key(KeyEvent.VK_DECIMAL, 0, NUMPAD, '.');
    digit(1);
    digit(9);
    assertEquals("alpha gamma\n", text().substring(0, 12));
    assertFalse(EDTCustomActions.bSelectionInProgress);
    digit(1);
    gold();
    digit(6);
    assertEquals("alpha alpha beta gamma\n", text().substring(0, 23));
    caret(0);
    gold();
    keyAnsweringDialog(KeyEvent.VK_NUMPAD9, NUMPAD, '9', "gamma", "GAMMA");
    assertEquals("alpha alpha beta GAMMA", text().substring(0, 22));
    caret(0);
    gold();
    // From 0 the first "alpha" is the next match, so only that one changes.
    keyAnsweringDialog(KeyEvent.VK_ENTER, NUMPAD, '\n', "alpha", "ALPHA");
    assertEquals("ALPHA alpha beta GAMMA\n", text().substring(0, 23));
  }

  @Test
  void findThenFindNextInEitherDirection() throws Exception {
    gold();
    // "l" first occurs at 1, in "alpha". Find next goes to 24, in "line", as "second" has none.
    // After backup it searches back from before 24 and finds 1 again.
    keyAnsweringDialog(KeyEvent.VK_MULTIPLY, NUMPAD, '*', "l");
    assertEquals(1, editorSelectionStart());
    key(KeyEvent.VK_MULTIPLY, 0, NUMPAD, '*');
    assertEquals(24, editorSelectionStart());
    digit(5);
    key(KeyEvent.VK_MULTIPLY, 0, NUMPAD, '*');
    assertEquals(1, editorSelectionStart());
    assertEquals(TEXT, text());
  }

  /**
   * The selection start is used because a match is selected with the caret at its end.
   */
  private static int editorSelectionStart() throws Exception {
    int[] s = new int[1];
    onEdt(() -> s[0] = editor.getSelectionStart());
    return s[0];
  }

  @Test
  void openLineAndChangeCase() throws Exception {
    // Open line at 5 splits "alpha" from " beta" and leaves the caret on the upper line.
    caret(5);
    gold();
    digit(0);
    assertEquals("alpha\n beta", text().substring(0, 11));
    assertTrue(caret() <= 5, "caret on the line above");
    caret(0);
    // Gold 1 flips the case at 0 and moves on to 1. In reverse, the same key turns "Alpha" into
    // "ALpha" and ends at 0.
    gold();
    digit(1);
    assertEquals("Alpha\n", text().substring(0, 6));
    assertEquals(1, caret());
    digit(5);
    gold();
    digit(1);
    assertEquals("ALpha\n", text().substring(0, 6));
    assertEquals(0, caret());
    // The selection runs from 0 to the end, and gold 1 toggles each letter in it, so "AL" turns
    // back to "al" and the rest becomes upper case.
    key(KeyEvent.VK_DECIMAL, 0, NUMPAD, '.');
    gold();
    digit(4);
    gold();
    digit(1);
    assertTrue(text().startsWith("alPHA\n BETA GAMMA\nSECOND"));
  }

  @Test
  void helpOpensThePage() throws Exception {
    // Keypad slash opens a frame titled Help, and its '/' is not inserted.
    key(KeyEvent.VK_DIVIDE, 0, NUMPAD, '/');
    Frame help = null;
    for (Frame f : Frame.getFrames()) {
      if (f.isShowing() && "Help".equals(f.getTitle())) {
        help = f;
      }
    }
    assertTrue(help != null, "no help window");
    help.dispose();
    assertEquals(TEXT, text());
  }

  @Test
  void keypadKeyTypesNothingWhileTypingStillInserts() throws Exception {
    // Keypad 4 and slash leave TEXT unchanged. The same characters from the main keys insert "4/"
    // at 0.
    digit(4);
    key(KeyEvent.VK_DIVIDE, 0, NUMPAD, '/');
    for (Frame f : Frame.getFrames()) {
      if ("Help".equals(f.getTitle())) {
        f.dispose();
      }
    }
    assertEquals(TEXT, text());
    key(KeyEvent.VK_4, 0, STANDARD, '4');
    key(KeyEvent.VK_SLASH, 0, STANDARD, '/');
    assertEquals("4/" + TEXT, text());
  }
}

/*
 * The DEC keyboard layout (-DStartup.OpenVMS.edtkeypad.DECkeyboard=true): F21 to F24 are PF1 to
 * PF4 with F21 as gold, keypad minus and comma delete a word and a character, and the editing
 * keys take their DEC roles.
 */
package com.evnolia.openvms.netbeans.edtkeypad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DecKeyboardTest extends KeypadTestSupport {

  private static void pf1() throws Exception {
    key(KeyEvent.VK_F21, STANDARD);
  }

  @Test
  void f21IsGoldAndPf4DeletesALine() throws Exception {
    pf1();
    digit(4);
    assertEquals(TEXT.length(), caret());
    pf1();
    pf1();
    digit(5);
    assertEquals(0, caret());
    key(KeyEvent.VK_F24, STANDARD);
    assertEquals(TEXT.substring(17), text());
    pf1();
    key(KeyEvent.VK_F24, STANDARD);
    assertEquals(TEXT, text());
    // PF4 types nothing, so the '-' typed after it is inserted
    key(KeyEvent.VK_F24, STANDARD);
    key(KeyEvent.VK_MINUS, 0, STANDARD, '-');
    assertEquals("-" + TEXT.substring(17), text());
  }

  @Test
  void keypadMinusDeletesAWordAndCommaACharacter() throws Exception {
    key(KeyEvent.VK_SEPARATOR, 0, NUMPAD, ',');
    assertEquals(TEXT.substring(1), text());
    pf1();
    key(KeyEvent.VK_SEPARATOR, 0, NUMPAD, ',');
    assertEquals(TEXT, text());
    // twice: each press eats the '-' it types
    caret(0);
    key(KeyEvent.VK_SUBTRACT, 0, NUMPAD, '-');
    key(KeyEvent.VK_SUBTRACT, 0, NUMPAD, '-');
    assertEquals(TEXT.substring(11), text());
    pf1();
    key(KeyEvent.VK_SUBTRACT, 0, NUMPAD, '-');
    assertEquals(TEXT.substring(6), text());
  }

  @Test
  void selectRemoveAndGoldRemoveCutAndCopy() throws Exception {
    key(KeyEvent.VK_END, STANDARD);
    digit(1);
    pf1();
    key(KeyEvent.VK_DELETE, STANDARD);
    assertEquals("alpha ", Toolkit.getDefaultToolkit().getSystemClipboard()
        .getData(DataFlavor.stringFlavor));
    assertFalse(EDTCustomActions.bSelectionInProgress);
    assertEquals(TEXT, text());
    caret(0);
    key(KeyEvent.VK_END, STANDARD);
    assertTrue(EDTCustomActions.bSelectionInProgress);
    digit(1);
    digit(1);
    key(KeyEvent.VK_DELETE, STANDARD);
    assertEquals(TEXT.substring(11), text());
    // a second Select ends the range
    key(KeyEvent.VK_END, STANDARD);
    key(KeyEvent.VK_END, STANDARD);
    assertFalse(EDTCustomActions.bSelectionInProgress);
  }

  @Test
  @Order(Integer.MAX_VALUE)
  void goldDownSelectsTheNextTab() throws Exception {
    pf1();
    key(KeyEvent.VK_DOWN, STANDARD);
    onEdt(() -> assertEquals(1, tabs.getSelectedIndex()));
  }
}

/*
 * The VMS layout (-Dos.name=OpenVMS): Shift keypad minus deletes a word, and the navigation keys
 * take VMS roles.
 */
package com.evnolia.openvms.netbeans.edtkeypad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * These tests run with -Dos.name=OpenVMS. OrderAnnotation runs the tab test, ordered
 * Integer.MAX_VALUE, after the unannotated ones, since that test moves the selected tab and the
 * focus.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VmsLayoutTest extends KeypadTestSupport {

  @Test
  void shiftKeypadMinusDeletesAndRestoresAWord() throws Exception {
    // Shift keypad minus removes "alpha ". Shift is then held through gold and minus to restore
    // it.
    key(KeyEvent.VK_SUBTRACT, KeyEvent.SHIFT_MASK, NUMPAD, '-');
    assertEquals(TEXT.substring(6), text());
    key(KeyEvent.VK_NUM_LOCK, KeyEvent.SHIFT_MASK, NUMPAD, (char) 0);
    key(KeyEvent.VK_SUBTRACT, KeyEvent.SHIFT_MASK, NUMPAD, '-');
    assertEquals(TEXT, text());
  }

  @Test
  void navigationKeysSelectCopyCutAndPaste() throws Exception {
    // Delete starts a selection, 1 extends it over "alpha ", and gold Page Up copies it to the
    // clipboard without changing the text.
    key(KeyEvent.VK_DELETE, STANDARD);
    digit(1);
    gold();
    key(KeyEvent.VK_PAGE_UP, STANDARD);
    assertEquals("alpha ", Toolkit.getDefaultToolkit().getSystemClipboard()
        .getData(DataFlavor.stringFlavor));
    caret(0);
    // Page Up alone removes "alpha beta ", 11 characters, and Home puts them back at 0.
    key(KeyEvent.VK_DELETE, STANDARD);
    digit(1);
    digit(1);
    key(KeyEvent.VK_PAGE_UP, STANDARD);
    assertEquals(TEXT.substring(11), text());
    key(KeyEvent.VK_HOME, STANDARD);
    assertEquals(TEXT, text());
  }

  @Test
  void insertKeyFinds() throws Exception {
    // Insert types no character, so 0 is passed. The first "line", at 24, is left selected.
    keyAnsweringDialog(KeyEvent.VK_INSERT, STANDARD, (char) 0, "line");
    assertEquals("line", selected());
  }

  @Test
  @Order(Integer.MAX_VALUE)
  void goldDownSelectsTheNextTab() throws Exception {
    gold();
    key(KeyEvent.VK_DOWN, STANDARD);
    onEdt(() -> assertEquals(1, tabs.getSelectedIndex()));
  }
}

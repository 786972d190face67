/*
 * Previous / next window on the PC layout. Switching tabs moves the focus, so this test runs in a
 * JVM of its own.
 */
package com.evnolia.openvms.netbeans.edtkeypad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.netbeans.core.Launcher;

class WindowSwitchTest extends KeypadTestSupport {

  @Test
  void goldUpAndDownSelectThePreviousAndNextTab() throws Exception {
    gold();
    key(KeyEvent.VK_DOWN, STANDARD);
    onEdt(() -> assertEquals(1, tabs.getSelectedIndex()));
    // the keys now go to the editor of the selected tab
    editor = Launcher.editorAt(tabs, 1);
    try {
      awaitFocus();
      gold();
      key(KeyEvent.VK_UP, STANDARD);
    }
    finally {
      editor = Launcher.editorAt(tabs, 0);
    }
    onEdt(() -> assertEquals(0, tabs.getSelectedIndex()));
  }
}

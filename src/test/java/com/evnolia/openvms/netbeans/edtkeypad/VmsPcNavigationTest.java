/*
 * VMS with -Dnetbeans.edtkeypad.navigatePCkeys=true: the navigation keys keep their PC roles.
 */
package com.evnolia.openvms.netbeans.edtkeypad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class VmsPcNavigationTest extends KeypadTestSupport {

  /**
   * From 20, inside "second", Home goes to the line start 17 and End to the line break at 33, as
   * on the PC layout. Delete removes the character at 0.
   */
  @Test
  void homeEndAndDeleteDoTheirPcJobs() throws Exception {
    caret(20);
    key(KeyEvent.VK_HOME, STANDARD);
    assertEquals(17, caret());
    key(KeyEvent.VK_END, STANDARD);
    assertEquals(33, caret());
    caret(0);
    key(KeyEvent.VK_DELETE, STANDARD);
    assertEquals(TEXT.substring(1), text());
  }
}

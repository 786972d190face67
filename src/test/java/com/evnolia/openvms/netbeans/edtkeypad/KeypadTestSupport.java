/*
 * Starts the window as the launcher does (two editor tabs, then EDTInitializer.main) and sends
 * real key events to the first editor.
 */
package com.evnolia.openvms.netbeans.edtkeypad;

import java.awt.Window;
import java.awt.Container;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.netbeans.core.Launcher;
import org.netbeans.editor.Utilities;

abstract class KeypadTestSupport {

  static final String TEXT = "alpha beta gamma\nsecond line here\n\fthird page\nlast\n";

  static final int NUMPAD = KeyEvent.KEY_LOCATION_NUMPAD;

  static final int STANDARD = KeyEvent.KEY_LOCATION_STANDARD;

  static JTabbedPane tabs;

  static JEditorPane editor;

  @BeforeAll
  static void startWindow() throws Exception {
    File a = File.createTempFile("first", ".txt");
    File b = File.createTempFile("second", ".txt");
    Files.write(a.toPath(), TEXT.getBytes());
    Files.write(b.toPath(), "other\n".getBytes());
    Launcher.startToolkit();
    SwingUtilities.invokeAndWait(() -> tabs = Launcher.start(new String[]{a.getPath(), b.getPath()}));
    editor = Launcher.editorAt(tabs, 0);
    onEdt(() -> { });
  }

  @BeforeEach
  void freshText() throws Exception {
    onEdt(() -> {
      tabs.setSelectedIndex(0);
      editor.setText(TEXT);
      editor.setCaretPosition(0);
      Utilities.getEditorUI(editor).getStatusBar().setText(EDTInitializer.CELL_DIRECTION,
          EDTInitializer.DIR_FORWARD);
      EDTCustomActions.bSelectionInProgress = false;
    });
    awaitFocus();
  }

  /** Key events wait while the focus moves, so a test waits until the editor has it. */
  static void awaitFocus() throws Exception {
    boolean[] focused = new boolean[1];
    for (int i = 0; i < 50 && !focused[0]; i++) {
      onEdt(() -> {
        editor.requestFocusInWindow();
        focused[0] = editor.isFocusOwner();
      });
      if (!focused[0]) {
        Thread.sleep(20);
      }
    }
  }

  interface EdtTask {
    void run() throws Exception;
  }

  static void onEdt(EdtTask task) throws Exception {
    Exception[] failure = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        task.run();
      }
      catch (Exception e) {
        failure[0] = e;
      }
    });
    // let the work that the task queued run too
    SwingUtilities.invokeAndWait(() -> { });
    if (failure[0] != null) {
      throw failure[0];
    }
  }

  /** Presses a key at a location; typed, when not 0, is the character that the key types. */
  static void key(int code, int modifiers, int location, char typed) throws Exception {
    onEdt(() -> press(code, modifiers, location, typed));
  }

  /** Dispatches the key's press, typed character and release to the editor, on this thread. */
  private static void press(int code, int modifiers, int location, char typed) {
    long now = System.currentTimeMillis();
    editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, now, modifiers, code,
        typed == 0 ? KeyEvent.CHAR_UNDEFINED : typed, location));
    if (typed != 0) {
      editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_TYPED, now, modifiers,
          KeyEvent.VK_UNDEFINED, typed, KeyEvent.KEY_LOCATION_UNKNOWN));
    }
    editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_RELEASED, now, modifiers, code,
        typed == 0 ? KeyEvent.CHAR_UNDEFINED : typed, location));
  }

  static void key(int code, int location) throws Exception {
    key(code, 0, location, (char) 0);
  }

  /** A keypad digit with Num Lock on: VK_NUMPADn, which also types the digit. */
  static void digit(int n) throws Exception {
    key(KeyEvent.VK_NUMPAD0 + n, 0, NUMPAD, (char) ('0' + n));
  }

  static void gold() throws Exception {
    key(KeyEvent.VK_NUM_LOCK, NUMPAD);
  }

  static String text() throws Exception {
    String[] t = new String[1];
    onEdt(() -> t[0] = editor.getText());
    return t[0];
  }

  static int caret() throws Exception {
    int[] c = new int[1];
    onEdt(() -> c[0] = editor.getCaretPosition());
    return c[0];
  }

  static void caret(int pos) throws Exception {
    onEdt(() -> editor.setCaretPosition(pos));
  }

  static String selected() throws Exception {
    String[] t = new String[1];
    onEdt(() -> t[0] = editor.getSelectedText());
    return t[0];
  }

  static String direction() throws Exception {
    String[] t = new String[1];
    onEdt(() -> t[0] = Utilities.getEditorUI(editor).getStatusBar().getText(
        EDTInitializer.CELL_DIRECTION));
    return t[0];
  }

  /**
   * Presses and releases the key later on the event thread, waits for the modal dialog it opens,
   * fills its text fields with answers and presses OK.
   */
  static void keyAnsweringDialog(int code, int location, char typed, String... answers)
      throws Exception {
    SwingUtilities.invokeLater(() -> press(code, 0, location, typed));
    JDialog dialog = null;
    for (int i = 0; i < 100 && dialog == null; i++) {
      Thread.sleep(100);
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) {
          dialog = (JDialog) w;
        }
      }
    }
    if (dialog == null) {
      throw new AssertionError("no dialog opened");
    }
    final JDialog d = dialog;
    SwingUtilities.invokeAndWait(() -> {
      List<Component> all = new ArrayList<>();
      collect(d, all);
      int field = 0;
      for (Component c : all) {
        if (c instanceof JTextField && field < answers.length) {
          ((JTextField) c).setText(answers[field++]);
        }
      }
      for (Component c : all) {
        if (c instanceof AbstractButton && "OK".equals(((AbstractButton) c).getText())) {
          ((AbstractButton) c).doClick();
          return;
        }
      }
    });
    onEdt(() -> { });
  }

  private static void collect(Container c, List<Component> all) {
    for (Component child : c.getComponents()) {
      all.add(child);
      if (child instanceof Container) {
        collect((Container) child, all);
      }
    }
  }
}

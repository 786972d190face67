/*
 * Stand-in for the NetBeans host's start: a window with one editor tab per file argument, each a
 * JEditorPane with the host's BaseKit and its status bar. It sets the performers of the previous
 * and next tab actions and then starts the plug-in by name, as the host starts a module.
 */
package org.netbeans.core;

import java.awt.BorderLayout;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.netbeans.editor.BaseKit;
import org.netbeans.editor.Utilities;
import org.openide.actions.NextTabAction;
import org.openide.actions.PreviousTabAction;
import org.openide.util.actions.CallbackSystemAction;
import org.openide.util.actions.SystemAction;

public class Launcher {

  public static final String PLUGIN_START = "com.evnolia.openvms.netbeans.edtkeypad.EDTInitializer";

  // held here so that the shared action instances, and their performers, stay alive
  static CallbackSystemAction previousTab;

  static CallbackSystemAction nextTab;

  public static void main(final String[] args) throws Exception {
    startToolkit();
    SwingUtilities.invokeAndWait(() -> start(args));
  }

  /**
   * AWT sets up its fonts only under the name of a system it knows, so with -Dos.name=OpenVMS
   * the toolkit and fonts start under this machine's system name, Linux, and the given name is
   * put back before the plug-in reads it.
   */
  public static void startToolkit() {
    String osName = System.getProperty("os.name");
    System.setProperty("os.name", "Linux");
    try {
      new JLabel().getFontMetrics(new JLabel().getFont());
    }
    finally {
      System.setProperty("os.name", osName);
    }
  }

  /** Opens the window and starts the plug-in; call on the event thread. */
  public static JTabbedPane start(String[] args) {
    JFrame frame = new JFrame("Editor");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    final JTabbedPane tabs = new JTabbedPane();
    tabs.addChangeListener(e -> {
      if (tabs.getSelectedIndex() >= 0) {
        editorAt(tabs, tabs.getSelectedIndex()).requestFocusInWindow();
      }
    });
    frame.getContentPane().add(tabs);
    frame.setSize(800, 600);
    // the first editor is open before the plug-in starts, the others open after it
    addTab(tabs, args.length > 0 ? new File(args[0]) : null);
    frame.setVisible(true);
    previousTab = SystemAction.get(PreviousTabAction.class);
    previousTab.setActionPerformer(a -> selectTab(tabs, -1));
    nextTab = SystemAction.get(NextTabAction.class);
    nextTab.setActionPerformer(a -> selectTab(tabs, 1));
    try {
      Class.forName(PLUGIN_START).getMethod("main", String[].class).invoke(null, (Object) args);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot start " + PLUGIN_START, e);
    }
    for (int i = 1; i < args.length; i++) {
      addTab(tabs, new File(args[i]));
    }
    tabs.setSelectedIndex(0);
    editorAt(tabs, 0).requestFocusInWindow();
    return tabs;
  }

  public static JEditorPane editorAt(JTabbedPane tabs, int index) {
    JPanel p = (JPanel) tabs.getComponentAt(index);
    return (JEditorPane) ((JScrollPane) p.getComponent(0)).getViewport().getView();
  }

  private static void addTab(JTabbedPane tabs, File file) {
    JEditorPane pane = new JEditorPane();
    pane.setEditorKit(new BaseKit());
    if (file != null) {
      try {
        pane.setText(new String(Files.readAllBytes(file.toPath())));
      }
      catch (java.io.IOException e) {
        throw new IllegalArgumentException("cannot read " + file, e);
      }
      pane.setCaretPosition(0);
    }
    JPanel p = new JPanel(new BorderLayout());
    p.add(new JScrollPane(pane), BorderLayout.CENTER);
    p.add(Utilities.getEditorUI(pane).getStatusBar(), BorderLayout.SOUTH);
    tabs.addTab(file == null ? "Untitled" : file.getName(), p);
  }

  private static void selectTab(JTabbedPane tabs, int step) {
    int n = tabs.getTabCount();
    tabs.setSelectedIndex((tabs.getSelectedIndex() + step + n) % n);
  }
}

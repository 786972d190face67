/*
 * Stand-in for the NetBeans host's TopManager: here it only shows help pages, each in a window of
 * its own.
 */
package org.openide;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.openide.util.HelpCtx;

public class TopManager {

  private static final TopManager DEFAULT = new TopManager();

  public static TopManager getDefault() {
    return DEFAULT;
  }

  /**
   * Opens the page that the help ID names: '-' stands for '/' and '_' for '.', so
   * "a-b-page_htm" is the resource a/b/page.htm.
   */
  public void showHelp(HelpCtx help) {
    String resource = help.getHelpID().replace('-', '/').replace('_', '.');
    URL url = Thread.currentThread().getContextClassLoader().getResource(resource);
    if (url == null) {
      throw new IllegalArgumentException("no help page " + resource);
    }
    try {
      JEditorPane page = new JEditorPane(url);
      page.setEditable(false);
      JFrame frame = new JFrame("Help");
      frame.getContentPane().add(new JScrollPane(page));
      frame.setSize(640, 480);
      frame.setVisible(true);
    }
    catch (IOException e) {
      throw new IllegalArgumentException("cannot read help page " + resource, e);
    }
  }
}

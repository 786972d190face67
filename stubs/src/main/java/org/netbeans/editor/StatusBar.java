/*
 * Stand-in for the NetBeans editor host: the status bar under an editor, a row of named cells.
 */
package org.netbeans.editor;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusBar extends JPanel {

  public static final String CELL_MAIN = "main";

  public static final String CELL_POSITION = "position";

  public static final String CELL_TYPING_MODE = "typing-mode";

  private final List<JLabel> cells = new ArrayList<>();

  // the very String objects that were set, by cell name
  private final Map<String, String> texts = new HashMap<>();

  public StatusBar() {
    setLayout(new FlowLayout(FlowLayout.LEFT, 4, 1));
    // the host's usual cells
    addCell(0, CELL_POSITION, new String[]{"9999:999"});
    addCell(1, CELL_TYPING_MODE, new String[]{"INS", "OVR"});
    addCell(2, CELL_MAIN, new String[]{"                              "});
  }

  /** Adds a cell wide enough for each of widestTexts, at index or at the end. */
  public JLabel addCell(int index, String name, String[] widestTexts) {
    JLabel cell = new JLabel();
    cell.setName(name);
    cell.setBorder(BorderFactory.createEtchedBorder());
    FontMetrics fm = cell.getFontMetrics(cell.getFont());
    int w = 0;
    for (String s : widestTexts) {
      w = Math.max(w, fm.stringWidth(s));
    }
    cell.setPreferredSize(new Dimension(w + 12, fm.getHeight() + 4));
    int at = Math.min(index, cells.size());
    cells.add(at, cell);
    add(cell, at);
    revalidate();
    return cell;
  }

  public JLabel getCellByName(String name) {
    for (JLabel cell : cells) {
      if (name.equals(cell.getName())) {
        return cell;
      }
    }
    return null;
  }

  public int getCellCount() {
    return cells.size();
  }

  public void setText(String cellName, String text) {
    JLabel cell = getCellByName(cellName);
    if (cell != null) {
      texts.put(cellName, text);
      cell.setText(text);
    }
  }

  public String getText(String cellName) {
    return texts.get(cellName);
  }
}

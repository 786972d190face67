/*
 * Stand-in for the NetBeans editor host: the editor kit. Its actions are Swing's own, the host
 * actions below and the "custom-action-list" of its settings; its keymap comes from the
 * "key-bindings" of its settings, and install runs the "kit-install-action-name-list".
 */
package org.netbeans.editor;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.DefaultCaret;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.PlainView;
import javax.swing.text.Position;
import javax.swing.text.TextAction;
import javax.swing.text.ViewFactory;

public class BaseKit extends DefaultEditorKit {

  public static final String findAction = "find";

  public static final String findNextAction = "find-next";

  public static final String findPreviousAction = "find-previous";

  public static final String replaceAction = "replace";

  public static final String shiftLineLeftAction = "shift-line-left";

  public static final String shiftLineRightAction = "shift-line-right";

  public static final String toggleTypingModeAction = "toggle-typing-mode";

  public static final String lineFirstColumnAction = "caret-line-first-column";

  public static final String selectionLineFirstColumnAction = "selection-line-first-column";

  /** Text that one indent adds at the start of a line. */
  static final String INDENT = "    ";

  // the last search and replacement, shared by every editor as the host's find settings are
  static String findWhat;

  static String replaceWith;

  private static final List<BaseKit> kits = new ArrayList<>();

  private Map settings;

  private Map<String, Action> actionsByName;

  private final Action[] hostActions = new Action[]{
    new LineFirstColumnAction(lineFirstColumnAction, false),
    new LineFirstColumnAction(selectionLineFirstColumnAction, true),
    new FindAction(),
    new FindNextAction(findNextAction, true),
    new FindNextAction(findPreviousAction, false),
    new ReplaceAction(),
    new ShiftLineAction(shiftLineLeftAction, false),
    new ShiftLineAction(shiftLineRightAction, true),
    new ToggleTypingModeAction(),
    new OverwritingKeyTypedAction(),
  };

  public BaseKit() {
    synchronized (kits) {
      kits.add(this);
    }
  }

  public Document createDefaultDocument() {
    return new BaseDocument();
  }

  /** Plain text views, one per line. */
  public ViewFactory getViewFactory() {
    return elem -> new PlainView(elem);
  }

  private synchronized Map getSettings() {
    if (settings == null) {
      settings = Settings.getSettingsMap(getClass());
    }
    return settings;
  }

  private List getList(String name) {
    List l = (List) getSettings().get(name);
    return l == null ? new ArrayList() : l;
  }

  /** Swing's actions, then the host's, then the custom-action-list; a later one wins a name. */
  public synchronized Action[] getActions() {
    Action[] custom = (Action[]) getList("custom-action-list").toArray(new Action[0]);
    return TextAction.augmentList(TextAction.augmentList(super.getActions(), hostActions), custom);
  }

  public synchronized Action getActionByName(String name) {
    if (actionsByName == null) {
      actionsByName = new HashMap<>();
      for (Action a : getActions()) {
        actionsByName.put((String) a.getValue(Action.NAME), a);
      }
    }
    return actionsByName.get(name);
  }

  /** Registers the editor, gives it its EditorUI and keymap and runs the kit-install actions. */
  public void install(JEditorPane c) {
    super.install(c);
    c.setCaret(new EditorCaret());
    c.putClientProperty(EditorUI.class, new EditorUI(c));
    c.setKeymap(new MultiKeymap(this));
    Registry.addComponent(c);
    for (Object name : getList("kit-install-action-name-list")) {
      Action a = getActionByName((String) name);
      if (a != null) {
        a.actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
      }
    }
  }

  public void deinstall(JEditorPane c) {
    Registry.removeComponent(c);
    super.deinstall(c);
  }

  /** Settings.reset: every kit reads its settings again and rebuilds its editors' keymaps. */
  static void settingsChanged() {
    List<BaseKit> all;
    synchronized (kits) {
      all = new ArrayList<>(kits);
    }
    for (BaseKit kit : all) {
      synchronized (kit) {
        kit.settings = null;
        kit.actionsByName = null;
      }
    }
    for (Iterator it = Registry.getComponentIterator(); it.hasNext();) {
      JTextComponent c = (JTextComponent) it.next();
      c.setKeymap(new MultiKeymap(Utilities.getKit(c)));
    }
  }

  /**
   * Keymap built from "key-bindings". A stroke that begins a longer binding waits for the next
   * stroke; a sequence that matches nothing is dropped and its last stroke taken on its own.
   */
  static class MultiKeymap implements Keymap {
    private final BaseKit kit;
    private final Map<List<KeyStroke>, Action> bindings = new HashMap<>();
    private final Set<List<KeyStroke>> prefixes = new HashSet<>();
    private final List<KeyStroke> pending = new ArrayList<>();
    private boolean ignoreNextTyped;
    private Action defaultAction;
    private Keymap parent;

    MultiKeymap(BaseKit kit) {
      this.kit = kit;
      defaultAction = kit.getActionByName(defaultKeyTypedAction);
      for (Object o : kit.getList("key-bindings")) {
        MultiKeyBinding b = (MultiKeyBinding) o;
        Action a = kit.getActionByName(b.actionName);
        if (a == null) {
          continue;
        }
        List<KeyStroke> keys = Arrays.asList(b.keys);
        bindings.put(keys, a);
        for (int i = 1; i < keys.size(); i++) {
          prefixes.add(new ArrayList<>(keys.subList(0, i)));
        }
      }
    }

    public Action getAction(KeyStroke key) {
      if (key.getKeyEventType() == KeyEvent.KEY_TYPED && ignoreNextTyped) {
        // the character typed by the last key of a sequence is eaten
        ignoreNextTyped = false;
        return new SequenceAction(pending, null, false);
      }
      if (key.getKeyEventType() != KeyEvent.KEY_PRESSED || isModifierKey(key.getKeyCode())) {
        return bindings.get(Arrays.asList(key));
      }
      ignoreNextTyped = false;
      List<KeyStroke> seq = new ArrayList<>(pending);
      seq.add(key);
      if (prefixes.contains(seq)) {
        return new SequenceAction(seq, null, true);
      }
      Action a = bindings.get(seq);
      if (pending.isEmpty()) {
        return a;
      }
      if (a == null) {
        // the sequence is broken: start again from this stroke alone
        seq = Arrays.asList(key);
        return prefixes.contains(seq) ? new SequenceAction(seq, null, true)
            : new SequenceAction(null, bindings.get(seq), false);
      }
      return new SequenceAction(null, a, true);
    }

    private static boolean isModifierKey(int code) {
      return code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL || code == KeyEvent.VK_ALT
          || code == KeyEvent.VK_META || code == KeyEvent.VK_ALT_GRAPH;
    }

    /**
     * Sets the pending strokes, then runs the bound action if there is one; a stroke that
     * continues or ends a sequence eats the character it types.
     */
    private class SequenceAction extends AbstractAction {
      private final List<KeyStroke> newPending;
      private final Action action;
      private final boolean inSequence;

      SequenceAction(List<KeyStroke> newPending, Action action, boolean inSequence) {
        this.newPending = newPending == null ? null : new ArrayList<>(newPending);
        this.action = action;
        this.inSequence = inSequence;
      }

      public void actionPerformed(ActionEvent e) {
        pending.clear();
        if (newPending != null) {
          pending.addAll(newPending);
        }
        // set first, as the action may show a dialog that lets the typed character through
        ignoreNextTyped = inSequence;
        if (action != null) {
          action.actionPerformed(e);
        }
      }
    }

    public String getName() {
      return "edit";
    }

    public Action getDefaultAction() {
      return defaultAction;
    }

    public void setDefaultAction(Action a) {
      defaultAction = a;
    }

    public KeyStroke[] getBoundKeyStrokes() {
      List<KeyStroke> l = new ArrayList<>();
      for (List<KeyStroke> keys : bindings.keySet()) {
        if (keys.size() == 1) {
          l.add(keys.get(0));
        }
      }
      return l.toArray(new KeyStroke[0]);
    }

    public Action[] getBoundActions() {
      List<Action> l = new ArrayList<>();
      for (KeyStroke key : getBoundKeyStrokes()) {
        l.add(bindings.get(Arrays.asList(key)));
      }
      return l.toArray(new Action[0]);
    }

    public KeyStroke[] getKeyStrokesForAction(Action a) {
      List<KeyStroke> l = new ArrayList<>();
      for (KeyStroke key : getBoundKeyStrokes()) {
        if (bindings.get(Arrays.asList(key)) == a) {
          l.add(key);
        }
      }
      return l.toArray(new KeyStroke[0]);
    }

    public boolean isLocallyDefined(KeyStroke key) {
      return bindings.containsKey(Arrays.asList(key));
    }

    public void addActionForKeyStroke(KeyStroke key, Action a) {
      bindings.put(Arrays.asList(key), a);
    }

    public void removeKeyStrokeBinding(KeyStroke key) {
      bindings.remove(Arrays.asList(key));
    }

    public void removeBindings() {
      bindings.clear();
      prefixes.clear();
    }

    public Keymap getResolveParent() {
      return parent;
    }

    public void setResolveParent(Keymap parent) {
      this.parent = parent;
    }
  }

  /**
   * The editor's caret: its selection counts as visible only while there is one, hiding it drops
   * it, and extending it shows it again.
   */
  static class EditorCaret extends DefaultCaret {
    EditorCaret() {
      setBlinkRate(500);
    }

    public boolean isSelectionVisible() {
      return super.isSelectionVisible() && getDot() != getMark();
    }

    public void setSelectionVisible(boolean visible) {
      if (!visible && getDot() != getMark()) {
        setDot(getDot());
      }
      super.setSelectionVisible(visible);
    }

    public void moveDot(int dot, Position.Bias bias) {
      super.moveDot(dot, bias);
      if (getDot() != getMark()) {
        setSelectionVisible(true);
      }
    }
  }

  /** Moves the caret, or extends the selection, to column 0 of its line. */
  static class LineFirstColumnAction extends BaseAction {
    private final boolean select;

    LineFirstColumnAction(String name, boolean select) {
      super(name);
      this.select = select;
    }

    public void actionPerformed(ActionEvent evt, JTextComponent target) {
      try {
        int bol = Utilities.getRowStart(target, target.getCaret().getDot());
        if (select) {
          target.getCaret().moveDot(bol);
        }
        else {
          target.getCaret().setDot(bol);
        }
      }
      catch (BadLocationException e) {
        target.getToolkit().beep();
      }
    }
  }

  /** Selects the next match of findWhat after the caret, or the previous one before it. */
  static boolean find(JTextComponent target, boolean forward) {
    if (findWhat == null || findWhat.length() == 0) {
      return false;
    }
    String text = target.getText();
    Caret caret = target.getCaret();
    int start = forward ? text.indexOf(findWhat, caret.getDot())
        : text.lastIndexOf(findWhat, Math.min(caret.getDot(), caret.getMark()) - 1);
    if (start < 0) {
      target.getToolkit().beep();
      return false;
    }
    caret.setDot(start);
    caret.moveDot(start + findWhat.length());
    return true;
  }

  /**
   * Runs ask once the key that ran the action has been released, so the character that key types
   * reaches the editor, not the dialog; without a key press, once the current event is handled.
   */
  static void askAfterKey(Runnable ask) {
    AWTEvent current = EventQueue.getCurrentEvent();
    if (!(current instanceof KeyEvent) || current.getID() != KeyEvent.KEY_PRESSED) {
      SwingUtilities.invokeLater(ask);
      return;
    }
    int code = ((KeyEvent) current).getKeyCode();
    KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    kfm.addKeyEventDispatcher(new KeyEventDispatcher() {
      public boolean dispatchKeyEvent(KeyEvent e) {
        if (e.getID() == KeyEvent.KEY_RELEASED && e.getKeyCode() == code) {
          kfm.removeKeyEventDispatcher(this);
          SwingUtilities.invokeLater(ask);
        }
        return false;
      }
    });
  }

  /** Asks for a text and selects its next match. */
  static class FindAction extends BaseAction {
    FindAction() {
      super(findAction);
    }

    public void actionPerformed(ActionEvent evt, JTextComponent target) {
      askAfterKey(() -> {
        String s = JOptionPane.showInputDialog(target, "Find:", findWhat);
        target.requestFocusInWindow();
        if (s != null) {
          findWhat = s;
          find(target, true);
        }
      });
    }
  }

  /** Repeats the last search forward or backward; asks first when there was none. */
  static class FindNextAction extends BaseAction {
    private final boolean forward;

    FindNextAction(String name, boolean forward) {
      super(name);
      this.forward = forward;
    }

    public void actionPerformed(ActionEvent evt, JTextComponent target) {
      if (findWhat == null) {
        Utilities.getKit(target).getActionByName(findAction).actionPerformed(evt);
      }
      else {
        find(target, forward);
      }
    }
  }

  /** Asks for a text and its replacement and replaces the next match. */
  static class ReplaceAction extends BaseAction {
    ReplaceAction() {
      super(replaceAction);
    }

    public void actionPerformed(ActionEvent evt, JTextComponent target) {
      askAfterKey(() -> ask(target));
    }

    private void ask(JTextComponent target) {
      JTextField what = new JTextField(findWhat, 20);
      JTextField with = new JTextField(replaceWith, 20);
      JPanel p = new JPanel(new GridLayout(2, 2));
      p.add(new JLabel("Find:"));
      p.add(what);
      p.add(new JLabel("Replace with:"));
      p.add(with);
      int answer = JOptionPane.showConfirmDialog(target, p, "Replace", JOptionPane.OK_CANCEL_OPTION);
      target.requestFocusInWindow();
      if (answer != JOptionPane.OK_OPTION) {
        return;
      }
      findWhat = what.getText();
      replaceWith = with.getText();
      Caret caret = target.getCaret();
      caret.setDot(Math.min(caret.getDot(), caret.getMark()));
      if (find(target, true)) {
        target.replaceSelection(replaceWith);
      }
    }
  }

  /** Removes or adds one indent at the start of each line of the selection, or of the caret. */
  static class ShiftLineAction extends BaseAction {
    private final boolean right;

    ShiftLineAction(String name, boolean right) {
      super(name);
      this.right = right;
    }

    public void actionPerformed(ActionEvent evt, JTextComponent target) {
      try {
        Document doc = target.getDocument();
        int first = Utilities.getRowStart(target, target.getSelectionStart());
        int last = Utilities.getRowStart(target, target.getSelectionEnd());
        for (int bol = last; bol >= first; bol = bol == 0 ? -1 : Utilities.getRowStart(target, bol - 1)) {
          if (right) {
            doc.insertString(bol, INDENT, null);
          }
          else {
            String lead = doc.getText(bol, Math.min(INDENT.length(), doc.getLength() - bol));
            int n = 0;
            if (lead.startsWith("\t")) {
              n = 1;
            }
            else {
              while (n < lead.length() && lead.charAt(n) == ' ') {
                n++;
              }
            }
            doc.remove(bol, n);
          }
        }
      }
      catch (BadLocationException e) {
        target.getToolkit().beep();
      }
    }
  }

  /** Switches default-typed of this editor between insert and overwrite. */
  static class ToggleTypingModeAction extends BaseAction {
    ToggleTypingModeAction() {
      super(toggleTypingModeAction);
    }

    public void actionPerformed(ActionEvent evt, JTextComponent target) {
      boolean overwrite = !Boolean.TRUE.equals(target.getClientProperty(toggleTypingModeAction));
      target.putClientProperty(toggleTypingModeAction, Boolean.valueOf(overwrite));
      Utilities.getEditorUI(target).getStatusBar().setText(StatusBar.CELL_TYPING_MODE,
          overwrite ? "OVR" : "INS");
    }
  }

  /** default-typed: in overwrite mode a typed character replaces the one after the caret. */
  static class OverwritingKeyTypedAction extends DefaultKeyTypedAction {
    public void actionPerformed(ActionEvent e) {
      JTextComponent target = getTextComponent(e);
      String content = e.getActionCommand();
      if (target != null && content != null && content.length() > 0
          && content.charAt(0) >= 0x20 && content.charAt(0) != 0x7f
          && Boolean.TRUE.equals(target.getClientProperty(toggleTypingModeAction))
          && target.getSelectionStart() == target.getSelectionEnd()) {
        int dot = target.getCaret().getDot();
        try {
          if (dot < target.getDocument().getLength()
              && target.getDocument().getText(dot, 1).charAt(0) != '\n') {
            target.getCaret().moveDot(dot + 1);
          }
        }
        catch (BadLocationException ex) {
          target.getToolkit().beep();
        }
      }
      super.actionPerformed(e);
    }
  }
}

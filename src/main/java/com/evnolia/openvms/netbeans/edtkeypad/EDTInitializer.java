/*
 * Installs keypad emulation into the NetBeans editor settings. main swaps this initializer into
 * Settings. The constructor prepares the status bars and key listeners of editors that already
 * exist. Later, updateSettingsMap feeds an action list and several key-binding arrays into the
 * BaseKit settings map. Which arrays are added depends on static flags fixed when the class loads,
 * from system properties, the operating system and the Java specification version. The binding
 * builders name actions only through the string constants declared here, with Num Lock, or F21
 * when isDecKeyboard is set, as the gold prefix.
 */
package com.evnolia.openvms.netbeans.edtkeypad;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.netbeans.editor.BaseAction;
import org.netbeans.editor.BaseKit;
import org.netbeans.editor.MultiKeyBinding;
import org.netbeans.editor.Registry;
import org.netbeans.editor.Settings;
import org.netbeans.editor.SettingsUtil;
import org.netbeans.editor.StatusBar;
import org.openide.modules.Dependency;
import org.openide.modules.SpecificationVersion;
import org.openide.util.Utilities;

/**
 * Settings initializer that adds EDT keypad emulation to the editor.
 *
 *<P>
 *System properties that control this initializer:
 *
 *<P>
 *"Startup.OpenVMS.edtkeypad.DECkeyboard"<br>
 *when true, the keyboard is treated as a DEC style keyboard<br>
 *<p>
 *"netbeans.edtkeypad.navigatePCkeys"<br>
 *on VMS, when true, the standard PC navigation keys are bound instead of the VMS ones<br>
 *"edt-advance" and "edt-reverse" set the direction shown in the status bar.<br>
 */
public class EDTInitializer extends Settings.AbstractInitializer {

  /**
   * Initializer name passed to the superclass; main removes any initializer registered under this
   * name before it adds a new instance.
   */
  public static final String NAME = "edt-settings-initializer";

  //
  // properties

  public static final String CELL_DIRECTION = "direction";

  /**
   * Text that initEdtkeypad and EDTKitInstallAction put in the direction cell; it is also passed
   * to addCell together with DIR_REVERSE when that cell is created.
   */
  public static final String DIR_FORWARD = "Forward";

  /**
   * No method in this class sets the cell to this text; it is only handed to addCell alongside
   * DIR_FORWARD.
   */
  public static final String DIR_REVERSE = "Reverse";

  public static final String IGNORE_NEXT = "flagIgnoreNext";


  protected static boolean bSelectionInProgress = false;

  /**
   * From here on, each action-name constant is the string a binding list uses to reach an action.
   * A MultiKeyBinding holds only the name, so each constant must equal the name its action
   * registers under, as EDTKitInstallAction does by passing edtKitInstallAction to its superclass.
   */
  public static final String repeatFactorAction = "edt-gold";

  public static final String helpAction = "edt-help";

  public static final String findNextAction = "edt-find-next";

  public static final String delLineAction = "edt-del-line";

  public static final String findAction = "edt-find-action";

  public static final String undoDelLineAction = "edt-undo-del-line";

  public static final String openLineAction = "edt-openline";

  public static final String toggleCaseAction = "edt-change-case";

  public static final String deleteToEolAction = "edt-del-eol";

  public static final String specialInsertAction = "edt-spec-insert";

  public static final String bottomAction = "edt-end";

  public static final String topAction = "edt-begin";

  protected static char[] lineBuffer = null;

  protected static char[] wordBuffer = null;

  protected static char[] charBuffer = null;

  public static final String cutReplaceAction = "edt-cut-replace";

  public static final String undoDelWordAction = "edt-undo-del-word";

  public static final String undoDelCharAction = "edt-undo-del-char";

  public static final String resetAction = "edt-reset";

  public static final String substBuffAction = "edt-subst";

  public static final String lineAction = "edt-line";

  public static final String wordAction = "edt-word";

  public static final String eolAction = "edt-eol";

  public static final String charAction = "edt-char";

  public static final String reverseDirectionAction = "edt-reverse";

  public static final String forwardDirectionAction = "edt-advance";

  public static final String cutAction = "edt-cut";

  public static final String pageAction = "edt-page";

  public static final String sectionAction = "edt-section";

  public static final String cutAppendAction = "edt-cut-append";

  public static final String delWordAction = "edt-del-word";

  public static final String delCharAction = "edt-del-char";

  public static final String startRangeAction = "edt-select";

  public static final String upLineAction = "edt-up";

  public static final String downLineAction = "edt-down";

  public static final String leftCharAction = "edt-left";

  public static final String rightCharAction = "edt-right";

  public static final String upPageAction = "edt-prev";

  public static final String downPageAction = "edt-next";

  public static final String copyAction = "edt-copy";

  public static final String begLnAction = "edt-begline";

  public static final String endLnAction = "edt-endline";

  public static final String startRangeWithToggleAction = "edt-select-toggle";

  public static final String previousWindowAction = "edt-prev-window";

  public static final String nextWindowAction = "edt-next-window";

  public static final String forwardIndentAction = "edt-indent-forward";

  public static final String reverseIndentAction = "edt-indent-reverse";

  /**
   * The _J14 names are bound only in SmartNavKeyBindingsForPC, which updateSettingsMap adds on
   * non-VMS systems running Java 1.4 or later when isDecKeyboard is false.
   */
  public static final String upArrowActionJ14 = "edt-up-j14";

  public static final String downArrowActionJ14 = "edt-down-j14";

  public static final String leftArrowActionJ14 = "edt-left-j14";

  public static final String rightArrowActionJ14 = "edt-right-j14";

  public static final String pageUpActionJ14 = "edt-pgup-j14";

  public static final String pageDownActionJ14 = "edt-pgdown-j14";

  public static final String homeActionJ14 = "edt-home-j14";

  public static final String endActionJ14 = "edt-end-j14";

  public static final String insertActionJ14 = "edt-insert-j14";

  public static final String deleteActionJ14 = "edt-delete-j14";

  public static final String goldUpArrowActionJ14 = "edt-gold-up-j14";

  public static final String goldDownArrowActionJ14 = "edt-gold-down-j14";

  public static final String goldLeftArrowActionJ14 = "edt-gold-left-j14";

  public static final String goldRightArrowActionJ14 = "edt-gold-right-j14";

  public static final String goldPageUpActionJ14 = "edt-gold-pgup-j14";

  public static final String goldPageDownActionJ14 = "edt-gold-pgdown-j14";

  public static final String goldHomeActionJ14 = "edt-gold-home-j14";

  public static final String goldEndActionJ14 = "edt-gold-end-j14";

  public static final String goldInsertActionJ14 = "edt-gold-insert-j14";

  public static final String goldDeleteActionJ14 = "edt-gold-delete-j14";

  public static final String goldEnterActionJ14 = "edt-gold-enter-j14";

  /**
   * This name is used twice in updateSettingsMap: as a plain string in
   * kit-install-action-name-list, and through the EDTKitInstallAction instance in
   * custom-action-list, which carries the same name.
   */
  public static final String edtKitInstallAction = "edt-kitinstall-action";

  // no-lock key bindings
  public static final String lineActionNL = "edt-line-nl";

  /**
   * NumpadKeyBindings binds the -nl names to VK_NUMPAD0 through VK_NUMPAD9 and VK_DECIMAL, the
   * codes a PC keypad sends with Num Lock on. NumpadOverlayKeyBindingsForPC binds their
   * counterparts without the suffix to the navigation codes that the same keys send with Num Lock
   * off.
   */
  public static final String wordActionNL = "edt-word-nl";

  public static final String eolActionNL = "edt-eol-nl";

  public static final String charActionNL = "edt-char-nl";

  public static final String reverseDirectionActionNL = "edt-reverse-nl";

  public static final String forwardDirectionActionNL = "edt-advance-nl";

  public static final String cutActionNL = "edt-cut-nl";

  public static final String pageActionNL = "edt-page-nl";

  public static final String sectionActionNL = "edt-section-nl";

  public static final String cutAppendActionNL = "edt-cut-append-nl";

  public static final String startRangeActionNL = "edt-select-nl";

  // numbers and miscellaneous keypad keys
  public static final String num0TypedAction = "edt-num0-typed";

  /**
   * NumpadKeyBindings binds these names to KEY_TYPED strokes for single characters. They fire on
   * the typed character itself, so typing the same digit or sign on the main keyboard reaches them
   * too.
   */
  public static final String num1TypedAction = "edt-num1-typed";

  public static final String num2TypedAction = "edt-num2-typed";

  public static final String num3TypedAction = "edt-num3-typed";

  public static final String num4TypedAction = "edt-num4-typed";

  public static final String num5TypedAction = "edt-num5-typed";

  public static final String num6TypedAction = "edt-num6-typed";

  public static final String num7TypedAction = "edt-num7-typed";

  public static final String num8TypedAction = "edt-num8-typed";

  public static final String num9TypedAction = "edt-num9-typed";

  public static final String keyDivTypedAction = "edt-key-div-typed";

  public static final String keyMultTypedAction = "edt-key-mult-typed";

  public static final String keySubtTypedAction = "edt-key-subt-typed";

  public static final String keyPlusTypedAction = "edt-key-plus-typed";

  public static final String keyDecTypedAction = "edt-key-dec-typed";

  public static final String keyCommaTypedAction = "edt-key-comma-typed";

  /**
   * Boolean.getBoolean is true only when the property exists and equals "true", ignoring case.
   * debugTrace, debugCaret and debugSB below also turn on when this flag is set, so they must stay
   * declared after it; static fields are initialized in order.
   */
  protected static boolean debugVerbose = Boolean.getBoolean("netbeans.edtkeypad.debug.verbose");

  protected static boolean debugTrace = Boolean.getBoolean("netbeans.edtkeypad.debug.trace") || debugVerbose;

  protected static boolean debugCaret = Boolean.getBoolean("netbeans.edtkeypad.debug.caret") || debugVerbose;

  /**
   * Not implied by debugVerbose. When set, updateSettingsMap and main print a stack trace of how
   * they were reached, and updateSettingsMap prints any exception it would otherwise drop.
   */
  protected static boolean debugStack = Boolean.getBoolean("netbeans.edtkeypad.debug.stack");

  protected static boolean debugSB = Boolean.getBoolean("netbeans.edtkeypad.debug.statusbar")
      || debugVerbose;

  /**
   * True only when the property equals "true", ignoring case; an absent property or any other
   * value gives false. When set, F21 to F24 stand for PF1 to PF4 with F21 as gold, and
   * NavigationalKeyBindingsForDEC is chosen.
   */
  protected static boolean isDecKeyboard =
      System.getProperty("Startup.OpenVMS.edtkeypad.DECkeyboard") == null ? false
          : Boolean.getBoolean("Startup.OpenVMS.edtkeypad.DECkeyboard");

  /**
   * Read the same way as isDecKeyboard, but not final: initEdtkeypad sets it true on non-VMS
   * systems when the property is absent. updateSettingsMap reads it only on VMS, where true picks
   * StandardNavKeyBindingsForPC(0) over VMSNavKeyBindingsForPC.
   */
  protected static boolean doNavPCKeys =
      System.getProperty("netbeans.edtkeypad.navigatePCkeys") == null ? false
          : Boolean.getBoolean("netbeans.edtkeypad.navigatePCkeys");

  protected static boolean isVms = Utilities.getOperatingSystem() == Utilities.OS_VMS;

  /**
   * Compares SpecificationVersion values, so a specification of 1.4 or any later version such as
   * 1.5 makes this true.
   */
  protected static boolean isJDK14 = Dependency.JAVA_SPEC.compareTo(new
      SpecificationVersion("1.4")) >= 0;


  /**
   * Creating an instance changes editors that already exist: initEdtkeypad adds status-bar cells
   * and key listeners and may set doNavPCKeys. All of this finishes before Settings can call
   * updateSettingsMap on the new object.
   */
  public EDTInitializer() {
    super(NAME);
    if (debugTrace) {
      System.out.println("edt trace: constructor");
    }
    initEdtkeypad();
  }

  /** Adds the EDT actions and key bindings to the BaseKit settings. */
  public void updateSettingsMap(Class c, Map m) {
    // Receives a kit class and its settings map, and makes every change to m through
    // SettingsUtil.updateListSetting. Example on a non-VMS system with Java 1.4 and no properties
    // set: the kit-install name and action list go in first, then NumpadKeyBindings,
    // ConsecutiveGoldBindings, NumpadOverlayKeyBindingsForPC and SmartNavKeyBindingsForPC, in that
    // order.
    if (debugTrace) {
      System.out.println("edt trace: updateSettingsMap for kitClass  "
          + (c == null ? " null" : c.getName()));
    }

    // On a system that is neither VMS nor Java 1.4 or later, nothing is added. This holds even
    // when main was let through by netbeans.edtkeypad.enable_for_windows_jdk13, so in that case
    // only the constructor's status-bar work takes effect.
    if (!(isVms || isJDK14)) {
      if (debugTrace) {
        System.out.println("edt trace: good-bye");
      }
      return;
    }

    // Only BaseKit itself is handled. The comparison is by identity, so a subclass or a null c
    // returns here unchanged.
    if (c != BaseKit.class) {
      return;
    }

    // An exception thrown by any step below is caught at the end and dropped unless debugStack is
    // set; the steps after the failing one are skipped.
    try {

        // set up our kit installer
        SettingsUtil.updateListSetting(
                m,
                "kit-install-action-name-list",
                new Object[]{edtKitInstallAction});

      // These instances carry the action code; the binding lists added afterwards refer to them
      // only by name. Bindings to names such as "find", "paste-from-clipboard", "shift-line-left",
      // "delete-next" or "toggle-typing-mode" reach no action from this list.
      SettingsUtil.updateListSetting(
          m,
          "custom-action-list", // NOI18N
          new Object[]{
            new EDTKitInstallAction(),
            new EDTCustomActions.FindNextAction(),
            new EDTCustomActions.DelLineAction(),
            new EDTCustomActions.UndoDelLineAction(),
            new EDTCustomActions.DeleteToEolAction(),
            new EDTCustomActions.UndoDelWordAction(),
            new EDTCustomActions.UndoDelCharAction(),
            new EDTCustomActions.SubstBuffAction(),
            new EDTCustomActions.LineAction(),
            new EDTCustomActions.WordAction(),
            new EDTCustomActions.EolAction(),
            new EDTCustomActions.CharAction(),
            new EDTCustomActions.ForwardDirectionAction(),
            new EDTCustomActions.ReverseDirectionAction(),
            new EDTCustomActions.PageAction(),
            new EDTCustomActions.SectionAction(),
            new EDTCustomActions.CutAppendAction(),
            new EDTCustomActions.CutReplaceAction(),
            new EDTCustomActions.DelWordAction(),
            new EDTCustomActions.DelCharAction(),
            new EDTCustomActions.StartRangeAction(),
            new EDTCustomActions.StartRangeWithToggleAction(),
            new EDTCustomActions.ResetAction(),
            new EDTCustomActions.BottomAction(),
            new EDTCustomActions.TopAction(),
            new EDTCustomActions.PreviousWindowAction(),
            new EDTCustomActions.NextWindowAction(),
            new EDTCustomActions.UpLineAction(),
            new EDTCustomActions.DownLineAction(),
            new EDTCustomActions.RightCharAction(),
            new EDTCustomActions.LeftCharAction(),
            new EDTCustomActions.UpPageAction(),
            new EDTCustomActions.DownPageAction(),
            new EDTCustomActions.CopyAction(),
            new EDTCustomActions.BegLnAction(),
            new EDTCustomActions.EndLnAction(),
            new EDTCustomActions.OpenLineAction(),
            new EDTCustomActions.ToggleCaseAction(),
            new EDTCustomActions.HelpAction(),
            new EDTCustomActions.FindAction(),
            new EDTCustomActions.CutAction(),
            // no-lock actions
            new EDTCustomActions.CutActionNL(),
            new EDTCustomActions.LineActionNL(),
            new EDTCustomActions.WordActionNL(),
            new EDTCustomActions.EolActionNL(),
            new EDTCustomActions.CharActionNL(),
            new EDTCustomActions.ReverseDirectionActionNL(),
            new EDTCustomActions.ForwardDirectionActionNL(),
            new EDTCustomActions.PageActionNL(),
            new EDTCustomActions.SectionActionNL(),
            new EDTCustomActions.CutAppendActionNL(),
            new EDTCustomActions.StartRangeActionNL(),
            // keypad typed-character actions
            new EDTCustomActions.Num0TypedAction(),
            new EDTCustomActions.Num1TypedAction(),
            new EDTCustomActions.Num2TypedAction(),
            new EDTCustomActions.Num3TypedAction(),
            new EDTCustomActions.Num4TypedAction(),
            new EDTCustomActions.Num5TypedAction(),
            new EDTCustomActions.Num6TypedAction(),
            new EDTCustomActions.Num7TypedAction(),
            new EDTCustomActions.Num8TypedAction(),
            new EDTCustomActions.Num9TypedAction(),
            new EDTCustomActions.KeyDivTypedAction(),
            new EDTCustomActions.KeyMultTypedAction(),
            new EDTCustomActions.KeySubtTypedAction(),
            new EDTCustomActions.KeyPlusTypedAction(),
            new EDTCustomActions.KeyDecTypedAction(),
            new EDTCustomActions.KeyCommaTypedAction(),
            // Java 1.4 navigation actions
            new EDTCustomActions.UpArrowActionJ14(),
            new EDTCustomActions.DownArrowActionJ14(),
            new EDTCustomActions.RightArrowActionJ14(),
            new EDTCustomActions.LeftArrowActionJ14(),
            new EDTCustomActions.PageUpActionJ14(),
            new EDTCustomActions.PageDownActionJ14(),
            new EDTCustomActions.HomeActionJ14(),
            new EDTCustomActions.EndActionJ14(),
            new EDTCustomActions.InsertActionJ14(),
            new EDTCustomActions.DeleteActionJ14(),
            new EDTCustomActions.GoldUpArrowActionJ14(),
            new EDTCustomActions.GoldDownArrowActionJ14(),
            new EDTCustomActions.GoldRightArrowActionJ14(),
            new EDTCustomActions.GoldLeftArrowActionJ14(),
            new EDTCustomActions.GoldPageUpActionJ14(),
            new EDTCustomActions.GoldPageDownActionJ14(),
            new EDTCustomActions.GoldHomeActionJ14(),
            new EDTCustomActions.GoldEndActionJ14(),
            new EDTCustomActions.GoldInsertActionJ14(),
            new EDTCustomActions.GoldDeleteActionJ14(),
            new EDTCustomActions.GoldEnterActionJ14(),
              }
      );

      // Added on every path that gets this far; NumpadKeyBindings itself picks its key codes from
      // isDecKeyboard.
      SettingsUtil.updateListSetting(
          m,
          "key-bindings", // NOI18N
          NumpadKeyBindings()
      );

      // bindings for pressing the gold key two or three times before a keypad key
      SettingsUtil.updateListSetting(
          m,
          "key-bindings", // NOI18N
          ConsecutiveGoldBindings()
      );

      // keypad overlay bindings, skipped only on VMS with a DEC keyboard
      if (!(isVms && isDecKeyboard)) {
        // On a non-VMS system this overlay is added even when isDecKeyboard is set, next to
        // NavigationalKeyBindingsForDEC.
        SettingsUtil.updateListSetting(
            m,
            "key-bindings", // NOI18N
            NumpadOverlayKeyBindingsForPC()
        );
      }

        // Exactly one navigation group is added. isDecKeyboard takes precedence over the operating
        // system; after that, non-VMS systems choose by Java version and VMS systems choose by
        // doNavPCKeys.
        if (isDecKeyboard) {
            SettingsUtil.updateListSetting(
                    m,
                    "key-bindings", // NOI18N
                    NavigationalKeyBindingsForDEC());

        } else if (!isVms) {
            if (debugVerbose) {
                System.out.println("vms == false");
            }

            if (isJDK14)
            {
                // Rebinds the plain arrow, Home, End, Page Up, Page Down, Insert and Delete keys
                // to the _J14 actions, and adds gold forms of them with Num Lock as gold.
                SettingsUtil.updateListSetting(
                        m,
                        "key-bindings", // NOI18N
                        SmartNavKeyBindingsForPC());
            }
            else {
                SettingsUtil.updateListSetting(
                        m,
                        "key-bindings", // NOI18N
                        StandardNavKeyBindingsForPC(KeyEvent.ALT_MASK));
            }

        } else {
            if (debugVerbose) {
                System.out.println("vms == true");
            } // endif

            // initEdtkeypad changes doNavPCKeys only on other systems, so on VMS it still reflects
            // the netbeans.edtkeypad.navigatePCkeys property.
            if (doNavPCKeys == true) {
                if (debugVerbose) {
                    System.out.println("doNavPCKeys");
                } // endif
                // Modifier 0 binds the bare keys, so Home, End, the arrows and the paging keys get
                // PC-style movement, and Delete maps to "delete-next".
                SettingsUtil.updateListSetting(
                        m,
                        "key-bindings", // NOI18N
                        StandardNavKeyBindingsForPC(0));

            } else {
                // Default on VMS without isDecKeyboard: the PC navigation block gets VMS-style
                // roles. For example, Insert runs "find" and Page Up runs the cut action.
                SettingsUtil.updateListSetting(
                        m,
                        "key-bindings", // NOI18N
                        VMSNavKeyBindingsForPC());
            }
        } // end if vms
        if (debugVerbose) {
          System.out.println("edt: lists updated: " + Settings.initializersToString());
        } // endif
        if (debugStack) {
          new Throwable().printStackTrace();
        } // endif
    } // end try
    catch (Exception ex) {
      // The exception does not reach the caller of updateSettingsMap.
      if (debugStack) {
        ex.printStackTrace();
      } // endif
    } // end catch
  } // end update settings map

  /**
   *keypad bindings and gold overrides<br>
   *with a DEC keyboard, PF1-PF4 are read as F21-F24<br>
   *otherwise Num Lock acts as gold and the grey keys stand in for PF2-PF4
   */
  private MultiKeyBinding[] NumpadKeyBindings() {
    // Worked PC layout: Num Lock is gold, keypad / is help, * finds next and keypad minus deletes
    // a line. On non-VMS systems Shift plus keypad + deletes a word and plain keypad + deletes a
    // character; on VMS the word delete moves to Shift plus keypad minus. With isDecKeyboard the
    // same roles sit on F21 to F24, keypad minus and the separator key, with no Shift.
    if (debugTrace) {
      System.out.println("edt trace: NumpadKeyBindings");
    }

    // modifiers applies only to the word-delete strokes, that is the plain word delete and both
    // strokes of its undo binding; every other stroke here uses no modifier.
    int modifiers = 0;
    int keyCodeF1;
    int keyCodeF2;
    int keyCodeF3;
    int keyCodeF4;
    int keyCodeHyphen;
    int keyCodeComma;
    if (isDecKeyboard) {
      keyCodeF1 = KeyEvent.VK_F21;
      keyCodeF2 = KeyEvent.VK_F22;
      keyCodeF3 = KeyEvent.VK_F23;
      keyCodeF4 = KeyEvent.VK_F24;
      // With isDecKeyboard, keypad minus alone deletes a word and the comma key arrives as
      // VK_SEPARATOR; modifiers stays 0, so no Shift is involved.
      keyCodeHyphen = KeyEvent.VK_SUBTRACT;
      keyCodeComma = KeyEvent.VK_SEPARATOR;
    }
    else {
      keyCodeF1 = KeyEvent.VK_NUM_LOCK;
      keyCodeF2 = KeyEvent.VK_DIVIDE;
      keyCodeF3 = KeyEvent.VK_MULTIPLY;
      keyCodeF4 = KeyEvent.VK_SUBTRACT;
      keyCodeComma = KeyEvent.VK_ADD;
      // On VMS the word key is keypad minus, the same code as PF4, and only Shift tells the two
      // apart. Elsewhere it shares keypad + with the character key, again separated by Shift.
      keyCodeHyphen = isVms ? KeyEvent.VK_SUBTRACT : KeyEvent.VK_ADD;

      modifiers = KeyEvent.SHIFT_MASK;
    }
    // goldKs has no modifier, while the undo-word binding builds its gold stroke from modifiers.
    // On PC keyboards that sequence therefore needs Shift held on the gold key as well.
    KeyStroke goldKs = KeyStroke.getKeyStroke(keyCodeF1, 0);
    try {
      // Groups in order: single-key PF2 to PF4, two-stroke gold sequences, the -nl actions on the
      // Num Lock-on digit codes, word and character delete, KEY_TYPED bindings for the keypad
      // characters, and Alt+Insert for "toggle-typing-mode".
      return new MultiKeyBinding[]{
            new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(keyCodeF2, 0)},
                                helpAction),
            new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(keyCodeF3, 0)},
                                findNextAction),
            new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(keyCodeF4, 0)},
                                delLineAction),

            //gold-key binding
            new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(keyCodeF3, 0)},
                                findAction),
            new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(keyCodeF4, 0)},
                                undoDelLineAction),
            new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0)},
                                resetAction),
            new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD0, 0)},
                                openLineAction),
            new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD1, 0)},
                                toggleCaseAction),
            new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2, 0)},
                                deleteToEolAction),
            new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD4, 0)},
                                bottomAction),
            new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD5, 0)},
                                topAction),
            new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD6, 0)},
                                "paste-from-clipboard"),
            new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD9, 0)},
                                cutReplaceAction),
            new MultiKeyBinding(new KeyStroke[]{
                                    KeyStroke.getKeyStroke(keyCodeF1, modifiers), KeyStroke.getKeyStroke(keyCodeHyphen, modifiers)},
                                undoDelWordAction),
            new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(keyCodeComma, 0)},
                                undoDelCharAction),
            new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)},
                                substBuffAction),

            // no-lock bindings
            new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD0, 0), lineActionNL),
            new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD1, 0), wordActionNL),
            new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2, 0), eolActionNL),
            new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD3, 0), charActionNL),
            new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD4, 0), forwardDirectionActionNL),
            new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD5, 0), reverseDirectionActionNL),
            new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD6, 0), cutActionNL),
            new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD7, 0), pageActionNL),
            new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD8, 0), sectionActionNL),
            new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD9, 0), cutAppendActionNL),
            new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(keyCodeHyphen, modifiers)},
            delWordAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0), startRangeActionNL),
            new MultiKeyBinding(KeyStroke.getKeyStroke(keyCodeComma, 0), delCharAction),

            // Map typed keypad characters to their actions
            new MultiKeyBinding(KeyStroke.getKeyStroke('0'), num0TypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('1'), num1TypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('2'), num2TypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('3'), num3TypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('4'), num4TypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('5'), num5TypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('6'), num6TypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('7'), num7TypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('8'), num8TypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('9'), num9TypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('0'), num0TypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('/'), keyDivTypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('*'), keyMultTypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('-'), keySubtTypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('+'), keyPlusTypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke('.'), keyDecTypedAction),
            new MultiKeyBinding(KeyStroke.getKeyStroke(','), keyCommaTypedAction),

            new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, KeyEvent.ALT_MASK), "toggle-typing-mode"),

          };
    }
    catch (Exception ex) {
      // Any failure while building the array yields an empty array, which updateSettingsMap then
      // passes on in place of these bindings.
      if (debugVerbose) {
        System.out.println("unexpected exception");
      }
      // Printing needs only that netbeans.debug.exceptions is defined; its value does not matter.
      if (System.getProperty("netbeans.debug.exceptions") != null) {
        ex.printStackTrace();
      }
      // create empty set of bindings
      return new MultiKeyBinding[0];
    }
  }

  /**
   * Gold-key bindings reached by pressing the gold key two or three times.
   */
  private MultiKeyBinding[] ConsecutiveGoldBindings() {
    // Lets extra gold presses be absorbed: gold-gold-key and gold-gold-gold-key run the same
    // actions as gold-key in NumpadKeyBindings, so Num Lock, Num Lock, keypad 4 still runs
    // bottomAction. The key codes are chosen exactly as in NumpadKeyBindings, so a change to one
    // selection must be copied to the other.
    if (debugTrace) {
      System.out.println("edt trace: ConsecutiveGoldBindings");
    }

    int modifiers = 0;
    int keyCodeF1;
    int keyCodeF2;
    int keyCodeF3;
    int keyCodeF4;
    int keyCodeHyphen;
    int keyCodeComma;
    if (isDecKeyboard) {
      keyCodeF1 = KeyEvent.VK_F21;
      keyCodeF2 = KeyEvent.VK_F22;
      keyCodeF3 = KeyEvent.VK_F23;
      keyCodeF4 = KeyEvent.VK_F24;
      keyCodeHyphen = KeyEvent.VK_SUBTRACT;
      keyCodeComma = KeyEvent.VK_SEPARATOR;
    }
    else {
      keyCodeF1 = KeyEvent.VK_NUM_LOCK;
      keyCodeF2 = KeyEvent.VK_DIVIDE;
      keyCodeF3 = KeyEvent.VK_MULTIPLY;
      keyCodeF4 = KeyEvent.VK_SUBTRACT;
      keyCodeComma = KeyEvent.VK_ADD;
      keyCodeHyphen = isVms ? KeyEvent.VK_SUBTRACT : KeyEvent.VK_ADD;
      modifiers = KeyEvent.SHIFT_MASK;
    }

    // gold1ks and gold2ks are equal strokes, both the unmodified gold key; the two names only mark
    // a position in the sequence.
    KeyStroke gold2ks = KeyStroke.getKeyStroke(keyCodeF1, 0);
    KeyStroke gold1ks = KeyStroke.getKeyStroke(keyCodeF1, 0);
    try {
          // As in NumpadKeyBindings, the undo-word entries build every gold stroke with modifiers,
          // so on PC keyboards each gold press in them needs Shift.
          return new MultiKeyBinding[]{

            //gold-gold-key binding
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, KeyStroke.getKeyStroke(keyCodeF3, 0)},
                                findAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, KeyStroke.getKeyStroke(keyCodeF4, 0)},
                                undoDelLineAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0)},
                                resetAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD0, 0)},
                                openLineAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD1, 0)},
                                toggleCaseAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2, 0)},
                                deleteToEolAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD4, 0)},
                                bottomAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD5, 0)},
                                topAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD6, 0)},
                                "paste-from-clipboard"),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD9, 0)},
                                cutReplaceAction),
            new MultiKeyBinding(new KeyStroke[]{
                                    KeyStroke.getKeyStroke(keyCodeF1, modifiers), KeyStroke.getKeyStroke(keyCodeF1, modifiers),
                                    KeyStroke.getKeyStroke(keyCodeHyphen, modifiers)},
                                undoDelWordAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, KeyStroke.getKeyStroke(keyCodeComma, 0)},
                                undoDelCharAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)},
                                substBuffAction),

            //gold-gold-gold-key binding
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(keyCodeF3, 0)},
                                findAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(keyCodeF4, 0)},
                                undoDelLineAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(keyCodeF4, 0)},
                                undoDelLineAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0)},
                                resetAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD0, 0)},
                                openLineAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD1, 0)},
                                toggleCaseAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2, 0)},
                                deleteToEolAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD4, 0)},
                                bottomAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD5, 0)},
                                topAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD6, 0)},
                                "paste-from-clipboard"),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD9, 0)},
                                cutReplaceAction),
            new MultiKeyBinding(new KeyStroke[]{
                                    KeyStroke.getKeyStroke(keyCodeF1, modifiers), KeyStroke.getKeyStroke(keyCodeF1, modifiers), KeyStroke.getKeyStroke(keyCodeF1, modifiers),
                                    KeyStroke.getKeyStroke(keyCodeHyphen, modifiers)},
                                undoDelWordAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(keyCodeComma, 0)},
                                undoDelCharAction),
            new MultiKeyBinding(new KeyStroke[]{gold1ks, gold2ks, gold2ks, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)},
                                substBuffAction),

        };
    }
    catch (Exception ex) {
      // Same empty-array fallback as NumpadKeyBindings.
      if (debugVerbose) {
        System.out.println("unexecpted exception");
      }
      if (System.getProperty("netbeans.debug.exceptions") != null) {
        ex.printStackTrace();
      }
      // create empty set of bindings
      return new MultiKeyBinding[0];
    }

  }

  /**
   *navigational controls for DEC keyboard; F21 acts as the gold key
   *see also StandardNavKeyBindingsForPC
   */
  private MultiKeyBinding[] NavigationalKeyBindingsForDEC() {
    // Binds the navigation cluster of a keyboard that reports VK_HELP and VK_FIND. Plain keys give
    // help, find, selection toggle, paste, cut, paging and the four arrows. Gold gives window
    // switching, line shifting, top and bottom, reset, word undo and copy. Two and three gold
    // presses repeat the single-gold table.
    if (debugTrace) {
      System.out.println("edt trace: NavigationalKeyBindingsForDEC");
    }

    // F21 is the same gold key that NumpadKeyBindings uses when isDecKeyboard is set, so the
    // keypad and this cluster share one prefix.
    KeyStroke goldKs = KeyStroke.getKeyStroke(KeyEvent.VK_F21, 0);
    return new MultiKeyBinding[]{
          // simple bindings
          new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0)},
                              helpAction),
          new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_FIND, 0)},
                              "find"),
          new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                              startRangeWithToggleAction),
          new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                              "paste-from-clipboard"),
          new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                              cutAction),
          new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                              upPageAction),
          new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)},
                              downPageAction),
          new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)},
                              upLineAction),
          new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                              downLineAction),
          new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                              leftCharAction),
          new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                              rightCharAction),

          // gold shortcuts
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)},
                              previousWindowAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                              nextWindowAction),
          //unindent
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                              "shift-line-left"),
          //indent
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                              "shift-line-right"),

          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0)},
                              helpAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                              topAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)},
                              bottomAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_FIND, 0)},
                              "find"),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                              resetAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                              undoDelWordAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                              copyAction),

          // gold-gold shortcuts
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)},
                              previousWindowAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                              nextWindowAction),
          //unindent
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                              "shift-line-left"),
          //indent
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                              "shift-line-right"),

          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0)},
                              helpAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                              topAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)},
                              bottomAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_FIND, 0)},
                              "find"),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                              resetAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                              undoDelWordAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                              copyAction),


          // gold-gold-gold shortcuts
          new MultiKeyBinding(new KeyStroke[]{
                goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)},
                              previousWindowAction),
          new MultiKeyBinding(new KeyStroke[]{
                goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                              nextWindowAction),
          //unindent
          new MultiKeyBinding(new KeyStroke[]{
                goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                              "shift-line-left"),
          //indent
          new MultiKeyBinding(new KeyStroke[]{
                goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                              "shift-line-right"),

          new MultiKeyBinding(new KeyStroke[]{
                goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0)},
                              helpAction),
          new MultiKeyBinding(new KeyStroke[]{
                goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                              topAction),
          new MultiKeyBinding(new KeyStroke[]{
                goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)},
                              bottomAction),
          new MultiKeyBinding(new KeyStroke[]{
                goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_FIND, 0)},
                              "find"),
          new MultiKeyBinding(new KeyStroke[]{
                goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                              resetAction),
          new MultiKeyBinding(new KeyStroke[]{
                goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                              undoDelWordAction),
          new MultiKeyBinding(new KeyStroke[]{
                goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                              copyAction),

    };
  }

/**
 *keypad overlay bindings for PC keyboards with Num Lock off, with "gold" overrides
 */
private MultiKeyBinding[] NumpadOverlayKeyBindingsForPC() {
      // A PC keypad with Num Lock off sends navigation codes, so this table gives each such code
      // the action its keypad position has with Num Lock on. Keypad 0 arrives as VK_INSERT and
      // runs lineAction, where VK_NUMPAD0 runs lineActionNL; keypad 5 arrives as VK_CLEAR and runs
      // reverseDirectionAction. The separate arrow, Home, End, Page, Insert and Delete keys send
      // the same codes and are bound again by the navigation group added afterwards.
      if (debugTrace) {
          System.out.println("edt trace: NumpadOverlayKeyBindingsForPC");
      }

    // Same gold key as NumpadKeyBindings uses on PC keyboards, so a gold sequence ending in a
    // keypad key reaches the gold table of either keypad state.
    KeyStroke goldKs = KeyStroke.getKeyStroke(KeyEvent.VK_NUM_LOCK, 0);
      // Plain arrows are bound under both VK_ and VK_KP_ codes, since a keypad arrow can be
      // reported under either; the gold forms list only the VK_ codes.
      return new MultiKeyBinding[]{
          //gold-key binding
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                              resetAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                              openLineAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                              toggleCaseAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                              deleteToEolAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                              bottomAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_CLEAR, 0)},
                              topAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                              "paste-from-clipboard"),
          new MultiKeyBinding(new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                              cutReplaceAction),


          // non-gold bindings
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), lineAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), wordAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_KP_DOWN, 0), eolAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), eolAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), charAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_KP_LEFT, 0), forwardDirectionAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), forwardDirectionAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_CLEAR, 0), reverseDirectionAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_KP_RIGHT, 0), cutAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), cutAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), pageAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_KP_UP, 0), sectionAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), sectionAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), cutAppendAction),
          new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), startRangeAction),

          //gold-gold-key binding
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                              resetAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                              openLineAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                              toggleCaseAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                              deleteToEolAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                              bottomAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_CLEAR, 0)},
                              topAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                              "paste-from-clipboard"),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                              cutReplaceAction),

          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                              resetAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                              openLineAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                              toggleCaseAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                              deleteToEolAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                              bottomAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_CLEAR, 0)},
                              topAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                              "paste-from-clipboard"),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                              cutReplaceAction),

          //gold-gold-gold-key binding
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                              resetAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                              openLineAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                              toggleCaseAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                              deleteToEolAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                              bottomAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_CLEAR, 0)},
                              topAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                              "paste-from-clipboard"),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                              cutReplaceAction),

          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                              resetAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                              openLineAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                              toggleCaseAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                              deleteToEolAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                              bottomAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_CLEAR, 0)},
                              topAction),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                              "paste-from-clipboard"),
          new MultiKeyBinding(new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                              cutReplaceAction),

      };
  }

  /**
   * Builds nine single-stroke bindings that all use the given modifiers. With 0, as passed on VMS
   * when doNavPCKeys is set, the bare keys are bound. With ALT_MASK, Alt+Home runs begLnAction and
   * plain Home is left out of this list.
   */
  private MultiKeyBinding[] StandardNavKeyBindingsForPC(int modifiers) {
    if (debugTrace) {
      System.out.println("edt trace: StandardNavKeyBindingsForPC");
    }

    return new MultiKeyBinding[]{
        new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, modifiers), "delete-next"),
        new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, modifiers), downPageAction),
        new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, modifiers), upPageAction),
        new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, modifiers), begLnAction),
        new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END, modifiers), endLnAction),
        new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, modifiers), rightCharAction),
        new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, modifiers), leftCharAction),
        new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, modifiers), downLineAction),
        new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, modifiers), upLineAction),
    };
  }

    /** Smart navigation key bindings; the actions carry a trailing _J14 */
    private MultiKeyBinding[] SmartNavKeyBindingsForPC() {
        // Binds each plain navigation key to its _J14 action. Gold, gold-gold and gold-gold-gold
        // forms of the same keys, plus Enter, all run the matching gold _J14 action; Enter has no
        // plain binding here.
        if (debugTrace) {
            System.out.println("edt trace: SmartNavKeyBindingsForPC");
        }

    // Num Lock as gold, matching the keypad tables on PC keyboards.
    KeyStroke goldKs = KeyStroke.getKeyStroke(KeyEvent.VK_NUM_LOCK, 0);
        return new MultiKeyBinding[]{
          // without gold
          new MultiKeyBinding(
                KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0),
                rightArrowActionJ14),
          new MultiKeyBinding(
                KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0),
                leftArrowActionJ14),
          new MultiKeyBinding(
                KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
                downArrowActionJ14),
          new MultiKeyBinding(
                KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
                upArrowActionJ14),
          new MultiKeyBinding(
                KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),
                deleteActionJ14),
          new MultiKeyBinding(
                KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0),
                insertActionJ14),
          new MultiKeyBinding(
                KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
                pageDownActionJ14),
          new MultiKeyBinding(
                      KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
                      pageUpActionJ14),
          new MultiKeyBinding(
                      KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0),
                      homeActionJ14),
          new MultiKeyBinding(
                      KeyStroke.getKeyStroke(KeyEvent.VK_END, 0),
                      endActionJ14),

          // with gold
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                goldInsertActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                goldDeleteActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0)},
                goldHomeActionJ14),
          new MultiKeyBinding(
                      new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                      goldEndActionJ14),
          new MultiKeyBinding(
                      new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                      goldPageUpActionJ14),
          new MultiKeyBinding(
                      new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)},
                      goldPageDownActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)},
                goldEnterActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)},
                goldUpArrowActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                goldDownArrowActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                goldLeftArrowActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                goldRightArrowActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                goldInsertActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                goldDeleteActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0)},
                goldHomeActionJ14),
          new MultiKeyBinding(
                      new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                      goldEndActionJ14),
          new MultiKeyBinding(
                      new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                      goldPageUpActionJ14),
          new MultiKeyBinding(
                      new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)},
                      goldPageDownActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)},
                goldEnterActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)},
                goldUpArrowActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                goldDownArrowActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                goldLeftArrowActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                goldRightArrowActionJ14),

          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                goldInsertActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                goldDeleteActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0)},
                goldHomeActionJ14),
          new MultiKeyBinding(
                      new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                      goldEndActionJ14),
          new MultiKeyBinding(
                      new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                      goldPageUpActionJ14),
          new MultiKeyBinding(
                      new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)},
                      goldPageDownActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)},
                goldEnterActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)},
                goldUpArrowActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                goldDownArrowActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                goldLeftArrowActionJ14),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                goldRightArrowActionJ14),
    };
  }

  /**
   *VMS style navigation bindings for the PC navigation keys, with Num Lock as gold
   */
  private MultiKeyBinding[] VMSNavKeyBindingsForPC() {
    // Plain keys: Insert finds, Delete toggles selection, Home pastes, End pages up, Page Up cuts,
    // Page Down pages down, and the arrows move by line and character. With gold: Insert still
    // finds, Delete resets, Home undoes a word delete, End goes to the top, Page Up copies, Page
    // Down goes to the bottom, Up and Down switch windows, Left and Right shift lines. Two or
    // three gold presses give the gold result.
    if (debugTrace) {
      System.out.println("edt trace: VMSNavKeyBindingsForPC");
    }

    KeyStroke goldKs = KeyStroke.getKeyStroke(KeyEvent.VK_NUM_LOCK, 0);
    return new MultiKeyBinding[]{
          // gold bindings
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                "find"),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                resetAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0)},
                undoDelWordAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                topAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                copyAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)},
                bottomAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)},
                previousWindowAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                nextWindowAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                "shift-line-left"),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                "shift-line-right"),

          // non-gold bindings
          new MultiKeyBinding(
                new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                "find"),
          new MultiKeyBinding(
                new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                startRangeWithToggleAction),
          new MultiKeyBinding(
                new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0)},
                "paste-from-clipboard"),
          new MultiKeyBinding(
                new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                upPageAction),
          new MultiKeyBinding(
                new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                cutAction),
          new MultiKeyBinding(
                new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)},
                downPageAction),
          new MultiKeyBinding(
                new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)},
                upLineAction),
          new MultiKeyBinding(
                new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                downLineAction),
          new MultiKeyBinding(
                new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                leftCharAction),
          new MultiKeyBinding(
                new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                rightCharAction),

          // gold-gold shortcuts
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                "find"),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                resetAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0)},
                undoDelWordAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                topAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                copyAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)},
                bottomAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)},
                previousWindowAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                nextWindowAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                "shift-line-left"),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                "shift-line-right"),

          // gold-gold-gold shortcuts
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0)},
                "find"),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)},
                resetAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0)},
                undoDelWordAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0)},
                topAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)},
                copyAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)},
                bottomAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)},
                previousWindowAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)},
                nextWindowAction),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)},
                "shift-line-left"),
          new MultiKeyBinding(
                new KeyStroke[]{goldKs, goldKs, goldKs, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)},
                "shift-line-right"),

    };
  }

  /**
   * Static, and run by every constructor call, so it only touches editors that Registry lists at
   * that moment; editors created later get the same setup from EDTKitInstallAction when it runs
   * for them.
   */
  private static void initEdtkeypad() {
    if (debugTrace) {
      System.out.println("edt trace: initEdtkeypad");
    }

    // Each component from Registry is cast to JTextComponent; it gets the direction cell and, on
    // non-VMS systems with Java 1.4 or later, a key listener.
    Iterator it = Registry.getComponentIterator();
    StatusBar sb;
    JTextComponent target;
    while (it.hasNext()) {
      target = (JTextComponent) it.next();
      sb = org.netbeans.editor.Utilities.getEditorUI(target).getStatusBar();
      // An editor without a status bar skips the cell but can still get the key listener below.
      if (sb != null) {
        if (debugSB) {
          System.out.println("sb ok 2");
        }
        // The name check stops repeated calls from adding a second direction cell; the text is
        // reset to Forward either way.
        if (sb.getCellByName(CELL_DIRECTION) == null) {
          if (debugSB) {
            System.out.println("init sbs: adding direction cell.  count is " + sb.getCellCount() + "visible = " + sb.isVisible());
          } // endif
          // Unlike EDTKitInstallAction, which centers the cell and skips bars with no cells, this
          // path right-aligns it and also adds it to an empty bar.
          sb.addCell(4, CELL_DIRECTION,
                     new String[]{DIR_FORWARD, DIR_REVERSE}).
              setHorizontalAlignment(SwingConstants.RIGHT);

          if (debugSB) {
            System.out.println("init sbs: added direction cell.  count is " + sb.getCellCount() + "visible = " + sb.isVisible());
          } // endif
        } // endif

        sb.setText(CELL_DIRECTION,
                   DIR_FORWARD);
      } // endif sb not null
      // Editors on VMS, or on Java before 1.4, get no listener from this path.
      if (isJDK14 && (!isVms)) {
        target.addKeyListener(
            new KeyListener() {
          public void keyPressed(KeyEvent ke) {
            // remember the last key press on the component, keyed by the KeyEvent class
            ((JComponent) ke.getSource()).putClientProperty(KeyEvent.class, ke);
          }
          public void keyTyped(KeyEvent ke) {
          }
          public void keyReleased(KeyEvent ke) {
          }
        }
        );


      }

    } // end while

    // Runs after the loop and only off VMS: an absent navigatePCkeys property turns doNavPCKeys
    // on, while an explicit "false" leaves it false. The constructor calls this method, so the
    // change is in place before updateSettingsMap runs on the new instance.
    if (! isVms) {
        if (System.getProperty("netbeans.edtkeypad.navigatePCkeys") == null) {
            doNavPCKeys = true;
        }
    }
  } // end initEdtkeypad

  /**
   * Installs this initializer into the editor settings.
   */
  public static void main(String[] args) {
    // Returns without installing anything on a non-VMS system below Java 1.4, unless
    // netbeans.edtkeypad.enable_for_windows_jdk13 is defined with any value.
    if (debugTrace) {
      System.out.println("edt trace: EDTInitializer main entered");
    }

    if (!(isVms || isJDK14) && System.getProperty("netbeans.edtkeypad.enable_for_windows_jdk13") == null)
    {
        if (debugTrace) {
          System.out.println("edt trace: windows requires Java2 SDK 1.4. good-bye");
        }
        return;
    }

    // Removal by NAME comes first, so an earlier instance under the same name is taken out before
    // the new one goes in.
    Settings.removeInitializer(EDTInitializer.NAME);  // if one already installed
    // Constructing the instance here runs initEdtkeypad on the editors already open.
    Settings.addInitializer(new EDTInitializer(), 4);
    // The reset follows the add, so the settings are recomputed with this initializer in place.
    Settings.reset();
    if (debugVerbose) {
      System.out.println(Settings.initializersToString());
    } // endif
    if (debugStack) {
      new Throwable().printStackTrace();
    } // endif

    if (debugTrace) {
      System.out.println("edt trace: EDTInitializer main completed");
    }

    // Prints the resolved flags, including doNavPCKeys after initEdtkeypad may have changed it.
    if (debugTrace) {
      System.out.println("switches are: \n"
                         + "debugVerbose=" + debugVerbose + " "
                         + "debugCaret=" + debugCaret + " "
                         + "debugStack=" + debugStack + '\n'
                         + "isDecKeyboard=" + isDecKeyboard + " "
                         + "isVms=" + isVms + " "
                         + "isJDK14=" + isJDK14 + " "
                         + "doNavPCKeys = " + doNavPCKeys);
    }

  }

  /** Kit install action: adds the direction cell and a key listener to each new editor. */
  public static class EDTKitInstallAction extends BaseAction {
    /**
     * Registered under edtKitInstallAction, the same name that updateSettingsMap places in
     * kit-install-action-name-list.
     */
    public EDTKitInstallAction() {
      super(edtKitInstallAction);
    }

    /**
     * Returns at once and hands all work to invokeLater, so the status bar and listener are set up
     * on the event thread after the current event has been handled.
     */
    public void actionPerformed(ActionEvent evt, JTextComponent target) {
      if (debugTrace) {
        System.out.println("edt trace: edtKitInstallAction");
      }
      if (debugSB) {
        System.out.println(evt.toString());
      }
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {

          StatusBar sb;
          // A null target ends the deferred task with no changes.
          if (target == null) {
            return;
          }
          sb = org.netbeans.editor.Utilities.getEditorUI(target).getStatusBar();
          if (sb == null) {
            return;
          }
          // A bar with no cells is left alone, and the method returns before the listener is
          // added, so such an editor gets neither the direction cell nor the key listener.
          if (sb.getCellCount() == 0) {
            return;
          }
          if (debugSB) {
            System.out.println("sb ok 1");
          }
          // Same duplicate guard as initEdtkeypad, but the cell is centered here.
          if (sb.getCellByName(CELL_DIRECTION) == null) {
            if (debugSB) {
              System.out.println("SB dflt direction: adding direction cell. count is "
                                 + sb.getCellCount() + "visible = " + sb.isVisible());
            } // endif
            sb.addCell(4, CELL_DIRECTION,
                       new String[]{DIR_FORWARD, DIR_REVERSE}).
                setHorizontalAlignment(SwingConstants.CENTER);
            if (debugSB) {
              System.out.println("SB dflt direction: added direction cell. count is "
                                 + sb.getCellCount() + "visible = " + sb.isVisible());
            } // endif
          } // endif
          sb.setText(CELL_DIRECTION,
                     DIR_FORWARD);
          // Unlike initEdtkeypad, this listener is added with no VMS or Java version check, so
          // every editor that reaches this point records its last key press.
          KeyListener l = new KeyListener() {
            public void keyPressed(KeyEvent ke) {
              // remember the last key press on the component, keyed by the KeyEvent class
              ((JComponent) ke.getSource()).putClientProperty(KeyEvent.class, ke);
            }
            public void keyTyped(KeyEvent ke) {
              if (debugVerbose) {
                System.out.println("my keyTyped");
              }
            }
            public void keyReleased(KeyEvent ke) {
            }
          };
          target.addKeyListener(l);
          if (debugVerbose) {
            System.out.println("key listener added");
          }
          if (debugTrace) {
            System.out.println("end KIT_INSTALL action for new editorui");
          }
        }
      }
      );

    }
  }

}

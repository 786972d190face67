/*
 * Editor actions that emulate an EDT-style keypad in the NetBeans editor. The J14 dispatchers read
 * the KeyEvent that the text component holds as a client property. They test whether the key came
 * from the numeric keypad and then run a kit action looked up by name. Most named actions choose a
 * caret- or selection- variant from the static bSelectionInProgress flag, and a forward or reverse
 * variant from the status bar's direction cell. Deletions save text in static buffers that the
 * undo-delete actions reinsert. Several actions raise IGNORE_NEXT on the keymap action for a typed
 * character, and the typed-key actions drop that one character and pass later ones to
 * default-typed.
 */
package com.evnolia.openvms.netbeans.edtkeypad;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

import org.netbeans.editor.BaseAction;
import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.BaseKit;
import org.netbeans.editor.GuardedException;
import org.netbeans.editor.StatusBar;
import org.netbeans.editor.Utilities;
import org.openide.TopManager;
import org.openide.actions.NextTabAction;
import org.openide.actions.PreviousTabAction;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallbackSystemAction;

/**
 * This class contains all custom keypad actions.
 *
 */


public class EDTCustomActions {
    /**
     * Key of a one-shot Boolean kept in an action's own property table through putValue and
     * getValue. A setter puts TRUE on the action that the keymap binds to a typed keystroke; the
     * typed action resets it to FALSE and drops the one character it receives next.
     */
    public static final String IGNORE_NEXT = "flagIgnoreNext";

    /**
     * Static, so a single range state is shared by every editor component using these actions.
     * StartRangeAction and StartRangeWithToggleAction set it and ResetSelection clears it.
     * Movement actions read it to choose selection-* kit actions that extend the selection instead
     * of caret-* actions that only move the caret.
     */
    protected static boolean bSelectionInProgress = false;

    /**
     * Text removed by DelLineAction or DeleteToEolAction and reinserted by UndoDelLineAction. It
     * stays null until the first line deletion, and while it is null the undo inserts nothing.
     */
    protected static char[] lineBuffer = null;
    /**
     * Text removed by DelWordAction and reinserted by UndoDelWordAction; null until a word has
     * been deleted, in which case the undo does nothing.
     */
    protected static char[] wordBuffer = null;
    /**
     * Single character that DelCharAction copies just before running delete-next;
     * UndoDelCharAction reinserts it. If the read fails at the end of the document, the previously
     * saved character is kept.
     */
    protected static char[] charBuffer = null;


    /**
     * Only prints a trace when tracing is enabled; all state is static, so instances carry nothing
     * and the nested actions are what the editor uses.
     */
    public EDTCustomActions() {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: EDT CustomActions ctor");
    }


    /**
     * getStatusBarDirection()
     *
     * The editing direction is kept in the "direction" cell of the editor status bar.
     *
     */

    private static String getStatusBarDirection(JTextComponent target)
    {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: getStatusBarDirection");
        // The direction is kept as the text of the status bar cell named "direction", so it is
        // shared by whatever reads this component's EditorUI status bar.
        StatusBar sb = Utilities.getEditorUI(target).getStatusBar();

        if (sb == null)
        {
            // Without a status bar the empty string comes back. Every direction test in this file
            // checks only for "Reverse", so an empty direction behaves as Forward.
            return "";
        }
        else
        {
            if (EDTInitializer.debugSB) System.out.println("sb ok 3; get sb dir = " + sb.getText("direction"));
            // Within this file the cell text is written only by setStatusBarDirection, always to
            // "Forward" or "Reverse".
            return (sb.getText("direction"));
        }
    }

    /**
     * Writes the editing direction into the status bar and creates the direction cell the first
     * time it is needed. It returns without recording anything when the component is null, there
     * is no status bar, or the bar has no cells yet.
     */
    private static void setStatusBarDirection(JTextComponent target, String s)
    {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: setStatusBarDirection");

        if (target == null) return;

        StatusBar sb = Utilities.getEditorUI(target).getStatusBar();
        if (sb == null) return;
        // A bar with zero cells gets no direction cell added, so the requested direction is simply
        // not stored and later reads get no "Reverse".
        if (0 == sb.getCellCount())
        {
            return;
        }
        // One time only set the direction cell
        if (sb.getCellByName("direction") == null)
        {
            if (EDTInitializer.debugSB) System.out.println("sb ok 4; set sb dir = unexpected adding direction cell");
            // Adds the cell at index 4, passes both possible texts to addCell and right-aligns it.
            // Later calls find the cell by name and skip this step.
            sb.addCell(4, "direction", new String[]{"Forward", "Reverse"}).setHorizontalAlignment(SwingConstants.RIGHT);
        }
        // This text is what the Reverse tests in SectionAction, PageAction, WordAction,
        // LineAction, CharAction, EolAction, ToggleCaseAction and FindNextAction read back through
        // getStatusBarDirection.
        sb.setText("direction", s);
        if (EDTInitializer.debugSB) System.out.println("set sb dir = " + sb.getText("direction"));
    }

    /**
     * Ends range mode and hides the caret's visible selection. The reset, copy and cut actions
     * call it after their work, and so does CutAppendAction.
     */
    private static void ResetSelection(JTextComponent target)
    {
        if (EDTInitializer.debugVerbose) System.out.println("deselecting");

        // The flag is cleared before the null check. A null target, as CutReplaceAction and
        // SubstBuffAction pass, therefore only ends range mode and leaves the caret alone.
        bSelectionInProgress = false;

        if (target == null) return;

        Caret caret = target.getCaret();

        try
        {
            // Only selection visibility changes here; the caret dot is not moved. Any exception
            // from the caret ends in a beep, and range mode is already off by then.
            if (caret.isSelectionVisible())
            {
                caret.setSelectionVisible(false);
            }
        }
        catch (Exception e)
        {
            target.getToolkit().beep();
        }
    }

    /**
     * Scans ch backward for a form feed (0x0c) and returns its index, or -1 when there is none.
     * Both callers pass off 0, so the scan starts at ch[len-1] and examines len characters.
     */
    private static int findPrevFF(char[] ch, int off, int len)
    {
        int idx = len - off - 1;
        int nextCharPos = 0;

        // search backward from the end of the buffer
        for (; len > 0; len--)
        {
            // nextCharPos takes the current index before idx is post-decremented. Example: for
            // "ab\fc" with len 4, index 3 is checked and then index 2, where the form feed is
            // found.
            nextCharPos = idx--;

            if (ch[nextCharPos] == 0x0c)
            {
                if (EDTInitializer.debugVerbose) System.out.println("findFF: found it. returning idx (offby1) = " + idx);
                // After the post-decrement, idx sits one below the match, so idx + 1 equals
                // nextCharPos. In the "ab\fc" example the method returns 2.
                return idx + 1;
            }
        }

        if (EDTInitializer.debugVerbose) System.out.println("findFF: not found. idx=" + idx);
        return -1; //not found
    }

    /**
     * Forward counterpart of findPrevFF. It scans len characters starting at off and returns the
     * form feed's index in ch, or -1. Example: "ab\fc" from off 0 checks indexes 0, 1 and 2 and
     * returns 2.
     */
    private static int findNextFF(char[] ch, int off, int len)
    {
        int idx = off;

        for (; len > 0; len--)
        {
            if (ch[idx++] == 0x0c)
            {
                if (EDTInitializer.debugVerbose) System.out.println("findFF: found it. returning idx (offby1) = " + idx);
                // The post-increment has already moved idx past the matching character, hence idx
                // - 1.
                return idx - 1;
            }
        }

        if (EDTInitializer.debugVerbose) System.out.println("findFF: not found. idx=" + idx);
        return -1; //not found
    }

    /**
     * Returns the document offset just past the first form feed at or after dotpos, reading the
     * document in chunks of its read-buffer-size. When no form feed follows, it returns the
     * document length, so a PageAction in Forward direction lands at end of file.
     */
    private static int getNextPageMark(JTextComponent txtCtrl, int dotpos)
            throws BadLocationException
    {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: getNextPageMark - dotpos = " + dotpos);
        BaseDocument doc = Utilities.getDocument(txtCtrl);

        // The chunk size comes from the BaseDocument property "read-buffer-size"; every chunk read
        // here is at most that long.
        Integer iBufLen = (Integer) doc.getProperty("read-buffer-size");
        char[] ch = new char[iBufLen.intValue()];

        int docLen = doc.getLength();
        // Result used when no form feed is found: the end of the document, not -1.
        int retval = docLen; // init to eof.  instead of -1

        int newOffset = dotpos;

        int idx = 0;
        // The first chunk is clipped to the text remaining after dotpos. A caret at the end of the
        // document gives length 0.
        int getlen = Math.min(iBufLen.intValue(), docLen - newOffset);
        if (EDTInitializer.debugCaret) System.out.println("gnpm: getlen = " + getlen);

        ch = doc.getChars(dotpos, getlen);

        if (EDTInitializer.debugCaret) {System.out.println("gnpm: b4 loop: textlength = " + ch.length + " dotpos = " + dotpos); if (getlen > 0) System.out.println("gnpm  firstchar = " + ch[0]);}//debug

        while (ch.length > 0)
        {
            if (EDTInitializer.debugCaret) System.out.println("gnpm: begin loop: len = " + ch.length);

            // idx is relative to the current chunk; adding newOffset, the chunk's document offset,
            // converts it to a document position.
            idx = findNextFF(ch, 0x0, ch.length);
            if (idx != -1)
            {
                // The +1 puts the caret after the form feed. Example: chunk size 4, text
                // "abcdef\fgh", dotpos 1. Chunk "bcde" misses, the next chunk starts at 5 and has
                // the form feed at index 1, giving 5 + 1 + 1 = 7. A caret sitting on a form feed
                // finds that same one and steps just past it.
                retval = newOffset + idx + 1;
                if (EDTInitializer.debugCaret) System.out.println("gnpm: leaving loop. found it. retval = " + retval);
                break;
            }
            idx = 0;
            // Each step advances by a full chunk. If the previous chunk was shorter than iBufLen
            // it already reached docLen, so the new remaining length comes out negative.
            newOffset += iBufLen.intValue();
            getlen = Math.min(iBufLen.intValue(), (docLen) - newOffset);

            // A negative length means the next chunk would start past the end of the document; the
            // loop stops and retval is still docLen.
            if (getlen < 0) //outside of the doc bounds. ie., at eof already
            {
                break; // loop is done. return only if found it
            }
            if (EDTInitializer.debugCaret) System.out.println("getlen = " + getlen + " docLen = " + docLen + " newOffset = " + newOffset);

            // Reads the next chunk at its document offset; the while test then decides whether
            // there is anything left to scan.
            ch = doc.getChars(newOffset, getlen);
            if (EDTInitializer.debugCaret) System.out.println("gnpm: bottom loop: textlength = " + ch.length + " newOffset = " + newOffset + " firstchar = " + ch[0]);
        }
        if (EDTInitializer.debugCaret) System.out.println("gnpm: after loop: foundIdx = " + idx + " newOffset = " + newOffset + " retval =  " + retval);

        return retval;
    }

    /**
     * Returns the offset of the nearest form feed before dotpos, scanning backward in
     * read-buffer-size chunks that end at dotpos. When none is found it returns 0, the start of
     * the document. Unlike getNextPageMark, the result points at the form feed itself rather than
     * past it.
     */
    private static int getPreviousPageMark(JTextComponent txtCtrl, int dotpos)
            throws BadLocationException
    {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: getPreviousPageMark - dotpos = " + dotpos);
        BaseDocument doc = Utilities.getDocument(txtCtrl);

        Integer iBufLen = (Integer) doc.getProperty("read-buffer-size");
        char[] ch = new char[iBufLen.intValue()];

        int retval = 0;

        String tmp;//debug
        int newOffset = dotpos;

        int idx = 0;
        // The first chunk is the up to iBufLen characters just before dotpos; the character at
        // dotpos is not examined. A caret resting on a form feed therefore moves to the previous
        // one on the next reverse press.
        int getlen = Math.min(iBufLen.intValue(), newOffset);

        newOffset -= getlen;

        if (EDTInitializer.debugCaret) System.out.println("gppm: b4 loop: getlen = " + getlen + " newOffset = " + newOffset);

        // The chunk covers the range [newOffset, newOffset + getlen), which ends exactly at
        // dotpos.
        ch = doc.getChars(newOffset, getlen);

        while (ch.length > 0)
        {
            if (EDTInitializer.debugCaret) {tmp = new String(ch); System.out.println("gppm: looptop: Scanning string\n"+tmp.substring(0,Math.min(5, getlen)) + " [...] "+" len = " + ch.length);}//debug

            idx = findPrevFF(ch, 0x0, ch.length);
            // The chunk offset plus the index within the chunk gives the form feed's document
            // offset. Example: chunk size 4, text "ab\fcdefg", dotpos 7. Chunk [3,7) "cdef"
            // misses, the next chunk [0,3) "ab\f" has the form feed at index 2, so the result is 0
            // + 2 = 2.
            if (idx != -1)  {retval = newOffset + idx;
            if (EDTInitializer.debugCaret) System.out.println("gppm: leaving loop. found it. retval = " + retval + "newoffset = " + newOffset + " foundIdx = " + idx); break;}

            idx = 0;
            // The next chunk is the up to iBufLen characters before the current one. Once
            // newOffset reaches 0 this length is 0, the next read covers nothing, and the search
            // ends with retval 0.
            getlen = Math.min(iBufLen.intValue(), newOffset);
            if (getlen < 0) //outside of the doc bounds
            {
                break; // loop is done. return only if found it
            }
            // Steps the chunk start back so the new chunk ends where the previous one began, with
            // no overlap and no gap.
            newOffset -= getlen;
            ch = doc.getChars(newOffset, getlen);

            if (EDTInitializer.debugCaret) System.out.println("gppm: loopbottom: getlen = " + getlen + " newOffset = " + newOffset);
        }

        if (EDTInitializer.debugCaret) System.out.println("gppm: after loop: foundIdx = " + idx + " newOffset = " + newOffset + " retval =  " + retval);

        return retval;
    }


    /**
     * GoldEnterActionJ14
     *
     * numpad : substitute
     * keyboard : none
     */
    public static class GoldEnterActionJ14 extends BaseAction {
        /**
         * The name passed to super is the one that getActionByName lookups use. Every action in
         * this file registers under its own edt-* name in the same way.
         */
        public GoldEnterActionJ14() {
            super("edt-gold-enter-j14");
        }

        /**
         * Only the numpad Enter does anything: it runs edt-subst (SubstBuffAction). For the main
         * Enter key, a stays null and nothing runs.
         */
        public void actionPerformed(ActionEvent evt, final JTextComponent target) {
            if (EDTInitializer.debugTrace) System.out.println("edt trace: GoldEnterActionJ14");
            Action a = null;
            // The KeyEvent is read as a client property keyed by the KeyEvent Class object. The
            // property must be present, because ke is used immediately; every J14 dispatcher relies
            // on this.
            KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
            // getKeyLocation tells KEY_LOCATION_NUMPAD apart from all other locations. Each J14
            // dispatcher branches on this value and on nothing else from the event.
            int kl = ke.getKeyLocation();
            if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
            if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                BaseKit kit = Utilities.getKit(target);
                a = kit.getActionByName("edt-subst");
            }
            if( a != null ) {
                a.actionPerformed(evt);
            }
        }
    } //end GoldEnterActionJ14


    /**
     * GoldDeleteActionJ14
     *
     * numpad : reset
     * keyboard (nav) : reset
     * keyboard (pc nav) : none
     */
    public static class GoldDeleteActionJ14 extends BaseAction {
        public GoldDeleteActionJ14() {
            super("edt-gold-delete-j14");
        }

        /**
         * The numpad runs edt-reset (ResetAction). The main key runs it too unless doNavPCKeys is
         * set, in which case a stays null and the key does nothing.
         */
        public void actionPerformed(ActionEvent evt, final JTextComponent target) {
            if (EDTInitializer.debugTrace) System.out.println("edt trace: GoldDeleteActionJ14");
            Action a = null;
            KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
            int kl = ke.getKeyLocation();
            if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
            if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                BaseKit kit = Utilities.getKit(target);
                a = kit.getActionByName("edt-reset");
            } else {
            	// doNavPCKeys selects the PC-style navigation layout used throughout these
            	// dispatchers. In that layout this gold key is left unmapped.
            	if( !EDTInitializer.doNavPCKeys ) {
	                BaseKit kit = Utilities.getKit(target);
	                a = kit.getActionByName("edt-reset");
            	}
            }

            if( a != null ) {
                a.actionPerformed(evt);
            }
        }
    } //end GoldDeleteActionJ14

    /**
     * GoldInsertActionJ14
     *
     * numpad : open line
     * keyboard (nav) : find
     * keyboard (pc nav) : none
     */
    public static class GoldInsertActionJ14 extends BaseAction {
        public GoldInsertActionJ14() {
            super("edt-gold-insert-j14");
        }

        /**
         * The numpad runs edt-openline (OpenLineAction). With doNavPCKeys off, the other key calls
         * the kit's own find action directly rather than going through edt-find-action.
         */
        public void actionPerformed(ActionEvent evt, final JTextComponent target) {
            if (EDTInitializer.debugTrace) System.out.println("edt trace: GoldinsertActionJ14");
            Action a = null;
            KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
            int kl = ke.getKeyLocation();
            if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
            if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                BaseKit kit = Utilities.getKit(target);
                a = kit.getActionByName("edt-openline");
            } else {
            	if( !EDTInitializer.doNavPCKeys ) {
                    a = Utilities.getKit(target).getActionByName("find");
            	}
            }

            if( a != null ) {
                a.actionPerformed(evt);
            }
        }
    } //end GoldInsertActionJ14

    /**
     * GoldEndActionJ14
     *
     * numpad : change case
     * keyboard (nav) : top of file
     * keyboard (pc nav) : none
     */
    public static class GoldEndActionJ14 extends BaseAction {
        public GoldEndActionJ14() {
            super("edt-gold-end-j14");
        }

        /**
         * The numpad runs edt-change-case (ToggleCaseAction). The other key runs edt-begin
         * (TopAction), but only when doNavPCKeys is off.
         */
        public void actionPerformed(ActionEvent evt, final JTextComponent target) {
            if (EDTInitializer.debugTrace) System.out.println("edt trace: GoldendActionJ14");
            Action a = null;
            KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
            int kl = ke.getKeyLocation();
            if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
            if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                a = Utilities.getKit(target).getActionByName("edt-change-case");
            } else {
            	if( !EDTInitializer.doNavPCKeys ) {
                     a = Utilities.getKit(target).getActionByName("edt-begin");
            	}
            }

            if( a != null ) {
                a.actionPerformed(evt);
            }
        }
    } //end GoldEndActionJ14

	/**
    * GoldHomeActionJ14
    *
    * numpad : none
    * keyboard (nav) : paste from clipboard
    * keyboard (pc nav) : none
    */
   public static class GoldHomeActionJ14 extends BaseAction {
       public GoldHomeActionJ14() {
           super("edt-gold-home-j14");
       }

       /**
        * The numpad key returns at once. The other key pastes through paste-from-clipboard, but
        * only in the non-PC layout.
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           if (EDTInitializer.debugTrace) System.out.println("edt trace: GoldhomeActionJ14");
           Action a = null;
           KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
           int kl = ke.getKeyLocation();
           if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
           if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                return;
           } else {
           	if( !EDTInitializer.doNavPCKeys ) {
                    a = Utilities.getKit(target).getActionByName("paste-from-clipboard");
           	}
           }

           if( a != null ) {
               a.actionPerformed(evt);
           }
       }
   } //end GoldHomeActionJ14

	/**
    * GoldPageDownActionJ14
    *
    * numpad : none
    * keyboard (nav) : bottom of file
    * keyboard (pc nav) : none
    */
   public static class GoldPageDownActionJ14 extends BaseAction {
       public GoldPageDownActionJ14() {
           super("edt-gold-pgdown-j14");
       }

       /**
        * The numpad key returns at once. The other key runs edt-end (BottomAction), but only when
        * doNavPCKeys is off.
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           if (EDTInitializer.debugTrace) System.out.println("edt trace: GoldpageDownActionJ14");
           Action a = null;
           KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
           int kl = ke.getKeyLocation();
           if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
           if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                return;
           } else {
           	if( !EDTInitializer.doNavPCKeys ) {
                    a = Utilities.getKit(target).getActionByName("edt-end");
           	}
           }

           if( a != null ) {
               a.actionPerformed(evt);
           }
       }
   } //end GoldPageDownActionJ14

	/**
    * GoldPageUpActionJ14
    *
    * numpad : cut-replace
    * keyboard (nav) : copy selected
    * keyboard (pc nav) : none
    */
   public static class GoldPageUpActionJ14 extends BaseAction {
       public GoldPageUpActionJ14() {
           super("edt-gold-pgup-j14");
       }

       /**
        * The numpad runs edt-cut-replace (CutReplaceAction). With doNavPCKeys off, the other key
        * runs edt-copy (CopyAction).
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           if (EDTInitializer.debugTrace) System.out.println("edt trace: GoldpageUpActionJ14");
           Action a = null;
           KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
           int kl = ke.getKeyLocation();
           if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
           if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
               a = Utilities.getKit(target).getActionByName("edt-cut-replace");
           } else {
           	if( !EDTInitializer.doNavPCKeys ) {
                    a = Utilities.getKit(target).getActionByName("edt-copy");
           	}
           }

           if( a != null ) {
               a.actionPerformed(evt);
           }
       }
   } //end GoldPageUpActionJ14


	/**
    * GoldDownArrowActionJ14
    *
    * numpad : delete to end of line
    * keyboard : move to next window
    */
   public static class GoldDownArrowActionJ14 extends BaseAction {
       public GoldDownArrowActionJ14() {
           super("edt-gold-down-j14");
       }

       /**
        * Both locations map to an action, so there is no null branch. The numpad runs edt-del-eol
        * (DeleteToEolAction) and the arrow key runs edt-next-window (NextWindowAction).
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           if (EDTInitializer.debugTrace) System.out.println("edt trace: GoldDownArrowActionJ14");
           Action a = null;
           KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
           int kl = ke.getKeyLocation();
           if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
           if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                a = Utilities.getKit(target).getActionByName("edt-del-eol");
           } else {
                a = Utilities.getKit(target).getActionByName("edt-next-window");
           }
           a.actionPerformed(evt);
       }
   } //end GoldDownArrowActionJ14

/**
    * GoldUpArrowActionJ14
    *
    * numpad : none
    * keyboard : move to previous window
    */
   public static class GoldUpArrowActionJ14 extends BaseAction {
       public GoldUpArrowActionJ14() {
           super("edt-gold-up-j14");
       }

       /**
        * The numpad returns early. The arrow key switches to the previous editor tab through
        * edt-prev-window (PreviousWindowAction).
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           if (EDTInitializer.debugTrace) System.out.println("edt trace: GoldUpArrowActionJ14");
           Action a = null;
           KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
           int kl = ke.getKeyLocation();
           if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
           if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
               return;
           } else {
               a = Utilities.getKit(target).getActionByName("edt-prev-window");
           }

           a.actionPerformed(evt);
       }
   } //end GoldUpArrowActionJ14

/**
    * GoldLeftArrowActionJ14
    *
    * numpad : bottom of file
    * keyboard : shift line left
    */
   public static class GoldLeftArrowActionJ14 extends BaseAction {
       public GoldLeftArrowActionJ14() {
           super("edt-gold-left-j14");
       }

       /**
        * The numpad jumps to the bottom through edt-end (BottomAction), and the arrow key runs the
        * kit's shift-line-left.
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           if (EDTInitializer.debugTrace) System.out.println("edt trace: GoldLeftArrowActionJ14");
           Action a = null;
           KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
           int kl = ke.getKeyLocation();
           if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
           if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                a = Utilities.getKit(target).getActionByName("edt-end");
           } else {
                a = Utilities.getKit(target).getActionByName("shift-line-left");
           }
           a.actionPerformed(evt);
       }
   } //end GoldLeftArrowActionJ14


/**
    * GoldRightArrowActionJ14
    *
    * numpad : paste from clipboard
    * keyboard : shift line right
    */
   public static class GoldRightArrowActionJ14 extends BaseAction {
       public GoldRightArrowActionJ14() {
           super("edt-gold-right-j14");
       }

       /**
        * The numpad runs the kit's paste-from-clipboard, and the arrow key runs shift-line-right.
        * Neither branch depends on doNavPCKeys.
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           if (EDTInitializer.debugTrace) System.out.println("edt trace: GoldRightArrowActionJ14");
           Action a = null;
           KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
           int kl = ke.getKeyLocation();
           if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
           if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                a = Utilities.getKit(target).getActionByName("paste-from-clipboard");
           } else {
                a = Utilities.getKit(target).getActionByName("shift-line-right");
           }
           a.actionPerformed(evt);
       }
   } //end GoldRightArrowActionJ14


   /**
    * DeleteActionJ14
    *
    * numpad : select (range start position)
    * keyboard (nav) : select with toggle
    * keyboard (pc nav) : delete next character
    */
   public static class DeleteActionJ14 extends BaseAction {
       public DeleteActionJ14() {
           super("edt-delete-j14");
       }

       /**
        * The numpad starts a range with edt-select (StartRangeAction). The editing key deletes the
        * next character with delete-next in the PC layout and runs edt-select-toggle otherwise.
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           if (EDTInitializer.debugTrace) System.out.println("edt trace: deleteActionJ14");
           Action a = null;
           KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
           int kl = ke.getKeyLocation();
           if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
           if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                a = Utilities.getKit(target).getActionByName("edt-select");
           } else {
           	if( EDTInitializer.doNavPCKeys ) {
                    a = Utilities.getKit(target).getActionByName("delete-next");
           	} else {
                    a = Utilities.getKit(target).getActionByName("edt-select-toggle");
           	}
           }

           // invoke selected feature
           a.actionPerformed(evt);
       }
   } //end DeleteActionJ14

   /**
    * InsertActionJ14
    *
    * numpad : line
    * keyboard (navigation): find
    * keyboard (pc nav) : paste from clipboard
    */
   public static class InsertActionJ14 extends BaseAction {
       public InsertActionJ14() {
           super("edt-insert-j14");
       }

       /**
        * The numpad moves by lines through edt-line (LineAction). The editing key pastes in the PC
        * layout, or opens search through edt-find-action otherwise.
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           if (EDTInitializer.debugTrace) System.out.println("edt trace: insertActionJ14");
           Action a = null;
           KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
           int kl = ke.getKeyLocation();
           if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
           if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
               a = Utilities.getKit(target).getActionByName("edt-line");
           } else {
           	if( EDTInitializer.doNavPCKeys ) {
                    a = Utilities.getKit(target).getActionByName("paste-from-clipboard");
           	} else {
                a = Utilities.getKit(target).getActionByName("edt-find-action");
           	}
           }

           // invoke selected feature
           a.actionPerformed(evt);
       }
   } //end InsertActionJ14

   /**
    * EndActionJ14
    *
    * numpad : word
    * keyboard (navigation): previous page
    * keyboard (pc nav): end-of-line
    */
    public static class EndActionJ14 extends BaseAction {
        public EndActionJ14() {
            super("edt-end-j14");
        }

        /**
         * The numpad moves by words through edt-word (WordAction). The editing key goes to end of
         * line through edt-endline in the PC layout, or pages up through edt-prev otherwise.
         */
        public void actionPerformed(ActionEvent evt, final JTextComponent target) {
            if (EDTInitializer.debugTrace) System.out.println("edt trace: endActionJ14");
            Action a = null;
            KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
            int kl = ke.getKeyLocation();
            if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
            if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                a = Utilities.getKit(target).getActionByName("edt-word");
            } else {
            	if( EDTInitializer.doNavPCKeys ) {
                    a = Utilities.getKit(target).getActionByName("edt-endline");
            	} else {
	                     a = Utilities.getKit(target).getActionByName("edt-prev");
            	}
            }
            // invoke selected feature
            a.actionPerformed(evt);
        }
    } //end EndActionJ14

    /**
     * HomeActionJ14
     *
     * numpad : page
     * keyboard (navigation) : paste from clipboard
     * keyboard (pc nav) : beginning of line
     */
     public static class HomeActionJ14 extends BaseAction {
         public HomeActionJ14() {
             super("edt-home-j14");
         }

         /**
          * The numpad moves to a page mark through edt-page (PageAction). The editing key goes to
          * line start through edt-begline in the PC layout, or pastes otherwise.
          */
         public void actionPerformed(ActionEvent evt, final JTextComponent target) {
             if (EDTInitializer.debugTrace) System.out.println("edt trace: homeActionJ14");
             Action a = null;
             KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
             int kl = ke.getKeyLocation();
             if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
                if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                 a = Utilities.getKit(target).getActionByName("edt-page");
             } else {
             	if( EDTInitializer.doNavPCKeys ) {
                     a = Utilities.getKit(target).getActionByName("edt-begline");
             	} else {
                    a = Utilities.getKit(target).getActionByName("paste-from-clipboard");
             	}
             }

             // invoke selected feature
             a.actionPerformed(evt);
         }
     } //end HomeActionJ14


     /**
     * PageDownActionJ14
     *
     * numpad : character
     * keyboard : next page
     *
     */
     public static class PageDownActionJ14 extends BaseAction {
         public PageDownActionJ14() {
             super("edt-pgdown-j14");
         }

         /**
          * The numpad steps one character in the current direction through edt-char. The other
          * location pages down through edt-next whatever doNavPCKeys says.
          */
         public void actionPerformed(ActionEvent evt, final JTextComponent target) {
             if (EDTInitializer.debugTrace) System.out.println("edt trace: pageDownActionJ14");
             Action a = null;
             KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
             int kl = ke.getKeyLocation();
             if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
             if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                 a = Utilities.getKit(target).getActionByName("edt-char");
             } else {
             	a = Utilities.getKit(target).getActionByName("edt-next");
             }

             // invoke selected feature
             a.actionPerformed(evt);
         }
     } //end PageDownActionJ14

     /**
      * PageUpActionJ14
      *
      * numpad : cut-append
      * keyboard (nav) : cut
      * keyboard (pc nav) : previous page
      */
     public static class PageUpActionJ14 extends BaseAction {
         public PageUpActionJ14() {
             super("edt-pgup-j14");
         }

         /**
          * The numpad runs edt-cut-append. In the PC layout the other key pages up through
          * edt-prev; otherwise it cuts through edt-cut.
          */
         public void actionPerformed(ActionEvent evt, final JTextComponent target) {
             if (EDTInitializer.debugTrace) System.out.println("edt trace: pageUpActionJ14");
             Action a = null;
             KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
             int kl = ke.getKeyLocation();
             if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
             if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                  a = Utilities.getKit(target).getActionByName("edt-cut-append");
             } else {
             	if( EDTInitializer.doNavPCKeys ) {
                     a = Utilities.getKit(target).getActionByName("edt-prev");
             	} else {
                     a = Utilities.getKit(target).getActionByName("edt-cut");
             	}
             }

             // invoke selected feature
             a.actionPerformed(evt);
         }
     } //end PageUpActionJ14



     /**
      * DownArrowActionJ14
      *
      * numpad : move to end of line
      * keyboard : move down one line
      */
     public static class DownArrowActionJ14 extends BaseAction {
         public DownArrowActionJ14() {
             super("edt-down-j14");
         }

         /**
          * The numpad runs edt-eol (EolAction) and the arrow key moves down through edt-down
          * (DownLineAction), which respects range mode.
          */
         public void actionPerformed(ActionEvent evt, final JTextComponent target) {
             if (EDTInitializer.debugTrace) System.out.println("edt trace: DownArrowActionJ14");
             Action a = null;
             KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
             int kl = ke.getKeyLocation();
             if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
             if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                  a = Utilities.getKit(target).getActionByName("edt-eol");
             } else {
                  a = Utilities.getKit(target).getActionByName("edt-down");
             }

             // invoke selected feature
             a.actionPerformed(evt);
         }
     } //end DownArrowActionJ14

/**
      * UpArrowActionJ14
      *
      * numpad : section
      * keyboard : move up one line
      */
     public static class UpArrowActionJ14 extends BaseAction {
         public UpArrowActionJ14() {
             super("edt-up-j14");
         }

         /**
          * The numpad moves by sections through edt-section and the arrow key moves up through
          * edt-up (UpLineAction).
          */
         public void actionPerformed(ActionEvent evt, final JTextComponent target) {
             if (EDTInitializer.debugTrace) System.out.println("edt trace: UpArrowActionJ14");
             Action a = null;
             KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
             int kl = ke.getKeyLocation();
             if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
             if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                  a = Utilities.getKit(target).getActionByName("edt-section");
             } else {
                  a = Utilities.getKit(target).getActionByName("edt-up");
             }

             // invoke selected feature
             a.actionPerformed(evt);
         }
     } //end UpArrowActionJ14

   /**
     * LeftArrowActionJ14
     *
     * numpad : set forward direction
     * keyboard : move one character left
     */
     public static class LeftArrowActionJ14 extends BaseAction {
         public LeftArrowActionJ14() {
             super("edt-left-j14");
         }

         /**
          * The numpad sets the Forward direction through edt-advance. The arrow key moves left
          * through edt-left, which extends the selection while in range mode.
          */
         public void actionPerformed(ActionEvent evt, final JTextComponent target) {
             if (EDTInitializer.debugTrace) System.out.println("edt trace: LeftArrowActionJ14");
             Action a = null;
             KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
             int kl = ke.getKeyLocation();
             if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
             if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                  a = Utilities.getKit(target).getActionByName("edt-advance");
             } else {
             	  a = Utilities.getKit(target).getActionByName("edt-left");
             }

             // invoke selected feature
             a.actionPerformed(evt);
         }
     } //end LeftArrowActionJ14

    /**
     * RightArrowActionJ14
     *
     * numpad : cut
     * keyboard : move one character right
     */
     public static class RightArrowActionJ14 extends BaseAction {
         public RightArrowActionJ14() {
             super("edt-right-j14");
         }

         /**
          * The numpad cuts through edt-cut (CutAction) and the arrow key moves right through
          * edt-right (RightCharAction).
          */
         public void actionPerformed(ActionEvent evt, final JTextComponent target) {
             if (EDTInitializer.debugTrace) System.out.println("edt trace: RightArrowActionJ14");
             Action a = null;
             KeyEvent ke = (KeyEvent) target.getClientProperty(KeyEvent.class);
             int kl = ke.getKeyLocation();
             if (EDTInitializer.debugVerbose) System.out.println("keyLoc = " + ((kl == KeyEvent.KEY_LOCATION_NUMPAD) ? " numpad" : " standard"));
             if (kl == KeyEvent.KEY_LOCATION_NUMPAD) {
                  a = Utilities.getKit(target).getActionByName("edt-cut");
             } else {
                  a = Utilities.getKit(target).getActionByName("edt-right");
             }

             // invoke selected feature
             a.actionPerformed(evt);
         }
     } //end RightArrowActionJ14


    /**
     * KeyCommaTypedAction
     *
     * Ignore duplicate key press if ignore next flag is set.
     */


    public static class KeyCommaTypedAction extends BaseAction {
        public KeyCommaTypedAction() {
            super("edt-key-comma-typed");
        }

        /**
         * One-shot filter. When this action's IGNORE_NEXT is TRUE, the flag is reset and the typed
         * character is dropped. Otherwise the event goes to the kit's default-typed action, which
         * handles ordinary typing.
         */
        public void actionPerformed(ActionEvent evt, final JTextComponent target) {
            if (EDTInitializer.debugTrace) System.out.println("edt trace: KeyCommaTypedAction");

            // getValue reads this action's own property table. DelCharAction sets the flag on
            // whatever the keymap binds to a typed ',' when isDecKeyboard is true.
            Boolean b = (Boolean) getValue(IGNORE_NEXT);
            if (EDTInitializer.debugVerbose) System.out.println("ignore flag = " + b);

            // A null value, meaning the flag was never set, counts as false, so typing works
            // normally before any flag setter has run.
            if(  b != null && b.booleanValue()  ){
            	// The flag is cleared before returning, so each TRUE swallows exactly one
            	// character and the next one is inserted.
            	putValue(IGNORE_NEXT, Boolean.FALSE);
            	return;
            } else {
                Action a = null;
                BaseKit kit = Utilities.getKit(target);
                a = kit.getActionByName("default-typed");
                a.actionPerformed(evt);
            }
        }
    } //end KeyCommaTypedAction


  /**
    * KeyDecTypedAction
    *
    * Ignore duplicate key press if ignore next flag is set.
    *
    */


   public static class KeyDecTypedAction extends BaseAction {
       public KeyDecTypedAction() {
           super("edt-key-dec-typed");
       }

       /**
        * The same one-shot filter as KeyCommaTypedAction: a TRUE flag is cleared and the character
        * dropped, while null or FALSE passes the event to default-typed.
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           if (EDTInitializer.debugTrace) System.out.println("edt trace: KeyDecTypedAction");
           Action a = null;

           Boolean b = (Boolean) getValue(IGNORE_NEXT);
           if(  b != null && b.booleanValue()  ){
           	putValue(IGNORE_NEXT, Boolean.FALSE);
           	return;
           } else {
               BaseKit kit = Utilities.getKit(target);
               a = kit.getActionByName("default-typed");
               a.actionPerformed(evt);
           }

       }
   } //end KeyDecTypedAction

  /**
   * KeyPlusTypedAction
   *
   *  Ignore duplicate key press if ignore next flag is set.
   *
   */


  public static class KeyPlusTypedAction extends BaseAction {
      public KeyPlusTypedAction() {
          super("edt-key-plus-typed");
      }

      /**
       * The same one-shot filter. The typed '+' binding is flagged by DelCharAction when
       * isDecKeyboard is false, and by DelWordAction when isVms and isDecKeyboard are both false.
       */
      public void actionPerformed(ActionEvent evt, final JTextComponent target) {
          if (EDTInitializer.debugTrace) System.out.println("edt trace: KeyPlusTypedAction");
          Action a = null;
			Boolean b = (Boolean) getValue(IGNORE_NEXT);
			if (EDTInitializer.debugVerbose) System.out.println("ignore flag = " + b);
			if(  b != null && b.booleanValue()  ){
				putValue(IGNORE_NEXT, Boolean.FALSE);
             return;
          } else {
              BaseKit kit = Utilities.getKit(target);
              a = kit.getActionByName("default-typed");
              a.actionPerformed(evt);
          }
      }
  } //end KeyPlusTypedAction


  /**
   * KeySubtTypedAction
   *
   * Ignore duplicate key press if ignore next flag is set.
   *
   */


  public static class KeySubtTypedAction extends BaseAction {
      public KeySubtTypedAction() {
          super("edt-key-subt-typed");
      }

      /**
       * The same one-shot filter as the other typed actions; TRUE is cleared and the character
       * dropped, and anything else goes to default-typed.
       */
      public void actionPerformed(ActionEvent evt, final JTextComponent target) {
          if (EDTInitializer.debugTrace) System.out.println("edt trace: KeySubtTypedAction");
          Action a = null;
			Boolean b = (Boolean) getValue(IGNORE_NEXT);
			if (EDTInitializer.debugVerbose) System.out.println("ignore flag = " + b);
			if(  b != null && b.booleanValue()  ){
				putValue(IGNORE_NEXT, Boolean.FALSE);
             return;
          } else {
              BaseKit kit = Utilities.getKit(target);
              a = kit.getActionByName("default-typed");
              a.actionPerformed(evt);
          }

      }
  } //end KeySubtTypedAction


 /**
   * KeyMultTypedAction
   *
   * Ignore duplicate key press if ignore next flag is set.
   *
   */


  public static class KeyMultTypedAction extends BaseAction {
      public KeyMultTypedAction() {
          super("edt-key-mult-typed");
      }

      /**
       * The same one-shot filter. FindNextAction flags the typed '*' binding after a search that
       * did not throw.
       */
      public void actionPerformed(ActionEvent evt, final JTextComponent target) {
          if (EDTInitializer.debugTrace) System.out.println("edt trace: KeyMultTypedAction");
          Action a = null;

          Boolean b = (Boolean) getValue(IGNORE_NEXT);
          if (EDTInitializer.debugVerbose && b == null) System.out.println("flag is null");
          if (  (b != null) && (b.booleanValue())  ){
              if (EDTInitializer.debugVerbose) System.out.println("flag = " + b);
          	putValue(IGNORE_NEXT, Boolean.FALSE);
              return;
          } else {
	            BaseKit kit = Utilities.getKit(target);
	            a = kit.getActionByName("default-typed");
	            a.actionPerformed(evt);
          }

      }
  } //end KeyMultTypedAction


  /**
   * KeyDivTypedAction
   *
   * Ignore duplicate key press if ignore next flag is set.
   *
   */


  public static class KeyDivTypedAction extends BaseAction {
      public KeyDivTypedAction() {
          super("edt-key-div-typed");
      }

      /**
       * Tests the negated condition, so the branches are swapped compared with the other typed
       * actions, but the outcome is the same. Null or FALSE passes the character to default-typed,
       * and TRUE is cleared and the character dropped. HelpAction flags the typed '/' binding.
       */
      public void actionPerformed(ActionEvent evt, final JTextComponent target) {
          if (EDTInitializer.debugTrace) System.out.println("edt trace: KeyDivTypedAction");
          Action a = null;
          Boolean b = (Boolean) getValue(IGNORE_NEXT);
          if( ( b == null ) || ( !b.booleanValue() ) ) {
              if (EDTInitializer.debugVerbose) {
                  System.out.println("IGNORE NEXT was not true: ");
                  if( b == null ) {
                      System.out.println("b was null");
                  }
              }
              BaseKit kit = Utilities.getKit(target);
              if (EDTInitializer.debugTrace) System.out.println( kit.getClass().getName() );

		      a = kit.getActionByName("default-typed");
		      a.actionPerformed(evt);
          } else {
              putValue(IGNORE_NEXT, Boolean.FALSE);
              if (EDTInitializer.debugVerbose) System.out.println("IGNORE_NEXT was true. returning.");
              return;
          }

      }
  } // end KeyDivTypedAction

/**
 * Num9TypedAction
 *
 *  Ignore duplicate key press if ignore next flag is set.
 *
 */


public static class Num9TypedAction extends BaseAction {
    public Num9TypedAction() {
        super("edt-num9-typed");
    }
    /**
     * CutAppendActionNL sets IGNORE_NEXT on the action bound to a typed '9'; here a TRUE flag is
     * cleared and one digit dropped.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: Num9TypedAction");
        Action a = null;

        Boolean b = (Boolean) getValue(IGNORE_NEXT);

        if(  ( b != null ) && ( b.booleanValue() )  ) {
            putValue(IGNORE_NEXT, Boolean.FALSE);
            return;
        } else {
            BaseKit kit = Utilities.getKit(target);
            a = kit.getActionByName("default-typed");
            a.actionPerformed(evt);
        }
    }
} //end Num9TypedAction

/**
 * Num8TypedAction
 *
 *  Ignore duplicate key press if ignore next flag is set.
 *
 */


public static class Num8TypedAction extends BaseAction {
    public Num8TypedAction() {
        super("edt-num8-typed");
    }
    /**
     * SectionActionNL sets IGNORE_NEXT on the typed '8' binding; otherwise the digit goes to
     * default-typed.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: Num8TypedAction");
        Action a = null;

        Boolean b = (Boolean) getValue(IGNORE_NEXT);

        if(  ( b != null ) && ( b.booleanValue() )  ) {
            putValue(IGNORE_NEXT, Boolean.FALSE);
            return;
        } else {
            BaseKit kit = Utilities.getKit(target);
            a = kit.getActionByName("default-typed");
            a.actionPerformed(evt);
        }
    }
} //end Num8TypedAction

/**
 * Num7TypedAction
 *
 *  Ignore duplicate key press if ignore next flag is set.
 *
 */


public static class Num7TypedAction extends BaseAction {
    public Num7TypedAction() {
        super("edt-num7-typed");
    }
    /**
     * PageActionNL sets IGNORE_NEXT on the typed '7' binding; a TRUE flag is cleared and one digit
     * dropped.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: Num7TypedAction");
        Action a = null;

        Boolean b = (Boolean) getValue(IGNORE_NEXT);

        if(  ( b != null ) && ( b.booleanValue() )  ) {
            putValue(IGNORE_NEXT, Boolean.FALSE);
            return;
        } else {
            BaseKit kit = Utilities.getKit(target);
            a = kit.getActionByName("default-typed");
            a.actionPerformed(evt);
        }
    }
} //end Num7TypedAction

/**
 * Num6TypedAction
 *
 *  Ignore duplicate key press if ignore next flag is set.
 *
 */


public static class Num6TypedAction extends BaseAction {
    public Num6TypedAction() {
        super("edt-num6-typed");
    }
    /**
     * CutActionNL sets IGNORE_NEXT on the typed '6' binding; otherwise the digit is typed
     * normally.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: Num6TypedAction");
        Action a = null;

        Boolean b = (Boolean) getValue(IGNORE_NEXT);

        if(  ( b != null ) && ( b.booleanValue() )  ) {
            putValue(IGNORE_NEXT, Boolean.FALSE);
            return;
        } else {
            BaseKit kit = Utilities.getKit(target);
            a = kit.getActionByName("default-typed");
            a.actionPerformed(evt);
        }
    }
} //end Num6TypedAction

/**
 * Num5TypedAction
 *
 *  Ignore duplicate key press if ignore next flag is set.
 *
 */

public static class Num5TypedAction extends BaseAction {
    public Num5TypedAction() {
        super("edt-num5-typed");
    }
    /**
     * ReverseDirectionActionNL sets IGNORE_NEXT on the typed '5' binding; a TRUE flag swallows one
     * digit and is reset.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: Num5TypedAction");
        Action a = null;

        Boolean b = (Boolean) getValue(IGNORE_NEXT);

        if(  ( b != null ) && ( b.booleanValue() )  ) {
            putValue(IGNORE_NEXT, Boolean.FALSE);
            return;
        } else {
            BaseKit kit = Utilities.getKit(target);
            a = kit.getActionByName("default-typed");
            a.actionPerformed(evt);
        }
    }
} //end Num5TypedAction

/**
 * Num4TypedAction
 *
 *  Ignore duplicate key press if ignore next flag is set.
 *
 */


public static class Num4TypedAction extends BaseAction {
    public Num4TypedAction() {
        super("edt-num4-typed");
    }
    /**
     * ForwardDirectionActionNL sets IGNORE_NEXT on the typed '4' binding; a TRUE flag swallows one
     * digit and is reset.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: Num4TypedAction");
        Action a = null;

        Boolean b = (Boolean) getValue(IGNORE_NEXT);

        if(  ( b != null ) && ( b.booleanValue() )  ) {
            putValue(IGNORE_NEXT, Boolean.FALSE);
            return;
        } else {
            BaseKit kit = Utilities.getKit(target);
            a = kit.getActionByName("default-typed");
            a.actionPerformed(evt);
        }
    }
} //end Num4TypedAction

/**
 * Num3TypedAction
 *
 *  Ignore duplicate key press if ignore next flag is set.
 *
 */


public static class Num3TypedAction extends BaseAction {
    public Num3TypedAction() {
        super("edt-num3-typed");
    }
    /**
     * CharActionNL sets IGNORE_NEXT on the typed '3' binding; a TRUE flag swallows one digit and
     * is reset.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: Num3TypedAction");
        Action a = null;

        Boolean b = (Boolean) getValue(IGNORE_NEXT);

        if(  ( b != null ) && ( b.booleanValue() )  ) {
            putValue(IGNORE_NEXT, Boolean.FALSE);
            return;
        } else {
            BaseKit kit = Utilities.getKit(target);
            a = kit.getActionByName("default-typed");
            a.actionPerformed(evt);
        }
    }
} //end Num3TypedAction

/**
 * Num2TypedAction
 *
 *  Ignore duplicate key press if ignore next flag is set.
 *
 */


public static class Num2TypedAction extends BaseAction {
    public Num2TypedAction() {
        super("edt-num2-typed");
    }
    /**
     * EolActionNL sets IGNORE_NEXT on the typed '2' binding; a TRUE flag swallows one digit and is
     * reset.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: Num2TypedAction");
        Action a = null;

        Boolean b = (Boolean) getValue(IGNORE_NEXT);

        if(  ( b != null ) && ( b.booleanValue() )  ) {
            putValue(IGNORE_NEXT, Boolean.FALSE);
            return;
        } else {
            BaseKit kit = Utilities.getKit(target);
            a = kit.getActionByName("default-typed");
            a.actionPerformed(evt);
        }
    }
} //end Num2TypedAction

/**
 * Num1TypedAction
 *
 *  Ignore duplicate key press if ignore next flag is set.
 *
 */


public static class Num1TypedAction extends BaseAction {
    public Num1TypedAction() {
        super("edt-num1-typed");
    }
    /**
     * WordActionNL sets IGNORE_NEXT on the typed '1' binding; a TRUE flag swallows one digit and
     * is reset.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: Num1TypedAction");
        Action a = null;

        Boolean b = (Boolean) getValue(IGNORE_NEXT);

        if(  ( b != null ) && ( b.booleanValue() )  ) {
            putValue(IGNORE_NEXT, Boolean.FALSE);
            return;
        } else {
            BaseKit kit = Utilities.getKit(target);
            a = kit.getActionByName("default-typed");
            a.actionPerformed(evt);
        }
    }
} //end Num1TypedAction

/**
 * Num0TypedAction
 *
 *  Ignore duplicate key press if ignore next flag is set.
 *
 *
 */


public static class Num0TypedAction extends BaseAction {
    public Num0TypedAction() {
        super("edt-num0-typed");
    }
    /**
     * LineActionNL sets IGNORE_NEXT on the typed '0' binding. Unlike its siblings, this one has no
     * else: the early return alone keeps a flagged digit out of default-typed.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: Num0TypedAction");
        Action a = null;

        Boolean b = (Boolean)getValue(IGNORE_NEXT);
        if( b == null ) { if (EDTInitializer.debugVerbose)System.out.println("flag not found"); }
        if(  ( b != null ) && ( b.booleanValue() )  ) {
            putValue(IGNORE_NEXT, Boolean.FALSE);
            return;
        }

        BaseKit kit = Utilities.getKit(target);
        a = kit.getActionByName("default-typed");
        a.actionPerformed(evt);

    }
} //end Num0TypedAction

/**
 * CutActionNL
 *
 * Numpad : Cut selected text into buffer.
 * Sets the ignore flag of the '6' key typed action.
 */

 public static class CutActionNL extends BaseAction {
     public CutActionNL() {
         super("edt-cut-nl");
     }

     /**
      * Cuts the selection with cut-to-clipboard and ends range mode. It then marks the typed '6'
      * binding to skip its next character.
      */
     public void actionPerformed(ActionEvent evt, final JTextComponent target) {
         try {
             if (EDTInitializer.debugTrace) System.out.println("edt trace: CutActionNL");

             BaseKit kit = Utilities.getKit(target);
             Action a = kit.getActionByName("cut-to-clipboard");
             a.actionPerformed(evt);
             // Runs only if the cut did not throw. On an exception the beep takes its place and
             // range mode stays on.
             ResetSelection(target);
         }
         catch (Exception e) {
             target.getToolkit().beep();
         }

         // This comes after the try block, so the flag is raised even when the cut failed.
         Action a = null;
         Keymap km = target.getKeymap();
         // KeyStroke.getKeyStroke(char) yields a KEY_TYPED stroke, so this finds the binding for
         // the typed character rather than for the key press. AWT delivers a key's KEY_TYPED event
         // after its KEY_PRESSED, so a flag raised during the press is in place when the typed
         // event arrives.
         if(km != null) a = km.getAction(KeyStroke.getKeyStroke('6'));

         if (( a != null )){
             // Stored in that action's own property table; the typed actions read it, act on it
             // once and reset it.
             a.putValue(IGNORE_NEXT, Boolean.TRUE);
         }
     } //end actionPerformed
 } // end CutActionNL


 /**
  * StartRangeActionNL
  *
  * Numpad : Start a selection range.
  */

  public static class StartRangeActionNL extends BaseAction {
      public StartRangeActionNL() {
          super("edt-select-nl");
      }

      /**
       * Starts a range through edt-select (StartRangeAction), then flags the typed '.' binding so
       * its next character is skipped.
       */
      public void actionPerformed(ActionEvent evt, final JTextComponent target) {
          try {
              if (EDTInitializer.debugTrace) System.out.println("edt trace: StartRangeActionNL");

              BaseKit kit = Utilities.getKit(target);
              Action a = kit.getActionByName("edt-select");
              a.actionPerformed(evt);
          }
          catch (Exception e) {
              target.getToolkit().beep();
          }

          Action a = null;
          Keymap km = target.getKeymap();
          if(km != null) a = km.getAction(KeyStroke.getKeyStroke('.'));

          if (( a != null )){
              a.putValue(IGNORE_NEXT, Boolean.TRUE);
          }
      } //end actionPerformed
  } // end StartRangeActionNL


/**
 * CutAppendActionNL
 *
 * Numpad : cut append.
 */

 public static class CutAppendActionNL extends BaseAction {
     public CutAppendActionNL() {
         super("edt-cut-append-nl");
     }

     /**
      * Delegates to edt-cut-append, then flags the typed '9' binding whether or not the delegate
      * threw.
      */
     public void actionPerformed(ActionEvent evt, final JTextComponent target) {
         try {
             if (EDTInitializer.debugTrace) System.out.println("edt trace: CutAppendActionNL");
             BaseKit kit = Utilities.getKit(target);
             Action a = kit.getActionByName("edt-cut-append");
             a.actionPerformed(evt);
         }
         catch (Exception e) {
             target.getToolkit().beep();
         }

         Action a = null;
         Keymap km = target.getKeymap();
         if(km != null) a = km.getAction(KeyStroke.getKeyStroke('9'));

         if (( a != null )){
             a.putValue(IGNORE_NEXT, Boolean.TRUE);
         }
     } //end actionPerformed
 } // end CutAppendActionNL

 /**
  * SectionActionNL
  *
  * Numpad : next section
  */

  public static class SectionActionNL extends BaseAction {
      public SectionActionNL() {
          super("edt-section-nl");
      }

      /**
       * Runs edt-section (SectionAction), then flags the typed '8' binding so that the digit is
       * not inserted as well.
       */
      public void actionPerformed(ActionEvent evt, final JTextComponent target) {
          try {
              if (EDTInitializer.debugTrace) System.out.println("edt trace: SectionActionNL");

              BaseKit kit = Utilities.getKit(target);
              Action a = kit.getActionByName("edt-section");
              a.actionPerformed(evt);
          }
          catch (Exception e) {
              target.getToolkit().beep();
          }

          Action a = null;
          Keymap km = target.getKeymap();
          if(km != null) a = km.getAction(KeyStroke.getKeyStroke('8'));

          if (( a != null )){
              a.putValue(IGNORE_NEXT, Boolean.TRUE);
          }
      } //end actionPerformed
  } // end SectionActionNL

  /**
   * PageActionNL
   *
   * Numpad : move to the next page mark
   */

   public static class PageActionNL extends BaseAction {
       public PageActionNL() {
           super("edt-page-nl");
       }

       /**
        * Runs edt-page (PageAction) to move to the next or previous form feed, then flags the
        * typed '7' binding.
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           try {
               if (EDTInitializer.debugTrace) System.out.println("edt trace: PageActionNL");
               BaseKit kit = Utilities.getKit(target);
               Action a = kit.getActionByName("edt-page");
               a.actionPerformed(evt);
           }
           catch (Exception e) {
               target.getToolkit().beep();
           }

           Action a = null;
           Keymap km = target.getKeymap();
           if(km != null) a = km.getAction(KeyStroke.getKeyStroke('7'));

           if (( a != null )){
               a.putValue(IGNORE_NEXT, Boolean.TRUE);
           }
       } //end actionPerformed
   } // end PageActionNL


  /**
   * ForwardDirectionActionNL
   *
   * Numpad : Start the forward editing direction
   */

   public static class ForwardDirectionActionNL extends BaseAction {
       public ForwardDirectionActionNL() {
           super("edt-advance-nl");
       }

       /**
        * Sets the Forward direction through edt-advance, then flags the typed '4' binding.
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           try {
               if (EDTInitializer.debugTrace) System.out.println("edt trace: ForwardDirectionActionNL");
               BaseKit kit = Utilities.getKit(target);
               Action a = kit.getActionByName("edt-advance");
               a.actionPerformed(evt);
           }
           catch (Exception e) {
               target.getToolkit().beep();
           }

           Action a = null;
           Keymap km = target.getKeymap();
           if(km != null) a = km.getAction(KeyStroke.getKeyStroke('4'));

           if (( a != null )){
               a.putValue(IGNORE_NEXT, Boolean.TRUE);
           }
       } //end actionPerformed
   } // end ForwardDirectionActionNL


   /**
    * ReverseDirectionActionNL
    *
    * Numpad : Start the reverse editing direction
    */

    public static class ReverseDirectionActionNL extends BaseAction {
        public ReverseDirectionActionNL() {
            super("edt-reverse-nl");
        }

        /**
         * Sets the Reverse direction through edt-reverse, then flags the typed '5' binding.
         */
        public void actionPerformed(ActionEvent evt, final JTextComponent target) {
            try {
                if (EDTInitializer.debugTrace) System.out.println("edt trace: ReverseDirectionActionNL");
                BaseKit kit = Utilities.getKit(target);
                Action a = kit.getActionByName("edt-reverse");
                a.actionPerformed(evt);
            }
            catch (Exception e) {
                target.getToolkit().beep();
            }

            Action a = null;
            Keymap km = target.getKeymap();
            if(km != null) a = km.getAction(KeyStroke.getKeyStroke('5'));

            if (( a != null )){
                a.putValue(IGNORE_NEXT, Boolean.TRUE);
            }
        } //end actionPerformed
    } // end ReverseDirectionActionNL


 /**
  * CharActionNL
  *
  * Numpad : move one character in the current direction
  */

  public static class CharActionNL extends BaseAction {
      public CharActionNL() {
          super("edt-char-nl");
      }

      /**
       * Steps one character in the current direction through edt-char, then flags the typed '3'
       * binding.
       */
      public void actionPerformed(ActionEvent evt, final JTextComponent target) {
          try {
              if (EDTInitializer.debugTrace) System.out.println("edt trace: CharActionNL");
              BaseKit kit = Utilities.getKit(target);
              Action a = kit.getActionByName("edt-char");
              a.actionPerformed(evt);
          }
          catch (Exception e) {
              target.getToolkit().beep();
          }

          Action a = null;
          Keymap km = target.getKeymap();
          if(km != null) a = km.getAction(KeyStroke.getKeyStroke('3'));

          if (( a != null )){
              a.putValue(IGNORE_NEXT, Boolean.TRUE);
          }
      } //end actionPerformed
  } // end CharActionNL


  /**
   * EolActionNL
   *
   * Numpad : move to end of line
   */

   public static class EolActionNL extends BaseAction {
       public EolActionNL() {
           super("edt-eol-nl");
       }

       /**
        * Runs edt-eol (EolAction), then flags the typed '2' binding.
        */
       public void actionPerformed(ActionEvent evt, final JTextComponent target) {
           try {
               if (EDTInitializer.debugTrace) System.out.println("edt trace: EolActionNL");
               BaseKit kit = Utilities.getKit(target);
               Action a = kit.getActionByName("edt-eol");
               a.actionPerformed(evt);
           }
           catch (Exception e) {
               target.getToolkit().beep();
           }

           Action a = null;
           Keymap km = target.getKeymap();
           if(km != null) a = km.getAction(KeyStroke.getKeyStroke('2'));

           if (( a != null )){
               a.putValue(IGNORE_NEXT, Boolean.TRUE);
           }
       } //end actionPerformed
   } // end EolActionNL


/**
 * WordActionNL
 *
 * Numpad : move one word in the current direction
 */

 public static class WordActionNL extends BaseAction {
     public WordActionNL() {
         super("edt-word-nl");
     }

     /**
      * Moves one word in the current direction through edt-word, then flags the typed '1' binding.
      */
     public void actionPerformed(ActionEvent evt, final JTextComponent target) {
         if (EDTInitializer.debugTrace) System.out.println("edt trace: WordActionNL");
         try {
             BaseKit kit = Utilities.getKit(target);
             Action a = kit.getActionByName("edt-word");
             a.actionPerformed(evt);
         }
         catch (Exception e) {
             target.getToolkit().beep();
         }

         Action a = null;
         Keymap km = target.getKeymap();
         if(km != null) a = km.getAction(KeyStroke.getKeyStroke('1'));

         if (( a != null )){
             a.putValue(IGNORE_NEXT, Boolean.TRUE);
         }
     } //end actionPerformed
 } // end WordActionNL


/**
  * LineActionNL
  *
  * Numpad : move one line in the current direction
  */

  public static class LineActionNL extends BaseAction {
      public LineActionNL() {
          super("edt-line-nl");
      }

      /**
       * Moves by lines through edt-line (LineAction), then flags the typed '0' binding. With
       * verbose debugging it reports when there is no keymap or no binding.
       */
      public void actionPerformed(ActionEvent evt, final JTextComponent target) {
          try {
              if (EDTInitializer.debugTrace) System.out.println("edt trace: LineActionNL");

              BaseKit kit = Utilities.getKit(target);
              Action a = kit.getActionByName("edt-line");
              a.actionPerformed(evt);
          }
          catch (Exception e) {
              target.getToolkit().beep();
          }

          Action a = null;
          Keymap km = target.getKeymap();
          if(km != null) a = km.getAction(KeyStroke.getKeyStroke('0'));
          else if(EDTInitializer.debugVerbose) System.out.println("edt: km was null");

          if (( a != null )){
              a.putValue(IGNORE_NEXT, Boolean.TRUE);
          } else if(EDTInitializer.debugVerbose) System.out.println("edt: action was null, flag not set");
      } //end actionPerformed
  } // end LineActionNL

  /**
 * CopyAction
 *
 */

 public static class CopyAction extends BaseAction {
    public CopyAction() {
        super("edt-copy");
    }

    /**
     * Copies through copy-to-clipboard, then ends range mode and hides the selection. An exception
     * beeps and skips the reset.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: CopyAction");
        try {
            BaseKit kit = Utilities.getKit(target);
            Action a = kit.getActionByName("copy-to-clipboard");
            a.actionPerformed(evt);
            ResetSelection(target);
        }
        catch (Exception e) {
            target.getToolkit().beep();
        }
    }
} //end CopyAction

/**
 * CutAction
 *
 */
public static class CutAction extends BaseAction {
    public CutAction() {
        super("edt-cut");
    }

    /**
     * Cuts through cut-to-clipboard, then ends range mode. Unlike CutActionNL, it raises no
     * IGNORE_NEXT flag.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: cutAction");
        try {
                BaseKit kit = Utilities.getKit(target);
                Action a = kit.getActionByName("cut-to-clipboard");
                a.actionPerformed(evt);
                ResetSelection(target);
        }
        catch (Exception e) {
            target.getToolkit().beep();
        }
    }
} //end CutAction



    /**
     * PreviousWindowAction
     *
     */

     public static class PreviousWindowAction extends BaseAction {
        public PreviousWindowAction() {
            super("edt-prev-window");
        }

        /**
         * Looks up the shared instance of the platform PreviousTabAction by class and performs it
         * to switch editor tabs. Any failure, including a lookup error, only beeps.
         */
        public void actionPerformed(ActionEvent evt, final JTextComponent target) {
            if (EDTInitializer.debugTrace) System.out.println("edt trace: PreviousWindowAction");
            try {
                CallbackSystemAction.findObject(PreviousTabAction.class).performAction();
            }
            catch (Exception e) {
                target.getToolkit().beep();
            }
        }
    } //end PreviousWindowAction

    /**
     * NextWindowAction
     *
     */

     public static class NextWindowAction extends BaseAction {
        public NextWindowAction() {
            super("edt-next-window");
        }

        /**
         * Same pattern as PreviousWindowAction, but with NextTabAction.
         */
        public void actionPerformed(ActionEvent evt, final JTextComponent target) {
            if (EDTInitializer.debugTrace) System.out.println("edt trace: NextWindowAction");
            try {
                CallbackSystemAction.findObject(NextTabAction.class).performAction();
            }
            catch (Exception e) {
                target.getToolkit().beep();
            }
        }
    } //end NextWindowAction


 /**
* DownPageAction
*
*/

public static class DownPageAction extends BaseAction {
   public DownPageAction() {
       super("edt-next");
   }

   /**
    * Pages down with page-down, or with selection-page-down while a range is active so the
    * selection grows with the move.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: DownPageAction");
       try {
           Action a;
           BaseKit kit = Utilities.getKit(target);
           if (bSelectionInProgress)
           {
               a = kit.getActionByName("selection-page-down");
           }
           else
           {
               a = kit.getActionByName("page-down");
           }
           a.actionPerformed(evt);
       }
       catch (Exception e) {
           target.getToolkit().beep();
       }
   }
} //end DownPageAction

/**
 * UpPageAction
 *
 */
public static class UpPageAction extends BaseAction {
   public UpPageAction() {
       super("edt-prev");
   }

   /**
    * Pages up, using selection-page-up in range mode; this is what edt-prev lookups in the
    * dispatchers reach.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: UpPageAction");
       try {
           Action a;
           BaseKit kit = Utilities.getKit(target);
           if (bSelectionInProgress)
           {
               a = kit.getActionByName("selection-page-up");
           }
           else
           {
               a = kit.getActionByName("page-up");
           }
           a.actionPerformed(evt);
       }
       catch (Exception e) {
           target.getToolkit().beep();
       }
   }
} //end UpPageAction

/**
* LeftCharAction
*
*/

public static class LeftCharAction extends BaseAction {
   public LeftCharAction() {
       super("edt-left");
   }


   /**
    * Moves one character left, extending the selection in range mode. EolAction also calls it
    * through edt-left to step back to the previous line's end.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: LeftCharAction");
       try {
           Action a;
           BaseKit kit = Utilities.getKit(target);
           if (bSelectionInProgress)
           {
               a = kit.getActionByName("selection-backward");
           }
           else
           {
               a = kit.getActionByName("caret-backward");
           }
           a.actionPerformed(evt);
       }
       catch (Exception e) {
           target.getToolkit().beep();
       }
   }
} //end LeftCharAction

/**
* RightCharAction
*
*/

public static class RightCharAction extends BaseAction {
   public RightCharAction() {
       super("edt-right");
   }


   /**
    * Moves one character right, or extends the selection right while bSelectionInProgress is set.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: RightCharAction");
       try {
           Action a;
           BaseKit kit = Utilities.getKit(target);
           if (bSelectionInProgress)
           {
               a = kit.getActionByName("selection-forward");
           }
           else
           {
               a = kit.getActionByName("caret-forward");
           }
           a.actionPerformed(evt);
       }
       catch (Exception e) {
           target.getToolkit().beep();
       }
   }
} //end RightCharAction


/**
* DownLineAction
*
*/

public static class DownLineAction extends BaseAction {
   public DownLineAction() {
       super("edt-down");
   }


   /**
    * Moves down one line with caret-down, or with selection-down in range mode.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: DownLineAction");
       try {
           Action a;
           BaseKit kit = Utilities.getKit(target);
           if (bSelectionInProgress)
           {
               a = kit.getActionByName("selection-down");
           }
           else
           {
               a = kit.getActionByName("caret-down");
           }
           a.actionPerformed(evt);
       }
       catch (Exception e) {
           target.getToolkit().beep();
       }
   }
} //end DownLineAction

/**
* UpLineAction
*
*/

public static class UpLineAction extends BaseAction {
   public UpLineAction() {
       super("edt-up");
   }


   /**
    * Moves up one line with caret-up, or with selection-up in range mode.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: UpLineAction");
       try {
           Action a;
           BaseKit kit = Utilities.getKit(target);
           if (bSelectionInProgress)
           {
               a = kit.getActionByName("selection-up");
           }
           else
           {
               a = kit.getActionByName("caret-up");
           }
           a.actionPerformed(evt);
       }
       catch (Exception e) {
           target.getToolkit().beep();
       }
   }
} //end UpLineAction




/**
* HelpAction
*
*/

public static class HelpAction extends BaseAction {
   public HelpAction() {
       super("edt-help");
   }

   /**
    * Opens the help topic with this HelpCtx id through TopManager, then flags the typed '/'
    * binding. The flag is set even if showing help threw.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: HelpAction");
       try {
           HelpCtx h = new HelpCtx ("com-compaq-openvms-netbeans-edtkeypad-help_htm");
           if (EDTInitializer.debugVerbose) System.out.println("help = " + h);
           TopManager.getDefault ().showHelp (h);
       }
       catch (Exception e) {
           target.getToolkit().beep();
       }

       Action a = null;
       Keymap km = target.getKeymap();
       if(km != null) a = km.getAction(KeyStroke.getKeyStroke('/'));

       if (( a != null )){
           a.putValue(IGNORE_NEXT, Boolean.TRUE);
           if (EDTInitializer.debugVerbose) System.out.println("set IGNORE_NEXT to true. action = " + a.toString());
       }

   }
} //end HelpAction


/**
* ResetAction
*
*/

public static class ResetAction extends BaseAction {
    public ResetAction() {
        super("edt-reset");
    }

    /**
     * Puts the direction back to Forward and ends range mode, hiding any visible selection. The
     * order of the two calls does not matter, because they touch separate state.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: resetAction");
        setStatusBarDirection(target, "Forward");
        ResetSelection(target);
    }
} //end ResetAction


/**
* StartRangeWithToggleAction
*
*/

public static class StartRangeWithToggleAction extends BaseAction {
    public StartRangeWithToggleAction() {
        super("edt-select-toggle");
    }

    /**
     * Starts a range. If one is already active, ResetSelection ends it and hides its selection.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: StartRangeWithToggleAction");

        if (EDTInitializer.debugVerbose) System.out.println("evt = " + evt.toString());

        if (bSelectionInProgress) // ok this is toggle -- turn off now
        {
            ResetSelection(target);
        }
        else
        {
            bSelectionInProgress = true;
        }
    }
} //end StartRangeWithToggleAction


/**
* StartRangeAction
*
*/

public static class StartRangeAction extends BaseAction {
    public StartRangeAction() {
        super("edt-select");
    }

    /**
     * Only raises bSelectionInProgress; the caret is not moved and no selection is made here.
     * Later movements use selection-* actions until a reset.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: StartRangeAction");

        if (EDTInitializer.debugVerbose) System.out.println("evt cmd = " + evt.getActionCommand().toString());

        bSelectionInProgress = true;
    }
} //end StartRangeAction


/**
* DelCharAction
*
*/

public static class DelCharAction extends BaseAction {
   public DelCharAction() {
       super("edt-del-char");
   }


   /**
    * Deletes the character after the caret while saving it in charBuffer for UndoDelCharAction. It
    * then flags the typed ',' or '+' binding.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: DelCharAction");
       if (target != null)
       {
           // A read-only or disabled component gets a beep, and the method returns before touching
           // the buffer or the keymap.
           if (!target.isEditable() || !target.isEnabled())
           {
               target.getToolkit().beep();
               return;
           }
           try
           {
               BaseDocument doc = Utilities.getDocument(target);
               Caret caret = target.getCaret();
               int dotPos = caret.getDot();

               if (EDTInitializer.debugCaret) System.out.println("edt: dotpos to delete = "+dotPos);

               try
               {
                   // Copies the character that delete-next is about to remove. At the end of the
                   // document the read throws; the exception is printed only when
                   // netbeans.debug.exceptions is set, and charBuffer keeps the earlier character.
                   charBuffer = doc.getChars( dotPos, 1 );
                   if (EDTInitializer.debugVerbose) System.out.println("edt: char to delete is: " + charBuffer[0]);
               }
               catch( BadLocationException ble )
               {
                   if (Boolean.getBoolean("netbeans.debug.exceptions"))
                   {
                       ble.printStackTrace();
                   }
                   if (EDTInitializer.debugVerbose) System.out.println("edt: BadLocationException");
               }

               // The actual deletion is left to the kit's delete-next, after the copy above.
               Action a = Utilities.getKit(target).getActionByName("delete-next");
               a.actionPerformed(evt);
           }
           catch (Exception e)
           {
               if (Boolean.getBoolean("netbeans.debug.exceptions"))
               {
                   e.printStackTrace();
               }
               if (EDTInitializer.debugVerbose) System.out.println("edt: exception");
               target.getToolkit().beep();
           }
       }

       Action a = null;
       Keymap km = target.getKeymap();
       // The else pairs with the inner isDecKeyboard test, so both lookups happen only when there
       // is a keymap: ',' on a DEC keyboard and '+' otherwise.
       if (km != null) if (EDTInitializer.isDecKeyboard) {
           a = km.getAction(KeyStroke.getKeyStroke(','));
       } else {
           a = km.getAction(KeyStroke.getKeyStroke('+'));
       }
       if (a != null )
           a.putValue(EDTCustomActions.IGNORE_NEXT, Boolean.TRUE);
   }
} //end DelCharAction


/**
* DelWordAction
*
*/

public static class DelWordAction extends BaseAction {
   public DelWordAction() {
       super("edt-del-word");
   }


   /**
    * Deletes from the caret to the end of the word, or across a run of whitespace, and saves the
    * removed text in wordBuffer. It then flags the typed '-' or '+' binding.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       String strMsg;
       int dotPos;
       int eowPos;
       if (EDTInitializer.debugTrace) System.out.println("edt trace: DelWordAction");
       if (target != null)
       {
           if (!target.isEditable() || !target.isEnabled())
           {
               target.getToolkit().beep();
               return;
           }
           try
           {
               BaseDocument doc = Utilities.getDocument(target);
               Caret caret = target.getCaret();
               dotPos = caret.getDot();

               // First non-white offset at or after the caret. If it lies past the caret, the
               // caret is in whitespace and only that run is deleted. Example: in "foo   bar" with
               // the caret at 3 it returns 6, so the three spaces are removed.
               eowPos = Utilities.getFirstNonWhiteFwd(doc, dotPos);
               if (eowPos == dotPos) // caret is on a non-whitespace character: delete through the end of the word and one more character within the line
               {
                   eowPos = Math.min(Utilities.getWordEnd(target, dotPos) + 1, Utilities.getRowEnd(target, dotPos));
                   if( eowPos == 0 ) { // no word end found: delete to end of line instead
                       eowPos = Utilities.getRowEnd(target, dotPos);
                   }
               }
               if (EDTInitializer.debugCaret) System.out.println("edt: " + getStatusBarDirection(target) + ": " + "dot=" + dotPos + " eowPos=" + eowPos);
               // The text is copied before the remove so that UndoDelWordAction can put it back at
               // the caret.
               wordBuffer = doc.getChars( dotPos, eowPos - dotPos );
               // Removes the same span that was just copied, eowPos - dotPos characters starting
               // at the caret.
               doc.remove(dotPos, eowPos - dotPos);
               if (EDTInitializer.debugCaret)
               {
                   strMsg = new String(wordBuffer);
                   System.out.println("edt: deleted word is: " + strMsg);
               }
           }
           catch (GuardedException ge)
           {
               // A guarded block rejects the removal, and the user hears a beep, as for a
               // BadLocationException below.
               target.getToolkit().beep();
           }
           catch (BadLocationException ble)
           {
               target.getToolkit().beep();
           }
       }
       else
       {
           if (EDTInitializer.debugVerbose) System.out.println("edt: no deleted word");
       }

       Action a = null;

       Keymap km = target.getKeymap();
       // The same nested-if shape as DelCharAction. With a keymap, '-' is flagged on VMS or a DEC
       // keyboard, where the word key is keypad minus, and '+' otherwise; with no keymap or no
       // binding the method returns early.
       if (km != null) if (EDTInitializer.isVms || EDTInitializer.isDecKeyboard) {
           a = km.getAction(KeyStroke.getKeyStroke('-'));
       } else {
           a = km.getAction(KeyStroke.getKeyStroke('+'));
       }
       if (a == null) {
           if (EDTInitializer.debugVerbose) System.out.println("edt: did not getAction");
           return;
       }
       a.putValue(IGNORE_NEXT, Boolean.TRUE);
       if (EDTInitializer.debugVerbose) System.out.println("edt: kta= "+a.toString());
   }
} //end DelWordAction


/**
* CutAppendAction
*
*/

public static class CutAppendAction extends BaseAction {
   public CutAppendAction() {
       super("edt-cut-append");
   }


   /**
    * Removes the selection and appends it to the text in the clipboard (none when the clipboard
    * holds no text), then calls ResetSelection; with no selection only the reset runs. Exceptions
    * beep.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: CutAppendAction");
       try
       {
           String strSel = target.getSelectedText();
           if (strSel != null)
           {
               Clipboard clip = target.getToolkit().getSystemClipboard();
               String strBuf = clip.isDataFlavorAvailable(DataFlavor.stringFlavor) ? (String) clip.getData(DataFlavor.stringFlavor) : "";
               clip.setContents(new StringSelection(strBuf + strSel), null);
               target.replaceSelection("");
               if (EDTInitializer.debugCaret) System.out.println("edt: appended text is: " + strSel);
           }
           ResetSelection(target);
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end CutAppendAction


/**
* TopAction
*
*/

public static class TopAction extends BaseAction {
   public TopAction() {
       super("edt-begin");
   }


   /**
    * Jumps to the start of the document with caret-begin, or with selection-begin in range mode so
    * the selection reaches the top.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: TopAction");
       try
       {
           Action a;
           BaseKit kit = Utilities.getKit(target);
           if (bSelectionInProgress)
           {
               a = kit.getActionByName("selection-begin");
           }
           else
           {
               a = kit.getActionByName("caret-begin");
           }
           a.actionPerformed(evt);
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end TopAction



/**
* BottomAction
*
*/

public static class BottomAction extends BaseAction {
   public BottomAction() {
       super("edt-end");
   }


   /**
    * Jumps to the end of the document with caret-end, or with selection-end in range mode.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: BottomAction");
       try
       {
           Action a;
           BaseKit kit = Utilities.getKit(target);
           if (bSelectionInProgress)
           {
               a = kit.getActionByName("selection-end");
           }
           else
           {
               a = kit.getActionByName("caret-end");
           }
           a.actionPerformed(evt);
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end BottomAction



/**
* SectionAction
*
*/

public static class SectionAction extends BaseAction {
   public SectionAction() {
       super("edt-section");
   }

   /**
    * Moves a screen page in the current direction: up when the direction reads Reverse, down
    * otherwise, including when the direction is empty. In range mode the selection variants are
    * used.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: SectionAction");
       try
       {
           Action a;
           BaseKit kit = Utilities.getKit(target);

           // Any direction text other than "Reverse", including the empty string from a missing
           // status bar, takes the forward branch.
           if ( getStatusBarDirection(target) == "Reverse")
           {
               if (bSelectionInProgress)
               {
                   a = kit.getActionByName("selection-page-up");
               }
               else
               {
                   a = kit.getActionByName("page-up");
               }
           }
           else
           {
               if (bSelectionInProgress)
               {
                   a = kit.getActionByName("selection-page-down");
               }
               else
               {
                   a = kit.getActionByName("page-down");
               }
           }
           a.actionPerformed(evt);
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end SectionAction



/**
* PageAction
*
*/

public static class PageAction extends BaseAction {
   public PageAction() {
       super("edt-page");
   }

   /**
    * Moves the caret to the next or previous form feed, depending on direction. Forward lands just
    * past the mark, or at end of file when there is none; Reverse lands on the mark, or at offset
    * 0.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: PageAction");
       if (target != null)
       {
           try
           {
               Caret caret = target.getCaret();
               int dotPos = caret.getDot();

               // getPreviousPageMark returns the form feed's own offset, and getNextPageMark
               // returns the offset after it.
               if ( getStatusBarDirection(target) == "Reverse") {
                   dotPos = getPreviousPageMark(target, dotPos);
               } else {
                   dotPos = getNextPageMark(target, dotPos);
               }
               // moveDot leaves the mark in place, so in range mode the selection stretches to the
               // page mark. setDot moves both dot and mark and drops any selection.
               if (bSelectionInProgress)
               {
                   caret.moveDot(dotPos);
               }
               else
               {
                   caret.setDot(dotPos);
               }
           }
           catch (BadLocationException e)
           {
               // Chunk reads that fall outside the document end here with a beep, and the caret
               // stays where it was.
               target.getToolkit().beep();
           }
       }
   }
} //end PageAction


/**
* WordAction
*
*/

public static class WordAction extends BaseAction {
   public WordAction() {
       super("edt-word");
   }


   /**
    * Moves one word backward when the direction is Reverse and forward otherwise, using the
    * selection-* word actions while a range is active.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: WordAction");
       try
       {
           Action a;
           BaseKit kit = Utilities.getKit(target);

           if ( getStatusBarDirection(target) == "Reverse")
           {
               if (bSelectionInProgress)
               {
                   a = kit.getActionByName("selection-previous-word");
               }
               else
               {
                   a = kit.getActionByName("caret-previous-word");
               }
           }
           else
           {
               if (bSelectionInProgress)
               {
                   a = kit.getActionByName("selection-next-word");
               }
               else
               {
                   a = kit.getActionByName("caret-next-word");
               }
           }
           a.actionPerformed(evt);
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end WordAction



/**
* OpenLineAction
*
*/

public static class OpenLineAction extends BaseAction {
   public OpenLineAction() {
       super("edt-openline");
   }

   /**
    * Opens a line at the caret. insert-break splits the line there, and the following caret-up
    * moves back to the line above.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: OpenLineAction");
       try
       {
           BaseKit kit = Utilities.getKit(target);
           Action a = kit.getActionByName("insert-break");
           a.actionPerformed(evt);
           // Without this step the caret would stay on the new lower line; the caret-up runs even
           // when the insert was rejected, unless the insert threw.
           a = kit.getActionByName("caret-up");
           a.actionPerformed(evt);
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end OpenLineAction




/**
* ToggleCaseAction
*
*/

public static class ToggleCaseAction extends BaseAction {
   public ToggleCaseAction() {
       super("edt-change-case");
   }

   /**
    * Switches letter case. With a visible selection it switches the whole selection and collapses
    * it; without one it switches one character and steps over it in the current direction.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
      if (EDTInitializer.debugTrace) System.out.println("edt trace: ToggleCaseAction");
      if (target != null)
      {
          // Editing is refused with a beep for read-only or disabled components, because
          // changeCase would modify the document.
          if (!target.isEditable() || !target.isEnabled())
          {
              target.getToolkit().beep();
              return;
          }

          try
          {
              Caret caret = target.getCaret();
              BaseDocument doc = (BaseDocument)target.getDocument();

              if (caret.isSelectionVisible())
              {
                  int fromPos = target.getSelectionStart();
                  int toPos = target.getSelectionEnd();
                  // CASE_SWITCH inverts each letter's case over toPos - fromPos characters
                  // starting at the selection start.
                  Utilities.changeCase(doc, fromPos, toPos - fromPos, Utilities.CASE_SWITCH);
                  caret.setSelectionVisible(false);
                  // Setting the dot to the old selection end both hides the range and leaves the
                  // caret after the changed text.
                  caret.setDot(toPos);
              }
              else
              {
                  int dotPos = caret.getDot();

                  // Works on the single character after the caret. At the end of the document the
                  // location is invalid and the catch beeps.
                  Utilities.changeCase(doc, dotPos, 1, Utilities.CASE_SWITCH);
                  // The caret steps in the editing direction. Example: with "ab" and the caret at
                  // 0, 'a' becomes 'A' and the caret moves to 1 in Forward, or to -1 in Reverse.
                  if ( getStatusBarDirection(target) == "Reverse") {
                      caret.setDot(dotPos - 1);
                  } else {
                      caret.setDot(dotPos + 1);
                  }
              }
          }
          catch (BadLocationException e)
          {
              target.getToolkit().beep();
          }
      }
   }
} //end ToggleCaseAction



/**
* LineAction
*
*/

public static class LineAction extends BaseAction {
    public LineAction() {
        super("edt-line");
    }

    /**
     * Moves by lines in the current direction. Reverse goes to the start of the current line, or
     * to the line above when already there. Forward goes to the start of the next line.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: LineAction");
        try
        {
            int dotPos, bolPos, eolPos;

            BaseKit kit = Utilities.getKit(target);
            // Zero defaults are kept when target is null, so the position tests below still have
            // values.
            dotPos = bolPos = eolPos = 0;
            if (target != null)
            {
                BaseDocument doc = Utilities.getDocument(target);
                Caret caret = target.getCaret();
                dotPos = caret.getDot();
                bolPos = Utilities.getRowStart(target, dotPos);
                eolPos = Utilities.getRowEnd(target, dotPos);
                if (EDTInitializer.debugCaret) System.out.println( "edt: " + getStatusBarDirection(target)+ ": " + "dot=" + dotPos + " bol=" + bolPos + " eolPos=" + eolPos );
            }


            Action a = null;
            String whichUp, whichDown, whichFirstCol, whichFwd;

            // The four action names are picked once here, so the direction branches below work the
            // same way in and out of range mode.
            if( bSelectionInProgress )
            {
                whichUp = "selection-up";
                whichDown = "selection-down";
                whichFirstCol = "selection-line-first-column";
                whichFwd = "selection-forward";
            }
            else
            {
                whichUp = "caret-up";
                whichDown = "caret-down";
                whichFirstCol = "caret-line-first-column";
                whichFwd = "caret-forward";
            }

            if ( getStatusBarDirection(target) == "Reverse")
            {
                // Already at the line start, so Reverse goes up a line; otherwise it first reaches
                // the current line's first column.
                if (dotPos == bolPos) // start of line
                {
                    a = kit.getActionByName(whichUp);
                }
                else
                {
                    a = kit.getActionByName(whichFirstCol);
                }
            }
            else // == "Forward"
            {
                // At the line end a single forward step crosses the line break to the next line's
                // start. Example: with "abc\nde" and the caret at 3, forward moves it to 4.
                if (dotPos == eolPos) // end of line
                {
                    a = kit.getActionByName(whichFwd);
                }
                else // go to the beginning of the next line
                {
                    // Mid-line, the caret is first taken to column 0 so that the following down
                    // move lands at the start of the next line. Example: caret at 1 in "abc\nde"
                    // goes to 0, then down to 4.
                    if (dotPos != bolPos)
                    {
                        Action ca = kit.getActionByName(whichFirstCol);
                        ca.actionPerformed(evt);
                    }
                    a = kit.getActionByName(whichDown);
                }
            }
            // Runs the one action chosen above. Any exception along the way, including from a null
            // lookup, ends in a beep.
            a.actionPerformed(evt);
        }
        catch (Exception e)
        {
            target.getToolkit().beep();
        }
    }
} //end LineAction


/**
* CutReplaceAction
*
*/

public static class CutReplaceAction extends BaseAction {
   public CutReplaceAction() {
       super("edt-cut-replace");
   }


   /**
    * Runs the kit's replace action and then ends range mode. Passing null to ResetSelection clears
    * only the flag and leaves the caret's selection as it is.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: CutReplaceAction");
       try
       {
           BaseKit kit = Utilities.getKit(target);
           Action a = kit.getActionByName("replace");
           a.actionPerformed(evt);
           ResetSelection(null);
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end CutReplaceAction


/**
* SubstBuffAction
*
*/

public static class SubstBuffAction extends BaseAction {
   public SubstBuffAction() {
       super("edt-subst");
   }

   /**
    * The same steps as CutReplaceAction: runs replace, then clears only bSelectionInProgress,
    * since a null target stops ResetSelection before it reaches the caret.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: SubstBuffAction");
       try
       {
           BaseKit kit = Utilities.getKit(target);
           Action a = kit.getActionByName("replace");
           a.actionPerformed(evt);
           ResetSelection(null);
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end SubstBuffAction


/**
* UndoDelCharAction
*
*/

public static class UndoDelCharAction extends BaseAction {
    public UndoDelCharAction() {
        super("edt-undo-del-char");
    }

    /**
     * Reinserts the last character saved by DelCharAction at the caret. If no character was ever
     * saved, charBuffer is null, the String constructor throws and the outer catch beeps.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: UndoDelCharAction");
        try
        {
            if (target != null)
            {
                Caret caret = target.getCaret();
                BaseDocument doc = Utilities.getDocument(target);
                if (doc != null)
                {
                    try
                    {
                        // A new String is built from the buffer, so the same saved character can
                        // be reinserted again and again.
                        String strMsg = new String(charBuffer);
                        int dotPos = caret.getDot();
                        doc.insertString(dotPos, strMsg, null);
                        // Putting the dot back at the insertion point leaves the restored
                        // character after the caret, which matches where delete-next took it from.
                        caret.setDot(dotPos);

                        if (EDTInitializer.debugCaret) System.out.println("edt: inserted buffer = " + strMsg + "at location  " + caret.getDot());
                    }
                    catch (BadLocationException ble)
                    {
                        target.getToolkit().beep();
                    }
                }
            }
        }
        catch (Exception e)
        {
            target.getToolkit().beep();
        }

    }
} //end UndoDelCharAction


/**
* UndoDelWordAction
*
*/

public static class UndoDelWordAction extends BaseAction {
    public UndoDelWordAction() {
        super("edt-undo-del-word");
    }

    /**
     * Reinserts the text from the last DelWordAction at the caret. A read-only or disabled
     * component gets a beep, and a null wordBuffer inserts nothing.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: UndoDelWordAction");
        if (target != null)
        {
            if (!target.isEditable() || !target.isEnabled())
            {
                target.getToolkit().beep();
                return;
            }
            Caret caret = target.getCaret();
            BaseDocument doc = Utilities.getDocument(target);
            if (doc != null)
            {
                try
                {
                    if (wordBuffer != null)
                    {
                        String strMsg = new String(wordBuffer);
                        int dotPos = caret.getDot();
                        doc.insertString(dotPos, strMsg, null);
                        // The caret returns to where insertion began. Example: wordBuffer "foo"
                        // inserted at 5 occupies 5 to 8, and the caret stays at 5 in front of it.
                        caret.setDot(dotPos);
                        if (EDTInitializer.debugCaret) System.out.println("edt: inserted buffer = " + strMsg + "at location  " + caret.getDot());
                    }
                }
                catch (BadLocationException ble)
                {
                    target.getToolkit().beep();
                }
            }
        }
    }
} //end UndoDelWordAction


/**
* UndoDelLineAction
*
*/

public static class UndoDelLineAction extends BaseAction {
   public UndoDelLineAction() {
       super("edt-undo-del-line");

   if (EDTInitializer.debugVerbose) System.out.println("edt: an action ctor - undo del line");
   }


   /**
    * Reinserts the text saved by DelLineAction or DeleteToEolAction, whichever ran last, since
    * both write lineBuffer. The caret is left in front of the restored text.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: UndoDelLineAction");
       if (target != null)
       {
           if (!target.isEditable() || !target.isEnabled())
           {
               target.getToolkit().beep();
               return;
           }
           Caret caret = target.getCaret();
           BaseDocument doc = Utilities.getDocument(target);
           if (doc != null)
           {
               if (EDTInitializer.debugVerbose) System.out.println("edt: inserting linebuffer");
               try
               {
                   // A null buffer means no line was deleted yet, and the action then quietly does
                   // nothing.
                   if (lineBuffer != null)
                   {
                       String strMsg = new String(lineBuffer);
                       int dotPos = caret.getDot();
                       doc.insertString(dotPos, strMsg, null);
                       caret.setDot(dotPos);

                       if (EDTInitializer.debugCaret) System.out.println("edt: inserted buffer = " + strMsg + "at location  " + caret.getDot());
                   }
               }
               catch (BadLocationException ble)
               {
                   target.getToolkit().beep();
               }
           }
       }
   }
} //end UndoDelLineAction

/**
* DelLineAction
*
*/

public static class DelLineAction extends BaseAction {
   public DelLineAction() {
       super("edt-del-line");
   }


   /**
    * Deletes from the caret through the end of its line, including the line break, and saves the
    * text in lineBuffer. It then flags the typed '-' binding off a DEC keyboard.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       String strMsg;
       int dotPos;
       int eolPos;

       if (EDTInitializer.debugTrace) System.out.println("edt trace: DelLineAction");
       if (target != null)
       {
           if (!target.isEditable() || !target.isEnabled())
           {
               target.getToolkit().beep();
               return;
           }
           try
           {
               BaseDocument doc = Utilities.getDocument(target);
               Caret caret = target.getCaret();
               dotPos = caret.getDot();

               // Row end + 1 takes in the newline, and the min caps it at the document length on a
               // last line without one. Example: in "ab\ncd" with the caret at 1 the end is 3,
               // removing "b\n"; with the caret at 4 the end is min(6, 5) = 5, removing "d".
               eolPos = Math.min(Utilities.getRowEnd(target, dotPos) + 1, doc.getLength());
               if (EDTInitializer.debugCaret) System.out.println("edt: " + getStatusBarDirection(target) + ": " + "dot=" + dotPos + " eolPos=" + eolPos );
               // The copy happens before the remove, so UndoDelLineAction can restore exactly what
               // was removed.
               lineBuffer = doc.getChars(dotPos, eolPos - dotPos);
               doc.remove(dotPos, eolPos - dotPos);
               if (EDTInitializer.debugCaret )
               {
                   strMsg = new String(lineBuffer);
                   System.out.println("edt: deleted line is: "+strMsg);
               }
           }
           catch (BadLocationException ble)
           {
               target.getToolkit().beep();
           }
       }
       else
       {
           if (EDTInitializer.debugVerbose) System.out.println("edt: no deleted line");
       }

       Action a = null;
       Keymap km = target.getKeymap();
       // Flags the typed '-' binding where DEL L is keypad minus, that is off a DEC keyboard
       // (there DEL L is PF4, which types nothing); no keymap or no binding leaves the flag unset.
       if (km != null && !EDTInitializer.isDecKeyboard) a = km.getAction(KeyStroke.getKeyStroke('-'));
       if (a != null )
           a.putValue(IGNORE_NEXT, Boolean.TRUE);
   }
} //end DelLineAction

/**
* FindAction
*
*/

public static class FindAction extends BaseAction {
   public FindAction() {
       super("edt-find-action");
   }

   /**
    * Opens the kit's find action. Both the non-PC Insert key and the default edit keys reach it
    * under the name edt-find-action.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: FindAction");
       try
       {
           BaseKit kit = Utilities.getKit(target);
           Action a = kit.getActionByName("find");
           a.actionPerformed(evt);
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end FindAction



/**
* FindNextAction
*
*/

public static class FindNextAction extends BaseAction {
   public FindNextAction() {
       super("edt-find-next");
   }

   /**
    * Repeats the last search backward when the direction is Reverse and forward otherwise, then
    * flags the typed '*' binding.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: FindNextAction");
       try
       {
           Action a;
           BaseKit kit = Utilities.getKit(target);
           if ( getStatusBarDirection(target) == "Reverse")
           {
               a = kit.getActionByName("find-previous");
           }
           else
           {
               a = kit.getActionByName("find-next");
           }
           a.actionPerformed(evt);

           a = null;
           Keymap km = target.getKeymap();
           // This is inside the try, so the '*' flag is raised only when the search action ran
           // without throwing.
           if(km != null) a = km.getAction(KeyStroke.getKeyStroke('*'));
           if (( a != null )){
               a.putValue( EDTCustomActions.IGNORE_NEXT, Boolean.TRUE );
           }
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end FindNextAction


/**
* CharAction
*
*/

public static class CharAction extends BaseAction {
   public CharAction() {
       super("edt-char");
   }


   /**
    * Steps one character in the current direction, backward for Reverse and forward otherwise. It
    * uses the selection variants while a range is active.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: CharAction");
       try
       {
           Action a;
           BaseKit kit = Utilities.getKit(target);

           if ( getStatusBarDirection(target) == "Reverse")
           {
               if (bSelectionInProgress)
               {
                   a = kit.getActionByName("selection-backward");
               }
               else
               {
                   a = kit.getActionByName("caret-backward");
               }
           }
           else
           {
               if (bSelectionInProgress)
               {
                   a = kit.getActionByName("selection-forward");
               }
               else
               {
                   a = kit.getActionByName("caret-forward");
               }
           }
           a.actionPerformed(evt);
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end CharAction

/**
* DeleteToEolAction
*
*/

public static class DeleteToEolAction extends BaseAction {
   public DeleteToEolAction() {
       super("edt-del-eol");
   }


   /**
    * Deletes from the caret to the end of its line and saves the text in lineBuffer. When the
    * caret is already at the line end, the line break is removed first and the following line's
    * text is deleted too.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: DeleteToEolAction");
       if (target != null)
       {
           if (!target.isEditable() || !target.isEnabled())
           {
               target.getToolkit().beep();
               return;
           }
           try
           {
               String firstChar = null;
               String strMsg = null;
               BaseDocument doc = Utilities.getDocument(target);
               Caret caret = target.getCaret();
               int dotPos = caret.getDot();
               // getRowEnd returns the offset of the line's end, just before its line break, so
               // the span from the caret up to it leaves the break in place.
               int eolPos = Utilities.getRowEnd(target, dotPos);

               if (EDTInitializer.debugCaret) System.out.println("DelToEol: dotPos=" + dotPos + " eolPos=" + eolPos);
               // At the end of a line there is nothing before the break, so the break itself
               // becomes the first character removed.
               if (dotPos == eolPos) // end of line
               {
                   // get the newline -- one len
                   firstChar = doc.getText( dotPos, 1 );
                   // Removing the break joins the next line onto this one, and the row end is then
                   // looked up again on the joined line.
                   doc.remove( dotPos, 1 );

                   eolPos = Utilities.getRowEnd(target, dotPos);

                   if (EDTInitializer.debugCaret) System.out.println("DelToEol2: dotPos=" + dotPos + " eolPos=" + eolPos);
               }

               // Copies the remaining span; for the caret-at-end case this is the text of the
               // former next line.
               lineBuffer = doc.getChars( dotPos, eolPos - dotPos );

               if( firstChar != null )
               {
                   // Puts the removed line break in front so that the saved text matches the
                   // document order of everything removed. Example: in "ab\ncd" with the caret at
                   // 2, "\n" is removed first and then "cd", so lineBuffer becomes "\ncd" and the
                   // document becomes "ab".
                   String strLine = firstChar + new String(lineBuffer);
                   if (EDTInitializer.debugCaret) System.out.println("strLine = " + strLine);
                   lineBuffer = strLine.toCharArray();
               }

               // Removes the span after the buffer was built. A guarded block or a bad location
               // ends in a beep, and lineBuffer may already hold the new text.
               doc.remove(dotPos, eolPos - dotPos);

               if (EDTInitializer.debugCaret )
               {
                   strMsg = new String(lineBuffer);
                   System.out.println("edt: deleted line is: "+strMsg);
               }
           }
           catch (GuardedException ge)
           {
               target.getToolkit().beep();
           }
           catch (BadLocationException ble)
           {
               target.getToolkit().beep();
           }
       }
   }
} //end DeleteToEolAction


/**
* EndLnAction
*
*/

public static class EndLnAction extends BaseAction {
   public EndLnAction() {
       super("edt-endline");
   }


   /**
    * Goes to the end of the current line with caret-end-line, or with selection-end-line while a
    * range is active.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: EndLnAction");
       try
       {
           Action a;
           BaseKit kit = Utilities.getKit(target);
           if (bSelectionInProgress)
           {
               a = kit.getActionByName("selection-end-line");
           }
           else
           {
               a = kit.getActionByName("caret-end-line");
           }
           a.actionPerformed(evt);
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end EndLnAction


/**
* BegLnAction
*
*/

public static class BegLnAction extends BaseAction {
   public BegLnAction() {
       super("edt-begline");
   }


   /**
    * Goes to the start of the current line with caret-begin-line, or with selection-begin-line
    * while a range is active.
    */
   public void actionPerformed(ActionEvent evt, final JTextComponent target) {
       if (EDTInitializer.debugTrace) System.out.println("edt trace: BegLnAction");
       try
       {
           Action a;
           BaseKit kit = Utilities.getKit(target);
           if (bSelectionInProgress)
           {
               a = kit.getActionByName("selection-begin-line");
           }
           else
           {
               a = kit.getActionByName("caret-begin-line");
           }
           a.actionPerformed(evt);
       }
       catch (Exception e)
       {
           target.getToolkit().beep();
       }
   }
} //end BegLnAction


/**
* EolAction
*
*/

public static class EolAction extends BaseAction {
    public EolAction() {
        super("edt-eol");
    }


    /**
     * Moves to a line end in the current direction. Forward goes to the end of the current line,
     * or of the next line when already at an end. Reverse goes to the end of the previous line.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: EolAction");
        try
        {
            int dotPos, bolPos, eolPos;
            BaseKit kit = Utilities.getKit(target);
            // Zero defaults are used when target is null, so the comparisons below still have
            // values.
            dotPos = bolPos = eolPos = 0;

            if (target != null)
            {
                BaseDocument doc = Utilities.getDocument(target);
                Caret caret = target.getCaret();
                dotPos = caret.getDot();
                bolPos = Utilities.getRowStart(target, dotPos);
                eolPos = Utilities.getRowEnd(target, dotPos);
                if (EDTInitializer.debugCaret) System.out.println( getStatusBarDirection(target) + ": " + "dot=" + dotPos + " bol=" + bolPos + " eolPos=" + eolPos );
            }


            Action a;
            String whichDown, whichFirstCol, whichEol;

            if( bSelectionInProgress )
            {
                whichDown = "selection-down";
                whichFirstCol = "selection-line-first-column";
                whichEol = "selection-end-line";
            }
            else
            {
                whichDown = "caret-down";
                whichFirstCol = "caret-line-first-column";
                whichEol = "caret-end-line";
            }

            if ( getStatusBarDirection(target) == "Reverse")
            {
                // A row starting at offset 0 is the first line, which has no previous line end, so
                // Reverse does nothing there.
                if (bolPos == 0)
                {
                    return;
                }

                // Going to column 0 first means the single step left below always crosses the line
                // break to the previous line's end. Example: in "ab\ncd" with the caret at 4, the
                // caret goes to 3 and then to 2.
                if (dotPos != bolPos)
                {
                    a = kit.getActionByName(whichFirstCol);
                    a.actionPerformed(evt);
                    if (EDTInitializer.debugCaret) System.out.println( "performed = " + a.toString() );
                }

                // edt-left is LeftCharAction, which itself chooses the selection variant in range
                // mode.
                a = kit.getActionByName("edt-left");
                a.actionPerformed(evt);
                if (EDTInitializer.debugCaret) System.out.println( "performed = " + a.toString() );
            }
            else // == "Forward"
            {
                // Already at a line end, so the caret first moves down a line. Example: in
                // "ab\ncd" with the caret at 2, it moves down to line two and the end-line step
                // below then takes it to 5.
                if (dotPos == eolPos)
                {
                    a = kit.getActionByName(whichDown);
                    a.actionPerformed(evt);
                    if (EDTInitializer.debugCaret) System.out.println( "performed = " + a.toString() );
                }

                // Runs in both Forward cases, taking the caret to the end of whichever line it is
                // on now.
                a = kit.getActionByName(whichEol);
                a.actionPerformed(evt);
                if (EDTInitializer.debugCaret) System.out.println( "performed = " + a.toString() );
            }
        }
        catch (Exception e)
        {
            target.getToolkit().beep();
        }
    }
} //end EolAction


/**
* ReverseDirectionAction
*
*/

public static class ReverseDirectionAction extends BaseAction {
    public ReverseDirectionAction() {
        super("edt-reverse");
    }


    /**
     * Stores "Reverse" in the status bar's direction cell. Every direction-aware action reads that
     * cell, and when the bar has no cells the direction stays unset.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: ReverseDirectionAction");
        setStatusBarDirection(target, "Reverse");
    }
} //end ReverseDirectionAction


/**
* ForwardDirectionAction
*
*/

public static class ForwardDirectionAction extends BaseAction {
    public ForwardDirectionAction() {
        super("edt-advance");
    }

    /**
     * Stores "Forward" in the status bar's direction cell, the same step ResetAction performs
     * before ending range mode.
     */
    public void actionPerformed(ActionEvent evt, final JTextComponent target) {
        if (EDTInitializer.debugTrace) System.out.println("edt trace: ForwardDirectionAction");
        setStatusBarDirection(target, "Forward");
    }
} //end ForwardDirectionAction

} //end EDTCustomActions.java

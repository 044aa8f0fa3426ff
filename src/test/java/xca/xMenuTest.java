/*
 * Tests drive xMenu through a subclass that logs each hook call as a string, then compare that log
 * or the items' state. Items are clicked or addressed by 1-based position. doClick fires the
 * item's listeners on the calling thread, so each assertion can follow the click at once. The last
 * tests check that separators, out-of-range positions, null arrays, bad shortcuts and a default
 * outside the items are skipped rather than thrown on.
 */
package xca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.junit.Test;

/**
 * One test for each job of xMenu, clicked as a caller's menu would be, then the error paths the
 * jobs rest on.
 */
public class xMenuTest {

    /**
     * A caller's menu that records the calls xMenu makes on it.
     */
    private static class RecordingMenu extends xMenu {
        /**
         * Entries are kept in call order and carry the hook's numbers, so one equality check
         * covers which hook ran, with what, and how often.
         */
        final List<String> calls = new ArrayList<String>();

        RecordingMenu() {
            super("Test");
        }

        protected void doCommand(int selection) {
            calls.add("command " + selection);
        }

        protected void doSubmenuCommand(int submenuNum, int itemNum) {
            calls.add("submenu " + submenuNum + " " + itemNum);
        }

        public void update() {
            calls.add("update");
        }

        /**
         * Maps the 1-based position used by xMenu to the 0-based Swing index, so item(3) reads
         * component 2; a separator is not a JMenuItem, so tests call this only on real items.
         */
        JMenuItem item(int itemNum) {
            return (JMenuItem) getMenuComponent(itemNum - 1);
        }
    }

    /**
     * JUnit builds a new test instance per method, so each test starts with an empty menu and log.
     */
    private final RecordingMenu menu = new RecordingMenu();

    @Test
    public void plainItemClickCallsDoCommandOnceWithItsPosition() {
        menu.add("Open");
        menu.add(new String[] {"Save", "Close"});
        // Position 3 is the array's second name, so array items take the positions right after
        // earlier items.
        menu.item(3).doClick();
        assertEquals(Arrays.asList("command 3"), menu.calls);
    }

    @Test
    public void shortcutItemGetsParsedKeyStroke() {
        menu.add("Open", "control O");
        // "control O" is in KeyStroke.getKeyStroke(String) form and must give the same stroke as
        // Ctrl plus O.
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK),
                menu.item(1).getAccelerator());
        menu.item(1).doClick();
        assertEquals(Arrays.asList("command 1"), menu.calls);
    }

    @Test
    public void submenuClickCallsDoSubmenuCommandCountingSeparators() {
        menu.add("First");
        JMenu sub = menu.addSubmenu("More", new String[] {"A", null, "B"});
        ((JMenuItem) sub.getMenuComponent(2)).doClick();
        // The submenu is at position 2 after First, and B is item 3 because the null entry became
        // a separator that still takes a position.
        assertEquals(Arrays.asList("submenu 2 3"), menu.calls);
        assertFalse(sub.getPopupMenu().isLightWeightPopupEnabled());
    }

    @Test
    public void checkItemClickTogglesAndCallsDoCommand() {
        menu.add("Plain");
        menu.addCheckItem("Wrap");
        menu.item(2).doClick();
        assertTrue(menu.getChecked(2));
        assertEquals(Arrays.asList("command 2"), menu.calls);
        menu.setChecked(2, false);
        assertFalse(menu.getChecked(2));
    }

    @Test
    public void radioGroupSharesOneGroupAndSelectsWithoutCommand() {
        // The default index counts from 0 within the array, so 1 selects Large at menu position 2.
        ButtonGroup group = menu.addRadioGroup(new String[] {"Small", "Large"}, 1);
        assertEquals(2, group.getButtonCount());
        assertTrue(menu.getRadioState(2));
        // A click on a radio item reaches doCommand, but selectRadioItem below does not, so the
        // log ends with only command 1.
        menu.item(1).doClick();
        assertTrue(menu.getRadioState(1));
        assertFalse(menu.getRadioState(2));
        menu.selectRadioItem(2);
        assertTrue(menu.getRadioState(2));
        assertFalse(menu.getRadioState(1));
        assertEquals(Arrays.asList("command 1"), menu.calls);
    }

    @Test
    public void itemNameIsSetAndReadByPosition() {
        menu.add(new String[] {"Open", "Save"});
        menu.setItemName(2, "Save As");
        assertEquals("Save As", menu.getItemName(2));
        assertEquals("Open", menu.getItemName(1));
    }

    @Test
    public void itemIsDisabledAndEnabledByPosition() {
        menu.add("Open");
        menu.disableItem(1);
        assertFalse(menu.item(1).isEnabled());
        menu.enableItem(1);
        assertTrue(menu.item(1).isEnabled());
    }

    @Test
    public void updateRunsWhenPopupIsAboutToOpen() {
        // There is no window to open the menu in, so the opening event is sent by hand to every
        // registered popup listener.
        PopupMenuEvent opening = new PopupMenuEvent(menu.getPopupMenu());
        for (PopupMenuListener listener : menu.getPopupMenu().getPopupMenuListeners()) {
            listener.popupMenuWillBecomeVisible(opening);
        }
        assertEquals(Arrays.asList("update"), menu.calls);
    }

    @Test
    public void separatorsAndOutOfRangeNumbersAreIgnored() {
        menu.add("Open");
        menu.addSeparator();
        // 0 is below the first position, 2 is the separator and 3 is past the end; each setter
        // must change nothing and each getter return null or false.
        for (int itemNum : new int[] {0, 2, 3}) {
            menu.setItemName(itemNum, "Renamed");
            menu.disableItem(itemNum);
            menu.setChecked(itemNum, true);
            menu.selectRadioItem(itemNum);
            assertNull(menu.getItemName(itemNum));
            assertFalse(menu.getChecked(itemNum));
            assertFalse(menu.getRadioState(itemNum));
        }
        assertEquals("Open", menu.getItemName(1));
        assertTrue(menu.item(1).isEnabled());
    }

    @Test
    public void checkAndRadioCallsLeaveOtherKindsAlone() {
        menu.add("Plain");
        menu.addCheckItem("Wrap");
        menu.addRadioGroup(new String[] {"Small"}, 0);
        // A check call on a plain item, or on the radio item, and a radio call on the check item
        // must all be ignored.
        menu.setChecked(1, true);
        menu.setChecked(3, false);
        menu.selectRadioItem(2);
        assertFalse(menu.getChecked(1));
        assertFalse(menu.getChecked(3));
        assertTrue(menu.getRadioState(3));
        assertFalse(menu.getRadioState(2));
        assertFalse(menu.getChecked(2));
    }

    @Test
    public void nullArraysAddNothing() {
        // The cast picks the array overload, since a bare null would fit both the String and the
        // String[] overloads of add.
        menu.add((String[]) null);
        ButtonGroup group = menu.addRadioGroup(null, 0);
        assertEquals(0, group.getButtonCount());
        assertEquals(0, menu.getMenuComponentCount());
    }

    @Test
    public void unparseableShortcutLeavesNoAccelerator() {
        menu.add("Open", "not a key");
        assertNull(menu.item(1).getAccelerator());
    }

    @Test
    public void defaultItemOutsideTheItemsSelectsNone() {
        // Index 2 is past a two-name array, so the group starts with no item selected.
        menu.addRadioGroup(new String[] {"Small", "Large"}, 2);
        assertFalse(menu.getRadioState(1));
        assertFalse(menu.getRadioState(2));
    }
}

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import xca.xMenu;

/**
 * Opens a window whose File menu is an xMenu, and prints each call that a click delivers. Run it
 * after the build with: java -cp target/classes example/MenuExample.java
 */
public class MenuExample {

    /**
     * Positions: 1 Open, 2 Save, 3 Exit, 4 Recent (submenu), 5 Word wrap, 6 Small, 7 Large.
     */
    static class FileMenu extends xMenu {
        private boolean saved = false;
        private boolean wrap = true;
        private boolean large = false;

        FileMenu() {
            super("File");
            add("Open", "control O");
            add(new String[] {"Save", "Exit"});
            // The null becomes a separator that still takes a number, so b.txt arrives as item 3.
            addSubmenu("Recent", new String[] {"a.txt", null, "b.txt"});
            addCheckItem("Word wrap");
            addRadioGroup(new String[] {"Small", "Large"}, 0);
        }

        protected void doCommand(int selection) {
            System.out.println("doCommand(" + selection + "): " + getItemName(selection));
            if (selection == 1 || selection == 2) {
                saved = (selection == 2);
            } else if (selection == 3) {
                System.exit(0);
            } else if (selection == 5) {
                wrap = getChecked(5);
            } else {
                large = getRadioState(7);
            }
        }

        protected void doSubmenuCommand(int submenuNum, int itemNum) {
            // This prints the submenu's own name, Recent, not the name of the clicked file.
            System.out.println("doSubmenuCommand(" + submenuNum + ", " + itemNum + "): "
                    + getItemName(submenuNum));
        }

        /**
         * Sets the items from the program's state before the menu opens.
         */
        public void update() {
            // update runs each time the popup is about to open, so these lines redraw the items
            // from the fields.
            setItemName(2, saved ? "Save (saved)" : "Save");
            if (saved) {
                disableItem(2);
            } else {
                enableItem(2);
            }
            setChecked(5, wrap);
            selectRadioItem(large ? 7 : 6);
        }
    }

    public static void main(String[] args) {
        // Swing components are built on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("xMenu example");
            JMenuBar bar = new JMenuBar();
            bar.add(new FileMenu());
            frame.setJMenuBar(bar);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
    }
}
